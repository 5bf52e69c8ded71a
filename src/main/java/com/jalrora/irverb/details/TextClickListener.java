/*
 * Handles taps on answer views: every tap starts the game timer, and only taps on a TextView reach
 * onAnswerClicked.
 */
package com.jalrora.irverb.details;

import android.view.View;
import android.widget.TextView;

class TextClickListener implements View.OnClickListener {
    final GameFragment game;

    TextClickListener(GameFragment game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        game.startTimer();

        if (v instanceof TextView) {
            game.onAnswerClicked((TextView) v);
        }
    }
}
