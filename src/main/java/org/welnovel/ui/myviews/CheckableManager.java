/*
 * Keeps at most one Checkable checked, in the manner of a radio group. Checking an item unchecks
 * the one remembered before it, and unchecking the remembered item clears the memory.
 */
package org.welnovel.ui.myviews;

import android.widget.Checkable;

public class CheckableManager {

    private Checkable currentChecked = null;

    /**
     * Passing null with checked true unchecks the current item and leaves none selected.
     */
    public void checked(Checkable checkable, boolean checked) {
        if (checked) {
            if (currentChecked != null) {
                currentChecked.setChecked(false);
            }

            currentChecked = checkable;
            if (currentChecked != null) {
                currentChecked.setChecked(checked);
            }
        } else {
            checkable.setChecked(checked);
            if (checkable == currentChecked) {
                currentChecked = null;
            }
        }
    }
}
