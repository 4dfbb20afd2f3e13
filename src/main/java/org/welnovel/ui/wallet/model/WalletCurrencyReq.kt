/*
 * Extends WalletRequest with an action field that defaults to "get".
 */
package org.welnovel.ui.wallet.model

/**
 * Data class equality and copy cover only action, not WalletRequest fields.
 */
data class WalletCurrencyReq (
    var action: String = "get"
) : WalletRequest()
