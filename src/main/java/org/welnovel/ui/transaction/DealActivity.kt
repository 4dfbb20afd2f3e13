/*
 * Runs a guaranteed coin-to-coin trade screen. It loads a trade config from the wallet request
 * manager, fills the from/to coin selectors and converts the typed from-amount into a to-amount
 * with the two coins' deal rates. When fees apply it fetches a fee and shows the amount actually
 * received. On confirm it checks how far the to-amount drifts from the rate, then opens a bottom
 * pay sheet that submits the order. Every server reply arrives as a NotificationCenter event, so
 * each request is followed later by a branch in didReceivedNotification. The coin handlers keep
 * the selected Symbols pairs and the matching config records in step.
 */
package org.welnovel.ui.transaction

import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.security.Signature
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import com.google.android.exoplayer2.util.Log
import org.welnovel.messenger.qrcode.util.BitmapUtils
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.FraudFloatView
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.WalletPayViewBottom
import org.welnovel.ui.myviews.LoadingView
import org.welnovel.ui.transfer.PayView
import org.welnovel.ui.wallet.BaseWalletFragment
import org.welnovel.ui.wallet.ChargeActivity
import org.welnovel.ui.wallet.model.CurrencyPickerData
import org.welnovel.ui.wallet.model.PayConfigRes
import org.welnovel.ui.wallet.model.Symbols
import org.welnovel.ui.wallet.model.TransactionConfigRes
import org.welnovel.ui.wallet.model.TransactionHandlingReqData
import org.welnovel.ui.wallet.model.TransactionHandlingResData
import org.welnovel.ui.wallet.model.TransactionReqData
import org.welnovel.ui.wallet.model.TransactionResData
import org.welnovel.ui.wallet.view.CurrencyPicker
import org.welnovel.ui.walletactivities.PaymentCodeVertifyActivity

/**
 * Being a NotificationCenter delegate is how every wallet response reaches this screen; the ids it
 * reacts to are exactly those registered in addObserver and released in removeObserver.
 */
class DealActivity : BaseWalletFragment(), NotificationCenter.NotificationCenterDelegate {
    private val TAG = "DealActivity"
    private var mContext: Context? = null
    private lateinit var layout_main: LinearLayout // 主界面
    private lateinit var layout_amount: LinearLayout // 付款View
    private lateinit var layout_out_click: FrameLayout // 换出币种
    private lateinit var layout_to_click: FrameLayout // 换入币种
    private lateinit var tv_to_coin_name: TextView //换入币种
    private lateinit var tv_from_coin_name: TextView //换出币种
    private lateinit var layout_out: FrameLayout // 换出
    private lateinit var layout_to: FrameLayout // 换入
    private lateinit var et_account_from: EditText // 换出数量
    private lateinit var et_account_to: EditText // 换入数量
    private lateinit var iv_from_coin_icon: ImageView //换出的coin icon
    private lateinit var iv_to_coin_icon: ImageView //换入的coin icon
    private lateinit var tv_pay_tips: TextView // 提示
    private lateinit var btnConfirm: TextView // 确定
    /**
     * Parsed from the from coin's BALANCE string in its config record. It is read only by
     * setBtnConfirmEnableOrNot, and it keeps its previous value when a BALANCE fails to parse.
     */
    private var currentBalance: Float = 0f     //当前币种余额
    private lateinit var iv_change_coin: ImageView // 交换币种
    private lateinit var tv_rate_key: TextView// key 汇率
    private lateinit var tv_rate_value: TextView// value 汇率
    private lateinit var tv_handling_key: TextView   //手续费 key
    private lateinit var tv_handling_value: TextView  //手续费 value
    private lateinit var tv_actually_received_key: TextView   // 实收 key
    private lateinit var tv_actually_received_value: TextView  // 实收 value
    private lateinit  var layout_select_coin_from_layout: RelativeLayout
    private lateinit  var layout_select_coin_to_layout: RelativeLayout
    private var frameLayout: FrameLayout? = null
    private var view: View? = null
    private lateinit var fraudView: FraudFloatView

    /**
     * Set from the first config success. Its data array is the lookup table that every coin
     * handler searches by COIN_TYPE. While it is null, those handlers and the precision setters
     * return without changing anything.
     */
    private var transactionConfigRes: TransactionConfigRes? = null
    /**
     * Config records for the chosen coins, matched to currentSelectCoinForm/currentSelectCoinTo by
     * COIN_TYPE. They supply DEAL_RATE, PRECISION, DEAL_MIN, DEAL_MAX and BALANCE to the rate,
     * range and precision code.
     */
    private var currentSelectFromCoinData: TransactionConfigRes.Data? = null
    private var currentSelectToCoinData: TransactionConfigRes.Data? = null

    /**
     * Parsed from max_prop, or 0 when that is missing or empty. The value 0 switches off the hard
     * drift limit in checkAndCalculateFloatingScale.
     */
    private var maxProp: Int = 0
    /**
     * A fraction of allowed drift from the quoted rate, parsed from over_prop; 0 when missing. For
     * example, 0.05 allows ±5 percent before a warning dialog appears.
     */
    private var overProp: Float = 0f
    /**
     * Set when the config's have_fee equals 1. When false, no fee request is ever sent, and the
     * received amount is computed locally with the fee shown as "~".
     */
    private var needCalculateServiceFee: Boolean = false        //是否需要计算手续费

    // 这两个就是页面调转的参数
    private var user: TLRPC.User? = null
    /**
     * Read from the "user_id" argument and used to look up the receiver user; it stays 0 when no
     * arguments were passed.
     */
    private var user_id: Int = 0

    /**
     * The last successful fee response. Its fee string goes into the order request, and it is not
     * cleared when the amounts or coins change later.
     */
    private var handlingData: TransactionHandlingResData? = null
    private var transacationResData: TransactionResData? = null

    /**
     * The Symbols chosen on each side. setFromCoinValue and setToCoinValue store them, and
     * handlerChangeCoin swaps them directly.
     */
    private var currentSelectCoinForm: Symbols? = null
    private var currentSelectCoinTo: Symbols? = null
    /**
     * Built in the same order as transactionConfigRes.data, so the BTC search index and the
     * picker's currentIndex map straight onto it.
     */
    private var symbolList: ArrayList<Symbols>? = null
    /**
     * Stored from the pay sheet's onChange callback.
     */
    private var signature: Signature? = null
    private var btnConfirmEnable: Boolean = false
    private var payViewBottom: WalletPayViewBottom? = null

    private var loadingView: LoadingView? = null

