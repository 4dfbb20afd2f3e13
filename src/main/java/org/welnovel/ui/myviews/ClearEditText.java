/*
 * Holds a clear icon as the end compound drawable, shown only while the text is not empty. Every
 * text change refreshes the icon. A touch lifted over the icon's strip empties the text, and that
 * change in turn hides the icon.
 */
package org.welnovel.ui.myviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import org.welnovel.messenger.R;

/**
 * A text field with a clear icon at its end while it holds text; tapping the icon empties it.
 */
public class ClearEditText extends EditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = getResources().getDrawable(R.drawable.chats_clear, null);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // first.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The view's own constructor sets the text before clearDrawable exists.
        if (clearDrawable != null) {
            updateClearIcon();
        }
    }

    private void updateClearIcon() {
        // All four compound drawables are replaced, so other drawables set on this field are
        // cleared.
        setCompoundDrawables(null, null, length() > 0 ? clearDrawable : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            // The text change hides the icon through onTextChanged.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
