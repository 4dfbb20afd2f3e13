/*
 * Turns a LogDownloadInfo into Gson JSON and queues it with LogStatisticManager.addJsonLog, adding
 * the suffix |log_key|4.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogDownloadInfo
import org.welnovel.logstatistic.LogParse
import org.welnovel.logstatistic.LogStatisticManager

/**
 * key == 4 上报下载事件
 */
class Key4LogHandler :BaseLogHandler(),LogParse<LogDownloadInfo>{
    /**
     * Returns false and queues nothing for any other type; on a match the queued line is the JSON
     * text followed by |log_key|4.
     */
    override fun add(obj: Any):Boolean {
        return if (obj is LogDownloadInfo){
            LogStatisticManager.addJsonLog("${parse(obj)}|log_key|4")
            true

        }else{
            false
        }
    }

    override fun parse(t: LogDownloadInfo): String {
        return Gson().toJson(
                t
        )
    }
}
