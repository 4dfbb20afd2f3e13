/*
 * A fragment screen that asks for a code sent to the user's e-mail and, once the server accepts
 * it, opens ChangePaymentPasswordActivity with that code and address. onFragmentCreate registers
 * for six notifications and restores a resend countdown from shared preferences, and createView
 * builds the form and starts initEmail, which fetches the bound address. The get-code button runs
 * loadSms, which either sends an e-mail code request or only resumes the countdown that
 * timekeeping ticks every second. The confirm button runs checkSms, whose answer comes back
 * through didReceivedNotification. waitTime, smsStartTime and the shared progressDialog are
 * changed by all these paths, and the countdown survives between visits through the "waitTime" and
 * "smsStartTime" preference keys.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.content.DialogInterface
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
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.EmailSet
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.ModelReq
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.wallet.getErrorMessage
import org.welnovel.messenger.wallet.showErrorAlert
import org.welnovel.tgnet.PTWalletRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.EditTextBoldCursor

/**
 * Also receives the NotificationCenter events for e-mail code sending, code checking and wallet
 * errors.
 */
class PaymentCodeVertifyActivity : BaseFragment(), NotificationCenter.NotificationCenterDelegate {
    //计时器
    private var timer: Timer? = null
    /**
     * Code text captured by checkSms and later passed on as "captcha" when the check succeeds.
     */
    private var reqEmailCode: String? = null
    private var vertifyCode: TextView? = null
    private lateinit var timeView: TextView
    private var getCode: TextView? = null
    private var inputVertifyCode: EditTextBoldCursor? = null
    private lateinit var preferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    /**
     * Time the last code was sent, in milliseconds (connectionsManager time times 1000); 0 means
     * no countdown has been recorded.
     */
    private var smsStartTime: Long = 0
    /**
     * Seconds left before another code may be requested; 60 means idle, and timekeeping decrements
     * it once per tick, past zero as well.
     */
    private var waitTime: Int = 60
    /**
     * Loading dialog shared by every request path; each response handler dismisses it and sets it
     * to null.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Handed to cancleRequest when the fragment is destroyed.
     */
    private val reqTokens: ArrayList<Int> = ArrayList()
    /**
     * Bound address from initEmail, overwritten by checkSms with the typed address and forwarded
     * to the next screen.
     */
    private var email: String? = null
    private var emailInput: EditTextBoldCursor? = null
    private var emailPrompt: TextView?=null
    private var codeContainer: FrameLayout?=null

    override fun onFragmentCreate(): Boolean {
        notificationCenter.addObserver(this, NotificationCenter.loadSmsCode)
        notificationCenter.addObserver(this, NotificationCenter.loadSmsCodeFail)
        notificationCenter.addObserver(this, NotificationCenter.walletError)
        notificationCenter.addObserver(this, NotificationCenter.checkSmsCode)
        notificationCenter.addObserver(this, NotificationCenter.checkSmsCodeFail)
        notificationCenter.addObserver(this, NotificationCenter.getEmailCodeSuccess)

        preferences = sharedPreferencesController.mainConfig_2
        editor = preferences.edit()
        // A stored waitTime of 0 or less means the last countdown finished, so any stored start
        // time is ignored and treated as 0.
        if (this.preferences.getInt("waitTime", 0) <= 0) {
            smsStartTime = 0
        } else {
            smsStartTime = this.preferences.getLong("smsStartTime", 0)
        }
        // With a start time of 0 the elapsed time is far over 60 s, so waitTime becomes 60 (idle).
        setWaitTime(smsStartTime)
        return super.onFragmentCreate()
    }

    /**
     * Derives the remaining seconds from the start time. Example: code sent 20 s ago gives elapsed
     * 20000 ms and waitTime 60 - 20 = 40; at exactly 60000 ms the check is not greater, so
     * waitTime is 0.
     */
    private fun setWaitTime(smsStartTime: Long) {
        if (connectionsManager.getCurrentTime() * 1000L - smsStartTime > 1000L * 60) {
            waitTime = 60
        } else {
            waitTime =
                    (60 - (connectionsManager.getCurrentTime() * 1000L - smsStartTime) / 1000L).toInt()
        }
    }

