// Stands in for the web-app SDK extensions (com.jalvivo.mh.webapp_extensions), code of the app's
// maker that is not in the tree. Written from its callers.
package com.jalvivo.mh.webapp_extensions.views.wheelView;

/** Arithmetic of the wheel: whole steps plus a remainder. */
public final class WheelMath {
    private WheelMath() {
    }

    /** (steps + extraSteps) steps of stepSize, plus rest; e.g. (1 + 2) * 16 + 5 = 53. */
    public static int combine(int steps, int extraSteps, int stepSize, int rest) {
        return (steps + extraSteps) * stepSize + rest;
    }
}
