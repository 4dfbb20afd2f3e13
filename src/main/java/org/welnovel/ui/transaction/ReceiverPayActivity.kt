/*
 * Shows one guaranteed-trade order to the receiving user and lets them pay it; the flow is driven
 * by wallet request results that arrive as NotificationCenter events. Creation reads the order's
 * msgId and transId from the arguments and registers the observers. createView builds the screen
 * and requests the transaction config, whose success either calls showGuideSetPwdDialog or
 * requests the order details. The loaded order fills orderInfo, payAmount and currentCoinToPay,
 * which the status view, the deviation check behind the pay button and the pay-config request all
 * read. A pay-config result opens the bottom pay sheet, whose delegate exchanges a public key and
 * sends the confirm request; success opens DealSuccessfulActivity, and failures are handled by
 * error code in the same notification handler.
 */
package org.welnovel.ui.transaction

import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.security.Signature
import java.util.Timer
import java.util.TimerTask
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import com.google.android.exoplayer2.util.Log
import org.welnovel.messenger.qrcode.util.BitmapUtils
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.CheckBoxCell
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.WalletPayViewBottom
import org.welnovel.ui.myviews.LoadingView
import org.welnovel.ui.transfer.PayView
import org.welnovel.ui.wallet.BaseWalletFragment
import org.welnovel.ui.wallet.ChargeActivity
import org.welnovel.ui.wallet.model.CheckTransactionReqData
import org.welnovel.ui.wallet.model.CheckTransactionRespData
import org.welnovel.ui.wallet.model.ConfirmTransactionReqData
import org.welnovel.ui.wallet.model.GuaranteedTransactionOrderInfo
import org.welnovel.ui.wallet.model.PayConfigRes
import org.welnovel.ui.wallet.model.Symbols
import org.welnovel.ui.wallet.model.TransactionConfigRes
import org.welnovel.ui.walletactivities.PaymentCodeVertifyActivity

/**
 * Each step below starts a wallet request and waits for its event, so the screen's state only
 * moves forward inside didReceivedNotification.
 */
class ReceiverPayActivity : BaseWalletFragment(), NotificationCenter.NotificationCenterDelegate {

    val TAG = "ReceiverPayActivity"

    /**
     * Views from activity_transcation_status_layout, bound in initViews; setOrderInfoValue
     * switches their visibility per order status.
     */
    private lateinit var tv_cancel: TextView
    private lateinit var layout_main: RelativeLayout
    private lateinit var tv_if_not_pay: TextView
    private lateinit var tv_pay: TextView
    private lateinit var tv_time_2: TextView
    private lateinit var tv_time_1: TextView
    private lateinit var tv_receive_amount: TextView
    private lateinit var tv_paid_amount: TextView
    private lateinit var iv_status: ImageView
    private lateinit var layout_pay_note: LinearLayout


    private lateinit var frameLayout: FrameLayout
    /**
     * Bottom password and pay sheet, built in initPayView and shown only after a pay-config result
     * arrives.
     */
    private var payViewBottom: WalletPayViewBottom? = null
    /**
     * Overlay added above the content; shown for the config and pay-config requests and hidden
     * when their events arrive.
     */
    private var loadingView: LoadingView? = null

    /**
     * Set at the start of initViews; initPayView and the status icon code in setOrderInfoValue
     * depend on it, the latter through !!.
     */
    private var mContext: Context? = null
    /**
     * Built from the loaded order's to_symbol and to_symbol_icon; null until then, and
     * requestPayConfig and showPayView do nothing while it is null.
     */
    private var currentCoinToPay: Symbols? = null

    /**
     * Checkbox state in the deviation dialog; reset to false each time the dialog opens and
     * toggled only after its countdown ends.
     */
    private var iAlreadyKnowLayoutChecked = false
    /**
     * Last signature handed over by the pay sheet's onChange.
     */
    private var signature: Signature? = null
    private var user: TLRPC.User? = null

    /**
     * Order from the checkTransactionOrderSuccess event; null until it arrives. setOrderInfoValue
     * and checkAndCalculateFloatingScale read it.
     */
    private var orderInfo: GuaranteedTransactionOrderInfo? = null

