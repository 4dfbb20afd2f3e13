package org.welnovel.messenger

/**
 * The result is stored as a raw String.
 */
data class BiometricsState constructor(
    val result: String) : PayData
