/*
 * Shows the details of one coin transfer referenced by a chat message and lets the current user
 * act on it. onFragmentCreate parses a JSON argument into PcPayData and subscribes to wallet
 * notifications. createView builds a fixed layout and asks walletRequestManager for the transfer's
 * state. The getTransferInfo notification stores the response and update() fills the views,
 * choosing text and actions from the order status and from whether the current user is the sender.
 * Clickable spans and the two custom dialogs send confirm, remind or refund requests, whose
 * outcomes come back through didReceivedNotification; both dialogs share the single dialog field.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Typeface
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
import kotlin.math.ceil
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.AndroidUtilities.dp
import org.welnovel.messenger.AndroidUtilities.getDpSize
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserObject
import org.welnovel.ui.moment.HttpUrlUtils
import org.welnovel.ui.wallet.model.openWalletUrl
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.ActionBar.Theme.createDrawable
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.LayoutHelper.createFrame
import org.welnovel.ui.moment.componets.spannable.SpanTouchMovement
import org.welnovel.ui.moment.componets.spannable.SpannableClickable
import org.welnovel.ui.moment.view.CenterTextView
import org.welnovel.ui.wallet.model.PcPayData
import org.welnovel.ui.wallet.model.TransferInfoRes

/**
 * The fragment owns its views, the parsed payload and the latest server response, so every handler
 * reads them through these fields rather than through parameters.
 */
class TransferDetailActivity : BaseFragment(), NotificationCenter.NotificationCenterDelegate {


    /**
     * The parsed payload; onFragmentCreate rejects the screen when it is null, which is why later
     * request methods can use info!!.
     */
    var info: PcPayData? = null
    var icon: ImageView? = null
    var status: TextView? = null
    var amount: TextView? = null
    var des: TextView? = null
    var confirmReceive: TextView? = null
    var receivedTime: TextView? = null
    var transferTime: TextView? = null
    var receiveDes: TextView? = null
    var mContext: Context? = null
    /**
     * Message id taken from the payload; together with info.transId it identifies the transfer in
     * every wallet request.
     */
    var msgId: String? = null
    /**
     * Latest server answer; null until the first getTransferInfo notification, and both update()
     * and getRemindDiff read order_info from it.
     */
    var transferInfo: TransferInfoRes? = null
    /**
     * Falls back to 0 when there are no arguments or no fromId key; only the refund dialog uses
     * it, to look up the name it shows.
     */
    var fromId: Int? = null
    /**
     * Holds whichever dialog was shown last, so button listeners built before create() can dismiss
     * it when clicked.
     */
    var dialog: AlertDialog? = null

    override fun onFragmentCreate(): Boolean {
        // A missing argument becomes an empty string; Gson returns null for empty input, so the
        // check below rejects it.
        var jsonData = arguments?.getString("jsonData") ?: ""
        fromId = arguments?.getInt("fromId") ?: 0
        try {
            // Malformed JSON throws and is swallowed, leaving info null so the screen is refused.
            info = Gson().fromJson(jsonData, PcPayData::class.java)
            msgId = info?.msgId
        } catch (e: Exception) {

        }
        // Returns false without subscribing when the payload or its message id is missing;
        // otherwise it registers the five observers that onFragmentDestroy removes.
        return if (info == null || TextUtils.isEmpty(msgId)) {
            false
        } else {
            notificationCenter.addObserver(this, NotificationCenter.getTransferInfo)
            notificationCenter.addObserver(this, NotificationCenter.confirmReceiveSuccess)
            notificationCenter.addObserver(this, NotificationCenter.confirmReceiveFailed)
            notificationCenter.addObserver(this, NotificationCenter.remindReceiveFaile)
            notificationCenter.addObserver(this, NotificationCenter.remindReceiveSuccess)
            true
        }
    }