    /**
     * msgId and transId come from the arguments, empty if absent, and identify the order in both
     * the check and the confirm requests.
     */
    private var msgId = ""
    private var transId = ""
    /**
     * The order's to_amount, sent as the amount of the pay-config request and shown in the pay
     * sheet.
     */
    private var payAmount = ""

    /**
     * False while the dialog countdown runs and set true by the timer when it reaches zero; the
     * positive button needs it together with the checkbox.
     */
    private var btnDealConfirmEnable = true


    /**
     * Each branch handles the result of one wallet request and starts the next step of the flow.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        when (id) {

            // The config arrives first. An empty data list stops here with the overlay hidden and
            // the main layout still gone; a pwdSetState of 0 calls showGuideSetPwdDialog instead
            // of loading the order.
            NotificationCenter.getTransactionConfigSuccessful -> {
                loadingView?.visibility = View.GONE
                transactionConfigRes = args[0] as TransactionConfigRes
                transactionConfigRes?.let {
                    if (it.data.isNullOrEmpty()) {
                        return
                    }
                    if (transactionConfigRes?.pwdSetState == 0) {
                        showGuideSetPwdDialog()
                    } else {
                        checkTransactionOrderInfo()
                    }
                }
            }

            // The pay config is stored for the sheet, which then opens through showPayView.
            NotificationCenter.getPayConfig -> {
                if (args.isNullOrEmpty()) {
                    return
                }
                loadingView?.visibility = View.GONE
                payConfig = args[0] as PayConfigRes
                showPayView()
            }

            // The order's to_amount and to_symbol set what this user pays; the view update is
            // posted to the UI thread because setOrderInfoValue changes views.
            NotificationCenter.checkTransactionOrderSuccess -> {
                dismissLoading()
                if (!args.isNullOrEmpty()) {
                    orderInfo = (args[0] as CheckTransactionRespData).order_info
                    payAmount = orderInfo?.to_amount ?: ""
                    val to_symbol = orderInfo?.to_symbol ?: ""
                    val to_symbol_icon = orderInfo?.to_symbol_icon ?: ""
                    currentCoinToPay = Symbols(to_symbol, to_symbol_icon)
                    AndroidUtilities.runOnUIThread {
                        layout_main.visibility= View.VISIBLE
                        setOrderInfoValue()
                    }
                }
            }

            // Any non-null first argument counts as success: the sheet closes and the success
            // screen is opened.
            NotificationCenter.confirmTransactionOrderSuccess -> {
                if (args.isNullOrEmpty()) {
                    return
                }
                args[0]?.let {
                    payViewBottom?.dismiss()
                    presentFragment(DealSuccessfulActivity(), true)
                }
            }

            // A failure of the config or of the order check finishes the fragment first, and the
            // message or dialog below is still shown after that. A failed confirm leaves the
            // screen open.
            NotificationCenter.checkTransactionOrderFailure, NotificationCenter.getTransactionConfigFailure, NotificationCenter.confirmTransactionOrderFailure -> {
                dismissLoading()
                if (NotificationCenter.checkTransactionOrderFailure == id ||
                    NotificationCenter.getTransactionConfigFailure == id
                ) {
                    finishFragment()
                }
                if (args.isNullOrEmpty()) {
                    return
                }
                // args[0] is the message; args[1], when present and an Int, is the error code. For
                // example ["msg", 100001] takes the insufficient-balance branch, while ["msg"]
                // leaves code at -1 and only shows a toast.
                val err = args[0] as String
                var code = -1

                loadingView?.visibility = View.GONE
                if (args.size > 1) {
                    code = try {
                        args[1] as Int
                    } catch (e: Exception) {
                        -1
                    }
                }
                // The entered password is cleared on every failure, so a retry starts from an
                // empty field.
                payViewBottom?.clearPassword()
                when (code) {
                    // insufficient balance
                    100001 -> {
                        hidePayView()
                        AndroidUtilities.hideKeyboard(tv_pay)
                        // The recharge screen gets the coin type of the coin being paid, or an
                        // empty string if no order has loaded.
                        showInsufficientBalance {
                            val bundle = Bundle()
                            bundle.putString("coinType", currentCoinToPay?.coin_type ?: "")
                            val chargeActivity = ChargeActivity()
                            chargeActivity.arguments = bundle
                            presentFragment(chargeActivity, true)
                        }
                    }
                    // too many wrong password attempts
                    100010 -> {
                        hidePayView()
                        // ForgotPassword opens PaymentCodeVertifyActivity; Retry only dismisses
                        // the dialog.
                        showAlertDialog(err, LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                                DialogInterface.OnClickListener { _, _ ->
                                    presentFragment(PaymentCodeVertifyActivity(), true)
                                }, LocaleController.getString("Retry", R.string.Retry), DialogInterface.OnClickListener { dialog, _ ->
                            dialog?.dismiss()
                        })
                    }
                    else -> {
                        AndroidUtilities.toastInCenter(err)
                    }
                }

            }
        }
    }

    /**
     * Hides the keyboard from the password field before dismissing the sheet; does nothing if the
     * sheet was never built.
     */
    private fun hidePayView() {
        payViewBottom?.let {
            AndroidUtilities.hideKeyboard(it.getPasswordInputView())
            it.dismiss()
        }
    }

