package org.welnovel.ui.moment.componets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root of the full-screen video overlay (layout play_video), added to the window manager by
 * VideoShow; it knows whether it is attached, so it is never added twice or removed when gone.
 */
public class WindowFrameLayout extends FrameLayout {

    private boolean attached;

    public WindowFrameLayout(Context context) {
        super(context);
    }

    public WindowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    public boolean getIsAttache() {
        return attached;
    }
}
