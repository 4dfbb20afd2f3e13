/*
 * Carries a key id, a token and a pay password together.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class UpdatePwd(
        val keyid: Long,
        val token: String,
        val payPassword: String
) : PayData
