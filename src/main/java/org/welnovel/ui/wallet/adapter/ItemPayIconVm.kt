/*
 * Wraps an icon URL for binding; update() sets it again from the constructor value.
 */
package org.welnovel.ui.wallet.adapter

import androidx.databinding.ObservableField

class ItemPayIconVm(val url: String) {

  var iconUrl = ObservableField(url)

  fun update() {
    iconUrl.set(url)
  }

}
