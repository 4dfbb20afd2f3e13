/*
 * Chain handler that claims LogDownloadInfo objects and writes their Gson JSON, tagged with log
 * key 4, through LogStatistic.writeToFile.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogDownloadInfo
import org.welnovel.logstatistic.LogParse
import org.welnovel.logstatistic.LogStatistic

/**
 * 多媒体下载信息日志处理
 */
class DownloadInfoLogHandler : BaseLogHandler(), LogParse<LogDownloadInfo> {

    /**
     * A true result stops later handlers from seeing the object; other types return false and are
     * passed on.
     */
    override fun add(obj: Any): Boolean {
        if (obj is LogDownloadInfo) {
            LogStatistic.writeToFile(
                "${
                    this.parse(
                        obj
                    )
                }|log_key|4"
            )
            return true
        }
        return false
    }

    override fun parse(t: LogDownloadInfo): String = Gson().toJson(t)
}
