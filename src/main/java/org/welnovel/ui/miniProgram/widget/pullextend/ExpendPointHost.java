/*
 * Contract for a view that shows expand-point dots: it holds a dot count and an ExpendState, and
 * starts or stops its animation.
 */
package org.welnovel.ui.miniProgram.widget.pullextend;

public interface ExpendPointHost {

    enum ExpendState{
        NONE, RESET, beyondListHeight, startShowList, arrivedListHeight
    }
    public int getDotCount();
    public void setDotCount(int dotCount);
    public void setState(ExpendState state);
    public ExpendState getState();
    public void startAnimation();
    public void stopAnimation();
}
