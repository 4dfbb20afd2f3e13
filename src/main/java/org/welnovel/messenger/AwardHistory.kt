/*
 * Holds one url, empty by default, and implements the PayData alias.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class AwardHistory(
    var url: String = ""
) : PayData
