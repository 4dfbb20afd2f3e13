package org.welnovel.ui.moment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.welnovel.ui.moment.componets.EmojiTextView;

/**
 * The text of a moment. A long press hands the view and the point pressed, in screen coordinates,
 * to the listener (which shows the copy menu there).
 */
public class MomentContentTextView extends EmojiTextView {

    public interface OnLongPressListener {
        void onLongPress(View view, int x, int y);
    }

    private OnLongPressListener listener;
    private int touchX;
    private int touchY;

    public MomentContentTextView(Context context) {
        this(context, null);
    }

    public MomentContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(v -> {
            if (listener == null) {
                return false;
            }
            listener.onLongPress(v, touchX, touchY);
            return true;
        });
    }

    public void setListener(OnLongPressListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = (int) event.getRawX();
            touchY = (int) event.getRawY();
        }
        return super.onTouchEvent(event);
    }
}
