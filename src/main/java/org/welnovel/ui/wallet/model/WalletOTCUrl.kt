package org.welnovel.ui.wallet.model

/**
 * OTC跳转
 */
data class WalletOTCUrl(
    var href: String = "",
    var title: String = "",
    var showNav: String = "1",
    var enableGestureClosure: String = "0",
    var device_id: String = "",
    var token: String = "",
    var source: String = "",
    var uid: String = "",
    var app_id: String = "",
    var app_name: String = "",
    var app_icon: String = ""
):BaseResponse()
