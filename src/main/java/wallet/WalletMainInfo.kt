/*
 * Holds the wallet settings sent in a server response, extending BaseResponse. It carries payment
 * options, user-facing tip texts, a rate, account lock and ban state, two service-group
 * descriptors, broadcast, precision, currency, asset and coin configuration, and chart types. The
 * constructor properties are all private and mutable. The nested types model the list and group
 * entries, and every one of them except CoinConf is marked with the keep-members interface
 * imported as DataModel.
 */
package wallet

import java.io.Serializable
import org.welnovel.proguard.IKeepMembers as DataModel

import wallet.CoinSettings.Assets
import wallet.CoinSettings.Broadcast
import wallet.CoinSettings.CoinDetail
import wallet.CoinSettings.CurrencyConf
import wallet.CoinSettings.LimitTips
import wallet.CoinSettings.Precision

/**
 * 钱包设置
 */
data class WalletMainInfo(
        //生物支付失败次数
        private var biopay_fail_count: String,
        //支持的支付方式
        private var support_payway:Array<String>,
        //兑换维护提示
        private var exchange_maintain_tips: String,
        //购币提示
        private var order_buy_note: String,
        //购币客服信息
        private var buycoins_service_info: BuyCoinsServiceInfo,
        //汇率
        private var cny_rate: String,
        //令牌
        private var token: String,
        //钱包下载
        private var ptwallet_download: String,
        //提币提示
        private var withdraw_tips: String,
        //账单状态
        private var bill_state: Int,
        //购币委托单URL
        private var buycoins_order_url: String,
        //账号禁用
        private var locked: Int,
        //用户禁止时间解除时间戳
        private var unban_time: Long,
        //钱包账单url
        private var bill_url: String,
        //邮箱绑定状态
        private var email_state: String,
        //密码状态
        private var password_state: Int,
        //在线客服
        private var online_service_info: SupportInfo,
        //广播
        private var broadcast: Broadcast,
        //精度
        private var precision: ArrayList<Precision>,
        //币种配置
        private var currency_conf: ArrayList<CurrencyConf>,
        //资产
        private var assets: Assets,
        private var coin_detail: ArrayList<CoinDetail>,
        private var control: LimitTips,
        // 可兑换、充币、提币的币
        private var coin_conf: ArrayList<CoinConf>,
        //图表的类型
        private var kchart_type: ArrayList<KChartType>
) : BaseResponse() {

    /**
     * One chart-type entry: type is fixed once built, while its display text can be reassigned
     * later.
     */
    data class KChartType(
            val type: String,
            var text: String
    ) : DataModel

    /**
     * Unlike its siblings, CoinConf has no constructor and implements Serializable rather than
     * DataModel. All its fields are private and start as an empty string or 0, so a default
     * instance reports every capability flag as 0. The flags are Ints, not Booleans.
     */
    class CoinConf : Serializable {
        private var SYMBOL = ""
        private var GROUP = ""
        private var QUOTES_SUPPORTED = 0 // 是否支持K线
        private var XCHG_SUPPORTED = 0 // 是否支持兑换
        private var XCHG_POTATO_SUPPORTED = 0
        private var OTC_SUPPORTED = 0
        //是否支持可以将此币提出
        private var WITHDRAW_SUPPORTED = 0
        private var RECHARGE_SUPPORTED = 0
        private var TRANSFER_SUPPORTED = 0
    }

    /**
     * Its group_id is a String defaulting to "", while SupportInfo stores group_id as an Int
     * defaulting to -1 and names its hash accessHash. The two group descriptors therefore cannot
     * be swapped for each other.
     */
    data class BuyCoinsServiceInfo(
        //委托群唯一标识
        var group_id: String = "",
        //委托群类型
        var chat_type: Int = 0,
        //委托群Hash
        var access_hash: String = ""
    ) : DataModel

    /**
     * 在线客服
     *  @param group_id 群id
     *  @param chat_type 群组类型
     *  @param accessHash 群access hash
     */
    data class SupportInfo (
            var group_id: Int = -1,
            var chat_type : Int = -1,
            var accessHash: String = ""
    ) : DataModel

}
