/*
 * Holds a mini-program app id and name, each defaulting when omitted.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class LaunchMiniProgram(
        val appId: String = "",
        val appName: String = ""
                             ) : PayData
