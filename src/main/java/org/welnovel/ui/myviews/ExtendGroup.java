package org.welnovel.ui.myviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.Group;

/**
 * The group of views (the dividers of a login form) that a layout shows and hides together:
 * its visibility and elevation apply to every view it references.
 */
public class ExtendGroup extends Group {

    public ExtendGroup(Context context) {
        super(context);
    }

    public ExtendGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
