/*
 * Handles LogDiscoverServiceClick in the LogHandler chain: the object becomes Gson JSON, gets the
 * suffix |log_key|7 and is written via LogStatistic.writeToFile, ending the chain walk.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogDiscoverServiceClick
import org.welnovel.logstatistic.LogStatistic
import org.welnovel.logstatistic.Stringifier

class DiscoverServiceClickJsonLogHandler : LogHandler(), Stringifier<LogDiscoverServiceClick> {

    override fun accepts(obj: Any): Boolean {
        return if (obj is LogDiscoverServiceClick) {
            val stringObj = convert(obj) + "|log_key|7"
            LogStatistic.writeToFile(stringObj)
            true
        } else {
            false
        }
    }

    override fun convert(t: LogDiscoverServiceClick): String {
        val gson = Gson()
        return gson.toJson(t)
    }
}
