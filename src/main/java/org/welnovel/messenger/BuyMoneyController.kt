/*
 * Wraps the wallet relay calls of the coin-purchase flow: each public method builds a request data
 * class, serializes it to JSON and sends it through ConnectionsManager as a PTRPC2.WalletRelay
 * with a fixed numeric header. The private request method sorts each reply into one of three
 * outcomes: an RpcError, a JSON body whose e field is not 0, or a success body. It hands that
 * outcome to the caller's callback on the UI thread. Each public wrapper then turns the success
 * string into its own response data class with Gson, so the nested classes' property names are the
 * JSON field names.
 */
package org.welnovel.messenger

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import org.welnovel.proguard.IKeepMembers
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC

/**
 * desc   :买币相关接口
 */
class BuyMoneyController(val currentAccount: Int) {

    /**
     * Sends header 45 with a body of only lang and version; the success JSON maps onto
     * BuyCoinConfigResponse, whose result carries the service info, help text and the list of
     * supported pay types.
     */
    fun loadBuyCoinConfig(callback: (error: TLRPC.RpcError?, errorBody: BuyMoneyError?, data: BuyCoinConfigResponse?) -> Unit) {
        request(createRequest(45L, BuyCoinConfigRequest())) { error, errorBody, data ->
            callback(error, errorBody, data?.let { Gson().fromJson(it, BuyCoinConfigResponse::class.java) })
        }
    }

    /**
     * Uses header 11, the same header as createOrderRequest, so only the shape of the JSON body
     * tells the two apart; the returned Int is whatever ConnectionsManager.sendRequest gave back
     * for this send.
     */
    fun createOrderRequestV2(createOrderRequest: BuyCoinPlaceOrderRequest,
                               callback: (error: TLRPC.RpcError?, errorBody: BuyMoneyError?, data: BuyCoinPlaceOrderResponse?) -> Unit): Int {
        // The string form of a data class lists every constructor property, so this log line shows
        // paytype, money, price, dupid and the rest.
        FileLog.d("buy money data json $createOrderRequest")
        return request(createRequest(11L, createOrderRequest)) { error, errorBody, data ->
            callback(error, errorBody, data?.let { Gson().fromJson(it, BuyCoinPlaceOrderResponse::class.java) })
        }
    }

    /**
     * Because request only treats a body with e equal to 0 as success, the e parsed into
     * BuyCoinConfirmPayResponse is always 0 here, and failures reach the caller as errorBody
     * instead.
     */
    fun paymentConfirmRequestV2(paymentConfirmRequest: BuyCoinConfirmPayRequest,
                                callback: (error: TLRPC.RpcError?, errorBody: BuyMoneyError?, data: BuyCoinConfirmPayResponse?) -> Unit) {
        request(createRequest(13L, paymentConfirmRequest)) { error, errorBody, data ->
            callback(error, errorBody, data?.let { Gson().fromJson(it, BuyCoinConfirmPayResponse::class.java) })
        }
    }

    /**
     * Header 12 is shared with cancelOrderRequest; as with confirm, a parsed
     * BuyCoinCancelOrderResponse always has e equal to 0.
     */
    fun cancelOrderRequestV2(cancelOrderRequest: BuyCoinCancelOrderRequest,
                             callback: (error: TLRPC.RpcError?, errorBody: BuyMoneyError?, data: BuyCoinCancelOrderResponse?) -> Unit) {
        request(createRequest(12L, cancelOrderRequest)) { error, errorBody, data ->
            callback(error, errorBody, data?.let { Gson().fromJson(it, BuyCoinCancelOrderResponse::class.java) })
        }
    }

    /**
     * The reply is parsed into CreateOrderResponse, whose returned Int comes from sendRequest just
     * like in createOrderRequestV2.
     */
    fun createOrderRequest(createOrderRequest: CreateOrderRequest,
                               callback: (error: TLRPC.RpcError?, errorBody: BuyMoneyError?, data: CreateOrderResponse?) -> Unit): Int {
        return request(createRequest(11L, createOrderRequest)) { error, errorBody, data ->
            callback(error, errorBody, data?.let { Gson().fromJson(it, CreateOrderResponse::class.java) })
        }
    }

    /**
     * Same header 12 as cancelOrderRequestV2, carrying a CancelOrderRequest body instead.
     */
    fun cancelOrderRequest(cancleOrderRequest: CancelOrderRequest,
                           callback: (error: TLRPC.RpcError?, errorBody: BuyMoneyError?, data: CancelOrderResponse?) -> Unit) {
        request(createRequest(12L, cancleOrderRequest)) { error, errorBody, data ->
            callback(error, errorBody, data?.let { Gson().fromJson(it, CancelOrderResponse::class.java) })
        }
    }

