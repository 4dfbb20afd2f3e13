package org.welnovel.ui.components;

import android.content.Context;

/**
 * The check box on a member's avatar when picking people for a group, filled with a given colour.
 */
public class GroupCreateCheckBox extends CheckBox {

    public GroupCreateCheckBox(Context context) {
        super(context);
        setSize(24);
    }

    /**
     * The fill colour of the checked box; the tick stays white.
     */
    public void updateColors(int color) {
        setColor(color, 0xffffffff);
    }
}
