/*
 * Callback interface with a single no-argument method, onLoadMore(), that returns nothing.
 */
package org.welnovel.ui.moment.componets.fresh;

public interface OnLoadMoreListener {


    public void onLoadMore();

}
