package org.welnovel.ui

import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.walletactivities.PasswordVerifyFragment

// shows a loading dialog and submits the entered pay password
class PayPasswordInputCallback(private val fragment: FingerprintPaySettingsFragment) : PasswordVerifyFragment.PasswordDelegate {

    override fun onPasswordEntered(code: String) {
        fragment.showDialog(LoadingDialog(fragment.parentActivity))
        fragment.submitPayPassword(code)
    }
}
