/*
 * Draws a wheel picker from a list of strings: currentItem sits in the middle band between two
 * lines, and scrollOffset holds how many pixels a drag has moved from it. onTouchEvent adds each
 * move to scrollOffset, and onDraw turns that into a whole-row shift plus a leftover pixel offset.
 * On release or cancel, selectNearest rounds the offset to whole rows, moves currentItem by that
 * many, clears the offset and tells the listener only if the item changed. Rows wrap past the ends
 * unless setNotLoop was called; then drags are clamped.
 */
package org.welnovel.ui.components.DatePicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.welnovel.messenger.AndroidUtilities;

import java.util.ArrayList;

/**
 * A wheel picker: its items are drawn as rows around the selected one, which sits in the middle
 * between two lines. Dragging scrolls the rows; on release the nearest row is selected and the
 * listener is told its index. By default the rows wrap around; setNotLoop stops them at the ends.
 */
public class LoopView extends View {

    public interface LoopListener {
        void onItemSelect(int item);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * The row height; the picker asks for five rows, 180 dp.
     */
    private final int itemHeight = AndroidUtilities.dp(36);

    /**
     * setArrayList stores the list it is given, without copying it.
     */
    private ArrayList<String> items = new ArrayList<>();
    private boolean loop = true;
    private int currentItem;
    private float scrollOffset;
    private float lastY;
    private LoopListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(0xffafafaf);
        textPaint.setTextSize(AndroidUtilities.dp(16));
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(AndroidUtilities.dp(17));
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xffd5d5d5);
    }

    public void setNotLoop() {
        loop = false;
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    /**
     * Pulls the current item back into range when the list shrinks: a day list going from 31 to 28
     * entries with item 30 moves to 27, and an empty list gives 0. The listener is not told.
     */
    public void setArrayList(ArrayList<String> items) {
        this.items = items;
        if (currentItem >= items.size()) {
            currentItem = Math.max(0, items.size() - 1);
        }
        scrollOffset = 0;
        invalidate();
    }

    public void setCurrentItem(int item) {
        // With an empty list min gives -1 and max raises it to 0.
        currentItem = Math.max(0, Math.min(item, items.size() - 1));
        scrollOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** The height the picker takes: its visible rows. */
    public int getFinalHeight() {
        return itemHeight * VISIBLE_ITEMS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getFinalHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // floor keeps rest between 0 and one row even for negative offsets. With itemHeight 100,
        // an offset of 250 gives shift 2 and rest 50, while -30 gives shift -1 and rest 70.
        int shift = (int) Math.floor(scrollOffset / itemHeight);
        float rest = scrollOffset - shift * itemHeight;
        // Draws rows -3 to 3, one more on each side than the five visible, so rows sliding in at
        // the edges are already drawn while scrolling.
        for (int row = -VISIBLE_ITEMS / 2 - 1; row <= VISIBLE_ITEMS / 2 + 1; row++) {
            int index = currentItem + shift + row;
            if (loop) {
                // Wraps negative indexes as well: with 12 items, -1 becomes ((-1 % 12) + 12) % 12
                // = 11.
                index = ((index % items.size()) + items.size()) % items.size();
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + row * itemHeight - rest;
            // The row within half a row of the middle is drawn with the larger dark paint.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2f ? centerTextPaint : textPaint;
            // Shifting the baseline by half of descent plus ascent centres the text vertically on
            // y.
            canvas.drawText(items.get(index), x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a parent that scrolls from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises the offset and brings later items toward the middle.
                scrollOffset += lastY - event.getY();
                lastY = event.getY();
                if (!loop) {
                    // Without looping the first and last items cannot pass the middle.
                    float min = -currentItem * itemHeight;
                    // With 10 items, currentItem 3 and itemHeight 100, the offset stays between
                    // -300 and 600, so item 0 or item 9 can reach the middle but not pass it.
                    float max = (items.size() - 1 - currentItem) * itemHeight;
                    scrollOffset = Math.max(min, Math.min(max, scrollOffset));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectNearest();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void selectNearest() {
        if (items.isEmpty()) {
            return;
        }
        // Rounds to the nearest row: an offset of 160 with itemHeight 100 moves 2 rows, and 140
        // moves 1.
        int moved = Math.round(scrollOffset / itemHeight);
        int item = currentItem + moved;
        item = loop ? ((item % items.size()) + items.size()) % items.size() : Math.max(0, Math.min(item, items.size() - 1));
        scrollOffset = 0;
        invalidate();
        // The listener is called only for a real change, so a drag that ends back on the same row
        // reports nothing.
        if (item != currentItem) {
            currentItem = item;
            if (listener != null) {
                listener.onItemSelect(item);
            }
        }
    }
}
