/*
 * Smooth-scrolls a RecyclerView so the target item stops aligned with the list's start edge,
 * whether the list is vertical or horizontal.
 */
package org.welnovel.ui.components;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        // Overrides the default, which picks the edge from the scroll direction.
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

}
