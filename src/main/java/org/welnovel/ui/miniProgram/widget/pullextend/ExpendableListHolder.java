/*
 * Contract for a container that shows an expandable list: it tracks expanded and showing flags and
 * the animation state, and exposes its ExpendPoint view.
 */
package org.welnovel.ui.miniProgram.widget.pullextend;

public interface ExpendableListHolder {

    /**
     * 是否正在展示列表
     */
    public boolean isShowing();

    public void setExpanded(boolean isExpanded);

    /**
     * 设置是否正在显示列表
     */
    public void setShowing(boolean isShowing);

    /**
     * 获得扩展点
     */
    public ExpendPoint getExpendView();

    /**
     * 返回是否正在执行动画
     */
    public boolean isAnimating();
}
