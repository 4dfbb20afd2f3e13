/*
 * A fixed-height header row showing a small hint-colored label, aligned to the start side for the
 * current reading direction, with a themed 1dp line drawn along its bottom edge. The constructor
 * builds the label once. The setters forward to it, and getLabel exposes it for further styling.
 * onMeasure forces the parent's width and a 46.5dp height, and onDraw adds the line over what the
 * superclass draws.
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

public class DividerTextCell extends FrameLayout {

    private TextView label;
    public DividerTextCell(Context context) {
        super(context);

        label = new TextView(getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        label.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
        label.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        addView(label, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, -1.0f, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT), 20.0f, 20.0f, 0, 0));

        setBackgroundColor(Theme.getColor("background_global"));
    }

    public void reset(){

    }

    public TextView getLabel(){
        return label;
    }

    public void setText(String text){
        label.setText(text);
    }

    public void setTextColor(int color){
        label.setTextColor(color);
    }

    public void setTextSize(int dp){
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Theme.dividerPaint is a shared static paint, so its color and stroke width are set again
        // on every draw rather than assumed from earlier use.
        Theme.dividerPaint.setColor(Theme.getColor("key_global_divider"));
        Theme.dividerPaint.setStrokeWidth(AndroidUtilities.dp(1.0f));
        // The line runs between the left and right paddings at y equal to the view height, along
        // the bottom edge.
        canvas.drawLine(getPaddingLeft(), getHeight(), getWidth() - getPaddingRight(), getHeight(), Theme.dividerPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width keeps the parent's size but becomes EXACTLY, so an AT_MOST 360px spec yields
        // exactly 360px. The parent's height spec is ignored.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(46.5f), MeasureSpec.EXACTLY));
    }
}
