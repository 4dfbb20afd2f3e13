/*
 * Lists the coins the user can buy, one tile for each symbol, with the list given by setData. Each
 * tile's background is a rounded GradientDrawable owned by its holder, recoloured on each bind by
 * symbol through colorForCoinType. A nonzero item width passed to setData overrides the layout
 * width of every tile. The profile is set once when a tile is created. Selection support comes
 * from RecyclerListView.SelectionAdapter.
 */
package org.welnovel.ui.wallet.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.BuyCoinAssetBinding
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.main.DigitalWalletView
import org.welnovel.ui.wallet.model.WalletMainInfo

class AssetListAdapter(val context: Context, val profile: DigitalWalletView.WalletProfile) :
    RecyclerListView.SelectionAdapter() {
    /**
     * Stays null until setData is called. While null, the list shows no rows and getSymbolAt
     * returns null.
     */
    var coins: ArrayList<WalletMainInfo.SupportSymbol>? = null

    /**
     * 0 means the tile keeps the width from its layout.
     */
    var itemWidth = 0

    /**
     * Returns null only when coins is null. A position outside the list throws.
     */
    fun getSymbolAt(position: Int): String? {
        return coins?.get(position)?.symbol
    }

    fun setData(
        data: ArrayList<WalletMainInfo.SupportSymbol>,
        itemWidth: Int
    ) {
        coins = data
        this.itemWidth = itemWidth
        // Redraws every row, so a new itemWidth reaches tiles that are already on screen.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return coins?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        coins?.let {
            val data = it[i]
            if (holder is AssetItemViewHolder) {
                // For example, setData(list, 240) sets each bound tile's layout width to 240 px,
                // while 0 leaves the width alone.
                if (itemWidth != 0) {
                    holder.binding.root.layoutParams?.let {
                        it.width = itemWidth
                    }
                }
                // Gives the symbol's colour to this holder's own drawable, so recolouring one tile
                // does not affect the others.
                holder.bind(data, colorForCoinType(data.symbol))
                holder.binding.buyCoinText.text = data.asserttips
                holder.binding.icon.setImage(data.pic_url, "", null)
            }
        }
    }

    /**
     * Matches the whole symbol string exactly. For example, "USDT-TRC20" picks the
     * key_DEEFEA_20322F colour, while "USDT" falls to the default background key.
     */
    private fun colorForCoinType(coinType: String): Int = when (coinType) {
        "USDH-TRC20" -> Theme.getColor("key_FFE1E1_3C262A")
        "USDT-TRC20" -> Theme.getColor("key_DEEFEA_20322F")
        else -> Theme.getColor("key_buyCoinAssetBgColor")
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.bind<BuyCoinAssetBinding>(
            LayoutInflater.from(context).inflate(R.layout.buy_coin_asset, parent, false)
        )
        // The profile is the same for every row, so it is set here once rather than on each bind.
        binding?.setProfile(profile)
        return AssetItemViewHolder(binding!!)
    }

    /**
     * Every row counts as enabled.
     */
    override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
        return true
    }

    open class AssetItemViewHolder(
        val binding: BuyCoinAssetBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Starts with the default colour and 10 dp corners. Only the colour changes later, through
         * bind.
         */
        val background = GradientDrawable().apply {
            setColor(Theme.getColor("key_buyCoinAssetBgColor"))
            cornerRadius = AndroidUtilities.dp(10f).toFloat()
        }

        fun bind(data: WalletMainInfo.SupportSymbol, colorRes: Int) {
            background.setColor(colorRes)
            binding.buyCoinAsset.background = background
            binding.buyCoinText.text = data.asserttips
            binding.icon.setImage(data.pic_url, "", null)
        }
    }
}

/**
 * buy_coin_asset's one image view; the binding holds it without a field.
 */
private val BuyCoinAssetBinding.icon: BackupImageView
    get() = buyCoinAsset.children.filterIsInstance<BackupImageView>().first()
