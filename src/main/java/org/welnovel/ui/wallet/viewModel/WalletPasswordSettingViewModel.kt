/*
 * Drives a wallet payment-password settings screen by exposing whether a password exists as an
 * observable flag and opening the set, change, recovery and password-free payment screens on the
 * hosting fragment.
 */
package org.welnovel.ui.wallet.viewModel

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import org.welnovel.ui.wallet.BaseWalletFragment
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.walletactivities.ChangePaymentPasswordActivity
import org.welnovel.ui.walletactivities.NosecretSettingActivity
import org.welnovel.ui.walletactivities.PaymentCodeVertifyActivity

class WalletPasswordSettingViewModel(val context: BaseWalletFragment) {

    /**
     * Read once from the shared wallet info, so later changes appear only after
     * updatePasswordState runs.
     */
    val hasPassword = ObservableBoolean(fullWalletInfo.password_state == 1)

    fun updatePasswordState() {
        hasPassword.set(fullWalletInfo.password_state == 1)
    }

    fun setPassword() {
        val bundle = Bundle()
        // The same screen opens for setting and modifying; only this "type" value, 0 here and 2 in
        // modify, tells them apart.
        bundle.putInt("type", 0)
        context.presentFragment(ChangePaymentPasswordActivity(bundle))
    }

    fun modify() {
        val bundle = Bundle()
        bundle.putInt("type", 2)
        context.presentFragment(ChangePaymentPasswordActivity(bundle))
    }

    fun forget() {
        context.presentFragment(PaymentCodeVertifyActivity())
    }

    fun payWithoutPassword() {
        context.presentFragment(NosecretSettingActivity())
    }
}
