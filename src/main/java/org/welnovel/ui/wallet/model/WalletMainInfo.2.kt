package org.welnovel.ui.wallet.model

/**
 * Because support_payway is an Array, the generated equals and hashCode compare it by reference,
 * so two instances holding the same pay ways are unequal unless they share one array. Every
 * parameter has a default, so Kotlin also gives a no-argument constructor, and unset fields hold
 * empty strings, zero or empty lists, never null.
 */
data class WalletMainInfo(var biopay_fail_count: String = "",
                          var support_payway: Array<String> = arrayOf(), // 支持的支付方式
                          var exchange_maintain_tips: String = "", // 充币提币维护状态提示
                          var order_buy_note: String = "", // 下单买币书面回执信息
                          var buycoins_service_info: AmountLimit = AmountLimit(), // 下单买币服务信息
                          var cny_rate: String = "",
                          var token: String = "",
                          var ptwallet_download: String = "",
                          var withdraw_tips: String = "" ,
                          var bill_state: Int = 0,
                          var buycoins_order_url: String = "",
                          var locked: Int = 0,                       //账户是否被锁定
                          var unban_time: Long = 0,
                          var bill_url: String = "",
                          var email_state: String = "",
                          var password_state: Int = 0,
                          var buycoins_support: Int = 0,
                          var buycoins_support_info: BuyCoinsSupportInfo = BuyCoinsSupportInfo(),
                          var online_service_info: SupportInfo = SupportInfo(),
                          var broadcast: WalletBroadcast = WalletBroadcast(),
                          var precision: ArrayList<Precision> = ArrayList(),
                          var currency_conf: ArrayList<CurrencyConf> = ArrayList(),
                          var assets: Assets = Assets(),
                          var coin_detail: ArrayList<CoinDetail> = ArrayList(),
                          var control: Control = Control(),
                          var coin_conf: ArrayList<CoinConf> = ArrayList(),
                          var kchart_type: ArrayList<KChartType> = ArrayList()
) : BaseResponse()
