/*
 * Lays out a settings row with the title and value lines stacked on one side and a display-only
 * switch on the other. The set methods store the text, the multiline flag and the divider flag,
 * then request layout. onMeasure reads the flags to choose the height, and onDraw paints the
 * divider when asked. Callers set the switch through setChecked or setTextAndValueAndCheck, which
 * differ only in whether the change animates.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.Switch;

/**
 * A settings row with a title, a line of value or explanation under it and a switch on the
 * other side. The switch only shows the state; the list's click handler changes it.
 */
public class NotificationsCheckCell extends FrameLayout {

    private final TextView textView;
    private final TextView valueTextView;
    private final Switch checkBox;
    /**
     * Holds the divider colour; applyStyle swaps it for the wallet colour.
     */
    private final Paint dividerPaint = new Paint();
    private boolean needDivider;
    /**
     * Set only by setTextAndValueAndCheck. Later setTextAndValue calls keep the last value,
     * including on a reused row.
     */
    private boolean isMultiline;

    public NotificationsCheckCell(Context context) {
        super(context);
        dividerPaint.setColor(Theme.getColor("divider"));

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        // The text leaves 70dp on the switch side and 20dp on the other, both swapped under RTL.
        addView(textLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 70 : 20, 10, LocaleController.isRTL ? 20 : 70, 10));

        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        textLayout.addView(textView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        valueTextView = new TextView(context);
        valueTextView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText2"));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        valueTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        valueTextView.setPadding(0, AndroidUtilities.dp(3), 0, 0);
        textLayout.addView(valueTextView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        checkBox = new Switch(context);
        // Not clickable or focusable, so taps and focus fall through to the row itself.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        addView(checkBox, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 14, 0, 14, 0));
    }

    /**
     * The wallet screens' colours.
     */
    public void applyStyle() {
        textView.setTextColor(Theme.getColor("key_walletTransferTextNormal"));
        valueTextView.setTextColor(Theme.getColor("key_walletSettingTextHint"));
        dividerPaint.setColor(Theme.getColor("key_global_divider"));
        // Text views repaint when their colour changes, but this view draws the divider itself, so
        // it needs an explicit invalidate.
        invalidate();
    }

    public void showCheckBox() {
        checkBox.setVisibility(VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        // Multiline rows get an unspecified height so they grow with the wrapped value. A parent
        // that fixes the height exactly is obeyed.
        if (isMultiline || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(width, isMultiline ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) : heightMeasureSpec);
        } else {
            // Otherwise the row is 70dp plus one pixel for the divider line: at density 2 that is
            // 140 + 1 = 141 pixels.
            super.onMeasure(width, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(70) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
        }
    }

    public void setTextAndValue(String text, CharSequence value, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        // An empty or null value hides the second line entirely, so the title alone is centred
        // vertically in the text column.
        valueTextView.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
        // Follows isMultiline as it stands, which is why setTextAndValueAndCheck sets the flag
        // before calling here.
        valueTextView.setSingleLine(!isMultiline);
        needDivider = divider;
        // onDraw runs only when there is a divider to paint.
        setWillNotDraw(!divider);
        // Needed because the divider and multiline flags change the height onMeasure picks.
        requestLayout();
    }

    public void setTextAndSubtitle(String text, CharSequence subtitle, boolean divider) {
        setTextAndValue(text, subtitle, divider);
    }

    /**
     * iconType: rows here have no icon, 0; multiline lets the value wrap, making the row as high as it needs.
     */
    public void setTextAndValueAndCheck(String text, CharSequence value, boolean checked, int iconType, boolean multiline, boolean divider) {
        isMultiline = multiline;
        setTextAndValue(text, value, divider);
        // Sets the switch without animation, which suits filling a row; setChecked animates.
        checkBox.setChecked(checked, false);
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
            // Drawn on the last pixel row, the extra one onMeasure adds for fixed-height rows. It
            // runs from 20dp in on the start side to the far edge, and RTL mirrors it.
            canvas.drawLine(LocaleController.isRTL ? 0 : AndroidUtilities.dp(20), getMeasuredHeight() - 1, getMeasuredWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(20) : 0), getMeasuredHeight() - 1, dividerPaint);
        }
    }
}
