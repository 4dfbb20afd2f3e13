/*
 * Declares one reset hook that takes no arguments and returns nothing.
 */
package org.welnovel.ui.moment.componets.fresh;

public interface ResetCallback {
    /**
     * Reset
     */
    void reset();
}