    /**
     * Opens the sheet only once a coin is known, fills it with the user, amount, coin and pay
     * config, then clicks the password input 200 ms later on the UI thread.
     */
    private fun showPayView() {
        currentCoinToPay?.let {
            payViewBottom?.show()
            payViewBottom?.updateTransactionPay(user, payAmount, currentCoinToPay, payConfig)
            AndroidUtilities.runOnUIThread({
                payViewBottom?.getPasswordInputView()?.performClick()
            }, 200)
        }
    }

    /**
     * Undoes onFragmentCreate: removes the same observers and releases the portrait lock.
     */
    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        removeObserver()
        parentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * Observers are registered before any request is sent, because createView starts the first
     * request and its result comes back as an event.
     */
    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        addObserver()
        // Missing keys leave msgId and transId as empty strings.
        arguments?.let {
            msgId = it.getString(KEY_ORDER_MSG_ID, "")
            transId = it.getString(KEY_ORDER_TRANS_ID, "")
        }
        user = userConfig.getCurrentUser()
        parentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        return true
    }

    /**
     * Every event added here must also be removed in removeObserver, otherwise the registration
     * outlives the fragment.
     */
    private fun addObserver() {
        notificationCenter.addObserver(this, NotificationCenter.getPayConfig)
        notificationCenter.addObserver(this, NotificationCenter.getTransactionConfigSuccessful)
        notificationCenter.addObserver(this, NotificationCenter.getTransactionConfigFailure)
        notificationCenter.addObserver(this, NotificationCenter.confirmTransactionOrderSuccess)
        notificationCenter.addObserver(this, NotificationCenter.confirmTransactionOrderFailure)
        notificationCenter.addObserver(this, NotificationCenter.WalletRequestErr)
        notificationCenter.addObserver(this, NotificationCenter.checkTransactionOrderSuccess)
        notificationCenter.addObserver(this, NotificationCenter.checkTransactionOrderFailure)
    }

    private fun removeObserver() {
        notificationCenter.removeObserver(this, NotificationCenter.getPayConfig)
        notificationCenter.removeObserver(this, NotificationCenter.getTransactionConfigSuccessful)
        notificationCenter.removeObserver(this, NotificationCenter.getTransactionConfigFailure)
        notificationCenter.removeObserver(this, NotificationCenter.confirmTransactionOrderSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.confirmTransactionOrderFailure)
        notificationCenter.removeObserver(this, NotificationCenter.WalletRequestErr)
        notificationCenter.removeObserver(this, NotificationCenter.checkTransactionOrderSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.checkTransactionOrderFailure)
    }

    /**
     * initViews runs before getTransactionConfig so that the loading overlay exists when the
     * request turns it on.
     */
    override fun createView(context: Context): View {
        initActionBar()
        initViews(context)
        getTransactionConfig()
        return fragmentView
    }

    /**
     * Starts the chain: its success event leads to the order check or to showGuideSetPwdDialog.
     */
    private fun getTransactionConfig() {
        loadingView?.visibility = View.VISIBLE
        walletRequestManager.getTransactionConfig()
    }

    /**
     * Set from getTransactionConfigSuccessful; pwdSetState picks the next step and trans_expire
     * fills the unpaid-order note.
     */
    private var transactionConfigRes: TransactionConfigRes? = null

    /**
     * The overlay is added after the content, so it draws on top of it and fills the whole frame.
     */
    private fun initLoadingView(framelayout: FrameLayout) {
        loadingView = LoadingView(framelayout.context).apply {
            visibility = View.VISIBLE
        }
        framelayout.addView(loadingView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    private fun initViews(context: Context) {
        mContext = context
        val inflater = LayoutInflater.from(context)
        val ll = inflater.inflate(R.layout.activity_transcation_status_layout, null, false)
        layout_main = ll.findViewById<RelativeLayout>(R.id.layout_main)
        // Stays hidden until the order loads, which also keeps the pay button out of reach until
        // then.
        layout_main.visibility = View.GONE
        layout_pay_note = ll.findViewById<LinearLayout>(R.id.layout_pay_note)
        val localeInfo = LocaleController.getInstance().getCurrentLocaleInfo()
        val name = localeInfo.shortName
        // Any locale short name containing "en" stacks the pay note vertically; every other locale
        // lays it out in a row.
        if (name.indexOf("en") != -1) {
            layout_pay_note.orientation = LinearLayout.VERTICAL
        } else {
            layout_pay_note.orientation = LinearLayout.HORIZONTAL
        }
        iv_status = ll.findViewById(R.id.iv_status)
        tv_paid_amount = ll.findViewById(R.id.tv_paid_amount)
        tv_receive_amount = ll.findViewById(R.id.tv_receive_amount)
        tv_paid_amount = ll.findViewById(R.id.tv_paid_amount)
        tv_pay = ll.findViewById(R.id.btnConfirm)
        tv_pay.setText(LocaleController.getString("ToPay", R.string.ToPay))
        tv_pay.visibility = View.VISIBLE
        tv_time_1 = ll.findViewById(R.id.tv_time_1)
        tv_time_2 = ll.findViewById(R.id.tv_time_2)
        tv_if_not_pay = ll.findViewById(R.id.tv_if_not_pay)
        tv_cancel = ll.findViewById<TextView>(R.id.tv_cancel)

        // The frame holds the inflated content and, above it, the loading overlay.
        frameLayout = FrameLayout(context)
        frameLayout.addView(ll)

        // mContext is already set at this point, and initPayView builds the sheet from it.
        initPayView()
        initLoadingView(frameLayout)

        // Pressing pay first runs the deviation check, which either shows the warning dialog or
        // requests the pay config.
        tv_pay.setOnClickListener {
            checkAndCalculateFloatingScale()
        }
        frameLayout.setBackgroundColor(Theme.getColor("fragmentWhiteBackground"))
        fragmentView = frameLayout
    }

    /**
     * Builds the sheet and wires its delegate; a current pay type of "qrcode_pay" hides the
     * pay-type choice.
     */
    private fun initPayView() {
        payViewBottom = mContext?.let { WalletPayViewBottom(it, this) }
        if (currentPayType == "qrcode_pay") {
            payViewBottom?.hiddenPayType(true)
        }
        payViewBottom?.setPayViewDelegate(object : PayView.PayViewDelegate {
            override fun onChange(payType: String, signature: Signature?, modifyFingerprint: Boolean) {
                // Once the pay type is "qrcode_pay" it is kept, whatever type the sheet reports
                // later.
                if (currentPayType != "qrcode_pay") {
                    currentPayType = payType
                }
                this@ReceiverPayActivity.signature = signature
                // Both "qrcode_pay" and "pwdpay" exchange a public key and then send the confirm
                // request built from it; other types send nothing. Only the first element of the
                // key callback's list is used.
                when (payType) {
                    "qrcode_pay" -> {
                        exchangePubKey {
                            if (it.isNotEmpty()) {
                                it[0]?.let {
                                    createConfirmPayReqData(it as BaseWalletFragment.ExchangePublicKeyData)?.let {
                                        walletRequestManager.confirmTransactionOrder(it)
                                    }
                                }
                            }
                        }
                    }
                    "pwdpay" -> {
                        exchangePubKey {
                            if (it.isNotEmpty()) {
                                it[0]?.let {
                                    createConfirmPayReqData(it as BaseWalletFragment.ExchangePublicKeyData)?.let {
                                        walletRequestManager.confirmTransactionOrder(it)
                                    }
                                }
                            }
                        }
                    }
                    else -> {

                    }
                }
            }

            override fun onDismiss() {
                payViewBottom?.dismiss()
            }
        })
    }

    /**
     * Builds the confirm request from the user id (0 if there is no user), the order ids, and a
     * token that getPasswordPayToken derives from the sheet's input (empty if none) and the
     * exchanged key; the key id from the same exchange goes with it.
     */
    private fun createConfirmPayReqData(exchangePublicKeyData: BaseWalletFragment.ExchangePublicKeyData): ConfirmTransactionReqData? {
        val userId = user?.id ?: 0
        val inputContent = payViewBottom?.getInputContent() ?: ""
        val passwordPayToken = getPasswordPayToken(inputContent, exchangePublicKeyData)

        val pubEncId = exchangePublicKeyData.pubkeyid
        return ConfirmTransactionReqData(userId, transId, msgId, passwordPayToken, pubEncId)
    }

    /**
     * Asks for the pay config in the "deal" scene for the order's coin and amount; the result
     * arrives as getPayConfig, which hides the overlay and opens the sheet.
     */
    private fun requestPayConfig() {
        currentCoinToPay?.let {
            loadingView?.visibility = View.VISIBLE
            walletRequestManager.getPayConfig("deal", it.coin_type, payAmount)
        }
    }

    /**
     * Compares how far the order's to_amount lies above from_amount times rate with the allowed
     * limit over_prop, and warns before paying when it lies further above.
     */
    private fun checkAndCalculateFloatingScale() {
        val curOrderInfo = orderInfo
        // With no order loaded this falls back to requestPayConfig, which itself sends nothing
        // while currentCoinToPay is null.
        if (curOrderInfo == null) {
            requestPayConfig()
            return
        }
        var floatingScale = 0f
        val overProp = curOrderInfo?.over_prop
        // over_prop may be a percentage or a plain fraction: "10%" and "0.1" both give 0.1. An
        // unparsable value gives 0, so any positive deviation triggers the warning.
        try {
            if (!overProp.isNullOrEmpty()) {
                if (overProp.indexOf("%") != -1) {
                    //去掉百分号
                    floatingScale = overProp.substring(0, overProp.length - 1).toFloat() / 100
                } else {
                    floatingScale = overProp.toFloat()
                }

            }
        } catch (e: Exception) {
            floatingScale = 0f
        }
        val rate = curOrderInfo?.rate ?: ""
        var rateBigDecimal: BigDecimal? = null
        var rateFloat = 0f
        if (rate != "") {
            // The rate is parsed at its full precision before it is used in the check below.
            rateBigDecimal = BigDecimal(rate)
            // The check below uses this Float value, so the rate enters the math at Float
            // precision.
            rateFloat = rateBigDecimal.toFloat()
        }
        // Blank amounts count as 0.
        var toAmount = curOrderInfo?.to_amount ?: ""
        var toAmountFloat = 0f
        if (toAmount != "") {
            toAmountFloat = toAmount.toFloat()
        }
        var fromAmount = curOrderInfo?.from_amount ?: ""
        var fromAmountFloat = 0f
        if (fromAmount != "") {
            fromAmountFloat = fromAmount.toFloat()
        }
        // coinValue is from_amount times the rate, the amount that to_amount is measured against.
        var coinValue = fromAmountFloat * rateFloat
        //判断交易中的币币兑率,如果此参数不存在,则不处理,存在则计算
        if (rateFloat == 0f) {
            requestPayConfig()
        } else {
            // The deviation is (to_amount - coinValue) / coinValue, rounded half up to two
            // decimals. Example: from_amount 100 and rate 2 give coinValue 200; to_amount 230
            // gives 0.15, above an over_prop of "10%", so the dialog opens; to_amount 210 gives
            // 0.05 and goes straight to requestPayConfig.
            val floatingScaleBigDecimal = BigDecimal((toAmountFloat - coinValue).toString())
            val floating_scale = floatingScaleBigDecimal.divide(BigDecimal(coinValue.toString()), 2, BigDecimal.ROUND_HALF_UP).toFloat()
            // Only a deviation strictly above the limit warns; an equal or lower value proceeds to
            // the pay config.
            if (floating_scale - floatingScale != 0f && floating_scale > floatingScale) {
                //显示支付弹窗
                val floatingScaleStr = (floatingScale * 100).toString() + "%"
                // The message shows the limit, not the measured deviation, as a percentage.
                val str = String.format(LocaleController.getString("GuaranteedTradingFailureToast4", R.string.GuaranteedTradingFailureToast4), floatingScaleStr)
                showFloatingScaleDialog(str)
            } else {
                requestPayConfig()
            }
        }
    }


    /**
     * Timer behind the dialog countdown; its task runs on a background thread, so every label
     * change is posted to the UI thread.
     */
    private var floatingScaleDialogSecondTimer: Timer? = null
    /**
     * Seconds left before the checkbox and positive button respond; reset to 5 each time the
     * dialog opens.
     */
    private var floatingScaleDialogSecond = 5

    /**
     * Cancels and drops the timer; does nothing when no timer is running.
     */
    private fun clearDialogSecondTimer() {
        if (floatingScaleDialogSecondTimer != null) {
            floatingScaleDialogSecondTimer?.cancel()
            floatingScaleDialogSecondTimer = null
        }
    }


    /**
     * Shows the deviation warning with an acknowledgement checkbox that stays locked for a 5
     * second countdown. Paying needs the countdown done and the box ticked; then the positive
     * button requests the pay config and dismisses the dialog itself.
     */
    private fun showFloatingScaleDialog(str: String) {
        floatingScaleDialogSecond = 5
        var checkDialog: AlertDialog? = null
        // Both flags start false, so the positive button starts in the gray color and ignores
        // taps.
        btnDealConfirmEnable = false
        iAlreadyKnowLayoutChecked = false
        val builder = AlertDialog.Builder(parentActivity)
        builder.setMessage(str)
        val relativeLayout = RelativeLayout(parentActivity)
        val iAlreadyKnowLayout = CheckBoxCell(parentActivity, true)
        iAlreadyKnowLayout.setBackgroundDrawable(Theme.getSelectorDrawable(false))
        if (floatingScaleDialogSecond == 0) {
            btnDealConfirmEnable = true
            iAlreadyKnowLayoutChecked = false
            AndroidUtilities.runOnUIThread { iAlreadyKnowLayout.setText(LocaleController.getString("IAlreadyKnow", R.string.IAlreadyKnow).toString(), "", false, false) }
        } else {
            AndroidUtilities.runOnUIThread { iAlreadyKnowLayout.setText(LocaleController.getString("IAlreadyKnow", R.string.IAlreadyKnow) + " (" + floatingScaleDialogSecond + "s)", "", false, false) }
        }
        relativeLayout.addView(iAlreadyKnowLayout, LayoutHelper.createRelative(ViewGroup.LayoutParams.WRAP_CONTENT, 48, 0, 0, 0, 0, RelativeLayout.CENTER_IN_PARENT))
        // Taps before the countdown ends are ignored. After it, each tap flips the box and
        // recomputes the button color, which shows the theme color only when enabled and ticked;
        // the color is not refreshed when the countdown itself ends.
        iAlreadyKnowLayout.setOnClickListener {
            val cell = it as CheckBoxCell
            if (floatingScaleDialogSecond <= 0) {
                val color = Theme.getColor(Theme.key_day007ee5_nighffffff)
                iAlreadyKnowLayoutChecked = !iAlreadyKnowLayoutChecked
                cell.setChecked(iAlreadyKnowLayoutChecked, true)
                builder.setCustomBunttonColor(if (btnDealConfirmEnable && iAlreadyKnowLayoutChecked) Theme.getColor(Theme.key_day007ee5_nighffffff) else parentActivity.resources.getColor(R.color.color979799),
                    color);
                builder.requestButtonLayout()
            }
        }
        builder.setView(relativeLayout)
        val color = Theme.getColor(Theme.key_day007ee5_nighffffff)
        builder.setCustomBunttonColor(if (btnDealConfirmEnable && iAlreadyKnowLayoutChecked) Theme.getColor(Theme.key_day007ee5_nighffffff) else parentActivity.resources.getColor(R.color.color979799),
            color);
        // The click handler checks the same two flags again, so a gray button does nothing.
        builder.setPositiveButton(LocaleController.getString("PayConfirm2", R.string.PayConfirm2))
        { dialog, which ->
            if (btnDealConfirmEnable && iAlreadyKnowLayoutChecked) {
                requestPayConfig()
                checkDialog?.dismiss()
            }
        }
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel))
        { dialog, which ->
            dialog.dismiss()
        }
        checkDialog = builder.create();
        // With auto-dismiss off, the positive button cannot close the dialog until its own
        // condition is met. In that case it dismisses the dialog explicitly, as Cancel does.
        checkDialog?.setDismissDialogByButtons(false)
        builder.setOnDismissListener {
            clearDialogSecondTimer()
        }
        checkDialog?.show()
        // First tick after 1 s, then every second: five ticks take the count from 5 to 0.
        floatingScaleDialogSecondTimer = Timer()
        floatingScaleDialogSecondTimer?.schedule(object : TimerTask() {
            override fun run() {
                try {
                    floatingScaleDialogSecond--
                    Log.d(TAG, "floatingScaleDialogSecond:" + floatingScaleDialogSecond)
                    AndroidUtilities.runOnUIThread { iAlreadyKnowLayout.setText(LocaleController.getString("IAlreadyKnow", R.string.IAlreadyKnow) + " (" + floatingScaleDialogSecond + "s)", "", false, false) }
                    // At zero the timer stops, the button is enabled and the label loses its
                    // seconds suffix; this post runs after the "(0s)" post queued just above, so
                    // the plain label is what remains.
                    if (floatingScaleDialogSecond <= 0) {
                        clearDialogSecondTimer()
                        btnDealConfirmEnable = true
                        AndroidUtilities.runOnUIThread { iAlreadyKnowLayout.setText(LocaleController.getString("IAlreadyKnow", R.string.IAlreadyKnow).toString(), "", false, false) }
                    }
                } catch (e: Exception) {
                    FileLog.e(e)
                }

            }

        }, 1000, 1000)
    }

    /**
     * Loads the order; the result comes back as checkTransactionOrderSuccess or
     * checkTransactionOrderFailure.
     */
    private fun checkTransactionOrderInfo() {
        showLoading()
        walletRequestManager.checkTransactionOrder(CheckTransactionReqData(msgId, transId))
    }

    private fun initActionBar() {
        actionBar.setTitle(LocaleController.getString("GuaranteedTransactions", R.string.GuaranteedTransactions))
        actionBar.setTitleBoldText()
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.createMenu()
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            // Only item id -1 is handled, and it finishes the fragment.
            override fun onItemClick(id: Int) {
                when (id) {
                    -1 -> {
                        finishFragment()
                    }
                }
            }
        })
    }

    /**
     * Fills the status view from orderInfo and returns if there is none. All optional lines are
     * hidden first, and each status turns on only its own.
     */
    private fun setOrderInfoValue() {
        var info = orderInfo ?: return
        tv_time_1.visibility = View.GONE
        tv_time_2.visibility = View.GONE
        tv_pay.visibility = View.GONE
        tv_if_not_pay.visibility = View.GONE
        tv_cancel.visibility = View.GONE

        // Both times use the same month-day-year-and-time formatter, and a null time is formatted
        // as 0, the epoch. The Chinese morning and afternoon markers it may produce are replaced
        // with AM and PM.
        var formater = LocaleController.getInstance().generalFormatterMDYAndTime
        var date = formater.format(info.oper_time ?: 0L);
        val formated = date.replace("上午", "AM").replace("下午", "PM")
        formater = LocaleController.getInstance().generalFormatterMDYAndTime
        date = formater.format(info.create_time ?: 0L)
        val created: String = date.replace("上午", "AM").replace("下午", "PM")
        tv_paid_amount.setTextColor(Theme.getColor("key_day323232_nightffffff"))
        tv_receive_amount.setTextColor(Theme.getColor("key_day323232_nightb2b2b2"))

        var drawable: Drawable? = null
        // Status 0 is unpaid: the pay button and the expiry note appear, the note taking
        // trans_expire from the config, and a single time line shows create_time.
        when (info.status) {
            0 -> {
                tv_if_not_pay.text = String.format(LocaleController.getString("GuaranteedTradingWillCancelIfYouNotPay", R.string.GuaranteedTradingWillCancelIfYouNotPay), transactionConfigRes?.trans_expire)
                tv_if_not_pay.visibility = View.VISIBLE
                tv_pay.visibility = View.VISIBLE
                // The !! needs mContext, set in initViews, to be non-null; the same holds in the
                // other status branches.
                drawable = BitmapUtils.setDrawableColor(mContext?.getResources()?.getDrawable(R.drawable.icon_trade_wait), mContext?.getResources()?.getColor(R.color.color007ee5)!!)
                tv_paid_amount.setText(LocaleController.getString("GuaranteedTradingOtherPaid", R.string.GuaranteedTradingOtherPaid) + " " + info.from_amount + " " + info.from_symbol)
                tv_receive_amount.setText(LocaleController.getString("GuaranteedTradingUnPay", R.string.GuaranteedTradingUnPay) + " " + info.to_amount + " " + info.to_symbol)
                tv_time_1.visibility = View.GONE
                tv_time_2.visibility = View.VISIBLE
                tv_time_2.text = LocaleController.getString("GuaranteedTradingPayTime", R.string.GuaranteedTradingPayTime) + ": " + created
            }
            1 -> {
                //已经支付给对方,支付状态完成
                tv_paid_amount.setText(LocaleController.getString("GuaranteedTradingPay", R.string.GuaranteedTradingPay) + " " + info.to_amount + " " + info.to_symbol)
                tv_receive_amount.setText(LocaleController.getString("GuaranteedTradingReceived", R.string.GuaranteedTradingReceived) + " " + info.from_amount + " " + info.from_symbol)
                // Here the received line uses create_time and the pay line uses oper_time.
                drawable = BitmapUtils.setDrawableColor(mContext?.getResources()?.getDrawable(R.drawable.icon_trade_success), mContext?.getResources()?.getColor(R.color.color06B464)!!)
                tv_time_1.visibility = View.VISIBLE
                tv_time_2.visibility = View.VISIBLE
                tv_time_1.text = LocaleController.getString("GuaranteedTradingReceivedTime", R.string.GuaranteedTradingReceivedTime) + ": " + created
                tv_time_2.text = LocaleController.getString("GuaranteedTradingPayTime", R.string.GuaranteedTradingPayTime) + ": " + formated
            }
            // Statuses 2 and 3 look the same: a refund of from_amount with the receive line
            // hidden, the refund time from oper_time and the pay time from create_time.
            2, 3 -> {
                tv_receive_amount.visibility = View.GONE
                drawable = BitmapUtils.setDrawableColor(mContext?.getResources()?.getDrawable(R.drawable.icon_trade_sendback), mContext?.getResources()?.getColor(R.color.color007ee5)!!)
                tv_paid_amount.setText(LocaleController.getString("GuaranteedTradingRefunded", R.string.GuaranteedTradingRefunded) + "  " + info.from_amount + "  " + info.from_symbol)
                tv_time_1.visibility = View.VISIBLE
                tv_time_2.visibility = View.VISIBLE
                tv_time_2.text = LocaleController.getString("GuaranteedTradingRefundedTime", R.string.GuaranteedTradingRefundedTime) + ": " + formated
                tv_time_1.text = LocaleController.getString("GuaranteedTradingPayTime", R.string.GuaranteedTradingPayTime) + ": " + created
            }
            else -> drawable = null
        }

        // Any other status leaves the icon unchanged and all optional lines hidden.
        if (drawable != null) {
            iv_status.setImageDrawable(drawable)
        }
    }

    /**
     * Argument keys for the order ids that onFragmentCreate reads.
     */
    companion object {
        const val KEY_ORDER_MSG_ID = "msgId"
        const val KEY_ORDER_TRANS_ID = "transId"
    }

}
