/*
 * Turns a LogDiscoverFragmentOpen into Gson JSON and queues it with
 * LogStatisticManager.addJsonLog, adding the suffix |log_key|6.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogDiscoverFragmentOpen
import org.welnovel.logstatistic.LogParse
import org.welnovel.logstatistic.LogStatisticManager

/**
 * key == 6 上报发现界面的显示
 */
class Key6LogHandler :BaseLogHandler(),LogParse<LogDiscoverFragmentOpen>{
    /**
     * Returns false and queues nothing unless obj is a LogDiscoverFragmentOpen; on a match the
     * queued line is the JSON text followed by |log_key|6.
     */
    override fun add(obj: Any):Boolean {
        return if (obj is LogDiscoverFragmentOpen){
            LogStatisticManager.addJsonLog("${parse(obj)}|log_key|6")
            true

        }else{
            false
        }
    }

    override fun parse(t: LogDiscoverFragmentOpen): String {
        return Gson().toJson(
                t
        )
    }
}
