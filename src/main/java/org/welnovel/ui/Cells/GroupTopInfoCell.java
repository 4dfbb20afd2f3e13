package org.welnovel.ui.Cells;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.welnovel.ui.ActionBar.Theme;

/**
 * The top area of the group info screen, above its tabs; the screen puts the group's avatar and
 * title views into it.
 */
public class GroupTopInfoCell extends FrameLayout {

    public GroupTopInfoCell(Context context) {
        this(context, null);
    }

    public GroupTopInfoCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
    }
}
