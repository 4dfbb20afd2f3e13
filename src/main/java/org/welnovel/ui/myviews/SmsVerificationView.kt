/*
 * Shows the SMS verification step of sign-in: the number to text, the code to send, a countdown,
 * and a button that asks the server to check the code. setParams must run first; it loads the
 * phone numbers, code, hash and timeout from a Bundle, fills the views and starts the countdown.
 * The quick-send link opens the SMS app with the code filled in, and the send button calls
 * requestCode. requestCode passes the server reply to the SmsVerificationListener, either as an
 * authorization or as an error that needs another step. The codeSent flag, set when the countdown
 * ends, decides whether the send button submits the code or calls onRetry.
 */
package org.welnovel.ui.myviews

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.BaseView
import org.welnovel.ui.moment.componets.spannable.SpannableClickable
import org.welnovel.ui.moment.componets.spannable.SpanTouchMovement

/**
 * account selects the ConnectionsManager instance that requestCode sends through.
 */
open class SmsVerificationView(val account: Int, context: Context) :
    BaseView(context) {
    private var phoneNumTextView: TextView
    private var codeTextView: TextView
    private var timerTextView: TextView
    private var verifyingTextView: TextView
    private var quickSendTextView: TextView
    private var sendTextView: TextView
    /**
     * Shown in the resend state and hidden while a check is pending; the two show methods always
     * set it opposite to verifyingTextView.
     */
    private var codeView: View
    private var errorTextView: TextView

    /**
     * Countdown length in seconds, read from params with a default of 5.
     */
    private var timeout = 0

    private var listener: SmsVerificationListener? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * False until the countdown finishes; while false the send button submits the code, and
     * afterwards it calls onRetry instead.
     */
    private var codeSent = false
    /**
     * Last Bundle given to setParams, handed unchanged to onNextStep.
     */
    private var params = Bundle()

    /**
     * These four strings are filled only by setParams, and each becomes an empty string when its
     * key is missing.
     */
    private var phoneNumber = ""
    private var pushNumber = ""
    private var code = ""
    private var phoneHash = ""

    /**
     * Receives the outcome of requestCode, always called from the UI thread.
     */
    interface SmsVerificationListener {
        fun onAuthorized(authorization: TLRPC.TL_auth_authorization)

        fun onNextStep(error: TLRPC.RpcError, params: Bundle)
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_sms_verification, this)
        // Top padding of action bar height plus status bar height keeps the content clear of both
        // bars.
        view.setPadding(0, ActionBar.getCurrentActionBarHeight() + AndroidUtilities.statusBarHeight, 0, 0)
        phoneNumTextView = view.findViewById(R.id.phoneNumTextView)
        codeTextView = view.findViewById(R.id.codeTextView)
        timerTextView = view.findViewById(R.id.timerTV)
        verifyingTextView = view.findViewById(R.id.verifyingView)
        quickSendTextView = view.findViewById(R.id.quickSendView)
        sendTextView = view.findViewById(R.id.sendView)
        codeView = view.findViewById(R.id.codeView)
        errorTextView = view.findViewById(R.id.errorTextView)

        phoneNumTextView.setTextColor(Theme.getColor("key_sms_veri_phone_text"))
        codeTextView.setTextColor(Theme.getColor("key_sms_veri_code_text"))

        // The timer background follows the enabled state: the disable color while the countdown
        // runs, because setParams disables the view, and the enable color once onFinish enables
        // it.
        val drawableBg = StateListDrawable()
        val shape1 = GradientDrawable()
        shape1.setColor(Theme.getColor("key_sms_veri_timer_bg_disable"))
        shape1.setCornerRadius(AndroidUtilities.dpf(7f))
        val shape2 = GradientDrawable()
        shape2.setColor(Theme.getColor("key_sms_veri_timer_bg_enable"))
        shape2.setCornerRadius(AndroidUtilities.dpf(7f))
        drawableBg.addState(intArrayOf(-android.R.attr.state_enabled), shape1)
        drawableBg.addState(intArrayOf(android.R.attr.state_enabled), shape2)
        timerTextView.background = drawableBg

        verifyingTextView.text = LocaleController.getString("smsVerifying", R.string.smsVerifying)
        verifyingTextView.setTextColor(Theme.getColor("key_sms_veri_quick_send_text1"))
        verifyingTextView.background = Theme.createRoundRectDrawable(20, Theme.getColor("key_sms_veri_verifying_bg"))

        // The hint and the link word are joined by buildClickableText, so only the link word opens
        // the SMS app.
        val quickSend = LocaleController.getString("smsVeriQuickSendHint", R.string.smsVeriQuickSendHint)
        val clickableText = LocaleController.getString("smsVeriQuickSend", R.string.smsVeriQuickSend)
        val color = Theme.getColor("key_linkColor")
        quickSendTextView.setText(
            buildClickableText(
                quickSend, clickableText,
                object : SpannableClickable(color) {
                    override fun onClick(v: View) {
                        openSmsApp()
                    }
                })
        )
        quickSendTextView.setTextColor(Theme.getColor("key_sms_veri_quick_send_text1"))
        quickSendTextView.setMovementMethod(SpanTouchMovement())

        sendTextView.setTextColor(Theme.getColor("key_sms_veri_send_text"))
        sendTextView.text = LocaleController.getString("smsVeriSent", R.string.smsVeriSent)
        sendTextView.background = Theme.createRoundRectSelectorDrawable(20, Theme.getColor("key_sms_veri_send_bg"))

        errorTextView.setTextColor(Theme.getColor("key_sms_veri_error_text"))

        setClickListeners()
    }

    /**
     * 隐藏错误提示
     */
    private fun hideError() {
        errorTextView.setVisibility(GONE)
    }

    /**
     * Copies text as plain clip data and then shows a toast; because the toast comes after
     * setPrimaryClip, a failure to get or use the clipboard is only logged and no success message
     * appears.
     */
    private fun copyToClipboard(text: String) {
        try {
            val mgr = ApplicationLoader.Companion.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE)
            val clipboard = mgr as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("label", text))
            Toast.makeText(
                context,
                LocaleController.getString("CopySuccess", R.string.CopySuccess),
                Toast.LENGTH_SHORT
            ).show()
        } catch (t: Exception) {
            FileLog.error(t)
        }

    }

    /**
     * Appends text, one space, then clickableText, with the span covering only the clickable part;
     * for a 10-character text the span starts at index 11 of the result. SPAN_EXCLUSIVE_EXCLUSIVE
     * keeps the span from growing over characters inserted at its ends.
     */
    private fun buildClickableText(
        text: String,
        clickableText: String,
        clickable: SpannableClickable
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append(text)
        builder.append(" ")
        val validCode = SpannableString(clickableText)
        validCode.setSpan(clickable, 0, validCode.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(validCode)
        return builder
    }

    /**
     * Clears the fields by passing an empty Bundle, then cancels the timer; the cancel must come
     * second because setParams starts a new countdown with the default 5 seconds.
     */
    override fun onBackPressed(): Boolean {
        setParams(Bundle(), false)
        countDownTimer?.cancel()
        return false
    }

    /**
     * 控件点击事件
     */
    private fun setClickListeners() {
        timerTextView.setOnClickListener {
            //点击timer
            onRetry()
        }

        // Before the countdown ends, the button submits the code and switches to the sent state at
        // once, without waiting for the reply; after it ends codeSent is true and the tap goes to
        // onRetry.
        sendTextView.setOnClickListener {
            if (!codeSent) {
                hideError()
                requestCode()
                showSentState()
            } else {
                onRetry()
            }
        }
        codeTextView.setOnClickListener {
            //点击验证码
            if (AndroidUtilities.isClickAllowed()) {
                copyToClipboard(code)
            }
        }
    }

    /**
     * 提交验证码到服务器
     */
    private fun requestCode() {
        // Sends the phone number, code and hash stored by setParams as a PhoneCaptchaCheck.
        val req = TlObjects.PhoneCaptchaCheck()
        req.phone_number = phoneNumber
        req.captcha = code
        req.captcha_hash = phoneHash
        ConnectionsManager.getInstance(account).sendRequest(
            req,
            { response, error ->
                AndroidUtilities.runOnUIThread({
                    if (error == null) {
                        val authorization = response as TLRPC.TL_auth_authorization
                        if (listener != null && listener != null) {
                            listener!!.onAuthorized(authorization)
                        }
                    } else {
                        // These two error texts are passed on as a next step and are not shown as
                        // errors; the listener gets them with the current params, and the view
                        // returns to the resend state.
                        if (error.text == "PHONE_NUMBER_UNOCCUPIED" || error.text == "SESSION_PASSWORD_NEEDED") {
                            if (listener != null) {
                                listener!!.onNextStep(error, params)
                            }
                            showResendState()
                        } else if (error.text == "PHONE_CODE_EXPIRED") {
                            //验证码失效
                            showError(LocaleController.getString("smsVeriCodeExpired", R.string.smsVeriCodeExpired))
                        } else {
                            // Any other error text shows the generic not-received message;
                            // showError also puts the view back in the resend state.
                            showError(LocaleController.getString("smsVeriNotReceive", R.string.smsVeriNotReceive))
                        }
                    }
                }, 1000)
            }, 10)
    }

    private fun reset() {
    }

    /**
     * Makes the message visible and enables sending again.
     */
    private fun showError(msg: String) {
        errorTextView.visibility = VISIBLE
        errorTextView.text = msg
        showResendState()
    }

    /**
     * Cancels any running countdown first, so two timers never update the same views. The timer
     * lasts timeout seconds and ticks once a second; with timeout 60 it runs for 60000 ms.
     */
    private fun startTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = object : CountDownTimer(timeout * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateTimerText(millisUntilFinished)
                FileLog.debug("Push SMS timer")
            }

            // When time runs out, the timer becomes a tappable retry button and codeSent becomes
            // true, so the send button also retries.
            override fun onFinish() {
                var title = LocaleController.getString("Reacquire", R.string.Reacquire)
                timerTextView.setEnabled(true)
                timerTextView.setText(title)
                title = LocaleController.getString("VerifyTimeOut", R.string.VerifyTimeOut)
                sendTextView.text = title
                codeSent = true
            }
        }.start()
    }

    /**
     * 启动短信app
     */
    private fun openSmsApp() {
        // The smsto URI addresses pushNumber and the sms_body extra fills in the code, so the user
        // only has to send it. A failed launch, for example when no app handles the intent, is
        // only logged.
        val smsUri = Uri.parse("smsto:$pushNumber")
        val intent = Intent(Intent.ACTION_SENDTO, smsUri)
        intent.putExtra("sms_body", code)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (t: Exception) {
            FileLog.error(t)
        }
    }

    /**
     * 更新timer文本
     */
    private fun updateTimerText(millisUntilFinished: Long) {
        // Integer division truncates, so 59400 ms left shows as "59 s".
        val time = millisUntilFinished / 1000
        timerTextView.text = "$time s"
    }

    /**
     * Resend state: send button enabled with its normal background, verifying label hidden, code
     * panel shown.
     */
    private fun showResendState() {
        sendTextView.background = Theme.createRoundRectSelectorDrawable(20, Theme.getColor("key_sms_veri_send_bg"))
        sendTextView.setEnabled(true)
        verifyingTextView.visibility = GONE
        codeView.visibility = VISIBLE
    }

    /**
     * Sent state while a check is pending: the reverse of showResendState, with the button
     * disabled.
     */
    private fun showSentState() {
        sendTextView.background = Theme.createRoundRectSelectorDrawable(20, Theme.getColor("key_sms_veri_sent_bg"))
        sendTextView.setEnabled(false)
        codeView.visibility = GONE
        verifyingTextView.visibility = VISIBLE
    }

    fun setListener(listener: SmsVerificationListener?) {
        this.listener = listener
    }

    /**
     * Resets the view for a new attempt: reads the fields, shows the code, disables the timer
     * view, clears codeSent and restarts the countdown. Missing keys fall back to empty strings
     * and a 5 second timeout.
     */
    override fun setParams(params: Bundle, animate: Boolean) {
        this.params = params
        sendTextView.text = LocaleController.getString("smsVeriSent", R.string.smsVeriSent)

        phoneNumber = params.getString("phoneFormated", "")
        pushNumber = params.getString("push_number", "")
        code = params.getString("code", "")
        phoneHash = params.getString("phoneHash", "")
        timeout = params.getInt("timeout", 5)
        // The phone line shows the hint followed by pushNumber, and tapping the number copies it.
        val editHint = LocaleController.getString("smsVeriEditHint", R.string.smsVeriEditHint)
        phoneNumTextView.setText(
            buildClickableText(
                editHint, pushNumber,
                object : SpannableClickable(
                    Theme.getColor(
                        "key_sms_veri_phone_num_text"
                    )
                ) {
                    override fun onClick(v: View) {
                        if (AndroidUtilities.isClickAllowed()) {
                            copyToClipboard(pushNumber)
                        }
                    }
                })
        )
        phoneNumTextView.setMovementMethod(SpanTouchMovement())

        errorTextView.text = ""
        codeTextView.text = code
        timerTextView.setEnabled(false)
        codeSent = false
        startTimer()
    }


    /**
     * Each time the view is shown it starts in the resend state, with the code panel visible.
     */
    override fun onShow() {
        showResendState()
    }

    override fun getHeaderName(): String {
        return LocaleController.getString("smsVerification", R.string.smsVerification)
    }

    override fun needBackButton(): Boolean {
        return true
    }
}
