package org.welnovel.ui

import org.welnovel.ui.ActionBar.ActionBarDialog

/**
 * The confirm dialog for turning fingerprint pay off: OK asks the server to unset it.
 */
class FingerprintCloseListener(private val dialog: ActionBarDialog, private val fragment: FingerprintPaySettingsFragment) : ActionBarDialog.AlertDialogButtonListener {

    override fun onPositiveClick() {
        fragment.requestSetPaySettings(0, "", "", true)
        dialog.dismiss()
        fragment.fingerprintEnabled = false
    }

    override fun onNegativeClick() {
        dialog.dismiss()
    }
}
