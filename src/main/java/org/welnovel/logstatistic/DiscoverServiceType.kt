/*
 * Integer codes 1 through 9 identifying discovery-screen features for log statistics; each value
 * is distinct.
 */
package org.welnovel.logstatistic

/**
 * The constants live in a companion object, so they are read as DiscoverServiceType.MOMENT without
 * creating an instance.
 */
class DiscoverServiceType{
    companion object{
        /**
         * 朋友圈
         */
        const val MOMENT=1
        /**
         * 扫一扫
         */
        const val SCAN=2
        /**
         * 附近
         */
        const val NEAR_BY=3
        /**
         * 生人社聊
         */
        const val ROBOT=4
        /**
         * 贴图商城
         */
        const val STICK_SHOP=5
        /**
         * 小程序
         */
        const val MINI_PROGRAM=6
        /**
         * 数字钱包
         */
        const val DIGIT_WALLET=7
        /**
         * 区块查询
         */
        const val WALLET:Int=8
        /**
         * 敲一敲
         */
        const val KNOCK=9
    }
}
