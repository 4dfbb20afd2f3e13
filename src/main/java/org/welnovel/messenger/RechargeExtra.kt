/*
 * Pairs an integer channel and fee as an IKeepMembers value, aliased PayData.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData
data class RechargeExtra(val channel: Int, val fee: Int): PayData
