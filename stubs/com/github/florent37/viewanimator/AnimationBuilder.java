// Stands in for ViewAnimator (com.github.florent37:viewanimator), which the registry does not
// serve.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Collects the property animations of a set of views for its ViewAnimator. */
public class AnimationBuilder {
    private final ViewAnimator viewAnimator;
    private final View[] views;
    final List<Animator> animators = new ArrayList<>();

    AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
        viewAnimator.builder = this;
    }

    /** Animates the alpha of every view through the given values. */
    public AnimationBuilder alpha(float... alpha) {
        for (View view : views) {
            animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, alpha));
        }
        return this;
    }

    public AnimationBuilder duration(long duration) {
        viewAnimator.duration(duration);
        return this;
    }

    /** The listener is told once all the animations have ended. */
    public ViewAnimator onStop(AnimationListener.Stop listener) {
        return viewAnimator.onStop(listener);
    }

    public ViewAnimator start() {
        return viewAnimator.start();
    }
}
