package org.welnovel.messenger

/**
 * Both fields default to empty strings, so LaunchMiniProgram() needs no arguments.
 */
data class LaunchMiniProgram(
        val appId: String = "",
        val appName: String = ""
                             ) : eb.PayData
