/*
 * Trigger interface whose single onRefresh() method takes no arguments and returns nothing.
 */
package org.welnovel.ui.moment.componets.fresh;

public interface SwipeRefreshTrigger {

    public void onRefresh();


}
