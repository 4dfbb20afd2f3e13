/*
 * Runs a step-by-step payment password screen in a wallet. It can verify an old password, take a
 * new one twice, and bind an email with a verification code. currentType is the step shown now and
 * intoType is the step the screen opened at. nextPress moves currentType forward, and server
 * replies come back through didReceivedNotification, which moves it on or resets it. Before a
 * password is sent, exchangePublicKey trades a fresh EC public key for a server key id and key,
 * and Utilities.getAesPwdKey turns the password into aesPwd, which each password or email request
 * carries with publicKeyId.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import java.security.KeyPair
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Timer
import java.util.TimerTask
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.AndroidUtilities.dp
import org.welnovel.messenger.CheckCode
import org.welnovel.messenger.CheckUpdatePwd
import org.welnovel.messenger.EmailSet
import org.welnovel.messenger.ExchgPubKey
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.LocaleController.getString
import org.welnovel.messenger.ModelReq
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.Token
import org.welnovel.messenger.Utilities
import org.welnovel.messenger.WalletBaseModel
import org.welnovel.messenger.wallet.getErrorMessage
import org.welnovel.tgnet.PTWalletRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.myviews.pwlib.PasswordInput
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey

/**
 * Holds the whole flow as one fragment and receives wallet results as a NotificationCenter
 * delegate. The Bundle keys read in onFragmentCreate decide the first step and the screen mode.
 */
