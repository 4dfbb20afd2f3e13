/*
 * Builds a settings row whose title sits either alone and vertically centred, or at the top with a
 * grey explanation below it, and a switch at the far side. setText and setTextAndValueAndCheck
 * switch between these layouts by rewriting the title's layout params and the multiline flag;
 * onMeasure reads that flag, cellHeight and the explanation's visibility to pick the row height;
 * onDraw adds a one-pixel divider when needDivider is set. The switch takes neither clicks nor
 * focus, so touches fall through to the row.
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
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.Switch;

/**
 * A settings row with a title, an optional line of explanation under it and a switch on the other
 * side. The switch only shows the state; the list's click handler changes it.
 */
public class TextCheckCell extends FrameLayout {

    private final TextView textView;
    private final TextView valueTextView;
    private final Switch checkBox;
    private final Paint dividerPaint = new Paint();
    /**
     * Adds one pixel to the height in onMeasure and lets onDraw draw the line.
     */
    private boolean needDivider;
    /**
     * When true, the row is measured with an unspecified height, so the wrapped explanation
     * decides it.
     */
    private boolean isMultiline;
    /**
     * Fixed height in pixels for one-line rows; 0 or less falls back to 50dp, or 64dp with an
     * explanation.
     */
    private int cellHeight;

    public TextCheckCell(Context context) {
        super(context);
        dividerPaint.setColor(Theme.getColor("divider"));

        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setLines(1);
        textView.setMaxLines(1);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // The 70dp margin on the switch's side keeps the title clear of the switch.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 70 : 20, 0, LocaleController.isRTL ? 20 : 70, 0));

        valueTextView = new TextView(context);
        valueTextView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText2"));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        valueTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        valueTextView.setVisibility(GONE);
        // 36dp from the top puts the explanation below the title, which starts 10dp down in that
        // layout.
        addView(valueTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 64 : 20, 36, LocaleController.isRTL ? 20 : 64, 0));

        checkBox = new Switch(context);
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        addView(checkBox, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 14, 0, 14, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        if (isMultiline) {
            // cellHeight and the divider pixel are ignored here; the height comes from the
            // children.
            super.onMeasure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        } else {
            // For example, with no cellHeight, a visible explanation and a divider the row is
            // dp(64) + 1 pixels.
            int height = cellHeight > 0 ? cellHeight : AndroidUtilities.dp(valueTextView.getVisibility() == VISIBLE ? 64 : 50);
            super.onMeasure(width, MeasureSpec.makeMeasureSpec(height + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
        }
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Height in pixels; 0 is the standard height.
     */
    public void setHeight(int height) {
        cellHeight = height;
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
        // setWillNotDraw(true) lets the view skip onDraw entirely when no divider is wanted.
        setWillNotDraw(!divider);
        // The height changes by the divider pixel, so the row must be measured again.
        requestLayout();
    }

    public void setText(String text, boolean divider) {
        textView.setText(text);
        valueTextView.setVisibility(GONE);
        LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        // MATCH_PARENT height with the centre-vertical gravity centres the title, undoing the
        // top-aligned layout a reused cell may still have from setTextAndValueAndCheck.
        layoutParams.height = LayoutParams.MATCH_PARENT;
        layoutParams.topMargin = 0;
        isMultiline = false;
        setDivider(divider);
    }

    public void setTextAndDivider(String text, boolean divider) {
        setText(text, divider);
    }

    public void setTextAndCheck(String text, boolean checked, boolean divider) {
        setText(text, divider);
        // false: binding a row sets the switch without animation, while setChecked animates.
        checkBox.setChecked(checked, false);
    }

    /**
     * value is a line of explanation under the title; multiline lets it wrap, making the row as
     * high as it needs.
     */
    public void setTextAndValueAndCheck(String text, String value, boolean checked, boolean multiline, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        valueTextView.setVisibility(VISIBLE);
        valueTextView.setSingleLine(!multiline);
        isMultiline = multiline;
        checkBox.setChecked(checked, false);
        LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        // The title shrinks to its own height, 10dp from the top, so the explanation fits under
        // it.
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.topMargin = AndroidUtilities.dp(10);
        // Bottom padding gives wrapped text room below, since the measured height then comes from
        // the content.
        valueTextView.setPadding(0, 0, 0, multiline ? AndroidUtilities.dp(11) : 0);
        setDivider(divider);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked, true);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // The line runs along the last pixel row, inset 20dp on the reading-start side.
            canvas.drawLine(LocaleController.isRTL ? 0 : AndroidUtilities.dp(20), getMeasuredHeight() - 1, getMeasuredWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(20) : 0), getMeasuredHeight() - 1, dividerPaint);
        }
    }
}
