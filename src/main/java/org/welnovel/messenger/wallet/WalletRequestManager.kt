/*
 * Sends wallet requests for one account slot and turns each reply into NotificationCenter
 * broadcasts, mostly posted on the UI thread. There are two request styles. inputPayment requests
 * go through sendRequest or one of the dedicated loaders, which wrap a JSON body in TL_dataJSON
 * and choose the reply parser by the request's head. WalletRelay requests set a numeric header,
 * and their TL_dataJSON reply is routed through processResult by that same header. Cached state
 * lives in walletAccountInfoMap, accountState, the recharge limit and argument fields and
 * bindBankList; walletAccountInfoMap gains entries and accountState changes only through the head
 * whose reply is parsed as AccountInfo. Callers get one instance per account number from
 * getInstance, then either listen for the posted ids or pass a Callback for the few calls that
 * return results directly.
 */
package org.welnovel.messenger.wallet

import android.util.SparseArray
import com.google.gson.Gson
import java.security.KeyPair
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.welnovel.messenger.AccountInfo
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.AndroidUtilities.runOnUIThread
import org.welnovel.messenger.BankList
import org.welnovel.messenger.BankListData
import org.welnovel.messenger.BaseController
import org.welnovel.messenger.BaseResult as BaseModel
import org.welnovel.messenger.BindAccount
import org.welnovel.messenger.BindCount
import org.welnovel.messenger.CheckCode
import org.welnovel.messenger.EmailSet
import org.welnovel.messenger.ExchgPubKey
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.FingerprintKeyStore
import org.welnovel.messenger.Keyid
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.LocaleController.getString
import org.welnovel.messenger.ModelReq
import org.welnovel.messenger.MonthSum
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.OrderDetail
import org.welnovel.messenger.OrderDetailData
import org.welnovel.messenger.OrderHistories
import org.welnovel.messenger.PayResultFailure
import org.welnovel.messenger.PayResultSuccessful
import org.welnovel.messenger.QueryBindInfo
import org.welnovel.messenger.QueryBindInfoData
import org.welnovel.messenger.R
import org.welnovel.messenger.RechargeArgs2 as RechargeArgs
import org.welnovel.messenger.RechargeArgsDatas
import org.welnovel.messenger.RechargeLimit
import org.welnovel.messenger.RechargeLimitData
import org.welnovel.messenger.RechargeResult
import org.welnovel.messenger.ReqArgsLimit
import org.welnovel.messenger.ReqExchgPubKey
import org.welnovel.messenger.ReqRechargeArgs
import org.welnovel.messenger.ReqWithdraw
import org.welnovel.messenger.SystemConfigData
import org.welnovel.messenger.Token
import org.welnovel.messenger.UserState
import org.welnovel.messenger.Utilities
import org.welnovel.messenger.WalletBaseModel
import org.welnovel.messenger.WithdrawLimit
import org.welnovel.messenger.WithdrawResult
import org.welnovel.tgnet.PTRPC2.WalletRelay
import org.welnovel.tgnet.PTWalletRPC
import org.welnovel.tgnet.PTWalletRPC.inputPayment
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.components.Callback
import org.welnovel.ui.fragments.utils.getFullSpell
import org.welnovel.ui.wallet.model.BiometricPayReq
import org.welnovel.ui.wallet.model.CancelOrderReq
import org.welnovel.ui.wallet.model.CancelTransacationReqData
import org.welnovel.ui.wallet.model.CheckTransactionReqData
import org.welnovel.ui.wallet.model.CheckTransactionRespData
import org.welnovel.ui.wallet.model.ConfirmTransactionReqData
import org.welnovel.ui.wallet.model.CurrencyIconReq
import org.welnovel.ui.wallet.model.CurrencyIconRes
import org.welnovel.ui.wallet.model.FingerprintPayModifyReq
import org.welnovel.ui.wallet.model.GetPayWaySetReq
import org.welnovel.ui.wallet.model.LanguageInfo
import org.welnovel.ui.wallet.model.ModifyNosecretTokenReq
import org.welnovel.ui.wallet.model.ModifyNosecretTokenRes
import org.welnovel.ui.wallet.model.NosecretpaySetReq
import org.welnovel.ui.wallet.model.OrderDetailReq
import org.welnovel.ui.wallet.model.OrderDetailRes
import org.welnovel.ui.wallet.model.PasswordPayReq
import org.welnovel.ui.wallet.model.PayConfigReq
import org.welnovel.ui.wallet.model.PayConfigRes
import org.welnovel.ui.wallet.model.PayRes
import org.welnovel.ui.wallet.model.PaymentResponse
import org.welnovel.ui.wallet.model.QrCodeInfoRes
import org.welnovel.ui.wallet.model.QrCodeTransferReq
import org.welnovel.ui.wallet.model.SecretFreeStatusReq
import org.welnovel.ui.wallet.model.TransactionConfigReq
import org.welnovel.ui.wallet.model.TransactionConfigRes
import org.welnovel.ui.wallet.model.TransactionHandlingReqData
import org.welnovel.ui.wallet.model.TransactionHandlingResData
import org.welnovel.ui.wallet.model.TransactionReqData
import org.welnovel.ui.wallet.model.TransactionResData
import org.welnovel.ui.wallet.model.TransferConfigRes
import org.welnovel.ui.wallet.model.TransferInfoReq
import org.welnovel.ui.wallet.model.TransferInfoRes
import org.welnovel.ui.wallet.model.TransferReq
import org.welnovel.ui.wallet.model.TransferRes
import org.welnovel.ui.wallet.model.WalletPaySetRes
import org.welnovel.ui.wallet.model.WalletRequest
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey

/**
 * Per-account controller. The private constructor forces creation through getInstance, so each
 * account number maps to one manager and its caches stay in that one object.
 */
class WalletRequestManager private constructor(num: Int) : BaseController(num) {
    companion object {
        /**
         * One slot per account number. getInstance indexes the array directly, so num must lie in
         * 0..4 or the array access throws.
         */
        private val instances = arrayOfNulls<WalletRequestManager>(5)

        //创建交易单
        const val HEADER_ID_CREATE_TREAD_ORDER = 36L

        //查询交易单
        const val HEADER_ID_CHECK_TREAD_ORDER = 38L

        //取消交易单
        const val HEADER_ID_CANCEL_TREAD_ORDER = 39L

        //确认交易单
        const val HEADER_ID_CONFIRM_TREAD_ORDER = 40L

        /**
         * Header for the pay-configuration relay request. Both getPayConfig overloads send it, and
         * processResult matches its Int value to parse PayConfigRes.
         */
        const val HEADER_ID_GET_PAY_CONFIG = 22L

        /**
         * Header for the handling-fee relay request sent by getHandlingFee; processResult parses
         * its reply as TransactionHandlingResData.
         */
        const val HEADER_ID_GET_HANDLING_FEE = 44L

        /**
         * Double-checked lazy creation. The unsynchronized read skips locking once a slot is
         * filled, and the second read inside synchronized keeps two threads from both constructing
         * a manager for the same num.
         */
        fun getInstance(num: Int): WalletRequestManager {
            var localInstance = instances[num]
            if (localInstance == null) {
                synchronized(this) {
                    localInstance = instances[num]
                    if (localInstance == null) {
                        instances[num] = WalletRequestManager(num)
                        localInstance = instances[num]
                    }
                }
            }
            return localInstance!!
        }
    }

    /**
     * Shared parser for the inputPayment paths. Several relay paths build a new Gson() per reply
     * instead; both use default settings.
     */
    private val gson = Gson()

    /**
     * Looks up the cached state under the current client user id. It stays null until an
     * account-info reply with code 0 has been stored for that user.
     */
    fun getCurrentUserState(): UserState? {
        return walletAccountInfoMap.get(userConfig.getClientUserId())
    }

    /**
     * Fire-and-forget form. It delegates with an empty callback, so the callBack calls in the
     * account-info branch do nothing.
     */
    fun sendRequest(
        payment: inputPayment,
        json: String,
        flags: Int = 0
    ): Int {
        return sendRequest(payment, json, flags) {}
    }

