/*
 * Supplies banner view holders for ad entries, each inflating the wallet ad banner layout without
 * attaching it to the parent and keeping the binding. The class is abstract, so subclasses must
 * fill the binding with data.
 */
package org.welnovel.ui.wallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.ad.AdDetailInfo
import org.welnovel.messenger.databinding.ItemWalletAdBannerBinding as AdBannerItemBinding
import com.youth.banner.adapter.BannerAdapter

abstract class AdBannerAdapter(mDatas: List<AdDetailInfo>?) : BannerAdapter<AdDetailInfo, AdBannerAdapter.AdViewHolder>(mDatas) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): AdViewHolder {
        val binding = AdBannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AdViewHolder(binding)
    }


    inner class AdViewHolder(val binding: AdBannerItemBinding) : RecyclerView.ViewHolder(binding.root)

}
