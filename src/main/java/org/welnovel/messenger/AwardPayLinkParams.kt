/*
 * Award pay link payload: amount and coin type as strings, empty by default.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class AwardPayLinkParams(var amount: String = "", var cointype: String = ""): PayData
