/*
 * Turns a SignUpErrorInfo into Gson JSON and queues it with LogStatisticManager.addJsonLog, adding
 * the suffix |log_key|12.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogParse
import org.welnovel.logstatistic.LogStatisticManager
import org.welnovel.logstatistic.SignUpErrorInfo

/**
 * key == 12 上报注册错误事件
 */
class Key12LogHandler :BaseLogHandler(),LogParse<SignUpErrorInfo>{
    /**
     * Returns false and queues nothing unless obj is a SignUpErrorInfo; on a match the queued line
     * is the JSON text followed by |log_key|12.
     */
    override fun add(obj: Any):Boolean {
        return if (obj is SignUpErrorInfo){
            LogStatisticManager.addJsonLog("${parse(obj)}|log_key|12")
            true

        }else{
            false
        }
    }

    override fun parse(t: SignUpErrorInfo): String {
        return Gson().toJson(
                t
        )
    }
}