    /**
     * Wraps json into a TL_dataJSON on the given inputPayment, sends it, and returns the
     * connection request token, which cancleRequest accepts. Each known head parses the reply JSON
     * into its own model and posts a success or failure notification on the UI thread. flags is
     * passed through so listeners can tell callers apart, and callBack fires only for the
     * account-info head.
     */
    fun sendRequest(
        payment: inputPayment,
        json: String,
        flags: Int = 0,
        callBack: (bool: Boolean) -> Unit
    ): Int {
        // Logs the connection's current time converted from seconds to milliseconds, e.g. 1000
        // becomes 1000000.
        FileLog.d(currentAccount, "time:" + connectionsManager.currentTime.toLong() * 1000)
        val data: TLRPC.TL_dataJSON = TLRPC.TL_dataJSON()
        data.data = json
        payment.data = data
        FileLog.d(currentAccount, "req: json:" + data.data + ",head:" + payment.head)
        // Marks the account-info load as in progress (0) before sending. setAccountState ignores
        // every other head, so other requests leave accountState as it was.
        setAccountState(payment, 0)

        // Read before sending, so a successful account-info reply is stored under the user who was
        // current at send time, even if the client user changes while the request is pending.
        val selectUser = userConfig.getClientUserId()
        return connectionsManager.sendRequest(payment) { response, error ->
            if (error == null && response != null) {
                // The cast assumes every successful reply to an inputPayment request is itself an
                // inputPayment; any other reply type throws ClassCastException inside the
                // callback.
                val resPayment = response as inputPayment
                // An empty or missing reply JSON short-circuits every head with a jsonNull
                // notification carrying the localized InternalError text. accountState is not
                // touched on this path, so an account-info request answered this way stays at 0.
                if (resPayment.data.data.isNullOrEmpty()) {
                    FileLog.d(currentAccount, "json is null")
                    runOnUIThread {
                        notificationCenter.postNotificationName(
                            NotificationCenter.jsonNull,
                            LocaleController.getString(
                                "InternalError",
                                R.string.InternalError
                            ),
                            flags
                        )
                    }
                    return@sendRequest
                }
                // Dispatch is keyed by the head of the request that was sent, not by anything in
                // the reply. A head without a branch here posts nothing once the null check has
                // passed.
                when (payment.head) {
                    // Code 0 posts updateMonthSum with the data; any other code posts monthSumFail
                    // with the server message.
                    1248181452L -> {
                        val model = gson.fromJson<MonthSum>(
                            resPayment.data.data,
                            MonthSum::class.java
                        )
                        runOnUIThread {
                            if (model.code == 0) {
                                notificationCenter.postNotificationName(
                                    NotificationCenter.updateMonthSum,
                                    model.data,
                                    flags
                                )
                            } else {
                                notificationCenter.postNotificationName(
                                    NotificationCenter.monthSumFail,
                                    model.message,
                                    flags
                                )
                            }
                        }
                    }
                    // There are three outcomes. A non-empty list posts updateOrderHistroy. An
                    // empty list with code 0 posts loadWalletDataEnd with flags only. A non-zero
                    // code posts orderHistoryFail with message, flags and code.
                    3401796361L -> {
                        val histories = gson.fromJson<OrderHistories>(
                            resPayment.data.data,
                            OrderHistories::class.java
                        )
                        runOnUIThread {
                            if (histories.code == 0) {
                                if (histories.data.size > 0) {
                                    notificationCenter.postNotificationName(
                                        NotificationCenter.updateOrderHistroy,
                                        histories.data,
                                        flags
                                    )
                                } else {
                                    notificationCenter.postNotificationName(
                                        NotificationCenter.loadWalletDataEnd,
                                        flags
                                    )
                                }
                            } else {
                                notificationCenter.postNotificationName(
                                    NotificationCenter.orderHistoryFail,
                                    histories.message,
                                    flags,
                                    histories.code
                                )
                            }
                        }
                    }
                    1660474302L -> {
                        val model = gson.fromJson<OrderDetail>(
                            resPayment.data.data,
                            OrderDetail::class.java
                        )
                        runOnUIThread {
                            if (model.code == 0) {
                                // The registered RedpkgDelegate, if any, receives the data before
                                // the broadcast, so it sees it no later than notification
                                // listeners.
                                delegate?.updateInterface(model.data)
                                notificationCenter.postNotificationName(
                                    NotificationCenter.updateOrderDetail,
                                    model.data,
                                    flags
                                )

                            } else {
                                notificationCenter.postNotificationName(
                                    NotificationCenter.orderDetailFail,
                                    model.message,
                                    flags
                                )
                            }
                        }
                    }
                    // Parsed as AccountInfo. On code 0: state becomes 1, model.data is cached
                    // under selectUser, updateAccountInfo is posted and callBack(true) runs.
                    // Otherwise: state becomes -1, updateAccountInfoFail is posted with the
                    // message (no flags) and callBack(false) runs. isReady and getCurrentUserState
                    // depend on this branch.
                    2855361163 -> {
                        FileLog.d(currentAccount, "UserInfo json: " + resPayment.data.data)

                        val model = gson.fromJson<AccountInfo>(
                            resPayment.data.data,
                            AccountInfo::class.java
                        )
                        runOnUIThread {
                            if (model.code == 0) {
                                setAccountState(payment, 1)
                                walletAccountInfoMap.put(selectUser, model.data)
                                notificationCenter.postNotificationName(
                                    NotificationCenter.updateAccountInfo,
                                    model.data,
                                    flags
                                )
                                callBack(true)
                            } else {
                                setAccountState(payment, -1)
                                notificationCenter.postNotificationName(
                                    NotificationCenter.updateAccountInfoFail,
                                    model.message
                                )
                                callBack(false)
                            }
                        }
                    }
                    // Success replaces bindBankList with a fresh mutable copy of the returned list
                    // before posting queryBagBind, so later reads of bindBankList see the newest
                    // successful query.
                    3116000524L -> {
                        val model =
                            gson.fromJson<QueryBindInfo>(resPayment.data.data, QueryBindInfo::class.java)
                        runOnUIThread {
                            if (model.code == 0) {
                                bindBankList = model.data.toMutableList()
                                notificationCenter.postNotificationName(
                                    NotificationCenter.queryBagBind,
                                    model.data,
                                    flags
                                )
                            } else {
                                notificationCenter.postNotificationName(
                                    NotificationCenter.queryBagBindFail,
                                    model.message,
                                    flags,
                                    model.code
                                )
                            }
                        }
                    }
                    // Code 0 posts querySystemConfig with the data. A failure posts
                    // querySystemConfigFailure with message, flags and code.
                    14902525L -> {
                        FileLog.d(currentAccount, "SystemArgsData json: " + resPayment.data.data)

                        val model = gson.fromJson<SystemConfigData>(
                            resPayment.data.data,
                            SystemConfigData::class.java
                        )
                        runOnUIThread {
                            if (model.code == 0) {
                                notificationCenter.postNotificationName(
                                    NotificationCenter.querySystemConfig,
                                    model.data,
                                    flags
                                )
                            } else {
                                notificationCenter.postNotificationName(
                                    NotificationCenter.querySystemConfigFailure,
                                    model.message,
                                    flags,
                                    model.code
                                )
                            }
                        }
                    }
                    974328517L -> {
                        val model = gson.fromJson<BindCount>(
                            resPayment.data.data,
                            BindCount::class.java
                        )
                        // The request's own json, not the reply, is parsed as BindAccount only to
                        // read its type. The success notification carries that type as its third
                        // argument.
                        val bindAccount = gson.fromJson<BindAccount>(
                            json,
                            BindAccount::class.java
                        )
                        runOnUIThread {
                            if (model.code == 0) {
                                notificationCenter.postNotificationName(
                                    NotificationCenter.bindAccount,
                                    model,
                                    flags,
                                    bindAccount.type
                                )
                            } else {
                                notificationCenter.postNotificationName(
                                    NotificationCenter.bindAccountFail,
                                    model,
                                    flags,
                                    model.code
                                )
                            }
                        }
                    }
                    // The bank list is built on the thread that runs the connection callback; only
                    // the notification goes through runOnUIThread. A non-zero code skips building
                    // and posts loadBankListFail with message, flags and code.
                    950719628L -> {
                        val model = gson.fromJson<BankList>(resPayment.data.data, BankList::class.java)
                        val group = ArrayList<String>()
                        if (model.code == 0) {
                            val bankList = mutableListOf<BankListData>()
                            for ((key, value) in model.data) {
                                // Each map entry becomes an item: the key goes into dyKey,
                                // getFullSpell(name) into shortName, and its first character
                                // upper-cased in the default locale into flag. getFullSpell must
                                // return a non-empty string or substring(0, 1) throws. Example:
                                // "abc" gives flag "A".
                                val name = getFullSpell(value.name)
                                value.shortName = name
                                value.flag = value.shortName.substring(0, 1).uppercase(Locale.getDefault())
                                value.dyKey = key
                                bankList.add(value)
                            }
                            // Orders items by flag using String comparison, which compares UTF-16
                            // code units, so digits sort before upper-case letters. sortWith is
                            // stable, so items sharing a flag keep the map's iteration order.
                            bankList.sortWith(Comparator { lhs, rhs ->
                                when {
                                    lhs.flag > rhs.flag -> 1
                                    lhs.flag < rhs.flag -> -1
                                    else -> 0
                                }
                            })
                            // Marks the first item of each run of equal flags as a group header
                            // and collects those flags in order. Example: flags A, A, B set
                            // isGroup on the first A and on the B, and group becomes [A, B].
                            // lastFlag starts empty, so the first item always opens a group.
                            var lastFlag = ""
                            bankList.forEach {
                                if (!lastFlag.equals(it.flag, true)) {
                                    it.isGroup = true
                                    group.add(it.flag)
                                }
                                lastFlag = it.flag
                            }
                            runOnUIThread {
                                notificationCenter.postNotificationName(
                                    NotificationCenter.loadBankList,
                                    bankList,
                                    flags,
                                    group
                                )
                            }
                        } else {
                            runOnUIThread {
                                notificationCenter.postNotificationName(
                                    NotificationCenter.loadBankListFail,
                                    model.message,
                                    flags,
                                    model.code
                                )
                            }
                        }
                    }
                    // Code 0 posts checkSmsCode with the token string; a failure posts only the
                    // numeric code. Head 3904923758 posts the same two ids with an EmailSet, so
                    // listeners must check the argument type.
                    3685500194L -> {
                        val model = gson.fromJson<Token>(resPayment.data.data, Token::class.java)
                        runOnUIThread {
                            if (model.code == 0) {
                                notificationCenter.postNotificationName(
                                    NotificationCenter.checkSmsCode,
                                    model.data.token,
                                    flags
                                )
                            } else {
                                notificationCenter.postNotificationName(
                                    NotificationCenter.checkSmsCodeFail,
                                    model.code,
                                    flags
                                )
                            }

                        }
                    }
                    1731575203L -> {
                        val result =
                            gson.fromJson<WithdrawResult>(resPayment.data.data, WithdrawResult::class.java)
                        runOnUIThread {
                            if (result.code == 0) {//提现成功之后,本地缓存减去相应的额度
                                // getWithdraw re-reads the amount from the request json; the reply
                                // is not used for it. Example: cached money 100 and a request
                                // money of 30 leave 70. updateAccountInfo is then posted with null
                                // data. With no cached state nothing is subtracted, but withdraw
                                // is still posted.
                                getWithdraw(payment, json)?.let {
                                    if (getCurrentUserState() != null) {
                                        getCurrentUserState()!!.money = getCurrentUserState()!!.money - it.money
                                        notificationCenter.postNotificationName(
                                            NotificationCenter.updateAccountInfo,
                                            null,
                                            flags
                                        )
                                    }
                                }
                                notificationCenter.postNotificationName(NotificationCenter.withdraw, flags)
                            } else {
                                // The failure notification carries the whole WithdrawResult and
                                // its code, without flags.
                                notificationCenter.postNotificationName(
                                    NotificationCenter.withdrawFail,
                                    result,
                                    result.code
                                )
                            }
                        }
                    }
                    // Both outcomes pass the whole RechargeResult and flags; the code only chooses
                    // between rechargeSuccess and rechargeFail.
                    2966542353L -> {
                        val result =
                            gson.fromJson<RechargeResult>(resPayment.data.data, RechargeResult::class.java)
                        runOnUIThread {
                            if (result.code == 0) {
                                notificationCenter.postNotificationName(
                                    NotificationCenter.rechargeSuccess,
                                    result,
                                    flags
                                )
                            } else {
                                notificationCenter.postNotificationName(
                                    NotificationCenter.rechargeFail,
                                    result, flags
                                )
                            }
                        }
                    }
                    // Only the result code matters. Success posts loadSmsCode with an empty-string
                    // payload; failure posts the numeric code.
                    2755849856L -> {
                        val model = gson.fromJson<BaseModel>(
                            resPayment.data.data,
                            BaseModel::class.java
                        )
                        runOnUIThread {
                            if (model.code == 0) {
                                notificationCenter.postNotificationName(
                                    NotificationCenter.loadSmsCode,
                                    "",
                                    flags
                                )
                            } else {
                                notificationCenter.postNotificationName(
                                    NotificationCenter.loadSmsCodeFail,
                                    model.code,
                                    flags
                                )
                            }
                        }
                    }
                    // From here on the branches judge success by errno equal to ERR_OK instead of
                    // a numeric code. Success carries the whole model; failure carries the errno
                    // string, except checkOldPwdFail, which carries the parsed model.
                    3177503579L -> {
                        val model = gson.fromJson<WalletBaseModel>(
                            resPayment.data.data,
                            WalletBaseModel::class.java
                        )
                        runOnUIThread {
                            if (model.errno == "ERR_OK") {
                                FileLog.d(currentAccount, "wallet--setPwdSuccess")
                                notificationCenter.postNotificationName(
                                    NotificationCenter.setPwdSuccess,
                                    model,
                                    flags
                                )
                            } else {
                                notificationCenter.postNotificationName(
                                    NotificationCenter.setPwdFail,
                                    model.errno,
                                    flags
                                )
                            }
                        }
                    }
                    2204888006L -> {
                        val model = gson.fromJson<WalletBaseModel>(
                            resPayment.data.data,
                            WalletBaseModel::class.java
                        )
                        runOnUIThread {
                            if (model?.errno == "ERR_OK") {
                                FileLog.d(currentAccount, "wallet--changePwdSuccess")
                                notificationCenter.postNotificationName(
                                    NotificationCenter.changePwdSuccess,
                                    model,
                                    flags
                                )
                            } else {
                                notificationCenter.postNotificationName(
                                    NotificationCenter.changePwdFailed,
                                    model.errno,
                                    flags
                                )
                            }
                        }
                    }
                    886373698L -> {
                        // The ?. calls let a null parse result reach checkOldPwdFail as null
                        // instead of throwing.
                        val model = resPayment.data
                        val checkCode = gson.fromJson<CheckCode>(
                            model?.data,
                            CheckCode::class.java
                        )
                        runOnUIThread {
                            if (checkCode?.errno == "ERR_OK") {
                                FileLog.d(currentAccount, "wallet--checkOldPwdSuccess")
                                notificationCenter.postNotificationName(
                                    NotificationCenter.checkOldPwdSuccess,
                                    checkCode,
                                    flags
                                )
                            } else {
                                notificationCenter.postNotificationName(
                                    NotificationCenter.checkOldPwdFail,
                                    checkCode,
                                    flags
                                )
                            }
                        }
                    }
                    // ERROK holds the same ERR_OK text that the two branches above compare inline.
                    1611069616L -> {
                        val model = gson.fromJson<WalletBaseModel>(
                            resPayment.data.data,
                            WalletBaseModel::class.java
                        )
                        runOnUIThread {
                            if (model.errno == ERROK) {
                                notificationCenter.postNotificationName(
                                    NotificationCenter.pwdReset,
                                    model,
                                    flags
                                )
                            } else {
                                notificationCenter.postNotificationName(
                                    NotificationCenter.pwdResetFail,
                                    model.errno,
                                    flags
                                )
                            }
                        }
                    }
                    // This head is also used by sendEmailRequest, which sends directly and reports
                    // through its Callback. Only replies to requests routed through sendRequest
                    // land here.
                    1250532699L -> {
                        val model = gson.fromJson<EmailSet>(
                            resPayment.data.data,
                            EmailSet::class.java
                        )
                        runOnUIThread {
                            if (model.errno == ERROK)
                                notificationCenter.postNotificationName(
                                    NotificationCenter.getEmailCodeSuccess,
                                    model,
                                    flags
                                )
                            else
                                notificationCenter.postNotificationName(
                                    NotificationCenter.getEmailCodeFailed,
                                    model.errno,
                                    flags
                                )
                        }
                    }
                    3904923758L -> {
                        val model = gson.fromJson<EmailSet>(
                            resPayment.data.data,
                            EmailSet::class.java
                        )
                        runOnUIThread {
                            if (model.errno == ERROK)
                                notificationCenter.postNotificationName(
                                    NotificationCenter.checkSmsCode,
                                    model,
                                    flags
                                )
                            else
                                notificationCenter.postNotificationName(
                                    NotificationCenter.checkSmsCodeFail,
                                    model,
                                    flags
                                )
                        }
                    }
                    // The reply is first read as PayResultSuccessful. On a non-zero code the same
                    // JSON is parsed again as PayResultFailure, so the failure notification can
                    // carry both the code and the failure data.
                    359555602L -> {
                        FileLog.d(currentAccount, "PayByQrCode result: " + resPayment.data.data)
                        val resultSuccessful = gson.fromJson<PayResultSuccessful>(
                            resPayment.data.data,
                            PayResultSuccessful::class.java
                        )
                        runOnUIThread {
                            if (resultSuccessful.code == 0) {
                                notificationCenter.postNotificationName(NotificationCenter.payByQrCodeSuccessful)
                            } else {
                                val resultFailure = gson.fromJson<PayResultFailure>(
                                    resPayment.data.data,
                                    PayResultFailure::class.java
                                )
                                notificationCenter.postNotificationName(
                                    NotificationCenter.payByQrCodeFailure,
                                    resultSuccessful.code,
                                    resultFailure.data
                                )
                            }
                        }
                    }

                }
            } else {
                // Transport error or missing reply. Account-info requests drop to state -1, then
                // walletError is posted with error text, flags, code and the request head so
                // listeners can tell which call failed. If response and error are both null,
                // reading error.text throws after the state change; the catch then only logs, and
                // nothing is posted.
                runOnUIThread {
                    try {
                        setAccountState(payment, -1)
                        notificationCenter.postNotificationName(
                            NotificationCenter.walletError,
                            error.text,
                            flags,
                            error.code,
                            payment.head
                        )
                        FileLog.e(currentAccount, "error: " + error.code + ":" + error.text)
                    } catch (ex: Exception) {
                        FileLog.e(currentAccount, "wallet request error:" + ex.message)
                        ex.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Success marker compared against errno in the password and email branches.
     */
    private val ERROK = "ERR_OK"
    /**
     * Fallback code given to getErrorMessage when a reply has the wrong type or cannot be parsed
     * and no error code is available.
     */
    private val parserCode = -20

    /**
     * Requests a bank icon by code outside sendRequest. A bankIcon reply is posted as is with
     * loadBankIcon. Any other reply type posts walletError with parserCode, and a transport error
     * posts walletError with its own code; both pass 0 for flags and 0L for the head.
     */
    fun loadBankIcon(bankCode: String) {
        val paymentBankicon = PTWalletRPC.inputDownloadBankIcon()
        paymentBankicon.bankcode = bankCode
        connectionsManager!!.sendRequest(paymentBankicon) { response, error ->
            runOnUIThread {
                if (response != null && error == null) {
                    if (response !is PTWalletRPC.bankIcon) {
                        notificationCenter.postNotificationName(NotificationCenter.walletError, getErrorMessage(parserCode), 0, parserCode, 0L)
                    } else {
                        notificationCenter.postNotificationName(
                            NotificationCenter.loadBankIcon,
                            response
                        )
                    }
                } else {
                    notificationCenter.postNotificationName(NotificationCenter.walletError, error.text, 0, error.code, 0L)
                    FileLog.d(currentAccount, "error:" + error.code + ":" + error.text)
                }
            }
        }
    }

    /**
     * Wallet state per client user id, so switching users on the same account slot keeps separate
     * entries. Entries are added only by the account-info branch of sendRequest.
     */
    private val walletAccountInfoMap = SparseArray<UserState?>()
    /**
     * Only setAccountState changes this, and only for the account-info head; isReady reads it.
     */
    private var accountState = -2// -2:initial,-1:fail,0:load,1:success

    /**
     * Queries the bound list with the auth key id and flags 1. The result reaches bindBankList
     * through the head-3116000524 branch of sendRequest.
     */
    fun loadBindInfo() {
        val req = inputPayment()
        req.head = 3116000524
        val json = Gson().toJson(Keyid(connectionsManager!!.authKeyId))
        sendRequest(req, json, 1)
    }

    /**
     * Last successful recharge-limit reply. Its loadState is 0 after that success and 1 after a
     * later failure. It is null until loaded and again after clearRechargeLimitData.
     */
    var rechargeLimitData: RechargeLimitData? = null
        private set
    /**
     * Last successful reply from loadRechargeArgs, read through getRechargeArgsData; failures keep
     * the previous value.
     */
    private var rechargeArgsDatas: RechargeArgsDatas? = null
    /**
     * Sends and parses its own request instead of using sendRequest, so accountState and flags
     * play no part.
     */
    fun loadRechargeLimit() {
        // Action value 1 shifted left 36 bits, 68719476736, which needs a Long. loadWithdrawLimit
        // sends 16 on the same head.
        val action = 1L shl 36
        val limitArg = ReqArgsLimit(connectionsManager!!.authKeyId, action)
        connectionsManager.sendRequest(getRechargeOrWithdrawPayment(limitArg)) { response, error ->
            runOnUIThread {
                if (response != null && error == null) {
                    val payment = response as inputPayment
                    val model = gson.fromJson<RechargeLimit>(
                        payment.data?.data,
                        RechargeLimit::class.java
                    )
                    // A null model, as from an empty reply body, counts as failure and reports
                    // parserCode.
                    if (model != null && model.code == 0) {
                        notificationCenter.postNotificationName(
                            NotificationCenter.loadRechargeLimitSuccess,
                            model.data
                        )
                        // The notification is posted before the cache is updated. A listener that
                        // reads rechargeLimitData during the callback, instead of the payload,
                        // still sees the previous value.
                        rechargeLimitData = model.data
                        rechargeLimitData?.loadState = 0
                    } else {
                        notificationCenter.postNotificationName(
                            NotificationCenter.loadRechargeLimitFail,
                            getErrorMessage(model?.code
                                ?: parserCode)
                        )
                        // On failure an existing cached value is kept but marked with loadState 1;
                        // with nothing cached, the safe call does nothing.
                        rechargeLimitData?.loadState = 1
                    }
                    FileLog.d(currentAccount, "result:" + payment.data.data)

                } else {
                    notificationCenter.postNotificationName(
                        NotificationCenter.loadRechargeLimitFail,
                        getErrorMessage(error?.code
                            ?: parserCode)
                    )
                    rechargeLimitData?.loadState = 1
                    FileLog.e(currentAccount, "error: " + error?.code + ":" + error?.text)
                }
            }
        }
    }

    /**
     * Posts the same loadRechargeLimitSuccess/Fail ids as loadRechargeLimit, so listeners must
     * tell the two apart by payload type. On success the data is cached in rechargeArgsDatas after
     * posting.
     */
    fun loadRechargeArgs() {
        val reqRechargeArgs =
            ReqRechargeArgs(userConfig.clientUserId, connectionsManager.authKeyId)
        connectionsManager.sendRequest(getRechargeArgsPayment(reqRechargeArgs)) { response, error ->
            runOnUIThread {
                if (response != null && error == null) {
                    val payment = response as inputPayment
                    val model = gson.fromJson<RechargeArgs>(
                        payment.data?.data,
                        RechargeArgs::class.java
                    )
                    // isResponseSuccess is the private BaseResult extension below, so success here
                    // means code 0.
                    if (model.isResponseSuccess()) {
                        notificationCenter.postNotificationName(
                            NotificationCenter.loadRechargeLimitSuccess,
                            model.data
                        )
                        rechargeArgsDatas = model.data;
                    } else {
                        notificationCenter.postNotificationName(
                            NotificationCenter.loadRechargeLimitFail,
                            getErrorMessage(model.code)
                        )
                    }
                    FileLog.d(currentAccount, "result:" + payment.data.data)

                } else {
                    notificationCenter.postNotificationName(
                        NotificationCenter.loadRechargeLimitFail,
                        getErrorMessage(error?.code
                            ?: parserCode)
                    )
                    FileLog.e(currentAccount, "error: " + error?.code + ":" + error?.text)
                }
            }
        }
    }

    /**
     * Builds the recharge-arguments request: head 3821257512 with the serialized ReqRechargeArgs
     * as its JSON body, logged before returning.
     */
    private fun getRechargeArgsPayment(reqRechargeArgs: ReqRechargeArgs): inputPayment {
        val payment = inputPayment()
        payment.head = 3821257512L
        payment.data = TLRPC.TL_dataJSON()
        (payment.data as TLRPC.TL_dataJSON).data = gson.toJson(reqRechargeArgs)
        FileLog.d(currentAccount, "req: json:" + payment.data.data + ",head:" + payment.head)
        return payment
    }

    /**
     * Withdraw limits share the request head with recharge limits and differ only in the action
     * value 16. The reply is posted but not cached.
     */
    fun loadWithdrawLimit() {
        val limitArg = ReqArgsLimit(connectionsManager.authKeyId, 16)
        connectionsManager.sendRequest(getRechargeOrWithdrawPayment(limitArg)) { response, error ->
            runOnUIThread {
                if (response != null && error == null) {
                    // With as?, a wrong reply type gives null instead of throwing. The parse then
                    // yields null and the failure path reports parserCode.
                    val payment = response as? inputPayment
                    val model = gson.fromJson<WithdrawLimit>(
                        payment?.data?.data,
                        WithdrawLimit::class.java
                    )
                    if (model != null && model.code == 0) {
                        notificationCenter.postNotificationName(
                            NotificationCenter.loadWithdrawLimitSuccess,
                            model.data
                        )
                    } else {
                        notificationCenter.postNotificationName(
                            NotificationCenter.loadWithdrawLimitFail,
                            getErrorMessage(model?.code
                                ?: parserCode)
                        )
                    }
                    FileLog.d(currentAccount, "result:" + payment?.data?.data)

                } else {
                    notificationCenter.postNotificationName(
                        NotificationCenter.loadWithdrawLimitFail,
                        getErrorMessage(error?.code
                            ?: parserCode)
                    )
                    FileLog.e(currentAccount, "error: " + error?.code + ":" + error?.text)
                }
            }
        }
    }

    /**
     * 加载充值或提现限制
     */
    private fun getRechargeOrWithdrawPayment(reqArgsLimit: ReqArgsLimit): inputPayment {
        // Recharge and withdraw limit requests both use head 3992975556; the action inside the
        // ReqArgsLimit JSON is what tells them apart.
        val payment = inputPayment()
        payment.head = 3992975556L
        payment.data = TLRPC.TL_dataJSON()
        (payment.data as TLRPC.TL_dataJSON).data = gson.toJson(reqArgsLimit)
        FileLog.d(currentAccount, "req: json:" + payment.data.data + ",head:" + payment.head)
        return payment
    }

    /** Whether the wallet account info loaded: the last account info request succeeded. */
    fun isReady(): Boolean = accountState == 1

    /**
     * Only the head whose reply is parsed as AccountInfo moves accountState. Calls for any other
     * head are ignored, which lets sendRequest call this for every request.
     */
    private fun setAccountState(paymentSend: inputPayment, state: Int) {
        if (2855361163 == paymentSend.head) {
            accountState = state
        }
    }

    /**
     * For the withdraw head, returns the request parsed back from its JSON; for every other head,
     * returns null. The result supplies the amount subtracted from the cached balance.
     */
    private fun getWithdraw(paymentSend: inputPayment, json: String): ReqWithdraw? {
        if (1731575203L == paymentSend.head) {
            return gson.fromJson<ReqWithdraw>(json, ReqWithdraw::class.java)
        }
        return null
    }

    /**
     * Same result as getCurrentUserState; limitText reads the state through it.
     */
    fun getAccountInfo(): UserState? {
        return getCurrentUserState()
    }

    /**
     * Cancels each token, for example the Int results of sendRequest, passing true to
     * cancelRequest for every one.
     */
    fun cancleRequest(reqTokens: MutableList<Int>) {
        reqTokens.forEach {
            connectionsManager.cancelRequest(it, true)
        }
    }

    fun getRechargeArgsData():RechargeArgsDatas?{
        return rechargeArgsDatas
    }

    /**
     * Drops the cached recharge limits, so rechargeLimitData reads null until loadRechargeLimit
     * succeeds again.
     */
    fun clearRechargeLimitData() {
        rechargeLimitData = null
    }

    /**
     * Single-listener hook. The head-1660474302 branch of sendRequest calls it with the
     * OrderDetailData of a successful reply.
     */
    interface RedpkgDelegate {
        fun updateInterface(model: OrderDetailData)
    }

    /**
     * Held by a strong reference; pass null to setDelegate to detach a listener.
     */
    private var delegate: RedpkgDelegate? = null
    fun setDelegate(delegate: RedpkgDelegate?) {
        this.delegate = delegate
    }

    /**
     * Copy of the last successful bind-info list. It is read-only outside this class and null
     * until a reply arrives.
     */
    var bindBankList: MutableList<QueryBindInfoData>? = null
        private set

    /**
     * Sends the public key with the auth key id under head 357696137. The parsed ExchgPubKey goes
     * to callback directly in the connection callback, without runOnUIThread. On a transport error
     * or an empty reply the callback is never called.
     */
    fun exchangePublicKey(publicKey: String, callback: Callback) {
        val req = inputPayment()
        req.head = 357696137
        val json = Gson().toJson(ReqExchgPubKey(connectionsManager!!.authKeyId, publicKey),
            ReqExchgPubKey::class.java)
        val data = TLRPC.TL_dataJSON()
        data.data = json
        req.data = data
        connectionsManager!!.sendRequest(req) { response, error ->
            if (error == null && response != null) {
                val pl = response as inputPayment
                FileLog.d(currentAccount, "result:" + ((pl.data) as TLRPC.TL_dataJSON).data)
                if ((pl.data as TLRPC.TL_dataJSON).data.isNullOrEmpty()) {
                    FileLog.d(currentAccount, "json is null")
                    return@sendRequest
                }
                val info =
                    Gson().fromJson<ExchgPubKey>((pl.data as TLRPC.TL_dataJSON).data,
                        ExchgPubKey::class.java)
                callback.callback(info)
            }
        }
    }

    /**
     * Sends caller-built JSON under the same head as the email branch of sendRequest, but parses
     * EmailSet itself and returns it through callback, again without runOnUIThread. The callback
     * is skipped on error or on an empty reply.
     */
    fun sendEmailRequest(type: Int, json: String, callback: Callback) {
        val req = inputPayment()
        req.head = 1250532699
        val data = TLRPC.TL_dataJSON()
        data.data = json
        req.data = data
        connectionsManager!!.sendRequest(req) { response, error ->
            if (error == null && response != null) {
                val pl = response as inputPayment
                FileLog.d(currentAccount, "result:" + ((pl.data) as TLRPC.TL_dataJSON).data)
                if ((pl.data as TLRPC.TL_dataJSON).data.isNullOrEmpty()) {
                    FileLog.d(currentAccount, "json is null")
                    return@sendRequest
                }
                val info =
                    Gson().fromJson<EmailSet>((pl.data as TLRPC.TL_dataJSON).data, EmailSet::class.java)
                callback.callback(info);
            }
        }
    }

    /**
     * Success test for models of the BaseResult type: code 0.
     */
    private fun BaseModel.isResponseSuccess(): Boolean {
        return code == 0
    }

    /**
     * True only when a state is cached for the current user and its status is not 0; with no
     * cached state it returns false.
     */
    fun isLimit(): Boolean {
        return getCurrentUserState() != null && getCurrentUserState()?.status != 0
    }

    /**
     * Builds the blocked-account hint. A limitTime made only of digits and above 0 selects the
     * timed text, with the time formatted by getDateFromSeconds using the TimeFormat pattern;
     * anything else selects the plain text. Example: "3600" picks the timed text, while "0", "" or
     * "12a" pick the plain one.
     */
    fun limitText(): CharSequence? {
        val userState = getAccountInfo()
        var hint: String
        val time = if (!userState?.limitTime.isNullOrEmpty()
            && userState!!.limitTime.matches(Regex("\\d+"))
        ) userState.limitTime.toDouble()
        else -1.0
        if (time <= 0) {
            hint = getString("WalletBlockedHint", R.string.WalletBlockedHint)
        } else {
            val limitTime = AndroidUtilities.getDateFromSeconds(
                userState?.limitTime,
                LocaleController.getString("TimeFormat", R.string.TimeFormat)
            )
            hint = String.format(
                getString(
                    "WalletBlockedHintWithTime",
                    R.string.WalletBlockedHintWithTime
                ), limitTime
            )
        }
        val supportText = LocaleController.getString(
            "supportText",
            R.string.supportBotText
        )
        // Every "un1" in the chosen text is replaced by the localized support text.
        hint = hint.replace("un1", supportText)
        return hint
    }

    /**
     * Sends the account-info request through sendRequest, so its reply refreshes
     * walletAccountInfoMap and accountState before CheckWalletLimitStatusCallback receives the
     * Boolean result. Returns the request token.
     */
    fun checkWalletLimitStatus(callBack: (Boolean) -> Unit): Int {
        val payment = inputPayment()
        payment.head = 2855361163L
        val json = Gson().toJson(ModelReq.InfoReq(connectionsManager.authKeyId))
        return sendRequest(payment, json, 0, CheckWalletLimitStatusCallback(callBack, this))
    }


    /***PCPay 密码组件相关接口开始 */

    //header id = 23
    fun getSecretFreePaymentStatus() {
        // The reply goes through processResult's header-23 branch: getNosecretpayStatus with the
        // parsed WalletPaySetRes, or WalletRequestErr with its message.
        val payment = WalletRelay()
        payment.header = 23L
        payment.data = SecretFreeStatusReq().toJson()
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, 23)
        }
    }


    //header id = 20001
    fun getOrderDetail(orderId: String) {
        // Order detail by id under relay header 20001. processResult judges this reply by code,
        // not e, and posts getOrderDetail or WalletRequestErr.
        val payment = WalletRelay()
        payment.header = 20001
        payment.data = OrderDetailReq(orderId).toJson()

        FileLog.d(payment.header.toString() + "-------" + payment.data.data)
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, 20001)
        }
    }

    //header id = 20002
    fun payForOrder(
        orderId: String,
        payType: String,
        nonce: Long,
        publicKeyId: Int,
        token: String
    ) {
        // Password payment under header 20002. Both payForOrder overloads share processResult's
        // 20002 branch: getPayResult with the code alone on success, or with code, message and the
        // PayRes on failure.
        val payment = WalletRelay()
        payment.header = 20002
        payment.data = PasswordPayReq(orderId, payType, nonce, publicKeyId, token).toJson()
        FileLog.d("header id = 20002  " + payment.data.data)
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, 20002)
        }
    }


    //header id = 20002
    fun payForOrder(reqData: BiometricPayReq) {
        // Biometric form of payForOrder. The caller supplies the whole BiometricPayReq body, and
        // the reply is handled exactly as for the password form.
        val payment = WalletRelay()
        payment.header = 20002
        payment.data = reqData.toJson()
        FileLog.d("header id = 20002  " + payment.data.data)
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, 20002)
        }
    }


    /**
     * Pay configuration with a caller-chosen origin string. processResult posts getPayConfig when
     * e is 0 and WalletRequestErr with the message otherwise.
     */
    fun getPayConfig(origin: String, currency: String, amount: String) {
        val payment = WalletRelay()
        payment.header = HEADER_ID_GET_PAY_CONFIG
        payment.data = PayConfigReq(origin, currency, amount).toJson()
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, HEADER_ID_GET_PAY_CONFIG.toInt())
        }
    }

    /**
     * Same request with the origin chosen by the flag: "smallapp" when true, "origin" when false.
     */
    fun getPayConfig(isFromMiniProgram: Boolean, currency: String, amount: String) {
        val payment = WalletRelay()
        payment.header = HEADER_ID_GET_PAY_CONFIG
        payment.data = PayConfigReq(if (isFromMiniProgram) "smallapp" else "origin", currency, amount).toJson()
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, HEADER_ID_GET_PAY_CONFIG.toInt())
        }
    }


    //设置生物识别的密码
    fun updateBiologicalData(pwd: String, token: String) {

        // Biometric setup chain. It makes a secp384r1 key pair and a keystore key, sends the
        // pair's public point through exchangePublicKey, and hands the pair, this manager, the
        // password, the keystore public key PEM and the token to UpdateBiologicalDataCallback. If
        // generation returns null, the method returns before contacting the server.
        var keyPair: KeyPair? = null
        try {
            keyPair = Utilities.generateSecp384r1KeyPair()
            keyPair ?: return
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The cast needs a spongycastle BCECPublicKey so that getQ gives the EC point.
        val publicKeyPep = keyPair?.public as BCECPublicKey
        // getEncoded(true) gives the compressed point: 1 prefix byte plus 48 coordinate bytes for
        // a 384-bit curve, so 49 bytes, or 98 hex characters.
        val encodePublicKey = Utilities.bytesToHex(publicKeyPep.getQ().getEncoded(true))
        // The keystore key is generated under the per-user alias before its PEM public key is
        // read, so the read finds the key just made.
        FingerprintKeyStore.getInstance().generateKey(FingerprintKeyStore.getKeyAlias(userConfig.clientUserId))
        val rsaPublicKey = FingerprintKeyStore.getInstance().getPublicKeyPem(FingerprintKeyStore.getKeyAlias(userConfig.clientUserId))

        // Ref.ObjectRef is a mutable holder; its element carries the key pair into the callback.
        exchangePublicKey(encodePublicKey, UpdateBiologicalDataCallback(Ref.ObjectRef<KeyPair>().apply { element = keyPair }, this, pwd, rsaPublicKey, token))
    }

    //指纹打开时，设置指纹密码
    internal fun modifyFingerprintSet(pubkeyid: Int, encryptPwd: String, encryptRsaPubkey: String, token: String) {
        // Header-23 update carrying the server key id, the encrypted password and the encrypted
        // keystore public key. The reply takes processResult's header-23 branch, so success posts
        // getNosecretpayStatus.
        val payment = WalletRelay()
        payment.header = 23L
        payment.data = FingerprintPayModifyReq(pubkeyid, encryptPwd, encryptRsaPubkey,  token).toJson()
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, 23)
        }
    }


    //commpubkey参与运算,获取加密后的rsa公钥
    internal fun getEncryptPubkey(rsaPubkey: String, shareKey: ByteArray?): String {

        // Encrypts the key text with AES-CBC: the IV is the first 16 bytes of shareKey and the AES
        // key its last 16. A 32-byte shareKey splits into bytes 0-15 and 16-31; a 48-byte one uses
        // 0-15 and 32-47. shareKey must hold at least 16 bytes or arraycopy throws.
        val IV = ByteArray(16)
        val AESkey = ByteArray(16)

        if (shareKey != null) {
            System.arraycopy(shareKey, 0, IV, 0, 16)
            System.arraycopy(shareKey, shareKey.size - 16, AESkey, 0, 16)
        }

        // Kotlin's toByteArray uses UTF-8 by default; the ciphertext is returned as hex.
        val instringArr = rsaPubkey.toByteArray()
        //加密
        val encryptPubkey = Utilities.aesCbcEncrypt(instringArr, IV, AESkey)
        return Utilities.bytesToHex(encryptPubkey)
    }

    //commpubkey参与运算,获取加密后的密码
    internal fun getEncryptPwd(pwd: String, shareKey: ByteArray?): String {

        // The password is hashed twice before encryption. The first hash comes from
        // Utilities.computeSHA256 over its UTF-8 bytes. The second is SHA-256 over that hash
        // followed by the bytes of "PCPAY", which is 32 bytes long.
        val instringArr = pwd.toByteArray()

        var sha256 = Utilities.computeSHA256(instringArr)

        try {
            // update followed by digest(input) hashes both inputs concatenated in that order. If
            // SHA-256 is unavailable, the exception is only printed and the first hash is
            // encrypted instead.
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(sha256)
            sha256 = digest.digest("PCPAY".toByteArray())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }


        val IV = ByteArray(16)
        val AESkey = ByteArray(16)
        // Same IV/key split as getEncryptPubkey, from the first and last 16 bytes of shareKey; the
        // ciphertext is returned as hex.
        if (shareKey != null) {
            System.arraycopy(shareKey, 0, IV, 0, 16)
            System.arraycopy(shareKey, shareKey.size - 16, AESkey, 0, 16)
        }

        //加密
        val encryptendpwd = Utilities.aesCbcEncrypt(sha256, IV, AESkey)
        return Utilities.bytesToHex(encryptendpwd)
    }


    //header id = 23
    fun getPayWaySet() {
        // Reads the pay-way settings under header 23 and parses the reply itself instead of using
        // processResult.
        val payment = WalletRelay()
        payment.header = 23L
        payment.data = GetPayWaySetReq().toJson()
        connectionsManager.sendRequest(payment) { response, error ->
            AndroidUtilities.runOnUIThread {
                if (response is TLRPC.TL_dataJSON) {
                    val res = Gson().fromJson<WalletPaySetRes>(response.data, WalletPaySetRes::class.java)
                    // Only a reply with e equal to 0 and action "get" posts getPayWaySetSuccess.
                    // Anything else, transport errors included, posts nothing.
                    if (res.e == 0 && res.action == "get") {
                        notificationCenter.postNotificationName(NotificationCenter.getPayWaySetSuccess, res)
                    }
                }
            }

        }
    }

    //header id = 23
    fun setNosecretPay(publicKeyId: Int, pwd: String, pubkey: String) {
        // Enables password-free payment. A TL_dataJSON reply with e equal to 0 posts both
        // getNosecretpayStatus and paymentVerifySuccess; a non-zero e posts paymentVerifyError. A
        // transport error posts nothing.
        val payment = WalletRelay()
        payment.header = 23L
        payment.data = NosecretpaySetReq(publicKeyId, pwd, pubkey).toJson()
        FileLog.d("header id = 23  " + payment.data.data)
        connectionsManager.sendRequest(payment) { response, error ->
            AndroidUtilities.runOnUIThread {
                if (response is TLRPC.TL_dataJSON) {
                    val res = Gson().fromJson<WalletPaySetRes>(response!!.data, WalletPaySetRes::class.java)
                    if (res.e == 0) {
                        notificationCenter.postNotificationName(
                            NotificationCenter.getNosecretpayStatus,
                            res
                        )
                        notificationCenter.postNotificationName(
                            NotificationCenter.paymentVerifySuccess,
                            res
                        )
                    } else {
                        notificationCenter.postNotificationName(
                            NotificationCenter.paymentVerifyError,
                            res
                        )
                    }
                }
            }

        }
    }

    //header id = 23
    fun closeNosecretPay(){
        // Sends "cancel" with key id 0 and empty strings; the reply takes processResult's
        // header-23 path.
        val payment = WalletRelay()
        payment.header = 23L
        payment.data = NosecretpaySetReq(0, "", "", "cancel").toJson()
        FileLog.d("header id = 23  " + payment.data.data)
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, payment.header.toInt())
        }
    }

    //header id = 23
    fun modifyNosecretToken(publicKeyId: Int, token: String?) {
        // A null token is sent as an empty string. A TL_dataJSON reply with e equal to 0 posts
        // modifyNosecretTokenSuccess, and one with a non-zero e posts nothing. Any other outcome,
        // transport errors included, posts modifyNosecretTokenFailed.
        val payment = WalletRelay()
        payment.header = 23L
        val req = ModifyNosecretTokenReq(publicKeyId, token ?: "")
        payment.data = req.toJson()
        FileLog.d("header id = 23  " + payment.data.data)
        connectionsManager.sendRequest(payment) { response, error ->
            AndroidUtilities.runOnUIThread {
                if (response is TLRPC.TL_dataJSON) {
                    val json = response!! as TLRPC.TL_dataJSON
                    FileLog.d("header id = 23  " + json.data)
                    val res = Gson().fromJson<ModifyNosecretTokenRes>(response!!.data, ModifyNosecretTokenRes::class.java)
                    if (res.e == 0) {
                        notificationCenter.postNotificationName(NotificationCenter.modifyNosecretTokenSuccess, res)
                    }
                } else {
                    notificationCenter.postNotificationName(NotificationCenter.modifyNosecretTokenFailed)
                }
            }

        }
    }


    /**
     * Transfer configuration with an empty WalletRequest body under header 17. Only e equal to 0
     * posts getTransferConfig; a failure posts nothing.
     */
    fun getTransferConfig() {
        val payment = WalletRelay()
        payment.header = 17L
        val req = WalletRequest()
        payment.data = req.toJson()
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, 17)
        }
    }

    /**
     * Trade configuration for the current client user id under header 35. processResult posts
     * getTransactionConfigSuccessful, or getTransactionConfigFailure with message and e.
     */
    fun getTransactionConfig() {
        val payment = WalletRelay()
        payment.header = 35L
        payment.data = TransactionConfigReq(userConfig.clientUserId).toJson()
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, 35)
        }
    }

    /**
     * Cancel, create and confirm replies all parse as TransactionResData; each posts its own
     * success or failure id, the failure with message and e.
     */
    fun cancelTransactionOrder(data: CancelTransacationReqData) {
        val payment = WalletRelay()
        payment.header = HEADER_ID_CANCEL_TREAD_ORDER
        payment.data = data.toJson()
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, HEADER_ID_CANCEL_TREAD_ORDER.toInt())
        }
    }

    /**
     * Status-check replies parse as CheckTransactionRespData and post checkTransactionOrderSuccess
     * or checkTransactionOrderFailure.
     */
    fun checkTransactionOrder(data: CheckTransactionReqData) {
        val payment = WalletRelay()
        payment.header = HEADER_ID_CHECK_TREAD_ORDER
        payment.data = data.toJson()
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, HEADER_ID_CHECK_TREAD_ORDER.toInt())
        }
    }

    /**
     * The caller's request model is sent as is; the reply posts getTransactionHandlingFeeSuccess
     * with the data, or the failure id with message and e.
     */
    fun getHandlingFee(data: TransactionHandlingReqData) {
        val payment = WalletRelay()
        payment.header = HEADER_ID_GET_HANDLING_FEE
        payment.data = data.toJson()
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, HEADER_ID_GET_HANDLING_FEE.toInt())
        }
    }

    /**
     * 确认交易单
     */
    fun confirmTransactionOrder(data: ConfirmTransactionReqData) {
        // Success posts confirmTransactionOrderSuccess with the parsed TransactionResData.
        val payment = WalletRelay()
        payment.header = HEADER_ID_CONFIRM_TREAD_ORDER
        payment.data = data.toJson()
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, HEADER_ID_CONFIRM_TREAD_ORDER.toInt())
        }
    }

    /**
     * 创建交易单
     */
    fun createTransactionOrder(data: TransactionReqData) {
        // Success posts createTransactionOrderSuccess with the parsed TransactionResData.
        val payment = WalletRelay()
        payment.header = HEADER_ID_CREATE_TREAD_ORDER
        payment.data = data.toJson()
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, HEADER_ID_CREATE_TREAD_ORDER.toInt())
        }
    }

    /**
     * Header-7 transfer to user to. The fifth TransferReq argument is sent as an empty string
     * here, and publicKeyId defaults to 0. processResult posts transferSuccess with the
     * TransferRes when e is 0, otherwise transferFaile with message and e.
     */
    fun transfer(
        coinType: String,
        transferToken: String,
        amount: String,
        to: Int,
        pwd: String,
        publicKeyId: Int = 0
    ) {
        val payment = WalletRelay()
        payment.header = 7L
        payment.data = TransferReq(coinType, transferToken, amount, to, "", pwd, publicKeyId).toJson()
        FileLog.d("header id = 7  " + payment.data.data)
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, 7)
        }
    }

    /**
     * Pays an order of another service (a fans recharge: type "fanstransfer") from the wallet, as
     * a transfer. payResultReceived follows with the server's PaymentResponse, or with the error.
     */
    fun addRequest(order: LanguageInfo) {
        val payment = WalletRelay()
        payment.header = 7L
        payment.data = order.toJson()
        connectionsManager.sendRequest(payment) { response, error ->
            AndroidUtilities.runOnUIThread {
                if (response is TLRPC.TL_dataJSON) {
                    notificationCenter.postNotificationName(NotificationCenter.payResultReceived, gson.fromJson(response.data, PaymentResponse::class.java))
                } else if (error != null) {
                    notificationCenter.postNotificationName(NotificationCenter.payResultReceived, error)
                } else {
                    notificationCenter.postNotificationName(NotificationCenter.payResultReceived)
                }
            }
        }
    }

    /**
     * Same header-7 path with a prebuilt TransferReq, so no field is forced to an empty string.
     */
    fun transfer(data:TransferReq){
        val payment = WalletRelay()
        payment.header = 7L
        payment.data = data.toJson()
        FileLog.d("header id = 7  " + payment.data.data)
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, 7)
        }
    }


    /**
     * Transfer detail by message id and transfer id under header 26; only e equal to 0 posts
     * getTransferInfo.
     */
    fun  getTransferInfo(msgId: String, transId: String) {
        val payment = WalletRelay()
        payment.header = 26L
        payment.data = TransferInfoReq(msgId, transId).toJson()
        FileLog.d("header id = 26  " + payment.data.data)
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, 26)
        }
    }


    /**
     * A null msgId is sent as an empty string, as in confirmReceive and transferRefund. Success
     * posts remindReceiveSuccess without payload; failure posts remindReceiveFaile with the
     * message.
     */
    fun remindOtherToReceive(msgId: String?, transId: String) {
        val payment = WalletRelay()
        payment.header = 27L
        payment.data = TransferInfoReq(msgId ?: "", transId).toJson()
        FileLog.d("header id = 27  " + payment.data.data)
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, 27)
        }
    }

    /**
     * QR transfers use header 32 but post the same transferSuccess and transferFaile ids as header
     * 7, so the id alone does not tell the two apart.
     */
    fun qrCodeTransfer(qrCodeTransferReq: QrCodeTransferReq) {
        val payment = WalletRelay()
        payment.header = 32L
        payment.data = qrCodeTransferReq.toJson()
        FileLog.d("header id = 32  " + payment.data.data)
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, 32)
        }
    }


    /**
     * processResult posts nothing for header 30, so only the callback sees this reply.
     */
    fun getReceiveQrCodeInfo(callback: Callback?) {

        val payment = WalletRelay()
        payment.header = 30L
        payment.data = WalletRequest().toJson()
        FileLog.d("header id = 30  " + payment.data.data)
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, 30)
            // A TL_dataJSON reply is parsed as QrCodeInfoRes and given to callback directly in the
            // connection callback; error replies never reach callback.
            if((response is TLRPC.TL_dataJSON)){
                val res = Gson().fromJson<QrCodeInfoRes>(response!!.data, QrCodeInfoRes::class.java)
                callback?.callback(res)
            }

        }
    }




    /**
     * Header 29. Success posts getTransferInfo with the parsed TransferInfoRes, the same id as
     * header 26; failure posts confirmReceiveFailed with the message.
     */
    fun confirmReceive(msgId: String?, transId: String) {
        val payment = WalletRelay()
        payment.header = 29L
        payment.data = TransferInfoReq(msgId ?: "", transId).toJson()
        FileLog.d("header id = 29  " + payment.data.data)
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, 29)
        }
    }

    /**
     * Header 28. Success also posts getTransferInfo, while failure reuses remindReceiveFaile.
     */
    fun transferRefund(msgId: String?, transId: String) {
        val payment = WalletRelay()
        payment.header = 28L
        payment.data = TransferInfoReq(msgId ?: "", transId).toJson()
        FileLog.d("header id = 28  " + payment.data.data)
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, 28)
        }
    }

    /**
     * Currency icon by symbol under header 24; only e equal to 0 posts getCurrencyIcon.
     */
    fun getCurrencyIcon(symbol: String){
        val payment = WalletRelay()
        payment.header = 24L
        payment.data = CurrencyIconReq(symbol).toJson()
        FileLog.d("header id = 24  " + payment.data.data)
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, 24)
        }
    }

    //header id = 20003
    fun cancelOrder(orderId: String) {
        // processResult posts nothing for header 20003, so a reply only produces a log line, and
        // only when it is a transport error.
        val payment = WalletRelay()
        payment.header = 20003
        payment.data = CancelOrderReq(orderId).toJson()
        FileLog.d("header id = 20003  " + payment.data.data)
        connectionsManager.sendRequest(payment) { response, error ->
            processResult(response, error, 20003)
        }
    }


    /**
     * Shared reply handler for WalletRelay requests. It always switches to the UI thread and
     * parses only TL_dataJSON replies. The model is chosen by the header the caller passes, which
     * must match the header sent. Transport errors are only logged, with no notification, and
     * replies of any other type are dropped.
     */
    private fun processResult(response: TLObject?, error: TLRPC.RpcError?, headerId: Int) {
        AndroidUtilities.runOnUIThread {
            if (response is TLRPC.TL_dataJSON) {

                when (headerId) {

                    // Most branches test e equal to 0; the 20001 and 20002 branches test code
                    // instead.
                    HEADER_ID_GET_PAY_CONFIG.toInt() -> {
                        val data = Gson().fromJson(response.data, PayConfigRes::class.java)
                        if (data.e == 0) {
                            notificationCenter.postNotificationName(NotificationCenter.getPayConfig, data)
                        } else {
                            notificationCenter.postNotificationName(
                                NotificationCenter.WalletRequestErr, data.message
                            )
                        }

                    }

                    HEADER_ID_CREATE_TREAD_ORDER.toInt() -> {
                        val data = Gson().fromJson(response.data, TransactionResData::class.java)
                        if (data.e == 0) {
                            notificationCenter.postNotificationName(
                                NotificationCenter.createTransactionOrderSuccess,
                                data
                            )
                        } else {
                            notificationCenter.postNotificationName(
                                NotificationCenter.createTransactionOrderFailure, data.message, data.e
                            )
                        }
                    }

                    HEADER_ID_CHECK_TREAD_ORDER.toInt() -> {
                        val data = Gson().fromJson(response.data, CheckTransactionRespData::class.java)
                        if (data.e == 0) {
                            notificationCenter.postNotificationName(
                                NotificationCenter.checkTransactionOrderSuccess,
                                data
                            )
                        } else {
                            notificationCenter.postNotificationName(
                                NotificationCenter.checkTransactionOrderFailure, data.message, data.e
                            )
                        }
                    }

                    HEADER_ID_CANCEL_TREAD_ORDER.toInt() -> {
                        val data = Gson().fromJson(response.data, TransactionResData::class.java)
                        if (data.e == 0) {
                            notificationCenter.postNotificationName(
                                NotificationCenter.cancelTransactionOrderSuccess,
                                data
                            )
                        } else {
                            notificationCenter.postNotificationName(
                                NotificationCenter.cancelTransactionOrderFailure, data.message, data.e
                            )
                        }
                    }

                    HEADER_ID_GET_HANDLING_FEE.toInt() -> {
                        val data = Gson().fromJson(response.data, TransactionHandlingResData::class.java)
                        if (data.e == 0) {
                            notificationCenter.postNotificationName(
                                NotificationCenter.getTransactionHandlingFeeSuccess,
                                data
                            )
                        } else {
                            notificationCenter.postNotificationName(
                                NotificationCenter.getTransactionHandlingFeeFailure, data.message, data.e
                            )
                        }
                    }

                    HEADER_ID_CONFIRM_TREAD_ORDER.toInt() -> {
                        val data = Gson().fromJson(response.data, TransactionResData::class.java)
                        if (data.e == 0) {
                            notificationCenter.postNotificationName(
                                NotificationCenter.confirmTransactionOrderSuccess,
                                data
                            )
                        } else {
                            notificationCenter.postNotificationName(
                                NotificationCenter.confirmTransactionOrderFailure, data.message, data.e
                            )
                        }
                    }

                    20001 -> {
                        val data = Gson().fromJson(response.data, OrderDetailRes::class.java)
                        if (data.code == 0) {
                            notificationCenter.postNotificationName(NotificationCenter.getOrderDetail, data)
                        } else {
                            notificationCenter.postNotificationName(NotificationCenter.WalletRequestErr, data.message)
                        }
                    }
                    20002 -> {
                        val data = Gson().fromJson(response.data, PayRes::class.java)
                        if (data.code == 0) {
                            notificationCenter.postNotificationName(NotificationCenter.getPayResult, data.code)
                        } else {
                            notificationCenter.postNotificationName(NotificationCenter.getPayResult, data.code, data.message, data)
                        }
                    }
                    // Every header-23 caller that routes here shares this branch. A status query,
                    // a fingerprint update and closing password-free payment all post
                    // getNosecretpayStatus on success.
                    23 -> {
                        val data = Gson().fromJson(response.data, WalletPaySetRes::class.java)
                        if (data.e == 0) {
                            notificationCenter.postNotificationName(NotificationCenter.getNosecretpayStatus, data)
                        } else {
                            notificationCenter.postNotificationName(NotificationCenter.WalletRequestErr, data.message)
                        }
                    }
                    17 -> {
                        val data = Gson().fromJson(response.data, TransferConfigRes::class.java)
                        if (data.e == 0) {
                            notificationCenter.postNotificationName(NotificationCenter.getTransferConfig, data)
                        }
                    }
                    35 -> {
                        val data = Gson().fromJson(response.data, TransactionConfigRes::class.java)
                        if (data.e == 0) {
                            notificationCenter.postNotificationName(
                                NotificationCenter.getTransactionConfigSuccessful,
                                data
                            )
                        } else {
                            notificationCenter.postNotificationName(
                                NotificationCenter.getTransactionConfigFailure, data.message, data.e
                            )
                        }
                    }

                    7 -> {
                        val data = Gson().fromJson(response.data, TransferRes::class.java)
                        if (data.e == 0) {
                            notificationCenter.postNotificationName(NotificationCenter.transferSuccess, data)
                        } else {
                            notificationCenter.postNotificationName(
                                NotificationCenter.transferFaile, data.message,
                                data.e
                            )
                        }
                    }
                    26 -> {
                        val data = Gson().fromJson(response.data, TransferInfoRes::class.java)
                        if (data.e == 0) {
                            notificationCenter.postNotificationName(NotificationCenter.getTransferInfo, data)
                        }
                    }
                    27 -> {
                        val data = Gson().fromJson(response.data, TransferInfoRes::class.java)
                        if (data.e == 0) {
                            notificationCenter.postNotificationName(
                                NotificationCenter.remindReceiveSuccess
                            )
                        } else {
                            notificationCenter.postNotificationName(
                                NotificationCenter.remindReceiveFaile, data.message
                            )
                        }
                    }

                    28 -> {
                        val data = Gson().fromJson(response.data, TransferInfoRes::class.java)
                        if (data.e == 0) {
                            notificationCenter.postNotificationName(NotificationCenter.getTransferInfo, data)
                        } else {
                            notificationCenter.postNotificationName(
                                NotificationCenter.remindReceiveFaile, data.message
                            )
                        }
                    }

                    29 -> {
                        val data = Gson().fromJson(response.data, TransferInfoRes::class.java)
                        if (data.e == 0) {
                            notificationCenter.postNotificationName(NotificationCenter.getTransferInfo, data)
                        } else {
                            notificationCenter.postNotificationName(
                                NotificationCenter.confirmReceiveFailed, data.message
                            )
                        }
                    }
                    24 -> {
                        val data = Gson().fromJson(response.data, CurrencyIconRes::class.java)
                        if (data.e == 0) {
                            notificationCenter.postNotificationName(NotificationCenter.getCurrencyIcon, data)
                        }
                    }
                    32 ->{
                        val data = Gson().fromJson(response.data, TransferRes::class.java)
                        if(data.e == 0){
                            notificationCenter.postNotificationName(NotificationCenter.transferSuccess, data)
                        }else{
                            notificationCenter.postNotificationName(
                                NotificationCenter.transferFaile, data.message, data.e)
                        }
                    }
                }
            } else if (error != null) {
                // Only transport errors reach this log; the header id shows which request failed.
                FileLog.d("header id " + headerId + "  " + error.code + " " + error.text)
            }
        }

    }

}
