/*
 * Turns touches on a TextView into clicks on its ClickableSpans, correcting the touch position for
 * horizontally centred text before finding the character under the finger. A down event over a
 * span selects it and tints it with a background span. The up event removes that tint, clears the
 * selection, and calls the span's onClick only for a press shorter than 300 ms. The spans, offset
 * and press time found on down are kept in fields that the later up reads, so one instance follows
 * one gesture at a time. Every event is then handed to Touch.onTouchEvent.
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
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.R;

public class GravitySpanTouchMovement extends BaseMovementMethod {

        public final String className = GravitySpanTouchMovement.class.getSimpleName();
        private BackgroundColorSpan highlightSpan;
        /**
         * Spans found under the finger on the last down. Later events read them but never change
         * them, and the field stays null until the first down, which the up branch checks for.
         */
        private ClickableSpan[] clickableSpans;
        private boolean passToTv = true;
        /**
         * Character offset from the last down, compared with the text length to skip touches past
         * the end of the text.
         */
        private int touchOffset;
        /**
         * Wall-clock milliseconds of the last down, used on up to tell a tap from a long press.
         */
        private long pressTime;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_DOWN) {
                pressTime = System.currentTimeMillis();
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates into layout coordinates: padding is subtracted, then
                // scroll is added. For example, a touch at x 120 with 20 px left padding and no
                // scroll becomes 100.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                // Only the horizontal gravity bits are tested, so only text centred horizontally
                // is shifted.
                if ((widget.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
                    float lineWidth = layout.getLineWidth(line);
                    // Half the unused width on either side of a centred line. With a 400 px layout
                    // and a 200 px line, gap is 100, so a layout x of 150 becomes 50 inside the
                    // line's text.
                    float gap = (layout.getWidth() - lineWidth) / 2;
                    x = (int) (x - gap);
                }

                // The character offset closest to x on that line; any x past the line's end gives
                // the line's end offset.
                int off = layout.getOffsetForHorizontal(line, x);
                this.touchOffset = off;

                // An empty query range returns every span that covers off, including one that ends
                // exactly at off.
                clickableSpans = buffer.getSpans(off, off, ClickableSpan.class);

                // A touch right of the last character gives the text length as its offset, and a
                // span that ends the text would match there, so that case is treated as no hit.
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
                    // The tint is a separate span over the same range. Its reference is kept so
                    // that up and other actions can remove exactly this span.
                    buffer.setSpan(highlightSpan, buffer.getSpanStart(clickableSpans[0]),
                            buffer.getSpanEnd(clickableSpans[0]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    this.passToTv = true;
                }
            } else if (action == MotionEvent.ACTION_UP) {
                // The click needs a span hit on down, an offset that is not the end of the text,
                // and a short press. A down at 1000 ms and an up at 1250 ms clicks; an up at 1400
                // ms does not, though the tint is still removed.
                if (clickableSpans!=null && clickableSpans.length > 0 && touchOffset != widget.getText().toString().length() &&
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
                // Actions other than down, up and move, such as cancel, only remove the tint and
                // leave the selection in place.
                if (highlightSpan != null) {
                    buffer.removeSpan(highlightSpan);
                }
            }
            // The returned value comes from Touch's scroll handling, not from whether a span was
            // clicked.
            return Touch.onTouchEvent(widget, buffer, event);
        }

    private void setPassToTv(boolean passToTv) {
        this.passToTv = passToTv;
    }



    /**
     * False after a down that hit a span and true after any other down; other events leave it
     * unchanged.
     */
    public boolean getPassToTv() {
        return passToTv;
    }

    private static final int defaultSpanBgColor = 0xFFCCCCCC;
    /**
     * A colour resource id, not a colour value; the constructors resolve it through the
     * application resources.
     */
    private static final int transparentColor = R.color.transparent;
    private int clickableSpanBgColor;
    private int textViewBgColor;


    /**
     * The default highlight is the opaque grey above. This constructor and the one-argument one
     * need ApplicationLoader.applicationContext to be set.
     */
    public GravitySpanTouchMovement() {
        textViewBgColor = ApplicationLoader.applicationContext.getResources().getColor(transparentColor);
        clickableSpanBgColor = defaultSpanBgColor;
    }


    public GravitySpanTouchMovement(int clickableSpanBgClor) {
        this.clickableSpanBgColor = clickableSpanBgClor;
        this.textViewBgColor = ApplicationLoader.applicationContext.getResources().getColor(transparentColor);
    }

    public GravitySpanTouchMovement(int clickableSpanBgClor, int textViewBgColor) {
        this.textViewBgColor = textViewBgColor;
        this.clickableSpanBgColor = clickableSpanBgClor;
    }
}
