package org.welnovel.ui.moment.componets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for moment texts with emoji. Emoji images arrive after the text is laid out, so with
 * setEmoji(true) the view lays itself out again after drawing, at most 10 times until cleanCount().
 * setTextLayout draws a prepared layout in place of the text.
 */
@SuppressLint("AppCompatCustomView")
public class EmojiTextView extends TextView {
    private static final int MAX_RELAYOUTS = 10;

    private boolean emoji;
    private int emojiCount;
    private Layout textLayout;

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmoji(boolean emoji) {
        this.emoji = emoji;
    }

    /** Allows the relayouts again, for a new text. */
    public void cleanCount() {
        emojiCount = 0;
    }

    /** Draws layout in place of the text; null draws the text again. */
    public void setTextLayout(Layout layout) {
        textLayout = layout;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (textLayout == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = textLayout.getWidth() + getPaddingLeft() + getPaddingRight();
        int height = textLayout.getHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (textLayout != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            textLayout.draw(canvas);
            canvas.restore();
            return;
        }
        super.onDraw(canvas);
        if (emoji && emojiCount < MAX_RELAYOUTS) {
            emojiCount++;
            requestLayout();
        }
    }
}
