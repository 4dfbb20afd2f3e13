/*
 * Wraps a RollingTextView in a frame so a count can be shown with rolling digits. setTextSize and
 * setTextColor pass straight through to it. setNumber sets the roll direction before handing over
 * the new text, so the direction follows the latest call.
 */
package org.welnovel.ui.moment.view;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.moment.componets.rollingtextview.RollingTextView;
import org.welnovel.ui.moment.componets.rollingtextview.strategy.Direction;
import org.welnovel.ui.moment.componets.rollingtextview.strategy.Strategy;

/**
 * A count whose digits roll to each new value, downwards when the count drops and upwards when it
 * grows.
 */
public class NumberTextView extends FrameLayout {

    private final RollingTextView rollingView;

    public NumberTextView(Context context) {
        super(context);
        rollingView = new RollingTextView(context);
        rollingView.setAnimationDuration(500L);
        // Digits 0 to 9 are the order the rolling view uses to move from one digit to another.
        rollingView.addCharOrder("0123456789");
        rollingView.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        addView(rollingView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    /** The size in sp. */
    public void setTextSize(float size) {
        rollingView.setTextSize(size);
    }

    public void setTextColor(int color) {
        rollingView.setTextColor(color);
    }

    public void setNumber(String number, boolean animate, boolean down) {
        // The strategy is replaced before setText, so the change that setText makes uses this
        // call's direction: true gives SCROLL_DOWN, false gives SCROLL_UP.
        rollingView.setCharStrategy(Strategy.CarryBitAnimation(down ? Direction.SCROLL_DOWN : Direction.SCROLL_UP));
        rollingView.setText(number, animate);
    }
}
