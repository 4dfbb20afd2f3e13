/*
 * Turns a LogDiscoverServiceClick into Gson JSON and queues it with
 * LogStatisticManager.addJsonLog, adding the suffix |log_key|7.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogDiscoverServiceClick
import org.welnovel.logstatistic.LogParse
import org.welnovel.logstatistic.LogStatisticManager

/**
 * key == 7 上报发现服务的点击量
 */
class Key7LogHandler :BaseLogHandler(),LogParse<LogDiscoverServiceClick>{
    /**
     * Returns false and queues nothing unless obj is a LogDiscoverServiceClick; on a match the
     * queued line is the JSON text followed by |log_key|7.
     */
    override fun add(obj: Any):Boolean {
        return if (obj is LogDiscoverServiceClick){
            LogStatisticManager.addJsonLog("${parse(obj)}|log_key|7")
            true

        }else{
            false
        }
    }

    override fun parse(t: LogDiscoverServiceClick): String {
        return Gson().toJson(
                t
        )
    }
}
