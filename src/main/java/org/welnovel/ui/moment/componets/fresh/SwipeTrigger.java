/*
 * Five callbacks for the stages of a swipe; onMove receives offset y and two flags.
 */
package org.welnovel.ui.moment.componets.fresh;

public interface SwipeTrigger {

    public void onPrepare();

    public void onMove(int y, boolean isComplete, boolean automatic);

    public void onRelease();

    public void onComplete();

    public void onReset();

}
