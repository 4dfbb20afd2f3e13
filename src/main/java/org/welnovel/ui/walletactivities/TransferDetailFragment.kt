/*
 * Shows the detail page for one wallet transfer and lets the user act on it. onFragmentCreate
 * parses the "jsonData" argument into PcPayData and subscribes to wallet notifications, and it
 * returns false when parsing fails or msgId is empty. onCreateView builds fixed-position views and
 * asks walletRequestManager for the transfer info. The getTransferInfo notification stores a
 * TransferInfoRes and calls bindOrderInfo, which fills the views by order status and by whether
 * the current user sent the transfer. Clickable spans and dialogs send refund, confirm or remind
 * requests, and a remindReceiveSuccess notification closes the page.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson

import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserObject
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.moment.HttpUrlUtils
import org.welnovel.ui.wallet.model.openWalletUrl
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.moment.componets.spannable.SpannableClickable
import org.welnovel.ui.moment.componets.spannable.SpanTouchMovement
import org.welnovel.ui.moment.view.TextLayoutView
import wallet.PcPayData
import wallet.TransferInfoRes

/**
 * Implements NotificationCenterDelegate so that replies to the requests sent through
 * walletRequestManager arrive in didReceivedNotification.
 */
class TransferDetailFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate {

    /**
     * Holds the dialog most recently built by showRemindDialog or showRefundDialog. Button
     * listeners read this field when tapped, so they dismiss whichever dialog was created last.
     */
    var alertDialog: AlertDialog? = null
    /**
     * Copied from the parsed transferInfo. onFragmentCreate requires it to be non-empty, and it is
     * sent with transId in every wallet request.
     */
    var msgId: String? = null
    /**
     * Read from the arguments with a fallback of 0. showRefundDialog uses it only to look up the
     * user name shown in its title.
     */
    var fromId: Int? = null
    /**
     * Set in onCreateView. The dialogs dereference it with !!, and when it is null bindOrderInfo
     * gets no status drawable.
     */
    var context: Context? = null
    var statusImage: ImageView? = null
    var titleText: TextView? = null
    var amountText: TextView? = null
    var actionText: TextView? = null
    var timeText: TextView? = null
    var timeLeftText: TextView? = null
    var confirmButton: TextView? = null
    var refundText : TextView? = null

    /**
     * Parsed from the arguments in onFragmentCreate. It supplies msgId, transId, amount and
     * coin_type, and the request methods use it with !!.
     */
    var transferInfo: PcPayData? = null
    /**
     * Stays null until the getTransferInfo notification arrives. bindOrderInfo and
     * getRemainingTipMinutes read its order_info.
     */
    var transferInfoResponse: TransferInfoRes? = null

    override fun onCreateView(context: Context?): View {
        // Locks the page to portrait while it is open. onFragmentDestroy switches back to
        // unspecified.
        parentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        this.context = context
        setupActionBar()

        // A clickable root consumes touches on its empty areas.
        val root = FrameLayout(context!!).apply {
            isClickable = true
            setBackgroundColor(Theme.getColor("discoveryItemBackground"))
        }

        fragmentView = root

        // The views must exist before the request goes out, because bindOrderInfo writes into them
        // when the reply arrives.
        initViews(root)

        // 请求后台接口，更新 transferInfoResponse
        requestTransferInfo()

        return fragmentView!!
    }

