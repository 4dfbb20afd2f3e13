/*
 * Holds recharge limits, daily counts, balance, password field and per-channel enable flags, and
 * implements the interface imported as PayData.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

/**
 * loadState is the only var, and since data class equality uses every constructor property,
 * changing it changes equals and hashCode.
 */
data class RechargeLimitData(        //充值额度返回数据
        val money: Long,
        val payPassword:String,
        val rechargeDailyCount: Int,
        val rechargeDailyCountMax: Int,
        val rechargeSingleFee: Double,
        val rechargeSingleMax: Long,
        val rechargeSingleMin: Long,
        val userStatus: Int,
        val aliEnabled: Boolean,
        val wxEnabled: Boolean,
        var loadState:Int,
        val unEnabled: Boolean,
        val ysfEnabled: Boolean,
        val ysfRechargeSingleMin:Long,
        val ysfRechargeSingleMax:Long
):PayData
