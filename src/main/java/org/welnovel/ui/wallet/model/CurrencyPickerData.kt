package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem

//币种 编号
data class CurrencyPickerData(
  var coin_name: String = "",
  var pic_url: String = "",
  var value: String = "-1"
) : ModelItem
