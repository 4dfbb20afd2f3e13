/*
 * A bottom-sheet pay panel built entirely in init. A caller sets a Delegate, then calls one of the
 * show methods, each of which maps its model to a title, an amount and a currency for show. show
 * also decides from the config whether the pay-without-password button appears, and clears the
 * digits. Completing the password or tapping that button calls onPay with PASSWORD_PAY or
 * FREE_SECERET_PAY. The close icon wipes the input, hides the keyboard and calls onDismiss.
 * setLoading, refresh and showError let the caller drive the sheet while the payment runs.
 */
package org.welnovel.ui.transfer

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.security.Signature
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.UserObject
import org.welnovel.messenger.pwdRp.PwdRpSendReq
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.fans.FansOrder
import org.welnovel.ui.myviews.PasswordInputView
import org.welnovel.ui.premium.PremiumTier
import org.welnovel.ui.redpacket.jsondata.SendRpmRequestJsonData
import org.welnovel.ui.wallet.model.CurrencyIconRes
import org.welnovel.ui.wallet.model.OrderDetailRes
import org.welnovel.ui.wallet.model.PayConfigRes
import org.welnovel.ui.wallet.model.Symbols
import org.welnovel.ui.wallet.model.TransferConfigRes

/**
 * The pay sheet of the wallet bottom sheet: what is paid to whom, a six-digit password input and,
 * when the pay config allows it, a button to pay without the password.
 */
class TransferView(context: Context, val fragment: BaseFragment) : LinearLayout(context) {

    /**
     * Every call in this class passes a null signature and false as the flag.
     */
    interface Delegate {
        fun onPay(payType: String, signature: Signature?, flag: Boolean)
        fun onDismiss()
    }

    private var delegate: Delegate? = null
    private var payConfig: PayConfigRes? = null
    private val titleView: TextView
    private val amountView: TextView
    private val passwordView: PasswordInputView
    private val progressBar: ProgressBar
    private val nosecretButton: TextView

