/*
 * Extends CheckBox so that setChecked, after the superclass stores the new state, tells an
 * optional listener, but only when the state actually changed.
 */
package org.welnovel.ui.components;

import android.content.Context;

/**
 * A round check box that tells a listener each time its state changes.
 */
public class GeneralCheckBox extends CheckBox {

    public interface CheckChangeListener {
        void onCheckChanged(boolean checked);
    }

    private CheckChangeListener checkChangeListener;

    public GeneralCheckBox(Context context) {
        super(context);
    }

    public void setCheckChangeListener(CheckChangeListener listener) {
        checkChangeListener = listener;
    }

    @Override
    public void setChecked(boolean checked, boolean animated) {
        // Compared before super.setChecked, since afterwards isChecked would already equal
        // checked. A repeated call with the same state notifies nothing.
        boolean changed = checked != isChecked();
        super.setChecked(checked, animated);
        if (changed && checkChangeListener != null) {
            checkChangeListener.onCheckChanged(checked);
        }
    }
}
