package org.welnovel.ui.moment.componets.fresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Footer counterpart of the header: onRefresh from SwipeRefreshTrigger and every refresh callback are empty,
 * so it reacts to no refresh events.
 */
public class RefreshFooterView extends FrameLayout implements SwipeRefreshTrigger, RefreshCallbacks {

	public RefreshFooterView(Context context) {
		this(context, null);
	}

	public RefreshFooterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RefreshFooterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onRelease() {
	}

	@Override
	public void onHold() {
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onMove(int yScrolled, boolean isComplete, boolean automatic) {

	}

	@Override
	public void onPrepare() {
	}
}