class ChangePaymentPasswordActivity(args: Bundle) :
    BaseFragment(args), NotificationCenter.NotificationCenterDelegate {

    /**
     * Step the user is on now, one of the companion constants. It is -1 until onFragmentCreate
     * reads the type argument, and both the TextWatcher and nextPress branch on it.
     */
    private var currentType = -1
    /**
     * Step the screen was opened at. It is assigned only in onFragmentCreate, so error handlers
     * reset to it and nextPress uses it to pick which request to send.
     */
    private var intoType = -1
    /**
     * Set from the isfromsend argument. With an old-password start it turns on emailSetOnly and
     * chooses the send-flow branch in checkOldPwdFail.
     */
    private var isFromSend = false
    /**
     * The single modal kept by needShowDialog. Each call dismisses the previous dialog before
     * replacing it, and most result paths dismiss it.
     */
    var progressDialog: AlertDialog? = null
    private var operationgPromtText: TextView? = null
    private var paypasswordInfo: TextView? = null
    private var inputPasswordView: PasswordInput? = null
    private lateinit var loadingView: ProgressBar
    /**
     * Verification code passed in. When it is non-empty, a new-password start sends a reset
     * request with it and email instead of going to the email step.
     */
    private var captcha = ""
    private var email = ""
    private var emailInputView: EditText? = null
    /**
     * First entry of the new password, compared with the second entry in the confirm step.
     */
    private var first_pwd = ""
    /**
     * Id of the latest tracked request. The Cancel button from needShowDialog cancels it when it
     * is non-zero.
     */
    private var reqId: Int = 0
    /**
     * Request ids cancelled in onFragmentDestroy. Only ids from checkOldPwd and from the set,
     * reset or change requests are added here.
     */
    private val reqTokens = ArrayList<Int>()
    /**
     * Timer of the running resend countdown. startTimeDown replaces it and onFragmentDestroy
     * cancels it.
     */
    private var countdownTimer: Timer? = null
    /**
     * Old password as entered. The new-password step rejects an identical entry. It stays empty
     * when no old password was taken, so any six-character entry differs from it.
     */
    private var oldPwd = ""
    private var passwordLayout: LinearLayout? = null
    private var emailLayout: LinearLayout? = null
    private var inputVertifyCode: EditText? = null
    internal
    var getCodeView: TextView? = null
    private var codeContainer: FrameLayout? = null
    private var doneButton: TextView? = null
    private var infoAboutEmail: TextView? = null
    /**
     * True when the current password is verified only to bind an email. After the check, nextPress
     * opens the email form instead of asking for a new password.
     */
    private var emailSetOnly = false

    /**
     * Password that aesPwd is derived from and that setEmail encrypts again. It is set from the
     * old-password entry or from the confirmed new password.
     */
    private var pwd = ""
    /**
     * Hex of the compressed local public key before the exchange, then overwritten with the server
     * key that the exchange returns.
     */
    private var publicKey = ""
    private var publicKeyId = 0
    /**
     * Encrypted password sent in requests. When getAesPwdKey returns an empty string, the flow
     * stops with a toast.
     */
    private var aesPwd = ""
    /**
     * ECDH secret, set only by the old-password exchange. passwordPayToken reads its first and
     * last 16 bytes.
     */
    private var shareKey: ByteArray? = null
    private var model: WalletBaseModel? = null
    private var token: Token? = null
    private var isNosecretPay = false
    private var nosecretAmout = ""

    /**
     * Title from the arguments. An empty value means getTitle picks one from the step.
     */
    private var title = ""



    /**
     * Copies the arguments into fields before the view exists, so createView and getTitle can read
     * them, then registers for every result this screen handles. Missing strings default to empty
     * and missing booleans to false. A missing type gives 0, which is the new-password step.
     */
    override fun onFragmentCreate(): Boolean {
        arguments?.apply {
            currentType = getInt("type")
            intoType = currentType
            isFromSend = getBoolean("isfromsend")
            captcha = getString("captcha", "")
            email = getString("email", "")
            // Example: type 2 with isfromsend true means verify the current password and then bind
            // an email.
            if (intoType == INPUT_OLD_PASSWORD && isFromSend)
                emailSetOnly = true
            title = getString("title", "")
            isNosecretPay = getBoolean("isNosecretPay", false)
            nosecretAmout = getString("nosecretamout", "")

        }
        // This set of observers must match the removals in onFragmentDestroy, or the fragment
        // stays registered after it is gone.
        notificationCenter.addObserver(this, NotificationCenter.checkOldPwdFail)
        notificationCenter.addObserver(this, NotificationCenter.checkOldPwdSuccess)
        notificationCenter.addObserver(this, NotificationCenter.setPwdSuccess)
        notificationCenter.addObserver(this, NotificationCenter.setPwdFail)
        notificationCenter.addObserver(this, NotificationCenter.walletError)
        notificationCenter.addObserver(this, NotificationCenter.pwdReset)
        notificationCenter.addObserver(this, NotificationCenter.pwdResetFail)
        notificationCenter.addObserver(this, NotificationCenter.exchgPubKeySuccess)
        notificationCenter.addObserver(this, NotificationCenter.exchgPubKeyFail)
        notificationCenter.addObserver(this, NotificationCenter.getEmailCodeSuccess)
        notificationCenter.addObserver(this, NotificationCenter.getEmailCodeFailed)

        notificationCenter.addObserver(this, NotificationCenter.changePwdSuccess)
        notificationCenter.addObserver(this, NotificationCenter.changePwdFailed)
        return super.onFragmentCreate()
    }

    /**
     * Stops the countdown and cancels each tracked request before unregistering, so pending work
     * ends with the fragment.
     */
    override fun onFragmentDestroy() {
        countdownTimer?.cancel()
        for (integer in reqTokens) {
            connectionsManager.cancelRequest(integer, true)
        }
        notificationCenter.removeObserver(this, NotificationCenter.setPwdSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.setPwdFail)
        notificationCenter.removeObserver(this, NotificationCenter.walletError)
        notificationCenter.removeObserver(this, NotificationCenter.pwdReset)
        notificationCenter.removeObserver(this, NotificationCenter.pwdResetFail)
        notificationCenter.removeObserver(this, NotificationCenter.checkOldPwdFail)
        notificationCenter.removeObserver(this, NotificationCenter.checkOldPwdSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.exchgPubKeySuccess)
        notificationCenter.removeObserver(this, NotificationCenter.exchgPubKeyFail)
        notificationCenter.removeObserver(this, NotificationCenter.getEmailCodeSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.getEmailCodeFailed)
        notificationCenter.removeObserver(this, NotificationCenter.changePwdSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.changePwdFailed)
        super.onFragmentDestroy()
    }

    /**
     * Inflates one layout that holds both the password pad and the email form, and wires both. It
     * then sets up the part that fits currentType; intoEmailSet later swaps the pad for the email
     * form.
     */
    override fun createView(context: Context): View {

        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAddToContainer(true)
        actionBar.setAllowOverlayTitle(true)
        // A non-empty title argument wins over the step-based title.
        if(title.isEmpty()){
            actionBar.setTitle(getTitle())
        }else{
            actionBar.setTitle(title)
        }


        actionBar.setDividerLine()
        actionBar.setBackgroundColor(Theme.getColor("key_walletBg"))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        actionBar.backTitleTextView?.setOnClickListener {
            finishFragment()
        }
        val view = LayoutInflater.from(context).inflate(R.layout.activity_set_passwrod_layout, null, false)
        fragmentView = view
        loadingView = view.findViewById(R.id.loadingView)
        // Consumes every touch on the root view, so touches don't reach what lies beneath it.
        fragmentView.setOnTouchListener { _, _ -> true }
        view.setBackgroundColor(Theme.getColor("key_walletBg"))
        operationgPromtText = view.findViewById(R.id.paypasswordPromt)
        operationgPromtText?.setTextColor(Theme.getColor("key_walletSettingTextHint"))
        paypasswordInfo = view.findViewById(R.id.infoAboutPaypassword)
        paypasswordInfo?.text = getString("PwdRemark", R.string.PwdRemark)
        inputPasswordView = view.findViewById(R.id.inputPassword)
        inputPasswordView?.requestFocus()
        inputPasswordView?.setDotFocusedColor(Theme.getColor("key_walletTransferTextNormal"))
        inputPasswordView?.setDotNotFocusedColor(Theme.getColor("key_walletTransferTextNormal"))

        // Drives the password steps: nothing happens until exactly six characters are entered, and
        // then the entry is handled for the current step.
        inputPasswordView?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Fires on every edit. Lengths other than 6, such as 5 or a cleared field, are
                // ignored.
                if (s==null||s.length != 6) return
                // Shows a progress dialog matched to the step. The new-password dialog uses style
                // 0 and has no button, so only a later dismiss closes it.
                if (currentType == INPUT_OLD_PASSWORD) {
                    needShowDialog(getString("Checking", R.string.Checking))
                } else if (currentType == INPUT_NEW_PASSWORD) {
                    needShowDialog(getString("Checking", R.string.Checking), 0, havaBtn = false)
                } else if (currentType == INPUT_CONFIRM_PASSWORD) {
                    needShowDialog(getString("Loading", R.string.Loading))
                }
                // A fresh key pair is made for each completed entry. Its public half goes into the
                // exchange, and this closure keeps the pair for ECDH and getAesPwdKey.
                var keyPair: KeyPair? = null
                try {
                    keyPair = Utilities.generateSecp384r1KeyPair()
                    if (keyPair == null) {
                        FileLog.e("Wallet-> generate pubkey error 01")
                        return
                    }

                } catch (e: Exception) {
                    FileLog.e("Wallet-> generate pubkey error 02$e")
                    e.printStackTrace()
                }

                val ecPublicKey = keyPair?.public
                // Stores the public point in compressed form, as hex, in the publicKey field.
                publicKey = Utilities.bytesToHex((ecPublicKey as BCECPublicKey).q.getEncoded(true))
                // Waits off the UI thread until the input view reports isFinsh, then returns to
                // the UI thread to handle the entry.
                Thread(Runnable {
                    // wait until the input view has finished taking the password
                    var waiting = true
                    // The loop ends once the view has finished or has become null.
                    do {
                        waiting = inputPasswordView != null
                                && !inputPasswordView!!.isFinsh
                    } while (waiting)
                    AndroidUtilities.runOnUIThread(Runnable {
                        // Checks the length again on the UI thread, because the entry may have
                        // changed while waiting.
                        if (inputPasswordView == null||inputPasswordView!!.length()!=6) return@Runnable

                        // Old-password step: the entry is encrypted for the server and checked,
                        // and the answer comes back as checkOldPwdSuccess or checkOldPwdFail.
                        if (currentType == INPUT_OLD_PASSWORD) {
                            pwd = inputPasswordView!!.text.toString()
                            oldPwd = pwd;
                            // The reply gives the key id and the server key. shareKey and aesPwd
                            // depend on them, so checkOldPwd can only be sent inside this
                            // callback.
                            getWalletRequestManager().exchangePublicKey(publicKey)
                            { os ->
                                AndroidUtilities.runOnUIThread {
                                    // Only the first element of the reply is read, as an
                                    // ExchgPubKey.
                                    val exchgPubKey: ExchgPubKey = os.get(0) as ExchgPubKey
                                    if (exchgPubKey.errno == "ERR_OK") {
                                        FileLog.d("wallet--exchange pubkey success")

                                        publicKeyId = exchgPubKey.data.pubkeyid
                                        // This is the only place shareKey is set, from the local
                                        // private key and the server key.
                                        shareKey = Utilities.doECDH(keyPair?.private, exchgPubKey.data.publickey)
                                        publicKey = (exchgPubKey.data.publickey)
                                        aesPwd = Utilities.getAesPwdKey(pwd, publicKey, keyPair)
                                        if (aesPwd == "") {
                                            Toast.makeText(parentActivity, "aesCbcEncryptFailed", Toast.LENGTH_SHORT).show()
                                            return@runOnUIThread
                                        }
                                        // The id is kept both for the Cancel button and for
                                        // cancelling on destroy.
                                        reqId = checkOldPwd()
                                        reqTokens.add(reqId)
                                    } else {

                                        Toast.makeText(parentActivity, exchgPubKey.errno, Toast.LENGTH_LONG).show()
                                    }
                                }
                            }


                            // Clears the dots right after the exchange starts, without waiting for
                            // its reply.
                            inputPasswordView?.clearDot()

                        } else if (currentType == INPUT_NEW_PASSWORD) {
                            // New-password step: closes its dialog and refuses a password equal to
                            // oldPwd. The refusal dialog's button reads OK rather than Cancel, so
                            // pressing it cancels no request.
                            progressDialog?.dismiss()
                            if (oldPwd == inputPasswordView?.text.toString()) {
                                needShowDialog(getString("SamePwd", R.string.SamePwd), 0,
                                        btnMsg = getString("OK", R.string.OK))
                                inputPasswordView?.clearDot()
                                return@Runnable
                            }
                            // A different entry moves on to the confirm step.
                            nextPress()
                        } else {
                            // The confirm step, and any other value, goes straight to nextPress.
                            nextPress()
                        }
                    })
                }).start()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // No-secret-pay mode reuses the old-password pad with its own title and two tip lines. The
        // second line shows the amount text passed in, and the pad is moved 11dp below the tips.
        if(isNosecretPay){
            actionBar.setTitle(getString("openNosecretPay",R.string.openNosecretPay))
            operationgPromtText?.visibility = View.GONE
            view.findViewById<TextView>(R.id.verifyPwdTip1).apply {
                visibility = View.VISIBLE
                text = getString("verifyPwd",R.string.verifyPwd)
                setTextColor(Theme.getColor("key_day323232_nightffffff"))
            }
            view.findViewById<TextView>(R.id.verifyPwdTip2).apply {
                text = nosecretAmout
                visibility = View.VISIBLE
                setTextColor(Theme.getColor("key_dayb2b2b2_nightffffff"))
            }
            (inputPasswordView!!.layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = dp(11f)
                inputPasswordView!!.layoutParams = this
            }


        }

        passwordLayout = view.findViewById(R.id.passwordLayout)
        emailLayout = view.findViewById(R.id.emailLayout)
        emailInputView = view.findViewById(R.id.emailInput)
        inputVertifyCode = view.findViewById(R.id.inputVertifyCode)
        getCodeView = view.findViewById(R.id.getCode)
        codeContainer = view.findViewById(R.id.codeContainer)
        doneButton = view.findViewById(R.id.doneButton)
        doneButton?.setBackgroundResource(if (Theme.isDarkTheme()) R.drawable.wallet_btn_bg_selector_night else R.drawable.wallet_btn_bg_selector)
        infoAboutEmail = view.findViewById(R.id.infoAboutEmail)

        // Sets up the email form: labels, hints and theme colours for the email field, the code
        // field and the done button.
        getCodeView!!.text = getString("getCode", R.string.GetSMSCode)
        emailInputView?.setHint(getString("EnterValidEmail", R.string.EnterValidEmail))
        doneButton?.text = getString("ConfirmBind", R.string.ConfirmBind)
        inputVertifyCode!!.hint = getString("EnterVertifyCode", R.string.EnterVertifyCode)
        inputVertifyCode!!.setHintTextColor(Theme.getColor("dialogTextHint"))
        inputVertifyCode?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Done is enabled only with a six-character code and a non-empty email. This is
                // checked again only when the code field changes.
                doneButton?.isEnabled = inputVertifyCode!!.length() == 6 && emailInputView!!.text.isNotEmpty()

            }

        })
        codeContainer!!.setBackgroundColor(Theme.getColor("key_walletAssetDetailContentBg"))

        emailInputView!!.setBackgroundColor(Theme.getColor("key_walletAssetDetailContentBg"))
        emailInputView!!.setTextColor(Theme.getColor("key_walletSettingText"))
        inputVertifyCode!!.setTextColor(Theme.getColor("key_walletSettingText"))


        infoAboutEmail!!.text = getString("EmailRemark", R.string.EmailRemark)
        infoAboutEmail!!.setTextColor(Theme.getColor("key_walletSettingTextHint"))


        // Checks the same conditions again before calling setEmail with the typed email and code.
        doneButton!!.setOnClickListener {
            if (emailInputView!!.text.isNotEmpty() && inputVertifyCode!!.text.isNotEmpty() && inputVertifyCode!!.text.length == 6) {
                val email = emailInputView?.text.toString()
                val code = inputVertifyCode?.text.toString()
                setEmail(email, code)
            }
        }

        // Sets the prompt for the starting step. The email step skips the pad and opens the email
        // form at once.
        if (currentType == INPUT_OLD_PASSWORD) {
            if (emailSetOnly) {
                operationgPromtText!!.text = getString("VertifyPwd", R.string.VertifyPwd)
            } else {
                operationgPromtText!!.text = getString("VertifyOldPwd", R.string.VertifyOldPwd)
            }
            // The password remark is hidden in no-secret-pay mode.
            paypasswordInfo?.setVisibility(if(isNosecretPay) View.GONE else View.VISIBLE)
        } else if (currentType == INPUT_NEW_PASSWORD) {
            operationgPromtText!!.text = getString("SetPwd", R.string.SetPwd)
            paypasswordInfo!!.setVisibility(View.VISIBLE)
        } else if (currentType == INPUT_EMAIL) {
            intoEmailSet()
        }
        AndroidUtilities.runOnUIThread({
            AndroidUtilities.showKeyboard(inputPasswordView)
        }, 500);
        return fragmentView
    }

    /**
     * An old-password start gives the email-binding title when emailSetOnly is set, and the change
     * title otherwise. Every other start gets the set-password title.
     */
    private fun getTitle(): CharSequence {
        return if (currentType == INPUT_OLD_PASSWORD) {
            if (emailSetOnly) {
                getString("SetEmail", R.string.SetEmail)
            } else {
                getString("ChangePwd", R.string.ChangePwd)
            }
        } else {
            getString("SetPwd", R.string.SetPwd)
        }
    }

    /**
     * Replaces any open dialog with one the user can't cancel by touch or back. Its single
     * negative button dismisses it, and cancels reqId only when reqId is non-zero and the button
     * text equals the localized Cancel. A caller passing another btnMsg, such as OK, gets a plain
     * dismiss, and havaBtn false gives a dialog with no button at all.
     */
    private fun needShowDialog(msg: String, style:Int = 1, btnMsg: String = getString("Cancel", R.string.Cancel), havaBtn: Boolean = true) {
        if (progressDialog != null) progressDialog?.dismiss()
        progressDialog = AlertDialog(parentActivity,style)
        progressDialog?.setMessage(msg)
        progressDialog?.setCanceledOnTouchOutside(false)
        progressDialog?.setCancelable(false)
        if (havaBtn) {
            progressDialog?.setButton(DialogInterface.BUTTON_NEGATIVE, btnMsg) { dialog, which ->
                if (reqId != 0 && btnMsg == getString("Cancel", R.string.Cancel)) {
                    connectionsManager.cancelRequest(reqId, true)
                }
                progressDialog?.dismiss()
            }
        }
        progressDialog?.show()
    }

    /**
     * Moves the step machine forward one step. It is called when a six-digit entry is accepted and
     * by the result handlers.
     */
    fun nextPress() {
        when {
            currentType == INPUT_OLD_PASSWORD -> {
                //验证旧密码成功
                if (emailSetOnly) {
                    // Opens the email form while currentType stays at the old-password step. pwd
                    // still holds the verified password that setEmail will encrypt.
                    intoEmailSet()
                } else {
                    currentType = INPUT_NEW_PASSWORD
                }

                // The prompt and remark are updated in both branches, even though with
                // emailSetOnly the pad is hidden by then.
                operationgPromtText!!.text = getString("SetPwd", R.string.SetPwd)
                paypasswordInfo!!.setVisibility(View.VISIBLE)
                inputPasswordView?.clearDot()
            }
            currentType == INPUT_NEW_PASSWORD -> {
                // Keeps the first entry and asks for it again.
                first_pwd = inputPasswordView!!.text.toString()
                operationgPromtText!!.text = LocaleController.getString("PleaseReEnterPassword", R.string.PleaseReEnterPassword)
                currentType = INPUT_CONFIRM_PASSWORD
                inputPasswordView?.clearDot()
            }

            currentType == INPUT_CONFIRM_PASSWORD -> {
                // Both entries must match exactly; otherwise the flow goes back to the
                // new-password step.
                if (first_pwd == inputPasswordView!!.text.toString()) {
                    //两次输入密码一样
                    if (intoType == INPUT_NEW_PASSWORD && captcha.length == 0) {
                        // Fresh password with no captcha: nothing is sent yet. The password is
                        // kept in pwd and sent later by setEmail together with the email binding.
                        pwd = inputPasswordView!!.text.toString()
                        inputPasswordView?.clearDot()
                        progressDialog?.dismiss()
                        intoEmailSet()
                        return
                    }
                    // Every other case sends the password now, after a key exchange like the one
                    // in the old-password step.
                    AndroidUtilities.hideKeyboard(inputPasswordView)
                    var keyPair: KeyPair? = null
                    try {
                        keyPair = Utilities.generateSecp384r1KeyPair()
                        if (keyPair == null) {
                            FileLog.e("Wallet-> generate pubkey error 01")
                            return
                        }
                    } catch (e: Exception) {
                        FileLog.e("Wallet-> generate pubkey error 02$e")
                        e.printStackTrace()
                    }

                    val publicKey = keyPair?.public
                    // Uses a local key pair and a local pubKey1, so the publicKey field and
                    // shareKey keep their values.
                    var pubKey1 = Utilities.bytesToHex((publicKey as BCECPublicKey).q.getEncoded(true))
                    getWalletRequestManager().exchangePublicKey(pubKey1)
                    { os ->
                        AndroidUtilities.runOnUIThread {
                            val exchgPubKey: ExchgPubKey = os.get(0) as ExchgPubKey
                            if (exchgPubKey.errno == "ERR_OK") {
                                FileLog.d("wallet--exchange pubkey success")
                                publicKeyId = exchgPubKey.data.pubkeyid
                                pubKey1 = (exchgPubKey.data.publickey)
                                // Reads the confirmed entry from the pad inside the reply
                                // callback.
                                pwd = inputPasswordView!!.text.toString()
                                aesPwd = Utilities.getAesPwdKey(pwd, pubKey1, keyPair)
                                if (aesPwd == "") {
                                    Toast.makeText(parentActivity, "aesCbcEncryptFailed", Toast.LENGTH_SHORT).show()
                                    return@runOnUIThread
                                }
                                // The request kind follows intoType. A new-password start with a
                                // captcha resets the password using captcha and email. An
                                // old-password start changes it using tokenRes.
                                val payment = PTWalletRPC.inputPayment()
                                if (intoType == INPUT_NEW_PASSWORD) {
                                    //设置密码
                                    if (captcha.length == 0) {
                                        payment.head = 3177503579
                                        reqId= getWalletRequestManager().sendRequest(payment, Gson().toJson(ModelReq.ReqSetPwd(connectionsManager.authKeyId,
                                                        aesPwd, publicKeyId)))
                                        reqTokens.add(reqId)
                                    } else {//带验证码和 email 设置密码, 密码修改方式字段为 2
                                        payment.head = 1611069616
                                        reqId= getWalletRequestManager().sendRequest(payment, Gson().toJson(ModelReq.ReqResetPwd(connectionsManager.authKeyId,
                                                        captcha,
                                                        aesPwd, publicKeyId, 2, email)))
                                        reqTokens.add(reqId)

                                    }
                                } else if (intoType == INPUT_OLD_PASSWORD && (tokenRes.length > 0)) {
                                    //修改密码
                                    payment.head = 2204888006
                                    // Needs tokenRes from checkOldPwdSuccess; when tokenRes is
                                    // empty, no request is sent.
                                    reqId= getWalletRequestManager().sendRequest(payment, Gson().toJson(
                                            ModelReq.ReqChangePwd(connectionsManager.authKeyId, tokenRes, aesPwd, publicKeyId)))
                                    reqTokens.add(reqId)
                                }
                            } else {
                                // A failed exchange here only writes a log line.
                                FileLog.e("wallet-req exchangePublicKey failed-- " + exchgPubKey.errno + " " + exchgPubKey.des)
                            }
                        }
                    }

                } else {
                    //两次密码不一样
                    (parentActivity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(200)
                    // Mismatch: vibrates for 200 ms, shakes the pad and shows a centred toast,
                    // then returns to the new-password step, where the next entry replaces
                    // first_pwd.
                    AndroidUtilities.shakeView(inputPasswordView, 2f, 0)
                    val toast = Toast.makeText(parentActivity, getString("PasswordDoNotMatch", R.string.PasswordDoNotMatch), Toast.LENGTH_LONG)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                    operationgPromtText!!.text = getString("SetPwd", R.string.SetPwd)
                    inputPasswordView?.clearDot()
                    progressDialog?.dismiss()
                    currentType = INPUT_NEW_PASSWORD
                    return
                }
            }
            // Email step: shows the email form. setPwdSuccess reaches it by setting INPUT_EMAIL.
            currentType == INPUT_EMAIL -> {
                intoEmailSet()
            }
        }
    }

    /**
     * Swaps the pad for the email form and binds the get-code button. The button does nothing when
     * the email is empty and shows an alert when AndroidUtilities.isEmail rejects it. Otherwise it
     * shows a loading dialog and requests a code.
     */
    private fun intoEmailSet() {
        emailLayout!!.visibility = View.VISIBLE
        passwordLayout!!.visibility = View.GONE
        emailInputView!!.requestFocus()
        getCodeView!!.setOnClickListener {
            if (emailInputView!!.text.isNotEmpty()) {
                val email = emailInputView!!.text.toString()
                if(AndroidUtilities.isEmail(email)) {
                    needShowDialog(getString("Loading", R.string.Loading))
                    getEmailCheckCode(email)
                } else {
                    showAlertDialog(getString("InvalidEmail", R.string.InvalidEmail))
                }
            }
        }
    }

    /**
     * Sends a getcode email request for the address and reads the reply as EmailSet. ERR_OK starts
     * the resend countdown. ERR_FREEZE_TIME fills remain and freezetime into the FreezedEmail
     * text, and other codes go through getErrorMessage.
     */
    private fun getEmailCheckCode(email: String) {
        getWalletRequestManager()
                .sendEmailRequest(1, Gson().toJson(ModelReq.ReqGetEmailCode(connectionsManager.authKeyId,
                        "getcode", email, 1), ModelReq.ReqGetEmailCode::class.java))
                { params: Array<Any?> ->
                    AndroidUtilities.runOnUIThread(Runnable {
                        progressDialog?.dismiss()
                        val result = params[0] as EmailSet
                        when {
                            result.errno == "ERR_OK" -> startTimeDown()
                            result.errno == "ERR_FREEZE_TIME" -> showAlertDialog(String.format(getString("FreezedEmail", R.string.FreezedEmail), result.remain, result.freezetime))
                            else -> showAlertDialog(getErrorMessage(result.errno))
                        }
                    })
                }
    }

    /**
     * Disables the get-code button and counts down from 60 on the UI thread. The task runs at once
     * and then every 1000 ms: ticks 1 to 60 show 60s down to 1s, and tick 61, about 60 seconds in,
     * cancels the timer and restores the button. Any earlier countdown is cancelled first, so a
     * new request restarts at 60.
     */
    private fun startTimeDown() {
        var remain = 60
        var timer: Timer? = Timer()
        countdownTimer?.cancel()
        countdownTimer = timer
        // counts down on the "get code" button once per second
        val task = object : TimerTask() {
            override fun run() {
                AndroidUtilities.runOnUIThread {
                    if (remain > 0) {
                        getCodeView?.isEnabled = false
                        getCodeView?.text = "${remain}s"
                        remain--
                    } else {
                        timer?.cancel()
                        timer = null
                        getCodeView?.isEnabled = true
                        getCodeView?.text = getString("getCode", R.string.GetSMSCode)
                    }
                }
            }
        }
        timer!!.schedule(task, 0, 1000)
    }

    /**
     * Binds the email using the verification code and the password in pwd, encrypted after a fresh
     * key exchange. On ERR_OK, the success dialog's callback records the email and password_state
     * 1 in fullWalletInfo, posts setPwdSuccess and closes the screen. A wrong code fills remain
     * into WrongVeitifyCode, and a freeze fills remain and freezetime into FreezedEmail.
     */
    private fun setEmail(email: String, code: String) {
        needShowDialog(getString("Loading", R.string.Loading))
        var keyPair: KeyPair? = null
        try {
            keyPair = Utilities.generateSecp384r1KeyPair()
            if (keyPair == null) {
                FileLog.e("Wallet-> generate pubkey error 01")
                return
            }

        } catch (e: Exception) {
            FileLog.e("Wallet-> generate pubkey error 02$e")
            e.printStackTrace()
        }

        val ecPublicKey = keyPair?.public
        // This local publicKey shadows the field, so the field keeps its value.
        var publicKey = Utilities.bytesToHex((ecPublicKey as BCECPublicKey).q.getEncoded(true))
        getWalletRequestManager().exchangePublicKey(publicKey)
        { os ->
            AndroidUtilities.runOnUIThread {
                val exchgPubKey: ExchgPubKey = os.get(0) as ExchgPubKey
                if (exchgPubKey.errno == "ERR_OK") {
                    FileLog.d("wallet--exchange pubkey success")
                    publicKeyId = exchgPubKey.data.pubkeyid
                    publicKey = (exchgPubKey.data.publickey)
                    aesPwd = Utilities.getAesPwdKey(pwd, publicKey, keyPair)
                    if (aesPwd == "") {
                        Toast.makeText(parentActivity, "aesCbcEncryptFailed", Toast.LENGTH_SHORT).show()
                        return@runOnUIThread
                    }
                    getWalletRequestManager()
                            .sendEmailRequest(2, Gson().toJson(ModelReq.ReqSetEmail(connectionsManager.authKeyId, "set", email, code, aesPwd, publicKeyId), ModelReq.ReqSetEmail::class.java))
                            { params: Array<Any?> ->
                                AndroidUtilities.runOnUIThread(Runnable {
                                    progressDialog?.dismiss()

                                    val result = params[0] as EmailSet
                                    when {
                                        result.errno == "ERR_OK" -> showAlertDialog(getString("wallet_set_pwd_success", R.string.wallet_set_pwd_success)) {
                                            fullWalletInfo.email_state = email
                                            fullWalletInfo.password_state = 1
                                            notificationCenter.postNotificationName(NotificationCenter.setPwdSuccess)
                                            finishFragment()
                                        }
                                        result.errno == "ERR_VERIFY_CODE_WRONG" -> showAlertDialog(String.format(getString("WrongVeitifyCode", R.string.WrongVeitifyCode), result.remain))
                                        result.errno == "ERR_FREEZE_TIME" -> showAlertDialog(String.format(getString("FreezedEmail", R.string.FreezedEmail), result.remain, result.freezetime))
                                        else -> showAlertDialog(getErrorMessage(result.errno))
                                    }
                                })
                            }
                } else {
                    // A failed exchange closes the loading dialog and shows the mapped error.
                    progressDialog?.dismiss()
                    showAlertDialog(getErrorMessage(exchgPubKey.errno))
                }
            }
        }
    }

    /**
     * Sends aesPwd and publicKeyId to be checked and returns the request id. Both must already be
     * set by a successful exchange. The reply arrives as checkOldPwdSuccess or checkOldPwdFail.
     */
    private fun checkOldPwd(): Int {
        val payment = PTWalletRPC.inputPayment()
        payment.head = 886373698
        return getWalletRequestManager()
                .sendRequest(payment, Gson().toJson(
                        CheckUpdatePwd(connectionsManager.authKeyId, aesPwd, publicKeyId), CheckUpdatePwd::class.java))
    }


    /**
     * Restores the prompt for the starting step using fixed text instead of localized strings. It
     * is used after setPwdFail.
     */
    private fun setOperationgPromtText() {
        if (intoType == INPUT_CONFIRM_PASSWORD) {
            operationgPromtText?.text = "请再次输入"
        } else if (intoType == INPUT_NEW_PASSWORD) {
            operationgPromtText?.text = "设置支付密码"
        } else if (intoType == INPUT_OLD_PASSWORD) {
            operationgPromtText?.text = "请输入旧的支付密码"
        }

    }

    /**
     * Handles the wallet results for this fragment. For the set, reset and wallet-error results,
     * guid must be 0. With more than two args, guid is read from args[1] as an Int; a non-Int
     * gives null, and the result is then ignored. With two or fewer args guid stays 0. The check,
     * email-code and change results skip this test.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        var guid: Int? = 0
        if (args.size > 2) {
            guid = args[1] as? Int
        }
        when {
            // Set failed: hides the loading view, returns to the starting step and its prompt, and
            // shows the mapped error.
            id == NotificationCenter.setPwdFail -> if (guid == 0) {
                val errMsg = args[0] as String
                loadingView.visibility = View.GONE
                progressDialog?.dismiss()
                currentType = intoType
                inputPasswordView?.clearDot()
                setOperationgPromtText()
                showAlertDialog(getErrorMessage(errMsg))
            }
            // Set succeeded: moves to the email step through nextPress.
            id == NotificationCenter.setPwdSuccess -> if (guid == 0) {
                progressDialog?.dismiss()
                loadingView.visibility = View.GONE

                currentType = INPUT_EMAIL
                nextPress()
            }
            // Reads the request type from the third argument. Type 2 returns to the old-password
            // step with a toast. Other types reset to intoType and map the type, or -100 when it
            // is missing, to a message.
            id == NotificationCenter.walletError -> if (guid == 0) {
                val reqType = args[2] as? Int
                if (reqType != null && reqType == 2) {
                    currentType = INPUT_OLD_PASSWORD
                    operationgPromtText?.text = "请输入旧的支付密码"
                    inputPasswordView?.clearDot()
                    val toast = Toast.makeText(parentActivity, "旧密码错误,请重新输入", Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()

                } else {
                    currentType = intoType
                    inputPasswordView?.clearDot()

                    val toast = Toast.makeText(parentActivity, getErrorMessage(reqType ?: -100), Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()

                }

                loadingView.visibility = View.GONE
                progressDialog?.dismiss()

            }
            // A failed or a successful reset both close the screen after the message is shown.
            id == NotificationCenter.pwdResetFail -> if (guid == 0) {
                val errMsg = args[0] as String
                loadingView.visibility = View.GONE
                progressDialog?.dismiss()

                showAlertDialog(getErrorMessage(errMsg))
                finishFragment()
            }
            id == NotificationCenter.pwdReset -> if (guid == 0) {
                Toast.makeText(parentActivity, getString("wallet_reset_pwd_success", R.string.wallet_reset_pwd_success), Toast.LENGTH_SHORT).show()
                progressDialog?.dismiss()
                loadingView.visibility = View.GONE
                finishFragment()
            }
            // Check passed with ERR_OK: the token is kept for the change request. No-secret-pay
            // closes and posts pwd; otherwise nextPress leaves the old-password step. Any other
            // errno only dismisses the dialog.
            id == NotificationCenter.checkOldPwdSuccess -> {
                progressDialog?.dismiss()
                val checkRes = args[0] as CheckCode
                if (checkRes.errno == "ERR_OK") {

                    tokenRes = checkRes.token
                    if (isNosecretPay) {//免密支付,比对成功
                        finishFragment()
                        notificationCenter.postNotificationName(NotificationCenter.nosecretpayVerifyPwdSuccess, pwd)
                    } else {
                        nextPress()
                    }
                }
            }
            // A wrong password fills remain into WrongPwd, and a locked account fills remain and
            // freezetime into CantEnterPasswordHint. Both dialogs offer retry later, which
            // dismisses the visible dialog, or the forgot-password screen.
            id == NotificationCenter.checkOldPwdFail -> {
                progressDialog?.dismiss()
                val checkRes = args[0] as CheckCode
                if (checkRes.errno == "ERR_WRONG_PASSWORD") {
                    showAlertDialog(String.format(getString("WrongPwd", R.string.WrongPwd), checkRes.remain),
                            getString("RetryLater", R.string.RetryLater),
                            { _, _ -> visibleDialog.dismiss() },
                            getString("ForgotPassword", R.string.ForgotPassword),
                            { _, _ -> presentFragment(PaymentCodeVertifyActivity(), true) })
                } else if (checkRes.errno == "ERR_ACCOUNT_LOCKED") {
                    // 从转账页输入旧密码时的提示语
                    if (intoType == INPUT_OLD_PASSWORD && isFromSend) {
                        // The send-flow branch shows the same locked dialog and returns early.
                        val string = String.format(getString("CantEnterPasswordHint", R.string.CantEnterPasswordHint), checkRes.remain, checkRes.freezetime)
                        showAlertDialog(string, getString("RetryLater", R.string.RetryLater),
                                { _, _ -> visibleDialog.dismiss() },
                                getString("ForgotPassword", R.string.ForgotPassword),
                                { _, _ -> presentFragment(PaymentCodeVertifyActivity(), true) })
                        return
                    }
                    val string = String.format(getString("CantEnterPasswordHint", R.string.CantEnterPasswordHint), checkRes.remain, checkRes.freezetime)
                    showAlertDialog(string,
                            getString("RetryLater", R.string.RetryLater),
                            { _, _ -> visibleDialog.dismiss() },
                            getString("ForgotPassword", R.string.ForgotPassword),
                            { _, _ -> presentFragment(PaymentCodeVertifyActivity(), true) })
                } else {
                    showAlertDialog(getErrorMessage(checkRes.errno))
                }
            }
            // Shows a centred toast after a code is sent.
            id == NotificationCenter.getEmailCodeSuccess -> {
                progressDialog?.dismiss()

                val set = args[0] as EmailSet
                val toast = Toast.makeText(parentActivity, getString("GetSuccessful", R.string.GetSuccessful), Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
            id == NotificationCenter.getEmailCodeFailed -> {
                progressDialog?.dismiss()
                showAlertDialog(getErrorMessage(args[0] as String))
            }
            // The change results close the screen from the alert callback, on success and on
            // failure alike.
            id == NotificationCenter.changePwdSuccess -> {
                progressDialog?.dismiss()
                showAlertDialog(getString("changePwdSuccess", R.string.changePwdSuccess))
                { dialog: DialogInterface? ->
                    finishFragment()
                }
            }
            id == NotificationCenter.changePwdFailed -> {
                val err = args[0] as String
                progressDialog?.dismiss()
                showAlertDialog(getErrorMessage(err))
                { dialog: DialogInterface? ->
                    finishFragment()
                }
            }
        }
    }

    /**
     * Token from a successful old-password check. The change request in nextPress requires it to
     * be non-empty.
     */
    private var tokenRes = ""

    /**
     * Builds a hex token from pwd and shareKey. pwdHash starts as Utilities.computeSHA256 of the
     * UTF-8 password, then becomes SHA-256 over that hash followed by the bytes of PCPAY. If
     * SHA-256 is not available, this is logged and the first hash is kept. The result is encrypted
     * by aesCbcEncrypt using iv and ad cut from shareKey.
     */
    private val passwordPayToken: String
        get() {
            val bytes = shareKey
            val pwdBytes = pwd!!.toByteArray(Charsets.UTF_8)
            var pwdHash = Utilities.computeSHA256(pwdBytes)
            try {
                var md = MessageDigest.getInstance("SHA-256")
                md.update(pwdHash)
                val concBytes = "PCPAY".toByteArray(Charsets.UTF_8)
                pwdHash = md!!.digest(concBytes)
            } catch (e1: NoSuchAlgorithmException) {
                e1.printStackTrace()
                FileLog.e("RPM-> SHA256 error")
            }

            val iv = ByteArray(16)
            val ad = ByteArray(16)
            // Example: with a 32-byte shareKey, iv takes bytes 0 to 15 and ad takes bytes 16 to
            // 31. When shareKey is null, both stay as the freshly made 16-byte arrays.
            if (bytes != null) {
                System.arraycopy(bytes, 0, iv, 0, 16)
                System.arraycopy(bytes, bytes!!.size - 16, ad, 0, 16)
            }

            return Utilities.bytesToHex(Utilities.aesCbcEncrypt(pwdHash, iv, ad))
        }

    /**
     * Step codes stored in currentType and intoType and passed in as the type argument: 0 new
     * password, 1 confirm, 2 old password, 3 email.
     */
    companion object {
        private val INPUT_NEW_PASSWORD = 0
        private val INPUT_CONFIRM_PASSWORD = 1
        private val INPUT_OLD_PASSWORD = 2
        private val INPUT_EMAIL = 3//进入邮箱绑定页面

        private val done = 1
    }
}
