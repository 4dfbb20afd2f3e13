/*
 * Writes LogTerminalInfo as Gson JSON with the suffix |log_key|1 through LogStatistic.writeToFile
 * and reports acceptance to the LogHandler chain.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogStatistic
import org.welnovel.logstatistic.LogTerminalInfo
import org.welnovel.logstatistic.Stringifier

class TerminalInfoJsonLogHandler : LogHandler(), Stringifier<LogTerminalInfo> {

    override fun accepts(obj: Any): Boolean {
        return if (obj is LogTerminalInfo) {
            val stringObj = convert(obj) + "|log_key|1"
            LogStatistic.writeToFile(stringObj)
            true
        } else {
            false
        }
    }

    override fun convert(t: LogTerminalInfo): String {
        val gson = Gson()
        return gson.toJson(t)
    }
}
