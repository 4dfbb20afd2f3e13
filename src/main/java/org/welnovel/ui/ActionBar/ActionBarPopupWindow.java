package org.welnovel.ui.ActionBar;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The window a popup menu of the app shows in: its layout draws its own background, and a tap
 * beside it closes it.
 */
public class ActionBarPopupWindow extends PopupWindow {

    public ActionBarPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }
}
