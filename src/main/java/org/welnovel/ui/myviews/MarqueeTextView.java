/*
 * Scrolls overlong single-line text from its start until its end is visible, one time, then snaps
 * back to the start and ellipsizes. startMarquee builds a ValueAnimator whose integer values feed
 * scrollTo. When the animation ends it calls stopMarquee, which cancels any running animation,
 * resets the scroll and sets the stopped flag. Once that flag is set, later startMarquee calls
 * return at once.
 */
package org.welnovel.ui.myviews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;

public class MarqueeTextView extends TextView {
    private boolean stopped ;
    private ValueAnimator scrollAnimator;

    public MarqueeTextView(Context context) {
        super(context);
    }

    private void applyAnimatedScroll(ValueAnimator animation) {
        final int x = (Integer) animation.getAnimatedValue();

        scrollTo(x, 0);
    }

    public void startMarquee() {
        if (stopped)
            return;
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            return;
        }
        float textWidth = getPaint().measureText(getText(), 0, getText().length());
        // This compares against the measured width, so the result depends on layout having run;
        // text that fits is left unscrolled.
        if (textWidth <= getMeasuredWidth()) {
            return;
        }
        int distance = (int) Math.ceil(textWidth - getMeasuredWidth());
        scrollAnimator = ValueAnimator.ofInt(0, distance);
        // The duration is 20 ms per dp scrolled, so a 150 dp overflow runs for 3000 ms.
        scrollAnimator.setDuration(AndroidUtilities.pxToDp(distance) * 20);
        scrollAnimator.addUpdateListener(animation -> applyAnimatedScroll(animation));
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                stopMarquee();
            }
        });
        setHorizontallyScrolling(true);
        scrollAnimator.start();
    }

    public void stopMarquee() {
        if (stopped)
            return;
        stopped = true;
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
        // Resetting to 0 lets the ellipsized text show from its first character.
        scrollTo(0, 0);
        setHorizontallyScrolling(false);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
