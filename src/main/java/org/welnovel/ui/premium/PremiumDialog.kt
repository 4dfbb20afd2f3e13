/*
 * Shows PremiumPreviewView as the sheet's content and turns its buy callback into a payment.
 * Buying closes this sheet and opens a WalletBottomSheet for the chosen tier. Its onPay encrypts
 * the entered password, then registers a payResultReceived observer and queues the order request.
 * The observer waits for this tier's order number before it removes itself, closes the payment
 * sheet and either reloads the premium or shows an error.
 */
package org.welnovel.ui.premium

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.security.Signature
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.components.WalletBottomSheet
import org.welnovel.ui.transfer.TransferView
import org.welnovel.ui.wallet.model.PaymentResponse
import org.welnovel.ui.wallet.model.PremiumOrderReqData
import org.welnovel.ui.wallet.model.encryptPassword

/**
 * The premium offer in a bottom sheet: the features and tiers of PremiumPreviewView. Buying a tier
 * hands it to the wallet's payment sheet, whose pay password sends the tier's order (type
 * viptransfer, the tier's id as its order number) through the wallet's payment, as the fans
 * recharge is paid; a paid order loads the account's premium anew, one refused is told.
 */
class PremiumDialog(fragment: ActionBarFragment, context: Context) : BottomSheetDialog(context, R.style.BottomDialogStyle) {

    init {
        setContentView(object : PremiumPreviewView(context, fragment) {
            override fun onClose() {
                dismiss()
            }

            override fun onBuy(selectedTier: PremiumTier?) {
                dismiss()
                val paymentSheet = WalletBottomSheet(context, fragment)
                paymentSheet.setDelegate(object : TransferView.Delegate {
                    override fun onPay(payType: String, signature: Signature?, flag: Boolean) {
                        // With no tier selected, paying does nothing and the payment sheet stays
                        // open.
                        val tier = selectedTier ?: return
                        // A null text is passed on as an empty password.
                        encryptPassword(paymentSheet.getCurrentText() ?: "", fragment) { pwd, pubkeyid ->
                            fragment.notificationCenter.addObserver(object : NotificationCenter.NotificationCenterDelegate {
                                override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
                                    val res = args.getOrNull(0) as? PaymentResponse
                                    // A successful result for another order number is skipped and
                                    // the observer stays registered. A failed or missing result is
                                    // not matched by order number, so any such result ends this
                                    // wait.
                                    if (res != null && res.e == 0 && res.result.orderno != tier.id.toString()) {
                                        return
                                    }
                                    // Removing itself makes the observer handle one matching
                                    // result only.
                                    fragment.notificationCenter.removeObserver(this, NotificationCenter.payResultReceived)
                                    paymentSheet.dismiss()
                                    // Only a successful result of type viptransfer with status 1
                                    // counts as paid; anything else shows the failure text.
                                    if (res != null && res.e == 0 && res.result.type == "viptransfer" && res.result.status == 1) {
                                        fragment.messagesController.loadUserPremium(fragment.userConfig.clientUserId)
                                    } else {
                                        paymentSheet.showError(LocaleController.getString("PayFaile", R.string.PayFaile))
                                    }
                                }
                            }, NotificationCenter.payResultReceived)
                            // Queued after the observer is added, so the observer is already in
                            // place when the result is posted.
                            fragment.walletController.addRequest(PremiumOrderReqData(pwd, pubkeyid, tier.priceFinal.toString(), tier.id.toString()))
                        }
                    }

                    override fun onDismiss() {
                        paymentSheet.dismiss()
                    }
                })
                // Fills the payment sheet with the selected tier before the fragment shows it.
                paymentSheet.showPremium(selectedTier, null)
                fragment.showDialog(paymentSheet)
            }
        })
    }
}
