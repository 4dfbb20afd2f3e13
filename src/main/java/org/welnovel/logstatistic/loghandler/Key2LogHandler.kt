/*
 * Turns a LogErrorInfo into Gson JSON and queues it with LogStatisticManager.addJsonLog, adding
 * the suffix |log_key|2.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogErrorInfo
import org.welnovel.logstatistic.LogParse
import org.welnovel.logstatistic.LogStatisticManager

/**
 * key == 2 上报错误事件
 */
class Key2LogHandler :BaseLogHandler(),LogParse<LogErrorInfo>{
    /**
     * Returns false and queues nothing for any other type; on a match the queued line is the JSON
     * text followed by |log_key|2.
     */
    override fun add(obj: Any):Boolean {
        return if (obj is LogErrorInfo){
            LogStatisticManager.addJsonLog("${parse(obj)}|log_key|2")
            true

        }else{
            false
        }
    }

    override fun parse(t: LogErrorInfo): String {
        return Gson().toJson(
                t
        )
    }
}
