/*
 * Lays out a page of the fragment's action bar and other children. onMeasure measures the action
 * bar first, then gives each other child the full width and the height left below the bar, moving
 * it down by a top margin. drawChild draws the parent layout's header shadow right after the
 * action bar, at the bar's bottom edge.
 */
package org.welnovel.ui.ptactivities;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.components.SizeNotifierFrameLayout;

/**
 * The text-size preview's page: the fragment's action bar on top, its shadow drawn over what is
 * below, and the other children (the sample list) in the height left under it.
 */
public class ChangeMessageSizeLayout extends SizeNotifierFrameLayout {

    private final BaseFragment fragment;

    public ChangeMessageSizeLayout(Context context, BaseFragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the full sizes of the specs, whatever their mode.
        setMeasuredDimension(widthSize, heightSize);
        ActionBar actionBar = fragment.getActionBar();
        measureChildWithMargins(actionBar, widthMeasureSpec, 0, heightMeasureSpec, 0);
        // A hidden bar takes no room, so the other children start at the top.
        int actionBarHeight = actionBar.getVisibility() == VISIBLE ? actionBar.getMeasuredHeight() : 0;
        for (int a = 0; a < getChildCount(); a++) {
            View child = getChildAt(a);
            if (child == actionBar) {
                continue;
            }
            ((FrameLayout.LayoutParams) child.getLayoutParams()).topMargin = actionBarHeight;
            child.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(heightSize - actionBarHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        ActionBar actionBar = fragment.getActionBar();
        // Without a parent layout no shadow is drawn.
        if (child == actionBar && fragment.getParentLayout() != null) {
            fragment.getParentLayout().drawHeaderShadow(canvas, actionBar.getVisibility() == VISIBLE ? actionBar.getMeasuredHeight() : 0);
        }
        return result;
    }
}
