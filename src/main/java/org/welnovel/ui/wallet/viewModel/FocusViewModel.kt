/*
 * Holds the data-binding state for a list of coins shown in the wallet screen. updateFocusList
 * replaces that state. The add button and item taps push new fragments onto the owning
 * WalletActivity. The view model passes itself into each adapter it builds.
 */
package org.welnovel.ui.wallet.viewModel

import android.os.Bundle

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import java.util.ArrayList

import org.welnovel.ui.wallet.AddFocusActivity
import org.welnovel.ui.wallet.AssetDetailActivity
import org.welnovel.ui.wallet.WalletActivity
import org.welnovel.ui.wallet.adapter.FocusAdapter
import org.welnovel.ui.wallet.model.WalletMainInfo

class FocusViewModel(val context: WalletActivity, val profile: WalletActivity.WalletProfile) {
    /**
     * Starts true and is flipped by switchQuotation.
     */
    val currentQuotationPercent = ObservableBoolean(true)
    val showEmpty = ObservableBoolean(true)
    val listAdapter: ObservableField<FocusAdapter> = ObservableField()

    fun switchQuotation() {
        currentQuotationPercent.set(!currentQuotationPercent.get())
    }

    fun onAddIconClicked() {
        context.presentFragment(AddFocusActivity())
    }


    //点击币种详情
    fun toDetail(balance: WalletMainInfo.CoinDetail) {
        // The coin code reaches the detail page only through its arguments bundle, under the key
        // "coinType".
        val bundle = Bundle()
        bundle.putString("coinType", balance.coin)
        val page = AssetDetailActivity()
        page.arguments = bundle
        context.presentFragment(page)
    }

    fun updateFocusList(list: ArrayList<WalletMainInfo.CoinDetail>) {
        // An empty list sets showEmpty to true. Each call builds a new adapter instead of updating
        // the old one, so bound views receive a new adapter on every update.
        showEmpty.set(list.isEmpty())
        listAdapter.set(FocusAdapter(context.parentActivity, profile, list, this))
    }
}
