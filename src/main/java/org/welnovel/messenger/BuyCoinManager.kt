package org.welnovel.messenger

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.jalvivo.mh.webapp_extensions.fragments.JsonUtils
import java.io.Serializable
import kotlin.jvm.functions.Function3
import org.welnovel.proguard.IKeepMembers as PayData
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TLRPC.RpcError
import org.welnovel.tgnet.TLRPC.TL_dataJSON
import org.welnovel.tgnet.TlObjects.HeaderData

/**
 * One instance per account index, obtained through getInstance. Every call goes over that
 * account's ConnectionsManager.
 */
class BuyCoinManager(private val currentAccount: Int) {

    /**
     * header picks the server operation. The payload travels as a JSON string inside
     * BotCommandArgs, so its field names must match what the server expects.
     */
    private fun buildRequest(header: Long, data: Any): HeaderData {
        val request = HeaderData()
        request.header = header
        val args = TL_dataJSON()
        args.data = Gson().toJson(data)
        request.data = args
        return request
    }

    /**
     * Returns the value from ConnectionsManager.sendRequest. The callback runs on whatever thread
     * that delivers responses on.
     */
    private fun sendRequest(request: HeaderData, responseResult: (RpcError?, BuyMoneyError?, String?) -> Unit): Int {
        return ConnectionsManager.getInstance(currentAccount).sendRequest(request) { response, error ->
            handleResponse(responseResult, response, error)
        }
    }

    /**
     * Error wins over response. A null response, or one that is not BotCommandArgs, never invokes
     * responseResult, so the caller's callback is never called.
     */
    private fun handleResponse(responseResult: (RpcError?, BuyMoneyError?, String?) -> Unit, response: TLObject?, error: RpcError?) {
        error?.let {
            FileLog.e("buy money error ${error.code} ${error.text}")
            responseResult(error, null, null)
        } ?: response?.let {
            if (response is TL_dataJSON) {
                val args = response
                FileLog.d("buy money data json ${args.data}")
                // Gson returns null for empty data. Null moneyError or a missing e makes success
                // false, and the callback then gets (null, null, null).
                val moneyError = Gson().fromJson(args.data, BuyMoneyError::class.java)
                // e == 0 marks success; the raw JSON is then handed on for parsing
                val success = moneyError?.e == 0
                // The callback receives at most one non-null argument: the RPC error, the server's
                // error body, or the raw success JSON.
                if (!success) {
                    responseResult(null, moneyError, null)
                } else {
                    responseResult(null, null, args.data)
                }
            }

        }

    }

    /**
     * Every request subclass inherits version, so it is serialized into each payload alongside the
     * subclass fields.
     */
    open class BaseRequest(var version: String = "19") : PayData

    open class BaseResponse(val e: Int = 0, val message: String? = "") : PayData

    /**
     * The lang default is read when the object is constructed, so it reflects the locale at that
     * moment, not at send time.
     */
    open class LanguageRequest(val lang: String = LocaleController.getInstance().currentLocaleInfo.shortName) :
        BaseRequest()

    open class CoinSymbolRequest(var symbol: String, val lang: String = LocaleController.getInstance().currentLocaleInfo.shortName) :
        BaseRequest()

    data class CheckUnpaidOrderRequest(val coinType: String, val lang: String = LocaleController.getInstance().currentLocaleInfo.shortName) :
        BaseRequest()

    /**
     * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps these
     * defaults for fields absent from the JSON.
     */
    data class CheckUnpaidOrderResponse(val checkRes: Int = 0, val orderData: UnpaidOrder = UnpaidOrder()) : PayData

    data class UnpaidOrder(
        val orderNo: String = "",
        val payeeAccount: String = "",
        val payeeName: String = "",
        val payeeBank: String = "",
        val amount: String = "",
        val orderExpire: String = "",
        val payerName: String = ""
    ) : PayData

    data class CreateOrderRequest(
        var coinType: String,
        var amount: Float,
        var buyType: Int?,
        var lang: String = LocaleController.getInstance().currentLocaleInfo.shortName,
        var chain: String = "default",
        var payerName: String = "",
        var dataOrigin: String = "",
        var payType: Int = 0
    ) : BaseRequest()

