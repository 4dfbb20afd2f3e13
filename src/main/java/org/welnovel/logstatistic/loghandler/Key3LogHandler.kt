/*
 * Turns a LogBootInfo into Gson JSON and queues it with LogStatisticManager.addJsonLog, adding the
 * suffix |log_key|3.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogBootInfo
import org.welnovel.logstatistic.LogParse
import org.welnovel.logstatistic.LogStatisticManager

/**
 * key == 3 上报启动日志
 */
class Key3LogHandler :BaseLogHandler(),LogParse<LogBootInfo>{
    /**
     * Returns false and queues nothing for any other type; on a match the queued line is the JSON
     * text followed by |log_key|3.
     */
    override fun add(obj: Any):Boolean {
        return if (obj is LogBootInfo){
            LogStatisticManager.addJsonLog("${parse(obj)}|log_key|3")
            true

        }else{
            false
        }
    }
    override fun parse(t: LogBootInfo): String {
        return Gson().toJson(
                t
        )
    }
}
