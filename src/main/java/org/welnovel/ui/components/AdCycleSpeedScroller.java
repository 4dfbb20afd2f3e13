package org.welnovel.ui.components;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller for the cycling ad pager: every page change, by hand or by the timer, takes the same
 * unhurried time.
 */
public class AdCycleSpeedScroller extends Scroller {

    private static final int SCROLL_DURATION = 800;

    public AdCycleSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
    }
}
