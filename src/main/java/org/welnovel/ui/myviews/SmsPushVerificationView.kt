/*
 * Runs a sign-in step in which the user sends a server-supplied code by SMS to a given number,
 * then asks the server to confirm it. setParams loads the phone number, target number, code and
 * hash from a Bundle and starts a countdown. Tapping the send button issues PT_auth_signInPushSms
 * and switches to a verifying state; one second after the reply, it goes to the delegate or
 * becomes an inline error. Once the countdown ends, both the send button and the timer button go
 * back. changeToSend and changeToSent always toggle the button, the code area and the verifying
 * label together.
 */
package org.welnovel.ui.myviews

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.SlideView
import org.welnovel.ui.moment.componets.spannable.SpanTouchMovement
import org.welnovel.ui.moment.componets.spannable.SpannableClickable

/**
 * account selects the ConnectionsManager instance that sends the sign-in request.
 */
open class SmsPushVerificationView(private val account: Int, context: Context) : SlideView(context) {

    private val phoneNumTextView: TextView
    private val codeTextView: TextView
    private val sendView: TextView
    private val timerTextView: TextView
    private val verifyingView: TextView
    private val errorTextView:TextView
    /**
     * Kept so that the same Bundle given to setParams is handed back to the delegate in onError.
     */
    private var currentParams: Bundle = Bundle()
    private var phone_number: String = ""
    private var push_number: String = ""
    /**
     * The code shown on screen, copied on tap, put into the SMS body and sent with the request.
     */
    private var captcha: String = ""
    private var captcha_hash:String = ""

    private var delegate: SmsVerificationDelegate? = null

    private var timer:CountDownTimer? = null
    /**
     * Countdown length in seconds, read from the "timeout" key with a default of 5.
     */
    private var timeout:Int = 0
    /**
     * Set in the timer's onFinish and cleared in setParams; it decides whether the send button
     * sends or goes back.
     */
    private var isTimeOut:Boolean = false


    fun getAccount(): Int {
        return account
    }

