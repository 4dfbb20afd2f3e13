/*
 * Shows one page per CallLogView from the list it is given. The adapter adds and removes those
 * same view objects instead of creating new ones. dataChanged refreshes each page and then tells
 * the adapter.
 */
package org.welnovel.ui.CallLog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * The pager of the call log screen: one page per CallLogView (all calls, missed calls).
 */
public class ListViewPager extends ViewPager {

    public ListViewPager(Context context) {
        this(context, null);
    }

    public ListViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list given to setCallLogViewList is stored here so dataChanged can reach the same pages.
     */
    private List<CallLogView> callLogViews;

    public void setCallLogViewList(final List<CallLogView> views) {
        callLogViews = views;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = views.get(position);
                // A View can have only one parent, so a page still attached elsewhere is detached
                // first; addView would throw otherwise.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Pages are identified by the view object itself, since instantiateItem returns
                // the view.
                return view == object;
            }
        });
    }

    /** Redraws every page's list after calls were added or deleted. */
    public void dataChanged() {
        // Nothing happens before setCallLogViewList has been called.
        if (callLogViews == null) {
            return;
        }
        for (CallLogView view : callLogViews) {
            // Every page's onResume runs before the adapter is notified.
            view.onResume();
        }
        getAdapter().notifyDataSetChanged();
    }
}
