/*
 * Keys naming each kind of collected log entry: one string marker plus integer codes from 0 to 8.
 */
package org.welnovel.logstatistic

/**
 * KEY_FOR_LOG_KEY is a String wrapped in pipe characters, while every other key is an Int. Because
 * of this, the marker cannot be confused with a numeric code.
 */
class LogCollectKey{
    companion object{
        /**
         * key "log_key value"
         */
        const val KEY_FOR_LOG_KEY="|log_key|"

        /**红包页停留时间打点 **/
        const val KEY_RED_PACKET_STAY_TIMES=0

        /**
         * 终端信息
         */
        const val KEY_TERMINAL_INFO=1

        /**
         * 错误信息
         */
        const val KEY_ERROR_INFO=2

        /**
         * 冷启动
         */
        const val KEY_START_INFO=3

        /**
         * 下载信息
         */
        const val KEY_DOWNLOAD_INFO=4

        /**
         * 输入手机号码
         */
        const val KEY_INPUT_PHONE_INFO=5

        /**
         * 发现界面停留时间打点
         */
        const val KEY_DISCOVERY_INFO=6

        /**
         * 被点击的发现界面功能
         */
        const val KEY_DISCOVERY_SERVICE_INFO=7

        /**
         * 功能界面 功能类型
         */
        const val KEY_FUNCTION_SERVICE=8
    }
}
