package org.welnovel.ui.components;

/**
 * The interpolators the app's animations share.
 */
public final class AnimationInterpolators {

    /**
     * Ease in and out, for moving and resizing.
     */
    public static final CubicBezierInterpolator DEFAULT = new CubicBezierInterpolator(0.25f, 0.1f, 0.25f, 1f);

    /**
     * Ease out, for fading in and out.
     */
    public static final CubicBezierInterpolator FADE = CubicBezierInterpolator.EASE_OUT;

    /**
     * A fast start that settles softly, for snapping into place.
     */
    public static final CubicBezierInterpolator SNAP = new CubicBezierInterpolator(0.23f, 1f, 0.32f, 1f);
}
