package org.welnovel.ui.wallet.model

import model.ModelItem

//币种 编号
data class CurrencyPickerData(
  var coin_name: String = "",
  var pic_url: String = "",
  var value: String = "-1"
) : ModelItem
