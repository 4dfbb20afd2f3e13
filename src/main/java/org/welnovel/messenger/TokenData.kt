/*
 * Holds one token string, empty by default, so TokenData() needs no argument.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData
data class TokenData(val token: String = ""): PayData
