package org.welnovel.ui.wallet.adapter

import androidx.databinding.ObservableField

import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.view.gradientDrawable

class ItemDialogPayTypeSelectVm(
    val type: BuyCoinPayType
) {
  var typeText = ObservableField(type.name)
  var iconUrl = type.iconUrlNight
  var typeTextColor = Theme.getColor("key_pay_type_text")
  /**
   * Background colour comes from the pay type's own colour, not from a theme key.
   */
  var bgDrawable = gradientDrawable(type.itemBgColor)
}
