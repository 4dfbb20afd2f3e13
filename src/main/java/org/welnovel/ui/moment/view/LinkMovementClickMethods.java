/*
 * Sends taps on clickable spans in a TextView to a PressedLinkDelegate instead of letting the span
 * handle them. onTouchEvent maps a down or up touch to a character offset and looks up the
 * ClickableSpans at that offset. On release it passes the first span to the delegate. Touches that
 * miss a link clear the selection and go on to LinkMovementMethod.
 */
package org.welnovel.ui.moment.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import org.welnovel.ui.moment.PressedLinkDelegate;

public class LinkMovementClickMethods extends LinkMovementMethod {
private PressedLinkDelegate linkDelegate;


public LinkMovementClickMethods(PressedLinkDelegate linkDelegate) {
	super();
	this.linkDelegate = linkDelegate;
}

// override the method while we need to listener the click event
@Override
public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
	int action = event.getAction();

	if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
		int x = (int) event.getX();
		int y = (int) event.getY();

		// Touch coordinates become layout coordinates by removing padding and adding scroll. For
		// example, x=50 with paddingLeft 10 and scrollX 0 gives 40.
		x -= widget.getTotalPaddingLeft();
		y -= widget.getTotalPaddingTop();

		x += widget.getScrollX();
		y += widget.getScrollY();

		Layout layout = widget.getLayout();
		int line = layout.getLineForVertical(y);
		int off = layout.getOffsetForHorizontal(line, x);

		CharacterStyle[] links = buffer.getSpans(off, off, ClickableSpan.class);

		if (links.length != 0) {
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					break;
				case MotionEvent.ACTION_UP:
					if (linkDelegate != null) {
						linkDelegate.getPressedLink(links[0]);
					}
					break;
			}
			// Returning true consumes the event, so LinkMovementMethod never runs the span's own
			// onClick. A down on a link is consumed with no action.
			return true;
		} else {
			Selection.removeSelection(buffer);
		}
		// Touches off a link still reach the parent method, but false is returned whatever it
		// reports.
		super.onTouchEvent(widget, buffer, event);
		return false;
	}
	return super.onTouchEvent(widget, buffer, event);
}

/**
 * Each call returns a new instance bound to the given delegate.
 */
public static LinkMovementClickMethods getInstance(PressedLinkDelegate linkDelegate) {
	return new LinkMovementClickMethods(linkDelegate);
}
}