    private val quickSendView:TextView
    private var codeView:View

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_sms_verification, this)

        // Top padding is the action bar height plus, on Lollipop and later, the status bar height,
        // so the content starts below both.
        view.setPadding(0, ActionBar.getCurrentActionBarHeight() + (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) AndroidUtilities.statusBarHeight else 0), 0, 0)

        phoneNumTextView = view.findViewById(R.id.phoneNumTextView)
        codeTextView = view.findViewById(R.id.codeTextView) as TextView
        timerTextView = view.findViewById(R.id.timerTV) as TextView
        verifyingView = view.findViewById(R.id.verifyingView) as TextView
        quickSendView = view.findViewById(R.id.quickSendView) as TextView
        sendView = view.findViewById(R.id.sendView) as TextView
        codeView = view.findViewById(R.id.codeView) as View
        errorTextView = view.findViewById(R.id.errorTextView) as TextView

        phoneNumTextView.setTextColor(Theme.getColor("key_sms_veri_phone_text"))
        codeTextView.setTextColor(Theme.getColor("key_sms_veri_code_text"))

        // The timer button stays disabled while the countdown runs and is enabled when it ends, so
        // the two states get separate backgrounds.
        val drawable = StateListDrawable()
        val disableDrawable = GradientDrawable()
        disableDrawable.setColor(Theme.getColor("key_sms_veri_timer_bg_disable"))
        disableDrawable.cornerRadius = AndroidUtilities.dpf2(7f)
        val enableDrawable = GradientDrawable()
        enableDrawable.setColor(Theme.getColor("key_sms_veri_timer_bg_enable"))
        enableDrawable.cornerRadius = AndroidUtilities.dpf2(7f)
        drawable.addState(intArrayOf(-android.R.attr.state_enabled),disableDrawable)
        drawable.addState(intArrayOf(android.R.attr.state_enabled),enableDrawable)
        timerTextView.background = drawable

        verifyingView.text = LocaleController.getString("smsVerifying", R.string.smsVerifying)
        verifyingView.setTextColor(Theme.getColor("key_sms_veri_quick_send_text1"))
        verifyingView.background = Theme.createRoundRectDrawable(20,Theme.getColor("key_sms_veri_verifying_bg"))

        // Builds the hint followed by a link; tapping the link opens the SMS composer through
        // startQuickSend.
        quickSendView.setText(
                getSpannable(LocaleController.getString("smsVeriQuickSendHint", R.string.smsVeriQuickSendHint),
                        LocaleController.getString("smsVeriQuickSend", R.string.smsVeriQuickSend),
                        object : SpannableClickable(Theme.getColor("key_linkColor")) {
                            override fun onClick(widget: View) {
                                startQuickSend()
                            }
                        }))
        quickSendView.setTextColor(Theme.getColor("key_sms_veri_quick_send_text1"))
        // Set so that touches on the text reach the span's onClick.
        quickSendView.movementMethod = SpanTouchMovement()

        sendView.setTextColor(Theme.getColor("key_sms_veri_send_text"))
        sendView.text = LocaleController.getString("smsVeriSent", R.string.smsVeriSent)
        sendView.background = Theme.getRoundRectSelectorDrawable(20,Theme.getColor("key_sms_veri_send_bg"))

        errorTextView.setTextColor(Theme.getColor("key_sms_veri_error_text"))

        initEvents()
    }

    /**
     * Shows whole seconds left by integer division, e.g. 4999 ms gives "4 s".
     */
    private fun updateTimer(long: Long) {
        timerTextView.text = (long/1000).toString() + " s"
    }

    fun setDelegate(delegate: SmsVerificationDelegate?) {
        this.delegate = delegate
    }

    private fun initEvents(){
        timerTextView.setOnClickListener(View.OnClickListener {
            performBack()
        })
        sendView.setOnClickListener(View.OnClickListener {
            // Before the timeout, this hides any old error, sends the request and shows the
            // verifying state; after the timeout, the same button acts as back.
            if(!isTimeOut){
                clearSendError()
                sentCode()
                changeToSent()
            }else{
                performBack()
            }
        })
        codeTextView.setOnClickListener(View.OnClickListener {
            if(AndroidUtilities.isFastClick()){
                copy(captcha)
            }
        })
    }
    private fun sentCode(){
        var req = PTRPC2.PT_auth_signInPushSms()
        req.phone_number = phone_number
        req.captcha = captcha
        req.captcha_hash = captcha_hash
        ConnectionsManager.getInstance(account).sendRequest(
                req,
                { response: TLObject?, error: TLRPC.RpcError? ->
                    // the result is handled on the UI thread after a one second delay
                    AndroidUtilities.runOnUIThread(Runnable {
                        if (error == null) {
                            // A successful reply is cast to TL_auth_authorization, the only type
                            // the delegate's onSuccess accepts.
                            val res = response as TLRPC.TL_auth_authorization
                            delegate?.onSuccess(res)
                        } else if (error.text == "PHONE_NUMBER_UNOCCUPIED") {
                            delegate?.onError(error,currentParams)
                            changeToSend()
                        } else if (error.text == "SESSION_PASSWORD_NEEDED") {
                            delegate?.onError(error,currentParams)
                            changeToSend()
                        } else if(error.text == "PHONE_CODE_EXPIRED"){
                            var str = LocaleController.getString("smsVeriCodeExpired", R.string.smsVeriCodeExpired)
                            showSendError(str)
                        } else {
                            var str = LocaleController.getString("smsVeriNotReceive", R.string.smsVeriNotReceive)
                            showSendError(str)
                        }
                    }, 1000)
                },
                10
        )
    }

    /**
     * Also restores the send state so the user can try again after an error.
     */
    private fun showSendError(str:String){
        errorTextView.visibility = View.VISIBLE
        errorTextView.text = str
        changeToSend()
    }
    private fun clearSendError(){
        errorTextView.visibility = View.GONE
    }

    private fun copy(str:String) {
        try {
            val cmb = ApplicationLoader.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText("label", str))
            Toast.makeText(context, LocaleController.getString("CopySuccess", R.string.CopySuccess), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            FileLog.e(e)
        }
    }

    /**
     * Disabling the button while verifying keeps a second request from being sent before the first
     * reply arrives.
     */
    private fun changeToSent(){
        sendView.background = Theme.getRoundRectSelectorDrawable(20,Theme.getColor("key_sms_veri_sent_bg"))
        sendView.isEnabled = false
        codeView.visibility = View.GONE
        verifyingView.visibility = View.VISIBLE
    }

    private fun changeToSend(){
        sendView.background = Theme.getRoundRectSelectorDrawable(20,Theme.getColor("key_sms_veri_send_bg"))
        sendView.isEnabled = true
        verifyingView.visibility = View.GONE
        codeView.visibility = View.VISIBLE
    }


    /**
     * Joins str1 and str2 with one space and puts the clickable span over str2 only, e.g. "Hint"
     * and "Send" give "Hint Send" with only "Send" clickable.
     */
    private fun getSpannable(str1:String,str2:String,clickableSpan:SpannableClickable):SpannableStringBuilder{
        val spannable = SpannableStringBuilder()
        spannable.append(str1)
        spannable.append(" ")
        val spannable2 = SpannableString(str2)
        spannable2.setSpan(clickableSpan, 0, spannable2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.append(spannable2)
        return spannable
    }

    /**
     * Opens an SMS composer addressed to push_number with the code prefilled as the message body.
     */
    private fun startQuickSend() {
        var uri = Uri.parse("smsto:"+push_number)
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        intent.putExtra("sms_body", captcha)
        // NEW_TASK is set because the intent is started from the view's context rather than from
        // an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            FileLog.e(e)
        }
    }

    override fun getHeaderName(): String {
        return LocaleController.getString("smsVerification", R.string.smsVerification)
    }

    override fun needBackButton(): Boolean {
        return true
    }

    /**
     * Resets the whole screen from the Bundle: missing strings become empty and a missing timeout
     * becomes 5 seconds. It then restarts the countdown, so each call begins a fresh attempt.
     */
    override fun setParams(params: Bundle, restore: Boolean) {
        currentParams = params
        sendView.text = LocaleController.getString("smsVeriSent", R.string.smsVeriSent)
        phone_number = params.getString("phoneFormated", "")
        push_number = params.getString("push_number", "")
        captcha = params.getString("code", "")
        captcha_hash = params.getString("phoneHash", "")
        timeout = params.getInt("timeout", 5)
        // The target number is shown as a link that copies itself when tapped.
        phoneNumTextView.setText(getSpannable(LocaleController.getString("smsVeriEditHint", R.string.smsVeriEditHint),
                push_number,
                object : SpannableClickable(Theme.getColor("key_sms_veri_phone_num_text")) {
                    override fun onClick(widget: View) {
                        if(AndroidUtilities.isFastClick()){
                            copy(push_number)
                        }
                    }
                }))
        phoneNumTextView.movementMethod = SpanTouchMovement()
        errorTextView.setText("")
        codeTextView.text = captcha
        // The timer button stays unusable until onFinish enables it.
        timerTextView.isEnabled = false
        isTimeOut = false

        startCountDownTimer()

    }

    /**
     * Cancels any earlier timer so that only one countdown updates the labels; with timeout 5, it
     * runs for 5000 ms and ticks each second.
     */
    private fun startCountDownTimer() {
        timer?.cancel()
        timer = object : CountDownTimer(timeout * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                updateTimer(millisUntilFinished)
                FileLog.d("Push SMS timer")
            }

            // Turns the timer button into a retry control and relabels the send button; from then
            // on, isTimeOut makes both buttons go back.
            override fun onFinish() {
                timerTextView.isEnabled = true
                timerTextView.text = LocaleController.getString("Reacquire", R.string.Reacquire)
                sendView.text = LocaleController.getString("VerifyTimeOut", R.string.VerifyTimeOut)
                isTimeOut = true
            }
        }.start()
    }

    /**
     * Each time the view appears, it starts in the send state with the code visible.
     */
    override fun onShow() {
        super.onShow()

        changeToSend()
    }

    /**
     * setParams with an empty Bundle clears the fields but also starts a new 5 second timer, so
     * the cancel must come after it.
     */
    override fun onBackPressed(): Boolean {
        setParams(Bundle(), false)
        timer?.cancel()
        return super.onBackPressed()
    }

    private fun showCopyMenu(){

    }

    /**
     * Receives the outcome of the sign-in request on the UI thread.
     */
    interface SmsVerificationDelegate{
        fun onSuccess(res: TLRPC.TL_auth_authorization)
        fun onError(error: TLRPC.RpcError,params:Bundle)
    }
}
