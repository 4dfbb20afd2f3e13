/*
 * Abstract banner adapter over AdDetailInfo ads that creates rows from ItemWalletAdBannerBinding;
 * no item binding is shown here, so a subclass must provide it.
 */
package org.welnovel.ui.wallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import org.welnovel.messenger.ad.AdDetailInfo
import org.welnovel.messenger.databinding.ItemWalletAdBannerBinding
import com.youth.banner.adapter.BannerAdapter

abstract class WalletAdBannerAdapter(mDatas: List<AdDetailInfo>?) :
    BannerAdapter<AdDetailInfo, WalletAdBannerAdapter.BannerViewHolder>(mDatas) {

    /**
     * Inner, so each holder keeps a reference to its adapter; the binding is public so item code
     * can reach its views.
     */
    inner class BannerViewHolder(val binding: ItemWalletAdBannerBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * attachToParent is false because the banner's list adds the row itself.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder =
        BannerViewHolder(
            ItemWalletAdBannerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

}
