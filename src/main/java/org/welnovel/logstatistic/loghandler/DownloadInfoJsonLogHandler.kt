/*
 * Writes LogDownloadInfo objects as Gson JSON followed by |log_key|4 through
 * LogStatistic.writeToFile, and tells the LogHandler chain whether the object was taken.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogDownloadInfo
import org.welnovel.logstatistic.LogStatistic
import org.welnovel.logstatistic.Stringifier

class DownloadInfoJsonLogHandler : LogHandler(), Stringifier<LogDownloadInfo> {

    override fun accepts(obj: Any): Boolean {
        return if (obj is LogDownloadInfo) {
            val stringObj = convert(obj) + "|log_key|4"
            LogStatistic.writeToFile(stringObj)
            true
        } else {
            false
        }
    }

    override fun convert(t: LogDownloadInfo): String {
        // A new Gson is built on each call; toJson renders the object's fields as one JSON object.
        val gson = Gson()
        return gson.toJson(t)
    }
}