    /**
     * Unregisters the same six notifications added in onFragmentCreate, stops the countdown and
     * persists its state.
     */
    override fun onFragmentDestroy() {
        getWalletRequestManager().cancleRequest(reqTokens)
        notificationCenter.removeObserver(this, NotificationCenter.loadSmsCode)
        notificationCenter.removeObserver(this, NotificationCenter.loadSmsCodeFail)
        notificationCenter.removeObserver(this, NotificationCenter.checkSmsCodeFail)
        notificationCenter.removeObserver(this, NotificationCenter.checkSmsCode)
        notificationCenter.removeObserver(this, NotificationCenter.walletError)
        notificationCenter.removeObserver(this, NotificationCenter.getEmailCodeSuccess)
        if (progressDialog != null) {
            progressDialog!!.cancel()
        }
        timer?.cancel()
        timer = null
        // Only a positive remainder is kept; anything at or below zero is stored as 0, which
        // onFragmentCreate reads as no countdown.
        editor.putInt("waitTime", if (waitTime <= 0) 0 else waitTime)
        // While a countdown is still running the old start time stays stored so the next visit can
        // recompute the remaining seconds.
        if (waitTime <= 0) editor.putLong("smsStartTime", 0)
        editor.commit()

        progressDialog?.let { progressDialog = null }
        super.onFragmentDestroy()
    }

