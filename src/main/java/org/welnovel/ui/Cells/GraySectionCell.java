/*
 * Draws a section header at a fixed 30dp height: a medium-weight label on the leading side and a
 * single-line secondary label on the trailing side. Both sides are swapped for right-to-left
 * locales.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

public class GraySectionCell extends FrameLayout {

    private TextView textView;
    private final TextView  tv2;

    public GraySectionCell(Context context) {
        super(context);

        setBackgroundColor(Theme.getColor("discoveryBackground"));

        textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        textView.setTextColor(Theme.getColor("key_section_text_color1"));
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // The main label fills the height with 16dp side margins; its gravity follows
        // LocaleController.isRTL.
        addView(textView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 16, 0, 16, 0));

        tv2 = new TextView(getContext());
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv2.setTextColor(Theme.getColor("key_section_text_color2"));
        // The trailing label is held to one line so it cannot grow into the fixed height.
        tv2.setMaxLines(1);
        tv2.setGravity(Gravity.CENTER);
        // Placed on the opposite side from the main label: right in left-to-right locales, left in
        // right-to-left ones.
        addView(tv2, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT, 16, 0, 16, 0));
    }
    

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the parent spec as EXACTLY, and height is always 30dp regardless of
        // content.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(30), View.MeasureSpec.EXACTLY));
    }

    /**
     * Changes only the main label and leaves the trailing text as it was.
     */
    public void setText(String text) {
        textView.setText(text);
    }

    public void setText(String text1, String text2) {
        textView.setText(text1);
        tv2.setText(text2);

    }
}
