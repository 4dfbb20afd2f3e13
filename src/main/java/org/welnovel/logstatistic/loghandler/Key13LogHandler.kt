/*
 * Turns a SignUpSuccessInfo into Gson JSON, queues it with LogStatisticManager.addJsonLog under
 * the suffix |log_key|13, then reports a tracker event.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogParse
import org.welnovel.logstatistic.LogStatisticManager
import org.welnovel.logstatistic.SignUpSuccessInfo
import org.welnovel.eventracker.EventTracker

/**
 * key == 13 上报注册成功事件
 */
class Key13LogHandler :BaseLogHandler(),LogParse<SignUpSuccessInfo>{
    /**
     * Only a matching object triggers both steps, and the JSON line is queued before the
     * EventTracker REGISTE event fires; any other type returns false.
     */
    override fun add(obj: Any):Boolean {
        return if (obj is SignUpSuccessInfo){
            LogStatisticManager.addJsonLog("${parse(obj)}|log_key|13")
            EventTracker.trackEvent(EventTracker.TrackEvent.REGISTE)
            true

        }else{
            false
        }
    }

    override fun parse(t: SignUpSuccessInfo): String {
        return Gson().toJson(
                t
        )
    }
}
