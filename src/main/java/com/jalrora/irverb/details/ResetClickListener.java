/*
 * Hides the game-over panel, zeroes the timer display, startTime and elapsedMillis, then calls
 * updateScore with -1 to start scoring afresh.
 */
package com.jalrora.irverb.details;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

    final GameFragment game;

    ResetClickListener(GameFragment game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        game.gameOverLayout.setVisibility(View.GONE);
        game.updateTimer(0, 0);
        game.startTime = 0;
        game.elapsedMillis = 0;
        game.updateScore(-1);
    }
}
