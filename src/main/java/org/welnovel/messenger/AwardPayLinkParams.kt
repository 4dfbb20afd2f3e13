package org.welnovel.messenger

/**
 * Both fields default to empty; amount stays text, not a number.
 */
data class AwardPayLinkParams(var amount: String = "", var cointype: String = ""): PayData
