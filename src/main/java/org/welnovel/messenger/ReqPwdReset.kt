/*
 * Reset-request payload implementing IKeepMembers, which is imported here under the alias PayData.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class ReqPwdReset(
        val keyid: Long,
        val token: String,
        val payPassword: String
) : PayData
