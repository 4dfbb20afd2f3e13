/*
 * Chain handler for LogTerminalInfo objects: it writes their Gson JSON followed by "|log_key|1"
 * through LogStatistic.writeToFile.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogParse
import org.welnovel.logstatistic.LogStatistic
import org.welnovel.logstatistic.LogTerminalInfo

/**
 * 終端信息日志处理
 */
class TerminalInfoLogHandler : BaseLogHandler(), LogParse<LogTerminalInfo> {

    /**
     * Returning true stops the chain here; a non-matching object returns false and goes to the
     * next handler.
     */
    override fun add(obj: Any): Boolean {
        if (obj is LogTerminalInfo) {
            LogStatistic.writeToFile(
                "${
                    this.parse(
                        obj
                    )
                }|log_key|1"
            )
            return true
        }
        return false
    }

    override fun parse(t: LogTerminalInfo): String = Gson().toJson(t)
}
