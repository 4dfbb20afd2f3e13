/*
 * Immutable pair of two Long fromTrade values; equality and hashCode compare both.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class RefundExtra(val fromTradeAction: Long, val fromTradeTo: Long) : PayData
