package org.welnovel.ui.miniProgram.widget.pullextend;

/**
 * 接口
 *
 * @ClassName IExtendLayout
 */
public interface IExtendLayout {
    /**
     * 状态
     */
    enum State {
        /**
         * 刚开始的状态
         */
        NONE,
        /**
         * 重置的状态
         */
        RESET,
        /**
         * 没有滑动到footView状态
         */
        beyondListHeight,
        /**
         * 开始展示footView的状态
         */
        startShowList,
        /**
         * footView处于持续显示状态
         */
        arrivedListHeight,
    }


    /**
     * 内容的大小
     */
    int getContentSize();

    /**
     * 当前状态
     */
    State getState();

    /**
     * 设置状态
     */
    void setState(State state);

    /**
     * 关闭时调用
     */
    void onClosed();

    /**
     * 打开时调用
     */
    void onOpened();

    /**
     * 拉动时调用
     *
     * @param offset 拉动距离
     */
    void onPull(int offset);


}
