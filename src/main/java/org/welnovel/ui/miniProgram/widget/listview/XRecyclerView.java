package org.welnovel.ui.miniProgram.widget.listview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose data comes page by page: it keeps whether the last page load failed and whether
 * more pages remain.
 */
public class XRecyclerView extends RecyclerView {
    private boolean noMore;
    private boolean loadFailed;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A new query: pages may come again. */
    public void reSetLoadingMore() {
        noMore = false;
        loadFailed = false;
    }

    public void loadMoreComplete() {
        loadFailed = false;
    }

    public void noMoreLoading() {
        noMore = true;
    }

    public void loadDataFailure() {
        loadFailed = true;
    }
}
