package org.welnovel.ui.components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An on/off switch whose state can also be set without the thumb animation.
 */
public class Switch extends android.widget.Switch {

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked, boolean animated) {
        setChecked(checked);
        if (!animated) {
            jumpDrawablesToCurrentState();
        }
    }
}
