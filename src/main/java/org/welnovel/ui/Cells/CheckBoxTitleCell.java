/*
 * Lays out a centered horizontal row that holds an 18dp indicator slot followed by a single-line
 * title. The slot stacks a square check box and a round one in the same place, and
 * setIndicatorStyle decides which of them is visible. setChecked writes the state to both boxes,
 * so switching the style later still shows the current state, while isChecked reads only the
 * square box.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.CheckBoxRound;
import org.welnovel.ui.components.CheckBoxSquare;
import org.welnovel.ui.components.LayoutHelper;

public class CheckBoxTitleCell extends FrameLayout {
    private TextView titleView;
    private CheckBoxSquare checkBox;
    private CheckBoxRound switchView;

    public CheckBoxTitleCell(Context context) {
        super(context);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        addView(layout, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        FrameLayout frameLayout = new FrameLayout(context);
        // The indicator slot is a fixed 18x18dp square with a 17dp right margin, which is the gap
        // between the indicator and the title.
        layout.addView(frameLayout, LayoutHelper.createFrame(18, 18, Gravity.CENTER_VERTICAL, 0, 0, 17, 0));

        checkBox = new CheckBoxSquare(context);
        frameLayout.addView(checkBox, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        switchView = new CheckBoxRound(context);
        // The round indicator starts hidden, so the square check box is the style a new cell
        // shows.
        switchView.setVisibility(View.GONE);
        frameLayout.addView(switchView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setLines(1);
        titleView.setMaxLines(1);
        titleView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setSingleLine(true);
        // Long titles are cut to one line and end in an ellipsis instead of wrapping.
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        layout.addView(titleView, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 16));
    }

    public CheckBoxSquare getCheckBox() {
        return checkBox;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setIndicatorStyle(int style) {
        // Only styles 0 and 1 are handled; any other value leaves both indicators as they were.
        if (style == 0) {
            switchView.setVisibility(View.GONE);
            checkBox.setVisibility(View.VISIBLE);
        } else if (style == 1) {
            checkBox.setVisibility(View.GONE);
            switchView.setVisibility(View.VISIBLE);
        }
    }

    public void setChecked(boolean checked, boolean animated) {
        checkBox.setChecked(checked, animated);
        // The round box has no animated flag, so it changes state at once even when the square box
        // animates.
        switchView.setChecked(checked);
    }

    public void setTitle(CharSequence text) {
        titleView.setText(text);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleSize(float size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }
}
