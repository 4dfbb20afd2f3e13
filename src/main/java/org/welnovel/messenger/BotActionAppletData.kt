package org.welnovel.messenger

import payment.PayData

/**
 * Carries only the applet id as PayData.
 */
data class BotActionAppletData(var appid: String): PayData
