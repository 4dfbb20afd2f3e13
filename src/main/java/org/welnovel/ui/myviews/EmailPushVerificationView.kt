/*
 * Shows a slide-in step where the user types a code sent to their email (or, in password retrieval
 * without "fromEmailCode", to their phone number), submits it and can ask for a resend after a
 * 60-second countdown. setParams must run before the view is used: it stores the bundle, chooses
 * registration or retrieval mode from "retrievePassword", caps the code length and starts the
 * countdown. Typing a full-length code calls onNextPressed, which goes to requestEmailRegister or
 * checkVerificationCode, and results go to the EmailVerificationDelegate. Resends go through
 * sendCode or sendVerifyCode, and the latter can pass through a captcha screen via
 * processSendCodeResult and processVerify.
 */
package org.welnovel.ui.myviews

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.welnovel.PhoneFormat.PhoneFormat
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.BuildVars
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessagesController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.LayoutEmailVerificationBinding
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlTypes
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.LaunchActivity
import org.welnovel.ui.SearchFragment
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.OutlineTextContainerView
import org.welnovel.ui.components.SlideView
import org.welnovel.ui.moment.ApiConfig
import org.welnovel.ui.ptactivities.InnerBrowseActivity
import org.welnovel.ui.verification.ManMachineVerificationActivity

/**
 * account selects the ConnectionsManager and MessagesController instances used for requests, and
 * loginActivity supplies the messagesController for bind codes and presents the captcha fragment.
 */
