package org.welnovel.ui.ActionBar;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Tells a single tap from a double tap on a view, such as an action bar whose double tap
 * scrolls the screen's list back to the top. The first tap is reported at once as a single
 * tap; a second one within the double-tap time is reported as a double tap.
 */
public abstract class MultiClickListener implements View.OnClickListener {

    private long lastClickTime;

    public abstract void onSingleClick();

    public abstract void onDoubleClick();

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime != 0 && now - lastClickTime <= ViewConfiguration.getDoubleTapTimeout()) {
            lastClickTime = 0;
            onDoubleClick();
        } else {
            lastClickTime = now;
            onSingleClick();
        }
    }
}
