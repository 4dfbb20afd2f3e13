/*
 * A FrameLayout header that meets both ResettableView and RefreshCallbacks with empty bodies.
 * Move, prepare, hold, release, complete and reset calls therefore change nothing about it.
 */
package org.welnovel.ui.moment.componets.fresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RefreshHeaderView2 extends FrameLayout implements ResettableView, RefreshCallbacks {

	public RefreshHeaderView2(Context context) {
		this(context, null);
	}

	public RefreshHeaderView2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Both shorter constructors end up here, passing null attrs and a zero default style.
	 */
	public RefreshHeaderView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onHold() {
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void reset() {

	}

	@Override
	public void onMove(int yScrolled, boolean isComplete, boolean automatic) {

	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onRelease() {
	}
}
