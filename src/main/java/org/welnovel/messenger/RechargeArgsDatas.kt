/*
 * Bundles the recharge channel list, a notice and an FAQ URL into one BaseResult subtype.
 */
package org.welnovel.messenger

data class RechargeArgsDatas(val channels: List<RechargeArgsData>, val notice: RechargeNoticeData, val faqUrl: String) : BaseResult()
