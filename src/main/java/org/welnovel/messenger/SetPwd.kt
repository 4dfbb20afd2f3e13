/*
 * Pairs a keyid with a payPassword string as one data class value.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class SetPwd(
        val keyid: Long,
        val payPassword: String
):PayData
