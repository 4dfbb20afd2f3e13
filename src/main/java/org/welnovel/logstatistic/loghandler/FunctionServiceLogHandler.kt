/*
 * Chain handler for LogFunctionServiceInfo objects: it writes their Gson JSON followed by
 * "|log_key|8" through LogStatistic.writeToFile.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogFunctionServiceInfo
import org.welnovel.logstatistic.LogParse
import org.welnovel.logstatistic.LogStatistic

/**
 * 打开功能服务日志处理
 */
class FunctionServiceLogHandler : BaseLogHandler(), LogParse<LogFunctionServiceInfo> {

    /**
     * A matching object is written and claimed with true; anything else returns false and moves
     * down the chain.
     */
    override fun add(obj: Any): Boolean {
        if (obj is LogFunctionServiceInfo) {
            LogStatistic.writeToFile(
                "${
                    this.parse(
                        obj
                    )
                }|log_key|8"
            )
            return true
        }
        return false
    }

    override fun parse(t: LogFunctionServiceInfo): String = Gson().toJson(t)
}