    /**
     * Reads the arguments and decides whether the page can open. It returns false when
     * transferInfo is null or msgId is empty, and in that case no observers are added.
     */
    override fun onFragmentCreate(): Boolean {
        // 获取参数
        val jsonData = arguments?.getString("jsonData") ?: ""
        // When arguments is null this falls back to 0.
        fromId = arguments?.getInt("fromId") ?: 0

        // Any parse exception is swallowed and leaves transferInfo null, which makes the check
        // below return false. Gson returns null for empty input, so a missing "jsonData" ends the
        // same way.
        try {
            transferInfo = Gson().fromJson(jsonData, PcPayData::class.java)
            msgId = transferInfo?.msgId
        } catch (e: Exception) {
        }

        if (transferInfo != null && !TextUtils.isEmpty(msgId)) {
            notificationCenter.apply {
                // 获取交易信息的订阅
                addObserver(this@TransferDetailFragment, NotificationCenter.getTransferInfo)
                addObserver(this@TransferDetailFragment, NotificationCenter.confirmReceiveSuccess)
                addObserver(this@TransferDetailFragment, NotificationCenter.confirmReceiveFailed)
                addObserver(this@TransferDetailFragment, NotificationCenter.remindReceiveFaile)
                // 关闭转账详情页面的订阅
                addObserver(this@TransferDetailFragment, NotificationCenter.remindReceiveSuccess)
            }
        } else {
            return false
        }

        return true
    }

