/*
 * Chain handler that claims LogErrorInfo objects and writes their Gson JSON, tagged with log key
 * 2, through LogStatistic.writeToFile.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogErrorInfo
import org.welnovel.logstatistic.LogParse
import org.welnovel.logstatistic.LogStatistic

/**
 * 异常信息日志处理
 */
class ErrorInfoLogHandler : BaseLogHandler(), LogParse<LogErrorInfo> {

    /**
     * True marks the object as handled; any other type returns false so the next handler is tried.
     */
    override fun add(obj: Any): Boolean {
        if (obj is LogErrorInfo) {
            LogStatistic.writeToFile(
                "${
                    this.parse(
                        obj
                    )
                }|log_key|2"
            )
            return true
        }
        return false
    }

    override fun parse(t: LogErrorInfo): String = Gson().toJson(t)
}
