/*
 * Immutable data class that pairs a password string with its key ids.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class CheckUpdatePwd(
    val keyid: Long,
    val pwd: String,
    val pubkeyid: Int
) : PayData