    /**
     * Number of to-units per one from-unit, as a float. The string form below drives the to-amount
     * auto-fill and is sent as conver; it stays empty until setRate succeeds, which keeps the
     * auto-fill off.
     */
    private var rateOfAmountOfTo: Float = 0f
    private var rateOfAmountOfTo_String: String = ""
    /**
     * The config's token, sent back with the order as trade_token.
     */
    private var dealtoken: String? = ""
    private var guid: String = ""

    /**
     * Mirrors onFragmentCreate: it removes the same eight observers and releases the portrait lock
     * that was set there.
     */
    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        removeObserver()
        if (parentActivity != null) {
            parentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    /**
     * Reads the launch arguments: user_id, guid, and currentPayType, which defaults to "pwdpay".
     * Observers are registered here, before createView sends the config request, so the first
     * response cannot arrive unheard.
     */
    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        addObserver()
        if (arguments != null) {
            user_id = arguments!!.getInt("user_id")
            // A missing "guid" becomes an empty string through the elvis operator, so
            // requireNotNull never throws on this line.
            guid = requireNotNull(arguments!!.getString("guid") ?: "") { "guid" }
            val currentPayType: String = arguments!!.getString("currentPayType", "pwdpay")
            this.currentPayType = currentPayType
        }
        user = messagesController.getUser(user_id)
        if (parentActivity != null) {
            parentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        return true
    }

    private fun addObserver() {
        notificationCenter.addObserver(this, NotificationCenter.getPayConfig)
        notificationCenter.addObserver(this, NotificationCenter.getTransactionConfigSuccessful)
        notificationCenter.addObserver(this, NotificationCenter.getTransactionConfigFailure)
        notificationCenter.addObserver(this, NotificationCenter.createTransactionOrderSuccess)
        notificationCenter.addObserver(this, NotificationCenter.createTransactionOrderFailure)
        notificationCenter.addObserver(this, NotificationCenter.WalletRequestErr)
        notificationCenter.addObserver(this, NotificationCenter.getTransactionHandlingFeeSuccess)
        notificationCenter.addObserver(this, NotificationCenter.getTransactionHandlingFeeFailure)
    }

    private fun removeObserver() {
        notificationCenter.removeObserver(this, NotificationCenter.getPayConfig)
        notificationCenter.removeObserver(this, NotificationCenter.getTransactionConfigSuccessful)
        notificationCenter.removeObserver(this, NotificationCenter.getTransactionConfigFailure)
        notificationCenter.removeObserver(this, NotificationCenter.createTransactionOrderSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.createTransactionOrderFailure)
        notificationCenter.removeObserver(this, NotificationCenter.WalletRequestErr)
        notificationCenter.removeObserver(this, NotificationCenter.getTransactionHandlingFeeSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.getTransactionHandlingFeeFailure)
    }

    /**
     * Order matters. initViews must build the views and loadingView that the config handler writes
     * to before getTransactionConfig sends the request.
     */
    override fun createView(context: Context): View {
        mContext = context
        initActionBar()
        initViews(context)
        getTransactionConfig()

        return fragmentView
    }

    // 获取换出数量
    private fun getCurrentFromAmount(): String {
        return et_account_from.text.toString()
    }

    // 获取换入数量
    private fun getCurrentToAmount(): String {
        return et_account_to.text.toString()
    }

    /**
     * Runs only once a from coin is chosen. It shows the loading overlay and asks for the pay
     * config of scene "deal" with the from coin and the raw from-amount text. The reply comes back
     * as getPayConfig, which opens the pay sheet.
     */
    private fun requestPayConfig() {
        val currentSelectCoinFrom: Symbols? = currentSelectCoinForm
        if (currentSelectCoinFrom != null) {
            loadingView?.visibility = View.VISIBLE
            getWalletRequestManager()
                    .getPayConfig("deal",
                            currentSelectCoinFrom.coin_type, getCurrentFromAmount())
        }
    }

    /**
     * Dispatches wallet responses by notification id. Every branch that ends a request hides
     * loadingView, except that an empty args array on some ids returns before doing so.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        when (id) {
            NotificationCenter.getTransactionConfigSuccessful -> {
                loadingView?.visibility = View.GONE
                view?.visibility = View.VISIBLE
                // Config success: the content view, hidden since initViews, becomes visible, and
                // the expiry value is formatted into the tip text.
                transactionConfigRes =
                        args[0] as TransactionConfigRes
                val format: String = String.format(LocaleController.getString("GuaranteedTradingWillCancel", R.string.GuaranteedTradingWillCancel), transactionConfigRes?.trans_expire)
                tv_pay_tips.text = format
                dealtoken = transactionConfigRes?.token

                val maxPropText: String = transactionConfigRes?.max_prop ?: ""
                val rawMaxProp = transactionConfigRes?.max_prop
                // An empty or missing max_prop gives 0. A value of "2" gives 2, which allows a
                // drift ratio of up to 2 (200 percent).
                maxProp = if (maxPropText != "" && rawMaxProp != null) rawMaxProp.toInt() else 0

                val overPropText = transactionConfigRes?.over_prop ?: ""
                val rawOverProp = transactionConfigRes?.over_prop
                overProp = if (overPropText != "" && rawOverProp != null) rawOverProp.toFloat() else 0f

                needCalculateServiceFee = transactionConfigRes!!.have_fee == 1

                val dataList: Array<TransactionConfigRes.Data>? = transactionConfigRes?.data
                // With an empty data list the content shows but no coin is selected, so setRate
                // and the coin handlers have nothing to work with.
                if (dataList != null && dataList.isNotEmpty()) {
                    // The first record becomes the from coin. setTypeLen also clears the from
                    // field, and through its watcher the to field as well.
                    val dataLF: TransactionConfigRes.Data = dataList[0]
                    currentSelectFromCoinData = dataList[0]
                    setMyBalance(dataLF)
                    setTypeLen(et_account_from, dataLF.PRECISION)
                    // When pwdSetState is 0, the guide dialog is shown and the branch returns
                    // before symbolList is filled, so the pickers, icons and rate stay empty.
                    if (transactionConfigRes?.pwdSetState == 0) {
                        showGuideSetPwdDialog()
                        return
                    }
                    if(symbolList == null) {
                        symbolList = ArrayList<Symbols>()
                    }
                    symbolList?.clear()


                    // i counts the records before the first one whose trimmed, upper-cased
                    // COIN_TYPE is BTC. For example, with [ETH, USDT, BTC] it stops at 2. That
                    // record also sets the to field's precision.
                    var i: Int = 0
                    for (data: TransactionConfigRes.Data in dataList) {
                        if (data.COIN_TYPE!!.trim().uppercase() == "BTC") {
                            currentSelectToCoinData = data
                            setTypeLen(et_account_to,data.PRECISION)
                            break
                        }
                        ++i
                    }
                    // Symbols are added in the same order as dataList, so symbolList[i] is the BTC
                    // entry found above.
                    for (data in dataList) {
                        symbolList?.add(Symbols(data.COIN_TYPE, data.PIC_URL, data.BALANCE))
                    }

                    if (!(symbolList.isNullOrEmpty())) {
                        // The to side is set before the from side. Each setter requests focus, so
                        // the from field ends up focused. When no BTC record was recorded, the to
                        // side falls back to symbolList[0], the same coin as the from side.
                        setToCoinValue(if (currentSelectToCoinData != null)
                            symbolList!![i] else symbolList!![0]) // 默认选择BTC 换入币种
                        setFromCoinValue(symbolList!![0]) // 默认换出为第一个币种
                        updateLayoutSelectCoinWidth(layout_select_coin_from_layout,tv_from_coin_name, et_account_from, symbolList!![0])
                        updateLayoutSelectCoinWidth(layout_select_coin_to_layout,tv_to_coin_name, et_account_to, if (currentSelectToCoinData != null)
                            symbolList!![i] else symbolList!![0])
                    }

                    if (currentPayType != "qrcode_pay") {
                        if (!symbolList.isNullOrEmpty()) currentSelectCoinForm = symbolList!![0]
                    }
                    // Both config records now exist, so the rate label can be computed.
                    setRate()
                }
            }

            // An empty args array is ignored and the loading overlay stays up. Otherwise payConfig
            // is stored in the inherited field and the pay sheet opens with it.
            NotificationCenter.getPayConfig -> {
                if(args.isEmpty()) {
                    return
                }
                loadingView?.visibility = View.GONE
                payConfig = args[0] as PayConfigRes
                showPayView()
            }

            // The order was created: the response is kept, the sheet is closed and
            // DealSuccessfulActivity is presented.
            NotificationCenter.createTransactionOrderSuccess -> {
                if(args.isEmpty()) {
                    return
                }
                if (args[0] != null) {
                    this.transacationResData = args[0] as TransactionResData
                    payViewBottom?.dismiss()
                    presentFragment(DealSuccessfulActivity(),true)
                }
            }

            // A fee arrived, so it is stored and the fee and received labels are recomputed from
            // it. The failure branch below only hides the overlay, which leaves the previous
            // labels in place.
            NotificationCenter.getTransactionHandlingFeeSuccess -> {
                loadingView?.visibility = View.GONE
                if(args.isEmpty()) {
                    return
                }
                handlingData = args[0] as TransactionHandlingResData
                setRateAndCalculateActuallyReceived(currentSelectFromCoinData, handlingData)
            }

            NotificationCenter.getTransactionHandlingFeeFailure -> {
                loadingView?.visibility = View.GONE
            }

            // Shared error path. args[0] is the message and args[1] an optional Int code. A
            // missing or non-Int code stays -1 and falls to the plain alert. The pay sheet's
            // password is cleared in every case so the user must retype it.
            NotificationCenter.getTransactionConfigFailure,
            NotificationCenter.createTransactionOrderFailure,
            NotificationCenter.WalletRequestErr -> {
                if(args.isEmpty()) {
                    return
                }
                var code: Int = -1
                val message: String = args[0] as String
                loadingView?.visibility = View.GONE
                if (args.size > 1) {
                    try {
                        code = args[1] as Int
                    } catch (e :Exception) {
                    }
                }
                payViewBottom?.clearPassword()

                when(code) {
                    // Code 100001 closes the sheet and shows the insufficient-balance dialog. Its
                    // action opens ChargeActivity with the current from coin type as "coinType".
                    100001 -> {
                        hidePayView()
                        showInsufficientBalance { _ ->
                            val params = Bundle()
                            params.putString("coinType", currentSelectCoinForm?.coin_type)///币种
                            val fragment: ChargeActivity = ChargeActivity()
                            fragment.arguments = params

                            presentFragment(fragment,true)
                        }

                    }
                    // Code 100010 closes the sheet and offers two choices: ForgotPassword opens
                    // PaymentCodeVertifyActivity, and Retry only dismisses the dialog.
                    100010 -> {
                        hidePayView()
                        showAlertDialog(message, LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                                DialogInterface.OnClickListener{ _,_-> presentFragment(PaymentCodeVertifyActivity(),true)}
                                , LocaleController.getString("Retry", R.string.Retry),
                                DialogInterface.OnClickListener{ dialog,_-> dialog?.dismiss()})
                    }
                    else ->  showAlertDialog(message)
                }
            }
        }
    }

    /**
     * The symbols are swapped first and then each side is re-applied. Because the two coins now
     * differ, the same-coin branches in the handlers do not fire. Each handler resets its field's
     * length filter, so both amounts are cleared and must be re-entered.
     */
    private fun handlerChangeCoin() {
            var tmp: Symbols? = currentSelectCoinTo
            currentSelectCoinTo = currentSelectCoinForm
            currentSelectCoinForm = tmp

            handlerSelectCoinTo(currentSelectCoinTo)
            handlerSelectCoinFrom(currentSelectCoinForm)
            setRate()

    }

    /**
     * Applies a newly chosen from coin: its balance, precision and config record. If it equals the
     * current to coin, the to side takes the previous from coin, because currentSelectCoinForm is
     * only overwritten by setFromCoinValue at the end. For example, with from A and to B, choosing
     * B as from leaves from B and to A.
     */
    private fun handlerSelectCoinFrom(payCoin: Symbols?) {
        setBalanceAndTypeLen(payCoin)
        val dataList = transactionConfigRes?.data
        if (dataList != null) {
            for (data in dataList) {
                if (data?.COIN_TYPE == payCoin?.coin_type) {
                    currentSelectFromCoinData = data
                    break
                }
            }
        }
        if (payCoin?.coin_type == currentSelectCoinTo?.coin_type) {
            setTypeLen(et_account_to, currentSelectCoinForm)

            val toDataList = transactionConfigRes?.data
            if (toDataList != null) {
                for (data in toDataList) {
                    if (data?.COIN_TYPE == currentSelectCoinForm?.coin_type) {
                        currentSelectToCoinData = data
                        break
                    }
                }
            }
            setToCoinValue(currentSelectCoinForm)
            setRate()
            updateLayoutSelectCoinWidth(layout_select_coin_to_layout ,tv_to_coin_name, et_account_to, currentSelectCoinForm)
        }
        setFromCoinValue(payCoin)
        updateLayoutSelectCoinWidth(layout_select_coin_from_layout, tv_from_coin_name, et_account_from, payCoin)

    }

    /**
     * Mirror of handlerSelectCoinFrom. If the chosen to coin equals the current from coin, the
     * from side takes the previous to coin, which currentSelectCoinTo still holds until
     * setToCoinValue runs at the end.
     */
    private fun handlerSelectCoinTo(payCoin: Symbols?) {
        val dataList = transactionConfigRes?.data
        if (dataList != null) {
            for (data in dataList) {
                if (data?.COIN_TYPE == payCoin?.coin_type) {
                    setTypeLen(et_account_to, data?.PRECISION)
                    currentSelectToCoinData = data
                    break
                }
            }
        }
        if (payCoin?.coin_type == currentSelectCoinForm?.coin_type) {
            var currentSelectCoinFrom: Symbols? = currentSelectCoinTo
            setBalanceAndTypeLen(currentSelectCoinFrom)

            val fromDataList = transactionConfigRes?.data
            if (fromDataList != null) {
                for (data in fromDataList) {
                    if (data?.COIN_TYPE == currentSelectCoinFrom?.coin_type) {
                        currentSelectFromCoinData = data
                        break
                    }
                }
            }
            setFromCoinValue(currentSelectCoinFrom)
            setRate()
            updateLayoutSelectCoinWidth(layout_select_coin_from_layout, tv_from_coin_name, et_account_from, currentSelectCoinFrom)

        }

        setToCoinValue(payCoin)
        updateLayoutSelectCoinWidth(layout_select_coin_to_layout, tv_to_coin_name, et_account_to, payCoin)


    }

    /**
     * Opens a CurrencyPicker listing symbolList. When the user picks a coin, picker.currentIndex
     * indexes symbolList directly, which relies on the two lists sharing their order. The rate is
     * recomputed after either handler runs.
     */
    private fun showSelectCoin(clickFrom: Boolean) {
        var mList = ArrayList<CurrencyPickerData>()
        this.symbolList?.forEach lit@{
            mList.add(CurrencyPickerData(it.coin_type, it.pic_url, it.value))
        }
        // mList is never null here, so this check returns for zero or one coin, where there is
        // nothing to choose between.
        if (mList.isNullOrEmpty() || mList.size == 1 ) return
        val picker: CurrencyPicker = CurrencyPicker(parentActivity, false)
        picker.hiddenCloseBtn()
        picker.defaultName = ""
        showDialog(picker.setData(mList))
        picker.setSelectedCallback { code ->
            if (symbolList != null) {
                val payCoin = symbolList!![picker.currentIndex]

                if (clickFrom) {
                    handlerSelectCoinFrom(payCoin)
                } else {
                    handlerSelectCoinTo(payCoin)
                }
                setRate()
                picker.dismiss()
            }
        }

    }

    /**
     * Sizes a coin selector by the length of its coin name and gives the matching amount field the
     * remaining row width. Both views must have FrameLayout.LayoutParams, or the casts throw.
     */
    private fun updateLayoutSelectCoinWidth(layout: RelativeLayout?, tvCoinName: TextView?, editText: EditText?, symbols: Symbols?) {
        if (layout != null && layout.layoutParams != null && symbols != null && tvCoinName != null) {
            var textWidth = 0
            symbols.coin_type?.let {
                textWidth = it.length
            }
            var layoutWidth = 0
            (layout.layoutParams as FrameLayout.LayoutParams).apply {
                leftMargin = AndroidUtilities.dp(5f)
                topMargin = AndroidUtilities.dp(5f)
                bottomMargin = AndroidUtilities.dp(5f)
                rightMargin = 0
                // A name shorter than 4 characters, or a null coin_type counted as 0, gets 120dp.
                // Exactly 4 characters gets 130dp, and anything longer gets 170dp.
                width = when {
                    (textWidth < 4) -> {
                        layoutWidth = AndroidUtilities.dp(120f)
                        AndroidUtilities.dp(120f)
                    }
                    (textWidth == 4) -> {
                        layoutWidth = AndroidUtilities.dp(130f)
                        AndroidUtilities.dp(130f)
                    }
                    else -> {
                        layoutWidth = AndroidUtilities.dp(170f)
                        AndroidUtilities.dp(170f)
                    }
                }
                height = LinearLayout.LayoutParams.MATCH_PARENT
            }
            // The tinted arrow is set on both coin name TextViews whatever tvCoinName was passed,
            // so either call refreshes both. mContext must be non-null here because of the !! on
            // the color.
            var bitmapDrawable: Drawable? = mContext?.resources?.getDrawable(R.drawable.icon_trade_arrow_down)
            bitmapDrawable = BitmapUtils.setDrawableColor(bitmapDrawable,
                    mContext?.resources?.getColor(R.color.color979799)!!
            )
            if (bitmapDrawable != null) {
                val interval = AndroidUtilities.dp(13f)
                tv_from_coin_name.setCompoundDrawablesWithIntrinsicBounds(null, null, bitmapDrawable, null)
                tv_from_coin_name.compoundDrawablePadding = (interval)
                tv_to_coin_name.setCompoundDrawablesWithIntrinsicBounds(null, null, bitmapDrawable, null)
                tv_to_coin_name.compoundDrawablePadding = (interval)

            }

            layout.requestLayout()
            layout.invalidate()

            // Example: a 1080px screen at density 3 leaves 1080 − 90 − 120 − 30 = 840px, and a
            // 120dp selector (360px) leaves 480px for the amount field.
            if (editText != null && editText.layoutParams != null) {
                val realSize = AndroidUtilities.getRealScreenSize().x
                val containerWidth = realSize - AndroidUtilities.dp(15f) * 2
                val horizontalPadding = AndroidUtilities.dp(20f) * 2
                val etMarginWidth = AndroidUtilities.dp(5f) * 2

                val containerRealWidth = containerWidth - horizontalPadding
                val editWidth = containerRealWidth - etMarginWidth - layoutWidth
                (editText.layoutParams as FrameLayout.LayoutParams).apply {
                    width = editWidth
                    height = LinearLayout.LayoutParams.MATCH_PARENT
                }
            }
        }
    }

    /**
     * @param payCoin 设置余额
     */
    private fun setBalanceAndTypeLen(payCoin: Symbols?) {
        // When there is no config or no record matching the coin, the balance, filter and field
        // text are all left unchanged.
        val dataList = transactionConfigRes?.data ?: return
        var target: TransactionConfigRes.Data? = null
        for (data in dataList) {
            if (data?.COIN_TYPE == payCoin?.coin_type) {
                target = data
                break
            }
        }
        if (target == null) return
        setMyBalance(target)
        setTypeLen(et_account_from, target.PRECISION)
    }

    /**
     *
     * @param target 设置用户当前余额
     */
    private fun setMyBalance(target: TransactionConfigRes.Data?) {
        // A null BALANCE (through !!) or an unparsable one throws inside the try. The error is
        // logged and the previous balance is kept.
        if (target != null) {
            try {
                currentBalance = target.BALANCE!!.trim().toFloat()
            } catch (e: Exception) {
                Log.e(TAG, "ex:" + e)
            }
        }
    }

    /**
     * Returns 0 for empty or unparsable text. Callers treat 0 as "no amount entered".
     */
    private fun getEnterFromAmount(): Float {
        var num = 0f
        try {
            if (et_account_from.text.toString() != "") {
                num = (et_account_from.text.toString()).toFloat()
            }
        } catch (e: Exception) {
        }
        return num
    }

    /**
     * Same parsing as getEnterFromAmount, applied to the to field.
     */
    private fun getEnterToAmount(): Float {
        var num = 0f
        try {
            if (et_account_to.text.toString() != "") {
                num = (et_account_to.text.toString()).toFloat()
            }
        } catch (e: Exception) {
        }
        return num
    }


    /**
     * Computes fromRate / toRate at the to coin's precision, rounded half-up. For example,
     * DEAL_RATE "1" over "3" at precision 4 gives 0.3333 and the label "1 X≈0.3333 Y". The guard
     * lines return early on missing records, empty rates or a zero to rate.
     */
    private fun setRate() {    //设置汇率
        if (currentSelectFromCoinData == null || currentSelectToCoinData == null) return
        if (currentSelectFromCoinData!!.DEAL_RATE == "") return
        if (currentSelectToCoinData!!.DEAL_RATE == "") return
        if (currentSelectToCoinData?.DEAL_RATE?.toFloat() == 0f) return
        // Any rate change resets the fee and received labels to "~" until a new fee computation
        // fills them.
        clearFreeValue()
        val to_scale = currentSelectToCoinData?.PRECISION?.toInt() ?: 0
        try {
            rateOfAmountOfTo = BigDecimal(currentSelectFromCoinData!!.DEAL_RATE)
                    .divide(BigDecimal(currentSelectToCoinData!!.DEAL_RATE), to_scale, BigDecimal.ROUND_HALF_UP)
                    .toFloat()
            // The float goes back through its string form, then is scaled, stripped and printed.
            // For example, 2 / 1 at precision 8 gives 2.0, which becomes "2".
            rateOfAmountOfTo_String = BigDecimal(rateOfAmountOfTo.toString()).setScale(to_scale).stripTrailingZeros().toEngineeringString()
            tv_rate_value.text = "1${" "}${currentSelectFromCoinData!!.COIN_TYPE}≈${rateOfAmountOfTo_String
            }${" "}${currentSelectToCoinData!!.COIN_TYPE}"
        } catch (e: Exception) {
            Log.e(TAG, "setRate error:" + e)
        }
    }

