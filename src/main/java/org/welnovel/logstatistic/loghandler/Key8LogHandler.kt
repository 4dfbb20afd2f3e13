/*
 * Turns a LogFunctionServiceInfo into Gson JSON and queues it with LogStatisticManager.addJsonLog,
 * adding the suffix |log_key|8.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogFunctionServiceInfo
import org.welnovel.logstatistic.LogParse
import org.welnovel.logstatistic.LogStatisticManager

/**
 * key == 8 上报功能服务的点击量
 */
class Key8LogHandler :BaseLogHandler(),LogParse<LogFunctionServiceInfo>{
    /**
     * Returns false and queues nothing unless obj is a LogFunctionServiceInfo; on a match the
     * queued line is the JSON text followed by |log_key|8.
     */
    override fun add(obj: Any):Boolean {
        return if (obj is LogFunctionServiceInfo){
            LogStatisticManager.addJsonLog("${parse(obj)}|log_key|8")
            true

        }else{
            false
        }
    }

    override fun parse(t: LogFunctionServiceInfo): String {
        return Gson().toJson(
                t
        )
    }
}
