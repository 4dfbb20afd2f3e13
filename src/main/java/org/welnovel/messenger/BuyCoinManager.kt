/*
 * Turns raw payment replies into typed objects and hands them to UI code. Every nested adapter
 * implements Function3 over (RpcError?, BuyMoneyError?, String?), so an instance can be passed
 * wherever a reply lambda of that shape is expected. When invoked, invoke forwards to
 * parseAndInvoke, which decodes a non-empty body on the calling thread and then posts
 * invokeCallback through AndroidUtilities.runOnUIThread. invokeCallback passes both error values
 * through unchanged together with the decoded result. A null or empty body never stops delivery;
 * it only makes the result null. The companion keeps a fixed array of five instances, filled
 * lazily under a lock.
 */
package org.welnovel.messenger

import com.jalvivo.mh.webapp_extensions.fragments.JsonUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlin.jvm.functions.Function3
import org.welnovel.messenger.BuyMoneyController.BuyCoinCancelOrderResponse
import org.welnovel.messenger.BuyMoneyController.BuyCoinConfigResponse
import org.welnovel.messenger.BuyMoneyController.BuyCoinConfirmPayResponse
import org.welnovel.messenger.BuyMoneyController.BuyCoinPlaceOrderResponse
import org.welnovel.messenger.BuyMoneyController.BuyMoneyError
import org.welnovel.messenger.BuyMoneyController.CheckUnpaidOrderResponse
import org.welnovel.messenger.BuyMoneyController.CreateOrderResponse
import org.welnovel.messenger.BuyMoneyController.DiscoveryLiveDataResponse
import org.welnovel.messenger.BuyMoneyController.OrderDetailRequestResponse
import org.welnovel.messenger.BuyMoneyController.PaymentConfirmResponse
import org.welnovel.messenger.BuyMoneyController.QueryOrderListResponse
import org.welnovel.proguard.IKeepMembers as PayData
import org.welnovel.tgnet.TLRPC

/**
 * Holds one adapter per response type. Each adapter takes a reply as (RPC error, BuyMoneyError,
 * JSON body), decodes the body into its type and hands all three values to a callback on the UI
 * thread. The types are BuyMoneyController's, but for the two replies it has none of. One instance
 * per account index, obtained through getInstance.
 */
class BuyCoinManager(private val currentAccount: Int) {

    /**
     * Four nullable strings bundled as one value; being a data class, two instances are equal only
     * when all four fields match.
     */
    data class SmallAppData(val token: String?, val entryUid: String?, val appid: String?, val url: String?) : PayData

    /**
     * Reply shape decoded by ResultParseCallback: an Int field e plus a message that may be null.
     */
    data class BuyCoinResultResponse(val e: Int, val message: String?) : PayData

    /**
     * Reply shape decoded by ThirdPartyWalletUrlCallback; e and message match
     * BuyCoinResultResponse, and entranceurl is the only field declared non-null.
     */
    data class GetThirdPartWalletUrlResponse(val e: Int, val message: String?, val entranceurl: String) : PayData

