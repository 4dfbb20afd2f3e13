/*
 * Turns a callback that takes a raw string into one that takes parsed order entries: the string is
 * read as a JSON array, Gson maps each element, and the result goes out on the UI thread.
 */
package org.welnovel.messenger

import com.google.gson.Gson
import com.google.gson.JsonParser
import org.welnovel.messenger.BuyMoneyController.BuyMoneyError
import org.welnovel.messenger.BuyMoneyController.QueryOrderListResponse
import org.welnovel.tgnet.TLRPC.RpcError

class QueryOrderListRequestCallback(
        private val callback: (RpcError?, BuyMoneyError?, List<QueryOrderListResponse>?) -> Unit
) : (RpcError?, BuyMoneyError?, String?) -> Unit {
    override fun invoke(err: RpcError?, buyErr: BuyMoneyError?, resposne: String?) {
        var list: MutableList<QueryOrderListResponse>? = null
        // A null or empty response leaves the list null, not empty. Malformed or non-array JSON
        // throws here, before the callback runs.
        if (!resposne.isNullOrEmpty()) {
            list = mutableListOf<QueryOrderListResponse>()
            val gson = Gson()
            JsonParser().parse(resposne).asJsonArray.forEach { element ->
                list.add(gson.fromJson<QueryOrderListResponse>(element, QueryOrderListResponse::class.java))
            }
        }

        AndroidUtilities.runOnUIThread {
            callback(err, buyErr, list)
        }
    }

}