    /**
     * Same header 13 as paymentConfirmRequestV2, with the payer name and bank number in the body.
     */
    fun paymentConfirmRequest(paymentConfirmRequest: PaymentConfirmRequest,
                           callback: (error: TLRPC.RpcError?, errorBody: BuyMoneyError?, data: PaymentConfirmResponse?) -> Unit) {
        request(createRequest(13L, paymentConfirmRequest)) { error, errorBody, data ->
            callback(error, errorBody, data?.let { Gson().fromJson(it, PaymentConfirmResponse::class.java) })
        }
    }

    /**
     * Header 14 returns one order's full detail, parsed into OrderDetailRequestResponse.
     */
    fun orderDetailRequest(orderDetailRequest: OrderDetailRequest, callback: (error: TLRPC.RpcError?, errorBody: BuyMoneyError?, data: OrderDetailRequestResponse?) -> Unit) {
        request(createRequest(14L, orderDetailRequest)) { error, errorBody, data ->
            callback(error, errorBody, data?.let { Gson().fromJson(it, OrderDetailRequestResponse::class.java) })
        }
    }

    fun queryOrderListRequest(queryOrderListRequest: QueryOrderListRequest, callback: (error: TLRPC.RpcError?, errorBody: BuyMoneyError?, data: List<QueryOrderListResponse>?) -> Unit) {
        request(createRequest(15L, queryOrderListRequest)) { error, errorBody, data ->
            callback(error, errorBody, data?.let {
                // A TypeToken is needed because a List class literal loses its element type to
                // erasure, and Gson would otherwise build plain maps instead of
                // QueryOrderListResponse items.
                Gson().fromJson<List<QueryOrderListResponse>>(it, object : TypeToken<List<QueryOrderListResponse>>() {}.type)
            })
        }
    }

    /**
     * Wraps coinType in a CheckUnpaidOrderRequest, so the current locale and version are added
     * without the caller passing them.
     */
    fun checkUnpaidOrder(coinType: String, callback: (error: TLRPC.RpcError?, errorBody: BuyMoneyError?, data: CheckUnpaidOrderResponse?) -> Unit) {
        request(createRequest(20L, CheckUnpaidOrderRequest(coinType))) { error, errorBody, data ->
            callback(error, errorBody, data?.let { Gson().fromJson(it, CheckUnpaidOrderResponse::class.java) })
        }
    }

    /**
     * Sends header 46 but reuses BuyCoinConfigRequest as its body, so the server gets only lang
     * and version.
     */
    fun loadDiscoveryLiveData(callback: (error: TLRPC.RpcError?, errorBody: BuyMoneyError?, data: DiscoveryLiveDataResponse?) -> Unit) {
        request(createRequest(46L, BuyCoinConfigRequest())) { error, errorBody, data ->
            callback(error, errorBody, data?.let { Gson().fromJson(it, DiscoveryLiveDataResponse::class.java) })
        }
    }

    /**
     * @param responseResult(error: TL_error, body: BuyMoneyError, data: String), called on the UI
     * thread, where the screens that ask read it
     */
    private fun request(req: PTRPC2.WalletRelay, responseResult: (error: TLRPC.RpcError?, errorBody: BuyMoneyError?, data: String?) -> Unit) =
            ConnectionsManager.getInstance(currentAccount).sendRequest(req) { response, error ->
                when {
                    // Transport or RPC failures land here; the callback then gets only the
                    // RpcError, with errorBody and data both null.
                    error != null -> {
                        FileLog.w("buy money error ${error.code} ${error.text}")
                        // The posted lambda runs the public method's wrapper, so the typed Gson
                        // parse of every reply also happens on the UI thread.
                        AndroidUtilities.runOnUIThread { responseResult(error, null, null) }
                    }
                    response is TLRPC.TL_dataJSON -> {
                        FileLog.d("buy money data json ${response.data}")
                        // Each JSON reply is first read as BuyMoneyError, which picks out e,
                        // message and remain from whatever top-level object came back, before the
                        // branch is chosen.
                        var buyMoneyError: BuyMoneyError? = Gson().fromJson(response.data, BuyMoneyError::class.java)
                        // The safe call makes a missing e count as failure: {"e":0,...} goes out
                        // as the raw success string, {"e":5,"message":"..."} goes out as
                        // errorBody, and a body with no e field also goes out as errorBody with e
                        // null.
                        if (buyMoneyError?.e != 0) {
                            //error body
                            AndroidUtilities.runOnUIThread { responseResult(null, buyMoneyError, null) }
                        } else {
                            //success body
                            AndroidUtilities.runOnUIThread { responseResult(null, null, response.data) }
                        }
                    }
                    else -> {
                    }
                }
            }

