/*
 * A standalone boot log record that does not extend BaseLogInfo, so the caller must pass every
 * field explicitly, including start type, user and key ids, device id and timestamp.
 */
package org.welnovel.logstatistic

import model.DataModel

data class LogBootInfo(val start_type: Int,
                  val ter_type: String,
                  val version: String,
                  val channel: String,
                  val user_id: Int,
                  val key_id: Long,
                  val ip: String,
                  val device_id: String,
                  val timestamp: Int) : DataModel {
  override fun toString(): String {
    return "LogBootInfo(start_type=$start_type, ter_type=$ter_type, version=$version, channel=$channel, user_id=$user_id, key_id=$key_id, ip=$ip, device_id=$device_id, timestamp=$timestamp)"
  }

}