    data class CreateOrderResponse(
        var orderNo: String = "",
        val payeeAccount: String = "",
        val payeeName: String = "",
        val payeeBank: String = "",
        val amount: String = "",
        val orderExpire: Int = 0
    ) : Serializable

    data class OrderDetailRequest(val orderNo: String, val lang: String = LocaleController.getInstance().currentLocaleInfo.shortName) : BaseRequest()

    data class OrderDetailRequestResponse(
        val orderNo: String = "",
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
        val payerName: String = "",
        val payType:String = "",
        val currName:String = "",
        val payIconUrl:String = "",
        val tips_part1:String = "",
        val tips_part2:String = ""
    ) : PayData

    data class PaymentConfirmRequest(
        val payName: String,
        val payBankNo: String,
        val orderNo: String,
        val lang: String = LocaleController.getInstance().currentLocaleInfo.shortName
    ) : BaseRequest()

    data class PaymentConfirmResponse(val orderNo: String) : PayData

    data class QueryOrderListRequest(val offset: Int, val limit: Int?, val lang: String) : BaseRequest()
    data class QueryOrderListResponse(
        val coinType: String,
        val orderNo: String,
        val amount: String,
        val buyType: String,
        val coinCount: String,
        val orderStatus: String,
        val createTime: String
    ) : PayData

    data class CancelOrderRequest(val orderNo: String, val lang: String = LocaleController.getInstance().currentLocaleInfo.shortName) :
        BaseRequest()

    data class BuyCoinCancelOrderRequest(val orderNo: String, val lang: String = LocaleController.getInstance().currentLocaleInfo.shortName) :
        BaseRequest()

    data class CancelOrderResponse(val orderNo: String) : PayData

    data class BuyCoinCancelOrderResponse(val e: Int, val message: String?) : PayData

    data class DiscoveryLiveDataResponse(val livedata: LivesData?) : BaseResponse()

    data class LivesData(val smallapp: SmallAppData?, val roomlist: List<LiveRoom>) : PayData

    data class SmallAppData(val token: String?, val entryUid: String?, val appid: String?, val url: String?) : PayData

    data class LiveRoom(
        val coverUrl: String?,
        val currentHot: Int,
        val nickName: String?,
        val id: Long,
        val title: String?,
        val feeType: Int,
        val gameIcon: String?
    ) : PayData

    data class BuyCoinPlaceOrderRequest(
        var paytype: String,
        var subpaytype: String,
        var channelid: Int,
        var money: Float,
        var amount: String,
        var price: Float,
        var coinType: String,
        var currency: String,
        var dupid: Long = System.currentTimeMillis(),
        var platform: String = "android",
        var lang: String = LocaleController.getInstance().currentLocaleInfo.shortName
    ) : BaseRequest()

    data class BuyCoinPlaceOrderResponse(val e: Int, val message: String?, val result: BuyCoinPlaceOrderResult) : PayData

    data class BuyCoinPlaceOrderResult(val url: String, val orderno: String,val type:String,var paychannel:String="") : PayData

    data class BuyCoinConfirmPayRequest(val orderNo: String, val lang: String = LocaleController.getInstance().currentLocaleInfo.shortName) :
        BaseRequest()

    data class BuyCoinConfirmPayResponse(val e: Int, val message: String?) : PayData

    data class BuyCoinResultResponse(val e: Int, val message: String?) : PayData

    /**
     * Parsed from every response. It only reaches callers when e is not 0 or the body did not
     * yield one.
     */
    data class BuyMoneyError(val e: Int?, val message: String?, val remain: Int?) : PayData

    /**
     * Serialized with version and lang from the parent classes plus paytype.
     */
    data class GetThirdPartWalletUrlRequest(val paytype: String) : LanguageRequest()

    data class GetThirdPartWalletUrlResponse(val e: Int, val message: String?, val entranceurl: String) : PayData

