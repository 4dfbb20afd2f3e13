package org.welnovel.ui.miniProgram

/**
 * Module:小程序打开来源
 *
 */
class LaunchFrom  {
    /**
     * Sources are plain Int codes rather than an enum, numbered 1 to 19 with no gaps; give a new
     * source the next unused number.
     */
    companion object {
        /**
         * -1 lies outside the 1..19 source range, so it never matches a real source.
         */
        const val NO_NEED_RECORD = -1
        const val SEARCH = 1//搜索
        const val RECOMMEND_LIST = 2//小程序页面推荐列表
        const val DISCOVER_SEARCH = 3//发现页小程序搜索成功打开
        const val MOMENT = 4//朋友圈
        const val MOMENT_AD = 5//朋友圈广告/会话广告
        const val PEOPLE_NEARBY = 6//附近的人
        const val CHATS_PAGE_AD = 7//会话页广告打开
        const val ROBOT = 8//消息中的指令？bot？
        const val SHARE = 9//从分享消息卡片上打开
        const val FORWARD = 10//转发消息打开
        const val QR_CODE = 11//扫码、摇一摇
        const val MINI_PROGRAM = 12//从小程序打开
        const val WALLET = 13//钱包
        const val URL_STARTAPP_OR_WEBAPP = 14//从URL打开或startapp协议或h5
        const val FLOATING_WINDOW = 15//浮窗返回至小程序
        const val RECENTLY_USED_LIST = 16//发现页最近使用
        const val DISCOVER_RECOMMEND_LIST = 17//发现页推荐列表
        const val DISCOVER_RECENTLY_USED_LIST = 18//发现页发打开过的小程序
        const val APP_MARKET_H5 = 19//应用市场H5页面打开
    }
}