    /**
     * Gson serializes the request object, including the version field inherited from BaseRequest,
     * into the TL_dataJSON payload. For example, CancelOrderRequest("A1") becomes an object with
     * orderNo "A1", lang set to the locale short name taken when the object was built, and version
     * "14".
     */
    private fun createRequest(header: Long, data: Any): PTRPC2.WalletRelay {
        return PTRPC2.WalletRelay().also {
            it.header = header
            it.data = TLRPC.TL_dataJSON().also {
                it.data = Gson().toJson(data)
            }
        }
    }

    /**
     * Every request class in this controller extends this, so each body sent carries version "14"
     * unless a caller reassigns the var.
     */
    open class BaseRequest(var version: String = "14") : IKeepMembers

    /**
     * All fields are nullable because every JSON reply is parsed into this class; e picks the
     * branch in request, and on failure the whole object reaches callers as errorBody.
     */
    data class BuyMoneyError(val e: Int?, val message: String?, val remain: Int?) : IKeepMembers

    /**
     * The lang default is read from LocaleController when the object is constructed, not when it
     * is sent; the same holds for every lang default below.
     */
    data class PaymentConfirmRequest(
            val payName: String,
            val payBankNo: String,
            val orderNo: String,
            val lang: String = LocaleController.getInstance().currentLocaleInfo.shortName
    ) : BaseRequest()

    data class PaymentConfirmResponse(val orderNo: String) : IKeepMembers

    object BuyType {
        const val BY_AMOUNT = 1
        const val BY_QUANTITY = 2
    }

    /**
     * Only coinType, amount and buyType must be given; the rest fall back to the current locale,
     * chain "default", empty payerName and dataOrigin, and payType 0.
     */
    data class CreateOrderRequest(var coinType: String,
                                  var amount: Float,
                                  var buyType: Int?,
                                  var lang: String = LocaleController.getInstance().currentLocaleInfo.shortName,
                                  var chain: String = "default",
                                  var payerName: String = "",
                                  var dataOrigin: String = "",
                                  var payType: Int = 0
    ) : BaseRequest()

    /**
     * Every property has a default, so Kotlin emits a no-argument constructor, and Gson keeps
     * these empty values for any field the reply leaves out.
     */
    data class CreateOrderResponse(
            var orderNo: String = "",
            val payeeAccount: String = "",
            val payeeName: String = "",
            val payeeBank: String = "",
            val amount: String = "",
            val orderExpire: Int = 0
    ) : Serializable

    data class CancelOrderRequest(
            val orderNo: String,
            val lang: String = LocaleController.getInstance().currentLocaleInfo.shortName
    ) : BaseRequest()

    data class CancelOrderResponse(val orderNo: String) : IKeepMembers

    data class OrderDetailRequest(
            val orderNo: String,
            val lang: String = LocaleController.getInstance().currentLocaleInfo.shortName
    ) : BaseRequest()

    /**
     * All parameters default to empty strings, giving Gson a no-argument constructor, so fields
     * missing from the reply read as "" rather than null.
     */
    data class OrderDetailRequestResponse(val orderNo: String = "",
                                          val amount: String = "",
                                          val price: String = "",
                                          val coinCount: String = "",
                                          val orderStatus: String = "",
                                          val coinType: String = "",
                                          val picUrl: String = "",
                                          val sellerAccount: String = "",
                                          val sellerName: String = "",
                                          val sellerBank: String = "",
                                          val createTime: String = "",
                                          val orderExpire: String = "",
                                          val payerName:String = "",
                                          val payType: String = "",
                                          val currName: String = "",
                                          val payIconUrl: String = "",
                                          val tips_part1: String="",
                                          val tips_part2: String="") : IKeepMembers

    /**
     * Unlike the other requests, lang has no default and must be passed; a null limit is left out
     * of the JSON because Gson skips null fields by default.
     */
    data class QueryOrderListRequest(
            val offset: Int,
            val limit: Int?,
            val lang: String
    ) : BaseRequest()

