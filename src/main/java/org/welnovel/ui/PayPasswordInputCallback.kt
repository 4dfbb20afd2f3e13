package org.welnovel.ui

import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.walletactivities.WalletPasswordFragment

// shows a loading dialog and submits the entered pay password
class PayPasswordInputCallback(private val fragment: FingerprintPaySettingsFragment) : WalletPasswordFragment.PasswordCallback {

    override fun onPasswordEntered(pwd: String) {
        fragment.showDialog(LoadingDialog(fragment.parentActivity))
        fragment.submitPayPassword(pwd)
    }
}
