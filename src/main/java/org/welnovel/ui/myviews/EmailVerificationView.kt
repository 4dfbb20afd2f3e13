/*
 * A login step that shows which email a verification code went to, sends the typed code to the
 * server, and lets the user ask for a new code once a countdown ends. setParams stores the
 * argument bundle (email, code hash and code length), sets the input's length limit and starts the
 * countdown. Typing goes through the text watcher, which can submit through onNextPressed to
 * verifyEmailCode. Replies are posted to the UI thread and passed to the listener. The countdown's
 * onFinish and the send-reply handler share the resend link state, canResend and resendTimer.
 */
package org.welnovel.ui.myviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.AppConfig2
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.LayoutEmailVerificationBinding
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TlTypes
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.LaunchActivity
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.ui.components.SlideView
import org.welnovel.ui.moment.ApiConfig
import org.welnovel.ui.ptactivities.InnerBrowseActivity

class EmailVerificationView(val account: Int, context: Context) : SlideView(context) {

    /**
     * Callbacks through which the host screen reacts. The verify and send callbacks are always
     * called from the Runnable posted by AndroidUtilities.runOnUIThread.
     */
    interface EmailVerificationListener {
        fun onVerifyError(error: TLRPC.RpcError, args: Bundle?)
        fun onVerifySuccess(result: TLRPC.AuthResult)
        fun onCodeSent(response: TLObject?)
        fun setSubmitEnabled(enabled: Boolean)
    }

    private var listener: EmailVerificationListener? = null

    private lateinit var binding: LayoutEmailVerificationBinding
    private var args: Bundle? = null

    private var resendTimer: CountDownTimer? = null
    /**
     * Gates onResendClick, so taps on the link do nothing until a countdown's onFinish sets it.
     */
    private var canResend = false
    /**
     * Countdown length in seconds: 60 gives a 60000 ms timer that ticks every 1000 ms.
     */
    private var resendSeconds = 60
    /**
     * Used both as the input's maximum length and as the length that triggers auto-submit.
     * setParams replaces it from the bundle's "length" key.
     */
    private var codeLength = 5

    init {
        binding = LayoutEmailVerificationBinding.bind(
            inflate(context, R.layout.layout_email_verification, this)
        )

        binding.root.setBackgroundColor(Theme.getColor("windowBackgroundGray"))
        binding.tvEmailText.setTextColor(Theme.getColor("key_day323232_nightffffff"))
        binding.tvEmailTip.setTextColor(Theme.getColor("key_day323232_nightffffff"))
        binding.tvEmailTip.text = LocaleController.getString("verificationCodeTip", R.string.verificationCodeTip)
        binding.editEmailCode.hint = LocaleController.getString("EnterVertifyCode", R.string.EnterVertifyCode)
        binding.editEmailCode.setHintTextColor(Theme.getColor("text_subTitle"))
        binding.editEmailCode.setTextColor(Theme.getColor("key_global_general_text_color"))
        binding.tvSendCode.text = LocaleController.getString("resendVcode", R.string.resendVcode)
        binding.tvSendCode.setTextColor(Theme.getColor("key_day323232_nightffffff"))
        binding.tvCodeTip.text = LocaleController.getString("emailNotTip", R.string.emailNotTip)
        binding.tvCodeTip.setTextColor(Theme.getColor("key_voiceReplyTipText"))
        binding.tvEmailNotReceived.setTextColor(Theme.getColor(Theme.key_clickableText))
        binding.tvEmailNotReceived.text = LocaleController.getString("emailNotReceived", R.string.emailNotReceived)
        // The background is chosen from the theme once, at construction, and is not updated
        // afterwards.
        binding.llEmails.setBackgroundResource(
            if (Theme.isDarkTheme()) R.drawable.round_color_dark else R.drawable.round_color_white
        )

        bindListeners()
    }

