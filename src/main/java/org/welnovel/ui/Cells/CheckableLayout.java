/*
 * Builds a horizontal row with a 22dp checkbox at the leading edge, followed by whatever view is
 * added with addContentView. The checked state lives only in the CheckBox, and setChecked and
 * toggleChecked change it with animation.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.CheckBox;
import org.welnovel.ui.components.LayoutHelper;

public class CheckableLayout extends LinearLayout {

    private View contentView;
    private CheckBox checkBox;

    public CheckableLayout(Context context) {
        super(context);
        init();
    }


    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        checkBox = new CheckBox(getContext(), R.drawable.round_check2);
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setDrawBackground(true);
        checkBox.setColor(Theme.getColor("checkbox"), Theme.getColor("checkboxCheck"));
        // 22dp square, with 20dp start and 10dp end margins, centered vertically.
        addView(checkBox, LayoutHelper.createLinear(22, 22, Gravity.CENTER_VERTICAL, 20, 0, 10, 0));
    }

    /**
     * Appends after the checkbox. Calling it again adds another view, but getContentView returns
     * only the latest one.
     */
    public void addContentView(View view) {
        addView(view);
        contentView = view;
    }

    public void setChecked(boolean isChecked) {
        checkBox.setChecked(isChecked, true);
    }

    public void toggleChecked() {
        // Passes true, so the change animates.
        checkBox.setChecked(!checkBox.isChecked(), true);
    }

    public boolean getChecked() {
        return checkBox.isChecked();
    }

    public View getContentView() {
        return contentView;
    }
}