    data class BuyCoinConfigResponse(val e: Int, val message: String?, val result: BuyCoinConfigResult) : PayData

    data class BuyCoinServiceInfo(val group_id: String, val chat_type: Int, val access_hash: String) : PayData

    data class BuyCoinSupportPayType(
        val paytype: String,
        val url: String,
        val name: String,
        val bg: Int,
        val data: ArrayList<BuyCoinSupportPayTypeData>
    ) : PayData


    data class BuyCoinSupportPayTypeData(
        val icon_url: String,
        val paytype: String = "",
        val name: String = "",
        val alias: String = "",
        val bg: Int,
        val min: Float,
        val max: Float,
        val fixed_list: ArrayList<Float>,
        val price: String,
        val symbol: String? = "",
        val symMark: String,
        val paytype_des: String? = "",
        val balance: String = "",
        val entrance: Int,
        val specialversion:Int,
        val channelid: Int,
        val subpaytype: String
    ) : PayData

    object PayStatus {
        const val VALUE_1 = 1
        const val VALUE_2 = 2
    }

    data class BuyCoinConfigResult(
        val buycoins_service_info: BuyCoinServiceInfo,
        val recharge_help: String,
        val support_paytype: List<BuyCoinSupportPayType>
    ) : PayData

    fun cancelOrder(cancleOrderRequest: CancelOrderRequest, callback: (RpcError?, BuyMoneyError?, CancelOrderResponse?) -> Unit) {
        // Shares header 12 with cancelBuyCoinOrder. Only the request and response shapes differ.
        sendRequest(buildRequest(12, cancleOrderRequest)) { error, moneyError, json ->
            callback(error, moneyError, json?.let { Gson().fromJson(it, CancelOrderResponse::class.java) })
        }
    }

    fun cancelBuyCoinOrder(cancelOrderRequest: BuyCoinCancelOrderRequest, callback: (RpcError?, BuyMoneyError?, BuyCoinCancelOrderResponse?) -> Unit) {
        sendRequest(buildRequest(12, cancelOrderRequest)) { error, moneyError, json ->
            callback(error, moneyError, json?.let { Gson().fromJson(it, BuyCoinCancelOrderResponse::class.java) })
        }
    }

    fun checkUnpaidOrder(coinType: String, callback: (RpcError?, BuyMoneyError?, CheckUnpaidOrderResponse?) -> Unit) {
        sendRequest(buildRequest(20, CheckUnpaidOrderRequest(coinType))) { error, moneyError, json ->
            callback(error, moneyError, json?.let { Gson().fromJson(it, CheckUnpaidOrderResponse::class.java) })
        }
    }

    fun createOrder(
        createOrderRequest: CreateOrderRequest,
        callback: (RpcError?, BuyMoneyError?, CreateOrderResponse?) -> Unit
    ): Int {
        // Shares header 11 with placeOrder. The returned value is passed back to the caller.
        return sendRequest(buildRequest(11, createOrderRequest)) { error, moneyError, json ->
            callback(error, moneyError, json?.let { Gson().fromJson(it, CreateOrderResponse::class.java) })
        }
    }

     fun placeOrder(
        createOrderRequest: BuyCoinPlaceOrderRequest,
        callback: (RpcError?, BuyMoneyError?, BuyCoinPlaceOrderResponse?) -> Unit
    ):Int {
         FileLog.d("buy money data json $createOrderRequest")
        return sendRequest(buildRequest(11, createOrderRequest)) { error, moneyError, json ->
            callback(error, moneyError, json?.let { Gson().fromJson(it, BuyCoinPlaceOrderResponse::class.java) })
        }
    }


    fun getThirdPartWalletUrl(
        payType: String,
        callback: (RpcError?, BuyMoneyError?, GetThirdPartWalletUrlResponse?) -> Unit
    ): Int
    {
        return sendRequest(buildRequest(47, GetThirdPartWalletUrlRequest(payType))) { error, moneyError, json ->
            callback(error, moneyError, json?.let { Gson().fromJson(it, GetThirdPartWalletUrlResponse::class.java) })
        }
    }

