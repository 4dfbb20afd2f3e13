package org.welnovel.ui.premium

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.components.WalletBottomSheet

/**
 * The premium offer in a bottom sheet: the features and tiers of PremiumPreviewView. Buying a tier
 * hands it to the wallet's payment sheet.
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
                paymentSheet.showPremium(selectedTier, null)
                fragment.showDialog(paymentSheet)
            }
        })
    }
}
