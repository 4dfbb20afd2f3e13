/*
 * Exposes a visibility flag for the wallet ad area that data binding observes.
 */
package org.welnovel.ui.wallet.viewModel

import android.view.View
import androidx.databinding.ObservableInt
import java.util.ArrayList
import org.welnovel.messenger.ad.AdDetailInfo

/**
 * 钱包背包广告
 */
class WalletAdVm{
    var adVis = ObservableInt(View.GONE)
    // 广告信息筛选&显示
    fun handleWalletAd(ads:ArrayList<AdDetailInfo>){
        // Visible whenever any ad is present; the ads' content is not checked.
        adVis.set(if (ads.isEmpty()) View.GONE else View.VISIBLE)
    }

}