    /**
     * Received = entered to-amount − fee, rounded half-up to the to-coin precision, with trailing
     * zeros stripped. For example, 1.5 − 0.01 at precision 4 shows 1.49.
     * Without fee data, the full to-amount is shown and the fee reads "~".
     */
    private fun setRateAndCalculateActuallyReceived(currentSelectFromCoinData: TransactionConfigRes.Data?, handlingData: TransactionHandlingResData?) {
        // An empty or zero from-amount resets both labels to "~" and skips the calculation.
        if (getEnterFromAmount() == 0f) {
            clearFreeValue()
            return
        }
        var precision = 0
        currentSelectToCoinData?.PRECISION?.let {
            precision = it.toInt()
        }

        var payAmount: BigDecimal? = null
        if (currentSelectFromCoinData != null && handlingData != null) {
            // The fee is labelled with the to coin, the same coin that createTransactionReqData
            // sends as fee_coin_type.
            tv_handling_value.text = "${handlingData.fee}${" "}${currentSelectCoinTo?.coin_type}"
            val amounts: Float = if (handlingData.fee == "") 0f else handlingData.fee.toFloat()

            // Both amounts pass through Float.toString before BigDecimal, so they carry float
            // rounding into the subtraction.
            val getAmount = BigDecimal(getEnterToAmount().toString())
            val fee = BigDecimal(amounts.toString())
            payAmount = getAmount.subtract(fee)
        } else if (currentSelectFromCoinData != null) {
            tv_handling_value.text = "~"
            payAmount = BigDecimal(getEnterToAmount().toString())
        }

        // payAmount is still null when no from record is given, and it is then printed as it
        // stands.
        var amounts = payAmount?.setScale(precision, BigDecimal.ROUND_HALF_UP)?.stripTrailingZeros()?.toPlainString()
        tv_actually_received_value.text = "${amounts}${" "}${currentSelectCoinTo?.coin_type}"
    }

