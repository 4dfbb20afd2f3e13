/*
 * Chain handler that claims LogBootInfo objects, turns them into Gson JSON and writes that line
 * tagged with log key 3 through LogStatistic.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogBootInfo
import org.welnovel.logstatistic.LogParse
import org.welnovel.logstatistic.LogStatistic

/**
 * 开机信息日志处理
 */
class BootInfoLogHandler : BaseLogHandler(), LogParse<LogBootInfo> {

    /**
     * Returning true ends the chain; any other type gives false, so the object moves on.
     */
    override fun add(obj: Any): Boolean {
        if (obj is LogBootInfo) {
            LogStatistic.writeToFile(
                "${
                    this.parse(
                        obj
                    )
                }|log_key|3"
            )
            return true
        }
        return false
    }

    override fun parse(t: LogBootInfo): String = Gson().toJson(t)
}
