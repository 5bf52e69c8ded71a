/*
 * Bound to one GameFragment, it reacts only to the end of an animation and calls resetRound there,
 * so a new round starts only after the answer's animation has played.
 */
package com.jalrora.irverb.details;

import android.view.animation.Animation;

/**
 * When the animation of an answer ends, the next question is asked.
 */
class ShakeAnimationListener implements Animation.AnimationListener {

    /**
     * Package-visible so that subclasses such as EmptyAnimationListener share the same game.
     */
    final GameFragment game;

    ShakeAnimationListener(GameFragment game) {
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
        game.resetRound();
    }
}
