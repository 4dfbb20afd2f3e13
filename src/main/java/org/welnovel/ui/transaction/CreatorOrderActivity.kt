/*
 * Shows the state of one guaranteed transaction order and lets the user cancel it while it is
 * still waiting. The order is identified by a message id and a transaction id. Requests go through
 * walletRequestManager and their results return as NotificationCenter events, so the work runs in
 * order: onFragmentCreate reads the arguments and registers observers, createView builds the
 * layout and asks for the transaction config, a config success sends the order check, and a check
 * success stores the order and redraws. The config must come first because the redraw reads its
 * trans_expire value. A config or check failure closes the screen.
 */
package org.welnovel.ui.transaction

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.qrcode.util.BitmapUtils
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.myviews.LoadingView
import org.welnovel.ui.wallet.BaseWalletFragment
import org.welnovel.ui.wallet.model.CancelTransacationReqData
import org.welnovel.ui.wallet.model.CheckTransactionReqData
import org.welnovel.ui.wallet.model.CheckTransactionRespData
import org.welnovel.ui.wallet.model.GuaranteedTransactionOrderInfo
import org.welnovel.ui.wallet.model.TransactionConfigRes

/**
 * Acts as its own NotificationCenter delegate; every id handled in didReceivedNotification is
 * registered in addObserver and removed in removeObserver, so those three places must change
 * together.
 */
class CreatorOrderActivity : BaseWalletFragment(), NotificationCenter.NotificationCenterDelegate {
    val TAG = "CreatorOrderActivity"
    private lateinit var frameLayout: FrameLayout
    private var loadingView: LoadingView? = null

    /**
     * msgId and transId are sent in both the check and the cancel request; they stay empty when
     * the arguments do not carry the keys.
     */
    private var msgId = ""
    private var transId = ""
    private var dialogId: Long = 0

    /**
     * Set by the config success event; setOrderInfoValue formats its trans_expire value into the
     * text about cancelling if the other side does not pay.
     */
    private var transactionConfigRes: TransactionConfigRes? = null
    /**
     * Replaced by each check success and changed in place when a cancel succeeds; while it is
     * null, setOrderInfoValue draws nothing.
     */
    private var orderInfo: GuaranteedTransactionOrderInfo? = null

    private lateinit var layout_main: RelativeLayout
    private lateinit var layout_pay_note: LinearLayout
    private lateinit var iv_status: ImageView
    private lateinit var tv_paid_amount: TextView
    private lateinit var tv_receive_amount: TextView
    private lateinit var tv_cancel: TextView
    private lateinit var tv_time_1: TextView
    private lateinit var tv_time_2: TextView
    private lateinit var tv_if_not_pay: TextView

    /**
     * Kept from initViews so that setOrderInfoValue can load the status icons and colors from
     * resources.
     */
    private var mContext:Context? = null

    /**
     * Bundle keys that onFragmentCreate reads; callers opening this screen must use the same
     * names.
     */
    companion object {
        const val KEY_ORDER_MSG_ID = "msgId"
        const val KEY_ORDER_TRANS_ID = "transId"
        const val KEY_ORDER_DIALOG_ID = "dialogId"
    }

