package org.welnovel.ui.walletactivities.model

import org.welnovel.proguard.IKeepMembers

/**
 * Body of a payment to a user scanned from a QR code: the payee, the fee in fen, the pay password
 * encrypted with the exchanged key pubkeyid, the paying account's key id, the remark and the time
 * in milliseconds.
 */
data class PayConfirmInfo(
    val touid: Int,
    val fee: Int,
    val pwd: String,
    val pubkeyid: Int,
    val keyid: Long,
    val remark: String,
    val timestamp: Long
) : IKeepMembers
