/*
 * Replaces the text cursor with a drawable whose colour, width and height come from this view.
 * CursorDrawable reads cursorWidth and cursorSize from the enclosing instance each time it is
 * measured or drawn. Colour and height changes therefore only need a redraw, while a width change
 * is pushed through updateCursor. Each constructor calls init, which sets the starting colour and
 * installs the drawable.
 */
package org.welnovel.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

import org.welnovel.messenger.AndroidUtilities;

/**
 * An EditText whose cursor colour, width and height can be set from code.
 */
public class EditTextBoldCursor extends EditText {

    private final CursorDrawable cursorDrawable = new CursorDrawable();
    private float cursorWidth = 2.0f;
    private int cursorSize;

    /**
     * Draws the cursor as a bar of cursorSize pixels centred on the line, or the whole line height
     * while cursorSize is 0.
     */
    private class CursorDrawable extends Drawable {

        private final Paint paint = new Paint();

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // Example: a cursorSize of 40 in a 60-pixel-tall bound centred at y 30 gives a bar
            // from 10 to 50. A cursorSize taller than the bound is cut to the bound.
            int height = cursorSize > 0 ? Math.min(cursorSize, bounds.height()) : bounds.height();
            int top = bounds.centerY() - height / 2;
            canvas.drawRect(bounds.left, top, bounds.right, top + height, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            // At least one pixel, so a width of 0 or a small fraction still leaves a visible
            // cursor.
            return Math.max(1, AndroidUtilities.dp(cursorWidth));
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    public EditTextBoldCursor(Context context) {
        super(context);
        init();
    }

    public EditTextBoldCursor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextBoldCursor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        cursorDrawable.paint.setColor(0xff54a1db);
        updateCursor();
    }

    /**
     * The paint belongs to the installed drawable, so a redraw is enough to show the new colour.
     */
    public void setCursorColor(int color) {
        cursorDrawable.paint.setColor(color);
        invalidate();
    }

    /**
     * Width in dp.
     */
    public void setCursorWidth(float width) {
        cursorWidth = width;
        updateCursor();
    }

    /**
     * Height in pixels; 0 follows the line height.
     */
    public void setCursorSize(int size) {
        cursorSize = size;
        invalidate();
    }

    public void setHintColor(int color) {
        setHintTextColor(color);
    }

    public void setLineSpacingScale(float scale) {
        setLineSpacing(0, scale);
    }

    /**
     * setTextCursorDrawable exists from API 29; on older releases the platform cursor is left as
     * it is.
     */
    private void updateCursor() {
        if (Build.VERSION.SDK_INT >= 29) {
            // Set again so that the editor reads the new intrinsic width.
            setTextCursorDrawable(null);
            setTextCursorDrawable(cursorDrawable);
        }
    }
}
