package org.welnovel.ui.components.ChatAttachView;

import android.view.View;

import java.util.List;

/**
 * Items of a GridViewPager: each item is shown in a view inflated from the layout given here and
 * filled by bind. notifyDataSetChanged rebuilds the pager's pages from the list.
 */
public abstract class GVPAdapter<T> {

    final int layoutResId;
    private final List<T> data;
    GridViewPager pager;

    public GVPAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    public abstract void bind(View view, int position, T item);

    int getCount() {
        return data == null ? 0 : data.size();
    }

    void bindAt(View view, int position) {
        bind(view, position, data.get(position));
    }

    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.refresh();
        }
    }
}
