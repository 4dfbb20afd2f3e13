/*
 * Serializable record for one recharge channel, and because fixedMoney is an array, the generated
 * equals compares that field by reference, not by content.
 */
package org.welnovel.messenger

import java.io.Serializable

data class RechargeArgsData(
        val channelId: Int,
        val channelCode: String,
        val logoUrl: String,
        val unLogoUrl: String,
        val mode: Int,
        val customMoneyMin: String,
        val customMoneyMax: String,
        val fixedMoney: Array<String>,
        val status: Int
) : Serializable
