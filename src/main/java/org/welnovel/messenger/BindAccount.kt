/*
 * Immutable data class for an account-binding request, holding key ids, pay password, holder
 * details and bank details.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

/**
 * All ten fields are required and non-null.
 */
data class BindAccount(
    val keyid: Long,
    val randomid: Long,
    val payPassword: String,
    val type: Int,
    val realName: String,
    val account: String,
    val phone: String,
    val bankCode: String,
    val bankName: String,
    val pubkeyid: Int
) : PayData
