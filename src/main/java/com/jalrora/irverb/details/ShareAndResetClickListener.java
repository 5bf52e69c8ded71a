package com.jalrora.irverb.details;

import android.view.View;

class ShareAndResetClickListener implements View.OnClickListener {
    final GameFragment typewriter;

    ShareAndResetClickListener(GameFragment game) {
        this.typewriter = game;
    }

    @Override
    public void onClick(View v) {
        // Starts the timer before moving on to the next question.
        typewriter.startTimer();
        typewriter.nextQuestion();
    }
}
