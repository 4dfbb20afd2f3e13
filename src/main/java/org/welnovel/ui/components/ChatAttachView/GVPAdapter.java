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
    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;

    public GVPAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    public abstract void bind(View view, int position, T item);

    int getCount() {
        return data == null ? 0 : data.size();
    }

    /** A tap on an item's view, when set, is told with the item. */
    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    /** A long press on an item's view, when set, is told with the item. */
    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        onItemLongClickListener = listener;
    }

    void bindAt(View view, int position) {
        T item = data.get(position);
        if (onItemClickListener != null) {
            view.setOnClickListener(v -> onItemClickListener.onItemClick(v, position, item));
        }
        if (onItemLongClickListener != null) {
            view.setOnLongClickListener(v -> {
                onItemLongClickListener.onItemLongClick(v, position, item);
                return true;
            });
        }
        bind(view, position, item);
    }

    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.refresh();
        }
    }
}
