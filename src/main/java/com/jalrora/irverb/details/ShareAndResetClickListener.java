/*
 * On click, starts the game timer and then advances to the next question through the game
 * fragment.
 */
package com.jalrora.irverb.details;

import android.view.View;

class ShareAndResetClickListener implements View.OnClickListener {
    final GameFragment game;

    ShareAndResetClickListener(GameFragment game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        game.startTimer();
        game.nextQuestion();
    }
}
