package org.welnovel.messenger

/**
 * needResult is an Int, not a Boolean.
 */
data class ScanInfo constructor(
    val tips: String,
    val needResult: Int) : PayData
