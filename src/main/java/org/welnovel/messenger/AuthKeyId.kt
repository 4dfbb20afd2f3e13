/*
 * Wraps a single Long keyid, and toString prints it labelled Keyid.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class AuthKeyId(val keyid: Long) : PayData {
    override fun toString() = "Keyid(keyid=$keyid)"
}