    /**
     * @param payCoin et 输入限制
     */
    private fun setTypeLen(et: EditText?, payCoin: Symbols?) {
        val dataList = transactionConfigRes?.data ?: return
        for (data in dataList) {
            if (data?.COIN_TYPE == payCoin?.coin_type) {
                setTypeLen(et, data?.PRECISION)
                break
            }
        }
    }

    /**
     * Clears the field first, which fires its TextWatcher, then caps the total characters at
     * precision + 3. For example, precision 8 allows 11 characters, so "0.12345678" fits. A null
     * precision allows 3. The cap counts every character, not only the digits after the point.
     */
    private fun setTypeLen(editText: EditText?, precision: String?) {
        var len = 0
        editText?.setText("")
        len = if (precision != null) {
            precision.toInt()
        } else {
            0
        }
        len += 3
        editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(len))
    }

    /**
     * Shows the sheet and fills it with the receiver, the from-amount text, the from coin and
     * payConfig. The password field is clicked 200 ms later, after the sheet is up.
     */
    private fun showPayView() {
        this.payViewBottom?.show()
        this.payViewBottom?.updateTransactionPay(this.user, et_account_from.getEditableText().toString(), this.currentSelectCoinForm, payConfig)
        //弹出键盘
        AndroidUtilities.runOnUIThread(Runnable { payViewBottom?.getPasswordInputView()?.performClick() }, 200)
    }

    /**
     * The keyboard is hidden from the password input before the sheet is dismissed.
     */
    private fun hidePayView() {
        if (payViewBottom != null) {
            AndroidUtilities.hideKeyboard(payViewBottom!!.getPasswordInputView())
            payViewBottom!!.dismiss()
        }
    }

    /**
     * Builds the order from the current screen state. A missing coin gives "", a missing receiver
     * gives 0, and missing fee data gives "0". The fee coin is always the to coin, and the
     * timestamp comes from ConnectionsManager for the selected account.
     */
    private fun createTransactionReqData(exchangePubKeyData: BaseWalletFragment.ExchangePublicKeyData): TransactionReqData {
        val coin_from: String = this.currentSelectCoinForm?.coin_type ?: ""
        val coin_to: String = this.currentSelectCoinTo?.coin_type ?: ""
        val amount_from: String = this.getCurrentFromAmount()
        val amount_to: String = this.getCurrentToAmount()
        val receiver_id: Int = this.user?.id ?: 0
        val inputContent = this.payViewBottom?.getInputContent() ?: ""
        // The typed password becomes a pay token using the exchanged public key, and that key's
        // pubkeyid is sent with it.
        val password: String = this.getPasswordPayToken(inputContent, exchangePubKeyData)
        val id: Int = exchangePubKeyData.pubkeyid
        val fee: String = this.handlingData?.fee ?: "0"
        val fee_coin_type: String = coin_to
        val conver: String = this.rateOfAmountOfTo_String
        val trade_token: String = this.dealtoken ?: ""
        return TransactionReqData(coin_from, coin_to, amount_from, amount_to, receiver_id, ConnectionsManager.getInstance(UserConfig.selectedAccount).getCurrentTimeMillis(), password, "", id, trade_token, fee, fee_coin_type, conver)

    }

    /**
     * Creates the bottom pay sheet bound to this fragment. In qrcode_pay mode the pay-type switch
     * is hidden, and onChange never replaces currentPayType.
     */
    private fun initPayView() {
        payViewBottom = mContext?.let { WalletPayViewBottom(it, this@DealActivity) }
        if (currentPayType == "qrcode_pay") {
            payViewBottom?.hiddenPayType(true)
        }
        payViewBottom?.setPayViewDelegate(object : PayView.PayViewDelegate {
            override fun onChange(payType: String, signature: Signature?, modifyFingerprint: Boolean) {
                if (currentPayType != "qrcode_pay") {
                    currentPayType = payType
                }
                this@DealActivity.signature = signature
                // "fingerpay" does nothing here. "pwdpay" and "qrcode_pay" exchange a public key,
                // then build and send the order. The result returns through the
                // createTransactionOrder notifications.
                when (payType) {
                    "fingerpay" -> {
                    }
                    "pwdpay", "qrcode_pay" -> exchangePubKey { objects ->
                        if (objects.isNotEmpty() && objects[0] != null) {
                            val transactionReqData: TransactionReqData? = createTransactionReqData(objects[0] as BaseWalletFragment.ExchangePublicKeyData)
                            if (transactionReqData != null) {
                                getWalletRequestManager().createTransactionOrder(transactionReqData)
                            }
                        }
                    }
                }
            }

            override fun onDismiss() {
                if (payViewBottom != null) {
                    payViewBottom!!.dismiss()
                }
            }
        })
    }

    /**
     * 显示金额范围提示
     */
    private fun updateFraudAlert(message: String) {
        // Shows the range message in the float view. checkEnterFromAmount hides it again once the
        // amount is empty or back in range.
        fraudView.setMessage(message)
        fraudView.show(false) {}
    }

    /**
     * 清空费用相关
     */
    private fun clearFreeValue() {
        tv_handling_value.text = "~"
        tv_actually_received_value.text = "~"
    }

    /**
     * Builds the content view from its layout, wires the watchers and click handlers, and wraps
     * everything in a FrameLayout with the loading overlay on top. That FrameLayout becomes
     * fragmentView.
     */
    private fun initViews(context: Context) {

        // 防止虚拟按键把界面顶上去
        parentActivity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        val layoutInflater = LayoutInflater.from(context)
        view = layoutInflater.inflate(R.layout.activity_transcation_layout, null, false)
        // Kept hidden until the config success notification makes it visible.
        view!!.visibility = View.GONE
        fraudView = view!!.findViewById(R.id.fraudView)
        fraudView.setBackgroundColor(Theme.getColor("key_chat_potato_rpm_prompt_color"))
        fraudView.setMessageColor(Theme.getColor("key_chat_potato_rpm_button_default_color"))
        fraudView.setMessageSize(14f)
        fraudView.hideCloseButton()
        fraudView.centerMessage()
        // The range warning starts hidden. It appears only when checkEnterFromAmount finds the
        // from-amount outside DEAL_MIN..DEAL_MAX.
        fraudView.hide(false) {}

        // 换出
        layout_out = view!!.findViewById(R.id.layout_out)
        layout_out_click = view!!.findViewById(R.id.layout_out_click)
        layout_out_click.setOnClickListener {
            showSelectCoin(true)
        }
        layout_out.setBackground(context.resources.getDrawable(if (Theme.isDarkTheme()) R.drawable.round_color_010101 else R.drawable.round_color_f7f7f7))

        ///// 换入
        layout_to = view!!.findViewById(R.id.layout_to)
        layout_to_click = view!!.findViewById(R.id.layout_to_click)
        layout_to_click.setOnClickListener {
            showSelectCoin(false)
        }
        layout_to.setBackground(context.resources.getDrawable(if (!Theme.isDarkTheme()) R.drawable.round_color_f7f7f7 else R.drawable.round_color_010101))
        // 主界面
        layout_main = view!!.findViewById(R.id.layout_main)

        layout_amount = view!!.findViewById(R.id.layout_amount)
        layout_amount.setBackground(context.resources.getDrawable(if (Theme.isDarkTheme()) R.drawable.round_color_1c1c1e else R.drawable.round_color_white))

        layout_select_coin_from_layout = view!!.findViewById(R.id.layout_select_coin_from_layout)
        layout_select_coin_from_layout.setBackground(context.resources.getDrawable(if (Theme.isDarkTheme()) R.drawable.round_color_282828 else R.drawable.round_color_white))


        layout_select_coin_to_layout = view!!.findViewById(R.id.layout_select_coin_to_layout)
        layout_select_coin_to_layout.setBackground(context.resources.getDrawable(if (Theme.isDarkTheme()) R.drawable.round_color_282828 else R.drawable.round_color_white))
        // 换出数量
        et_account_from = view!!.findViewById(R.id.et_account_from)
        et_account_from.setTextColor(Theme.getColor("key_day323232_nightffffff"))
        et_account_from.setHint(LocaleController.getString("GuaranteedTradingTransfersOut", R.string.GuaranteedTradingTransfersOut))
        et_account_from.addTextChangedListener(object : TextWatcher {
            // Every from-amount edit re-checks the button and the fee, then overwrites the to
            // field with from × rate.
            override fun afterTextChanged(s: Editable?) {
                // An empty field or a lone "." clears both amounts and the fee labels, then stops
                // before any conversion.
                if (et_account_from.text.length == 0 || et_account_from.text.toString().trim() == ".") {
                    et_account_from.text.clear()
                    et_account_to.text.clear()
                    clearFreeValue()
                    return
                }
                setBtnConfirmEnableOrNot()
                setBtnConfirmBg()
                // This fee request still sees the old to-amount. Writing the new to-amount below
                // fires the to field's watcher, which asks again with the updated value.
                getTransactionHandlingFee()
                if (et_account_from.text.trim() != ".") {
                    var precision = 0
                    currentSelectToCoinData?.PRECISION?.let {
                        precision = it.toInt()
                    }
                    if (et_account_from.text.toString() != "") {
                        if (rateOfAmountOfTo_String != "") {
                            // For example, from "2" with rate string "0.3333" gives "0.6666". A
                            // negative rate uses MathContext, which rounds to precision
                            // significant digits rather than decimal places.
                            val payAmount: BigDecimal = if (rateOfAmountOfTo < 0) {
                                (getCurrentFromAmount().toBigDecimalOrNull() ?: BigDecimal.ZERO).multiply(BigDecimal(rateOfAmountOfTo_String),
                                        MathContext(precision, RoundingMode.HALF_UP))
                            } else {
                                (getCurrentFromAmount().toBigDecimalOrNull() ?: BigDecimal.ZERO).multiply(BigDecimal(rateOfAmountOfTo_String))

                            }
                            et_account_to.setText(payAmount.stripTrailingZeros().toPlainString())

                        }
                    }

                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })

        et_account_to = view!!.findViewById(R.id.et_account_to)
        et_account_to.setTextColor(Theme.getColor("key_day323232_nightffffff"))
        et_account_to.setHint(LocaleController.getString("GuaranteedTradingTransfersIn", R.string.GuaranteedTradingTransfersIn))
        et_account_to.addTextChangedListener(object : TextWatcher {
            // Editing the to-amount by hand leaves the from field as it is. It only re-checks the
            // button and asks for a fee on the new pair.
            override fun afterTextChanged(s: Editable?) {
                setBtnConfirmEnableOrNot()
                setBtnConfirmBg()
                getTransactionHandlingFee()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        iv_from_coin_icon = view!!.findViewById(R.id.iv_from_coin_icon)
        tv_from_coin_name = view!!.findViewById(R.id.tv_from_coin_name)
        tv_from_coin_name.setTextColor(Theme.getColor("key_day323232_nightffffff"))

        iv_to_coin_icon = view!!.findViewById(R.id.iv_to_coin_icon)
        tv_to_coin_name = view!!.findViewById(R.id.tv_to_coin_name)
        tv_to_coin_name.setTextColor(Theme.getColor("key_day323232_nightffffff"))

        tv_pay_tips = view!!.findViewById(R.id.tv_pay_tips)

        // The button starts disabled because btnConfirmEnable is false until an edit enables it.
        btnConfirm = view!!.findViewById(R.id.btnConfirm)
        setBtnConfirmBg()
        btnConfirm.setText(LocaleController.getString("ConfirmRedemption", R.string.ConfirmRedemption))
        btnConfirm.setOnClickListener {
            // Confirm runs the drift check, which either warns first or goes straight to
            // requestPayConfig.
            checkAndCalculateFloatingScale()
        }
        iv_change_coin = view!!.findViewById(R.id.iv_change_coin)
        BitmapUtils.setImageViewColor(iv_change_coin, context.resources.getColor(R.color.color979799))


        iv_change_coin.setOnClickListener {
            handlerChangeCoin()
        }

        tv_rate_key = view!!.findViewById(R.id.tv_rate_key)
        tv_rate_key.setText(LocaleController.getString("", R.string.rate))
        tv_rate_key.setTextColor(context.resources.getColor(R.color.color979799))
        tv_rate_value = view!!.findViewById(R.id.tv_rate_value)
        tv_rate_value.setTextColor(Theme.getColor("key_day323232_nightffffff"))

        tv_handling_key = view!!.findViewById(R.id.tv_handling_key)
        tv_handling_key.setTextColor(context.resources.getColor(R.color.color979799))
        tv_handling_key.setText(LocaleController.getString("", R.string.handlingFree))
        tv_handling_value = view!!.findViewById(R.id.tv_handling_value)
        tv_handling_value.setTextColor(Theme.getColor("key_day323232_nightffffff"))

        tv_actually_received_key = view!!.findViewById(R.id.tv_actually_received_key)
        tv_actually_received_key.setTextColor(context.resources.getColor(R.color.color979799))
        tv_actually_received_key.setText(LocaleController.getString("", R.string.actuallyReceived))
        tv_actually_received_value = view!!.findViewById(R.id.tv_actually_received_value)
        tv_actually_received_value.setTextColor(Theme.getColor("key_day323232_nightffffff"))

        // The content is added first and the loading overlay second, so the overlay draws on top
        // until a response hides it.
        frameLayout = FrameLayout(context)
        frameLayout!!.addView(view)
        initPayView()
        initLoadingView(frameLayout!!)
        fragmentView = frameLayout

    }

    /**
     * Compares the typed to-amount with from × rate. For example, rate 0.5 and from 10 give an
     * expected 5; a typed 5.5 gives (5.5 − 5) / 5 = 0.1 at the to coin's precision. A zero
     * expected amount makes the BigDecimal division throw.
     */
    private fun checkAndCalculateFloatingScale() {
        val toMinAmount: Float = rateOfAmountOfTo * getEnterFromAmount()
        var to_scale = 0
        currentSelectToCoinData?.PRECISION?.let {
            to_scale = it.toInt()
        }
        val floatValue = BigDecimal((getEnterToAmount() - toMinAmount).toString())
                .divide(BigDecimal(toMinAmount.toString()), to_scale, BigDecimal.ROUND_HALF_UP).toFloat()

        // With maxProp 1, a ratio of magnitude above 1 is refused outright with an OK-only dialog.
        if (maxProp != 0 && Math.abs(floatValue) > maxProp.toFloat()) {
            showAlertDialog(
                    LocaleController.getString("GuaranteedTradingFailureToast3", R.string.GuaranteedTradingFailureToast3)
                    , LocaleController.getString("OK", R.string.OK)
                    ) { dialog -> dialog?.dismiss() }
            return
        }
        // Used in the warning text. For example, 0.05 becomes "5.0%".
        val overPropString = (overProp * 100).toString() + "%"

        // With overProp 0.05, a ratio of 0.1 shows the positive-drift warning, −0.1 shows the
        // negative one, and anything in between goes straight to requestPayConfig. The warning's
        // DealConfirm button also calls requestPayConfig.
        if (floatValue - overProp != 0f) {
            var tips: String = ""
            if (floatValue > overProp) {//正滑点
                tips = String.format(LocaleController.getString("GuaranteedTradingFailureToast1", R.string.GuaranteedTradingFailureToast1), overPropString)
            } else if (floatValue < overProp * (-1)) {//负滑点
                tips = String.format(LocaleController.getString("GuaranteedTradingFailureToast2", R.string.GuaranteedTradingFailureToast2), overPropString)
            }
            if (tips != "") {
                showAlertDialog(tips, LocaleController.getString("DealConfirm", R.string.DealConfirm), DialogInterface.OnClickListener { _, _ ->
                    requestPayConfig()
                }, LocaleController.getString("Cancel", R.string.Cancel)
                        , DialogInterface.OnClickListener { dialog, _ ->
                    dialog?.dismiss() })
            } else {
                requestPayConfig()
            }
        } else {
            requestPayConfig()
        }
    }

    /**
     * Enabled only when the from-amount is within range, both fields are filled, the balance is
     * positive and the from-amount is strictly below it. For example, balance 10 and from 10
     * leaves the button disabled.
     */
    private fun setBtnConfirmEnableOrNot() {
        var enterFromAmount: Float = getEnterFromAmount()
        btnConfirmEnable = (checkEnterFromAmount() && et_account_from.text.toString() != "" && et_account_to.text.toString() != "" && currentBalance > 0f && enterFromAmount < currentBalance)
    }

    /**
     * Returns false and hides the warning for empty input. It returns false with the range warning
     * for an amount outside the bounds, and false without touching the warning when parsing
     * throws. Otherwise it hides the warning and returns true.
     */
    private fun checkEnterFromAmount(): Boolean {

        try {
            if (et_account_from.text.toString() == "") {     //输入为空时隐藏提示
                fraudView.hide(true) {}
                return false
            } else {
                val enterAmount = (et_account_from.text.toString()).toFloat()
                // An empty bound reads as 0. A null bound throws at !! and is caught, which
                // returns false.
                val dealMin: Float = if (currentSelectFromCoinData?.DEAL_MIN == "") 0f else currentSelectFromCoinData!!.DEAL_MIN!!.toFloat()
                val dealMax: Float = if (currentSelectFromCoinData?.DEAL_MAX == "") 0f else currentSelectFromCoinData!!.DEAL_MAX!!.toFloat()
                if (enterAmount < dealMin || enterAmount > dealMax) {
                    val format: String = String.format(LocaleController.getString("", R.string.amountRange), currentSelectFromCoinData?.DEAL_MIN, currentSelectFromCoinData?.DEAL_MAX)
                    updateFraudAlert(format)
                    return false
                }

            }
        } catch (e: Exception) {
            return false
        }
        try {
            fraudView.hide(true) {}

        } catch (e: Exception) {
        }
        return true
    }

    /**
     * Gray, theme-dependent background when disabled, blue when enabled. The click state follows
     * btnConfirmEnable, so the value must be computed before this runs.
     */
    private fun setBtnConfirmBg() {
        if (!btnConfirmEnable) {
            val drawable: Drawable? =
                if (Theme.isDarkTheme()) mContext?.resources?.getDrawable(R.drawable.btn_confirm_gray_bg3_dark)
                else mContext?.resources?.getDrawable(R.drawable.btn_confirm_gray_bg3)
            btnConfirm.setBackground(drawable)
        } else {
            val drawable: Drawable? = mContext?.resources?.getDrawable(R.drawable.btn_confirm_blue_bg2)
            btnConfirm.setBackground(drawable)
        }
        btnConfirm.setEnabled(btnConfirmEnable)
    }

    private fun initActionBar() {
        actionBar.setTitle(LocaleController.getString("GuaranteedTransactions", R.string.GuaranteedTransactions))
        actionBar.setTitleBoldText()
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }


    private fun getTransactionConfig() {
        loadingView?.visibility = View.VISIBLE
        getWalletRequestManager().getTransactionConfig()
    }

    /**
     * Without fees, the received amount is computed locally with null fee data. With fees, both
     * amounts must be positive, and a request with the to and from amounts and coins is sent. Its
     * reply arrives as getTransactionHandlingFeeSuccess or getTransactionHandlingFeeFailure.
     */
    private fun getTransactionHandlingFee() {
        if (!needCalculateServiceFee) {
            setRateAndCalculateActuallyReceived(currentSelectFromCoinData, null)
            return
        }
        if (getEnterFromAmount() <= 0f || getEnterToAmount() <= 0f) {
            return
        }
        val data: TransactionHandlingReqData = TransactionHandlingReqData(getEnterToAmount().toString(), currentSelectCoinTo?.coin_type
                ?: "", getEnterFromAmount().toString(), currentSelectCoinForm?.coin_type ?: ""
        )
        getWalletRequestManager().getHandlingFee(data)
    }

    private fun initLoadingView(framelayout: FrameLayout) {
        // Visible from the start and full-size, so it covers the hidden content until the config
        // reply arrives.
        loadingView = LoadingView(framelayout.context)
        loadingView!!.visibility = View.VISIBLE
        framelayout.addView(loadingView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER))
    }

    // 下载币种图标并显示
    private fun setDrawableByKey(iv: ImageView, url: String?) {
        // The bitmap is set inside runOnUIThread, so the view is touched on the main thread
        // whichever thread delivers the download.
        AndroidUtilities.downloadIcon(mContext, url) { objects ->
            if (objects != null && objects.isNotEmpty()) {
                AndroidUtilities.runOnUIThread {
                    iv.setImageBitmap(objects[0] as Bitmap)
                }
            }
        }
    }

    /**
     * Shows the from coin's icon and name, stores it as the selected from symbol, and focuses the
     * from field. The icon appears later, after its download finishes.
     */
    private fun setFromCoinValue(target: Symbols?) {
        setDrawableByKey(this.iv_from_coin_icon, target?.pic_url)
        tv_from_coin_name.text = target?.coin_type
        tv_from_coin_name.requestLayout()
        tv_from_coin_name.invalidate()
        currentSelectCoinForm = target
        et_account_from.requestFocus()
    }
    /**
     * Shows the to coin's icon and name, stores it as the selected to symbol, and focuses the to
     * field. Called before setFromCoinValue, it leaves focus on the from field.
     */
    private fun setToCoinValue(target: Symbols?) {
        setDrawableByKey(this.iv_to_coin_icon, target?.pic_url)
        tv_to_coin_name.text = target?.coin_type
        tv_to_coin_name.requestLayout()
        tv_to_coin_name.invalidate()
        currentSelectCoinTo = target
        et_account_to.requestFocus()

    }

}
