/*
 * Carries an applet id and implements the interface imported as PayData.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class BotActionAppletData(var appid: String): PayData
