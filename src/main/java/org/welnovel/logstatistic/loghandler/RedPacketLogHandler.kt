/*
 * Logs how long red packets stay shown. add checks the object's type and passes the Gson JSON from
 * parse, followed by two LogCollectKey constants, to LogStatistic.writeToFile.
 */
package org.welnovel.logstatistic.loghandler

import com.google.gson.Gson
import org.welnovel.logstatistic.LogCollectKey
import org.welnovel.logstatistic.LogParse
import org.welnovel.logstatistic.LogRedPacket
import org.welnovel.logstatistic.LogStatistic

/**
 * 红包停留时长日志处理
 */
class RedPacketLogHandler : BaseLogHandler(), LogParse<LogRedPacket> {

    /**
     * Claims only LogRedPacket and writes its JSON followed by "|log_key|0".
     */
    override fun add(obj: Any): Boolean {
        if (obj is LogRedPacket) {
            LogStatistic.writeToFile("${parse(obj)}${LogCollectKey.KEY_FOR_LOG_KEY}${LogCollectKey.KEY_RED_PACKET_STAY_TIMES}")
            return true
        }
        return false
    }

    /**
     * A new Gson is built on each call.
     */
    override fun parse(t: LogRedPacket): String = Gson().toJson(t)
}