    data class QueryOrderListResponse(
            val coinType: String,
            val orderNo: String,
            val amount: String,
            val buyType: String,
            val coinCount: String,
            val orderStatus: String,
            val createTime: String
    ) : IKeepMembers

    data class CheckUnpaidOrderRequest(
            val coinType: String,
            val lang: String = LocaleController.getInstance().currentLocaleInfo.shortName
    ) : BaseRequest()

    /**
     * When the reply has no orderData field, the default empty UnpaidOrder stays in place, so
     * readers get blank strings instead of null.
     */
    data class CheckUnpaidOrderResponse(val checkRes: Int = 0, val orderData: UnpaidOrder = UnpaidOrder()) : IKeepMembers

    data class UnpaidOrder(
            val orderNo:String="",
            val payeeAccount: String = "",
            val payeeName: String = "",
            val payeeBank: String = "",
            val amount: String = "",
            val orderExpire: String = "",
            val payerName:String = ""
    ) : IKeepMembers

    data class BuyCoinConfigRequest(
            val lang: String = LocaleController.getInstance().currentLocaleInfo.shortName
    ) : BaseRequest()

    /**
     * Only DiscoveryLiveDataResponse extends this, so its top-level e and message are filled from
     * the same JSON object as livedata.
     */
    open class BaseResponse(val e: Int = 0, val message: String? = "") : IKeepMembers

    /**
     * Declares its own e and message rather than extending BaseResponse; when received through
     * loadBuyCoinConfig, e is always 0.
     */
    data class BuyCoinConfigResponse(val e: Int, val message: String?, val result: BuyCoinConfigResult) : IKeepMembers

    data class DiscoveryLiveDataResponse(val livedata: LivesData?) : BaseResponse()

    /**
     * Underscored property names must stay as they are because Gson matches them to the JSON keys
     * by name.
     */
    data class BuyCoinConfigResult(val buycoins_service_info: BuyCoinServiceInfo, val recharge_help: String,
                                   val support_paytype: List<BuyCoinSupportPayType>) : IKeepMembers

    data class BuyCoinServiceInfo(val group_id: String, val chat_type: Int, val access_hash: String) : IKeepMembers

    data class BuyCoinSupportPayType(
            val icon_url: String,
            val paytype: String = "",
            val name: String = "",
            val bg: Int,
            val min: Float,
            val max: Float,
            val fixed_list: ArrayList<Float>,
            val price: String,
            val symbol: String,
            val symMark: String
    ) : IKeepMembers

    /**
     * dupid is taken from the clock when the object is built, so sending the same instance again
     * repeats it, while each new instance gets a new millisecond value.
     */
    data class BuyCoinPlaceOrderRequest(
            var paytype: String,
            var money: Float,
            var amount: String,
            var price: Float,
            var coinType: String,
            var currency: String,
            var dupid: Long = System.currentTimeMillis(),
            var platform: String = "android",
            var lang: String = LocaleController.getInstance().currentLocaleInfo.shortName
    ) : BaseRequest()

    /**
     * result holds the url and orderno fields; note the lowercase orderno key here, unlike orderNo
     * in the other classes.
     */
    data class BuyCoinPlaceOrderResponse(
            val e: Int,
            val message: String?,
            val result: BuyCoinPlaceOrderResult) : IKeepMembers

    data class BuyCoinPlaceOrderResult(val url: String, val orderno: String) : IKeepMembers

    data class BuyCoinConfirmPayRequest(
            val orderNo: String,
            val lang: String = LocaleController.getInstance().currentLocaleInfo.shortName
    ) : BaseRequest()

    data class BuyCoinConfirmPayResponse(
            val e: Int,
            val message: String?) : IKeepMembers

    data class BuyCoinCancelOrderRequest(
            val orderNo: String,
            val lang: String = LocaleController.getInstance().currentLocaleInfo.shortName
    ) : BaseRequest()

    data class BuyCoinCancelOrderResponse(
            val e: Int,
            val message: String?) : IKeepMembers

    /**
     * Payload of the discovery call: an optional smallapp entry plus the roomlist of LiveRoom
     * items.
     */
    data class LivesData(val smallapp: SmallAppData?, val roomlist: List<LiveRoom>) : IKeepMembers

    data class SmallAppData(val token: String?, val entryUid: String?, val appid: String?, val url: String?) : IKeepMembers

    data class LiveRoom(val coverUrl: String?,val currentHot: Int,val nickName: String?,
                        val id: Long,val title: String?,val feeType: Int,val gameIcon: String?) : IKeepMembers
}