class EmailPushVerificationView(
    val account: Int, context: Context,
    var loginActivity: SearchFragment
) : SlideView(context) {

    /**
     * Only one countdown runs at a time, because startCountDownTimer cancels the old timer before
     * it replaces it.
     */
    private var timer: CountDownTimer? = null
    private var currentParams: Bundle? = null
    /**
     * Countdown length in seconds: 60 becomes a 60000 ms CountDownTimer that ticks every 1000 ms.
     */
    private var timeout = 60
    /**
     * Expected code length. It drives the input LengthFilter and auto-submit, and 0 turns
     * auto-submit off. setParams overwrites the default of 5.
     */
    private var length = 5
    private var retrievePassword = false
    /**
     * The phone number or email this step targets; it is passed to sendBindCode and
     * onEnterSuccess.
     */
    private var accounts: String? = null
    /**
     * True only after the countdown has finished, and the resend click listener is gated on it.
     */
    private var isTimeOut: Boolean = false
    private var outlineTextContainerView: OutlineTextContainerView? = null
    private var delegate: EmailVerificationDelegate? = null
    private lateinit var mBinding: LayoutEmailVerificationBinding

    init {
        // Inflates the layout into this view and binds it, so mBinding must be set before any
        // listener or timer touches the views.
        mBinding = LayoutEmailVerificationBinding.bind(inflate(context, R.layout.layout_email_verification, this))
        mBinding.run {
            root.setBackgroundColor(Theme.getColor("key_dayffffff_night1C1C1E"))
            tvEmailText.setTextColor(Theme.getColor(Theme.key_day222222_nightffffff))
            tvEmailTip.setTextColor(Theme.getColor(Theme.key_day787878_nigh777777))
            tvEmailTip.text = LocaleController.getString("verificationCodeTip", R.string.verificationCodeTip)
            editEmailCode.setHintTextColor(Theme.getColor("key_dayb2b2b2_night777777"))
            editEmailCode.setTextColor(Theme.getColor("key_global_general_text_color"))
            tvSendCode.text = LocaleController.getString("resendVcode", R.string.resendVcode)
            tvSendCode.setTextColor(Theme.getColor(Theme.key_day979799_nightbbbbbb))
            tvCodeTip.text = LocaleController.getString("emailNotTip", R.string.emailNotTip)
            tvCodeTip.setTextColor(Theme.getColor(Theme.key_day979799_nightbbbbbb))
            tvEmailNotReceived.setTextColor(Theme.getColor(Theme.key_day007ee5_nighffffff))
            tvEmailNotReceived.text = LocaleController.getString("emailNotReceived", R.string.emailNotReceived)
            tvTitle.text = LocaleController.getString("AppName", R.string.AppName)
            tvTitle.setTextColor(Theme.getColor(Theme.key_day222222_nightffffff))

            // The outline container sits in frameEmailCode as the field's label, and its focus
            // animation is wired to editEmailCode.
            outlineTextContainerView = OutlineTextContainerView(context)
            outlineTextContainerView!!.setText(LocaleController.getString("EnterVertifyCode", R.string.EnterVertifyCode))
            outlineTextContainerView!!.setForceUseCenter(true)
            outlineTextContainerView!!.updateFocusColor(false)
            frameEmailCode.addView(outlineTextContainerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
            setOutlineTextContainerViewFocusChange(outlineTextContainerView!!, editEmailCode)
        }
        initEvents()
    }

    private fun initEvents() {
        mBinding.run {
            // Opens the FAQ URL in an in-app browser fragment, which requires the context to be a
            // LaunchActivity.
            tvEmailNotReceived.setOnClickListener {
                var bundle = Bundle()
                bundle.putString("url", ApiConfig.getInstance().faqUrl)
                (context as LaunchActivity).actionBarLayout.currentFragment.presentFragment(
                    InnerBrowseActivity(bundle)
                )
            }
            tvSendCode.setOnClickListener {
                // Clicks do nothing during the countdown. Clearing the field first makes the
                // watcher report an empty field, so no old code is submitted.
                if (isTimeOut) {
                    editEmailCode.setText("")
                    editEmailCode.clearFocus()
                    // Retrieval mode resends through the bind-code path with captcha handling, and
                    // registration resends the email code.
                    if (retrievePassword) {
                        sendVerifyCode()
                    } else {
                        sendCode()
                    }
                }
            }

            editEmailCode.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (delegate != null) {
                        // Reports true for a null or non-empty text: "" gives false and "12" gives
                        // true.
                        delegate?.onGetNextIsClick(!(s != null && s.isEmpty()), tvEmailNext)
                    }
                    // Auto-submits once the text reaches the expected length, for example when the
                    // fifth digit is typed and length is 5. The LengthFilter stops input from
                    // going past it.
                    if (length != 0 && s != null && s.length == length) {
                        onNextPressed()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

            // Covers text that is already in the field when the listeners are attached.
            if (length != 0 && editEmailCode.text.toString().length == length) {
                onNextPressed()
            }
        }
    }

    override fun onShow() {
        super.onShow()
        // Clearing on every show fires the watcher, and the delegate is then told the field is
        // empty.
        mBinding.editEmailCode.setText("")
        mBinding.editEmailCode.clearFocus()
        if (delegate != null) {
            delegate?.onGetNextIsClick(mBinding.editEmailCode.text.isNotEmpty(), mBinding.tvEmailNext)
        }
        // Password retrieval that did not come from an email code targets a phone, so the "email
        // not received" link is hidden and the SMS wording is used.
        if (retrievePassword && currentParams?.getBoolean("fromEmailCode", false) != true) {
            mBinding.tvEmailNotReceived.visibility = View.GONE
            mBinding.tvEmailTip.text = LocaleController.getString("SentSmsCode2", R.string.SentSmsCode2)
            mBinding.tvCodeTip.text = LocaleController.getString("codeTips", R.string.codeTips)
        } else {
            mBinding.tvEmailTip.text = LocaleController.getString("verificationCodeTip", R.string.verificationCodeTip)
            mBinding.tvCodeTip.text = LocaleController.getString("emailNotTip", R.string.emailNotTip)
            mBinding.tvEmailNotReceived.visibility = View.VISIBLE
        }
        if (outlineTextContainerView != null) {
            setOutlineTextContainerViewFocusChange(outlineTextContainerView!!, mBinding.editEmailCode)
        }
    }

    override fun setParams(params: Bundle?, restore: Boolean) {
        currentParams = params
        retrievePassword = params?.getBoolean("retrievePassword", false) ?: false

        // Same condition as in onShow. A phone number gets a "+" prefix and is formatted, while an
        // email is shown masked.
        if (retrievePassword && currentParams?.getBoolean("fromEmailCode", false) != true) {
            mBinding.tvEmailText.setText(PhoneFormat.getInstance().format("+" + params?.getString("account")))
            accounts = params?.getString("account")
        } else {
            mBinding.tvEmailText.setText(AndroidUtilities.getHideEmail(params?.getString("email")))
            accounts = params?.getString("email")
        }

        // A non-null bundle without "length" gives 0 here, which turns auto-submit off.
        length = params?.getInt("length") ?: 5
        // Every call disables resend and restarts the countdown.
        mBinding.tvSendCode.isEnabled = false
        isTimeOut = false

        startCountDownTimer()
        // Caps typed input at length characters.
        var filters = arrayOfNulls<InputFilter>(1)
        filters[0] = InputFilter.LengthFilter(length)
        mBinding.editEmailCode.filters = filters
    }


    fun setDelegate(delegate: EmailVerificationDelegate?) {
        this.delegate = delegate
    }

    override fun onNextPressed() {
        super.onNextPressed()
        AndroidUtilities.hideKeyboard(mBinding.editEmailCode)
        val code = mBinding.editEmailCode.text.toString()
        // An empty code posts an alert and no request is sent.
        if (code.isEmpty()) {
            NotificationCenter.getGlobalInstance().postNotificationName(
                NotificationCenter.needShowAlert,
                -1,
                LocaleController.getString("InputCodeFirst", R.string.InputCodeFirst)
            )
        } else {
            if (retrievePassword) {
                checkVerificationCode(code)
            } else {
                requestEmailRegister(code)
            }
        }
    }

    /**
     * Sends the email, the stored "phoneHash" as the code hash and the typed code. The reply is
     * handled on the UI thread: success counts only for a TL_auth_authorization with a delegate
     * set, and an error stores the code under "emailCode" before the params go to onError.
     */
    private fun requestEmailRegister(emailCode: String) {
        val req = TlTypes.VerifyEmailRequest()
        req.email = currentParams?.getString("email")
        req.email_code_hash = currentParams?.getString("phoneHash")
        req.email_code = emailCode

        ConnectionsManager.getInstance(account).sendRequest(req, { response, error ->
            AndroidUtilities.runOnUIThread {
                if (error == null) {
                    if (response is TLRPC.TL_auth_authorization) {
                        if (delegate != null) {
                            delegate!!.onSuccess(response)
                            timer?.cancel()
                            AndroidUtilities.hideKeyboard(mBinding.editEmailCode)
                        }
                    }
                } else {
                    currentParams?.putString("emailCode", emailCode)
                    delegate?.onError(error, currentParams)
                }
            }
        }, 10)
    }

    /**
     * Asks MessagesController to check the code for a password reset. TL_boolTrue stores the code,
     * copies the email into "account" and hands the params to onResetPassword. An RpcError or any
     * other reply goes to processSetPasswordError.
     */
    private fun checkVerificationCode(emailCode: String) {
        MessagesController.getInstance(account).resetPassword(
            currentParams?.getString("email"),
            emailCode,
            currentParams?.getString("phoneHash"),
            null
        ) { response ->
            val res = response[0]
            if (res is TLRPC.TL_boolTrue) {
                currentParams?.putString("code", emailCode)
                currentParams?.putString("account", currentParams?.getString("email"))
                delegate?.onResetPassword(currentParams)
                timer?.cancel()
                AndroidUtilities.hideKeyboard(mBinding.editEmailCode)
            } else if (res is TLRPC.RpcError) {
                AlertsCreator.processSetPasswordError(res)
            } else {
                AlertsCreator.processSetPasswordError(null)
            }
        }
    }

    /**
     * Requests a new email code. Whatever the outcome, the UI-thread handler restarts the
     * countdown and disables resend before it reports success or an error.
     */
    private fun sendCode() {
        val req = PTRPC2.PT_auth_sendEmailCodeCaptcha()
        req.api_hash = BuildVars.APP_HASH
        req.api_id = BuildVars.APP_ID
        req.email = currentParams?.getString("email")
        ConnectionsManager.getInstance(account).sendRequest(req, { response, error ->
            AndroidUtilities.runOnUIThread {
                startCountDownTimer()
                mBinding.tvSendCode.isEnabled = false
                isTimeOut = false
                if (error == null) {
                    delegate?.onSendCodeSuccess(response)
                } else {
                    AlertsCreator.processSendVerificationCodeError(error);
                }
            }
        }, 27)
    }

    private fun startCountDownTimer() {
        timer?.cancel()
        // Dims the resend label while it counts down, and onFinish restores an enabled colour.
        mBinding.tvSendCode.setTextColor(Theme.getColor("key_voiceReplyTipText"))
        timer = object : CountDownTimer((timeout * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                updateTimer(millisUntilFinished)
            }

            override fun onFinish() {
                mBinding.tvSendCode.isEnabled = true
                mBinding.tvSendCode.text = LocaleController.getString("resendVcode", R.string.resendVcode)
                // The enabled colour depends on whether the dark theme is on.
                val color = if (Theme.isDarkTheme()) "#FFFFFF" else "#007EE5"
                mBinding.tvSendCode.setTextColor(Color.parseColor(color))
                isTimeOut = true
            }
        }
        timer?.start()
    }

    /**
     * Shows whole seconds rounded up: 59400 ms gives 59 + 1 = 60 and 400 ms gives 1, so the label
     * counts down to 1 rather than 0.
     */
    private fun updateTimer(time: Long) {
        mBinding.tvSendCode.text =
            LocaleController.getString("resendVcode", R.string.resendVcode) + "(" + (time / 1000 + 1) + ")"
    }

    /**
     * An empty bundle resets mode, target and length: retrievePassword becomes false and length
     * becomes 0. setParams starts a countdown that the next line cancels at once.
     */
    override fun onBackPressed(): Boolean {
        val bundle = Bundle()
        setParams(bundle, false)
        timer?.cancel()
        AndroidUtilities.hideKeyboard(mBinding.editEmailCode)
        return super.onBackPressed()
    }

    override fun needBackButton(): Boolean {
        return true
    }

    interface EmailVerificationDelegate {
        fun onGetNextIsClick(isNextClick: Boolean, tvNext: TextView)
        fun onSendCodeSuccess(res: TLObject?)
        fun onSuccess(res: TLRPC.TL_auth_authorization)
        fun onResetPassword(params: Bundle?)
        fun onError(error: TLRPC.RpcError, params: Bundle?)
        fun onEnterSuccess(account: String, arg: Any, retrieve_type: Int)
    }

    /**
     * The label rises on focus only while the field is empty, and drops on blur only if it is
     * still empty, so a typed code keeps it raised.
     */
    private fun setOutlineTextContainerViewFocusChange(view: OutlineTextContainerView, editText: EditText) {
        editText.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus && editText.length() == 0) {
                view.animateSelection(1f)
                view.updateFocusColor(true)
            } else {
                if (editText.length() == 0) {
                    view.updateFocusColor(false)
                    view.animateSelection(0f)
                }
            }
        }
    }

    /**
     * Bind type 3 is used when retrieve_type is 1 and 2 otherwise, including when currentParams is
     * null. The first send has an empty token and code, and the captcha flow fills them in.
     */
    private fun sendVerifyCode(
        token: String = "",
        code: String = "",
        call: ((Any?) -> Unit)? = null
    ) {
        loginActivity.messagesController.sendBindCode(
            if (currentParams?.getInt("retrieve_type") == 1) 3 else 2, accounts, token, code
        ) {
            // Only the first element of the result array is examined.
            processSendCodeResult(
                it[0],
                call
            )
        }
    }

    /**
     * Sorts the send reply into a captcha request, a sent code, an error or anything else, and
     * passes it to the callback when one is given.
     */
    private fun processSendCodeResult(arg: Any?, call: ((Any?) -> Unit)? = null) {
        // Without a callback, a captcha reply opens the human-verification screen instead of
        // finishing the send.
        if (arg is PTRPC2.PT_auth_sentCodeCaptcha) {
            if (call != null) call.invoke(arg) else processVerify(arg)
        } else if (arg is PTRPC2.SentCode) {
            // A sent code reaches onEnterSuccess even when a callback exists. retrieve_type falls
            // back to 1 only when currentParams is null, and a missing key gives 0.
            call?.invoke(arg)
            delegate?.onEnterSuccess(accounts ?: "", arg, currentParams?.getInt("retrieve_type") ?: 1)
        } else if (arg is TLRPC.RpcError) {
            if (call != null) call.invoke(arg) else AlertsCreator.processSendVerificationCodeError(arg)
        } else {
            // Any other reply shows the generic send-code error.
            AlertsCreator.processSendVerificationCodeError(null)
        }
    }

    /**
     * Presents the human-verification screen. Its callbacks resend the bind code: a new captcha
     * refreshes the screen and an error goes to refreshByError. Any other reply closes it, and a
     * sent code has also reached onEnterSuccess through processSendCodeResult.
     */
    private fun processVerify(arg: PTRPC2.PT_auth_sentCodeCaptcha) {
        val fragment = ManMachineVerificationActivity(arg)
        fragment.delegate = object : ManMachineVerificationActivity.RegisterVerifyActivityDelegate {
            override fun checkResult(token: String?, code: String?) {
                sendVerifyCode(token = token ?: "", code = code ?: "") {
                    when (it) {
                        is PTRPC2.PT_auth_sentCodeCaptcha -> fragment.refreshByCaptcha(it)
                        is TLRPC.RpcError -> {
                            // A false from refreshByError means the screen did not absorb the
                            // error, so the standard alert is shown.
                            if (!fragment.refreshByError(it)) {
                                AlertsCreator.processSendVerificationCodeError(it)
                            }
                        }
                        else -> fragment.finishFragment(false)
                    }
                }
            }

            // Asks for a fresh captcha by resending without a token or code. Errors here go only
            // to the screen, with no fallback alert.
            override fun refreshCaptcha() {
                sendVerifyCode {
                    when (it) {
                        is PTRPC2.PT_auth_sentCodeCaptcha -> fragment.refreshByCaptcha(it)
                        is TLRPC.RpcError -> fragment.refreshByError(it)
                        else -> fragment.finishFragment(false)
                    }
                }
            }
        }
        loginActivity.presentFragment(fragment)
    }
}
