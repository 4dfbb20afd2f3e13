// Stands in for ViewAnimator (com.github.florent37:viewanimator), which the registry does not
// serve. Plays its animations with Android's ObjectAnimator and AnimatorSet.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

/** Runs the animations of its builder together, then tells its stop listener. */
public class ViewAnimator {
    AnimationBuilder builder;
    private long duration = 300;
    private AnimationListener.Stop stopListener;

    /** Starts a builder for the given views; each property set on it animates all of them. */
    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(new ViewAnimator(), views);
    }

    public ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    ViewAnimator onStop(AnimationListener.Stop listener) {
        this.stopListener = listener;
        return this;
    }

    public ViewAnimator start() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(builder.animators);
        set.setDuration(duration);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
        });
        set.start();
        return this;
    }
}
