/*
 * Fills the space between groups of rows with a grey band whose height depends on whether it
 * carries a hint. setText shows or hides the text view and asks for a new layout. onMeasure reads
 * that visibility to choose between a fixed 12dp height and the height of the wrapped text plus
 * its margins.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

/**
 * The grey gap between two groups of rows, 12dp high, or as high as its hint text when it has one.
 */
public class ShadowSectionCell extends FrameLayout {

    private final TextView textView;

    public ShadowSectionCell(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor("windowBackgroundGray"));
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText4"));
        textView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        textView.setVisibility(GONE);
        // The 8dp margins above and below set the space around the hint when the band grows to fit
        // it.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP, 16, 8, 16, 8));
    }

    /**
     * A null or empty text leaves the plain gap.
     */
    public void setText(String text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        // The height rule in onMeasure depends on the visibility just set, so a new measure pass
        // is needed for the band to grow or shrink.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (textView.getVisibility() == VISIBLE) {
            // An unspecified height lets the frame size itself to the text, for example two lines
            // of 13dp text plus 8dp on each side.
            super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        } else {
            super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(12), MeasureSpec.EXACTLY));
        }
    }
}
