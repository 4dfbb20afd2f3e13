/*
 * Drives the wallet watchlist section shown inside MainActivity_V2. It owns a FocusAdapterMain
 * that starts with an empty list and holds a reference back to this view model. Item changes
 * arrive through updateFocusList and updateFocusItem. Clicks open the add, quotes or asset detail
 * screens through presentFragment, and switchQuotation toggles between the two quotation displays.
 */
package org.welnovel.ui.wallet.viewModel

import android.os.Bundle

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import java.util.ArrayList

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.main.DigitalWalletView.WalletProfile
import org.welnovel.ui.ptactivities.MainActivity_V2
import org.welnovel.ui.wallet.AddFocusActivity
import org.welnovel.ui.wallet.AssetDetailActivity
import org.welnovel.ui.wallet.QuotesActivity
import org.welnovel.ui.wallet.adapter.FocusAdapterMain
import org.welnovel.ui.wallet.model.WalletMainInfo.CoinDetail

class FocusViewModelMain(val context: MainActivity_V2, val profile: WalletProfile) {

    /**
     * Starts on the percent view; switchQuotation toggles it.
     */
    val currentQuotationPercent = ObservableBoolean(true)

    val listAdapter: ObservableField<FocusAdapterMain>

    val showEmpty = ObservableBoolean(true)

    init {
        listAdapter = ObservableField(FocusAdapterMain(context.parentActivity, profile ,arrayListOf(), this))
    }


    fun switchQuotation() {
        currentQuotationPercent.set(!currentQuotationPercent.get())
    }

    fun onAddIconClicked() {
        context.presentFragment(AddFocusActivity())
    }

    fun onMoreClick() {
        context.presentFragment(QuotesActivity())
    }

    fun toDetail(balance: CoinDetail) {
        val bundle = Bundle()
        bundle.putString("coinType", balance.coin)
        // The detail screen receives the coin in "coinType" and is told the coin is in the
        // watchlist through "focused".
        bundle.putBoolean("focused", true)
        val assetDetailActivity = AssetDetailActivity()
        assetDetailActivity.arguments = bundle
        context.presentFragment(assetDetailActivity)
    }

    fun updateFocusList(list: ArrayList<CoinDetail>) {
        // showEmpty is set before the adapter is updated. Unlike updateFocusItem, this runs on the
        // caller's thread.
        showEmpty.set(list.isEmpty())
        listAdapter.get()?.updateData(list)
    }

    fun updateFocusItem(coinType: String, detail: CoinDetail) {
        // The adapter change is posted to the UI thread, so this method can be called from any
        // thread.
        AndroidUtilities.runOnUIThread {
            listAdapter.get()?.updateItem(coinType, detail)
        }
    }
}
