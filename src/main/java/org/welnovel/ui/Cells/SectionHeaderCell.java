/*
 * Draws a fixed-height grey header row with two single-line labels, centred vertically on opposite
 * edges: the title on the reading side and the count on the other, swapped in RTL. setTexts fills
 * both at once. onMeasure forces the row to exactly 32dp whatever its content.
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

/**
 * The header of a section of shared media: a title on the reading side and a count on the other.
 */
public class SectionHeaderCell extends FrameLayout {

    private final TextView titleView;
    private final TextView countView;

    public SectionHeaderCell(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor("graySection"));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        titleView.setTextColor(Theme.getColor("key_graySectionText"));
        titleView.setSingleLine(true);
        addView(titleView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 16, 0, 16, 0));

        countView = new TextView(context);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        countView.setTextColor(Theme.getColor("key_graySectionText"));
        countView.setSingleLine(true);
        // Both labels wrap their content with 16dp side margins, so a long title can reach the
        // count; single-line keeps each label to one row.
        addView(countView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 16, 0, 16, 0));
    }

    public void setTexts(String title, String count) {
        titleView.setText(title);
        countView.setText(count);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the parent's width as exact and ignores the height spec, so the header stays 32dp
        // even in a wrap-content parent.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(32), MeasureSpec.EXACTLY));
    }
}
