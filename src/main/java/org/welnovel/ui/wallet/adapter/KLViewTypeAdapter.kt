/*
 * Lists the chart types from fullWalletInfo.kchart_type as text rows and colours the row equal to
 * selected. A click runs the callback, then marks that type selected and rebinds every row.
 * selected starts as the first type, or null when the list is empty.
 */
package org.welnovel.ui.wallet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.model.fullWalletInfo

class KLViewTypeAdapter(
  val onItemClick: (Int, WalletMainInfo.KChartType) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private val data = fullWalletInfo.kchart_type
  var selected = if (data.isNotEmpty()) {
    data[0]
  } else null

  override fun getItemCount(): Int {
    return data.size
  }

  fun getItemObject(pos: Int): WalletMainInfo.KChartType? {
    // Out-of-range positions give null, e.g. with 3 types, pos 3 or -1.
    return if (pos < 0 || pos > data.size - 1) {
      null
    } else {
      data[pos]
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // The layout's root must be a TextView, since onBindViewHolder casts itemView to it.
    val view = LayoutInflater.from(parent.context).inflate(R.layout.kline_type_item_layout, parent, false)
    return object : RecyclerView.ViewHolder(view) {}
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val textView = holder.itemView as TextView
    val kChartType = data[position]
    textView.text = kChartType.text
    if (kChartType == selected) {
      textView.setTextColor(Theme.getColor("key_walletKLineTypeSelectedColor"))
    } else {
      textView.setTextColor(Theme.getColor("key_walletKLineTypeUnSelectedColor"))
    }
    // The position is the one captured at bind time. notifyDataSetChanged rebinds all rows so the
    // old highlight is cleared.
    textView.setOnClickListener {
      onItemClick(position, kChartType)
      selected = kChartType
      notifyDataSetChanged()
    }
  }
}
