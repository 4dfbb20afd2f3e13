package org.welnovel.messenger

import pay.PayData

/**
 * Immutable value: copy() yields a changed pwd or key, leaving this instance untouched.
 */
data class CheckUpdatePwd(
    val keyid: Long,
    val pwd: String,
    val pubkeyid: Int
) : PayData
