package com.jalrora.irverb.details;

import android.view.View;
import android.widget.TextView;

class TextClickListener implements View.OnClickListener {
    final GameFragment typewriter;

    TextClickListener(GameFragment game) {
        this.typewriter = game;
    }

    @Override
    public void onClick(View v) {
        // The timer starts on every tap. Only TextView taps are passed on as answers.
        typewriter.startTimer();

        if (v instanceof TextView) {
            typewriter.onAnswerClicked((TextView) v);
        }
    }
}