    /**
     * Decodes the body as OrderDetailRequestResponse. Because it implements Function3, an instance
     * can be passed directly as a (RpcError?, BuyMoneyError?, String?) -> Unit reply handler; the
     * wrapped lambda sees the same first two values and a decoded object in place of the string.
     */
    class StatusParseCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, result: OrderDetailRequestResponse?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        /**
         * Runs on whichever thread the caller uses, so the decoding in parseAndInvoke also runs
         * there, not on the UI thread.
         */
        override fun invoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, json: String?) {
            parseAndInvoke(error, errorStatus, json)
        }

        /**
         * Decides the result from the body alone: null or "" gives null, while any non-empty text,
         * even "{}" with length 2 or a lone space, goes to JsonUtils.fromJson. The error arguments
         * play no part in that choice.
         */
        private fun parseAndInvoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, jsonOrderDetailRequestResponse: String?) {
            val orderDetailRequestResponse: OrderDetailRequestResponse? =
                    if ((jsonOrderDetailRequestResponse != null) && (jsonOrderDetailRequestResponse.length > 0))
                        JsonUtils.fromJson(jsonOrderDetailRequestResponse, OrderDetailRequestResponse::class.java)
                    else null
            // Only the finished object crosses to the UI thread. The lambda captures all three
            // values, so error and errorStatus arrive exactly as received, even when a result was
            // decoded.
            AndroidUtilities.runOnUIThread { invokeCallback(callback = callback, error = error, errorStatus = errorStatus, orderDetailRequestResponse = orderDetailRequestResponse) }
        }

        /**
         * Runs inside the posted lambda and makes exactly one call to the stored callback with the
         * values it was given, unchanged and in order.
         */
        private fun invokeCallback(
            callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, orderDetailRequestResponse: OrderDetailRequestResponse?) -> Unit,
            error: TLRPC.RpcError?,
            errorStatus: BuyMoneyError?,
            orderDetailRequestResponse: OrderDetailRequestResponse?) {
            callback(error, errorStatus, orderDetailRequestResponse)
        }

    }

    /**
     * Same pipeline as StatusParseCallback, but the body is decoded as BuyCoinConfirmPayResponse.
     */
    class BindParseCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, result: BuyCoinConfirmPayResponse?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        override fun invoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, json: String?) {
            parseAndInvoke(error, errorStatus, json)
        }

        /**
         * A null or zero-length body leaves bindResponse null; the callback still fires, so a
         * caller with an RPC error gets (error, errorStatus, null).
         */
        private fun parseAndInvoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, jsonBindResponse: String?) {
            val bindResponse: BuyCoinConfirmPayResponse? =
                    if ((jsonBindResponse != null) && (jsonBindResponse.length > 0))
                        JsonUtils.fromJson(jsonBindResponse, BuyCoinConfirmPayResponse::class.java)
                    else null
            AndroidUtilities.runOnUIThread { invokeCallback(callback = callback, error = error, errorStatus = errorStatus, bindResponse = bindResponse) }
        }

        /**
         * The callback's third parameter is named balanceResponse in this signature, but what it
         * receives is the decoded BuyCoinConfirmPayResponse.
         */
        private fun invokeCallback(
            callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, balanceResponse: BuyCoinConfirmPayResponse?) -> Unit,
            error: TLRPC.RpcError?,
            errorStatus: BuyMoneyError?,
            bindResponse: BuyCoinConfirmPayResponse?) {
            callback(error, errorStatus, bindResponse)
        }
    }

    /**
     * The only adapter that expects a JSON array: it builds one QueryOrderListResponse per array
     * element and passes the result typed as List, so the callback cannot add to it through that
     * type.
     */
    class QueryListParseCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, result: List<QueryOrderListResponse>?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        override fun invoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, json: String?) {
            parseAndInvoke(error, errorStatus, json)
        }

        private fun parseAndInvoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, jsonQueryOrderListResponse: String?) {
            val queryOrderListResponse: MutableList<QueryOrderListResponse>? =
                    if ((jsonQueryOrderListResponse != null) && (jsonQueryOrderListResponse.length > 0)) {
                        // Here Gson is used directly instead of JsonUtils: the body is parsed once
                        // into a tree and each element is then mapped on its own.
                        val list = mutableListOf<QueryOrderListResponse>()
                        val gson = Gson()
                        // asJsonArray throws IllegalStateException when the top level is an object
                        // or a primitive; the exception leaves invoke before anything is posted,
                        // so the callback does not run.
                        val array = JsonParser().parse(jsonQueryOrderListResponse).asJsonArray
                        // Order is kept: [a, b, c] yields a three-element list in the same order,
                        // and [] yields an empty list, not null, which differs from the null given
                        // for an empty body.
                        for (item in array) {
                            // Each element is mapped straight from its JsonElement, without being
                            // turned back into text first.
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
     * Decodes the body as BuyCoinCancelOrderResponse. Its invokeCallback calls the value
     * buyCoinPlaceOrderResponse, but the type passed through is the cancel-order reply.
     */
    class DetailParseCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, result: BuyCoinCancelOrderResponse?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        override fun invoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, json: String?) {
            parseAndInvoke(error, errorStatus, json)
        }

        /**
         * Same empty-body rule as the other adapters: null or "" means the callback gets a null
         * result.
         */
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
     * Decodes the body as PaymentConfirmResponse; otherwise the same flow as the other
     * single-object adapters.
     */
    class TransferParseCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, result: PaymentConfirmResponse?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        override fun invoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, json: String?) {
            parseAndInvoke(error, errorStatus, json)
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
     * Decodes the body as CheckUnpaidOrderResponse. A null result only says the body was null or
     * empty; error and errorStatus carry the reason, if any.
     */
    class OrderParseCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, result: CheckUnpaidOrderResponse?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        override fun invoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, json: String?) {
            parseAndInvoke(error, errorStatus, json)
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
     * Decodes the body as GetThirdPartWalletUrlResponse and is the one adapter that writes a log
     * line.
     */
    class ThirdPartyWalletUrlCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, result: GetThirdPartWalletUrlResponse?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        override fun invoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, json: String?) {
            parseAndInvoke(error, errorStatus, json)
        }

        private fun parseAndInvoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, jsonThirdPartWalletUrlResponse: String?) {
            // Starts as null and is set only when the body is non-empty.
            var result:GetThirdPartWalletUrlResponse? = null
            // For a null or empty body, FileLog.d records the two error values through string
            // templates, so a null error prints as "null"; delivery then continues with a null
            // result.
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
     * Decodes the body as BuyCoinConfigResponse; the callback parameter is named balanceResponse
     * throughout this adapter.
     */
    class BalanceParseCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, balanceResponse: BuyCoinConfigResponse?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        override fun invoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, json: String?) {
            parseAndInvoke(error, errorStatus, json)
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
     * Decodes the body as DiscoveryLiveDataResponse, with the usual null result for a null or
     * empty body.
     */
    class LimitParseCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, result: DiscoveryLiveDataResponse?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        override fun invoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, json: String?) {
            parseAndInvoke(error, errorStatus, json)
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
     * Decodes the body as BuyCoinPlaceOrderResponse, under the same empty-body rule.
     */
    class AccountParseCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, result: BuyCoinPlaceOrderResponse?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        override fun invoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, json: String?) {
            parseAndInvoke(error, errorStatus, json)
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
     * Decodes the body as CreateOrderResponse, under the same empty-body rule.
     */
    class BillParseCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, result: CreateOrderResponse?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        override fun invoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, json: String?) {
            parseAndInvoke(error, errorStatus, json)
        }

        private fun parseAndInvoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, jsonCreateOrderResponse: String?) {
            val createOrderResponse: CreateOrderResponse? =
                    if ((jsonCreateOrderResponse != null) && (jsonCreateOrderResponse.length > 0))
                        JsonUtils.fromJson(jsonCreateOrderResponse, CreateOrderResponse::class.java)
                    else null
            // Arguments are positional here, so their order must stay callback, error,
            // errorStatus, result to line up with invokeCallback's parameters.
            AndroidUtilities.runOnUIThread { invokeCallback(callback, error, errorStatus, createOrderResponse) }
        }

        private fun invokeCallback(callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, createOrderResponse: CreateOrderResponse?) -> Unit,
                                   error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, createOrderResponse: CreateOrderResponse?) {
            callback(error, errorStatus, createOrderResponse)
        }
    }

    /**
     * Decodes the body as BuyCoinResultResponse, the type declared at the top of this class.
     */
    class ResultParseCallback(private val callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, result: BuyCoinResultResponse?) -> Unit) : Function3<TLRPC.RpcError?, BuyMoneyError?, String?, Unit> {
        override fun invoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, json: String?) {
            parseAndInvoke(error, errorStatus, json)
        }

        private fun parseAndInvoke(error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, jsonResultResponse: String?) {
            val resultResponse: BuyCoinResultResponse? =
                    if ((jsonResultResponse != null) && (jsonResultResponse.length > 0))
                        JsonUtils.fromJson(jsonResultResponse, BuyCoinResultResponse::class.java)
                    else null
            // Positional like the call in BillParseCallback, so the argument order must match
            // invokeCallback.
            AndroidUtilities.runOnUIThread { invokeCallback(callback, error, errorStatus, resultResponse) }
        }

        private fun invokeCallback(callback: (error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, resultResponse: BuyCoinResultResponse?) -> Unit,
                                   error: TLRPC.RpcError?, errorStatus: BuyMoneyError?, resultResponse: BuyCoinResultResponse?) {
            callback(error, errorStatus, resultResponse)
        }
    }

    companion object {
        /**
         * Five slots, one per account index 0 to 4; each stays null until getInstance first asks
         * for it, and nothing here ever clears one.
         */
        private val instances = arrayOfNulls<BuyCoinManager>(5)

        /**
         * Any num outside 0..4 throws ArrayIndexOutOfBoundsException at the first read, before any
         * locking. Example: the first getInstance(2) finds slot 2 null, locks, checks again,
         * builds BuyCoinManager(2) and stores it; every later getInstance(2) returns that same
         * object from the unlocked read.
         */
        fun getInstance(num: Int): BuyCoinManager {
            var localInstance = instances[num]
            if (localInstance == null) {
                // Locks on the companion object. The second read inside the lock keeps two threads
                // that both saw null from each creating and storing its own instance.
                synchronized(this) {
                    localInstance = instances[num]
                    if (localInstance == null) {
                        localInstance = BuyCoinManager(num)
                        instances[num] = localInstance
                    }
                }
            }
            // Cannot be null here: either the first read found an instance or the locked block
            // stored one.
            return localInstance!!
        }
    }
    /**
     * Returns the index given to the constructor, which for instances from getInstance equals the
     * slot they sit in.
     */
    fun getCurrentAccount() = currentAccount
}
