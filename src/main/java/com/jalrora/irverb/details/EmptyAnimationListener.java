/*
 * Inherits onAnimationEnd, so when a right answer's animation ends, the game resets its round just
 * as it does after a shake.
 */
package com.jalrora.irverb.details;

/**
 * Ends the animation of a right answer the same way as that of a wrong one.
 */
class EmptyAnimationListener extends ShakeAnimationListener {

    EmptyAnimationListener(GameFragment game) {
        super(game);
    }
}
