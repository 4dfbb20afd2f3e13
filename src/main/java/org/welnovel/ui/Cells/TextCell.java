/*
 * Shows a fixed-height menu row with one line of text, ellipsized at the end, and an optional
 * tinted icon on the reading-start side. setText and setTextAndIcon each set the text, show or
 * hide the icon, move the text's margins to match and request a layout. The sides follow
 * LocaleController.isRTL.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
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
 * A menu row: an optional icon at the start and a line of text.
 */
public class TextCell extends FrameLayout {

    private final TextView textView;
    private final ImageView imageView;

    public TextCell(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // MULTIPLY tints the icon resource with the theme's grey.
        imageView.setColorFilter(new PorterDuffColorFilter(Theme.getColor("windowBackgroundWhiteGrayIcon"), PorterDuff.Mode.MULTIPLY));
        addView(imageView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 20, 0, 20, 0));

        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 20, 0, 20, 0));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row is 48dp high whatever height the parent offers.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(48), MeasureSpec.EXACTLY));
    }

    public void setText(String text) {
        textView.setText(text);
        imageView.setVisibility(GONE);
        LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        // Both margins go back to 20dp because a reused cell may still carry the 68dp margin left
        // by setTextAndIcon.
        layoutParams.leftMargin = AndroidUtilities.dp(20);
        layoutParams.rightMargin = AndroidUtilities.dp(20);
        requestLayout();
    }

    public void setTextAndIcon(String text, int resId) {
        textView.setText(text);
        imageView.setImageResource(resId);
        imageView.setVisibility(VISIBLE);
        LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        // 68dp clears the icon on the start side, its 20dp margin plus room for the icon itself;
        // the other side keeps 20dp, and RTL swaps the two.
        layoutParams.leftMargin = AndroidUtilities.dp(LocaleController.isRTL ? 20 : 68);
        layoutParams.rightMargin = AndroidUtilities.dp(LocaleController.isRTL ? 68 : 20);
        // The layout params were changed in place, so a new layout pass is needed to apply them.
        requestLayout();
    }
}