    init {
        orientation = VERTICAL
        // Being clickable, the sheet takes the taps on its own background instead of letting them
        // reach the views behind it.
        isClickable = true
        val drawable = GradientDrawable()
        val radius = AndroidUtilities.dp(25f).toFloat()
        // The radii come in pairs in top-left, top-right, bottom-right, bottom-left order, so only
        // the top corners are rounded, by 25dp.
        drawable.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        drawable.setColor(Theme.getColor(Theme.key_dayffffff_night000000))
        background = drawable

        val top = FrameLayout(context)
        val closeIcon = ImageView(context)
        // mutate gives this icon its own drawable state, so the tint does not spread to other uses
        // of the same drawable.
        closeIcon.setImageDrawable(Theme.createDrawable(context, R.drawable.btn_bar_nav_cancel, Theme.getColor("key_day007ee5_nightd2d2d2")).mutate())
        closeIcon.setOnClickListener {
            // The input is cleared before dismissing, so the next opening starts empty.
            passwordView.clear()
            passwordView.hideKeyboard()
            delegate?.onDismiss()
        }
        top.addView(closeIcon, LayoutHelper.createFrame(30, 30f, Gravity.CENTER_VERTICAL or Gravity.LEFT, 10f, 0f, 0f, 0f))
        titleView = TextView(context)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        titleView.setTextColor(Theme.getColor("key_day323232_nightffffff"))
        titleView.gravity = Gravity.CENTER
        titleView.setSingleLine()
        // The 44dp side margins keep the title clear of the close icon, which ends at 40dp (10dp
        // margin plus 30dp width).
        top.addView(titleView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.CENTER, 44f, 0f, 44f, 0f))
        addView(top, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 44))

        amountView = TextView(context)
        amountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28f)
        amountView.setTextColor(Theme.getColor("key_day323232_nightffffff"))
        amountView.gravity = Gravity.CENTER
        addView(amountView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 20, 18, 20, 0))

        passwordView = PasswordInputView(context, ContextCompat.getColor(context, R.color.color323232))
        // Six boxes, one per password digit.
        passwordView.setBoxCount(6)
        // the boxes the typed digits show in (clear() and typing write into them)
        passwordView.layoutBoxes()
        passwordView.setCompleteCallback(object : PasswordInputView.CompleteCallback() {
            override fun onComplete(inputText: String) {
                // The typed text is not passed on; the delegate receives only the pay type.
                delegate?.onPay(PASSWORD_PAY, null, false)
            }
        })
        addView(passwordView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 50, 20, 20, 20, 0))

        progressBar = ProgressBar(context)
        // Hidden until setLoading(true).
        progressBar.visibility = View.GONE
        addView(progressBar, LayoutHelper.createLinear(40, 40, Gravity.CENTER_HORIZONTAL, 0, 20, 0, 0))

        nosecretButton = TextView(context)
        nosecretButton.setTextColor(0xffffffff.toInt())
        val buttonBackground = GradientDrawable()
        buttonBackground.cornerRadius = AndroidUtilities.dp(5f).toFloat()
        buttonBackground.setColor(ContextCompat.getColor(context, R.color.color007ee5))
        // The selector wraps the rounded blue background to give press feedback.
        nosecretButton.background = Theme.getSelectorDrawable(buttonBackground)
        nosecretButton.gravity = Gravity.CENTER
        nosecretButton.text = LocaleController.getString("PayWithoutPassword", R.string.PayWithoutPassword)
        // Hidden until show finds a supported password-free pay way in the config.
        nosecretButton.visibility = View.GONE
        nosecretButton.setOnClickListener { delegate?.onPay(FREE_SECERET_PAY, null, false) }
        addView(nosecretButton, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 49, 20, 20, 20, 20))
    }

    fun setDelegate(delegate: Delegate) {
        this.delegate = delegate
    }

    /**
     * Gives callers direct access to the input field.
     */
    fun passwordInput(): PasswordInputView? = passwordView

    /**
     * Starts the password entry over: the typed digits are wiped and the keyboard comes up.
     */
    fun refresh() {
        passwordView.clear()
        passwordView.focusInput()
    }

    /**
     * While loading, a spinner stands in place of the password input.
     */
    fun setLoading(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        // The two visibilities are always opposite, so the spinner and the input are never shown
        // together.
        passwordView.visibility = if (loading) View.GONE else View.VISIBLE
    }

    fun showError(context: Context, title: String?, message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null)
        // The dialog is shown through the host fragment.
        fragment.showDialog(builder.create())
    }

    fun showOrder(order: FansOrder, config: PayConfigRes?) {
        show(LocaleController.getString("PotatoPaymentLower", R.string.PotatoPaymentLower), order.amount, order.currency, config)
    }

    fun showTransferDetails(order: OrderDetailRes.Data?, iconRes: CurrencyIconRes?, config: PayConfigRes?) {
        // A missing order leaves the amount and currency as "", and the title falls back to the
        // generic payment title.
        show(order?.title ?: LocaleController.getString("PotatoPaymentLower", R.string.PotatoPaymentLower), order?.amount ?: "", order?.currency ?: "", config)
    }

    fun showRedPacketPayment(req: PwdRpSendReq?, config: PayConfigRes?) {
        // The amount is passed through BigDecimal so it is written in plain digits; a missing
        // request gives "".
        show(LocaleController.getString("PotatoPaymentLower", R.string.PotatoPaymentLower), req?.amount?.toBigDecimal()?.toPlainString() ?: "", req?.symbol ?: "", config)
    }

    fun showRedPacketInfo(data: SendRpmRequestJsonData?, config: PayConfigRes?) {
        show(LocaleController.getString("SendRedpacketTo", R.string.SendRedpacketTo), data?.amount ?: "", data?.symbol ?: "", config)
    }

    fun showPayment(toUser: TLRPC.User?, amount: String, transferConfig: TransferConfigRes?, config: PayConfigRes?) {
        val title = if (toUser != null) LocaleController.formatString("TransferFor", R.string.TransferFor, UserObject.getUserName(toUser))
        else LocaleController.getString("PotatoPaymentLower", R.string.PotatoPaymentLower)
        // The amount is shown with no currency suffix.
        show(title, amount, "", config)
    }

    fun showPremium(tier: PremiumTier?, config: PayConfigRes?) {
        // The tier's button text stands in the amount line, with no currency.
        show(LocaleController.getString("PotatoPaymentLower", R.string.PotatoPaymentLower), tier?.buttonText() ?: "", "", config)
    }

    fun showTransaction(toUser: TLRPC.User?, balance: String, coinInfo: Symbols?, config: PayConfigRes?) {
        // The balance is shown in the amount line, followed by the coin type.
        show(LocaleController.getString("GuaranteedTransactions", R.string.GuaranteedTransactions), balance, coinInfo?.coin_type ?: "", config)
    }

    /**
     * The pay-without-password button shows only when the config marks that way as supported.
     */
    private fun show(title: String, amount: String, currency: String, config: PayConfigRes?) {
        payConfig = config
        titleView.text = title
        // For example, "12.5" and "USDT" give "12.5 USDT"; an empty currency gives just "12.5".
        amountView.text = if (currency.isEmpty()) amount else "$amount $currency"
        val nosecret = config?.payway_get?.any { it.type == FREE_SECERET_PAY && it.support == 1 } == true
        nosecretButton.visibility = if (nosecret) View.VISIBLE else View.GONE
        // Each show starts with empty digits.
        passwordView.clear()
    }

    companion object {
        /**
         * These strings are the pay types reported through onPay.
         */
        const val PASSWORD_PAY = "pwdpay"
        const val FREE_SECERET_PAY = "nosecrectpay"
    }
}
