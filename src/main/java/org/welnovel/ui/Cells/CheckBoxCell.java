/*
 * Builds a row from a square check box, a one-line title that ends in an ellipsis when too long,
 * and a value text at the far end, all mirrored when LocaleController.isRTL is set. The setText
 * variants fill the texts and the divider flag together, and the four-argument one also sets the
 * check state. The divider flag drives both measuring, which adds one pixel of height, and
 * drawing, which paints the line into that pixel.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.CheckBoxSquare;
import org.welnovel.ui.components.LayoutHelper;

/**
 * A row with a square check box at the start, a title and an optional value at the end, as in
 * dialogs ("don't remind me again") and in settings lists.
 */
public class CheckBoxCell extends FrameLayout {

    private final TextView textView;
    private final TextView valueTextView;
    private final CheckBoxSquare checkBox;
    private final Paint dividerPaint = new Paint();
    private boolean needDivider;
    /**
     * 0 or less means onMeasure uses the default height.
     */
    private int cellHeight;

    public CheckBoxCell(Context context) {
        this(context, false);
    }

    /**
     * alert picks the colours used inside dialogs.
     */
    public CheckBoxCell(Context context, boolean alert) {
        super(context);
        dividerPaint.setColor(Theme.getColor("divider"));

        textView = new TextView(context);
        textView.setTextColor(Theme.getColor(alert ? "dialogTextBlack" : "windowBackgroundWhiteBlackText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setLines(1);
        textView.setMaxLines(1);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // Under RTL the 17 and 46 insets swap sides, so the wider gap stays on the side where the
        // check box sits.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 17 : 46, 0, LocaleController.isRTL ? 46 : 17, 0));

        valueTextView = new TextView(context);
        valueTextView.setTextColor(Theme.getColor(alert ? "dialogTextBlue" : "windowBackgroundWhiteValueText"));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        valueTextView.setLines(1);
        valueTextView.setSingleLine(true);
        valueTextView.setGravity((LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
        // The value only wraps its content and sits opposite the title; being added later, it is
        // drawn over the full-width title where they meet.
        addView(valueTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP, 17, 0, 17, 0));

        checkBox = new CheckBoxSquare(context, alert);
        addView(checkBox, LayoutHelper.createFrame(18, 18, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 0 : 17, 0, LocaleController.isRTL ? 17 : 0, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: with cellHeight 0 and a divider the height is dp(48) plus 1 pixel; after
        // setHeight(100) with no divider it is exactly 100.
        int height = cellHeight > 0 ? cellHeight : AndroidUtilities.dp(48);
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Height in pixels; 0 is the standard 48dp.
     */
    public void setHeight(int height) {
        cellHeight = height;
        // The height is only read in onMeasure, so a new layout pass is needed.
        requestLayout();
    }

    /**
     * Size in dp.
     */
    public void setTextSize(float size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    private void setDivider(boolean divider) {
        needDivider = divider;
        // Frame layouts skip onDraw by default; drawing is turned on only when a divider is
        // wanted, and the relayout picks up the extra pixel.
        setWillNotDraw(!divider);
        requestLayout();
    }

    public void setText(String text, boolean divider) {
        textView.setText(text);
        // Clears any value from an earlier setText call; this variant leaves the check state as it
        // was.
        valueTextView.setText(null);
        setDivider(divider);
    }

    public void setText(CharSequence text, String value, boolean checked, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        // Set without animation, so the row shows its state at once.
        checkBox.setChecked(checked, false);
        setDivider(divider);
    }

    public void setTextAndCheck(String text, boolean checked, boolean divider) {
        setText(text, null, checked, divider);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked, true);
    }

    public void setChecked(boolean checked, boolean animated) {
        checkBox.setChecked(checked, animated);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // The line runs along the last pixel row, the one onMeasure added, inset dp(20) on the
            // check box side: from dp(20) to the full width left-to-right, from 0 to width minus
            // dp(20) under RTL.
            canvas.drawLine(LocaleController.isRTL ? 0 : AndroidUtilities.dp(20), getMeasuredHeight() - 1, getMeasuredWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(20) : 0), getMeasuredHeight() - 1, dividerPaint);
        }
    }
}
