/*
 * Drives the wallet menu: each open method pushes a fragment through the owning
 * BaseWalletFragment, and passwordSet mirrors whether the shared fullWalletInfo reports a
 * password. The flag is read only at construction and by refreshPasswordState, so callers must
 * refresh it after that info changes.
 */
package org.welnovel.ui.wallet.viewModel

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import org.welnovel.ui.wallet.BaseWalletFragment
import org.welnovel.ui.walletactivities.EmailVerificationFragment
import org.welnovel.ui.walletactivities.PayPasswordFragment
import org.welnovel.ui.walletactivities.NosecretSettingActivity
import org.welnovel.ui.wallet.model.fullWalletInfo

class WalletMenuViewModel(
    val context: BaseWalletFragment
) {
    val passwordSet: ObservableBoolean =
        ObservableBoolean(fullWalletInfo.password_state == 1)

    fun openPasswordSetup() {
        context.presentFragment(EmailVerificationFragment())
    }

    fun openMnemonicBackup() {
        val bundle = Bundle()
        // Mnemonic backup passes type 2, while export passes type 0 to the same
        // PayPasswordFragment.
        bundle.putInt("type", 2)
        context.presentFragment(
            PayPasswordFragment(
                bundle
            )
        )
    }

    fun openImport() {
        context.presentFragment(NosecretSettingActivity())
    }

    fun openExportWallet() {
        val bundle = Bundle()
        bundle.putInt("type", 0)
        context.presentFragment(
            PayPasswordFragment(
                bundle
            )
        )
    }

    fun refreshPasswordState() {
        // A password_state of exactly 1 means a password is set.
        passwordSet.set(fullWalletInfo.password_state == 1)
    }


}
