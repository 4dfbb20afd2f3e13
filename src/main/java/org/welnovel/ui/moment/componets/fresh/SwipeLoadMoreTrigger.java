/*
 * Trigger interface whose single onLoadMore() method takes no arguments and returns nothing.
 */
package org.welnovel.ui.moment.componets.fresh;

public interface SwipeLoadMoreTrigger {

    public void onLoadMore();

}
