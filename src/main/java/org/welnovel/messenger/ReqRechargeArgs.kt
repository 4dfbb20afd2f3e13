/*
 * Pairs an Int uid with a Long keyid, implementing IKeepMembers as PayData.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData
data class ReqRechargeArgs(val uid: Int, val keyid: Long) : PayData
