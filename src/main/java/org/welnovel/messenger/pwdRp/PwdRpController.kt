/*
 * Talks to a red packet server through the connection manager and keeps the last config it
 * returned for one account. Each public request method wraps a JSON body in a HeaderData with its
 * own header value and sends it. The TL_dataJSON reply is parsed with Gson into a PwdRpResponse,
 * and the result reaches the callbacks on the UI thread. A successful fetchConfig runs
 * applyConfig, which fills the currency, type lists, token and password flag and then posts
 * pwdRpConfigUpdated. Send and detail start such a reload after their success callback.
 */
package org.welnovel.messenger.pwdRp

import android.os.Build
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.welnovel.messenger.AccountInstance
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.MessagesController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.redpacket.jsondata.CurrencyBalanceJsonData

class PwdRpController private constructor(currentAccount: Int = 0) : AccountInstance(currentAccount) {

  companion object {

    const val TAG = "PwdRp"
    const val MAX_PWD_LENGTH = 8
    const val TYPE_GROUP_RANDOM = 2
    const val TYPE_GROUP_NORMAL = 3
    const val TYPE_SINGLE = 0
    const val TYPE_PEER = 1

    /**
     * One controller per account index; getInstance with an index outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    private val instances = arrayOfNulls<PwdRpController>(5)

    @Synchronized
    fun getInstance(num: Int): PwdRpController {
      // Returns the cached controller, so with the method synchronized each index builds at most
      // one instance.
      instances[num]?.let { return it }
      val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PwdRpController(num) }
      instances[num] = instance
      return instance
    }

  }

  /**
   * Filled by applyConfig with only the server group types equal to TYPE_GROUP_RANDOM or
   * TYPE_GROUP_NORMAL, in server order; other values are dropped and duplicates are kept.
   */
  var groupTypes: ArrayList<Int> = ArrayList()
  /**
   * Filled by applyConfig with only the receive types equal to TYPE_SINGLE or TYPE_PEER, in server
   * order; other values are dropped.
   */
  var recvTypes = ArrayList<Int>()
  var config: PwdRpConfigRes? = null
  /**
   * Set by applyConfig or selectCurrency; stays null when no saved symbol resolves and the config
   * has no currencies.
   */
  var currency: CurrencyBalanceJsonData? = null
    private set
  private val currencyController = CurrencyController()
  var configLoaded = false
  var hasPassword = false
  /* redpacket server token */
  var token = ""

  /**
   *
   * @param config updated redpacket config
   */
  private fun applyConfig(config: PwdRpConfigRes?) {
    this.config = config
    this.configLoaded = true
    this.token = config?.token ?: ""

    // Empty list when config is null, so the currency controller is then updated with no entries.
    val currencies = currencyList()
    currencyController.updateCurrencies(currencies)

    // set current currency
    userConfig.currentRpCurrency.let { s ->
      if (s.isNotEmpty()) {
        // Symbol saved by selectCurrency; when it is empty the previous currency is kept and still
        // checked against the new list below.
        this.currency = currencyController.findCurrency(s)
      }
    }
    // fall back to the first currency when the saved one is not in the list
    var found = false
    this.currency?.let { it ->
      for (currency in currencies) {
        if (currency.symbol == it.symbol) {
          // Swaps in the list entry with the same symbol, so the object held comes from the new
          // config.
          this.currency = currency
          found = true
          break
        }
      }
    }
    if (!found) {
      if (currencies.isNotEmpty()) {
        // Example: the saved symbol is not among two listed currencies, so currency becomes entry
        // 0; with an empty list the old value stays.
        this.currency = currencies[0]
      }
    }
    val g = this.config?.grpm_type
    groupTypes.clear()
    for (tp in g.orEmpty()) {
      when (tp.type) {
        TYPE_GROUP_RANDOM -> {
          groupTypes.add(TYPE_GROUP_RANDOM)
        }
        TYPE_GROUP_NORMAL -> {
          groupTypes.add(TYPE_GROUP_NORMAL)
        }
      }
    }

    val r = this.config?.recv_type
    recvTypes.clear()
    for (tp in r.orEmpty()) {
      when (tp.type) {
        TYPE_SINGLE -> {
          recvTypes.add(TYPE_SINGLE)
        }
        TYPE_PEER -> {
          recvTypes.add(TYPE_PEER)
        }
      }
    }

    hasPassword = this.config?.pw ?: false
    // Posted last, after every field is set, so observers read the finished state.
    notificationCenter.postNotificationName(NotificationCenter.pwdRpConfigUpdated)
  }

  fun currencyList(): ArrayList<CurrencyBalanceJsonData> = this.config?.currencys ?: ArrayList()


  private fun <T> handleResponse(
      typeToken: Type,
      onError: (Int, String) -> Unit,
      onSuccess: (T) -> Unit,
      response: TLObject?, error: TLRPC.RpcError?) {

    // Success and errors are delivered on the UI thread, where the screens show them.
    // A response that is not a TlPayload calls neither callback.
    if (error == null) {
      val r = response as? TLRPC.TL_dataJSON
      r?.apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
          "PwdRp res ${typeToken.typeName} -> $data"
        }
        // T is erased at runtime, so the Type passed by the caller decides which class Gson builds
        // for detail.
        val x = Gson().fromJson<PwdRpResponse<T>>(data, typeToken)
        AndroidUtilities.runOnUIThread {
          handleResult(x, onSuccess, onError)
        }
      }

    } else {
      val errorCode = error.code
      val errorMsg = error.text
      // RPC errors pass the transport code and text straight through, in the same callback shape
      // as server errors with a nonzero e.
      AndroidUtilities.runOnUIThread { onError(errorCode, errorMsg) }
    }
  }

  private fun <T> handleResult(
      x: PwdRpResponse<T>,
      onSuccess: (T) -> Unit, onError: (Int, String) -> Unit) {
    // An e of 0 means success; any other value goes to onError with the server message, even if
    // detail is filled.
    if (x.e == 0) {
      @Suppress("UNCHECKED_CAST")
      onSuccess(x.detail as T)
    } else {
        onError(x.e, x.message)
    }
  }

  private fun reloadConfig() {
    // Empty callbacks: only the side effects of applyConfig matter here, and failures are dropped.
    fetchConfig({}, { _, _ -> })
  }

  fun checkPassword(pwd: String, onSuccess: (PwdRpCheckRes) -> Unit, onError: (Int, String) -> Unit) {
    val req = TlObjects.HeaderData().apply {
      header = 54L
      data = PwdRpCheckRequest(
          pwd = pwd
      ).toJson()
    }
    request(req, object : TypeToken<PwdRpResponse<PwdRpCheckRes>>() {}.type, onSuccess, onError)
  }

  fun history(type: String, year: String, page: Int, onSuccess: (PwdRpHistoryRes) -> Unit, onError: (Int, String) -> Unit) {
    val req = TlObjects.HeaderData().apply {
      header = 51L
      // Page size is fixed at 20 entries; type, year and page are passed through unchanged.
      data = PwdRpHistoryRequest(
          type = type,
          year = year,
          page = page,
          num = 20
      ).toJson()
    }
    request(req, object : TypeToken<PwdRpResponse<PwdRpHistoryRes>>() {}.type, onSuccess, onError)
  }

  fun fetchConfig(onSuccess: (PwdRpConfigRes?) -> Unit, onError: (Int, String) -> Unit) {
    val req = TlObjects.HeaderData().apply {
      header = 50L
      data = PwdRpConfigRequest(10).toJson()
    }
    // applyConfig runs before the caller's onSuccess, so the controller fields are already updated
    // when the caller's callback runs.
    request<PwdRpConfigRes?>(req, object : TypeToken<PwdRpResponse<PwdRpConfigRes>>() {}.type, { r ->
      applyConfig(r)
      onSuccess(r)
    }, { code, msg -> onError(code, msg) })
  }


  fun receive(id: String, onSuccess: (PwdRpReceiveRes) -> Unit, onError: (Int, String) -> Unit) {
    val req = TlObjects.HeaderData().apply {
      header = 52L
      data = PwdRpReceiveRequest(
          id
      ).toJson()
    }
    request(req, object : TypeToken<PwdRpResponse<PwdRpReceiveRes>>() {}.type, onSuccess, onError)
  }


  /**
   * 查看详情
   */
  fun detail(id: String,
             onSuccess: (PwdRpReceiveRes?) -> Unit,
             onError: (Int, String) -> Unit) {
    val req = TlObjects.HeaderData().apply {
      header = 55L
      data = PwdRpDetailRequest(
          id
      ).toJson()
    }
    request<PwdRpReceiveRes?>(req, object : TypeToken<PwdRpResponse<PwdRpReceiveRes>>() {}.type, {
      onSuccess(it)
      // Reloads config after the caller has handled the result; the outcome of that reload is not
      // reported.
      reloadConfig()
    }, onError)
  }


  fun send(reqData: PwdRpSendReq, onSuccess: (PwdRpSendRes?) -> Unit, onError: (Int, String) -> Unit) {
    val req = TlObjects.HeaderData().apply {
      header = 53L
      data = reqData.toJson()
    }
    request<PwdRpSendRes?>(req, object : TypeToken<PwdRpResponse<PwdRpSendRes>>() {}.type, {
      onSuccess(it)
      // Same reload as in detail, started only after a successful send.
      reloadConfig()
    }, onError)
  }

  fun <T> request(
      req: TlObjects.HeaderData,
      typeToken: Type,
      onSuccess: (T) -> Unit,
      onError: (Int, String) -> Unit) {
    // handleResponse moves both success and error onto the UI thread.
    connectionsManager.sendRequest(req) { response, error ->
      handleResponse(typeToken, onError, onSuccess, response, error)
    }
  }

  fun selectCurrency(currency: CurrencyBalanceJsonData) {
    this.currency = currency
    // The saved symbol is what applyConfig looks up on the next config load.
    userConfig.currentRpCurrency = currency.symbol
  }

  fun sendPasswordRedPacket(dids: ArrayList<Long>){
    // Sends one message per dialog id, each with the same fixed URL as media; an empty list sends
    // nothing.
    dids.forEach {
      val req = MessagesController.SendMessageRequest()
      req.dialogId = it
      req.media = TlObjects.UrlPhotoAlt().apply {
        url = "pt://view/passwordRedPacket"
      }
      messagesController.sendMessage(req)
    }
  }
}
