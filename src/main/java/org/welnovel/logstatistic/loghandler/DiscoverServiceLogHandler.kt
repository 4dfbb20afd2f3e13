/*
 * Chain handler for LogDiscoverServiceClick objects: each one is written as Gson JSON followed by
 * "|log_key|7" through LogStatistic.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogDiscoverServiceClick
import org.welnovel.logstatistic.LogParse
import org.welnovel.logstatistic.LogStatistic

/**
 * 发现页功能服务的点击日志处理
 */
class DiscoverServiceLogHandler : BaseLogHandler(), LogParse<LogDiscoverServiceClick> {

    override fun add(obj: Any): Boolean {
        if (obj is LogDiscoverServiceClick) {
            LogStatistic.writeToFile(
                "${this.parse(obj)}|log_key|7"
            )
            return true
        }
        return false
    }

    /**
     * A new Gson with default settings is built for every record parsed.
     */
    override fun parse(t: LogDiscoverServiceClick): String = Gson().toJson(t)
}
