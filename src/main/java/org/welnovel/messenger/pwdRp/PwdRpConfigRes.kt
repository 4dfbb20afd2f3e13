/*
 * Collects one response in a data class: two Boolean flags, limits, token and remain held as
 * strings, and lists of CurrencyBalanceJsonData, RpmType and PwdRpHistoryItem.
 */
package org.welnovel.messenger.pwdRp

import org.welnovel.proguard.IKeepMembers as DataModel
import org.welnovel.ui.redpacket.jsondata.CurrencyBalanceJsonData

/**
 * Only email_valid and pw have defaults, so a Kotlin caller must pass every other field when
 * building this class.
 */
data class PwdRpConfigRes(
        var email_valid: Boolean=false,
        var pw: Boolean=false,
        var currencys: ArrayList<CurrencyBalanceJsonData>,
        var countLimit: String,
        var dayLimit: String,
        var groupLimit: String,
        var signalLimit: String,
        var token: String,
        var remain: String,
        var grpm_type: ArrayList<RpmType>,
        var recv_type: ArrayList<RpmType>,
        var sent: ArrayList<PwdRpHistoryItem>,
        var recv: ArrayList<PwdRpHistoryItem>
): DataModel
