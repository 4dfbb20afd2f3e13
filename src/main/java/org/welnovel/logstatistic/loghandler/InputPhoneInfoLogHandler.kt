/*
 * Chain handler for LogInputPhoneInfo objects: it writes their Gson JSON followed by "|log_key|5"
 * through LogStatistic.writeToFile.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogInputPhoneInfo
import org.welnovel.logstatistic.LogParse
import org.welnovel.logstatistic.LogStatistic

/**
 * 输入手机号登陆日志处理
 */
class InputPhoneInfoLogHandler : BaseLogHandler(), LogParse<LogInputPhoneInfo> {

    /**
     * Claims only this type; false hands any other object to the next handler, if one is set.
     */
    override fun add(obj: Any): Boolean {
        if (obj is LogInputPhoneInfo) {
            LogStatistic.writeToFile(
                "${
                    this.parse(
                        obj
                    )
                }|log_key|5"
            )
            return true
        }
        return false
    }

    override fun parse(t: LogInputPhoneInfo): String = Gson().toJson(t)
}