    private fun bindListeners() {
        binding.tvEmailNotReceived.setOnClickListener { openWebPage(it) }
        binding.tvSendCode.setOnClickListener { onResendClick(it) }

        binding.editEmailCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                listener?.setSubmitEnabled(s?.length != 0)
                // Submit automatically once the full code has been typed
                if (codeLength != 0 && s != null && s.length == codeLength) {
                    // With codeLength 5, typing the fifth digit sends the code. Deleting and
                    // retyping the last digit sends it again.
                    onNextPressed()
                }
            }
        })
    }

    /**
     * Puts the FAQ address under "url" and pushes an in-app browser onto the current fragment's
     * layout. The cast requires the view's context to be a LaunchActivity.
     */
    private fun openWebPage(view: View) {
        val bundle = Bundle()
        val url = ApiConfig.getInstance().getFaqUrl()
        bundle.putString("url", url)
        (context as LaunchActivity).getCurrentFragment().getParentLayout().presentFragment(InnerBrowseActivity(bundle))
    }

    private fun onResendClick(view: View) {
        if (canResend) {
            sendEmailCode()
        }
    }

    fun setListener(listener: EmailVerificationListener?) {
        this.listener = listener
    }

    private fun verifyEmailCode(emailCode: String) {
        val req = TlTypes.VerifyEmailRequest()
        // Email and hash come from the bundle given to setParams. The hash is read from the
        // "phoneHash" key. With no bundle both fields are null.
        req.email = args?.getString("email")
        req.email_code_hash = args?.getString("phoneHash")
        req.email_code = emailCode

        ConnectionsManager.getInstance(account).sendRequest(req, { response, error ->
            onVerifyResponse(emailCode, response, error)
        }, 10)
    }

    private fun onVerifyResponse(emailCode: String, response: TLObject?, error: TLRPC.RpcError?) {
        // The reply is posted to the UI thread before handleVerifyResponse runs, so the listener
        // and views are only touched there.
        AndroidUtilities.runOnUIThread(Runnable { handleVerifyResponse(error, response, emailCode) })
    }

    private fun handleVerifyResponse(error: TLRPC.RpcError?, response: TLObject?, emailCode: String) {
        if (error == null) {
            // A reply without an error that is not an AuthResult reaches no callback.
            if (response is TLRPC.AuthResult) {
                listener?.onVerifySuccess(response)
            }
        } else {
            // The rejected code is stored in args under "emailCode" so the host can see what
            // failed. If args is null, nothing is stored and null is passed.
            args?.putString("emailCode", emailCode)
            listener?.onVerifyError(error, args)
        }
    }

    private fun sendEmailCode() {
        val req = TlTypes.AuthSendEmailCodeRequest()
        req.api_hash = AppConfig2.apiKey
        // The request carries the app's API key and build number along with the email from args.
        req.api_id = AppConfig2.buildNumber
        req.email = args?.getString("email")
        ConnectionsManager.getInstance(account).sendRequest(req, { response, error ->
            onSendResponse(response, error)
        }, 27)
    }

    private fun onSendResponse(response: TLObject?, error: TLRPC.RpcError?) {
        AndroidUtilities.runOnUIThread(Runnable { handleSendResponse(error, response) })
    }

    private fun handleSendResponse(error: TLRPC.RpcError?, response: TLObject?) {
        // The countdown restarts whether or not the send worked, and turns the resend link and
        // flag off.
        startResendTimer()
        binding.tvSendCode.isEnabled = false
        canResend = false
        if (error == null) {
            listener?.onCodeSent(response)
        } else {
            // On failure only the error alert is shown; the listener is not called.
            AlertsCreator.processSendVerificationCodeError(error)
        }
    }

    private fun startResendTimer() {
        // Cancelling first means two timers never race to rewrite the link text.
        resendTimer?.cancel()
        binding.tvSendCode.setTextColor(Theme.getColor("key_voiceReplyTipText"))
        resendTimer = object : CountDownTimer(resendSeconds * 1000L, 1000L) {
            override fun onFinish() {
                binding.tvSendCode.isEnabled = true
                binding.tvSendCode.text = LocaleController.getString("resendVcode", R.string.resendVcode)
                // At the end of the countdown the link becomes active and is coloured white on
                // dark themes or blue on light ones.
                val color = if (Theme.isDarkTheme()) "#FFFFFF" else "#007EE5"
                binding.tvSendCode.setTextColor(Color.parseColor(color))
                canResend = true
            }

            override fun onTick(millisUntilFinished: Long) {
                updateResendText(millisUntilFinished)
            }
        }.start()
    }

    @SuppressLint("SetTextI18n")
    private fun updateResendText(millisUntilFinished: Long) {
        // millisUntilFinished / 1000 + 1 rounds up: a tick at 59998 ms gives 59 + 1, shown as
        // "(60s)". A tick at 400 ms shows "(1s)" rather than "(0s)".
        binding.tvSendCode.text = LocaleController.getString("resendVcode", R.string.resendVcode) + "(" + (millisUntilFinished / 1000 + 1) + "s)"
    }

    override fun onBackPressed(): Boolean {
        // An empty bundle clears the email and sets codeLength to 0, because getInt returns 0 for
        // a missing key. That turns off auto-submit. setParams also starts a countdown, so the
        // cancel must come after it.
        setParams(Bundle(), false)
        resendTimer?.cancel()
        return super.onBackPressed()
    }

    override fun needBackButton(): Boolean = true

    override fun onNextPressed() {
        super.onNextPressed()
        val emailCode = binding.editEmailCode.text.toString()
        // An empty field shows a toast through the global NotificationCenter instead of sending a
        // request.
        if (emailCode.isEmpty()) {
            NotificationCenter.getGlobalInstance().postNotificationName(
                NotificationCenter.showToast, -1,
                LocaleController.getString("InputCodeFirst", R.string.InputCodeFirst)
            )
        } else {
            verifyEmailCode(emailCode)
        }
    }

    override fun onShow() {
        super.onShow()
        // Clearing the field fires the text watcher. The next line then sets submit from the
        // now-empty length, which leaves it disabled.
        binding.editEmailCode.setText("")
        listener?.setSubmitEnabled(binding.editEmailCode.length() != 0)
    }

    override fun setParams(bundle: Bundle?, isBack: Boolean) {
        args = bundle
        binding.tvEmailText.text = AndroidUtilities.formatEmail(bundle?.getString("email"))
        // The 5 fallback applies only when the bundle itself is null. A bundle with no "length"
        // key gives 0.
        codeLength = bundle?.getInt("length") ?: 5
        // Each new set of parameters makes the user wait a full countdown before resending.
        binding.tvSendCode.isEnabled = false
        canResend = false
        startResendTimer()

        // Caps input at codeLength characters. Longer pasted text is cut to that limit, which also
        // triggers the auto-submit check.
        val fArray = arrayOf(InputFilter.LengthFilter(codeLength))
        binding.editEmailCode.filters = fArray
    }
}
