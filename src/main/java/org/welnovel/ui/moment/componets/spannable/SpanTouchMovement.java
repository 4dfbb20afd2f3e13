/*
 * Decides, for each touch on a TextView, whether it landed on a ClickableSpan or on plain text. A
 * down finds the character under the finger, and if a span covers it, selects and tints that span.
 * The up event clicks the span only if the press lasted under 300 ms, then removes the tint and
 * clears the selection. The hit spans, offset and press time are saved on down in fields that up
 * reads, so events must come in gesture order. Each event ends in Touch.onTouchEvent, which
 * handles scrolling.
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

/**
 * TextView中点击span时区分文本点击
 */
public class SpanTouchMovement extends BaseMovementMethod {

        public final String className = SpanTouchMovement.class.getSimpleName();
        private BackgroundColorSpan highlightSpan;
        private ClickableSpan[] clickableSpans;
        /**
         * Set on each down to false when a span was hit and to true otherwise.
         */
        private boolean passToTv = true;
        private int touchOffset;
        /**
         * Wall-clock milliseconds of the last down; the up branch compares the current time
         * against it to limit clicks to quick taps.
         */
        private long pressTime;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_DOWN) {
                pressTime = System.currentTimeMillis();
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Subtracting padding and adding scroll maps view coordinates to layout
                // coordinates. For example, x 50 with 10 px padding and a scroll of 30 gives 70.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                // Any x beyond the line's end maps to the line's end offset, which on the last
                // line equals the text length.
                int off = layout.getOffsetForHorizontal(line, x);
                this.touchOffset = off;

                clickableSpans = buffer.getSpans(off, off, ClickableSpan.class);

                // A touch past the last character yields the text length, where a span ending the
                // text would still be found. Such touches are therefore not counted as span hits.
                if (clickableSpans.length > 0 && touchOffset != widget.getText().toString().length()) {
                    // we set passToTv attribute to false
                    // this means we'll handle the touch events was Textview not movementMethod
                    this.passToTv = false;

                    // set the selection from position of the clickable span
                    Selection.setSelection(buffer, buffer.getSpanStart(clickableSpans[0]),
                            buffer.getSpanEnd(clickableSpans[0]));

                    // highlight the clickable span
                    // when the user released his finger we'll remove this span
                    highlightSpan = new BackgroundColorSpan(clickableSpanBgColor);
                    // This tint span's reference is kept so that up and cancel remove only this
                    // span.
                    buffer.setSpan(highlightSpan, buffer.getSpanStart(clickableSpans[0]),
                            buffer.getSpanEnd(clickableSpans[0]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    this.passToTv = true;
                }
            } else if (action == MotionEvent.ACTION_UP) {
                // Example: a down at 2000 ms over a span and an up at 2290 ms clicks it; an up at
                // 2300 ms does not, because the difference must be under 300.
                if (clickableSpans.length > 0 && touchOffset != widget.getText().toString().length() &&
                        System.currentTimeMillis() - pressTime < 300) {
                    clickableSpans[0].onClick(widget);
                }
                if (highlightSpan != null) {
                    buffer.removeSpan(highlightSpan);
                }
                Selection.removeSelection(buffer);

            } else if (action == MotionEvent.ACTION_MOVE) {
            /* no - op */
            } else {
                // Cancel and similar actions remove only the tint; the selection set on down
                // stays.
                if (highlightSpan != null) {
                    buffer.removeSpan(highlightSpan);
                }
            }
            // The return value comes from Touch, not from whether a click happened.
            return Touch.onTouchEvent(widget, buffer, event);
        }

    private void setPassToTv(boolean passToTv) {
        this.passToTv = passToTv;
    }



    /**
     * Reports whether the last down missed every span.
     */
    public boolean getPassToTv() {
        return passToTv;
    }

    private static final int defaultSpanBgColor = 0xFFCCCCCC;
    /**
     * A colour resource id, not a colour value.
     */
    private static final int transparentColor = R.color.transparent;
    private int clickableSpanBgColor;
    private int textViewBgColor;


    public SpanTouchMovement() {
        // This constructor and the one-argument one dereference ApplicationLoader.applicationContext, so it must be
        // set before construction.
        textViewBgColor = ApplicationLoader.applicationContext.getResources().getColor(transparentColor);
        clickableSpanBgColor = defaultSpanBgColor;
    }


    public SpanTouchMovement(int clickableSpanBgClor) {
        this.clickableSpanBgColor = clickableSpanBgClor;
        this.textViewBgColor = ApplicationLoader.applicationContext.getResources().getColor(transparentColor);
    }

    /**
     * Takes both colours directly, so it does not touch the application context.
     */
    public SpanTouchMovement(int clickableSpanBgClor, int textViewBgColor) {
        this.textViewBgColor = textViewBgColor;
        this.clickableSpanBgColor = clickableSpanBgClor;
    }
}
