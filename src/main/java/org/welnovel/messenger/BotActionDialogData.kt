/*
 * Pairs a domain string with an Int user_id; neither has a default.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class BotActionDialogData(
    var domain: String,
    var user_id: Int
) : PayData
