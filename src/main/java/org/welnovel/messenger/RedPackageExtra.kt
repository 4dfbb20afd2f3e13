/*
 * Immutable carrier of sender, receiver, user and chat ids, a count, action and about text.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class RedPackageExtra(
    val about: String,
    val action: Int,
    val chatId: Long,
    val receiver_id: Long,
    val redCount: Long,
    val sender_id: Long,
    val userId: Long
) : PayData
