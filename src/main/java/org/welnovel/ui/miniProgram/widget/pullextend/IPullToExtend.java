package org.welnovel.ui.miniProgram.widget.pullextend;

/**
 * 接口
 *
 * @ClassName IPullToExtend
 */
public interface IPullToExtend {

    /**
     * extendView的外观操控接口.
     *
     * @return ExtendLayout
     */
    ExtendLayout getHeaderExtendLayout();

    /**
     * extend是否可拉动.
     */
    boolean isPullRefreshEnabled();

    /**
     * 设置extend是否可拉动
     */
    void setPullRefreshEnabled(boolean pullRefreshEnabled);

    /**
     * 是否支持滑动到底部自动加载.
     */
    boolean isPullLoadEnabled();


    /**
     * 设置是否支持滑动到底部自动加载.
     */
    void setPullLoadEnabled(boolean pullLoadEnabled);


}
