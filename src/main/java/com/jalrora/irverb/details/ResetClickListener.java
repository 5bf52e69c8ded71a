package com.jalrora.irverb.details;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

    final GameFragment typewriter;

    ResetClickListener(GameFragment game) {
        this.typewriter = game;
    }

    @Override
    public void onClick(View v) {
        // Hides the game-over view, zeroes the timer and both times, and passes -1 to updateScore.
        typewriter.gameOverLayout.setVisibility(View.GONE);
        typewriter.updateTimer(0, 0);
        typewriter.startTime = 0;
        typewriter.elapsedMillis = 0;
        typewriter.updateScore(-1);
    }
}