    fun getCoinSymbol(symbol: String, callback: (RpcError?, BuyMoneyError?, BuyCoinConfigResponse?) -> Unit) {
        sendRequest(buildRequest(45, CoinSymbolRequest(symbol))) { error, moneyError, json ->
            callback(error, moneyError, json?.let { Gson().fromJson(it, BuyCoinConfigResponse::class.java) })
        }
    }

    fun getSupportedConfig(callback: (RpcError?, BuyMoneyError?, DiscoveryLiveDataResponse?) -> Unit) {
        sendRequest(buildRequest(46, LanguageRequest())) { error, moneyError, json ->
            callback(error, moneyError, json?.let { Gson().fromJson(it, DiscoveryLiveDataResponse::class.java) })
        }
    }


    fun getOrderDetail(orderDetailRequest: OrderDetailRequest, callback: (RpcError?, BuyMoneyError?, OrderDetailRequestResponse?) -> Unit) {
        sendRequest(buildRequest(14, orderDetailRequest)) { error, moneyError, json ->
            callback(error, moneyError, json?.let { Gson().fromJson(it, OrderDetailRequestResponse::class.java) })
        }
    }

    fun confirmPaymentWithBank(
        paymentConfirmRequest: PaymentConfirmRequest,
        callback: (RpcError?, BuyMoneyError?, PaymentConfirmResponse?) -> Unit
    ) {
        // Shares header 13 with confirmPay.
        sendRequest(buildRequest(13, paymentConfirmRequest)) { error, moneyError, json ->
            callback(error, moneyError, json?.let { Gson().fromJson(it, PaymentConfirmResponse::class.java) })
        }
    }

    fun confirmPay(paymentConfirmRequest: BuyCoinConfirmPayRequest, callback: (RpcError?, BuyMoneyError?, BuyCoinConfirmPayResponse?) -> Unit) {
        sendRequest(buildRequest(13, paymentConfirmRequest)) { error, moneyError, json ->
            callback(error, moneyError, json?.let { Gson().fromJson(it, BuyCoinConfirmPayResponse::class.java) })
        }
    }

    fun queryOrderList(
        queryOrderListRequest: QueryOrderListRequest,
        callback: (RpcError?, BuyMoneyError?, List<QueryOrderListResponse>?) -> Unit
    ) {
        sendRequest(buildRequest(15, queryOrderListRequest)) { error, moneyError, json ->
            callback(error, moneyError, json?.let {
                // A TypeToken is needed because List's element type is erased at runtime. The
                // success JSON must be a top-level array.
                Gson().fromJson<List<QueryOrderListResponse>>(it, object : TypeToken<List<QueryOrderListResponse>>() {}.type)
            })
        }
    }

    // The reply adapters: each takes (RPC error, BuyMoneyError, JSON body), decodes the body
    // into its type and hands all three values to a callback on the UI thread.
    /**
     * Delivers an OrderDetailRequestResponse. As in every adapter here, error and errorStatus
     * reach the callback unchanged, whether or not a body is present.
     */
    class StatusParseCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, result: OrderDetailRequestResponse?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        /**
         * Each invoke posts exactly one callback, unless decoding throws first.
         */
        override fun invoke(p1: TLRPC.RpcError?, p2: BuyMoneyError?, p3: String?) {
            parseAndInvoke(p1, p2, p3)
        }

