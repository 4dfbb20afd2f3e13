// Stands in for ViewAnimator (com.github.florent37:viewanimator), which the registry does not
// serve.
package com.github.florent37.viewanimator;

/** Listeners of a ViewAnimator. */
public interface AnimationListener {

    /** Told when the animations have ended. */
    interface Stop {
        void onStop();
    }
}
