package org.welnovel.ui.components.ChatAttachView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager of grids: the items of its GVPAdapter are laid out pageSize to a page, in rows of
 * numColumns.
 */
public class GridViewPager extends ViewPager {

    private int numColumns = 4;
    private int pageSize = 8;
    private GVPAdapter<?> gvpAdapter;

    public GridViewPager(Context context) {
        this(context, null);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        refresh();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        refresh();
    }

    public void setGVPAdapter(GVPAdapter<?> adapter) {
        gvpAdapter = adapter;
        adapter.pager = this;
        setAdapter(new PagesAdapter());
    }

    public GVPAdapter<?> getGVPAdapter() {
        return gvpAdapter;
    }

    void refresh() {
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return (gvpAdapter.getCount() + pageSize - 1) / pageSize;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            GridView grid = new GridView(container.getContext());
            grid.setNumColumns(numColumns);
            grid.setAdapter(new PageItems(page));
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt on every change, since their items shift with the list.
            return POSITION_NONE;
        }
    }

    private class PageItems extends BaseAdapter {
        private final int first;

        PageItems(int page) {
            first = page * pageSize;
        }

        @Override
        public int getCount() {
            return Math.max(0, Math.min(pageSize, gvpAdapter.getCount() - first));
        }

        @Override
        public Object getItem(int position) {
            return first + position;
        }

        @Override
        public long getItemId(int position) {
            return first + position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(gvpAdapter.layoutResId, parent, false);
            // bind may size the item with layout params of its own; the grid's (which tell it whether
            // to attach the item anew) stay, taking that size, or the item it measured first is never
            // attached and drops its taps
            ViewGroup.LayoutParams own = view.getLayoutParams();
            gvpAdapter.bindAt(view, first + position);
            if (own != null && own != view.getLayoutParams()) {
                own.width = view.getLayoutParams().width;
                own.height = view.getLayoutParams().height;
                view.setLayoutParams(own);
            }
            return view;
        }
    }
}
