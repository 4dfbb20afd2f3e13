/*
 * Immutable holder for one result string, typed as PayData, with data-class equality.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class BiometricsState constructor(
    val result: String) : PayData