    /**
     * Handles every event registered in addObserver; branches that redraw the layout post their
     * work with runOnUIThread before touching the views.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {

        // The check request is sent only when the config has a data payload; without one the
        // loading view is hidden, and the screen stays blank because layout_main is still GONE.
        if (id == NotificationCenter.getTransactionConfigSuccessful) {
            loadingView?.visibility = View.GONE
            transactionConfigRes = args[0] as TransactionConfigRes
            transactionConfigRes?.data?.let {
                checkTransactionOrderInfo()
            }
        } else if (id == NotificationCenter.cancelTransactionOrderSuccess) {
            dismissLoading()
            // This sets the status locally, so the redraw below takes the 2/3 branch and shows the
            // refunded layout. The order is then re-queried to load the refund time.
            orderInfo?.status = 3
            AndroidUtilities.runOnUIThread {
                layout_main.visibility = View.VISIBLE
                setOrderInfoValue()
                checkTransactionOrderInfo()
            }
        } else if (id == NotificationCenter.cancelTransactionOrderFailure) {
            dismissLoading()
            // The failure message is optional; without one, loading is simply dismissed and the
            // order view stays as it was.
            if (args.isNotEmpty()) {
                AndroidUtilities.toastInCenter(args[0] as String)
            }
        } else if (id == NotificationCenter.checkTransactionOrderSuccess) {
            dismissLoading()
            if (args.isNotEmpty()) {
                val respData = args[0] as CheckTransactionRespData
                orderInfo = respData.order_info
                AndroidUtilities.runOnUIThread {
                    layout_main.visibility = View.VISIBLE
                    setOrderInfoValue()
                }
            }
        } else if (id == NotificationCenter.checkTransactionOrderFailure || id == NotificationCenter.getTransactionConfigFailure) {
            // The screen is closed before the message is toasted, so the toast appears over
            // whatever screen is underneath.
            dismissLoading()
            finishFragment()
            if (args.isEmpty()) {
                return
            }
            AndroidUtilities.toastInCenter(args[0] as String)
        } else if (id == NotificationCenter.screenOrientationPortrait || id == NotificationCenter.screenOrientationLandscape) {
            // Repeats the gravity rules from initViews so that a rotation gives the same layout a
            // fresh start would give.
            if(id == NotificationCenter.screenOrientationLandscape){
                tv_if_not_pay.gravity = Gravity.RIGHT
                tv_cancel.gravity = Gravity.LEFT
            }else{
                // This is a substring match on the locale short name, so any name containing "en"
                // takes the centered branch, which fits the vertical note row set for those
                // locales in initViews.
                if(LocaleController.getInstance().currentLocaleInfo.shortName.indexOf("en") != -1){
                    tv_if_not_pay.gravity = Gravity.CENTER
                }else{
                    tv_if_not_pay.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                }
                tv_cancel.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            }
        }
    }

    /**
     * Undoes onFragmentCreate: observers are removed and the portrait lock set there is released.
     */
    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        removeObserver()
        parentActivity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
    }

    /**
     * Observers are registered here, before createView sends the config request, so its reply
     * always finds a listener.
     */
    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        addObserver()
        arguments?.let {
            msgId = it.getString(KEY_ORDER_MSG_ID,"")
            transId = it.getString(KEY_ORDER_TRANS_ID,"")
            dialogId = it.getLong(KEY_ORDER_DIALOG_ID,0)
        }
        // Locks the host activity to portrait while this screen is open; onFragmentDestroy
        // releases the lock.
        parentActivity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        return true
    }

    private fun addObserver() {
        notificationCenter.addObserver(this, NotificationCenter.getTransactionConfigSuccessful)
        notificationCenter.addObserver(this, NotificationCenter.getTransactionConfigFailure)
        notificationCenter.addObserver(this, NotificationCenter.cancelTransactionOrderSuccess)
        notificationCenter.addObserver(this, NotificationCenter.cancelTransactionOrderFailure)
        notificationCenter.addObserver(this, NotificationCenter.checkTransactionOrderSuccess)
        notificationCenter.addObserver(this, NotificationCenter.checkTransactionOrderFailure)
        notificationCenter.addObserver(this, NotificationCenter.screenOrientationPortrait)
        notificationCenter.addObserver(this, NotificationCenter.screenOrientationLandscape)
    }

    private fun removeObserver() {
        notificationCenter.removeObserver(this, NotificationCenter.getTransactionConfigSuccessful)
        notificationCenter.removeObserver(this, NotificationCenter.getTransactionConfigFailure)
        notificationCenter.removeObserver(this, NotificationCenter.cancelTransactionOrderSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.cancelTransactionOrderFailure)
        notificationCenter.removeObserver(this, NotificationCenter.checkTransactionOrderSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.checkTransactionOrderFailure)
        notificationCenter.removeObserver(this, NotificationCenter.screenOrientationPortrait)
        notificationCenter.removeObserver(this, NotificationCenter.screenOrientationLandscape)
    }

    /**
     * The order matters: initViews must create loadingView and the text views before
     * getTransactionConfig shows loading and any reply updates them.
     */
    override fun createView(context: Context): View {
        initActionBar()
        initViews(context)
        getTransactionConfig()
        return this.fragmentView
    }

    /**
     * The overlay is added after the content view, so it sits on top and covers the content until
     * it is hidden.
     */
    private fun initLoadingView(framelayout: FrameLayout) {
        loadingView = LoadingView(framelayout.context)
        loadingView?.visibility = View.VISIBLE
        framelayout.addView(loadingView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER))
    }

    private fun getTransactionConfig() {
        loadingView?.visibility = View.VISIBLE
        walletRequestManager.getTransactionConfig()
    }

    /**
     * Called once the config has arrived, and again after a cancel succeeds so that the refund
     * time from the server replaces the old oper_time.
     */
    private fun checkTransactionOrderInfo() {
        showLoading()
        walletRequestManager.checkTransactionOrder(CheckTransactionReqData(msgId, transId))
    }

    private fun initActionBar() {
        actionBar.setTitle(LocaleController.getString("GuaranteedTransactions",R.string.GuaranteedTransactions))
        actionBar.setTitleBoldText()
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.createMenu()
        actionBar.setActionBarMenuOnItemClick(object : org.welnovel.ui.ActionBar.ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Only id -1 is handled; it comes from the back button set above and closes the
                // screen.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }

    /**
     * Nothing is sent until the user confirms; the positive button shows loading and posts the
     * cancel request, and its result comes back as cancelTransactionOrderSuccess or
     * cancelTransactionOrderFailure.
     */
    private fun cancelTransactionOrder() {
        val builder = AlertDialog.Builder(parentActivity)

        builder.setTitle(LocaleController.getString("CancelTrading",R.string.CancelTrading))
        builder.setMessage(LocaleController.getString("GuaranteedTradingCancelTips",R.string.GuaranteedTradingCancelTips))
        builder.setCustomBunttonColor(Theme.getColor(Theme.key_day007ee5_nighffffff), parentActivity.resources.getColor(R.color.color979799))
        builder.setPositiveButton(LocaleController.getString("OK",R.string.OK)) { _, _ ->
            showLoading()
            walletRequestManager.cancelTransactionOrder(CancelTransacationReqData(msgId, transId))
        }

        // The negative button only closes the dialog.
        builder.setNegativeButton(LocaleController.getString("Cancel",R.string.Cancel)) { _, _ ->
        }

        showDialog(builder.create())
    }

    @SuppressLint("TextViewHtml", "SetTextI18n")
    private fun initViews(context: Context) {
        mContext = context
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent; it is attached to frameLayout below, under the loading
        // overlay.
        var contentView = inflater.inflate(R.layout.activity_transcation_status_layout, null, false)
        layout_main = contentView.findViewById(R.id.layout_main)
        // Hidden until the first order redraw, so the user sees only the loading overlay until
        // order data exists.
        layout_main.visibility = View.GONE

        layout_pay_note = contentView.findViewById(R.id.layout_pay_note)
        val l = LocaleController.getInstance().currentLocaleInfo.shortName
        // English locales stack the payment note lines vertically, and other locales keep the note
        // text and the cancel link side by side.
        if(l.indexOf("en") != -1) {
            layout_pay_note.orientation = LinearLayout.VERTICAL
        }else{
            layout_pay_note.orientation = LinearLayout.HORIZONTAL
        }

        iv_status = contentView.findViewById(R.id.iv_status)

        tv_paid_amount = contentView.findViewById(R.id.tv_paid_amount)
        tv_receive_amount = contentView.findViewById(R.id.tv_receive_amount)
        tv_paid_amount = contentView.findViewById(R.id.tv_paid_amount)

        tv_cancel = contentView.findViewById(R.id.tv_cancel)
        // While the order is pending, tapping this text opens the confirmation dialog; the refund
        // branch of setOrderInfoValue replaces this listener with one that goes to the wallet.
        tv_cancel.setOnClickListener {
            cancelTransactionOrder()
        }

        tv_time_1 = contentView.findViewById(R.id.tv_time_1)
        tv_time_2 = contentView.findViewById(R.id.tv_time_2)

        tv_if_not_pay = contentView.findViewById(R.id.tv_if_not_pay)

        // Landscape uses plain right and left gravity, while portrait also depends on the locale;
        // the orientation handler keeps the same rules.
        if (AndroidUtilities.isLandscape()) {
            tv_if_not_pay.gravity = Gravity.RIGHT
            tv_cancel.gravity = Gravity.LEFT
        } else {
            if(l.indexOf("en") != -1){
                tv_if_not_pay.gravity = Gravity.CENTER
            }else{
                tv_if_not_pay.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            }
            tv_cancel.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        }

        frameLayout = FrameLayout(context)
        frameLayout.addView(contentView)
        initLoadingView(frameLayout)

        frameLayout.setBackgroundColor(Theme.getColor("fragmentWhiteBackground"))
        this.fragmentView = frameLayout
    }

    @SuppressLint("TextViewHtml")
    private fun setOrderInfoValue() {
        // With no order there is nothing to draw, for example when a cancel success arrives before
        // any check success has stored an order.
        if (orderInfo == null) {
            return
        }
        // Both time rows and the note texts are reset first, then each status branch shows what it
        // needs; a status outside 0 to 3 keeps these defaults and the previous icon.
        tv_time_1.visibility = View.GONE
        tv_time_2.visibility = View.GONE
        tv_if_not_pay.text = String.format(LocaleController.getString("GuaranteedTradingWillCancelIfOtherNotPay",R.string.GuaranteedTradingWillCancelIfOtherNotPay), transactionConfigRes?.trans_expire)
        tv_cancel.text = LocaleController.getString("GuaranteedTradingCancel2",R.string.GuaranteedTradingCancel2)

        // term formats oper_time, which the branches label as received time for status 1 and
        // refund time for statuses 2 and 3; a missing value falls back to 0, and the replace calls
        // turn the Chinese morning and afternoon markers into AM and PM.
        var term = LocaleController.getInstance().generalFormatterMDYAndTime.format(orderInfo?.oper_time ?: 0L).replace("上午","AM").replace("下午","PM")

        val createTime = LocaleController.getInstance().generalFormatterMDYAndTime.format(orderInfo?.create_time ?: 0L).replace("上午","AM").replace("下午","PM")
        var icon:Drawable? = null
        // Text colors are reset on every redraw before the branch fills in the texts.
        tv_paid_amount.setTextColor(Theme.getColor("key_day323232_nightffffff"))
        tv_receive_amount.setTextColor(Theme.getColor("key_day323232_nightb2b2b2"))
        // For example, status 0 shows the wait icon, the paid and awaited amounts, and only the
        // pay time; after a cancel, the locally set status 3 takes the refund branch until the new
        // query returns.
        when (orderInfo?.status) {
            1 -> {//成功
                tv_if_not_pay.visibility = View.GONE
                tv_cancel.visibility = View.GONE
                tv_paid_amount.text = "${LocaleController.getString("GuaranteedTradingPay",R.string.GuaranteedTradingPay)} ${orderInfo?.from_amount} ${orderInfo?.from_symbol}"
                tv_receive_amount.text = "${LocaleController.getString("GuaranteedTradingReceived",R.string.GuaranteedTradingReceived)} ${orderInfo?.to_amount} ${orderInfo?.to_symbol}"
                icon = mContext?.resources?.getDrawable(R.drawable.icon_trade_success)
                icon = BitmapUtils.setDrawableColor(icon, mContext?.resources?.getColor(R.color.color06B464)!!)
                tv_time_1.visibility = View.VISIBLE
                tv_time_2.visibility = View.VISIBLE
                tv_time_1.text = "${LocaleController.getString("GuaranteedTradingReceivedTime",R.string.GuaranteedTradingReceivedTime)}: ${term}"
                tv_time_2.text = "${LocaleController.getString("GuaranteedTradingPayTime",R.string.GuaranteedTradingPayTime)}: ${createTime}"
            }
            // Refunded and cancelled orders share one layout; the cancel text becomes a link that
            // closes two fragments and posts showWalletMainPage, and the received amount row is
            // hidden.
            3, 2 -> { //退款  已撤单
                tv_receive_amount.visibility = View.GONE
                icon = mContext?.resources?.getDrawable(R.drawable.icon_trade_sendback)
                icon = BitmapUtils.setDrawableColor(icon, mContext?.resources?.getColor(R.color.color007ee5)!!)
                tv_paid_amount.text = "${LocaleController.getString("GuaranteedTradingRefunded",R.string.GuaranteedTradingRefunded)}  ${orderInfo?.from_amount}  ${orderInfo?.from_symbol}"
                tv_if_not_pay.text = LocaleController.getString("GuaranteedTradingRefundedToWallet",R.string.GuaranteedTradingRefundedToWallet)
                tv_cancel.text = LocaleController.getString("GuaranteedTradingToWallet",R.string.GuaranteedTradingToWallet)
                tv_cancel.setOnClickListener {
                    parentLayout.closeLastNFragment(2)
                    notificationCenter.postNotificationName(NotificationCenter.showWalletMainPage)
                }
                tv_time_1.visibility = View.VISIBLE
                tv_time_2.visibility = View.VISIBLE
                // Here the refund time goes in the second row and the pay time in the first, the
                // reverse of the success branch.
                tv_time_2.text = "${LocaleController.getString("GuaranteedTradingRefundedTime",R.string.GuaranteedTradingRefundedTime)}: ${term}"
                tv_time_1.text = "${LocaleController.getString("GuaranteedTradingPayTime",R.string.GuaranteedTradingPayTime)}: ${createTime}"
            }
            // Pending is the only branch that leaves the note and the cancel text visible, so the
            // listener set in initViews still works.
            0 -> {
                //等待中
                icon = mContext?.resources?.getDrawable(R.drawable.icon_trade_wait)
                icon = BitmapUtils.setDrawableColor(icon, mContext?.resources?.getColor(R.color.color007ee5)!!)
                tv_paid_amount.text = "${LocaleController.getString("GuaranteedTradingPay",R.string.GuaranteedTradingPay)} ${orderInfo?.from_amount} ${orderInfo?.from_symbol}"
                tv_receive_amount.text = "${LocaleController.getString("GuaranteedWaittingReceive",R.string.GuaranteedWaittingReceive)} ${orderInfo?.to_amount} ${orderInfo?.to_symbol}"
                tv_time_1.visibility = View.GONE
                tv_time_2.visibility = View.VISIBLE
                tv_time_2.text = "${LocaleController.getString("GuaranteedTradingPayTime",R.string.GuaranteedTradingPayTime)}: ${createTime}"
            }
        }

        // If no branch set an icon, the image view keeps the image it already has.
        icon?.let {
            iv_status.setImageDrawable(icon)
        }
    }
}
