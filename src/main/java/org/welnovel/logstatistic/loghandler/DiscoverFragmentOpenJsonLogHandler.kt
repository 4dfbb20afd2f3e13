/*
 * Serializes a LogDiscoverFragmentOpen with Gson, tags it |log_key|6 and writes it through
 * LogStatistic.writeToFile; other types are rejected so the LogHandler chain can try the next
 * link.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogDiscoverFragmentOpen
import org.welnovel.logstatistic.LogStatistic
import org.welnovel.logstatistic.Stringifier

class DiscoverFragmentOpenJsonLogHandler : LogHandler(), Stringifier<LogDiscoverFragmentOpen> {

    override fun accepts(obj: Any): Boolean {
        return if (obj is LogDiscoverFragmentOpen) {
            // The key goes after the JSON, giving a line such as {...}|log_key|6.
            val stringObj = convert(obj) + "|log_key|6"
            LogStatistic.writeToFile(stringObj)
            true
        } else {
            false
        }
    }

    override fun convert(t: LogDiscoverFragmentOpen): String {
        val gson = Gson()
        return gson.toJson(t)
    }
}
