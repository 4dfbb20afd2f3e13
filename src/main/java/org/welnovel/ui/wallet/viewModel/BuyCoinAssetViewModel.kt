/*
 * Drives the buy-coin entry of the wallet home with observables for its visibility, titles, icon
 * and texts. It also passes the supported symbols to an optional AssetListAdapter with a width for
 * each item. Both click paths open BuyCoinActivity with coinType as its "coinType" argument.
 * WalletHomeViewModel calls updateSupportSymbols when buying is supported.
 */
package org.welnovel.ui.wallet.viewModel

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.ptactivities.MainActivity_V2
import org.welnovel.ui.wallet.BuyCoinActivity
import org.welnovel.ui.wallet.adapter.AssetListAdapter
import org.welnovel.ui.wallet.model.WalletMainInfo

class BuyCoinAssetViewModel(val context: MainActivity_V2, val adapter: AssetListAdapter? = null){
    var symbolVisibility = ObservableInt(View.GONE)
    val buyCoinAssetsVis = ObservableInt(View.GONE)
    val buyCoinText = ObservableField<String>("")
    val buyCoinSubText = ObservableField<String>("")
    val buyCoinIcon = ObservableField<String>("")
    val priceText = ObservableField<String>("")
    val balanceText = ObservableField<String>("")
    val titleText = ObservableField<String>("")
    /**
     * Passed unchanged as the "coinType" argument by openAssetDetail.
     */
    var coinType: String = ""

    fun openAssetDetail() {
        var assetDetail = BuyCoinActivity()
        val bundle = Bundle()
        bundle.putString("coinType", coinType)
        assetDetail.arguments = bundle
        context.presentFragment(assetDetail)
    }

    fun onBuyCoinClick() {
        openAssetDetail()
    }

    /**
     * The buy-coin entry shows only when the server supports buying (1), with the server's
     * titles and icon.
     */
    fun updateVis(support: Int, info: WalletMainInfo.BuyCoinsSupportInfo) {
        buyCoinAssetsVis.set(if (support == 1) View.VISIBLE else View.GONE)
        buyCoinText.set(info.entrytips.title1)
        buyCoinSubText.set(info.entrytips.title2)
        buyCoinIcon.set(info.entrytips.icon)
    }

    /**
     * Without an adapter the symbols are dropped.
     */
    fun updateSupportSymbols(supportSymbols: ArrayList<WalletMainInfo.SupportSymbol>){
        var width = calculateItemWidth(supportSymbols.size)
        adapter?.setData(supportSymbols, width)
    }
    /**
     * Zero items return 0 before any division. At density 3 on a 1080 px screen, two or more items
     * each get (1080 − 150) / 2 = 465 px, and one item gets 1080 − 96 = 984 px.
     */
    private fun calculateItemWidth(itemCount: Int): Int {
        if(itemCount == 0) {
            return 0
        }
        // at most two items share the screen width
        val count = if (itemCount > 2) 2 else itemCount
        val width = AndroidUtilities.displayMetrics.widthPixels - AndroidUtilities.dp(32 + (count-1) * 18f)
        return width / count
    }

    /**
     * Null when no adapter was given.
     */
    fun getItem(position: Int): String? {
        return adapter?.getSymbolAt(position)
    }
}
