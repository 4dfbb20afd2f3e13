/*
 * Immutable value pairing tips text with an integer needResult, typed as PayData.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class ScanInfo constructor(
    val tips: String,
    val needResult: Int) : PayData
