/*
 * Holds one user's account state; only money and payPassword are var, so only they can be
 * reassigned in place.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class UserState(
        val userId: Long,
        var money: Double,
        val status: Int,
        val type: Int,
        var payPassword: String,
        val createTime: String,
        val updateTime: String,
        val limitTime: String
) : PayData
