/*
 * Converts a LogInputPhoneInfo to Gson JSON, tags it |log_key|5 and writes it via
 * LogStatistic.writeToFile, claiming it within the LogHandler chain.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogInputPhoneInfo
import org.welnovel.logstatistic.LogStatistic
import org.welnovel.logstatistic.Stringifier

class InputPhoneInfoJsonLogHandler : LogHandler(), Stringifier<LogInputPhoneInfo> {

    override fun accepts(obj: Any): Boolean {
        return if (obj is LogInputPhoneInfo) {
            val stringObj = convert(obj) + "|log_key|5"
            // Only a matching type reaches this write; true then keeps later handlers from seeing
            // the object.
            LogStatistic.writeToFile(stringObj)
            true
        } else {
            false
        }
    }

    override fun convert(t: LogInputPhoneInfo): String {
        val gson = Gson()
        return gson.toJson(t)
    }
}
