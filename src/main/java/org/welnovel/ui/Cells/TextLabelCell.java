/*
 * Shows a 50dp row with one line of text, ellipsized at the end, and an image that appears only
 * when setRightImage gets a non-zero resource. Both setters return the cell, so calls can be
 * chained, as in cell.setText(label, color).setRightImage(icon).
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.components.LayoutHelper;

/**
 * A one-line label row with an optional image, such as an arrow, on the other side.
 */
public class TextLabelCell extends FrameLayout {

    private final TextView textView;
    private final ImageView rightImageView;

    public TextLabelCell(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // The 44dp right margin clears the 24dp image and its 16dp margin, 40dp in all.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 20, 0, 44, 0));

        rightImageView = new ImageView(context);
        rightImageView.setScaleType(ImageView.ScaleType.CENTER);
        rightImageView.setVisibility(GONE);
        addView(rightImageView, LayoutHelper.createFrame(24, 24, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 16, 0, 16, 0));
    }

    public TextLabelCell setRightImage(int resId) {
        rightImageView.setImageResource(resId);
        // Resource 0 hides the image.
        rightImageView.setVisibility(resId != 0 ? VISIBLE : GONE);
        return this;
    }

    public TextLabelCell setText(String text, int color) {
        textView.setText(text);
        // The colour comes with every text, since the constructor sets none.
        textView.setTextColor(color);
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to 50dp whatever the parent offers; width is taken exactly.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50), MeasureSpec.EXACTLY));
    }
}
