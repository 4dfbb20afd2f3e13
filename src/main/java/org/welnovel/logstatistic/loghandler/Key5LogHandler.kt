/*
 * Turns a LogInputPhoneInfo into Gson JSON and queues it with LogStatisticManager.addJsonLog,
 * adding the suffix |log_key|5.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogInputPhoneInfo
import org.welnovel.logstatistic.LogParse
import org.welnovel.logstatistic.LogStatisticManager

/**
 * key == 5 上报输入手机号事件
 */
class Key5LogHandler :BaseLogHandler(),LogParse<LogInputPhoneInfo>{
    /**
     * Returns false and queues nothing unless obj is a LogInputPhoneInfo; on a match the queued
     * line is the JSON text followed by |log_key|5.
     */
    override fun add(obj: Any):Boolean {
        return if (obj is LogInputPhoneInfo){
            LogStatisticManager.addJsonLog("${parse(obj)}|log_key|5")
            true

        }else{
            false
        }
    }

    override fun parse(t: LogInputPhoneInfo): String {
        return Gson().toJson(
                t
        )
    }
}
