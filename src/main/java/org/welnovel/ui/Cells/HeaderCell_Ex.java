/*
 * Draws a section header row: one small text label on the global background color, with a divider
 * line along the bottom edge unless it is hidden. Label alignment and gravity follow the locale's
 * right-to-left setting. reset clears the text and restores the divider so a recycled cell starts
 * clean.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

public class HeaderCell_Ex extends FrameLayout {

    private TextView textView;
    /**
     * Defaults to true; only hideDivider turns it off, and reset turns it back on.
     */
    private boolean needDivider = true;

    public HeaderCell_Ex(Context context) {
        super(context);

        textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setTextColor(Theme.getColor("key_global_hint_label_text_color"));

        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT, 20, 10, 20, 2));

        // Setting a background also makes this ViewGroup run onDraw, which the divider relies on,
        // since a ViewGroup without a background skips its own drawing.
        setBackgroundColor(Theme.getColor("background_global"));

    }


    public TextView getTextView() {
        return textView;
    }

    public void setTextColor(int i){
        textView.setTextColor(i);
    }

    public void setTextSize(int i){
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, i);

    }

    public void setText(String s){
        textView.setText(s);
    }

    /**
     * invalidate forces a redraw so the change shows at once.
     */
    public void hideDivider() {
        needDivider = false;
        invalidate();
    }

    /**
     * Clears the text and shows the divider again before the cell is reused.
     */
    public void reset() {
        textView.setText(null);
        needDivider = true;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!needDivider) {
            return;
        }

        // The shared theme paint is recolored and resized on every draw, since other cells may
        // have changed it in between.
        Theme.customDividerPaint.setColor(Theme.getColor("key_global_divider"));
        Theme.customDividerPaint.setStrokeWidth(AndroidUtilities.dp(1));

        // The line runs at y = height between the left and right padding, with the 1 dp stroke
        // centered on the bottom edge.
        canvas.drawLine(getPaddingLeft(), getHeight(), getWidth()-getPaddingRight(), getHeight(), Theme.customDividerPaint);
    }
}
