/*
 * Exposes a pay type's name and selected flag to data binding. update() copies both from the type;
 * until then, selected reads true.
 */
package org.welnovel.ui.wallet.adapter

import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

class ItemSelectPayTypeVm(
    val type: BuyCoinPayType
) {
  var payTypeText = ObservableField("")
  var iconUrl = type.iconUrlDay
  var selected = ObservableBoolean(true)
  var dividerVis = View.VISIBLE

  fun update() {
    payTypeText.set(type.name)
    selected.set(type.selected)
  }

  fun onSelect() {
    selected.set(!type.selected)
  }
}