    override fun onFragmentDestroy() {

        super.onFragmentDestroy()
        // Undoes the portrait lock set in createView so the host activity can rotate again.
        parentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        notificationCenter.removeObserver(this, NotificationCenter.getTransferInfo)
        notificationCenter.removeObserver(this, NotificationCenter.confirmReceiveSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.confirmReceiveFailed)
        notificationCenter.removeObserver(this, NotificationCenter.remindReceiveFaile)
        notificationCenter.removeObserver(this, NotificationCenter.remindReceiveSuccess)
    }

    override fun createView(context: Context?): View {
        // The layout uses fixed dp offsets from the top and bottom, so the screen is held in
        // portrait while it is shown.
        parentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mContext = context
        initActionBar()
        fragmentView = FrameLayout(context!!).apply {
            isClickable = true
            setBackgroundColor(Theme.getColor("discoveryItemBackground"))
            initContent(this)
        }
        // The request goes out only after initContent has created every view, because the reply
        // drives update(), which writes into them.
        loadTransferInfo()
        return fragmentView
    }

    private fun loadTransferInfo() {
        // Safe to dereference info here only because onFragmentCreate returned true.
        walletRequestManager.getTransferInfo(msgId ?: "", info!!.transId)
    }

    private fun initContent(fl: FrameLayout) {
        // Views are stacked by fixed top margins of 70, 157, 183, 226, 308 and 387 dp in one
        // FrameLayout, so moving or resizing one means checking the margins of those below it.
        icon = ImageView(fl.context).apply {
            fl.addView(this, createFrame(66, 66f, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0f, 70f, 0f, 0f))
        }

        status = TextView(fl.context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDpSize(30).toFloat())
            setTextColor(Theme.getColor("key_day323232_nightffffff"))
            fl.addView(this, createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0f, 157f, 0f, 0f))
        }

        amount = TextView(fl.context).apply {
            fl.addView(this, createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0f, 183f, 0f, 0f))
        }

        des = CenterTextView(fl.context).apply {
            fl.addView(this, createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.TOP or Gravity.CENTER_HORIZONTAL, 20f, 226f, 20f, 0f))
        }

        confirmReceive = TextView(fl.context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDpSize(30).toFloat())
            setTextColor(Theme.getColor(Theme.key_dayffffff_night000000))
            setText(LocaleController.getString("ConfirmReceive", R.string.ConfirmReceive))
            setGravity(Gravity.CENTER)
            background = Theme.getSelectorDrawable(GradientDrawable().apply {
                cornerRadius = dp(10f).toFloat()
                setColor(Theme.getColor(Theme.key_day007ee5_nighffffff))
            })
            fl.addView(this, createFrame(150, 49f, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0f, 308f, 0f, 0f))
            // Hidden until update() sees a pending transfer viewed by someone other than the
            // sender.
            visibility = View.GONE
            setOnClickListener {
                confirmReceive()
            }
        }

        receiveDes = CenterTextView(fl.context).apply {
            fl.addView(this, createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.TOP or Gravity.CENTER_HORIZONTAL, 20f, 387f, 20f, 0f))
            visibility = View.GONE
        }

        transferTime = TextView(fl.context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDpSize(24).toFloat())
            setTextColor(Theme.getColor(Theme.key_day979799_night787878))
            // Anchored 76 dp above the bottom, so it sits above receivedTime, which is 50 dp above
            // the bottom.
            fl.addView(this, createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0f, 0f, 0f, 76f))
        }

        receivedTime = TextView(fl.context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDpSize(24).toFloat())
            setTextColor(Theme.getColor(Theme.key_day979799_night787878))
            fl.addView(this, createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0f, 0f, 0f, 50f))
        }
    }

    private fun remindOtherToReceive() {
        // Sends the reminder; remindReceiveSuccess closes the screen and remindReceiveFaile shows
        // the returned message.
        walletRequestManager.remindOtherToReceive(msgId, info!!.transId)
    }


    private fun initActionBar() {
        actionBar.run {
            setBackButtonImage(R.drawable.ic_ab_back)
            setTitle(LocaleController.getString("", R.string.Transfer))
            setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
                override fun onItemClick(id: Int) {
                    // Menu item id -1 closes the screen; other ids are ignored.
                    when (id) {
                        -1 -> finishFragment()
                    }
                }
            })
        }
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        when (id) {
            NotificationCenter.getTransferInfo -> {
                // The first argument is cast straight to TransferInfoRes; a payload of another
                // type would throw here.
                transferInfo = args[0] as TransferInfoRes
                update()
            }
            // Failure notifications carry the message to display as their first argument.
            NotificationCenter.confirmReceiveFailed -> AndroidUtilities.showToast(args[0] as String, mContext)
            // A successful reminder ends the flow, so the screen is closed.
            NotificationCenter.remindReceiveSuccess -> finishFragment()
            NotificationCenter.remindReceiveFaile -> AndroidUtilities.showToast(args[0] as String, parentActivity)
        }
    }

    private fun update() {
        var desSpan: SpannableStringBuilder? = null
        var lastDesSpan: SpannableStringBuilder? = null
        var optTime = ""
        var chAmount: SpannableStringBuilder? = null
        // Nothing is updated when the response or its order_info is null. Texts are built in
        // locals first and written to the views together at the end of the block.
        transferInfo?.order_info?.run {
            var optDesTxt = ""
            var statusTxt = ""
            // status: 2 received, 1 refunded, otherwise still waiting to be received
            val res = when (status) {
                // The when value is the status icon, or null if mContext is not set, and is
                // applied to icon below.
                2 -> {
                    statusTxt = LocaleController.getString("CoinReceived", R.string.CoinReceived)
                    optDesTxt = String.format(LocaleController.getString("ReceiveTransferTime", R.string.ReceiveTransferTime), AndroidUtilities.getTime(oper_time, "dd/MM/yyyy hh:mm:ss ")) + getAmOrPm(oper_time)
                    // Only the recipient (current user is not uid_from) gets a tappable link that
                    // opens the wallet page; the sender sees the same area as grey, non-clickable
                    // text.
                    if (userConfig.clientUserId != uid_from) {
                        desSpan = SpannableStringBuilder(LocaleController.getString("ViewWallet", R.string.ViewWallet)).apply {
                            setSpan(object : SpannableClickable(Theme.getColor(Theme.key_day007ee5_nighffffff)) {
                                override fun onClick(view: View) {
                                    openWalletUrl(HttpUrlUtils.WALLET_URL, this@TransferDetailActivity)
                                }
                            }, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    } else {
                        desSpan = SpannableStringBuilder(LocaleController.getString("SavedToOtherWallet", R.string.SavedToOtherWallet)).apply {
                            setSpan(ForegroundColorSpan(Theme.getColor(Theme.key_day979799_night787878)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    // Last expression of the branch, so this tinted drawable becomes res.
                    mContext?.run { createDrawable(this, R.drawable.icon_transfer_success_night, Theme.getColor(Theme.key_day007ee5_nighffffff)) }
                }
                // Refunded: the recipient gets no description at all (des is hidden below); the
                // sender gets grey refund text followed by a tappable wallet link.
                1 -> {
                    statusTxt = LocaleController.getString("Refunded", R.string.Refunded)
                    optDesTxt = String.format(LocaleController.getString("RefundedTime", R.string.RefundedTime), AndroidUtilities.getTime(oper_time, "dd/MM/yyyy hh:mm:ss ")) + getAmOrPm(oper_time)
                    // When desSpan is null, des is left as it was and the status check further
                    // down hides it.
                    desSpan = if (userConfig.clientUserId != uid_from) {
                        null
                    } else {
                        val saveTo = LocaleController.getString("RefundedToWallet", R.string.RefundedToWallet)
                        val viewWallet = LocaleController.getString("ViewWallet", R.string.ViewWallet)
                        SpannableStringBuilder(saveTo + viewWallet).apply {
                            // The grey span ends at saveTo.length and the clickable span starts
                            // there, so only the appended wallet text reacts to taps.
                            setSpan(ForegroundColorSpan(Theme.getColor(Theme.key_day979799_night787878)), 0, saveTo.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(object : SpannableClickable(Theme.getColor(Theme.key_day007ee5_nighffffff)) {
                                override fun onClick(widget: View) {
                                    openWalletUrl(HttpUrlUtils.WALLET_URL, this@TransferDetailActivity)
                                }
                            }, saveTo.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    mContext?.run { createDrawable(this, R.drawable.icon_transfer_return_night, Theme.getColor(Theme.key_dayff9700_nightffffff)) }
                }
                else -> {
                    // Pending and viewed by the sender: the status names the recipient, and the
                    // description offers a reminder link.
                    if (userConfig.clientUserId == uid_from) {
                        var usrName: String = UserObject.getUserName(messagesController.getUser(uid_to))
                        // Caps the name at 15 characters plus an ellipsis; a 20-character name
                        // becomes its first 15 characters followed by "...", 18 characters in all.
                        if (usrName.length > 15) {
                            usrName = usrName.substring(0, 15)
                            usrName += "..."
                        }
                        statusTxt = String.format(LocaleController.getString("WaitForReceiveCoin", R.string.WaitForReceiveCoin), usrName)
                        // The same localized prefix is looked up three times; its length is the
                        // boundary between the grey part and the clickable remind part.
                        desSpan = SpannableStringBuilder(LocaleController.getString("", R.string.RefundForyouOneDay) + LocaleController.getString("RemindReceive", R.string.RemindReceive)).apply {
                            setSpan(ForegroundColorSpan(Theme.getColor(Theme.key_day979799_night787878)), 0, LocaleController.getString("", R.string.RefundForyouOneDay).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(object : SpannableClickable(Theme.getColor(Theme.key_day007ee5_nighffffff)) {
                                override fun onClick(widget: View) {
                                    // false means the dialog opens in its "send now" form without
                                    // checking the cooldown first.
                                    showRemindDialog(false)
                                }
                            }, LocaleController.getString("", R.string.RefundForyouOneDay).length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    } else {
                        // The recipient's status text is formatted with an empty name.
                        statusTxt = String.format(LocaleController.getString("WaitForReceiveCoin", R.string.WaitForReceiveCoin), "")

                        // The recipient's refund offer goes into lastDesSpan, which is shown in
                        // receiveDes under the confirm button instead of in des.
                        lastDesSpan = SpannableStringBuilder(LocaleController.getString("RefundForotherOneDay", R.string.RefundForotherOneDay) + LocaleController.getString("RefundImmediately", R.string.RefundImmediately)).apply {
                            setSpan(ForegroundColorSpan(Theme.getColor(Theme.key_day979799_night787878)), 0, LocaleController.getString("RefundForotherOneDay", R.string.RefundForotherOneDay).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(object : SpannableClickable(Theme.getColor(Theme.key_day007ee5_nighffffff)) {
                                override fun onClick(widget: View) {
                                    showConfirmRefundDialog()
                                }
                            }, LocaleController.getString("RefundForotherOneDay", R.string.RefundForotherOneDay).length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    mContext?.run { createDrawable(this, R.drawable.icon_transfer_wait_night, Theme.getColor(Theme.key_dayff9700_nightffffff)) }
                }
            }
            try {
                // Text is "<amount> <coin_type>"; with amount "10" and coin "X" it is "10 X",
                // where characters 0–2 get the 48 size and 2–4 (space and coin) get the 24 size.
                chAmount = SpannableStringBuilder("${info?.amount} ${info?.coin_type}")
                chAmount?.apply {
                    // If info or its amount is null this throws; chAmount has already been
                    // assigned, so the amount still shows, only without the size and colour spans.
                    setSpan(AbsoluteSizeSpan(AndroidUtilities.dip2px(getDpSize(48).toFloat())), 0, info!!.amount.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(AbsoluteSizeSpan(AndroidUtilities.dip2px(getDpSize(24).toFloat())), info!!.amount.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(Theme.getColor("key_day323232_nightffffff")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
            }
            // getTime uses the 12-hour "hh" pattern ending in a space, and getAmOrPm appends the
            // suffix after that space.
            optTime = String.format(LocaleController.getString("TransferTime1", R.string.TransferTime1), AndroidUtilities.getTime(create_time, "dd/MM/yyyy hh:mm:ss ")) + getAmOrPm(create_time)
            icon?.setImageDrawable(res)
            this@TransferDetailActivity.status?.setText(statusTxt)
            this@TransferDetailActivity.amount?.setText(chAmount)
            // A null span leaves the view's current text and movement method as they were; the
            // movement method is what makes the SpannableClickable spans respond to taps.
            desSpan?.let {
                des?.setText(it)
                des?.setMovementMethod(SpanTouchMovement(Theme.getColor("key_global_divider")))
            }
            lastDesSpan?.let {
                receiveDes?.setText(it)
                receiveDes?.setMovementMethod(SpanTouchMovement(Theme.getColor("key_global_divider")))
            }
            transferTime?.setText(optTime)
            // optDesTxt is filled only for statuses 2 and 1, so a pending transfer leaves
            // receivedTime unchanged.
            if (optDesTxt.isNotEmpty()) {
                receivedTime?.setText(optDesTxt)
            }
            // The confirm button and refund offer appear only for status exactly 0 and a
            // non-sender; any other status, including values the when sends to its else branch,
            // hides them.
            if (userConfig.clientUserId != uid_from && status == 0) {
                confirmReceive?.visibility = View.VISIBLE
                receiveDes?.visibility = View.VISIBLE
            } else {
                confirmReceive?.visibility = View.GONE
                receiveDes?.visibility = View.GONE
            }

            // Matches the refunded branch, which gives the recipient a null desSpan, so stale or
            // empty description text is not left on screen.
            if (userConfig.clientUserId != uid_from && status == 1) {
                des?.visibility = View.GONE
            }

        }

    }

    // Minutes left until another reminder may be sent; 0 when a reminder is allowed now
    private fun getRemindDiff(): Int {
        // Starts at 1 so that a missing response or a failing calculation reports a wait rather
        // than allowing a reminder.
        var diff = 1
        transferInfo?.let {
            it.order_info?.apply {
                try {
                    // tip_time is in seconds and the timestamps in milliseconds; for tip_time 600
                    // and 150000 ms elapsed, (600000 - 150000) / 1000 = 450 with integer division,
                    // 450 / 60.0 = 7.5, ceil gives 8 minutes.
                    diff = ceil((tip_time.toLong() * 1000 - (connectionsManager.currentTimeMillis - oper_time)) / 1000 / 60.0).toInt()
                    // Once more than tip_time has passed since oper_time the difference goes
                    // negative and is clamped to 0, meaning a reminder may be sent.
                    if (diff <= 0) {
                        diff = 0
                    }
                } catch (e: Exception) {
                }
            }
        }

        return diff
    }

    private fun getAmOrPm(createTime: Long): String {
        // Reads the hour in 24-hour form so the suffix can be chosen; hour 13 gives "PM" and hour
        // 0 gives "AM".
        val hour = AndroidUtilities.getTime(createTime, "HH")
        var res = ""
        try {
            res = hour.toInt().let {
                // A non-numeric hour throws, the exception is swallowed and an empty suffix is
                // returned.
                if (it < 12) {
                    "AM"
                } else "PM"
            }
        } catch (e: Exception) {
        }
        return res
    }

    private fun confirmReceive() {
        // A failure comes back as confirmReceiveFailed, which shows its message as a toast.
        walletRequestManager.confirmReceive(msgId, info!!.transId)
    }

    private fun refundImmediately() {
        // Triggered only from the refund dialog's confirm button.
        walletRequestManager.transferRefund(msgId, info!!.transId)
    }

    /**
     * Builds a 270×104 dp panel: a 60 dp message on top and two 135 dp wide, 44 dp high buttons
     * along the bottom, so 60 + 44 = 104. The panel is drawn on a transparent dialog background,
     * so its own rounded drawables supply the shape.
     */
    private fun showConfirmRefundDialog() {
        AlertDialog.Builder(mContext).run {
            val frameLayout = FrameLayout(mContext!!).apply {
                TextView(mContext).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDpSize(28).toFloat())
                    setTextColor(Theme.getColor("key_day323232_nightffffff"))
                    // Names the user given by fromId, capped at 6 characters plus an ellipsis so
                    // the text fits the 270 dp width.
                    var usrName: String = UserObject.getUserName(messagesController.getUser(fromId))
                    if (usrName.length > 6) {
                        usrName = usrName.substring(0, 6)
                        usrName += "..."
                    }
                    text = String.format(LocaleController.getString("refundOthersTransfer", R.string.refundOthersTransfer), usrName)
                    setGravity(Gravity.CENTER)
                    setBackground(GradientDrawable().apply {
                        setColor(Theme.getColor("key_dayffffff_night1C1C1E"))
                        // GradientDrawable corner radii come in pairs ordered top-left, top-right,
                        // bottom-right, bottom-left, so only the top corners of the message are
                        // rounded here.
                        cornerRadii = floatArrayOf(dp(10f).toFloat(), dp(10f).toFloat(), dp(10f).toFloat(), dp(10f).toFloat(), 0f, 0f, 0f, 0f)
                    })
                    // Each view adds itself to the enclosing FrameLayout from inside its own apply
                    // block.
                    addView(this, createFrame(270, 60, Gravity.TOP))
                }
                TextView(mContext).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDpSize(28).toFloat())
                    setTextColor(Theme.getColor(Theme.key_day007ee5_nighffffff))
                    setText(LocaleController.getString("", R.string.cancel))
                    setGravity(Gravity.CENTER)
                    setBackground(Theme.getSelectorDrawable(GradientDrawable().apply {
                        setColor(Theme.getColor("key_dayffffff_night1C1C1E"))
                        cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, dp(10f).toFloat(), dp(10f).toFloat())
                    }))
                    addView(this, createFrame(135, 44, Gravity.BOTTOM or Gravity.LEFT))
                    setOnClickListener {
                        dialog?.dismiss()
                    }
                }
                TextView(mContext).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDpSize(28).toFloat())
                    setTextColor(Theme.getColor(Theme.key_day007ee5_nighffffff))
                    setText(LocaleController.getString("Refund", R.string.Refund))
                    setGravity(Gravity.CENTER)
                    setBackground(Theme.getSelectorDrawable(GradientDrawable().apply {
                        setColor(Theme.getColor("key_dayffffff_night1C1C1E"))
                        cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, dp(10f).toFloat(), dp(10f).toFloat(), 0f, 0f)
                    }))
                    addView(this, createFrame(135, 44, Gravity.BOTTOM or Gravity.RIGHT))
                    setOnClickListener {
                        dialog?.dismiss()
                        refundImmediately()
                    }
                }
                // The outer layout params fix the panel size the dialog will use.
                layoutParams = LayoutHelper.createLinear(270, 104, Gravity.CENTER_HORIZONTAL)
            }
            setView(frameLayout)
            setBottomTopMargin(false)
            // The dialog is stored in the field before being shown, because both button listeners
            // dismiss it through that field.
            dialog = create()?.apply {
                setTransparentBackground(true)
            }
        }
        // create() may return null, in which case nothing is shown.
        dialog?.show()
    }

    /**
     * isContinue is false when opened from the remind link, giving diff 0 and the send form; true
     * re-checks the cooldown and, if time remains, shows how many minutes to wait.
     */
    private fun showRemindDialog(isContinue: Boolean) {
        // Panel height is 50 dp title + 84 dp body + 44 dp buttons = 178 dp, matching the layout
        // params set at the end.
        var diff = if (isContinue) {
            getRemindDiff()
        } else {
            0
        }
        AlertDialog.Builder(mContext).run {
            val frameLayout = FrameLayout(mContext!!).apply {
                TextView(mContext).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDpSize(32).toFloat())
                    setTypeface(Typeface.DEFAULT_BOLD)
                    setTextColor(Theme.getColor("key_day323232_nightffffff"))
                    setText(LocaleController.getString("RemindReceive", R.string.RemindReceive))
                    setGravity(Gravity.CENTER)
                    setBackground(GradientDrawable().apply {
                        setColor(Theme.getColor("key_dayffffff_night1C1C1E"))
                        cornerRadii = floatArrayOf(dp(10f).toFloat(), dp(10f).toFloat(), dp(10f).toFloat(), dp(10f).toFloat(), 0f, 0f, 0f, 0f)
                    })
                    addView(this, createFrame(270, 50, Gravity.TOP))
                }

                TextView(mContext).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDpSize(28).toFloat())
                    setTextColor(Theme.getColor("key_day323232_nightffffff"))
                    // With diff 0 the body explains the reminder; otherwise the minutes from
                    // getRemindDiff fill the time-limit format string.
                    if (diff == 0) {
                        setText(LocaleController.getString("RemindReceiveDes", R.string.RemindReceiveDes))
                    } else {
                        text = String.format(LocaleController.getString("", R.string.TransferRemindTimeLimit), diff)
                    }
                    setGravity(Gravity.CENTER_HORIZONTAL)
                    setPadding(dp(10f), dp(5f), dp(10f), 0)
                    setBackgroundColor(Theme.getColor("key_dayffffff_night1C1C1E"))
                    addView(this, createFrame(270, 84f, Gravity.TOP, 0f, 50f, 0f, 0f))
                }

                TextView(mContext).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDpSize(28).toFloat())
                    setTextColor(Theme.getColor(Theme.key_day007ee5_nighffffff))
                    setText(LocaleController.getString("", if (diff == 0) R.string.cancel else R.string.OK1))
                    setGravity(Gravity.CENTER)
                    setBackground(Theme.getSelectorDrawable(GradientDrawable().apply {
                        setColor(Theme.getColor("key_dayffffff_night1C1C1E"))
                        if (diff == 0) {
                            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, dp(10f).toFloat(), dp(10f).toFloat())
                        } else {
                            // With no send button this single button spans the full 270 dp width,
                            // so both bottom corners (bottom-right and bottom-left pairs) are
                            // rounded.
                            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, dp(10f).toFloat(), dp(10f).toFloat(), dp(10f).toFloat(), dp(10f).toFloat())
                        }
                    }))
                    // The left button is half width beside the send button when diff is 0, and
                    // full width when it is the only button.
                    addView(this, createFrame(if (diff == 0) 135 else 270, 44, Gravity.BOTTOM or Gravity.LEFT))
                    setOnClickListener {
                        dialog?.dismiss()
                    }
                }
                // The send button exists only in the diff-0 form, so the wait form offers just
                // acknowledgement.
                if (diff == 0) {
                    TextView(mContext).apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, getDpSize(28).toFloat())
                        setTextColor(Theme.getColor(Theme.key_day007ee5_nighffffff))
                        setText(LocaleController.getString("SendRemind", R.string.SendRemind))
                        setGravity(Gravity.CENTER)
                        setBackground(Theme.getSelectorDrawable(GradientDrawable().apply {
                            setColor(Theme.getColor("key_dayffffff_night1C1C1E"))
                            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, dp(10f).toFloat(), dp(10f).toFloat(), 0f, 0f)
                        }))
                        addView(this, createFrame(135, 44, Gravity.BOTTOM or Gravity.RIGHT))
                        setOnClickListener {
                            dialog?.dismiss()
                            // The cooldown is checked again at click time; if minutes remain, the
                            // current dialog is dismissed and replaced by the wait form, which
                            // overwrites the dialog field; otherwise the reminder request is sent.
                            if (getRemindDiff() > 0) {
                                showRemindDialog(true)
                            } else {
                                remindOtherToReceive()
                            }
                        }
                    }
                }
                // Fixed panel size; changing any child height means updating this and the body's
                // 50 dp top margin.
                layoutParams = LayoutHelper.createLinear(270, 178, Gravity.CENTER_HORIZONTAL)
            }
            setView(frameLayout)
            setBottomTopMargin(false)
            // Replaces any earlier dialog in the shared field, so later dismiss calls act on this
            // one.
            dialog = create()?.apply {
                setTransparentBackground(true)
            }
        }
        dialog?.show()
    }
}
