package org.welnovel.ui.moment.componets.fresh;

/**
 * Listener that will be called when a RefreshLayout go to refreshing.
 */
public interface OnRefreshListener {

    void onRefresh();
}
