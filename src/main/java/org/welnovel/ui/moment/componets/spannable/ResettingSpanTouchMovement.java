/*
 * Handles touches on span text without gravity correction or press timing. A down over a
 * ClickableSpan selects and tints it and returns true at once. A down anywhere else returns false,
 * and neither kind of down reaches Touch.onTouchEvent. On up, the first span found on the last
 * down is clicked, the tint is removed, the selection is cleared, and the widget's background is
 * set to the transparent colour resource. Other actions except move remove the tint and reset the
 * background as well.
 */
package org.welnovel.ui.moment.componets.spannable;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.R;

public class ResettingSpanTouchMovement extends BaseMovementMethod {
    public final String className = ResettingSpanTouchMovement.class.getSimpleName();
    private BackgroundColorSpan highlightSpan;
    /**
     * Spans found on the last down, which the up branch reads.
     */
    private ClickableSpan[] clickableSpans;
    private boolean passToTv = true;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            clickableSpans = buffer.getSpans(off, off, ClickableSpan.class);

            // This class has no end-of-text check, so a touch past the last character still hits a
            // span that ends the text.
            if (clickableSpans.length > 0) {
                // we set passToTv attribute to false
                // this means we'll handle the touch events was Textview not movementMethod
                this.passToTv = false;

                // set the selection from position of the clickable span
                Selection.setSelection(buffer, buffer.getSpanStart(clickableSpans[0]),
                        buffer.getSpanEnd(clickableSpans[0]));

                // highlight the clickable span
                // when the user released his finger we'll remove this span
                highlightSpan = new BackgroundColorSpan(clickableSpanBgColor);
                buffer.setSpan(highlightSpan, buffer.getSpanStart(clickableSpans[0]),
                        buffer.getSpanEnd(clickableSpans[0]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Down returns here in both branches, so Touch.onTouchEvent only ever sees later
                // events.
                return true;
            } else {
                this.passToTv = true;
                return false;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // onClick runs however long the press lasted, and wherever the finger was lifted. The
            // tint is removed only inside this branch.
            if (clickableSpans.length > 0) {
                clickableSpans[0].onClick(widget);
                if (highlightSpan != null) {
                    buffer.removeSpan(highlightSpan);
                }
            }
            Selection.removeSelection(buffer);
            // The background is set from a resource id on every up, replacing whatever background
            // the widget had before.
            widget.setBackgroundResource(transparentColor);
        } else if (action == MotionEvent.ACTION_MOVE) {
            /* no - op */
        } else {
            if (highlightSpan != null) {
                buffer.removeSpan(highlightSpan);
            }
            // Cancel and other actions reset the background just as up does, but they leave the
            // selection in place.
            widget.setBackgroundResource(transparentColor);
        }
        return Touch.onTouchEvent(widget, buffer, event);
    }

    private void setPassToTv(boolean passToTv) {
        this.passToTv = passToTv;
    }

    /**
     * False after a down over a span and true after any other down.
     */
    public boolean getPassToTv() {
        return passToTv;
    }

    private static final int defaultSpanBgColor = 0xFFCCCCCC;
    /**
     * A resource id; it is resolved to a colour in the constructors and passed as an id to
     * setBackgroundResource.
     */
    private static final int transparentColor = R.color.transparent;
    private int clickableSpanBgColor;
    private int textViewBgColor;


    /**
     * The default highlight is opaque grey, and this constructor reads
     * ApplicationLoader.applicationContext.
     */
    public ResettingSpanTouchMovement() {
        textViewBgColor = ApplicationLoader.applicationContext.getResources().getColor(transparentColor);
        clickableSpanBgColor = defaultSpanBgColor;
    }

    public ResettingSpanTouchMovement(int clickableSpanBgClor) {
        this.clickableSpanBgColor = clickableSpanBgClor;
        this.textViewBgColor = ApplicationLoader.applicationContext.getResources().getColor(transparentColor);
    }

    public ResettingSpanTouchMovement(int clickableSpanBgClor, int textViewBgColor) {
        this.textViewBgColor = textViewBgColor;
        this.clickableSpanBgColor = clickableSpanBgClor;
    }
}
