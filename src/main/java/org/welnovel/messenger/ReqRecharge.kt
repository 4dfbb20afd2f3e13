/*
 * Immutable recharge request: money as a string, keyid, randomid and channel.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class ReqRecharge(val money: String, val keyid: Long, val randomid: Long, val channel: Int) : PayData
