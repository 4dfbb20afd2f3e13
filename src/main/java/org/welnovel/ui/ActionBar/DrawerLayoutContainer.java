/*
 * Holds the ActionBarLayout passed to setParentActionBarLayout, sized to fill this frame, and
 * swaps a new one in place of the old.
 */
package org.welnovel.ui.ActionBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The launch screen's container of its fragment stack (the ActionBarLayout), which fills it.
 */
public class DrawerLayoutContainer extends FrameLayout {

    private ActionBarLayout parentActionBarLayout;

    public DrawerLayoutContainer(Context context) {
        super(context);
    }

    public DrawerLayoutContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentActionBarLayout(ActionBarLayout layout) {
        // The earlier layout is removed first so repeated calls never leave two fragment stacks
        // inside the frame.
        if (parentActionBarLayout != null) {
            removeView(parentActionBarLayout);
        }
        parentActionBarLayout = layout;
        addView(layout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
