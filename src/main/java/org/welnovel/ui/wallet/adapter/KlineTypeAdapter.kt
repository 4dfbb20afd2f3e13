/*
 * Shows the chart types from fullWalletInfo.kchart_type as plain TextView rows and colors the one
 * held in selectedType with a separate theme color. When the list is not empty, the first type
 * starts out selected. A tap reports the position and type to onItemClick, then stores the new
 * selection and rebinds every row so that the colors repaint.
 */
package org.welnovel.ui.wallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.model.WalletMainInfo

class KlineTypeAdapter(val onItemClick: (position:Int, item:WalletMainInfo.KChartType) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val data: ArrayList<WalletMainInfo.KChartType>

    var selectedType: WalletMainInfo.KChartType? = null

    init {
        data = fullWalletInfo.kchart_type
        if (!data.isEmpty()) {
            selectedType = data[0]
        }
    }

    /**
     * Returns null for any index outside 0..size-1; for example, -1 or size gives null.
     */
    fun getItemAt(position: Int): WalletMainInfo.KChartType? {
        if ((position >= 0) && (position <= data.size - 1)) {
            return data[position]
        }
        return null
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView as TextView
        val type = data[position]
        itemView.setText(type.text)
        if (type == selectedType) {
            itemView.setTextColor(Theme.getColor("key_walletKLineTypeSelectedColor"))
        } else {
            itemView.setTextColor(Theme.getColor("key_walletKLineTypeUnSelectedColor"))
        }
        itemView.setOnClickListener {
            // The callback runs before selectedType changes, so during the call the adapter still
            // reports the previous selection.
            onItemClick(position, type)
            selectedType = type
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.kline_type_item_layout, parent, false)
        // No holder subclass is used, because onBindViewHolder casts the item view itself to a
        // TextView; the layout's root must be a TextView.
        return object : RecyclerView.ViewHolder(itemView) {}
    }
}
