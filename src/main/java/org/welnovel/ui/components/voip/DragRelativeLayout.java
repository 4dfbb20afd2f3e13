/*
 * A RelativeLayout that one finger drags around inside its parent, clamped so it always stays
 * fully within the parent's bounds. ACTION_DOWN records where the finger touched the view, and
 * each ACTION_MOVE places the view from raw screen coordinates minus that offset.
 */
package org.welnovel.ui.components.voip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The video call's small window (the own camera's picture): a finger moves it about within its
 * parent.
 */
public class DragRelativeLayout extends RelativeLayout {
    /**
     * Offset from the view's left and top edges to the finger at touch-down, so the view does not
     * jump to put its corner under the finger.
     */
    private float touchX;
    private float touchY;

    public DragRelativeLayout(Context context) {
        super(context);
    }

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getRawX() - getX();
            touchY = event.getRawY() - getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && parent != null) {
            // The window stays whole inside its parent.
            setX(Math.max(0, Math.min(event.getRawX() - touchX, parent.getWidth() - getWidth())));
            // With parent height 800 and view height 200, a target y of 700 becomes 600, and a
            // target of -50 becomes 0.
            setY(Math.max(0, Math.min(event.getRawY() - touchY, parent.getHeight() - getHeight())));
        }
        // Consuming every event, even with no parent, keeps the MOVE events of the gesture coming
        // to this view.
        return true;
    }
}
