/*
 * A standalone log record whose terminal type, version, channel, key id, user id and timestamp are
 * all supplied by the caller rather than defaulted.
 */
package org.welnovel.logstatistic

import model.DataModel

data class LogDiscoverFragmentOpen(
  val ter_type:String,
  val version :String,
  val channel: String,
  val key_id: Long,
  val user_id: Int,
  val timestamp: Int
) : DataModel {
  override fun toString(): String {
    return "LogDiscoverFragmentOpen(ter_type=$ter_type, version=$version, channel=$channel, key_id=$key_id, user_id=$user_id, timestamp=$timestamp)"
  }
}
