package org.welnovel.ui.wallet.model

/**
 * Every property has a default, so an instance can be built with no arguments and unset fields
 * stay empty or zero. The generated equals and hashCode compare support_payway by array identity,
 * not contents.
 */
data class WalletMainInfo(
    var biopay_fail_count: String = "",
    var support_payway: Array<String> = emptyArray(),
    var exchange_maintain_tips: String = "",
    var order_buy_note: String = "",
    var buycoins_service_info: AmountLimit = AmountLimit(),
    var cny_rate: String = "",
    var token: String = "",
    var ptwallet_download: String = "",
    var withdraw_tips: String = "",
    var bill_state: Int = 0,
    var buycoins_order_url: String = "",
    var locked: Int = 0,
    var unban_time: Long = 0L,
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
