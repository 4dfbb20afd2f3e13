package org.welnovel.ui.wallet.model

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave these fields null.
 */
class WalletMainInfo : BaseResponse() {
    @SerializedName("banner_data")
    var bannerData: ArrayList<Banner>? = null
    var control: ArrayList<Control>? = null
    @SerializedName("entry_tips")
    var entryTips: ArrayList<EntryTips>? = null
    @SerializedName("m_active_allinone")
    var activeAllinone: AllinoneActive? = null
    @SerializedName("m_buy_allinone")
    var buyAllinone: AllinoneActive? = null
    @SerializedName("m_support_info")
    var supportInfo: SupportInfo? = null
    @SerializedName("m_precision")
    var precision: ArrayList<Precision>? = null
    @SerializedName("m_currency_conf")
    var currencyConf: ArrayList<CurrencyConf>? = null
    @SerializedName("r_kinetic")
    var rKinetic: ArrayList<KChartType>? = null

    /**
     * Not all parameters have defaults, so no no-arg constructor exists; Gson then creates
     * instances without calling it, and a missing key leaves needNavigation 0, not 1.
     */
    data class Banner(
            var name: String = "",
            var needNavigation: Int = 1,//是否需要跳转
            var pic_url: String = "",//主题
            var picid: String = "",
            var seq: Int = 0,
            var create_time: String?,
            var status: String?,
            var type: String?,
            var url: String?  //网页链接，web方式的时候有效
    ) : eb.ModelItem

    /**
     * All parameters have defaults, so missing keys keep these values.
     */
    data class Control(
            var type: Int = 0,
            var info: ArrayList<ControlInfo> = ArrayList()
    ) : eb.ModelItem {
        data class ControlInfo(
                var type: String = "",
                var pic_url: String = "",
                var web_url: String = "",
                var need_navigation: Int = 0//是否需要跳转
        ) : eb.ModelItem
    }

    data class SupportInfo(
            var group_id: Int = -1,
            var chat_type: Int = -1,
            var accessHash: String = ""
    ) : eb.ModelItem

    data class EntryTips(
            var title1: String = "",
            var title2: String = "",
            var icon: String = ""
    ) : eb.ModelItem

    data class Precision(
            var coin_type: String = "",
            var limit: String = "2"
    ) : eb.ModelItem

    data class CurrencyConf(var currency: String = "",
                            var symbol: String = "",
                            var state: Int = 0) : eb.ModelItem

    /**
     * With no defaults, a missing key leaves these non-null fields null.
     */
    data class KChartType(
            val type: String,
            var text: String
    ) : eb.ModelItem
}
