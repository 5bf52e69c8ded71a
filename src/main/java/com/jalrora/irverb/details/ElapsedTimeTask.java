/*
 * Each run measures uptime since the game's startTime; below the limit it shows minutes and
 * seconds and reposts itself on the game handler after 500 ms, otherwise it clears timerStarted
 * and ends the round.
 */
package com.jalrora.irverb.details;

import android.os.SystemClock;

/**
 * Updates the elapsed game time and reschedules itself until the time is up.
 */
class ElapsedTimeTask implements Runnable {

    final GameFragment game;

    ElapsedTimeTask(GameFragment game) {
        this.game = game;
    }

    @Override
    public void run() {
        game.elapsedMillis = SystemClock.uptimeMillis() - game.startTime;
        if (game.elapsedMillis < 180990L) {
            // For example, 125400 ms gives 125 seconds, which splits into 2 minutes and 5
            // remaining seconds.
            long seconds = game.elapsedMillis / 1000;
            long minutes = seconds / 60;
            seconds = seconds % 60;
            game.updateTimer((int) minutes, (int) seconds);
            game.handler.postDelayed(this, 500);
        } else {
            game.timerStarted = false;
            game.nextQuestion();
            game.showGameOver();
        }
    }
}
