/*
 * Holds the fields of a payment notification in one immutable data class. Every property has a
 * default, so an instance can be built from any subset of values. Two action strings are
 * compile-time constants in the companion object.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

/**
 * fiat is the only nullable property, but it defaults to an empty string, so it is null only when
 * null is passed explicitly.
 */
data class PcPayNotificationInfo(
        val vendor: String = "",
        val type: String = "",
        val action: String = "",
        val href_ex: String = "",
        val href: String = "",
        val uid_from: Int = 0,
        val uid_to: Int = 0,
        val coin_type: String = "",
        val amount: String = "",
        val money: String = "",
        val time_create: Long = 0,
        val time: Long = 0,
        val trade_id: String = "",
        val txid: String = "",
        val code: String = "",
        val network: String = "",
        val uid: Int = 0,
        val price: String = "",
        val pcpay_tid: String = "",
        val userId: Int = 0,
        val app_name: String = "",
        val status: Int = 0,
        val title: String = "",
        val msgId: String = "",
        val value: String = "",
        val currency: String = "",
        val fiat: String? = "",
        val subtype: String= ""
) : PayData {
    companion object {
        const val ACTION_RECHARGE = "recharge"
        const val ACTION_CANCEL = "cancel"

    }
}
