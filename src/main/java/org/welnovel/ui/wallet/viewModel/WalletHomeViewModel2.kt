/*
 * Backs the wallet section of the main screen. It owns the expanded and empty flags and a single
 * coin adapter, created up front over an empty list. It opens the add, settings and asset detail
 * screens through the activity's presentFragment. setItems updates the empty flag and the
 * adapter's data together, and updateCoinDetail changes one item by coin type.
 */
package org.welnovel.ui.wallet.viewModel

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.main.DigitalWalletView.WalletProfile as ProfileViewModel
import org.welnovel.ui.ptactivities.MainActivity_V2
import org.welnovel.ui.wallet.AssetDetailActivity
import org.welnovel.ui.wallet.WalletSettingActivity
import org.welnovel.ui.wallet.WalletAddFragment
import org.welnovel.ui.wallet.adapter.WalletFocusAdapter
import org.welnovel.ui.wallet.model.WalletMainInfo.CoinDetail

class WalletHomeViewModel2(val context: MainActivity_V2, val profile: ProfileViewModel){
    val expanded = ObservableBoolean(true);
    val empty = ObservableBoolean(true);
    val adapter = ObservableField<WalletFocusAdapter>(WalletFocusAdapter(context.parentActivity, profile, arrayListOf<CoinDetail>(), this));

    fun openWalletPage() {
        context.presentFragment(WalletAddFragment())
    }

    fun openSettingsPage(){
        context.presentFragment(WalletSettingActivity());
    }

    fun toggleExpanded(){
        expanded.set(!expanded.get());
    }

    fun openCoinDetail(balance:CoinDetail){
        val bundle = Bundle()
        // These keys must match what AssetDetailActivity reads from its arguments.
        bundle.putString("coinType", balance.coin)
        bundle.putBoolean("focused",true);
        val frag = AssetDetailActivity()
        frag.arguments = bundle;
        context.presentFragment(frag)
    }

    fun updateCoinDetail(coinType:String, detail:CoinDetail){
        // The single-item update is posted to the UI thread, so callers on other threads can use
        // it. setItems does no such posting and runs on the caller's thread.
        AndroidUtilities.runOnUIThread(Runnable {
           adapter.get()?.updateItem(coinType, detail);
        })
    }

    fun setItems(list:ArrayList<CoinDetail>){
        empty.set(list.isEmpty());
        adapter.get()?.updateData(list);
    }

}
