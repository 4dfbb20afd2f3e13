/*
 * Immutable carrier of a public key string and its integer id.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData
data class ExchgPubKeyData(val pubkeyid: Int, val publickey: String): PayData
