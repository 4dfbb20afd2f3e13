/*
 * Pairs a Long keyid with a public key string in one immutable value.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData
data class ReqExchgPubKey(
        val keyid: Long,
        val publickey: String
):PayData
