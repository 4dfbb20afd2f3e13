/*
 * Takes LogErrorInfo objects off the LogHandler chain, writes them as Gson JSON tagged |log_key|2
 * via LogStatistic.writeToFile, and lets any other object pass on.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogErrorInfo
import org.welnovel.logstatistic.LogStatistic
import org.welnovel.logstatistic.Stringifier

class ErrorInfoJsonLogHandler : LogHandler(), Stringifier<LogErrorInfo> {

    override fun accepts(obj: Any): Boolean {
        return if (obj is LogErrorInfo) {
            val stringObj = convert(obj) + "|log_key|2"
            // Writing happens inside accepts, before handle decides whether to forward.
            LogStatistic.writeToFile(stringObj)
            true
        } else {
            false
        }
    }

    override fun convert(t: LogErrorInfo): String {
        val gson = Gson()
        return gson.toJson(t)
    }
}
