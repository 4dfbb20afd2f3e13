/*
 * Holds a QR code response's owner fields, symbol list and record URL.
 */
package org.welnovel.ui.wallet.model

data class QrCodeInfoRes(
    var guid: String = "",
    var username: String = "",
    var symbols: ArrayList<Symbols> = arrayListOf(),
    var qr_record_url: String = ""
) : BaseResponse()
