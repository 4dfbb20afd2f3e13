/*
 * Immutable value pairing an integer auth_mode with auth_tips text, typed as PayData.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class BiometricAuthentication constructor(
    val auth_mode: Int,
    val auth_tips: String
) : PayData
