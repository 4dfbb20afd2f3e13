package org.welnovel.ui.Components;

import android.content.Context;

import org.welnovel.messenger.support.widget.LinearSmoothScroller;

/**
 * Smooth scroller that stops with the target item aligned to the start edge, vertically and
 * horizontally.
 */
public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

}
