/*
 * Turns a MiniClickInfo into Gson JSON and queues it with LogStatisticManager.addJsonLog, adding
 * the suffix |log_key|14.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogParse
import org.welnovel.logstatistic.LogStatisticManager
import org.welnovel.logstatistic.MiniClickInfo

/**
 * key == 14 上报迷你小程序点击量
 */
class Key14LogHandler :BaseLogHandler(),LogParse<MiniClickInfo>{
    /**
     * Returns false and queues nothing for any other type; on a match the queued line is the JSON
     * text followed by |log_key|14.
     */
    override fun add(obj: Any):Boolean {
        return if (obj is MiniClickInfo){
            LogStatisticManager.addJsonLog("${parse(obj)}|log_key|14")
            true

        }else{
            false
        }
    }

    override fun parse(t: MiniClickInfo): String {
        return Gson().toJson(
                t
        )
    }
}