    /**
     * Undoes onFragmentCreate and onCreateView: it restores the orientation and removes the same
     * five observers that were added.
     */
    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        parentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        notificationCenter.apply {
            // 获取交易信息的订阅
            removeObserver(this@TransferDetailFragment, NotificationCenter.getTransferInfo)
            removeObserver(this@TransferDetailFragment, NotificationCenter.confirmReceiveSuccess)
            removeObserver(this@TransferDetailFragment, NotificationCenter.confirmReceiveFailed)
            removeObserver(this@TransferDetailFragment, NotificationCenter.remindReceiveFaile)
            // 关闭转账详情页面的订阅
            removeObserver(this@TransferDetailFragment, NotificationCenter.remindReceiveSuccess)
        }
    }

    /**
     * args[0] must be a TransferInfoRes for getTransferInfo and a String message for the remind
     * and revoke results. Any other type throws ClassCastException.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        // Dispatches by notification id. getTransferInfo replaces the stored response and rebinds
        // every view, and remindReceiveSuccess closes the page. confirmReceiveFailed and
        // remindReceiveFaile show args[0] as a toast. confirmReceiveSuccess matches no branch
        // here.
        if (id == NotificationCenter.getTransferInfo) { // 转账信息
            transferInfoResponse = args[0] as TransferInfoRes
            bindOrderInfo()
        } else if (id == NotificationCenter.confirmReceiveFailed) {
            AndroidUtilities.showToast(args[0] as String, context)
        } else if (id == NotificationCenter.remindReceiveSuccess) { // 关闭转账详情
            finishFragment()
        } else if (id == NotificationCenter.remindReceiveFaile) {
            AndroidUtilities.showToast(args[0] as String, parentActivity)
        }
    }

    private fun setupActionBar() {
        actionBar.apply {
            setBackButtonImage(R.drawable.ic_ab_back)
            setTitle(LocaleController.getString("", R.string.Transfer))
            setActionBarMenuOnItemClick(object : ActionBarMenu.ActionBarMenuListener() {
                override fun onItemClick(id: Int) {
                    // Only item id -1 is handled, and it closes the fragment.
                    if(id == -1) {
                        finishFragment()
                    }
                }
            })
        }
    }

    /**
     * Every view is placed in one FrameLayout with absolute margins. Top margins are 70, 157, 183,
     * 226, 308 and 387 dp, and the two time lines use bottom margins of 76 and 50 dp. Because the
     * positions do not flow, making one view taller can overlap the next.
     */
    private fun initViews(root: FrameLayout) {
        // status image
        statusImage = ImageView(root.context)
        root.addView(statusImage, LayoutHelper.createFrame(66, 66.0f, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0.0f, 70.0f, 0.0f, 0.0f))

        // 标题
        titleText = TextView(root.context)
        titleText?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.designTextSize(30).toFloat())
            setTextColor(Theme.getColor("key_day323232_nightffffff"))
        }
        root.addView(titleText, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0.0f, 157.0f, 0.0f, 0.0f))

        // 金额文本
        amountText = TextView(root.context)
        root.addView(amountText, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0.0f, 183.0f, 0.0f, 0.0f))

        // 操作提示文本
        actionText = TextLayoutView(root.context)
        root.addView(actionText, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 20.0f, 226.0f, 20.0f, 0.0f))


        //确认接收按钮
        confirmButton = TextView(root.context)

        confirmButton?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.designTextSize(30).toFloat())
            setTextColor(Theme.getColor(Theme.key_walletButtonText))
            text = LocaleController.getString("ConfirmReceive", R.string.ConfirmReceive)
            gravity = Gravity.CENTER
        }
        val drawable = GradientDrawable()
        drawable.apply {
            cornerRadius = AndroidUtilities.dp(10.0f).toFloat()
            setColor(Theme.getColor(Theme.key_walletAccent))
        }
        confirmButton?.background = Theme.createSelectorDrawable(drawable)

        root.addView(confirmButton, LayoutHelper.createFrame(150, 49.0f, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0.0f, 308.0f, 0.0f, 0.0f))

        // Hidden until bindOrderInfo finds a pending transfer that the current user receives.
        confirmButton?.visibility = View.GONE


        // Tapping sends the confirmReceive request for this msgId and transId.
        confirmButton?.setOnClickListener {
            sendReminder()
        }

        //退款文本
        refundText = TextLayoutView(root.context)
        root.addView(refundText, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 20.0f, 387.0f, 20.0f, 0.0f))

        // Hidden under the same condition as confirmButton, and shown together with it in
        // bindOrderInfo.
        refundText?.visibility = View.GONE


        // 时间文本
        timeText = TextView(root.context)
        timeText?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.designTextSize(24).toFloat())
            setTextColor(Theme.getColor(Theme.key_walletGrayText))
        }
        // The larger bottom margin puts the creation time above timeLeftText.
        root.addView(timeText, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0.0f, 0.0f, 0.0f, 76.0f))

        // 收款/退款时间文本
        timeLeftText = TextView(root.context)
        timeLeftText?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.designTextSize(24).toFloat())
            setTextColor(Theme.getColor(Theme.key_walletGrayText))
        }
        root.addView(timeLeftText, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0.0f, 0.0f, 0.0f, 50.0f))
    }

    /**
     * Sends the request for this transfer. The reply comes back as the getTransferInfo
     * notification. transferInfo!! holds because onFragmentCreate returns true only with a parsed
     * transferInfo.
     */
    private fun requestTransferInfo() {
        walletRequestManager.getTransferInfo(msgId
                ?: "", transferInfo!!.transId)
    }

    /**
     * Without order_info it returns before touching any view. Otherwise the when block picks the
     * icon, title, action text, refund text and timeLeft from the status: 2 is received, 1 is
     * refunded, and every other value takes the waiting branch. The shared tail then sets the
     * amount, the creation time and the visibility rules.
     */
    private fun bindOrderInfo() {
        val orderInfo = transferInfoResponse?.order_info ?: return
        // 标题，状态图片
        var title: String
        var statusDrawable: Drawable? = null
        var actionTextValue: CharSequence? = null
        var refundTextValue : CharSequence? = null
        var time: String
        var timeLeft: CharSequence? = ""
        var amountValues: SpannableStringBuilder? = null
        when {
            orderInfo.status == 2 -> {
                // With a null context the drawable stays null, and the image is cleared below.
                statusDrawable = context?.let { Theme.getTintedDrawable(it, R.drawable.icon_transfer_success_night, Theme.getColor(Theme.key_walletAccent)) }
                title = LocaleController.getString("CoinReceived", R.string.CoinReceived)
                //收到转账

                if (orderInfo.uid_from == userConfig.clientUserId) {
                    // The sender sees plain gray text. The recipient, in the else branch, gets a
                    // clickable span over the whole string that opens the wallet page.
                    actionTextValue = SpannableStringBuilder(LocaleController.getString("SavedToOtherWallet", R.string.SavedToOtherWallet)).apply {
                        // 文字加色
                        setSpan(ForegroundColorSpan(Theme.getColor(Theme.key_walletGrayText)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    actionTextValue = SpannableStringBuilder(LocaleController.getString("ViewWallet", R.string.ViewWallet)).apply {
                        // 跳转钱包
                        setSpan(
                            object : SpannableClickable(Theme.getColor(Theme.key_walletAccent)) {
                                override fun onClick(widget: View) {
                                    openWalletUrl(HttpUrlUtils.WALLET_URL, this@TransferDetailFragment)
                                }
                            },
                            0,
                            length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                    }
                }

                // The hh pattern is 12-hour and has no marker, so getAmPm appends AM or PM.
                // getAmPm works from the 24-hour hour of the same oper_time, so an hour of 14
                // shows 02 with PM.
                timeLeft = LocaleController.getString("ReceiveTransferTime", R.string.ReceiveTransferTime).format(AndroidUtilities.formatDate(orderInfo.oper_time, "dd/MM/yyyy hh:mm:ss ")) +
                        getAmPm(orderInfo.oper_time)
            }
            orderInfo.status == 1 -> {
                statusDrawable = context?.let { Theme.getTintedDrawable(it, R.drawable.icon_transfer_return_night, Theme.getColor(Theme.key_walletWaitIcon)) }
                title = LocaleController.getString("Refunded", R.string.Refunded)
                // For the sender, the gray span covers the first ret.length characters and the
                // wallet link covers the rest. For example, with a 10-character ret and a
                // 4-character tmp1, gray covers 0 to 10 and the link covers 10 to 14.
                if (orderInfo.uid_from == userConfig.clientUserId) {
                    var ret = LocaleController.getString("RefundedToWallet", R.string.RefundedToWallet)
                    val tmp1 = LocaleController.getString("ViewWallet", R.string.ViewWallet)
                    actionTextValue = SpannableStringBuilder(ret + tmp1).apply {
                        // 加色
                        setSpan(ForegroundColorSpan(Theme.getColor(Theme.key_walletGrayText)), 0, ret.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(object : SpannableClickable(Theme.getColor(Theme.key_walletAccent)) {
                                override fun onClick(widget: View) {
                                    openWalletUrl(HttpUrlUtils.WALLET_URL, this@TransferDetailFragment)
                                }
                            }, ret.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    // A null value leaves actionText as it was. For this case, the recipient of a
                    // refund, actionText is also hidden near the end of this method.
                    actionTextValue = null
                }

                timeLeft = LocaleController.getString("RefundedTime", R.string.RefundedTime).format(AndroidUtilities.formatDate(orderInfo.oper_time, "dd/MM/yyyy hh:mm:ss ")) +
                        getAmPm(orderInfo.oper_time)
            }
            else -> {
                statusDrawable = context?.let { Theme.getTintedDrawable(it, R.drawable.icon_transfer_wait_night, Theme.getColor(Theme.key_walletWaitIcon)) }

                // The recipient of a pending transfer gets a title filled with an empty name. The
                // tail of the refund line opens showRefundDialog.
                if (orderInfo.uid_from != userConfig.clientUserId) {
                    title = LocaleController.getString("WaitForReceiveCoin", R.string.WaitForReceiveCoin)
                        .format("")

                    var first = LocaleController.getString("RefundForotherOneDay", R.string.RefundForotherOneDay)
                    var second = LocaleController.getString("RefundImmediately", R.string.RefundImmediately)
                    refundTextValue = SpannableStringBuilder(first + second).apply {

                        //加色
                        setSpan(ForegroundColorSpan(Theme.getColor(Theme.key_walletGrayText)), 0, first.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(object : SpannableClickable(Theme.getColor(Theme.key_walletAccent)) {
                            override fun onClick(widget: View) {
                                showRefundDialog()
                            }
                        }, first.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                } else {
                    // The sender of a pending transfer sees the recipient's name in the title. A
                    // name longer than 15 characters keeps 15 and gains "...", so 20 characters
                    // become 18. The tail of the action line opens the remind dialog with no time
                    // limit.
                    var user = messagesController.getUser(orderInfo.uid_to)
                    var userName = UserObject.getUserName(user)
                    if (userName.length>15){
                        userName = userName.substring(0, 15) + "..."
                    }

                    title = LocaleController.getString("WaitForReceiveCoin", R.string.WaitForReceiveCoin)
                        .format(userName)

                    var first = LocaleController.getString("", R.string.RefundForyouOneDay)
                    var second = LocaleController.getString("RemindReceive", R.string.RemindReceive)
                    actionTextValue = SpannableStringBuilder(first + second).apply {
                        //加色
                        setSpan(ForegroundColorSpan(Theme.getColor(Theme.key_walletGrayText)), 0, first.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(object : SpannableClickable(Theme.getColor(Theme.key_walletAccent)) {
                            override fun onClick(widget: View) {
                                showRemindDialog(false)

                            }
                        }, first.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
        try {
            // Concatenates amount, a space and coin_type. For "12.5" and "USDT" the result is
            // "12.5 USDT": the 48-size span covers 0 to 4, and the 24-size span covers 4 to 9,
            // which includes the space.
            amountValues = SpannableStringBuilder(transferInfo?.amount + " " + transferInfo?.coin_type)
            amountValues.apply {
                setSpan(AbsoluteSizeSpan(AndroidUtilities.spToPx(AndroidUtilities.designTextSize(48))), 0, transferInfo!!.amount.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(AndroidUtilities.spToPx(AndroidUtilities.designTextSize(24))), transferInfo!!.amount.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(Theme.getColor("key_day323232_nightffffff")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } catch (e: Exception) {
        }

        // Shows the creation time in the same 12-hour format with an AM or PM suffix.
        time = LocaleController.getString("TransferTime1", R.string.TransferTime1).format(AndroidUtilities.formatDate(orderInfo.create_time, "dd/MM/yyyy hh:mm:ss "))

        time += getAmPm(orderInfo.create_time)

        statusImage?.setImageDrawable(statusDrawable)
        titleText?.text = title
        amountText?.text = amountValues
        // A null value leaves the previous text and movement method in place. The movement method
        // is what lets a SpannableClickable receive taps.
        if (actionTextValue != null) {
            actionText?.text = actionTextValue
            actionText?.movementMethod = SpanTouchMovement(Theme.getColor("key_global_divider"))

        }
        if (refundTextValue != null) {
            refundText?.text = refundTextValue
            refundText?.movementMethod = SpanTouchMovement(Theme.getColor("key_global_divider"))

        }
        timeText?.text = time

        // The waiting branch never assigns timeLeft, so for pending transfers timeLeftText keeps
        // its earlier text.
        if (!timeLeft.isNullOrEmpty()) {
            timeLeftText?.text = timeLeft
        }

        // The confirm button and the refund line are shown only to the recipient while status is
        // exactly 0. Other unknown statuses still take the waiting texts but keep both hidden.
        if (orderInfo.uid_from != userConfig.clientUserId
                && orderInfo.status == 0) {
            confirmButton?.visibility = View.VISIBLE
            refundText?.visibility = View.VISIBLE
        } else {
            confirmButton?.visibility = View.GONE
            refundText?.visibility = View.GONE

        }
        // Hides the action line for the recipient of a refunded transfer. Nothing in this class
        // makes it visible again.
        if (orderInfo.uid_from != userConfig.clientUserId
                && orderInfo.status == 1) {
            actionText?.visibility = View.GONE
        }

    }

    /**
     * Builds a 270 dp wide custom dialog. With isSend false, remainMinutes is 0, which gives a
     * generic message plus cancel and SendRemind buttons. With isSend true and minutes remaining,
     * it gives a time-limit message and one full-width OK button. If getRemainingTipMinutes
     * returns 0 even with isSend true, the two-button form is shown.
     */
    private fun showRemindDialog(isSend: Boolean) {
        var remainMinutes: Int = if (isSend) getRemainingTipMinutes() else 0
        var emptyRemindTitle: String = LocaleController.getString("RemindReceive", R.string.RemindReceive)
        var emptyRemindMessage: String = LocaleController.getString("RemindReceiveDes", R.string.RemindReceiveDes)
        var emptyRemindButton: String = LocaleController.getString("", if (remainMinutes == 0) R.string.cancel else R.string.OK1)
        var emptyConfirmButton: String = LocaleController.getString("SendRemind", R.string.SendRemind)

        var result: AlertDialog.AlertDialogBuilder?
        context!!.let {
            result = AlertDialog.AlertDialogBuilder(it)
            var alertView = FrameLayout(it).apply {
                val drawable = GradientDrawable()
                drawable.apply {
                    setColor(Theme.getColor("key_dayffffff_night1C1C1E"))
                    // GradientDrawable takes radius pairs in the order top-left, top-right,
                    // bottom-right, bottom-left, so the title gets rounded top corners only.
                    cornerRadii = floatArrayOf(AndroidUtilities.dp(10.0f).toFloat(),
                            AndroidUtilities.dp(10.0f).toFloat(),
                            AndroidUtilities.dp(10.0f).toFloat(),
                            AndroidUtilities.dp(10.0f).toFloat(),
                            0f, 0f, 0f, 0f)
                }


                var title = TextView(context)
                var message = TextView(context)


                var titleView = title.apply {
                    // 提醒收款
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.designTextSize(32).toFloat())
                    setTypeface(Typeface.DEFAULT_BOLD)
                    setTextColor(Theme.getColor("key_day323232_nightffffff"))
                    text = emptyRemindTitle
                    gravity = Gravity.CENTER
                    background = drawable

                }
                addView(titleView, LayoutHelper.createFrame(270, 50, Gravity.TOP))

                var messageView = message.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.designTextSize(28).toFloat())
                    setTextColor(Theme.getColor("key_day323232_nightffffff"))
                    if (remainMinutes == 0) {
                        text = emptyRemindMessage
                    } else {
                        // The localized template receives the remaining minutes computed above.
                        text = LocaleController.getString("", R.string.TransferRemindTimeLimit).format(remainMinutes)
                    }
                    gravity = Gravity.CENTER_HORIZONTAL
                    setPadding(
                        AndroidUtilities.dp(10f),
                        AndroidUtilities.dp(5f),
                        AndroidUtilities.dp(10f),
                        0
                    )
                    setBackgroundColor(Theme.getColor("key_dayffffff_night1C1C1E"))
                }
                addView(messageView, LayoutHelper.createFrame(270, 84.0f, Gravity.TOP, 0.0f, 50.0f, 0.0f, 0.0f))

                var remindButton = TextView(context)
                var confirmButton = TextView(context)

                var remindButtonView = remindButton.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.designTextSize(28).toFloat())
                    setTextColor(Theme.getColor(Theme.key_walletAccent))
                    text = emptyRemindButton
                    gravity = Gravity.CENTER
                    val drawable = GradientDrawable()
                    drawable.apply {
                        setColor(Theme.getColor("key_dayffffff_night1C1C1E"))
                        if (remainMinutes == 0) {
                            // Paired with the SendRemind button, this one rounds only its
                            // bottom-left corner. Alone at full width, it rounds both bottom
                            // corners.
                            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, AndroidUtilities.dp(10.0f).toFloat(),
                                    AndroidUtilities.dp(10.0f).toFloat())
                        } else {
                            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, AndroidUtilities.dp(10.0f).toFloat(),
                                    AndroidUtilities.dp(10.0f).toFloat(),
                                    AndroidUtilities.dp(10.0f).toFloat(),
                                    AndroidUtilities.dp(10.0f).toFloat())
                        }
                    }

                    background = Theme.createSelectorDrawable(drawable)
                }
                // 135 dp is half of the 270 dp dialog width, leaving the right half for the
                // SendRemind button.
                addView(remindButtonView, LayoutHelper.createFrame(if (remainMinutes == 0) 135 else 270, 44, Gravity.BOTTOM or Gravity.LEFT))
                remindButtonView.setOnClickListener {
                    alertDialog?.dismiss()
                }

                if (remainMinutes == 0) {
                    confirmButton.apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.designTextSize(28).toFloat())
                        setTextColor(Theme.getColor(Theme.key_walletAccent))
                        text = emptyConfirmButton
                        gravity = Gravity.CENTER

                        val drawable = GradientDrawable()
                        drawable.apply {
                            setColor(Theme.getColor("key_dayffffff_night1C1C1E"))
                            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, AndroidUtilities.dp(10.0f).toFloat(),
                                    AndroidUtilities.dp(10.0f).toFloat(),
                                    0f, 0f)
                        }
                        background = Theme.createSelectorDrawable(drawable)
                        setOnClickListener {
                            alertDialog?.dismiss()
                            // Checks the minutes again at tap time, since remainMinutes is always
                            // 0 in this branch. When time remains, the dialog reopens with the
                            // limit. At zero it calls cancelTransfer, which sends
                            // remindOtherToReceive.
                            if (getRemainingTipMinutes() > 0) {
                                showRemindDialog(true)
                            } else {
                                cancelTransfer()
                            }
                        }
                    }

                    addView(confirmButton, LayoutHelper.createFrame(135, 44, Gravity.BOTTOM or Gravity.RIGHT))
                }
                // The height of 178 dp is the title (50) plus the message (84) plus the button row
                // (44).
                layoutParams = LayoutHelper.createLinear(270, 178, Gravity.CENTER_HORIZONTAL)
            }
            result?.setCustomViewWithoutAlign(alertView)
            result?.setCanceledOnTouchOutside(false)
            // Stored in the field that the listeners above read, so their dismiss calls reach this
            // instance.
            alertDialog = result?.create()
            alertDialog?.setTransparentBackground(true)
        }
        alertDialog?.show()
    }

    /**
     * Builds a two-button dialog titled with the name of the user for fromId. The left button only
     * dismisses. The right button dismisses and calls confirmRefund, which sends transferRefund.
     */
    private fun showRefundDialog() {
        var result: AlertDialog.AlertDialogBuilder?

        // "取消"
        var emptyRemindButton: String = LocaleController.getString("", R.string.cancel)

        // "退款"
        var emptyConfirmButton: String = LocaleController.getString("Refund", R.string.Refund)
        context!!.let {
            result = AlertDialog.AlertDialogBuilder(it)
            var alertView = FrameLayout(it).apply {
                val drawable = GradientDrawable()
                drawable.apply {
                    setColor(Theme.getColor("key_dayffffff_night1C1C1E"))
                    cornerRadii = floatArrayOf(AndroidUtilities.dp(10.0f).toFloat(),
                            AndroidUtilities.dp(10.0f).toFloat(),
                            AndroidUtilities.dp(10.0f).toFloat(),
                            AndroidUtilities.dp(10.0f).toFloat(),
                            0f, 0f, 0f, 0f)
                }
                var title = TextView(context)
                var titleView = title.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.designTextSize(28).toFloat())
                    setTextColor(Theme.getColor("key_day323232_nightffffff"))

                    var userName =  UserObject.getUserName(messagesController.getUser(fromId))
                    // A name longer than 6 characters is cut to 6 and gains "...", so a
                    // 9-character name shows as 9 characters in total.
                    if (userName.length>6){
                        userName = userName.substring(0, 6) + "..."
                    }

                    text = LocaleController.getString("refundOthersTransfer", R.string.refundOthersTransfer)
                        .format(userName)

                    gravity = Gravity.CENTER
                    background = drawable

                }
                addView(titleView, LayoutHelper.createFrame(270, 60, Gravity.TOP))

                var remindButton = TextView(context)
                var confirmButton = TextView(context)

                var remindButtonView = remindButton.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.designTextSize(28).toFloat())
                    setTextColor(Theme.getColor(Theme.key_walletAccent))
                    text = emptyRemindButton
                    gravity = Gravity.CENTER
                    val drawable = GradientDrawable()
                    drawable.apply {
                        setColor(Theme.getColor("key_dayffffff_night1C1C1E"))
                        cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, AndroidUtilities.dp(10.0f).toFloat(),
                                    AndroidUtilities.dp(10.0f).toFloat())

                    }

                    background = Theme.createSelectorDrawable(drawable)
                }
                addView(remindButtonView, LayoutHelper.createFrame(135, 44, Gravity.BOTTOM or Gravity.LEFT))
                remindButtonView.setOnClickListener {
                    alertDialog?.dismiss()
                }

                confirmButton.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.designTextSize(28).toFloat())
                    setTextColor(Theme.getColor(Theme.key_walletAccent))
                    text = emptyConfirmButton
                    gravity = Gravity.CENTER
                    val drawable = GradientDrawable()
                    drawable.apply {
                        setColor(Theme.getColor("key_dayffffff_night1C1C1E"))
                        cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, AndroidUtilities.dp(10.0f).toFloat(),
                                AndroidUtilities.dp(10.0f).toFloat(),
                                0f, 0f)
                    }

                    background = Theme.createSelectorDrawable(drawable)
                    setOnClickListener {
                        alertDialog?.dismiss()
                        confirmRefund()
                    }
                }

                addView(confirmButton, LayoutHelper.createFrame(135, 44, Gravity.BOTTOM or Gravity.RIGHT))
                // The height of 104 dp is the 60 dp title plus the 44 dp button row.
                layoutParams = LayoutHelper.createLinear(270, 104, Gravity.CENTER_HORIZONTAL)
            }
            result?.setCustomViewWithoutAlign(alertView)
            result?.setCanceledOnTouchOutside(false)
            alertDialog = result?.create()
            alertDialog?.setTransparentBackground(true)
        }
        alertDialog?.show()
    }

    private fun confirmRefund() {
        // Sends the refund request with this msgId and transId. Relies on transferInfo being
        // non-null, as onFragmentCreate ensures.
        walletRequestManager.transferRefund(msgId, transferInfo!!.transId)
    }

    private fun sendReminder() {
        // Reached from confirmButton. It sends the confirmReceive request for this transfer.
        walletRequestManager.confirmReceive(msgId, transferInfo!!.transId)
    }

    private fun cancelTransfer() {
        // Reached from the SendRemind button once no tip minutes remain. It sends the
        // remindOtherToReceive request.
        walletRequestManager.remindOtherToReceive(msgId, transferInfo!!.transId)
    }

    /**
     * Formats the hour with the 24-hour HH pattern and compares it with 12. "09" gives AM, and
     * "12" through "23" give PM. When the hour cannot be parsed, it returns an empty string and no
     * suffix is added.
     */
    private fun getAmPm(createTime: Long): String {
        var amPm = ""
        val hour = AndroidUtilities.formatDate(createTime, "HH")
        try {
            if (hour.toInt() < 12) {
                amPm = "AM"
            } else {
                amPm = "PM"
            }
        } catch (e: Exception) {
        }
        return amPm
    }

    /**
     * Computes the minutes left in the window that starts at oper_time, rounding up. tip_time is
     * in seconds and the times are in milliseconds. For example, with tip_time 600 and 90,000 ms
     * elapsed, 510,000 ms remain, which is 510 s, then 8.5 min, which rounds up to 9. It returns 0
     * once the window has passed.
     */
    private fun getRemainingTipMinutes(): Int {
        // The method returns 1 when no order info is loaded or the arithmetic throws, so in those
        // cases the caller treats time as remaining.
        var remainingTipMinutes: Int = 1
        transferInfoResponse?.order_info?.let {
            try {
                var tip = it.tip_time.toLong() * 1000 - (connectionsManager.currentTimeMillis - it.oper_time)
                // let is inline, so this return exits getRemainingTipMinutes itself.
                if (tip <= 0) return 0
                // 整秒数换算为分钟，向上取整
                return Math.ceil(tip / 1000 / 60.0).toInt()
            } catch (e: Exception) {
                return remainingTipMinutes
            }
        }

        return remainingTipMinutes
    }
}
