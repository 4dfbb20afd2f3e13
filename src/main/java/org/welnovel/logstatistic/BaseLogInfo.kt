/*
 * Base for log records that stamp themselves with terminal type, version, channel, IP, device id
 * and a Unix time in seconds, all filled from defaults at construction.
 */
package org.welnovel.logstatistic

import model.DataModel
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.voip.DeviceUuidFactory

open class BaseLogInfo(
    val ter_type: String = "ANDROID",
    val version: String = "2.47.204306",
    val channel: String = "043",
    val ip: String = AndroidUtilities.getIpAddress() ?: "",
    val device_id: String = DeviceUuidFactory(ApplicationLoader.applicationContext).getDeviceUuid()
        .toString(),
    val timestamp: Int = (System.currentTimeMillis() / 1000).toInt()
) : DataModel
