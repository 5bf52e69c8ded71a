package com.jalrora.irverb.details;

import android.os.SystemClock;

/**
 * Updates the elapsed game time and reschedules itself until the time is up.
 */
class ElapsedTimeTask implements Runnable {

    final GameFragment typewriter;

    ElapsedTimeTask(GameFragment game) {
        this.typewriter = game;
    }

    @Override
    public void run() {
        typewriter.elapsedMillis = SystemClock.uptimeMillis() - typewriter.startTime;
        // Below 180990 ms the timer shows minutes and seconds and reposts every 500 ms; 125400 ms
        // shows 2 min 5 s. At or past the limit it stops and ends the game.
        if (typewriter.elapsedMillis < 180990L) {
            long seconds = typewriter.elapsedMillis / 1000;
            long minutes = seconds / 60;
            seconds = seconds % 60;
            typewriter.updateTimer((int) minutes, (int) seconds);
            typewriter.handler.postDelayed(this, 500);
        } else {
            typewriter.timerStarted = false;
            typewriter.nextQuestion();
            typewriter.showGameOver();
        }
    }
}
