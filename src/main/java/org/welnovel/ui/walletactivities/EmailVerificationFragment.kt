/*
 * Lets the user enter an email, request a verification code for it and submit that code. On
 * success it opens PayPasswordFragment with the email and code. onFragmentCreate registers the
 * notification observers and restores the resend wait from preferences. createView builds the
 * views, then starts the email status lookup and, if a wait is pending, the countdown. Request
 * callbacks and didReceivedNotification then close the loading dialog, run the countdown or
 * navigate. waitSeconds is shared by computeRemainingWait, requestVerifyCode, the timer task and
 * onFragmentDestroy, which saves it under "waitTime" with "smsStartTime" so a reopened screen
 * resumes the wait.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import org.welnovel.messenger.R
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.ModelReq
import org.welnovel.messenger.EmailSet
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.wallet.WalletRequestFactory
import org.welnovel.messenger.wallet.getErrorMessage
import org.welnovel.messenger.wallet.showErrorAlert
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.components.EditTextBoldCursor
import org.welnovel.ui.ToastHelper

class EmailVerificationFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate {

    /**
     * Set from mainConfig_2 in onFragmentCreate. The single editor collects puts from several
     * methods, and they are only written when startCountdown or onFragmentDestroy calls commit.
     */
    private lateinit var preferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    /**
     * email and captcha are copied from the inputs in sendBindEmailRequest, and email is also set
     * by requestEmailStatus. Both are forwarded in the bundle when checkSmsCode arrives.
     */
    private var email: String? = null
    private var captcha: String? = null

    private var verifyCodeInput: EditTextBoldCursor? = null
    private var submitButton: TextView? = null
    private var getCodeView: TextView? = null
    private var codeContainer: FrameLayout? = null
    private lateinit var timeView: TextView
    /**
     * Holds one dialog at a time. Each click that shows a dialog overwrites this reference, and
     * the result paths dismiss the dialog and usually null it.
     */
    private var loadingDialog: AlertDialog? = null

    private var emailPrompt: TextView? = null
    private var emailInput: EditTextBoldCursor? = null

    /**
     * Only one timer runs at a time, because startCountdown cancels and replaces any previous one
     * before scheduling.
     */
    private var countdownTimer: Timer? = null

    private val observerIds = ArrayList<Int>()

    /**
     * Seconds left before a new code may be requested. A value of 60 means no wait is running, 1
     * to 59 means a wait is in progress, and the timer leaves it at -1 when the wait ends.
     */
    private var waitSeconds = 60

    /**
     * Milliseconds, taken as connectionsManager.currentTime times 1000. A value of 0 means no code
     * request has been recorded.
     */
    private var smsStartTime: Long = 0

    override fun createView(context: Context): View? {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlay(true)
        actionBar.setTitleOverlay(true)
        actionBar.title = LocaleController.getString("Verification", R.string.Verification)
        actionBar.setBackgroundColor(Theme.getColor("key_walletBg"))
        actionBar.setActionBarMenuOnItemClickListener(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_payment_code_vertify_layout, null, false)
        fragmentView!!.setBackgroundColor(Theme.getColor("key_walletBg"))
        // Returning true consumes every touch on the background, so touches do not fall through to
        // views behind the fragment.
        fragmentView!!.setOnTouchListener { _, _ -> true }

        verifyCodeInput = fragmentView!!.findViewById(R.id.inputVertifyCode)
        submitButton = fragmentView!!.findViewById(R.id.vertifyCode)
        timeView = fragmentView!!.findViewById(R.id.timeView)
        getCodeView = fragmentView!!.findViewById(R.id.getCode)
        emailPrompt = fragmentView!!.findViewById(R.id.emailPrompt)
        emailInput = fragmentView!!.findViewById(R.id.emailInput)
        codeContainer = fragmentView!!.findViewById(R.id.codeContainer)

        emailPrompt?.setBackgroundColor(Theme.getColor("key_walletAssetDetailContentBg"))
        emailInput?.setBackgroundColor(Theme.getColor("key_walletAssetDetailContentBg"))
        codeContainer?.setBackgroundColor(Theme.getColor("key_walletAssetDetailContentBg"))

        getCodeView?.text = LocaleController.getString("GetSMSCode", R.string.GetSMSCode)
        getCodeView?.setTextColor(Theme.getColor("key_walletAssetDetailValue"))

        // email is normally filled only by the requestEmailStatus reply, which sets this same
        // prompt again when it arrives.
        if (email != "") {
            emailPrompt!!.text = email
        }

        submitButton?.text = LocaleController.getString("OK", R.string.OK)
        // Stays disabled until the shared text watcher sees a 6-digit code and a non-empty email.
        submitButton?.isEnabled = false
        submitButton?.setBackgroundResource(if (Theme.isCurrentThemeNight())R.drawable.wallet_btn_bg_selector_night else R.drawable.wallet_btn_bg_selector)

        emailInput!!.hint = LocaleController.getString("CompletionEmail", R.string.CompletionEmail)
        emailInput?.setTextColor(if (Theme.isCurrentThemeNight()) 0xFFFFFFFF.toInt() else 0xFF282828.toInt())

        verifyCodeInput!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f)
        verifyCodeInput!!.hint = LocaleController.getString("EnterVertifyCode", R.string.EnterVertifyCode)
        verifyCodeInput!!.setTextColor(if(Theme.isCurrentThemeNight()) 0xFFFFFFFF.toInt() else 0xFF282828.toInt())
        verifyCodeInput!!.setHintTextColor(0xFFABABAB.toInt())
        verifyCodeInput!!.background = null
        verifyCodeInput!!.maxLines = 1
        verifyCodeInput!!.setLines(1)
        verifyCodeInput!!.gravity = Gravity.CENTER_VERTICAL
        verifyCodeInput!!.setSingleLine(true)

        // One watcher is attached to both fields, so editing either of them re-evaluates the
        // submit state.
        val inputWatcher = object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Submit needs exactly 6 characters of code and a non-empty email. This is
                // re-checked when either field changes.
                submitButton?.isEnabled = (verifyCodeInput!!.length() == 6 &&
                        !emailInput?.text.isNullOrEmpty())
                submitButton?.setTextColor(Color.parseColor("#FFFFFF"))
             }

            override fun afterTextChanged(s: Editable?) {

            }
        }
        verifyCodeInput?.addTextChangedListener(inputWatcher)
        emailInput?.addTextChangedListener(inputWatcher)
        // Numeric input keeps the code to digits, which matches the 6-character check in the
        // watcher.
        verifyCodeInput!!.inputType = InputType.TYPE_CLASS_NUMBER
        verifyCodeInput!!.typeface = Typeface.DEFAULT
        verifyCodeInput!!.setCursorColor(Theme.getColor("windowBackgroundWhiteBlackText"))
        verifyCodeInput!!.setCursorSize(AndroidUtilities.dp(20f))
        verifyCodeInput!!.setCursorWidth(1.5f)

        // The request is sent before the dialog is built. Cancel only drops the reference, so the
        // request keeps running and its notification still arrives. Otherwise the dialog is closed
        // by the checkSmsCode or checkSmsCodeFail branch, or by the walletError branch for request
        // ID 3685500194.
        submitButton!!.setOnClickListener {
            sendBindEmailRequest()
            val builder = AlertDialog.AlertDialogBuilder(parentActivity, 1)
            builder.setMessage(LocaleController.getString("Loading", R.string.Loading))
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel)) { _, _ ->
                loadingDialog = null
            }
            loadingDialog = builder.create()
            loadingDialog?.setCanceledOnTouchOutside(false)
            loadingDialog?.setCancelable(false)
            loadingDialog?.show()
        }

        // Validation runs in order, first for an empty field and then through isValidEmail. Only
        // after both pass is the non-cancelable dialog shown and the code requested.
        getCodeView!!.setOnClickListener {
            if (emailInput!!.text.isNullOrEmpty()) {
                showAlertDialog(LocaleController.getString("InputEmailFirst", R.string.InputEmailFirst))
                return@setOnClickListener
            }
            if (!AndroidUtilities.isValidEmail(emailInput!!.text.toString())) {
                showAlertDialog(LocaleController.getString("InvalidEmail", R.string.InvalidEmail))
                return@setOnClickListener
            }
            val builder = AlertDialog.AlertDialogBuilder(parentActivity, 1)
            builder.setMessage(LocaleController.getString("Loading", R.string.Loading))
            loadingDialog = builder.create()
            loadingDialog?.setCanceledOnTouchOutside(false)
            loadingDialog?.setCancelable(false)
            loadingDialog?.show()
            requestVerifyCode()
        }

        // A restored wait between 1 and 59 seconds means a code was sent recently. In that case
        // requestVerifyCode only restarts the countdown and sends nothing.
        if (0 < waitSeconds && waitSeconds < 60) {
            getCodeView!!.setTextColor(AndroidUtilities.getColor(R.color.CommonColorHint))
            requestVerifyCode()
        }

        // Runs on every view creation to fetch the email already registered for this account.
        requestEmailStatus()

        emailInput?.requestFocus()
        AndroidUtilities.showKeyboard(emailInput)
        return fragmentView
    }

    override fun onFragmentCreate(): Boolean {
        // Each observer added here has a matching removeObserver in onFragmentDestroy. Keep the
        // two lists in sync when adding event types.
        notificationCenter.addObserver(this, NotificationCenter.loadSmsCode)
        notificationCenter.addObserver(this, NotificationCenter.loadSmsCodeFail)
        notificationCenter.addObserver(this, NotificationCenter.walletError)
        notificationCenter.addObserver(this, NotificationCenter.checkSmsCode)
        notificationCenter.addObserver(this, NotificationCenter.checkSmsCodeFail)
        notificationCenter.addObserver(this, NotificationCenter.getEmailCodeSuccess)

        preferences = sharedPreferencesController.mainConfig_2
        editor = preferences.edit()

        // A stored waitTime of 0 or less (0 is also the default when unset) means the last wait
        // finished, so the saved start time is ignored. With smsStartTime at 0,
        // computeRemainingWait sees more than 60 s elapsed and sets waitSeconds to 60.
        if (preferences.getInt("waitTime", 0) <= 0) {
            smsStartTime = 0
        } else {
            smsStartTime = preferences.getLong("smsStartTime", 0)
        }

        // Example: a start time saved 20 s ago gives a delta of 20, so waitSeconds becomes 40.
        computeRemainingWait(smsStartTime)

        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        // Pending requests are cancelled and observers removed before the timer stops and state is
        // saved, so late callbacks and notifications stop first.
        walletRequestManager.cancleRequest(observerIds)
        notificationCenter.removeObserver(this, NotificationCenter.loadSmsCode)
        notificationCenter.removeObserver(this, NotificationCenter.loadSmsCodeFail)
        notificationCenter.removeObserver(this, NotificationCenter.checkSmsCodeFail)
        notificationCenter.removeObserver(this, NotificationCenter.checkSmsCode)
        notificationCenter.removeObserver(this, NotificationCenter.walletError)
        notificationCenter.removeObserver(this, NotificationCenter.getEmailCodeSuccess)
        loadingDialog?.cancel()
        countdownTimer?.cancel()
        countdownTimer = null
        // Example: leaving with 35 s left stores waitTime 35 and keeps smsStartTime, so reopening
        // 10 s later recomputes 25. Leaving after the wait ended stores 0 and clears the start
        // time.
        editor.putInt("waitTime", if (waitSeconds <= 0) 0 else waitSeconds)
        if (waitSeconds <= 0) {
            editor.putLong("smsStartTime", 0)
        }
        // commit is synchronous. It also flushes any smsStartTime that requestVerifyCode put
        // without committing.
        editor.commit()
        loadingDialog = null
        super.onFragmentDestroy()
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.loadSmsCodeFail) {
            loadingDialog?.dismiss()
            loadingDialog = null
            // The safe cast yields null for a non-Int argument. Only the values 0 and 19 show the
            // repeat toast, and any other value just closes the dialog.
            val error = args[0] as? Int
            if (error == 0 || error == 19) {
                ToastHelper.show("SmsSendRepeat", R.string.SmsSendRepeat, parentActivity, Toast.LENGTH_LONG)
            }
        } else if (id == NotificationCenter.loadSmsCode) {
            ToastHelper.show("SmsSendSuccess", R.string.SmsSendSuccess, parentActivity, Toast.LENGTH_LONG)
            // Locks the get-code button, then startCountdown takes over its text, color and
            // clickability every second.
            getCodeView!!.setTextColor(AndroidUtilities.getColor(R.color.CommonColorHint))
            getCodeView!!.isClickable = false
            loadingDialog?.dismiss()
            loadingDialog = null
            startCountdown()
        } else if (id == NotificationCenter.walletError) {
            // The request ID is read from args[3] and the error code from args[2], and only two
            // IDs are handled. The first shows a toast and leaves the dialog open, while the
            // second closes the dialog and shows an alert. When the error code is not an Int, -100
            // is passed instead.
            val requestID = args[3] as? Long
            if (requestID != null && requestID == 2755849856L) {
                val errorCode = args[2] as? Int
                Toast.makeText(parentActivity, getErrorMessage(errorCode ?: -100), Toast.LENGTH_LONG).show()
            } else if (requestID != null && requestID == 3685500194L) {
                loadingDialog?.dismiss()
                loadingDialog = null
                val errorCode = args[2] as? Int
                showErrorAlert(parentActivity, null, getErrorMessage(errorCode ?: -100))
            }
        } else if (id == NotificationCenter.checkSmsCodeFail) {
            // This is a hard cast, so an argument that is not an EmailSet throws here before the
            // dialog is dismissed.
            val result = args[0] as EmailSet
            loadingDialog?.dismiss()
            loadingDialog = null
            if (result.errno == "ERR_VERIFY_CODE_WRONG") {
                // The wrong-code message inserts result.remain. The freeze message below inserts
                // both remain and freezetime into its format string.
                val msg = String.format(LocaleController.getString("WrongVeitifyCode", R.string.WrongVeitifyCode), result.remain)
                showAlertDialog(msg)
            } else if (result.errno == "ERR_FREEZE_TIME") {
                val msg = String.format(LocaleController.getString("FreezedEmail", R.string.FreezedEmail), result.remain, result.freezetime)
                showAlertDialog(msg)
            } else {
                showAlertDialog(getErrorMessage(result.errno))
            }
        } else if (id == NotificationCenter.checkSmsCode) {
            loadingDialog?.dismiss()
            loadingDialog = null
            val result = args[0] as EmailSet
            // type 0 forwards the email and code captured at submit time, not the values currently
            // shown in the fields.
            val bundle = Bundle().apply {
                putInt("type", 0)
                putString("captcha", captcha)
                putString("email", email)
            }
            presentFragment(PayPasswordFragment(bundle), true)
        } else if (id == NotificationCenter.getEmailCodeSuccess) {
            loadingDialog?.dismiss()
            loadingDialog = null
            getCodeView!!.setTextColor(AndroidUtilities.getColor(R.color.CommonColorHint))
            getCodeView!!.isClickable = false
            // Unlike the loadSmsCode branch, this one also makes the email field non-clickable
            // once a code has been sent.
            emailInput!!.isClickable = false
            startCountdown()
            AndroidUtilities.showSimpleToast(LocaleController.getString("SmsSendSuccess", R.string.SmsSendSuccess))
        }

    }

    /**
     * The fields are copied before serializing, so email and captcha hold exactly what was
     * submitted. No callback is passed here, unlike the two email requests below.
     */
    private fun sendBindEmailRequest() {
        val request = WalletRequestFactory.createRequest(3904923758L)
        email = emailInput?.text.toString()
        captcha = verifyCodeInput?.text.toString()
        walletRequestManager.sendRequest(request, Gson().toJson(ModelReq.ReqCheckResetCode(connectionsManager.authKeyId, captcha!!, 2, emailInput!!.text.toString())))
    }

    private fun requestEmailStatus() {
        val req = ModelReq.ReqCheckEmail(connectionsManager.authKeyId, "check")
        val requestStr = Gson().toJson(req)
        // The callback hops to the UI thread before touching views. A successful reply with no
        // email offers two choices: "Set" opens PayPasswordFragment with type 2 and isfromsend,
        // and Cancel closes this screen.
        walletRequestManager.sendEmailRequest(5, requestStr) { response->
            AndroidUtilities.runOnUIThread {
                val result = response[0] as EmailSet
                if (result.errno == "ERR_OK") {
                    email = result.email
                    if (result.email.isNullOrEmpty()) {
                        showConfirmDialog(LocaleController.getString("NoEmailGuide", R.string.NoEmailGuide), LocaleController.getString("Set", R.string.Set),
                                { _, _ ->
                                    val bundle = Bundle().apply {
                                        putInt("type", 2)
                                        putBoolean("isfromsend", true)
                                    }
                                    presentFragment(PayPasswordFragment(bundle), true)
                                }, LocaleController.getString("Cancel", R.string.Cancel)) { _, _ ->
                            finishFragment()
                        }
                        // Returns early so the prompt is not overwritten with the empty email.
                        return@runOnUIThread
                    }
                    emailPrompt!!.text = email
                } else {
                    showAlertDialog(getErrorMessage(result.errno))
                }
            }
        }
    }

    private fun requestVerifyCode() {
        // A wait between 1 and 59 s only resumes the countdown. A value of 60, or 0 or less after
        // a finished wait, falls through and sends a new request.
        if (waitSeconds > 0 && waitSeconds != 60) {
            startCountdown()
            return
        }
        val req = ModelReq.ReqGetEmailCode(connectionsManager.authKeyId, "getcode", emailInput!!.text.toString(), 2)
        val requestStr = Gson().toJson(req, ModelReq.ReqGetEmailCode::class.java)
        walletRequestManager.sendEmailRequest(3, requestStr) { response ->
            AndroidUtilities.runOnUIThread {
                // The dialog is dismissed for every result, but its reference is only cleared on
                // ERR_OK.
                loadingDialog?.dismiss()
                val result = response[0] as EmailSet
                if (result.errno == "ERR_OK") {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                    getCodeView!!.setTextColor(AndroidUtilities.getColor(R.color.CommonColorHint))
                    getCodeView!!.isClickable = false
                    // currentTime is treated as seconds and scaled to milliseconds to match
                    // smsStartTime and computeRemainingWait.
                    smsStartTime = connectionsManager.currentTime.toLong() * 1000
                    editor.putLong("smsStartTime", smsStartTime)
                    // With a start stamped just now the delta is 0, so waitSeconds resets to 60
                    // before the countdown begins.
                    computeRemainingWait(smsStartTime)
                    startCountdown()
                } else if (result.errno == "ERR_FREEZE_TIME") {
                    val msg = String.format(LocaleController.getString("FreezedEmail", R.string.FreezedEmail), result.remain, result.freezetime)
                    showAlertDialog(msg)
                } else {
                    showAlertDialog(getErrorMessage(result.errno))
                }
            }
        }
    }

    /**
     * Example: a start 20 s ago gives 40, a start exactly 60 s ago gives 0, and more than 60 s
     * gives 60. Integer division drops partial seconds, so 20.9 s still counts as 20.
     */
    private fun computeRemainingWait(smsTime: Long) {
        if (connectionsManager.currentTime.toLong() * 1000 - smsTime > 60 * 1000) {
            waitSeconds = 60
        } else {
            val delta: Int = ((connectionsManager.currentTime.toLong() * 1000 - smsTime) / 1000).toInt()
            waitSeconds = 60 - delta
        }
    }

    private fun startCountdown() {
        // Cancelling first prevents two timers from decrementing waitSeconds at the same time.
        countdownTimer?.cancel()
        countdownTimer?.purge()
        countdownTimer = null
        countdownTimer = Timer()
        // Stamps a start time only when none is recorded, so a resumed wait keeps its original
        // start.
        if (smsStartTime <= 0) {
            editor.putLong("smsStartTime", connectionsManager.currentTime.toLong() * 1000)
        }
        editor.commit()
        // The first tick runs immediately and each later tick follows 1000 ms after. Ticks run on
        // the UI thread, so waitSeconds changes only there.
        countdownTimer?.schedule(object : TimerTask() {
            override fun run() {
                AndroidUtilities.runOnUIThread {
                    // The check uses the value from before the decrement
                    if (waitSeconds-- <= 0) {
                        countdownTimer?.cancel()
                        getCodeView!!.isClickable = true
                        getCodeView!!.text = LocaleController.getString("resendVcode", R.string.resendVcode)
                        getCodeView!!.setTextColor(AndroidUtilities.getColor(R.color.BaseColorGreenTheme))
                    } else {
                        getCodeView!!.isClickable = false
                        getCodeView!!.text = String.format("%d s", waitSeconds)
                        getCodeView!!.setTextColor(AndroidUtilities.getColor(R.color.CommonColorHint))
                    }
                }
            }
        }, 0, 1000)
    }

}
