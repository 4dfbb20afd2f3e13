/*
 * Draws the strings in data, spread evenly from top to bottom, and maps the y of a touch to one of
 * those rows. choose holds the row under the finger: onDraw highlights it, and the listener fires
 * only when choose moves to a different row. Lifting or cancelling the touch clears choose and
 * hides the text view. setData replaces the list and clears the highlight.
 */
package org.welnovel.ui.myviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.Theme;

/**
 * Vertical bar of section letters beside a list. Touching or dragging over it reports the letter
 * under the finger and shows it in the text view given by setTextView until the finger lifts.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Twenty-seven entries by default. getData returns this list as is.
     */
    private List<String> data = new ArrayList<>(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * -1 means no row is highlighted.
     */
    private int choose = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(AndroidUtilities.dp(12));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
        choose = -1;
        invalidate();
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        // Each entry gets an equal share of the height: a 540 px bar with 27 entries has 20 px
        // rows. The baseline is the row centre plus half the text size.
        float rowHeight = getHeight() / (float) data.size();
        for (int i = 0; i < data.size(); i++) {
            paint.setColor(i == choose ? Theme.getColor(Theme.key_windowBackgroundWhiteBlackText) : Theme.getColor(Theme.key_windowBackgroundWhiteGrayText));
            canvas.drawText(data.get(i), getWidth() / 2f, rowHeight * i + rowHeight / 2 + paint.getTextSize() / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        // The share of the height times the count, truncated toward zero. With 540 px and 27
        // entries, y = 45 gives 2.25, so index 2 ("C"). Truncation makes a y slightly above the
        // top still map to 0. Values out of range are dropped by the bounds check below.
        int index = (int) (event.getY() / getHeight() * data.size());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
        } else if (index != choose && index >= 0 && index < data.size()) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(data.get(index));
            }
            if (textView != null) {
                textView.setText(data.get(index));
                textView.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        // Every event is consumed while data is non-empty, so the rest of a drag keeps arriving
        // here.
        return true;
    }
}
