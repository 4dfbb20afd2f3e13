package org.welnovel.ui.walletactivities

import org.welnovel.ui.ActionBar.ActionBarDialog
import org.welnovel.ui.ActionBar.CommonDialog
import org.welnovel.ui.wallet.BaseWalletFragment

/**
 * The buttons of the dialog that confirms turning password-free pay off: OK turns it off on the
 * server, cancel only closes the dialog.
 */
class PayDialogListener(private val dialog: CommonDialog, private val fragment: BaseWalletFragment) : ActionBarDialog.AlertDialogButtonListener {

    override fun onPositiveClick() {
        dialog.dismiss()
        fragment.walletRequestManager.closeNosecretPay()
    }

    override fun onNegativeClick() {
        dialog.dismiss()
    }
}
