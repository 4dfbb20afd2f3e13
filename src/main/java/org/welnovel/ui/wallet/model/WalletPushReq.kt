/*
 * Push request carrying an active value, empty by default.
 */
package org.welnovel.ui.wallet.model

data class WalletPushReq(
    var active: String = ""
):WalletRequest()
