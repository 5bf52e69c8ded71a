/*
 * Reveals the infinitive letter by letter: when one letter's animation ends it clears that
 * animation, advances letterIndex and starts the same animation on the next letter, and after the
 * last letter it shows the lower layout.
 */
package com.jalrora.irverb.details;

import android.view.View;
import android.view.animation.Animation;

class LetterAnimationListener implements Animation.AnimationListener {

        final GameFragment game;

        LetterAnimationListener(GameFragment game) {
            this.game = game;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            game.infinitiveLetters[game.letterIndex].setAnimation(null);
            game.letterIndex++;
            // With a five-letter infinitive, indices 0 to 4 animate; once index 4 ends,
            // letterIndex becomes 5 and the else branch runs.
            if (game.currentVerb.getInfinitive().length() > game.letterIndex) {
                game.infinitiveLetters[game.letterIndex].setVisibility(View.VISIBLE);
                game.infinitiveLetters[game.letterIndex].startAnimation(game.letterAnimation);
            } else {
                game.showBelowLayout();
            }
        }
    }
