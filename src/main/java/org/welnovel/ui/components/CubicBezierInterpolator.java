package org.welnovel.ui.components;

import android.view.animation.PathInterpolator;

/**
 * An interpolator along the cubic Bézier curve from (0, 0) to (1, 1) with the two given control
 * points.
 */
public class CubicBezierInterpolator extends PathInterpolator {

    public static final CubicBezierInterpolator EASE_OUT = new CubicBezierInterpolator(0f, 0f, 0.58f, 1f);

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        super(x1, y1, x2, y2);
    }
}