        /**
         * Decoding runs on the thread that called invoke, before the post, so the UI thread only
         * receives the finished object. The body is decoded even when error or errorStatus is set,
         * so the callback may get an error and a result together.
         */
        private fun parseAndInvoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, jsonOrderDetailRequestResponse: String?) {
            // A null or empty body gives a null result rather than an exception. The callback
            // still fires so callers can read error and errorStatus.
            val orderDetailRequestResponse: OrderDetailRequestResponse? =
                    if ((jsonOrderDetailRequestResponse != null) && (jsonOrderDetailRequestResponse.length > 0))
                        // If decoding throws, the exception leaves invoke before the post and the
                        // callback is skipped.
                        JsonUtils.fromJson(jsonOrderDetailRequestResponse, OrderDetailRequestResponse::class.java)
                    else null
            // The values are computed before the lambda captures them, so the posted call sees
            // exactly what was decoded here.
            AndroidUtilities.runOnUIThread { invokeCallback(callback = callback, error = error, errorStatus = errorStatus, orderDetailRequestResponse = orderDetailRequestResponse) }
        }

        private fun invokeCallback(
            callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, orderDetailRequestResponse: OrderDetailRequestResponse?) -> Unit,
            error: TLRPC.RpcError?,
            errorStatus: BuyMoneyError?,
            orderDetailRequestResponse: OrderDetailRequestResponse?) {
            callback(error, errorStatus, orderDetailRequestResponse)
        }

    }

    /**
     * Delivers a BuyCoinConfirmPayResponse, or null for a null or empty body.
     */
    class BindParseCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, result: BuyCoinConfirmPayResponse?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        override fun invoke(p1: TLRPC.RpcError?, p2: BuyMoneyError?, p3: String?) {
            parseAndInvoke(p1, p2, p3)
        }

        private fun parseAndInvoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, jsonBindResponse: String?) {
            val bindResponse: BuyCoinConfirmPayResponse? =
                    if ((jsonBindResponse != null) && (jsonBindResponse.length > 0))
                        JsonUtils.fromJson(jsonBindResponse, BuyCoinConfirmPayResponse::class.java)
                    else null
            AndroidUtilities.runOnUIThread { invokeCallback(callback = callback, error = error, errorStatus = errorStatus, bindResponse = bindResponse) }
        }

        private fun invokeCallback(
            callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, balanceResponse: BuyCoinConfirmPayResponse?) -> Unit,
            error: TLRPC.RpcError?,
            errorStatus: BuyMoneyError?,
            bindResponse: BuyCoinConfirmPayResponse?) {
            callback(error, errorStatus, bindResponse)
        }
    }

    /**
     * Delivers the body as a list, decoding each element of a JSON array on its own.
     */
    class QueryListParseCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, result: List<QueryOrderListResponse>?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        override fun invoke(p1: TLRPC.RpcError?, p2: BuyMoneyError?, p3: String?) {
            parseAndInvoke(p1, p2, p3)
        }

        private fun parseAndInvoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, jsonQueryOrderListResponse: String?) {
            // A null body or "" gives a null list, while "[]" gives an empty list, so callers can
            // tell a missing body from an empty one. For example, "[{...},{...}]" yields two
            // entries in array order.
            val queryOrderListResponse: MutableList<QueryOrderListResponse>? =
                    if ((jsonQueryOrderListResponse != null) && (jsonQueryOrderListResponse.length > 0)) {
                        val list = mutableListOf<QueryOrderListResponse>()
                        // One Gson instance is reused for every element of this body.
                        val gson = Gson()
                        // Malformed text makes parse throw JsonSyntaxException. A body that is an
                        // object or primitive makes asJsonArray throw IllegalStateException.
                        // Either way nothing is posted and the callback does not fire.
                        val array = JsonParser().parse(jsonQueryOrderListResponse).asJsonArray
                        for (item in array) {
                            // result is declared non-null, so a JSON null element throws here and
                            // the whole callback is dropped.
                            val result: QueryOrderListResponse = gson.fromJson(item, QueryOrderListResponse::class.java)
                            list.add(result)
                        }
                        list
                    }
                    else null
            AndroidUtilities.runOnUIThread { invokeCallback(callback = callback, error = error, errorStatus = errorStatus, queryOrderListResponse = queryOrderListResponse) }
        }

        private fun invokeCallback(
            callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, queryOrderListResponse: List<QueryOrderListResponse>?) -> Unit,
            error: TLRPC.RpcError?,
            errorStatus: BuyMoneyError?,
            queryOrderListResponse: List<QueryOrderListResponse>?) {
            callback(error, errorStatus, queryOrderListResponse)
        }
    }

    /**
     * Delivers a BuyCoinCancelOrderResponse, passed to the callback under the parameter name
     * buyCoinPlaceOrderResponse.
     */
    class DetailParseCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, result: BuyCoinCancelOrderResponse?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        override fun invoke(p1: TLRPC.RpcError?, p2: BuyMoneyError?, p3: String?) {
            parseAndInvoke(p1, p2, p3)
        }

        private fun parseAndInvoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, jsonBuyCoinCancelOrderResponse: String?) {
            val buyCoinCancelOrderResponse: BuyCoinCancelOrderResponse? =
                    if ((jsonBuyCoinCancelOrderResponse != null) && (jsonBuyCoinCancelOrderResponse.length > 0))
                        JsonUtils.fromJson(jsonBuyCoinCancelOrderResponse, BuyCoinCancelOrderResponse::class.java)
                    else null
            AndroidUtilities.runOnUIThread { invokeCallback(callback = callback, error = error, errorStatus = errorStatus, buyCoinPlaceOrderResponse = buyCoinCancelOrderResponse) }
        }

        private fun invokeCallback(
            callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, buyCoinPlaceOrderResponse: BuyCoinCancelOrderResponse?) -> Unit,
            error: TLRPC.RpcError?,
            errorStatus: BuyMoneyError?,
            buyCoinPlaceOrderResponse: BuyCoinCancelOrderResponse?) {
            callback(error, errorStatus, buyCoinPlaceOrderResponse)
        }
    }

    /**
     * Delivers a PaymentConfirmResponse, or null for a null or empty body.
     */
    class TransferParseCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, result: PaymentConfirmResponse?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        override fun invoke(p1: TLRPC.RpcError?, p2: BuyMoneyError?, p3: String?) {
            parseAndInvoke(p1, p2, p3)
        }

        private fun parseAndInvoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, jsonPaymentConfirmResponse: String?) {
            val paymentConfirmResponse: PaymentConfirmResponse? = if ((jsonPaymentConfirmResponse != null) && (jsonPaymentConfirmResponse.length > 0))
                JsonUtils.fromJson(jsonPaymentConfirmResponse,
                        PaymentConfirmResponse::class.java)
            else null
            AndroidUtilities.runOnUIThread { invokeCallback(callback = callback, error = error, errorStatus = errorStatus, paymentConfirmResponse = paymentConfirmResponse) }
        }

        private fun invokeCallback(
                callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, paymentConfirmResponse: PaymentConfirmResponse?) -> Unit,
                error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, paymentConfirmResponse: PaymentConfirmResponse?) {
            callback(error, errorStatus, paymentConfirmResponse)
        }
    }

    /**
     * Delivers a CheckUnpaidOrderResponse, or null for a null or empty body.
     */
    class OrderParseCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, result: CheckUnpaidOrderResponse?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        override fun invoke(p1: TLRPC.RpcError?, p2: BuyMoneyError?, p3: String?) {
            parseAndInvoke(p1, p2, p3)
        }

        private fun parseAndInvoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, jsonCheckUnpaidOrderResponse: String?) {
            val checkUnpaidOrderResponse: CheckUnpaidOrderResponse? =
                    if ((jsonCheckUnpaidOrderResponse != null) && (jsonCheckUnpaidOrderResponse.length > 0))
                        JsonUtils.fromJson(jsonCheckUnpaidOrderResponse, CheckUnpaidOrderResponse::class.java)
                    else null
            AndroidUtilities.runOnUIThread { invokeCallback(callback = callback, error = error, errorStatus = errorStatus, checkUnpaidOrderResponse = checkUnpaidOrderResponse) }
        }

        private fun invokeCallback(
            callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, checkUnpaidOrderResponse: CheckUnpaidOrderResponse?) -> Unit,
            error: TLRPC.RpcError?,
            errorStatus: BuyMoneyError?,
            checkUnpaidOrderResponse: CheckUnpaidOrderResponse?) {
            callback(error, errorStatus, checkUnpaidOrderResponse)
        }
    }

    /**
     * Delivers a GetThirdPartWalletUrlResponse, or null for a null or empty body.
     */
    class ThirdPartyWalletUrlCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, result: GetThirdPartWalletUrlResponse?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        override fun invoke(p1: TLRPC.RpcError?, p2: BuyMoneyError?, p3: String?) {
            parseAndInvoke(p1, p2, p3)
        }

        private fun parseAndInvoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, jsonThirdPartWalletUrlResponse: String?) {
            var result:GetThirdPartWalletUrlResponse? = null
            // Only a null or empty body is logged, together with error and errorStatus. The log is
            // written on the calling thread, before the post. A body that decodes is not logged.
            if ((jsonThirdPartWalletUrlResponse != null) && (jsonThirdPartWalletUrlResponse.length > 0))
            {result = JsonUtils.fromJson(jsonThirdPartWalletUrlResponse, GetThirdPartWalletUrlResponse::class.java) }
            else {FileLog.d("getThirdPartWalletUrl： $error $errorStatus") }
            AndroidUtilities.runOnUIThread { invokeCallback(callback = callback, error = error, errorStatus = errorStatus, result = result) }
        }

        private fun invokeCallback(
                callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, result: GetThirdPartWalletUrlResponse?) -> Unit,
                error: TLRPC.RpcError?,
                errorStatus: BuyMoneyError?,
                result: GetThirdPartWalletUrlResponse?) {
            callback(error, errorStatus, result)
        }
    }

    /**
     * Delivers a BuyCoinConfigResponse, or null for a null or empty body.
     */
    class BalanceParseCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, balanceResponse: BuyCoinConfigResponse?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        override fun invoke(p1: TLRPC.RpcError?, p2: BuyMoneyError?, p3: String?) {
            parseAndInvoke(p1, p2, p3)
        }

        private fun parseAndInvoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, jsonBalanceResponse: String?) {
            val balanceResponse: BuyCoinConfigResponse? =
                    if ((jsonBalanceResponse != null) && (jsonBalanceResponse.length > 0))
                        JsonUtils.fromJson(jsonBalanceResponse, BuyCoinConfigResponse::class.java)
                    else null
            AndroidUtilities.runOnUIThread { invokeCallback(callback = callback, error = error, errorStatus = errorStatus, balanceResponse = balanceResponse) }
        }

        private fun invokeCallback(
            callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, balanceResponse: BuyCoinConfigResponse?) -> Unit,
            error: TLRPC.RpcError?,
            errorStatus: BuyMoneyError?,
            balanceResponse: BuyCoinConfigResponse?) {
            callback(error, errorStatus, balanceResponse)
        }
    }

    /**
     * Delivers a DiscoveryLiveDataResponse, or null for a null or empty body.
     */
    class LimitParseCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, result: DiscoveryLiveDataResponse?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        override fun invoke(p1: TLRPC.RpcError?, p2: BuyMoneyError?, p3: String?) {
            parseAndInvoke(p1, p2, p3)
        }

        private fun parseAndInvoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, jsonLimitResponse: String?) {
            val limitResponse: DiscoveryLiveDataResponse? =
                    if ((jsonLimitResponse != null) && (jsonLimitResponse.length > 0))
                        JsonUtils.fromJson(jsonLimitResponse, DiscoveryLiveDataResponse::class.java)
                    else null
            AndroidUtilities.runOnUIThread { invokeCallback(callback = callback, error = error, errorStatus = errorStatus, limitResponse = limitResponse) }
        }

        private fun invokeCallback(
            callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, limitResponse: DiscoveryLiveDataResponse?) -> Unit,
            error: TLRPC.RpcError?,
            errorStatus: BuyMoneyError?,
            limitResponse: DiscoveryLiveDataResponse?) {
            callback(error, errorStatus, limitResponse)
        }
    }

    /**
     * Delivers a BuyCoinPlaceOrderResponse, or null for a null or empty body.
     */
    class AccountParseCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, result: BuyCoinPlaceOrderResponse?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        override fun invoke(p1: TLRPC.RpcError?, p2: BuyMoneyError?, p3: String?) {
            parseAndInvoke(p1, p2, p3)
        }

        private fun parseAndInvoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, jsonBuyCoinPlaceOrderResponse: String?) {
            val buyCoinPlaceOrderResponse: BuyCoinPlaceOrderResponse? =
                    if ((jsonBuyCoinPlaceOrderResponse != null) && (jsonBuyCoinPlaceOrderResponse.length > 0))
                        JsonUtils.fromJson(jsonBuyCoinPlaceOrderResponse, BuyCoinPlaceOrderResponse::class.java)
                    else null
            AndroidUtilities.runOnUIThread { invokeCallback(callback = callback, error = error, errorStatus = errorStatus, buyCoinPlaceOrderResponse = buyCoinPlaceOrderResponse) }
        }

        private fun invokeCallback(
            callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, buyCoinPlaceOrderResponse: BuyCoinPlaceOrderResponse?) -> Unit,
            error: TLRPC.RpcError?,
            errorStatus: BuyMoneyError?,
            buyCoinPlaceOrderResponse: BuyCoinPlaceOrderResponse?) {
            callback(error, errorStatus, buyCoinPlaceOrderResponse)
        }
    }

    /**
     * Delivers a CreateOrderResponse, or null for a null or empty body.
     */
    class BillParseCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, result: CreateOrderResponse?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        override fun invoke(p1: TLRPC.RpcError?, p2: BuyMoneyError?, p3: String?) {
            parseAndInvoke(p1, p2, p3)
        }

        private fun parseAndInvoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, jsonCreateOrderResponse: String?) {
            val createOrderResponse: CreateOrderResponse? =
                    if ((jsonCreateOrderResponse != null) && (jsonCreateOrderResponse.length > 0))
                        JsonUtils.fromJson(jsonCreateOrderResponse, CreateOrderResponse::class.java)
                    else null
            // These arguments are positional, so their order must stay callback, error,
            // errorStatus, result.
            AndroidUtilities.runOnUIThread { invokeCallback(callback, error, errorStatus, createOrderResponse) }
        }

        private fun invokeCallback(callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, createOrderResponse: CreateOrderResponse?) -> Unit,
                                   error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, createOrderResponse: CreateOrderResponse?) {
            callback(error, errorStatus, createOrderResponse)
        }
    }

    /**
     * Delivers a BuyCoinResultResponse, or null for a null or empty body.
     */
    class ResultParseCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, result: BuyCoinResultResponse?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        override fun invoke(p1: TLRPC.RpcError?, p2: BuyMoneyError?, p3: String?) {
            parseAndInvoke(p1, p2, p3)
        }

        private fun parseAndInvoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, jsonResultResponse: String?) {
            val resultResponse: BuyCoinResultResponse? =
                    if ((jsonResultResponse != null) && (jsonResultResponse.length > 0))
                        JsonUtils.fromJson(jsonResultResponse, BuyCoinResultResponse::class.java)
                    else null
            // These arguments are positional, so their order must match invokeCallback's
            // parameters.
            AndroidUtilities.runOnUIThread { invokeCallback(callback, error, errorStatus, resultResponse) }
        }

        private fun invokeCallback(callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, resultResponse: BuyCoinResultResponse?) -> Unit,
                                   error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, resultResponse: BuyCoinResultResponse?) {
            callback(error, errorStatus, resultResponse)
        }
    }

    companion object {
        private val instances = arrayOfNulls<BuyCoinManager>(5)

        /**
         * num must be in 0..4 or the array lookup throws. The second check under the lock stops
         * two threads from each creating a manager for the same account.
         */
        fun getInstance(num: Int): BuyCoinManager {
            var localInstance = instances[num]
            if (localInstance == null) {
                synchronized(this) {
                    localInstance = instances[num]
                    if (localInstance == null) {
                        localInstance = BuyCoinManager(num)
                        instances[num] = localInstance
                    }
                }
            }
            return localInstance!!
        }
    }
    fun getCurrentAccount() = currentAccount
}