    override fun createView(context: Context): View {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAddToContainer(true)
        actionBar.setAllowOverlayTitle(true)
        actionBar.title = LocaleController.getString("Verification", R.string.Verification)
        actionBar.setBackgroundColor(Theme.getColor("key_walletBg"))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                when (id) {
                    -1 -> finishFragment()
                }
            }
        })
        fragmentView = LayoutInflater.from(context)
                .inflate(R.layout.activity_payment_code_vertify_layout, null, false)
        fragmentView.setBackgroundColor(Theme.getColor("key_walletBg"))

        // Consumes every touch on the root so it does not fall through to views underneath.
        fragmentView.setOnTouchListener { _, _ -> true}

        inputVertifyCode = fragmentView.findViewById(R.id.inputVertifyCode)
        vertifyCode = fragmentView.findViewById(R.id.vertifyCode)
        timeView = fragmentView.findViewById(R.id.timeView)
        getCode = fragmentView.findViewById(R.id.getCode)
        emailPrompt=fragmentView.findViewById(R.id.emailPrompt)
        emailInput=fragmentView.findViewById(R.id.emailInput)
        codeContainer=fragmentView.findViewById(R.id.codeContainer)

        emailPrompt?.setBackgroundColor(Theme.getColor("key_walletAssetDetailContentBg"))
        emailInput?.setBackgroundColor(Theme.getColor("key_walletAssetDetailContentBg"))
        codeContainer?.setBackgroundColor(Theme.getColor("key_walletAssetDetailContentBg"))

        getCode?.text = LocaleController.getString("GetSMSCode", R.string.GetSMSCode)
        getCode?.setTextColor(Theme.getColor("key_walletAssetDetailValue"))

        if(email!=""){
            emailPrompt!!.text=email
        }

        vertifyCode?.text = LocaleController.getString("OK", R.string.OK)
        // The confirm button starts disabled; the shared text watcher enables it.
        vertifyCode?.isEnabled=false
        vertifyCode?.setBackgroundResource(if(Theme.isDarkTheme()) R.drawable.wallet_btn_bg_selector_night else R.drawable.wallet_btn_bg_selector)
        emailInput!!.hint = LocaleController.getString("CompletionEmail", R.string.CompletionEmail)
        emailInput?.setTextColor(if(Theme.isDarkTheme()) Color.WHITE else -0xd7d7d8)

        inputVertifyCode!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        inputVertifyCode!!.hint =
                LocaleController.getString("EnterVertifyCode", R.string.EnterVertifyCode)
        inputVertifyCode!!.setTextColor(if(!Theme.isDarkTheme()) -0xd7d7d8 else Color.WHITE )
        inputVertifyCode!!.setHintTextColor(-0x545455)
        inputVertifyCode!!.background = null
        inputVertifyCode!!.setMaxLines(1)
        inputVertifyCode!!.setLines(1)
        inputVertifyCode!!.gravity = Gravity.CENTER_VERTICAL
        inputVertifyCode!!.setSingleLine(true)
        val inputWatcher = object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs when either the code field or the e-mail field changes.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // the confirm button is enabled only with a 6-digit code and an e-mail entered
                if(inputVertifyCode!!.length() ==6 && !emailInput?.text.isNullOrEmpty()){
                    vertifyCode?.isEnabled=true
                    vertifyCode?.setTextColor(Color.parseColor("#FFFFFF"))
                }else{
                    vertifyCode?.isEnabled=false
                    vertifyCode?.setTextColor(Color.parseColor("#FFFFFF"))
                }
            }

        }
        // The same watcher is added to both fields, so editing either one re-checks the six-digit
        // and non-empty e-mail condition.
        inputVertifyCode?.addTextChangedListener(inputWatcher)
        emailInput?.addTextChangedListener(inputWatcher)
        // Restricts the code field to digits.
        inputVertifyCode!!.setInputType(InputType.TYPE_CLASS_NUMBER)
        inputVertifyCode!!.setTypeface(Typeface.DEFAULT)
        inputVertifyCode!!.setCursorColor(Theme.getColor("windowBackgroundWhiteBlackText"))
        inputVertifyCode!!.setCursorSize(AndroidUtilities.dp(20f))
        inputVertifyCode!!.setCursorWidth(1.5f)

        // The request is sent first, then the blocking loading dialog appears; it is closed by the
        // checkSmsCode or checkSmsCodeFail handlers or by the 3685500194L walletError branch. The
        // Cancel button only drops the reference to the dialog.
        vertifyCode!!.setOnClickListener {
            checkSms()
            val builder = AlertDialog.Builder(parentActivity, 1)
            builder.setMessage(LocaleController.getString("Loading", R.string.Loading))
            builder.setPositiveButton(LocaleController.getString("Cancel", R.string.Cancel)) { dialog, which ->
                progressDialog = null
            }
            progressDialog = builder.show()
            if (progressDialog != null) {
                progressDialog?.setCanceledOnTouchOutside(false)
            }
            if (progressDialog != null) {
                progressDialog?.setCancelable(false)
            }
        }


        // Validates the typed address before requesting: an empty field is reported first, then a
        // malformed one, and only a valid address reaches loadSms.
        getCode!!.setOnClickListener {
            if (emailInput!!.text.isNullOrEmpty()){
                showAlertDialog(LocaleController.getString("InputEmailFirst", R.string.InputEmailFirst))
                return@setOnClickListener
            }
            if (!AndroidUtilities.isEmail(emailInput!!.text.toString())){
                showAlertDialog(LocaleController.getString("InvalidEmail", R.string.InvalidEmail))
                return@setOnClickListener
            }
            val builder = AlertDialog.Builder(parentActivity, 1)
            builder.setMessage(LocaleController.getString("Loading", R.string.Loading))
            progressDialog = builder.show()
            if (progressDialog != null) {
                progressDialog?.setCanceledOnTouchOutside(false)
            }
            if (progressDialog != null) {
                progressDialog?.setCancelable(false)
            }
            loadSms()
        }

        // A value from 1 to 59 means a countdown from an earlier visit is still running, e.g. 40
        // s; loadSms then takes its resume branch and only restarts the timer without sending a
        // request.
        if (waitTime in 1..59) {
            getCode!!.setTextColor(AndroidUtilities.getColorResource(R.color.CommonColorHint))
            loadSms()
        }
        // Asynchronous; the bound address is filled in from the callback.
        initEmail()
        emailInput?.requestFocus()
        AndroidUtilities.showSoftInput(emailInput)
        return fragmentView
    }

    /**
     * Asks the server for the bound address and handles the reply on the UI thread, using the
     * first result as an EmailSet. With ERR_OK and an empty address, a dialog offers to set one in
     * ChangePaymentPasswordActivity (type 2, isfromsend) or closes this screen on cancel; with an
     * address it is shown in the prompt; any other errno is shown as an error message.
     */
    private fun initEmail() {
        val gson = Gson()
        val params = ModelReq.ReqCheckEmail(connectionsManager.authKeyId, "check")
        val json = gson.toJson(params)

        getWalletRequestManager().sendEmailRequest(5, json) { res ->
            AndroidUtilities.runOnUIThread {
                val emailSet = res!![0] as EmailSet
                if (emailSet.errno == "ERR_OK") {
                    email=emailSet.email
                    if (email.isNullOrEmpty()){
                        showAlertDialog(LocaleController.getString("NoEmailGuide", R.string.NoEmailGuide), LocaleController.getString("Set", R.string.Set),
                                DialogInterface.OnClickListener { _, _ ->
                                    val bundle = Bundle()
                                    bundle.putInt("type", 2)
                                    bundle.putBoolean("isfromsend", true)
                                    presentFragment(ChangePaymentPasswordActivity(bundle),true)
                                },LocaleController.getString("Cancel", R.string.Cancel),DialogInterface.OnClickListener {_,_ ->
                            finishFragment()
                        })
                    }else{
                        emailPrompt!!.text=email
                    }
                }else{
                    showAlertDialog(getErrorMessage(emailSet.errno))
                }
            }
        }
    }

    /**
     * Replaces any running timer with a new one that fires immediately and then every 1000 ms,
     * updating the get-code button on the UI thread.
     */
    private fun timekeeping() {
        if (timer != null) {
            timer!!.cancel()
            timer!!.purge()
            timer = null
        }
        timer = Timer()

        // The start time is only written when none is recorded, so resuming a countdown keeps its
        // original start.
        if (smsStartTime <= 0) {
            editor.putLong("smsStartTime", connectionsManager.currentTime * 1000L)
        }
        // Also flushes the start time that loadSms queued before calling this method.
        editor.commit()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                AndroidUtilities.runOnUIThread {
                    // Post-decrement compares the old value. Example: with waitTime 1 the tick
                    // shows "0 s" and leaves 0; the next tick sees 0, re-enables the button with
                    // the resend text and leaves -1, and later ticks keep going lower.
                    if (waitTime-- <= 0) {
                        getCode!!.isClickable = true
                        getCode!!.text = LocaleController.getString("resendVcode", R.string.resendVcode)
                        getCode!!.setTextColor(AndroidUtilities.getColorResource(R.color.BaseColorGreenTheme))
                    } else {
                        getCode!!.isClickable = false
                        getCode!!.text = String.format("%d s", waitTime)
                        getCode!!.setTextColor(AndroidUtilities.getColorResource(R.color.CommonColorHint))
                    }
                }
            }
        }, 0, 1000)
    }

    private fun loadSms() {
        // 60 (idle) or 0 and below (finished) both fall through to sending a new code; only a
        // countdown in progress is resumed.
        if (waitTime > 0 && waitTime != 60) {
            timekeeping()
        } else {
            val params = ModelReq.ReqGetEmailCode(
                connectionsManager.authKeyId,
                "getcode",
                emailInput!!.text.toString(),
                2
            )
            val gson=Gson()
            val json = gson.toJson(params, ModelReq.ReqGetEmailCode::class.java)


            getWalletRequestManager().sendEmailRequest(3, json) { res ->
                AndroidUtilities.runOnUIThread {
                    // Dismissed for every outcome, so the failure alerts are not hidden behind the
                    // loading dialog.
                    progressDialog?.dismiss()
                    val emailSet = res!![0] as EmailSet
                    if (emailSet.errno == "ERR_OK") {
                        progressDialog?.dismiss()
                        progressDialog = null
                        getCode!!.setTextColor(AndroidUtilities.getColorResource(R.color.CommonColorHint))
                        getCode!!.isClickable = false
                        // Records the send time; setWaitTime then sees 0 ms elapsed and gives 60 -
                        // 0 = 60, and timekeeping counts down from there.
                        smsStartTime = connectionsManager.currentTime * 1000L
                        editor.putLong("smsStartTime", smsStartTime)
                        setWaitTime(smsStartTime)
                        timekeeping()
                    }else if (emailSet.errno ==  "ERR_FREEZE_TIME"){
                        showAlertDialog(String.format(LocaleController.getString("FreezedEmail",R.string.FreezedEmail), emailSet.remain, emailSet.freezetime))
                    } else {
                        showAlertDialog(getErrorMessage(emailSet.errno))
                    }
                }
            }
        }
    }

    /**
     * Sends the entered code, the typed address and the value 2 as JSON inside an inputPayment
     * request. No callback is passed; the result comes back as checkSmsCode or checkSmsCodeFail.
     * The code and address are saved into fields first so the success handler can forward them.
     */
    private fun checkSms() {
        val inputPayment = PTWalletRPC.inputPayment()
        inputPayment.head = 0xe8c0686eL
        email = emailInput?.text.toString()
        reqEmailCode = inputVertifyCode?.text.toString()

        val gson = Gson()
        val json = gson.toJson(
            ModelReq.ReqCheckResetCode(
                connectionsManager.authKeyId,
                reqEmailCode!!,
                2,
                emailInput!!.text.toString()
            )
        )
        getWalletRequestManager().sendRequest(inputPayment, json)
    }


    /**
     * Runs the handler for the notification id; ids outside the six registered ones are ignored.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        if (id == NotificationCenter.loadSmsCodeFail) {
            progressDialog?.dismiss()
            progressDialog = null
            // A safe cast: a non-Int argument gives null, which matches neither code, so the
            // dialog closes without a toast.
            val errorCode=args[0] as? Int
            // Only error codes 0 and 19 show the repeat-send toast.
            if (errorCode == 0 || errorCode== 19) {
                Toast.makeText(parentActivity,LocaleController.getString("SmsSendRepeat", R.string.SmsSendRepeat), Toast.LENGTH_LONG).show()
            }
        } else if (id == NotificationCenter.loadSmsCode) {
            Toast.makeText(parentActivity,LocaleController.getString("SmsSendSuccess", R.string.SmsSendSuccess) ,Toast.LENGTH_LONG).show()
            getCode!!.setTextColor(AndroidUtilities.getColorResource(R.color.CommonColorHint))
            getCode!!.isClickable = false
            progressDialog?.dismiss()
            progressDialog = null
            // Restarts the countdown from the current waitTime.
            timekeeping()
        } else if (id == NotificationCenter.walletError) {
            // args[3] picks the branch and args[2] holds the error code, which becomes -100 if it
            // is not an Int; any other args[3] value, or a non-Long, leaves the dialog as it is.
            when ((args[3] as? Long)) {
                2755849856L -> Toast.makeText(
                    parentActivity,
                    getErrorMessage((args[2] as? Int ?: -100)),
                    Toast.LENGTH_LONG
                ).show()
                3685500194L -> {
                    progressDialog?.dismiss()
                    progressDialog = null
                    showErrorAlert(
                        parentActivity,
                        null,
                        getErrorMessage((args[2] as? Int ?: -100))
                    )
                }
            }
        }else if (id == NotificationCenter.checkSmsCodeFail) {
            // Any failure closes the loading dialog; wrong-code and freeze errors get their own
            // formatted messages with the server's remain and freezetime values.
            val emailSet=args[0] as EmailSet
            progressDialog?.dismiss()
            progressDialog = null
            if (emailSet.errno ==  "ERR_VERIFY_CODE_WRONG"){
                showAlertDialog(String.format(LocaleController.getString("WrongVeitifyCode",R.string.WrongVeitifyCode),emailSet.remain))
            }else if (emailSet.errno ==  "ERR_FREEZE_TIME"){
                showAlertDialog(String.format(LocaleController.getString("FreezedEmail",R.string.FreezedEmail), emailSet.remain, emailSet.freezetime))
            }else{
                showAlertDialog(getErrorMessage(emailSet.errno))
            }
        }else if (id == NotificationCenter.checkSmsCode) {
            progressDialog?.dismiss()
            progressDialog = null
            val emailSet=args[0] as EmailSet
            // Type 0 plus the code and address captured in checkSms let the next screen go on with
            // the verified code.
            val bundle = Bundle()
            bundle.putInt("type", 0)
            bundle.putString("captcha",reqEmailCode)
            bundle.putString("email",email)
            presentFragment(ChangePaymentPasswordActivity(bundle),true)
        }else if (id == NotificationCenter.getEmailCodeSuccess) {
            progressDialog?.dismiss()
            progressDialog = null
            getCode!!.setTextColor(AndroidUtilities.getColorResource(R.color.CommonColorHint))
            getCode!!.isClickable = false
            // On top of the steps in the loadSms path, this also stops emailInput from taking
            // clicks while the new countdown runs.
            emailInput!!.setClickable(false)
            timekeeping()
            AndroidUtilities.toast(LocaleController.getString("SmsSendSuccess", R.string.SmsSendSuccess))
        }
    }

}
