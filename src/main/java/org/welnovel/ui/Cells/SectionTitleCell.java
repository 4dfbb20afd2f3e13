/*
 * Shows a 30dp-high section header on the discoveryBackground color. A medium-weight title sits at
 * the start edge and a single-line subtitle at the end edge, both in 12dp text with 16dp side
 * margins. setTitle changes only the title, while setTitleAndSubtitle sets both.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

public class SectionTitleCell extends FrameLayout {

    private final TextView subtitleView;
    private TextView titleView;

    public SectionTitleCell(Context context) {
        super(context);

        setBackgroundColor(Theme.getColor("discoveryBackground"));
        titleView = new TextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        titleView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        titleView.setTextColor(Theme.getColor("key_section_text_color1"));
        // The gravity centers the title vertically and puts it on the start side, flipping with
        // LocaleController.isRtl.
        titleView.setGravity((LocaleController.isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        addView(titleView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, -1.0f, (LocaleController.isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 16.0f, 0.0f, 16.0f, 0.0f));

        subtitleView = new TextView(getContext());
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        subtitleView.setTextColor(Theme.getColor("key_section_text_color2"));
        subtitleView.setMaxLines(1);
        subtitleView.setGravity(Gravity.CENTER);
        // The subtitle goes to the edge opposite the title: left in RTL and right otherwise.
        addView(subtitleView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, -1.0f, LocaleController.isRtl ? Gravity.LEFT : Gravity.RIGHT, 16.0f, 0.0f, 16.0f, 0.0f));
    }

    /**
     * Leaves any subtitle set earlier unchanged.
     */
    public void setTitle(String text) {
        titleView.setText(text);
    }

    public void setTitleAndSubtitle(String text,String subTitle) {
        titleView.setText(text);
        subtitleView.setText(subTitle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is fixed at 30dp; width takes the parent's size exactly.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(30.0f), MeasureSpec.EXACTLY));
    }

}
