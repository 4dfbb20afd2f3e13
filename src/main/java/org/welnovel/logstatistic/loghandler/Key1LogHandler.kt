/*
 * Turns a LogTerminalInfo into Gson JSON and queues it with LogStatisticManager.addJsonLog, adding
 * the suffix |log_key|1.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogParse
import org.welnovel.logstatistic.LogStatisticManager
import org.welnovel.logstatistic.LogTerminalInfo

/**
 * key == 1 上报终端信息
 */
class Key1LogHandler :BaseLogHandler(),LogParse<LogTerminalInfo>{
    /**
     * Returns false and queues nothing for any other type; on a match the queued line is the JSON
     * text followed by |log_key|1.
     */
    override fun add(obj: Any):Boolean {
        return if (obj is LogTerminalInfo){
            LogStatisticManager.addJsonLog("${parse(obj)}|log_key|1")
            true

        }else{
            false
        }
    }

    override fun parse(t: LogTerminalInfo): String {
        return Gson().toJson(
                t
        )
    }
}
