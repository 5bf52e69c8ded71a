package com.jalrora.irverb.details;

import android.view.View;
import android.view.animation.Animation;

class LetterAnimationListener implements Animation.AnimationListener {

        final GameFragment typewriter;

        LetterAnimationListener(GameFragment game) {
            this.typewriter = game;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        /**
         * Reveals the infinitive one letter at a time. For "go", the end at index 0 shows index 1;
         * at index 1, 2 is not below length 2, so showBelowLayout runs. letterIndex must start
         * inside the word.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            typewriter.infinitiveLetters[typewriter.letterIndex].setAnimation(null);
            typewriter.letterIndex++;
            if (typewriter.wordProvider.getInfinitive().length() > typewriter.letterIndex) {
                typewriter.infinitiveLetters[typewriter.letterIndex].setVisibility(View.VISIBLE);
                typewriter.infinitiveLetters[typewriter.letterIndex].startAnimation(typewriter.letterAnimation);
            } else {
                typewriter.showBelowLayout();
            }
        }
    }
