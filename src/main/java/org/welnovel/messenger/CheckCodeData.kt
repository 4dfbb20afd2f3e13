/*
 * Immutable carrier of a token and a remain string, tagged PayData.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class CheckCodeData(val token: String, val remain: String): PayData
