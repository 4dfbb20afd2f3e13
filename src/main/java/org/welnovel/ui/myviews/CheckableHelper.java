package org.welnovel.ui.myviews;

import android.widget.Checkable;

/**
 * Keeps one view of a group checked: checking a view unchecks the one checked before it.
 */
public class CheckableHelper {

    private Checkable checkedView;

    public void setChecked(Checkable view, boolean checked) {
        if (checked && checkedView != null && checkedView != view) {
            checkedView.setChecked(false);
        }
        view.setChecked(checked);
        if (checked) {
            checkedView = view;
        } else if (checkedView == view) {
            checkedView = null;
        }
    }
}
