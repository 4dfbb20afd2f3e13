/*
 * Serializes LogFunctionServiceInfo to JSON with Gson, appends |log_key|8 and writes it via
 * LogStatistic.writeToFile; returning true stops the LogHandler chain at this link.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogFunctionServiceInfo
import org.welnovel.logstatistic.LogStatistic
import org.welnovel.logstatistic.Stringifier

class FunctionServiceInfoJsonLogHandler : LogHandler(), Stringifier<LogFunctionServiceInfo> {

    override fun accepts(obj: Any): Boolean {
        return if (obj is LogFunctionServiceInfo) {
            // Key 8 differs from every other handler's key, so each written line shows which
            // handler produced it.
            val stringObj = convert(obj) + "|log_key|8"
            LogStatistic.writeToFile(stringObj)
            true
        } else {
            false
        }
    }

    override fun convert(t: LogFunctionServiceInfo): String {
        val gson = Gson()
        return gson.toJson(t)
    }
}
