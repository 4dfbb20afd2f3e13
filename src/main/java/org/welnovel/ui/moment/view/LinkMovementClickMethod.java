package org.welnovel.ui.moment.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod for moment texts: a link opens on a tap, while touches beside the links are
 * left to the text view, so its long press (copy) and the row's own clicks still work.
 */
public class LinkMovementClickMethod extends LinkMovementMethod {

    private static LinkMovementClickMethod instance;

    public static LinkMovementClickMethod getInstance() {
        if (instance == null) {
            instance = new LinkMovementClickMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        if (buffer.getSpans(offset, offset, ClickableSpan.class).length == 0) {
            Selection.removeSelection(buffer);
            return false;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
