/*
 * Wallet fragment that adds nothing; its view comes from BaseWalletFragment.
 */
package org.welnovel.ui.wallet

import android.content.Context
import android.view.View

class FastBuyCoinBankInfoActivity: BaseWalletFragment() {

    override fun createView(context: Context): View {
        return super.createView(context)
    }

}
