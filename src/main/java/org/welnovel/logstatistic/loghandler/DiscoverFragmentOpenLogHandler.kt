/*
 * Chain handler for LogDiscoverFragmentOpen objects: each one is written as Gson JSON followed by
 * "|log_key|6" through LogStatistic.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogDiscoverFragmentOpen
import org.welnovel.logstatistic.LogParse
import org.welnovel.logstatistic.LogStatistic

/**
 * 打开发现页日志处理
 */
class DiscoverFragmentOpenLogHandler : BaseLogHandler(), LogParse<LogDiscoverFragmentOpen> {

    /**
     * Only a matching type is claimed; a false result lets BaseLogHandler forward the object.
     */
    override fun add(obj: Any): Boolean {
        if (obj is LogDiscoverFragmentOpen) {
            LogStatistic.writeToFile(
                "${this.parse(obj)}|log_key|6"
            )
            return true
        }
        return false
    }

    override fun parse(t: LogDiscoverFragmentOpen): String = Gson().toJson(t)
}
