/*
 * Shows the receiving side of a guaranteed transaction and lets the user pay it. onCreateView
 * builds the views and requests the transaction config, and its success notification either
 * prompts for a pay password or requests the order status. The status result fills orderInfo,
 * toAmount and coinInfo and reveals the main layout. The pay button runs validateAndConfirm, which
 * may show a countdown confirm dialog before requestDeal. requestDeal fetches the pay config,
 * whose notification opens the PaymentDialog, and that dialog's delegate exchanges a public key
 * and sends the confirm request. Observers are added in onFragmentResume and removed in
 * onFragmentPause, so notifications are handled only while the fragment is resumed.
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
import android.view.ViewGroup.LayoutParams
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
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.R
import com.google.android.exoplayer2.util.Log
import org.welnovel.messenger.qrcode.util.BitmapUtils
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.CheckBoxCell
import org.welnovel.ui.components.PaymentDialog
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.myviews.LoadingView
import org.welnovel.ui.transfer.PayView
import org.welnovel.ui.wallet.ChargeActivity
import org.welnovel.ui.wallet.BaseWalletFragment
import org.welnovel.ui.wallet.BaseWalletFragment.ExchangePublicKeyData
import org.welnovel.ui.walletactivities.EmailVerificationFragment
import org.welnovel.ui.wallet.model.PayConfigRes
import org.welnovel.ui.wallet.model.CheckTransactionReqData
import org.welnovel.ui.wallet.model.CheckTransactionRespData
import org.welnovel.ui.wallet.model.ConfirmTransactionReqData
import org.welnovel.ui.wallet.model.Symbols
import org.welnovel.ui.wallet.model.TransactionConfigRes
import org.welnovel.ui.wallet.model.GuaranteedTransactionOrderInfo

class ReceiverPayFragment : BaseWalletFragment(), NotificationCenter.NotificationCenterDelegate {

    /**
     * Used as the log tag for the countdown ticks in showConfirmDialog.
     */
    val TAG = "ReceiverPayActivity"

    /**
     * Argument keys that onFragmentResume reads into orderMsgId and orderTransId.
     */
    companion object {
        const val KEY_MSG_ID = "msgId"
        const val KEY_TRANS_ID = "transId"
    }

    /**
     * Set in initView and used for resources in updateStatusView and to build the PaymentDialog;
     * it is null until initView runs.
     */
    private var context: Context? = null
    /**
     * Filled from the order-check response. While it is null, validateAndConfirm skips the rate
     * comparison and goes straight to requestDeal.
     */
    private var orderInfo: GuaranteedTransactionOrderInfo? = null

    private lateinit var frameLayout: FrameLayout
    private lateinit var ivStatus: ImageView
    private lateinit var tvPaidAmount: TextView
    private lateinit var tvReceiveAmount: TextView
    private lateinit var tvPay: TextView
    private lateinit var tvTime1: TextView
    private lateinit var tvTime2: TextView
    private lateinit var tvIfNotPay: TextView
    private lateinit var tvCancel: TextView

    private lateinit var layoutMain: RelativeLayout
    private lateinit var layoutPayNote: LinearLayout

    private var walletInfo: TLRPC.User? = null
    private var transactionConfig: TransactionConfigRes? = null
    private var loadingView: LoadingView? = null
    private var payDialog: PaymentDialog? = null
    /**
     * Stored by the pay dialog delegate's onChange each time the pay type changes.
     */
    private var signature: Signature? = null

    private var coinInfo: Symbols? = null // 支付的资产

    /**
     * Flipped by the checkbox in the confirm dialog. The positive button acts only when this and
     * canConfirm are both true.
     */
    private var agreed: Boolean = false
    /**
     * At most one countdown runs at a time; cancelTimer cancels it and sets this back to null.
     */
    private var countdownTimer: Timer? = null
    private var countdownTask: TimerTask? = null

    /**
     * The two ids default to empty and are sent as they stand with the check and confirm requests.
     */
    private var orderMsgId: String = ""
    private var orderTransId: String = ""
    /**
     * The order's to_amount, or empty if none. It is the amount passed to getPayConfig and shown
     * by the pay dialog.
     */
    private var toAmount: String = ""

    /**
     * Set to false while the confirm-dialog countdown runs and set back to true when it reaches
     * zero.
     */
    private var canConfirm: Boolean = true
    /**
     * Reset to 5 by each showConfirmDialog and decremented once a second on the timer thread.
     */
    private var countdownSeconds = 5

    /**
     * Registers the same eight ids that removeObservers unregisters. A new id must be added to
     * both lists, or it keeps firing after pause.
     */
    private fun addObservers() {
        notificationCenter.addObserver(this, NotificationCenter.getPayConfig)
        notificationCenter.addObserver(this, NotificationCenter.getTransactionConfigSuccessful)
        notificationCenter.addObserver(this, NotificationCenter.getTransactionConfigFailure)
        notificationCenter.addObserver(this, NotificationCenter.confirmTransactionOrderSuccess)
        notificationCenter.addObserver(this, NotificationCenter.confirmTransactionOrderFailure)
        notificationCenter.addObserver(this, NotificationCenter.WalletRequestErr)
        notificationCenter.addObserver(this, NotificationCenter.checkTransactionOrderSuccess)
        notificationCenter.addObserver(this, NotificationCenter.checkTransactionOrderFailure)
    }

    /**
     * initView must come before requestPayConfig, because the loading view that requestPayConfig
     * shows is created in initView.
     */
    override fun onCreateView(context: Context): View {
        initActionBar()
        initView(context)
        requestPayConfig()
        return fragmentView
    }

    private fun removeObservers() {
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
     * The ids are read again on every resume, and a missing key gives an empty string. Portrait
     * orientation is locked here and released in onFragmentPause.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        addObservers()
        arguments?.run {
            orderMsgId = this.getString(KEY_MSG_ID, "")
            orderTransId = this.getString(KEY_TRANS_ID, "")
        }
        walletInfo = userConfig.getCurrentUser()
        parentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        removeObservers()
        parentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * Every branch reads its payload from args[0] and casts it to the type that branch expects.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        when (id) {
            NotificationCenter.getTransactionConfigSuccessful -> { // transaction config
                loadingView?.visibility = View.GONE
                transactionConfig = args[0] as TransactionConfigRes
                // With empty config data the flow stops here: the spinner is hidden and the order
                // is never requested.
                if (transactionConfig?.data.isNullOrEmpty()) return
                // A pwdSetState of 0 (no pay password) asks the user to set one instead of loading
                // the order.
                if (transactionConfig?.pwdSetState == 0) showGuideSetPwdDialog()
                else requestOrderStatus()
            }
            // The config is stored in the inherited payConfig before showPayDialog, which hands it
            // to the dialog.
            NotificationCenter.getPayConfig -> {  // pay config
                if (args.isEmpty()) return
                loadingView?.visibility = View.GONE
                val payConfig = args[0] as PayConfigRes
                this.payConfig = payConfig
                showPayDialog()
            }
            NotificationCenter.checkTransactionOrderSuccess -> {  // CheckTransactionRespData, 获取交易的状态成功回调
                dismissLoading()
                if (args.isEmpty()) return
                val resp = args[0] as CheckTransactionRespData
                // coinInfo falls back to empty strings, so it is non-null after any successful
                // check, and requestDeal and showPayDialog can then proceed.
                orderInfo = resp.order_info
                toAmount = orderInfo?.to_amount ?: ""
                coinInfo = Symbols(orderInfo?.to_symbol ?: "", orderInfo?.to_symbol_icon ?: "")
                AndroidUtilities.runOnUIThread {
                    showMainLayout()
                }
            }
            // Only a non-null first argument counts as success. It closes the pay dialog and moves
            // on to DealSuccessfulActivity.
            NotificationCenter.confirmTransactionOrderSuccess -> {
                if (args.isEmpty()) return
                if (args[0] != null) {
                    payDialog?.dismiss()
                    presentFragment(DealSuccessfulActivity(), true)
                }
            }
            // Check and config failures close the fragment. A confirm failure keeps it open so the
            // user can try again. args[0] is the message and args[1] is an optional code; a
            // non-Int code leaves -1, which falls through to the toast.
            NotificationCenter.checkTransactionOrderFailure, NotificationCenter.getTransactionConfigFailure, NotificationCenter.confirmTransactionOrderFailure -> {
                dismissLoading()
                if (id == NotificationCenter.checkTransactionOrderFailure || id == NotificationCenter.getTransactionConfigFailure) {
                    finishFragment()
                }
                if (args.isEmpty()) return
                val errorMsg = args[0] as String
                var code = -1
                loadingView?.visibility = View.GONE
                if (args.size > 1) try { code = args[1] as Int } catch (e: Exception) {}
                payDialog?.hidePasswordInput()
                when (code) {
                    // Code 100001 (balance too low) closes the pay dialog and offers a top-up of the
                    // current coin.
                    100001 -> {
                        dismissPayDialog()
                        AndroidUtilities.hideKeyboard(tvPay)
                        showInsufficientBalance { openCoinDetail(it) }
                    }
                    // Shows the server message with two choices: one opens email verification to
                    // reset the password, the other only closes the alert.
                    100010 -> {
                        dismissPayDialog()
                        showAlertDialog(
                                errorMsg,
                                LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                                DialogInterface.OnClickListener { _, _ -> presentFragment(EmailVerificationFragment(), true) },
                                LocaleController.getString("Retry", R.string.Retry),
                                DialogInterface.OnClickListener { dialog, _ -> dialog?.dismiss() }
                        )
                    }
                    else -> { AndroidUtilities.toastInCenter(errorMsg) }
                }
            }
        }
    }

    /**
     * Only item id -1 is handled, and it closes the fragment.
     */
    private fun initActionBar() {
        actionBar.setTitle(LocaleController.getString("GuaranteedTransactions", R.string.GuaranteedTransactions))
        actionBar.setAllowOverlayTitle()
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.applyDefaultStyle()
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }

    /**
     * Builds the status layout inside a FrameLayout. The main part stays hidden until
     * showMainLayout runs after a successful order check. The loading view is added last so it
     * draws over the content.
     */
    private fun initView(context: Context) {
        this.context = context
        val inflater = LayoutInflater.from(context)
        frameLayout = FrameLayout(context)
        var rootView = inflater.inflate(R.layout.activity_transcation_status_layout, null, false)

        layoutMain = rootView.findViewById(R.id.layout_main)
        layoutMain.visibility = View.GONE
        layoutPayNote = rootView.findViewById(R.id.layout_pay_note)
        // Any short locale name containing "en" stacks the pay note vertically; every other locale
        // lays it out in a row.
        val shortLang = LocaleController.getInstance().currentLocaleInfo.shortName
        if (shortLang.indexOf("en") != -1) {
            layoutPayNote.orientation = LinearLayout.VERTICAL
        } else {
            layoutPayNote.orientation = LinearLayout.HORIZONTAL
        }
        ivStatus = rootView.findViewById(R.id.iv_status)
        tvPaidAmount = rootView.findViewById(R.id.tv_paid_amount)
        tvReceiveAmount = rootView.findViewById(R.id.tv_receive_amount)
        tvPaidAmount = rootView.findViewById(R.id.tv_paid_amount)
        tvPay = rootView.findViewById(R.id.btnConfirm)
        tvPay.text = LocaleController.getString("ToPay", R.string.ToPay)
        tvPay.visibility = View.VISIBLE
        tvPay.setOnClickListener { validateAndConfirm() }
        tvTime1 = rootView.findViewById(R.id.tv_time_1)
        tvTime2 = rootView.findViewById(R.id.tv_time_2)
        tvIfNotPay = rootView.findViewById(R.id.tv_if_not_pay)
        tvCancel = rootView.findViewById(R.id.tv_cancel)

        frameLayout.addView(rootView)
        // The pay dialog is created here because it needs the context stored at the start of this
        // method.
        initPayDialog()

        addLoadingView(frameLayout)
        frameLayout.setBackgroundColor(Theme.getColor("fragmentWhiteBackground"))
        fragmentView = frameLayout
    }

    /**
     * Compares the order's actual spread with the allowed over_prop. For example, over_prop "5%"
     * gives 0.05; rate 7 and from_amount 100 give old_from_amount 700. With to_amount 750 the
     * spread is 50/700, rounded to 0.07, which is above 0.05, so the confirm dialog opens. With
     * to_amount 720 it is 20/700, rounded to 0.03, so requestDeal runs directly.
     */
    private fun validateAndConfirm() {
        /**
         * 此汇率如果为0（无效），则正常进行交易，不判断当前的汇率
         * 需要在检查交易前判断，如果填写了资产的汇率，则和资产的汇率两个比较，如果大于填写的汇率则再次进行确认，反之直接请求交易
         * 其它失败情况均不用判断
         * */
        orderInfo ?: kotlin.run { requestDeal(); return }
        // A null, empty or unparsable over_prop becomes 0, so any positive spread then asks for
        // confirmation.
        var over_prop = try {
            if (orderInfo?.over_prop != null) {
                if ((orderInfo?.over_prop ?: "") != "") {
                    // A value containing "%" has the sign removed and is divided by 100,
                    // e.g. "1.50%" gives 0.015.
                    if (orderInfo?.over_prop!!.indexOf("%") != -1) orderInfo?.over_prop!!.replace("%", "").toFloat() / 100
                    else orderInfo?.over_prop?.toFloat()!!
                } else 0f
            } else 0f
        } catch (e: Exception) {
            0f
        }
        // The rate is parsed as given, e.g. "6.4567" gives 6.4567. An empty rate
        // gives 0, and the deal then goes ahead with no comparison.
        val oldRate = if ((orderInfo?.rate ?: "") == "") 0f else BigDecimal(orderInfo?.rate ?: "").toFloat()
        // A null or empty amount counts as 0.
        val to_amount = if ((orderInfo?.to_amount ?: "") == "" || orderInfo?.to_amount == null)  0f else orderInfo!!.to_amount!!.toFloat()
        val from_amount = if ((orderInfo?.from_amount ?: "") == "" || orderInfo?.from_amount == null)  0f else orderInfo!!.from_amount!!.toFloat()
        // The from amount converted at the rate recorded on the order; this is what the to amount
        // is measured against.
        val old_from_amount = from_amount * oldRate
        if (oldRate == 0f) {
            requestDeal()
        } else {
            // The spread is divided on BigDecimals built from the float strings and rounded
            // half-up to two decimals before the comparison.
            val spread_rate = BigDecimal((to_amount - old_from_amount).toString())
            .divide(BigDecimal(old_from_amount.toString()), 2, BigDecimal.ROUND_HALF_UP).toFloat()
            // An equal spread, like a lower one, proceeds with the deal. Only a spread above
            // over_prop needs confirmation.
            if (spread_rate - over_prop == 0f) {
                requestDeal()
            } else {
                // The prompt shows over_prop times 100 with a percent sign, so 0.05 is shown as
                // about 5%.
                val ratePercent = "${100 * over_prop}%"
                if (spread_rate > over_prop) {
                    val content = LocaleController.getString(
                        "GuaranteedTradingFailureToast4",
                        R.string.GuaranteedTradingFailureToast4
                    )
                    showConfirmDialog(String.format(content, ratePercent))
                } else {
                    requestDeal()
                }
            }
        }
    }

    /**
     * Hides every optional line first, then the branch for the status shows what applies. Any
     * status other than 0 to 3 leaves them all hidden and keeps the old icon.
     */
    private fun updateStatusView() {
        if (orderInfo == null) return

        tvTime1.visibility = View.GONE
        tvTime2.visibility = View.GONE
        tvPay.visibility = View.GONE
        tvIfNotPay.visibility = View.GONE
        tvCancel.visibility = View.GONE

        // Missing times format as epoch 0. The formatter's Chinese morning and afternoon markers
        // are replaced with AM and PM.
        val date_oper = LocaleController.getInstance().generalFormatter.format(orderInfo?.oper_time ?: 0L).replace("上午", "AM").replace("下午", "PM")
        val date_create = LocaleController.getInstance().generalFormatter.format(orderInfo?.create_time ?: 0L).replace("上午", "AM").replace("下午", "PM")
        var ivDrawable: Drawable? = null

        tvPaidAmount.setTextColor(Theme.getColor("key_day323232_nightffffff"))
        tvReceiveAmount.setTextColor(Theme.getColor("key_day323232_nightb2b2b2"))
        when (orderInfo?.status) {
            0 -> { // 未支付
                var content = LocaleController.getString(
                    "GuaranteedTradingWillCancelIfYouNotPay",
                    R.string.GuaranteedTradingWillCancelIfYouNotPay
                )
                // The expiry comes from transactionConfig, so the text depends on the config
                // having loaded first.
                content = String.format(content, transactionConfig?.trans_expire)
                tvIfNotPay.text = content

                tvIfNotPay.visibility = View.VISIBLE
                tvPay.visibility = View.VISIBLE
                val waitDrawable = context?.resources?.getDrawable(R.drawable.icon_trade_wait)
                val blueColor = context?.resources?.getColor(R.color.color007ee5)
                ivDrawable = BitmapUtils.setDrawableColor(waitDrawable, blueColor!!)
                // While unpaid, the first line shows what the other side paid (from amount) and
                // the second shows what this user still owes (to amount).
                tvPaidAmount.text = "${LocaleController.getString(
                        "GuaranteedTradingOtherPaid",
                        R.string.GuaranteedTradingOtherPaid
                ) } ${orderInfo?.from_amount} ${orderInfo?.from_symbol}"
                tvReceiveAmount.text = "${LocaleController.getString(
                        "GuaranteedTradingUnPay",
                        R.string.GuaranteedTradingUnPay
                ) } ${orderInfo?.to_amount} ${orderInfo?.to_symbol}"
                tvTime1.visibility = View.GONE
                tvTime2.visibility = View.VISIBLE
                tvTime2.text = LocaleController.getString(
                    "GuaranteedTradingPayTime",
                    R.string.GuaranteedTradingPayTime
                ) + ": " + date_create
            }
            1 -> { // 交易完成
                // Once complete, the sides swap: the paid line shows the to amount this user paid
                // and the received line shows the from amount.
                tvPaidAmount.text = "${LocaleController.getString(
                        "GuaranteedTradingPay",
                        R.string.GuaranteedTradingPay
                ) } ${orderInfo?.to_amount} ${orderInfo?.to_symbol}"
                tvReceiveAmount.text = "${LocaleController.getString(
                        "GuaranteedTradingReceived",
                        R.string.GuaranteedTradingReceived
                )} ${orderInfo?.from_amount} ${orderInfo?.from_symbol}"
                val successDrawable = context?.resources?.getDrawable(R.drawable.icon_trade_success)
                val greenColor = context?.resources?.getColor(R.color.color06B464)
                ivDrawable = BitmapUtils.setDrawableColor(successDrawable, greenColor!!)
                tvTime1.visibility = View.VISIBLE
                tvTime2.visibility = View.VISIBLE
                tvTime1.text =
                    LocaleController.getString(
                        "GuaranteedTradingReceivedTime",
                        R.string.GuaranteedTradingReceivedTime
                    ) + ": " + date_create
                tvTime2.text =
                    LocaleController.getString(
                        "GuaranteedTradingPayTime",
                        R.string.GuaranteedTradingPayTime
                    ) + ": " + date_oper
            }
            2, 3 -> { // 已退款
                // Refund states show a single line, the refunded from amount, and hide the receive
                // line.
                tvReceiveAmount.visibility = View.GONE
                val pendingRefundDrawable = context?.resources?.getDrawable(R.drawable.icon_trade_sendback)
                val blueColor = context?.resources?.getColor(R.color.color007ee5)
                ivDrawable = BitmapUtils.setDrawableColor(pendingRefundDrawable, blueColor!!)
                tvPaidAmount.text = "${LocaleController.getString(
                        "GuaranteedTradingRefunded",
                        R.string.GuaranteedTradingRefunded
                ) }  ${orderInfo?.from_amount}  ${orderInfo?.from_symbol}"
                tvTime1.visibility = View.VISIBLE
                tvTime2.visibility = View.VISIBLE
                tvTime2.text = LocaleController.getString(
                    "GuaranteedTradingRefundedTime",
                    R.string.GuaranteedTradingRefundedTime
                ) + ": " + date_oper
                tvTime1.text = LocaleController.getString(
                    "GuaranteedTradingPayTime",
                    R.string.GuaranteedTradingPayTime
                ) + ": " + date_create
            }
        }
        // The icon is only replaced when one of the statuses above set a drawable.
        ivDrawable?.let { ivStatus.setImageDrawable(it) }
    }

    private fun showConfirmDialog(msg: String) {
        var dialog: AlertDialog? = null
        countdownSeconds = 5
        canConfirm = false
        agreed = false
        val builder = AlertDialog.Builder(parentActivity)
        builder.setMessage(msg)

        val linearLayout = RelativeLayout(parentActivity)
        val checkCell = CheckBoxCell(parentActivity, true)
        checkCell.setBackgroundDrawable(Theme.createSelectorDrawable(false))
        if (countdownSeconds == 0) {
            canConfirm = true
            agreed = false
            AndroidUtilities.runOnUIThread { checkCell.setText(LocaleController.getString("IAlreadyKnow", R.string.IAlreadyKnow), "", false, false) }
        } else {
            // Labels the box with the seconds left, for example "(5s)".
            AndroidUtilities.runOnUIThread { checkCell.setText(LocaleController.getString("IAlreadyKnow", R.string.IAlreadyKnow) + " (${countdownSeconds}s)", "", false, false) }
        }
        linearLayout.addView(
            checkCell,
            LayoutHelper.createRelative(
                LayoutParams.WRAP_CONTENT,
                48,
                0,
                0,
                0,
                0,
                RelativeLayout.CENTER_IN_PARENT
            )
        )
        // Clicks are ignored until the countdown ends. After that each click toggles agreed and
        // recolors the positive button: the active color when canConfirm and agreed are both true,
        // gray otherwise.
        checkCell.setOnClickListener { v ->
            val cell = v as CheckBoxCell
            if (countdownSeconds <= 0) {
                val newColor = Theme.getColor(Theme.key_dialogButton)
                agreed = !agreed
                cell.setChecked(agreed, true)
                builder.setButtonColors(if (canConfirm && agreed) Theme.getColor(Theme.key_dialogButton) else parentActivity.resources.getColor(R.color.color979799), newColor)
                builder.update()
            }
        }
        builder.setView(linearLayout)

        val tmpTextColor = Theme.getColor(Theme.key_dialogButton)
        builder.setButtonColors(
            if (canConfirm && agreed) Theme.getColor(Theme.key_dialogButton) else parentActivity.resources.getColor(R.color.color979799),
            tmpTextColor
        )
        // The click does nothing unless the countdown has finished and the box is ticked.
        builder.setPositiveButton(
            LocaleController.getString("PayConfirm2", R.string.PayConfirm2)
        ) { _: DialogInterface?, _: Int ->
            if (canConfirm && agreed) {
                requestDeal()
                dialog?.dismiss()
            }
        }
        builder.setNegativeButton(
            LocaleController.getString("Cancel", R.string.Cancel),
            DialogInterface.OnClickListener { _, _ -> }
        )

        dialog = builder.create()
        dialog?.setCanceledOnTouchOutside(false)
        // Dismissing the dialog stops the countdown.
        builder.setOnDismissListener { cancelTimer() }
        dialog?.show()

        // The first tick comes after 1 s and then every 1 s on the timer thread, so label changes
        // are posted to the UI thread. After five ticks the count reaches 0, the timer stops,
        // canConfirm becomes true and the label drops the seconds.
        countdownTimer = Timer()
        countdownTimer!!.schedule(object : TimerTask() {
            override fun run() {
                try {
                    countdownSeconds--
                    Log.d(TAG, "floatingScaleDialogSecond:$countdownSeconds")
                    AndroidUtilities.runOnUIThread { checkCell.setText(LocaleController.getString("IAlreadyKnow", R.string.IAlreadyKnow) + " (${countdownSeconds}s)", "", false, false) }
                    if (countdownSeconds <= 0) {
                        cancelTimer()
                        canConfirm = true
                        AndroidUtilities.runOnUIThread { checkCell.setText(LocaleController.getString("IAlreadyKnow", R.string.IAlreadyKnow), "", false, false) }
                    }
                } catch (e: Exception) {
                    FileLog.e(e)
                }
            }
        }, 1000, 1000)
    }

    /**
     * Safe to call more than once, because the field is cleared after cancelling.
     */
    private fun cancelTimer() {
        countdownTimer?.let {
            it.cancel()
            countdownTimer = null
        }
    }

    /**
     * The loading state shown here is cleared by dismissLoading when either the check result or a
     * failure arrives.
     */
    private fun requestOrderStatus() {
        showLoading()
        walletRequestManager.checkTransactionOrder(CheckTransactionReqData(orderMsgId, orderTransId))
    }

    /**
     * Does nothing until an order check has set coinInfo. Otherwise it requests a "deal" pay
     * config for the coin type and toAmount.
     */
    private fun requestDeal() {
        coinInfo?.run {
            loadingView?.visibility = View.VISIBLE
            // The resulting getPayConfig notification is what opens the payment dialog.
            walletRequestManager.getPayConfig("deal", this.coin_type, toAmount)
        }
    }

    /**
     * The loading view fills the whole frame and starts visible, so content stays covered until a
     * response hides it.
     */
    private fun addLoadingView(layout: FrameLayout) {
        loadingView = LoadingView(layout.context)
        loadingView?.setVisibility(View.VISIBLE)
        val loadingLayoutParams = LayoutHelper.createFrame(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
            Gravity.CENTER
        )
        layout.addView(loadingView, loadingLayoutParams)
    }

    /**
     * Asks for the transaction config, not the pay config. The reply arrives as
     * getTransactionConfigSuccessful or getTransactionConfigFailure.
     */
    private fun requestPayConfig() {
        loadingView?.visibility = View.VISIBLE
        walletRequestManager.getTransactionConfig()
    }

    /**
     * The keyboard is hidden from the dialog's input view before the dialog closes.
     */
    private fun dismissPayDialog() {
        payDialog?.let {
            AndroidUtilities.hideKeyboard(it.getInputView())
            it.dismiss()
        }
    }

    private fun showMainLayout() {
        layoutMain.visibility = View.VISIBLE
        updateStatusView()
    }

    /**
     * Requires coinInfo. It shows the dialog with the user, amount, coin and stored payConfig, and
     * 200 ms later clicks the dialog's input view.
     */
    private fun showPayDialog() {
        coinInfo?.let {
            payDialog?.show()
            payDialog?.showTransferRequest(walletInfo, toAmount, coinInfo, payConfig)
            AndroidUtilities.runOnUIThread({ clickPayDialogLayout() }, 200)
        }
    }

    private fun clickPayDialogLayout() { payDialog?.getInputView()?.performClick() }

    /**
     * If context is still null, payDialog stays null and every later payDialog call is skipped.
     */
    private fun initPayDialog() {
        payDialog = context?.run { PaymentDialog(this, this@ReceiverPayFragment) }
        if (currentPayType == "qrcode_pay") { payDialog?.setSecureEnabled(true) }
        payDialog?.setDelegate(object : PayView.PayViewDelegate {
            // Once currentPayType is "qrcode_pay" it is kept. Both "qrcode_pay" and "pwdpay"
            // exchange a public key and then send the confirm request; "fingerpay" sends nothing
            // from here.
            override fun onChange(payType: String, signature: Signature?, validatedSuccess: Boolean) {
                if (currentPayType != "qrcode_pay") {
                    currentPayType = payType
                }
                this@ReceiverPayFragment.signature = signature
                when (payType) {
                    "qrcode_pay", "pwdpay" -> {
                        exchangePubKey {
                            // The confirm request goes out only when the exchange returns a
                            // non-null first element.
                            if (it.isNotEmpty() && it[0] != null) {
                                walletRequestManager.confirmTransactionOrder(buildExchangeData(it[0] as ExchangePublicKeyData))
                            }
                        }
                    }
                    "fingerpay" -> {}
                }
            }

            override fun onDismiss() {
                payDialog?.dismiss()
            }
        })
    }

    /**
     * Encrypts the password typed in the dialog with the exchanged key. A missing user gives
     * wallet id 0 and a missing password gives an empty string.
     */
    private fun buildExchangeData(exchangePubKeyData: ExchangePublicKeyData): ConfirmTransactionReqData {
        val walletId = walletInfo?.id ?: 0
        val password = payDialog?.getPasswordText()?:""
        val encryptedPassword = getPasswordPayToken(password, exchangePubKeyData)
        // pubkeyid goes along with the ciphertext to identify which exchanged key encrypted it.
        return ConfirmTransactionReqData(walletId, orderTransId, orderMsgId, encryptedPassword, exchangePubKeyData.pubkeyid)
    }

    /**
     * Opens ChargeActivity for the current coin, passing the coin type under "coinType", or an
     * empty string when coinInfo is null.
     */
    private fun openCoinDetail(os: Array<out Any?>) {
        val bundle = Bundle()
        bundle.putString("coinType", coinInfo?.coin_type ?:"")
        val coinDetailActivity =
            ChargeActivity()
        coinDetailActivity.arguments = bundle
        presentFragment(coinDetailActivity, true)
    }
}
