/*
 * Shows a settings row with a title, an optional grey value and an optional end-side icon, in one
 * of two layouts. By default the value sits under the title and the row is 64dp high, or 50dp with
 * the title alone; after useCompactLayout both texts fill the row's height on one line, title at
 * the start and value at the end, and the row stays 50dp. The setters show or hide the value and
 * icon, move the title's top margin in the default layout and set the divider, which adds one
 * pixel to the height and is drawn in onDraw.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

/**
 * A settings row with a title and its current value under it; in the compact layout the value
 * sits on the other side of the same line. An icon can close the row.
 */
public class TextDetailSettingsCell extends FrameLayout {

    private final TextView textView;
    private final TextView valueTextView;
    private final ImageView imageView;
    private final Paint dividerPaint = new Paint();
    private boolean needDivider;
    /**
     * Set only by useCompactLayout; nothing in the cell turns it back off.
     */
    private boolean compact;

    public TextDetailSettingsCell(Context context) {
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
        addView(textView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 20, 10, 20, 0));

        valueTextView = new TextView(context);
        valueTextView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText2"));
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        valueTextView.setLines(1);
        valueTextView.setMaxLines(1);
        valueTextView.setSingleLine(true);
        valueTextView.setEllipsize(TextUtils.TruncateAt.END);
        valueTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        // 35dp from the top places the value below the title in the default layout.
        addView(valueTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 20, 35, 20, 0));

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setVisibility(GONE);
        addView(imageView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 16, 0, 16, 0));
    }

    /**
     * Puts the value on the title's line, at the other side of the row.
     */
    public void useCompactLayout() {
        // The setters read this flag to leave the title's top margin at 0.
        compact = true;
        LayoutParams textParams = (LayoutParams) textView.getLayoutParams();
        textParams.height = LayoutParams.MATCH_PARENT;
        textParams.topMargin = 0;
        LayoutParams valueParams = (LayoutParams) valueTextView.getLayoutParams();
        valueParams.height = LayoutParams.MATCH_PARENT;
        valueParams.topMargin = 0;
        // The value moves to the end side, the left in RTL.
        valueParams.gravity = (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP;
        // With MATCH_PARENT heights, centre-vertical gravity puts both texts on the row's middle
        // line.
        valueTextView.setGravity((LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, the default layout with a value and a divider gives dp(64) + 1 pixels;
        // compact, or with the value hidden, dp(50) + 1.
        int height = AndroidUtilities.dp(compact || valueTextView.getVisibility() != VISIBLE ? 50 : 64);
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setValueTextColor(int color) {
        valueTextView.setTextColor(color);
    }

    /**
     * Only turns the divider on; the next setter's divider argument sets it again.
     */
    public void setNeedDivider() {
        setDivider(true);
    }

    private void setDivider(boolean divider) {
        needDivider = divider;
        // With no divider, onDraw is skipped.
        setWillNotDraw(!divider);
        requestLayout();
    }

    public void setText(String text, boolean divider) {
        textView.setText(text);
        valueTextView.setVisibility(GONE);
        imageView.setVisibility(GONE);
        if (!compact) {
            ((LayoutParams) textView.getLayoutParams()).topMargin = AndroidUtilities.dp(15);
        }
        setDivider(divider);
    }

    public void setTextAndValue(String text, CharSequence value, boolean divider) {
        textView.setText(text);
        valueTextView.setText(value);
        valueTextView.setVisibility(VISIBLE);
        // Hides an icon left from an earlier binding; the overload with iconResId shows it again
        // afterwards, so setIcon has to come after this call.
        imageView.setVisibility(GONE);
        if (!compact) {
            ((LayoutParams) textView.getLayoutParams()).topMargin = AndroidUtilities.dp(10);
        }
        setDivider(divider);
    }

    public void setTextAndValue(String text, CharSequence value, int iconResId, boolean divider) {
        setTextAndValue(text, value, divider);
        setIcon(iconResId);
    }

    public void setTextAndIcon(String text, int iconResId, boolean divider) {
        // setText hides the value, so this row shows the title and icon only.
        setText(text, divider);
        setIcon(iconResId);
    }

    private void setIcon(int iconResId) {
        // 0 means no icon.
        if (iconResId != 0) {
            imageView.setImageResource(iconResId);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // The line runs along the last pixel row, 20dp in on the reading-start side.
            canvas.drawLine(LocaleController.isRTL ? 0 : AndroidUtilities.dp(20), getMeasuredHeight() - 1, getMeasuredWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(20) : 0), getMeasuredHeight() - 1, dividerPaint);
        }
    }
}
