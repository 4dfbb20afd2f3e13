/*
 * Withdrawal request carrying key ids, payment password, withdraw method, amount and device
 * details.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

/**
 * Only deviceType has a default, "android", so callers may omit it.
 */
data class ReqWithdraw(
        val keyid: Long,
        val pubkeyid: Int,
        val randomid: Long,
        val payPassword: String,
        val withdrawMethodId: Long,
        val money: Long,
        val deviceId: String,
        val deviceType: String = "android"
        ) : PayData
