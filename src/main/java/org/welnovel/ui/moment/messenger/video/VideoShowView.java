/*
 * Tracks one vertical drag per touch sequence. ACTION_DOWN records the start, ACTION_MOVE turns
 * into a drag once the finger has moved more than 10dp, and ACTION_UP or ACTION_CANCEL either
 * reports the drag as done or moves the view back. startY and dragging carry the state between
 * events, and moveBy keeps the SmoothImageView at the same offset as the texture.
 */
package org.welnovel.ui.moment.messenger.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.moment.ui.SmoothImageView;

/**
 * The texture the overlay's video plays on. Dragging it vertically moves it (and the thumbnail
 * behind it) with the finger: a drag past a quarter of its height closes the video, a shorter one
 * springs back.
 */
public class VideoShowView extends TextureView {

    public interface SwipeListener {
        void onDrag();

        void onBackToDefault();

        /** isGesture: the video was swiped away. */
        void onDone(boolean isGesture);
    }

    private SwipeListener swipeListener;
    private SmoothImageView smoothImageView;
    private float startY;
    private boolean dragging;

    public VideoShowView(Context context) {
        super(context);
    }

    public VideoShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    public void setSmoothImageView(SmoothImageView view) {
        smoothImageView = view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves; coordinates
                // relative to the view would shift with its translation.
                startY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - startY;
                if (!dragging && Math.abs(dy) > AndroidUtilities.dp(10)) {
                    dragging = true;
                    // Once a drag starts, the pending long press is cancelled so a slow drag does
                    // not also fire it.
                    cancelLongPress();
                    if (swipeListener != null) {
                        swipeListener.onDrag();
                    }
                }
                if (dragging) {
                    // The offset is measured from the touch-down point, not from the last move, so
                    // the view follows the finger exactly.
                    moveBy(dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Example: on a view 800 pixels high, a release more than 200 pixels from its
                    // resting place closes it. The view is left where it is for the listener to
                    // handle.
                    if (Math.abs(getTranslationY()) > getHeight() / 4f) {
                        if (swipeListener != null) {
                            swipeListener.onDone(true);
                        }
                    } else {
                        moveBy(0);
                        if (swipeListener != null) {
                            swipeListener.onBackToDefault();
                        }
                    }
                    return true;
                }
                break;
        }
        // Taps and long presses go on to the view's own listeners.
        super.onTouchEvent(event);
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    private void moveBy(float dy) {
        setTranslationY(dy);
        if (smoothImageView != null) {
            smoothImageView.setTranslationY(dy);
        }
    }
}
