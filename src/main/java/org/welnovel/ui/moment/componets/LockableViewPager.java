/*
 * A ViewPager whose page swiping can be switched off; while locked it neither intercepts nor
 * handles touches, so they stay with the child views.
 */
package org.welnovel.ui.moment.componets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class LockableViewPager extends ViewPager {

	private boolean swipeLocked = false;

	public LockableViewPager(Context context) {
		super(context);
	}

	public LockableViewPager(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public boolean isSwipeLocked() {
		return swipeLocked;
	}

	public void setSwipeLocked(boolean swipeLocked) {
		this.swipeLocked = swipeLocked;
	}

	public void toggleSwipeLocked() {
		this.swipeLocked = !this.swipeLocked;
	}

	@Override public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!swipeLocked) {
			// An IllegalArgumentException from the pager's own intercept handling is logged and
			// treated as not intercepting, instead of propagating.
			try {
				return super.onInterceptTouchEvent(event);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override public boolean onTouchEvent(MotionEvent event) {
		return (!swipeLocked) && super.onTouchEvent(event);
	}
}
