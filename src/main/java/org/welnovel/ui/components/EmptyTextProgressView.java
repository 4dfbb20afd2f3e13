/*
 * Holds a text and a spinner in one frame and shows one of them at a time, switched by
 * showProgress and showTextView. onLayout places each visible child itself: centred across, and
 * either centred down or in the upper half. It ignores the gravity the children were added with.
 */
package org.welnovel.ui.components;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.welnovel.ui.ActionBar.Theme;

/**
 * Stands in for an empty list: either a line of text or a spinner while loading.
 */
public class EmptyTextProgressView extends FrameLayout {

    private final TextView textView;
    private final ProgressBar progressBar;
    private boolean showAtCenter;

    public EmptyTextProgressView(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        // INVISIBLE rather than GONE, so both children keep their measured size and place, and
        // onLayout still positions them.
        progressBar.setVisibility(INVISIBLE);
        addView(progressBar, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        textView.setTextColor(Theme.getColor("emptyListPlaceholder"));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 0, 0, 0);
        textView.setVisibility(VISIBLE);
        addView(textView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));
        // Swallows taps so that they do not reach the list underneath.
        setOnTouchListener((v, event) -> true);
    }

    public void showProgress() {
        textView.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
    }

    public void showTextView() {
        textView.setVisibility(VISIBLE);
        progressBar.setVisibility(INVISIBLE);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * Off by default: the text then sits at a third of the height, as above a keyboard.
     */
    public void setShowAtCenter(boolean value) {
        // requestLayout is needed because the vertical position is worked out only in onLayout.
        showAtCenter = value;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int x = (width - child.getMeasuredWidth()) / 2;
            // When not centred, the child is centred in the top half. Example: a height of 900 and
            // a 60-pixel child give y 420 when centred and (450 - 60) / 2 = 195 otherwise.
            int y = showAtCenter ? (height - child.getMeasuredHeight()) / 2 : (height / 2 - child.getMeasuredHeight()) / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
