/*
 * Draws a 40dp section header whose background is the discovery colour, with a medium-weight title
 * on the start side and a small one-line value on the end side. Both positions follow
 * LocaleController.isRTL.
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

public class SectionCell extends FrameLayout {

    private TextView titleView;

    private final TextView valueView;

    public SectionCell(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor("discoveryBackground"));
        titleView = new TextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        titleView.setTextColor(Theme.getColor("key_section_text_color1"));
        // The side is chosen from isRTL only once, here in the constructor, so a later
        // language-direction change does not move the views.
        titleView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // A height of -1 is the platform's MATCH_PARENT value, so the title fills the 40dp height
        // and its CENTER_VERTICAL gravity centres it.
        addView(titleView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, -1f,
                ((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP), 13f, 0, 13f, 0));

        valueView = new TextView(getContext());
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        valueView.setTextColor(Theme.getColor("key_section_text_color2"));
        valueView.setMaxLines(1);
        valueView.setGravity(Gravity.CENTER);
        // The value fills the height on the side opposite the title, so Gravity.CENTER centres it
        // vertically.
        addView(valueView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT,
                -1f, LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT, 16, 0, 16, 0));
    }

    /**
     * Changes only the title; any value set earlier by setTitleAndValue stays on screen.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleAndValue(String title, String value) {
        titleView.setText(title);
        valueView.setText(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(40), MeasureSpec.EXACTLY));
    }
}
