/*
 * Turns an EmptyLogInfo into Gson JSON and queues it with LogStatisticManager.addJsonLog, adding
 * the suffix |log_key|11.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.EmptyLogInfo
import org.welnovel.logstatistic.LogParse
import org.welnovel.logstatistic.LogStatisticManager

/**
  * key == 11 上报空日志，只需包含标识头
 */
class Key11LogHandler :BaseLogHandler(),LogParse<EmptyLogInfo>{
    /**
     * Returns false and queues nothing for any other type; on a match the queued line is the JSON
     * text followed by |log_key|11.
     */
    override fun add(obj: Any):Boolean {
        return if (obj is EmptyLogInfo){
            LogStatisticManager.addJsonLog("${parse(obj)}|log_key|11")
            true

        }else{
            false
        }
    }

    override fun parse(t: EmptyLogInfo): String {
        return Gson().toJson(
                t
        )
    }
}
