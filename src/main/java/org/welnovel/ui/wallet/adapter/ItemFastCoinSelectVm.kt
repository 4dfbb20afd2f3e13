/*
 * Holds one coin-amount option's display state for data binding. update() formats the amount text
 * and then reapplies the current selection styling. updateSelect() swaps the background and text
 * colour between the selected and unselected theme keys.
 */
package org.welnovel.ui.wallet.adapter

import android.graphics.drawable.Drawable

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.view.gradientDrawable

import kotlin.math.roundToInt

class ItemFastCoinSelectVm(val amount: BuyCoinAmount) {
  var amountStr = ObservableField("")
  var selected = false

  var itemBg = ObservableField<Drawable>(gradientDrawable(Theme.getColor("key_buy_coin_container_bg")))
  var itemTextColor = ObservableInt(Theme.getColor("key_buy_coin_main_text"))

  fun update() {
    // Whole amounts drop the decimal part: 5.0 rounds to 5 and compares equal, giving symbolMark +
    // "5"; 5.5 rounds to 6, so the raw "5.5" is kept.
    if (amount.amount.compareTo(amount.amount.roundToInt()) == 0) {
      amountStr.set(amount.symbolMark + amount.amount.roundToInt())
    } else {
      amountStr.set(amount.symbolMark + amount.amount)
    }
    updateSelect(selected)
  }

  fun updateSelect(select: Boolean) {
    selected = select
    if (select) {
      itemBg.set(gradientDrawable(Theme.getColor("key_buy_coin_container_selected_bg")))
      itemTextColor.set(Theme.getColor("key_buy_coin_selected_text"))
    } else {
      itemBg.set(gradientDrawable(Theme.getColor("key_buy_coin_container_bg")))
      itemTextColor.set(Theme.getColor("key_buy_coin_main_text"))
    }
  }

}
