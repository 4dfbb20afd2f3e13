/*
 * Turns a LogBootInfo into JSON with Gson, appends the suffix |log_key|3 and passes the line to
 * LogStatistic.writeToFile, as one link of a LogHandler chain.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogBootInfo
import org.welnovel.logstatistic.LogStatistic
import org.welnovel.logstatistic.Stringifier

class BootInfoJsonLogHandler : LogHandler(), Stringifier<LogBootInfo> {

    override fun accepts(obj: Any): Boolean {
        return if (obj is LogBootInfo) {
            val stringObj = convert(obj) + "|log_key|3"
            LogStatistic.writeToFile(stringObj)
            // Returning true claims the object, so LogHandler.handle does not pass it to later
            // handlers.
            true
        } else {
            false
        }
    }

    override fun convert(t: LogBootInfo): String {
        val gson = Gson()
        return gson.toJson(t)
    }
}
