/*
 * Runs a six-digit wallet payment password screen as a small mode machine. The modes are: verify
 * the old password, enter a new one, re-enter it to confirm, or bind a payment email with a mailed
 * verification code. Each completed entry creates a fresh EC key pair and exchanges its compressed
 * public key with the wallet service. The returned key id and the AES-derived password then form
 * the body of the check, set, reset or change request. Replies arrive through walletRequestManager
 * callbacks or as NotificationCenter events; didReceivedNotification uses them to move currentMode
 * and show dialogs. canKeepAlive must run first, because it reads the launch arguments and
 * registers the observers that markFinishing removes.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import org.welnovel.tgnet.PTWalletRPC
import org.welnovel.messenger.wallet.WalletRequestFactory
import android.content.DialogInterface
import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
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
import kotlin.jvm.internal.Ref
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.CheckCode
import org.welnovel.messenger.CheckUpdatePwd
import org.welnovel.messenger.EmailRequest
import org.welnovel.messenger.EmailSet
import org.welnovel.messenger.ErrorInfo
import org.welnovel.messenger.ExchgPubKey
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.ModelReq
import org.welnovel.messenger.R
import org.welnovel.messenger.Token
import org.welnovel.messenger.Utilities
import org.welnovel.messenger.DialogTextHelper
import org.welnovel.messenger.wallet.getErrorMessage
import org.welnovel.tgnet.TlTypes
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.AlertDialog2
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.myviews.pwlib.PasswordInput
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.networkHealth.ui.ToastUtils2
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey

/**
 * Mutable fields are shared between the text watchers, the request callbacks and the notification
 * handler. The request callbacks shown here switch to the UI thread with
 * AndroidUtilities.runOnUIThread before they touch views or these fields.
 */
class WalletPasswordFragment(arg: Bundle) : ActionBarFragment(arg), NotificationCenter.NotificationCenterDelegate {
    private var pwdRemarkView: TextView? = null
    private var passwordLayout: LinearLayout? = null
    private var emailLayout: LinearLayout? = null
    private var emailInputView: EditText? = null
    private var inputVertifyCode: EditText? = null
    private var getCodeButton: TextView? = null
    private var codeContainer: FrameLayout? = null
    private var doneButton: TextView? = null
    private var emailRemarkView: TextView? = null
    private var passwordInput: PasswordInput? = null
    /**
     * Assigned only in createFragmentView. Notification branches that hide it rely on the view
     * having been built first.
     */
    lateinit private var loadingView: ProgressBar
    var progressDialog: AlertDialog2? = null
    /**
     * Key id from the last successful public key exchange. It is sent next to aesPwd in the check,
     * set, reset and change requests.
     */
    private var pubKeyId = 0
    /**
     * Shared key computed from this side's private key and the server's public key, set only in
     * the verify-old path. buildEncryptedPwd reads its first and last 16 bytes.
     */
    private var pwdSalt : ByteArray? = null
    private var walletInfo:Token? = null
    private var payConfig:ErrorInfo? = null
    /**
     * True only when launched in MODE_VERIFY_OLD with isfromsend. In that case a verified old
     * password leads to the email binding view instead of new-password entry, and the title and
     * prompt change to match.
     */
    private var hasPayEmail = false
    private var isNoSecretPay = false
    private var isFromSend = false
    /**
     * Moves as the flow advances, for example MODE_SET_PWD to MODE_REENTER_PWD after the first
     * entry.
     */
    private var currentMode = -1
    /**
     * Launch mode, kept fixed. It decides which request onPublicKeyResponse builds and which mode
     * some failures restore.
     */
    private var initialMode = -1
    /**
     * A non-empty captcha turns the MODE_SET_PWD submission into a reset request that also carries
     * email.
     */
    private var captcha: String = ""
    private var email: String = ""

    private var title = ""
    /**
     * Text for the second tip view, shown only in no-secret-pay mode.
     */
    private var nosecretAmount = ""

    /**
     * Reads the launch arguments before any view exists, so createFragmentView can choose the
     * title and prompt from them. Missing keys fall back to 0, false or empty strings; a bundle
     * without type therefore starts in MODE_SET_PWD. It registers 14 wallet notifications, each of
     * which markFinishing removes again.
     */
    override fun canKeepAlive(): Boolean {
        val args = arguments
        if (args != null) {
            initialMode = args.getInt("type")
            currentMode = initialMode
            isFromSend = args.getBoolean("isfromsend")
            captcha = args.getString("captcha", "")
            email = args.getString("email", "")
            // A verify-old launch coming from a send flow is treated as the email-binding route.
            if (initialMode == MODE_VERIFY_OLD && isFromSend) {
                hasPayEmail = true
            }
            title = args.getString("title", "")
            isNoSecretPay = args.getBoolean("isNosecretPay", false)
            nosecretAmount = args.getString("nosecretamout", "")
        }

        notificationCenter.addObserver(this, NotificationCenter.walletPwdCheckFailed)
        notificationCenter.addObserver(this, NotificationCenter.walletPwdChecked)
        notificationCenter.addObserver(this, NotificationCenter.walletPwdSet)
        notificationCenter.addObserver(this, NotificationCenter.walletPwdSetFailed)
        notificationCenter.addObserver(this, NotificationCenter.walletPwdUpdateFailed)
        notificationCenter.addObserver(this, NotificationCenter.walletPwdReset)
        notificationCenter.addObserver(this, NotificationCenter.walletPwdResetFailed)
        notificationCenter.addObserver(this, NotificationCenter.walletEmailUpdated)
        notificationCenter.addObserver(this, NotificationCenter.walletEmailUpdateFailed)
        notificationCenter.addObserver(this, NotificationCenter.walletEmailCodeSent)
        notificationCenter.addObserver(this, NotificationCenter.walletEmailCodeFailed)
        notificationCenter.addObserver(this, NotificationCenter.walletPwdChanged)
        notificationCenter.addObserver(this, NotificationCenter.walletPwdChangeFailed)
        notificationCenter.addObserver(this, NotificationCenter.walletInfoChanged)
        userConfig.loadConfig()
        return true
    }

    /**
     * Undoes canKeepAlive. It stops the email countdown, cancels every tracked request with the
     * flag true, and unregisters the same 14 notifications before the base class finishes.
     */
    override fun markFinishing() {
        countdownTimer?.cancel()
        countdownTimer = null
        for (integer in pendingRequests) {
            connectionsManager.cancelRequest(integer, true)
        }
        notificationCenter.removeObserver(this, NotificationCenter.walletPwdSet)
        notificationCenter.removeObserver(this, NotificationCenter.walletPwdSetFailed)
        notificationCenter.removeObserver(this, NotificationCenter.walletPwdUpdateFailed)
        notificationCenter.removeObserver(this, NotificationCenter.walletPwdReset)
        notificationCenter.removeObserver(this, NotificationCenter.walletPwdResetFailed)
        notificationCenter.removeObserver(this, NotificationCenter.walletPwdCheckFailed)
        notificationCenter.removeObserver(this, NotificationCenter.walletPwdChecked)
        notificationCenter.removeObserver(this, NotificationCenter.walletEmailUpdated)
        notificationCenter.removeObserver(this, NotificationCenter.walletEmailUpdateFailed)
        notificationCenter.removeObserver(this, NotificationCenter.walletEmailCodeSent)
        notificationCenter.removeObserver(this, NotificationCenter.walletEmailCodeFailed)
        notificationCenter.removeObserver(this, NotificationCenter.walletPwdChanged)
        notificationCenter.removeObserver(this, NotificationCenter.walletPwdChangeFailed)
        notificationCenter.removeObserver(this, NotificationCenter.walletInfoChanged)
        super.markFinishing()
    }

    /**
     * Modes 0 to 3 select the screen step. MODE_RESET_VERIFY has the value 1, the same as
     * MODE_REENTER_PWD.
     */
    companion object {
        private const val MODE_SET_PWD = 0
        private const val MODE_REENTER_PWD = 1
        private const val MODE_VERIFY_OLD = 2
        private const val MODE_SET_EMAIL = 3

        private const val MODE_RESET_VERIFY = 1
    }

    private var promptView: TextView? = null
    /**
     * Password transformed by Utilities.getAesPwdKey with the exchanged key. An empty result is
     * treated as failure, and nothing is sent.
     */
    private var aesPwd = ""
    private var publicKeyHex: String = ""
    /**
     * First new-password entry, compared with the re-entry in MODE_REENTER_PWD.
     */
    private var firstPwd: String = ""
    /**
     * Old password as typed in MODE_VERIFY_OLD. MODE_SET_PWD rejects a new password equal to it.
     */
    private var pendingPwd: String = ""
    private var inputPwd: String = ""
    /**
     * Token from a successful walletPwdChecked event. The change request goes out only when this
     * is non-empty.
     */
    private var checkToken: String = ""

    /**
     * Id of the latest request. The progress dialog's Cancel button cancels it when it is
     * non-zero.
     */
    private var requestId: Int = 0

    private fun onBackClick(view: View) {
        finishFragment()
    }

    /**
     * Sends the setemail action with the email and the six-digit code as JSON through
     * sendEmailRequest. The reply is passed, together with the email, to onSetEmailResponse.
     */
    private fun submitEmailSetting(email: String, vcode: String) {
        showProgressDialog(LocaleController.getString("Loading", R.string.Loading))
        val emailRequest = EmailRequest(connectionsManager.getUserId(), "setemail", email, code = vcode)
        walletRequestManager.sendEmailRequest(
            1,
            Gson().toJson(emailRequest, EmailRequest::class.java)
        , { response ->
            this@WalletPasswordFragment.onSetEmailResponse(email, response)
        })
    }

    /**
     * Replaces any open dialog with one that cannot be cancelled by touch or back. With flag false
     * it has no button, so only code that dismisses progressDialog closes it. The button cancels
     * requestId only when its label equals the localized Cancel text and requestId is non-zero.
     * For example, the SamePwd notice passes OK as the label, so its button only dismisses the
     * dialog.
     */
    private fun showProgressDialog(
        msg: String,
        i: Int = 1,
        btnMsg: String = LocaleController.getString("Cancel", R.string.Cancel),
        flag: Boolean = true
    ) {
        progressDialog?.dismiss()
        progressDialog = AlertDialog2(activityFragmentManager, i)
        progressDialog?.setMessage(msg)
        progressDialog?.setCanceledOnTouchOutside(false)
        progressDialog?.setCancelable(false)
        if (flag) {
            progressDialog?.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                btnMsg
            ) { dialog, which ->
                if (requestId != 0 && btnMsg == LocaleController.getString(
                        "Cancel",
                        R.string.Cancel
                    )
                ) {
                    connectionsManager.cancelRequest(requestId, true)
                }
                progressDialog?.dismiss()
            }
        }
        progressDialog?.show()
    }

    /**
     * Sends aesPwd and pubKeyId with a fixed request head to have the old password checked, and
     * returns the request id for tracking. The walletPwdChecked and walletPwdCheckFailed handlers
     * read a CheckCode result.
     */
    private fun sendCheckUpdatePwd(): Int {
        return walletRequestManager.sendRequest(
            WalletRequestFactory.createRequest(886373698L),
            Gson().toJson(
                CheckUpdatePwd(
                    connectionsManager.getUserId(),
                    aesPwd,
                    pubKeyId
                ), CheckUpdatePwd::class.java
            )
        )
    }

    /**
     * Builds the views, wires the password and email inputs, and picks the initial prompt or the
     * email view from currentMode.
     */
    override fun createFragmentView(context: Context): View? {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setOccupyStatusBar(true)
        // A title passed in the arguments takes precedence over the mode-based title.
        if (title.isEmpty()) {
            actionBar.setTitle(resolveTitle())
        } else {
            actionBar.setTitle(title)
        }
        actionBar.createMenu()
        actionBar.setBackgroundColor(Theme.getColor("key_walletBg"))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                // Menu id -1 is the back item.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        actionBar.backButton?.setOnClickListener { view ->
            onBackClick(view)
        }
        val inflater = LayoutInflater.from(context)
        fragmentView =
            inflater.inflate(R.layout.activity_set_passwrod_layout, null, false)
        val view = fragmentView
        loadingView = view.findViewById(R.id.loadingView)
        // The listener always returns true, so touches on the root are consumed and do not reach
        // views beneath it.
        fragmentView.setOnTouchListener { v, event ->
            consumeTouchEvent(v, event)
        }
        view.setBackgroundColor(Theme.getColor("key_walletBg"))
        promptView = view.findViewById(R.id.paypasswordPromt)
        promptView?.setTextColor(Theme.getColor("key_walletSettingTextHint"))
        pwdRemarkView = view.findViewById(R.id.infoAboutPaypassword)
        pwdRemarkView?.text = LocaleController.getString("PwdRemark", R.string.PwdRemark)
        passwordInput = view.findViewById(R.id.inputPassword)
        passwordInput?.requestFocus()
        passwordInput?.setHintColor(Theme.getColor("key_walletTransferTextNormal"))
        passwordInput?.setInputTextColor(Theme.getColor("key_walletTransferTextNormal"))
        passwordInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Acts only when the sixth digit arrives. Each mode shows its own dialog.
                // MODE_SET_PWD's dialog has no button because the UI-thread step that follows
                // dismisses it.
                if (s?.length == 6) {
                    if (currentMode == MODE_VERIFY_OLD) {
                        showProgressDialog(LocaleController.getString("Checking", R.string.Checking))
                    } else if (currentMode == MODE_SET_PWD) {
                        showProgressDialog(
                            LocaleController.getString("Checking", R.string.Checking),
                            0,
                            LocaleController.getString("Cancel", R.string.Cancel),
                            false
                        )
                    } else if (currentMode == MODE_REENTER_PWD) {
                        showProgressDialog(LocaleController.getString("Loading", R.string.Loading))
                    }
                    // A new key pair is made for every completed entry. Its compressed public
                    // point, as hex, is what the exchange sends.
                    var keyPair: KeyPair? = null
                    try {
                        keyPair = Utilities.generateKeyPair()
                        if (keyPair == null) {
                            FileLog.error("Wallet-> generate pubkey error 01")
                            return
                        }
                    } catch (e: Exception) {
                        FileLog.error("Wallet-> generate pubkey error 02$e")
                        e.printStackTrace()
                    }
                    publicKeyHex = Utilities.bytesToHex(
                        (keyPair?.public as BCECPublicKey)
                            .q.getEncoded(true)
                    )
                    // A background thread spins until passwordInput.isFinsh() returns true or the
                    // view is gone. It then hands control to the UI thread, so reading the text
                    // and sending happen only after that check passes.
                    val ht = Thread {
                        // wait until the password input reports completion
                        while (true) {
                            val input = passwordInput
                            if (input == null || input.isFinsh()) {
                                break
                            }
                        }
                        AndroidUtilities.runOnUIThread {
                            // Rechecks the length, because the input may have changed while the
                            // thread waited.
                            if (passwordInput?.length() == 6) {
                                if (currentMode == MODE_VERIFY_OLD) {
                                    // Captured before clearInput further down, which empties the
                                    // field while the exchange is still in flight.
                                    inputPwd = passwordInput!!.text.toString()
                                    pendingPwd =
                                        inputPwd
                                    // In the verify-old path, the exchange result feeds the check
                                    // request directly rather than going through resetPwdFlow.
                                    walletRequestManager.exchangePublicKey(publicKeyHex) { response ->
                                        AndroidUtilities.runOnUIThread {
                                            val resp = response[0] as ExchgPubKey
                                            if (resp.errno == "ERR_OK") {
                                                FileLog.debug("wallet--exchange pubkey success")
                                                pubKeyId = resp.data.pubkeyid
                                                // Derives the shared key from this entry's private
                                                // key and the public key returned by the server.
                                                pwdSalt = keyPair?.private.let {
                                                        priKey ->
                                                    Utilities.computeSharedKey(
                                                        priKey,
                                                        resp.data.publickey
                                                    )
                                                }
                                                // Overwrites this side's key hex with the server's,
                                                // which getAesPwdKey then uses.
                                                publicKeyHex = resp.data.publickey
                                                aesPwd = Utilities.getAesPwdKey(
                                                    inputPwd,
                                                    publicKeyHex,
                                                    keyPair
                                                )
                                                if (aesPwd == "") {
                                                    Toast.makeText(
                                                        activityFragmentManager,
                                                        "aesCbcEncryptFailed",
                                                        Toast.LENGTH_SHORT
                                                    )
                                                        .show()
                                                    return@runOnUIThread
                                                }
                                                // The normal path asks the server to check the
                                                // password and records the id for cancellation. The
                                                // no-secret path skips that check and forwards the
                                                // typed password via notification.
                                                if (!isNoSecretPay) {
                                                    requestId = sendCheckUpdatePwd()
                                                    pendingRequests.add(requestId)
                                                } else {
                                                    progressDialog?.dismiss()
                                                    finishFragment()
                                                    notificationCenter.postNotificationName(
                                                        NotificationCenter.noSecretPayPwdVerified,
                                                        inputPwd
                                                    )
                                                }
                                            } else {
                                                Toast.makeText(
                                                    activityFragmentManager,
                                                    resp.errno,
                                                    Toast.LENGTH_LONG
                                                )
                                                    .show()
                                            }
                                        }
                                    }
                                    // The field is emptied right away, so the next step or a retry
                                    // starts clean. The exchange callback uses the captured
                                    // inputPwd.
                                    passwordInput?.clearInput()
                                } else {
                                    // pendingPwd holds the verified old password, so a new
                                    // password equal to it is refused with a SamePwd notice and a
                                    // cleared field. In a plain set flow pendingPwd is empty, and
                                    // six digits never equal it.
                                    if (currentMode == MODE_SET_PWD) {
                                        progressDialog?.dismiss()
                                        if (pendingPwd == passwordInput?.text.toString()) {
                                            val msg =
                                                LocaleController.getString("SamePwd", R.string.SamePwd)
                                            val btnMsg = LocaleController.getString("OK", R.string.OK)
                                            showProgressDialog(msg, 0, btnMsg, true)
                                            passwordInput?.clearInput()
                                            return@runOnUIThread
                                        }
                                    }
                                    // Every other case advances the mode machine.
                                    resetPwdFlow()
                                }
                            }
                        }
                    }
                    ht.start()
                }
            }
        })

        // No-secret-pay layout: hides the prompt, shows two tip lines with the amount, and adds an
        // 11dp top margin to the input.
        if (isNoSecretPay) {
            actionBar.setTitle(LocaleController.getString("openNosecretPay", R.string.openNosecretPay))
            promptView?.visibility = View.GONE
            val tv1 = fragmentView.findViewById<TextView>(R.id.verifyPwdTip1)
            tv1.visibility = View.VISIBLE
            tv1.text = LocaleController.getString("verifyPwd", R.string.verifyPwd)
            tv1.setTextColor(Theme.getColor("key_day323232_nightffffff"))
            val tv2 = fragmentView.findViewById<TextView>(R.id.verifyPwdTip2)
            tv2.text = nosecretAmount
            tv2.visibility = View.VISIBLE
            tv2.setTextColor(Theme.getColor("key_dayb2b2b2_nightffffff"))
            var rp = passwordInput!!.layoutParams as LinearLayout.LayoutParams
            rp.topMargin = AndroidUtilities.dp(11f)
            passwordInput!!.layoutParams = rp
        }

        passwordLayout = view.findViewById(R.id.passwordLayout)
        emailLayout = view.findViewById(R.id.emailLayout)
        emailInputView = view.findViewById(R.id.emailInput)
        inputVertifyCode = view.findViewById(R.id.inputVertifyCode)
        getCodeButton = view.findViewById(R.id.getCode)
        codeContainer = view.findViewById(R.id.codeContainer)
        doneButton = view.findViewById(R.id.doneButton)
        doneButton?.setBackgroundResource(
            if (Theme.isCurrentThemeDark()) R.drawable.wallet_btn_bg_selector_night else R.drawable.wallet_btn_bg_selector
        )
        emailRemarkView = view.findViewById(R.id.infoAboutEmail)
        getCodeButton!!.text = LocaleController.getString("SentCode", R.string.SentCode)
        emailInputView?.hint = LocaleController.getString("EnterValidEmail", R.string.EnterValidEmail)
        doneButton?.text = LocaleController.getString("ConfirmBind", R.string.ConfirmBind)
        inputVertifyCode!!.hint =
            LocaleController.getString("EnterVertifyCode", R.string.EnterVertifyCode)
        inputVertifyCode!!.setHintTextColor(Theme.getColor("dialogTextHint"))

        // The done button is enabled only for exactly six code characters plus a non-empty email.
        // This is evaluated only when the code field changes.
        inputVertifyCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                doneButton?.isEnabled =
                    inputVertifyCode!!.length() == 6 && emailInputView!!.text.length > 0
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        codeContainer!!.setBackgroundColor(Theme.getColor("key_walletAssetDetailContentBg"))
        emailInputView!!.setBackgroundColor(Theme.getColor("key_walletAssetDetailContentBg"))
        emailInputView!!.setTextColor(Theme.getColor("key_walletSettingText"))
        inputVertifyCode!!.setTextColor(Theme.getColor("key_walletSettingText"))
        emailRemarkView!!.text = LocaleController.getString("EmailRemark", R.string.EmailRemark)
        emailRemarkView!!.setTextColor(Theme.getColor("key_walletSettingTextHint"))

        doneButton!!.setOnClickListener { view ->
            onDoneClick(view)
        }

        // Sets the starting prompt per mode. MODE_SET_EMAIL goes straight to the email view, and
        // MODE_REENTER_PWD as a launch mode leaves the layout's prompt as it is.
        if (currentMode == MODE_VERIFY_OLD) {
            if (hasPayEmail) {
                promptView!!.text = LocaleController.getString("VertifyPwd", R.string.VertifyPwd)
            } else {
                promptView!!.text = LocaleController.getString("VertifyOldPwd", R.string.VertifyOldPwd)
            }
            pwdRemarkView?.visibility = if (isNoSecretPay) View.GONE else View.VISIBLE
        } else if (currentMode == MODE_SET_PWD) {
            promptView!!.text = LocaleController.getString("SetPwd", R.string.SetPwd)
            pwdRemarkView!!.visibility = View.VISIBLE
        } else if (currentMode == MODE_SET_EMAIL) {
            showEmailBindView()
        }
        // The keyboard is requested 500 ms after the view is built.
        AndroidUtilities.runOnUIThread({
            showKeyboard()
        }, 500)
        return fragmentView
    }

    private fun consumeTouchEvent(
        view: View,
        event: MotionEvent
    ): Boolean {
        return true
    }

    /**
     * Repeats the enable rule. A code shorter or longer than six characters is ignored without a
     * message.
     */
    private fun onDoneClick(view: View) {
        if (emailInputView!!.text.length > 0 && inputVertifyCode!!.text.length > 0) {
            if (inputVertifyCode!!.text.length == 6) {
                submitEmailSetting(emailInputView?.text.toString(), inputVertifyCode?.text.toString())
            }
        }
    }

    private fun showKeyboard() {
        AndroidUtilities.showKeyboard(passwordInput)
    }

    private fun onPayEmailCancel(
        view: DialogInterface,
        id: Int
    ) {
        finishFragment()
    }

    /**
     * Opens a new instance in MODE_SET_EMAIL by passing it to removeFragment with true.
     */
    private fun onSetupEmailClick(
        view: DialogInterface,
        id: Int
    ) {
        val args = Bundle()
        args.putInt("type", WalletPasswordFragment.MODE_SET_EMAIL)
        removeFragment(WalletPasswordFragment(args), true)
    }

    private fun dismissWrongPwdDialog(view: DialogInterface, id: Int) {
        view.dismiss()
    }

    /**
     * Each forgot-password choice, whether from the wrong, locked or frozen dialog, opens
     * PaymentSettingActivity the same way.
     */
    private fun openForgotPwdFromWrong(view: DialogInterface, id: Int) {
        removeFragment(PaymentSettingActivity(), true)
    }

    private fun dismissLockedDialog(view: DialogInterface, id: Int) {
        view.dismiss()
    }

    private fun openForgotPwdFromLocked(view: DialogInterface, id: Int) {
        removeFragment(PaymentSettingActivity(), true)
    }

    private fun dismissFrozenDialog(view: DialogInterface, id: Int) {
        view.dismiss()
    }

    private fun openForgotPwdFromFrozen(view: DialogInterface, id: Int) {
        removeFragment(PaymentSettingActivity(), true)
    }

    /**
     * Both alert listeners close the screen once the result alert goes away.
     */
    private fun onDialogDismissBack(dialog: DialogInterface) {
        finishFragment()
    }

    private fun onDialogCancelBack(dialog: DialogInterface) {
        finishFragment()
    }

    /**
     * Requests a mailed code with the getcode action and flag 1. The reply goes to
     * onEmailCodeResponse.
     */
    private fun sendEmailCode(email: String) {
        walletRequestManager.sendEmailRequest(1,
            Gson().toJson(
                ModelReq.ReqGetEmailCode(
                    connectionsManager.getUserId(),
                    "getcode",
                    email,
                    1
                ), ModelReq.ReqGetEmailCode::class.java
            )
        ) { response ->
            onEmailCodeResponse(response)
        }
    }

    /**
     * ERR_OK starts the 60-second resend countdown. ERR_FREEZE_TIME fills the FreezedEmail text
     * with remain and freezetime. Any other result, including a null one, is shown through
     * getErrorMessage.
     */
    private fun onEmailCodeResponse(response: Array<Any?>) {
        AndroidUtilities.runOnUIThread {
            progressDialog?.dismiss()
            val resp = response[0] as EmailSet?
            if (resp?.errno == "ERR_OK") {
                this.startCountdown()
            } else if (resp?.errno == "ERR_FREEZE_TIME") {
                val fmt = LocaleController.getString("FreezedEmail", R.string.FreezedEmail)
                val msg = String.format(fmt, resp!!.remain, resp.freezetime)
                showMessage(msg)
            } else {
                showMessage(getErrorMessage(resp?.errno))
            }
        }
    }

    /**
     * Hashes the bytes from Utilities.toLen16Bytes with SHA-256, then feeds the ASCII bytes of
     * PCPAY into the same digest, giving 32 bytes. If SHA-256 is unavailable, the padded bytes are
     * encrypted as they are.
     */
    private fun buildEncryptedPwd(): String {
        var len16Pwd = Utilities.toLen16Bytes(inputPwd.toByteArray(Charsets.UTF_8))
        try {
            val md5prefix = MessageDigest.getInstance("SHA-256")
            md5prefix.update(len16Pwd)
            len16Pwd = md5prefix.digest(
                "PCPAY".toByteArray(Charsets.UTF_8)
            )
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            FileLog.error("RPM-> SHA256 error")
        }
        // The IV takes the first 16 bytes of pwdSalt and the key the last 16. A 32-byte salt gives
        // bytes 0 to 15 for the IV and bytes 16 to 31 for the key. A 16-byte salt gives the same
        // bytes for both, and a shorter salt throws in arraycopy.
        val ivBytes = ByteArray(16)
        val keyBytes = ByteArray(16)
        pwdSalt?.apply {
            System.arraycopy(this, 0, ivBytes, 0, 16)
            System.arraycopy(this, this.size - 16, keyBytes, 0, 16)
        }
        val encryptedPwd = Utilities.aesEncrypt(
            len16Pwd,
            ivBytes,
            keyBytes
        )
        return Utilities.bytesToHex(encryptedPwd)
    }

    /**
     * Advances the mode machine after an entry or check. MODE_VERIFY_OLD goes to email binding or
     * MODE_SET_PWD. MODE_SET_PWD goes to MODE_REENTER_PWD. A matching re-entry starts the key
     * exchange for submission.
     */
    fun resetPwdFlow() {
        if (currentMode == MODE_VERIFY_OLD) {
            // With hasPayEmail the email view replaces the password layout. The prompt below is
            // still set, but it is hidden there.
            if (hasPayEmail) {
                showEmailBindView()
            } else {
                currentMode = MODE_SET_PWD
            }
            promptView!!.text = LocaleController.getString("SetPwd", R.string.SetPwd)
            pwdRemarkView!!.visibility = View.VISIBLE
            passwordInput?.clearInput()
        } else if (currentMode == MODE_SET_PWD) {
            // Keeps the first entry so the re-entry can be compared with it.
            firstPwd = passwordInput!!.text.toString()
            promptView!!.text =
                LocaleController.getString("PleaseReEnterPassword", R.string.PleaseReEnterPassword)
            currentMode = MODE_REENTER_PWD
            passwordInput?.clearInput()
        } else if (currentMode == MODE_REENTER_PWD) {
            // A mismatch vibrates for 200 ms, shakes the input, shows a centered toast and returns
            // to MODE_SET_PWD for a fresh first entry.
            if (firstPwd != passwordInput!!.text.toString()) {
                val vibrator = activityFragmentManager?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(200L)
                AndroidUtilities.shakeView(passwordInput, 2f, 0)
                val toast = Toast.makeText(
                    activityFragmentManager,
                    LocaleController.getString("PasswordDoNotMatch", R.string.PasswordDoNotMatch),
                    Toast.LENGTH_LONG
                )
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
                promptView!!.text = LocaleController.getString("SetPwd", R.string.SetPwd)
                passwordInput?.clearInput()
                progressDialog?.dismiss()
                currentMode = MODE_SET_PWD
                return
            }
            // The entries match: a second key pair is made for the submission, and its exchange
            // continues in onPublicKeyResponse.
            AndroidUtilities.hideKeyboard(passwordInput)
            var keyPair: KeyPair? = null
            try {
                keyPair = Utilities.generateKeyPair()
                if (keyPair == null) {
                    FileLog.error("Wallet-> generate pubkey error 01")
                    return
                }
            } catch (e: Exception) {
                FileLog.error("Wallet-> generate pubkey error 02$e")
                e.printStackTrace()
            }
            val publicKey = Utilities.bytesToHex(
                (keyPair?.public as BCECPublicKey).q.getEncoded(true)
            )
            walletRequestManager.exchangePublicKey(publicKey) { response ->
                onPublicKeyResponse(keyPair, response)
            }
        } else if (currentMode == MODE_SET_EMAIL) {
            showEmailBindView()
        }
    }

    /**
     * Derives aesPwd from the confirmed password still in the input, since the match path does not
     * clear it. It then sends the request chosen by initialMode and tracks its id. A failed
     * exchange is only logged.
     */
    private fun onPublicKeyResponse(
        keyPair: KeyPair?,
        response: Array<Any?>
    ) {
        AndroidUtilities.runOnUIThread {
            val resp = response[0] as ExchgPubKey
            if (resp.errno == "ERR_OK") {
                FileLog.debug("wallet--exchange pubkey success")
                pubKeyId = resp.data.pubkeyid
                val publicKey = resp.data.publickey
                inputPwd = passwordInput!!.text.toString()
                aesPwd = Utilities.getAesPwdKey(
                    inputPwd,
                    publicKey,
                    keyPair
                )
                if (aesPwd == "") {
                    Toast.makeText(
                        activityFragmentManager,
                        "aesCbcEncryptFailed",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@runOnUIThread
                }
                val headedDataEnvelope = PTWalletRPC.inputPayment()
                // A first-time set with no captcha sends a plain set request. With a captcha it
                // sends a reset request carrying the captcha, the new password, the key id, the
                // value 2 and email.
                if (initialMode == WalletPasswordFragment.MODE_SET_PWD) {
                    if (captcha.isEmpty()) {
                        headedDataEnvelope.head = 3177503579L
                        requestId = walletRequestManager.sendRequest(
                            headedDataEnvelope
                            , Gson().toJson(
                                ModelReq.ReqSetPwd(
                                    connectionsManager.getUserId(),
                                    aesPwd,
                                    pubKeyId
                                )
                            )
                        )
                        pendingRequests.add(requestId)
                    } else {
                        headedDataEnvelope.head = 1611069616L
                        requestId = walletRequestManager.sendRequest(
                            headedDataEnvelope
                            , Gson().toJson(
                                ModelReq.ReqResetPwd(
                                    connectionsManager.getUserId(),
                                    captcha,
                                    aesPwd,
                                    pubKeyId,
                                    2,
                                    email
                                )
                            )
                        )
                        pendingRequests.add(requestId)
                    }
                } else if (initialMode == MODE_VERIFY_OLD) {
                    // Changing the password needs the token from a successful old-password check.
                    // Without it, nothing is sent.
                    if (checkToken.isNotEmpty()) {
                        headedDataEnvelope.head = 2204888006L
                        requestId = walletRequestManager.sendRequest(
                            headedDataEnvelope
                            , Gson().toJson(
                                ModelReq.ReqChangePwd(
                                    connectionsManager.getUserId(),
                                    checkToken,
                                    aesPwd,
                                    pubKeyId
                                )
                            )
                        )
                        pendingRequests.add(requestId)
                    }
                }
            } else {
                FileLog.error("wallet-req exchangePublicKey failed-- ${resp.errno} ${resp.des}")
            }

        }
    }

    /**
     * Handles the reply to the bind-email request on the UI thread, closing the progress dialog
     * first.
     */
    private fun onSetEmailResponse(email: String, response: Array<Any?>) {
        AndroidUtilities.runOnUIThread {
            progressDialog?.dismiss()
            val resp = response[0] as EmailSet?
            when (resp?.errno) {
                "ERR_OK" -> {
                    // The state updates wait until the user dismisses the success alert.
                    showAlertDialog(
                        LocaleController.getString("wallet_set_pwd_success", R.string.wallet_set_pwd_success),
                    DialogInterface.OnDismissListener {
                        // Records the bound email and password_state 1 in fullWalletInfo, marks
                        // payEmailSet, and announces both changes before closing.
                        fullWalletInfo.email_state = email
                        fullWalletInfo.password_state = 1
                        userConfig.payEmailSet = true
                        notificationCenter.postNotificationName(NotificationCenter.walletPwdSet)
                        notificationCenter.postNotificationName(NotificationCenter.walletInfoChanged)
                        finishFragment()
                    })
                }
                "ERR_VERIFY_CODE_WRONG" -> {
                    // A wrong code shows how many tries remain, taken from resp.remain.
                    val fmt =
                        LocaleController.getString("WrongVeitifyCode", R.string.WrongVeitifyCode)
                    val msg = String.format(fmt, resp!!.remain)
                    showMessage(msg)
                }
                "ERR_FREEZE_TIME" -> {
                    val fmt = LocaleController.getString("FreezedEmail", R.string.FreezedEmail)
                    val msg = String.format(fmt, resp!!.remain, resp.freezetime)
                    showMessage(msg)
                }
                else -> showMessage(getErrorMessage(resp?.errno))
            }
        }
    }

    /**
     * Title for the current mode. Verify-old with hasPayEmail is titled as email setup, and every
     * unlisted mode falls back to SetPwd.
     */
    private fun resolveTitle(): CharSequence {
        return when (currentMode) {
            MODE_VERIFY_OLD -> {
                if (hasPayEmail) LocaleController.getString("SetEmail", R.string.SetEmail)
                else LocaleController.getString("ChangePwd", R.string.ChangePwd)
            }
            MODE_SET_EMAIL -> LocaleController.getString("SetEmail", R.string.SetEmail)
            else -> LocaleController.getString("SetPwd", R.string.SetPwd)
        }
    }

    /**
     * Swaps the password layout for the email layout. The get-code click handler is attached only
     * here.
     */
    private fun showEmailBindView() {
        actionBar.setTitle(LocaleController.getString("SetEmail", R.string.SetEmail))
        emailLayout!!.visibility = View.VISIBLE
        passwordLayout!!.visibility = View.GONE
        emailInputView!!.requestFocus()
        getCodeButton!!.setOnClickListener { v -> onEmailNextClick(v) }
    }

    /**
     * Empty input is ignored. A malformed address gets a message and no request.
     */
    private fun onEmailNextClick(view: View) {
        if (emailInputView!!.text.length > 0) {
            val email = emailInputView!!.text.toString()
            if (AndroidUtilities.isValidEmail(email)) {
                showProgressDialog(LocaleController.getString("Loading", R.string.Loading))
                sendEmailCode(email)
            } else {
                showMessage(LocaleController.getString("InvalidEmail", R.string.InvalidEmail))
            }
        }
    }

    /**
     * Ids are added after each send and read only in markFinishing, which cancels them all.
     */
    private var pendingRequests = ArrayList<Int>()
    /**
     * Same Timer object as the one held by the running CountdownTask, so markFinishing and
     * startCountdown can stop it.
     */
    private var countdownTimer: Timer? = null
    /**
     * Receives the counter and the timer through Ref holders shared with startCountdown, so the
     * task can cancel its own Timer and clear the shared reference.
     */
    class CountdownTask(
        private val time: Ref.IntRef,
        private val timer: Ref.ObjectRef<Timer?>,
        private val fragment: WalletPasswordFragment
    ) : TimerTask() {
        /**
         * Runs on the Timer thread and only posts the tick to the UI thread, where the button
         * views are changed.
         */
        override fun run() {
            try {
                AndroidUtilities.runOnUIThread {
                    tickCountdown(time, timer, fragment)
                }
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }

        private fun tickCountdown(
            time: Ref.IntRef,
            timer: Ref.ObjectRef<Timer?>,
            fragment: WalletPasswordFragment
        ) {
            // The post-decrement compares first and then lowers. A value of 1 shows "0 s". The
            // next tick sees 0, cancels the timer, and turns the button back into a clickable
            // resend button.
            if (time.element-- <= 0) {
                // 倒计时结束
                timer.element?.let {
                    it.cancel()
                    timer.element = null
                }
                fragment.getCodeButton!!.text = LocaleController.getString("resendVcode", R.string.resendVcode)
                fragment.getCodeButton!!.isClickable = true
                fragment.getCodeButton!!.setTextColor(Theme.getColor("dialogButton"))
            } else {
                // 更新显示
                fragment.getCodeButton!!.isClickable = false
                fragment.getCodeButton!!.setTextColor(Theme.getColor("dialogTextHint"))
                fragment.getCodeButton!!.text = String.format("%d s", time.element)
            }
        }
    }

    /**
     * Cancels any earlier countdown, then ticks at once and every 1000 ms from 60. The button
     * reads "59 s" immediately, "0 s" after about 59 s, and becomes clickable again at about 60 s.
     */
    private fun startCountdown() {
        countdownTimer?.cancel()
        val time = Ref.IntRef().apply { element = 60 }
        val timer = Ref.ObjectRef<Timer?>().apply { element = Timer() }
        countdownTimer = timer.element
        timer.element!!.schedule(CountdownTask(time, timer, this@WalletPasswordFragment), 0, 1000)
    }


    /**
     * Sets the prompt text, not the action bar title, from initialMode using fixed strings.
     * MODE_SET_EMAIL leaves the prompt as it is.
     */
    private fun updateTitleForMode() {
        promptView?.let { textView ->
            when (initialMode) {
                MODE_SET_PWD -> textView.text = "设置支付密码"
                MODE_VERIFY_OLD -> textView.text = "请输入旧的支付密码"
                MODE_REENTER_PWD -> textView.text = "请再次输入"
            }
        }
    }

    /**
     * Handles the wallet results. Several branches act only when code is 0.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        // code stays 0 unless more than two arguments arrive, in which case it is args[1] as an
        // Int, or null. For example, ("E", 0, 2) gives code 0, and ("E", 5, 2) skips the guarded
        // branches.
        var code: Int? = 0
        if (args.size > 2) {
            code = args[1] as? Int
        }
        // A failed set restores the launch mode, clears the input, resets the prompt and shows the
        // error.
        if (id == NotificationCenter.walletPwdSetFailed) {
            if (code == 0) {
                val err = args[0] as String
                loadingView.visibility = View.GONE
                progressDialog?.dismiss()
                this.currentMode = this.initialMode
                passwordInput?.clearInput()
                updateTitleForMode()
                showMessage(getErrorMessage(err))
            }
        } else if (id == NotificationCenter.walletPwdSet) {
            // After a successful set, the screen closes if a pay email is already bound. Otherwise
            // it offers to set one up: cancel closes the screen and confirm opens email binding.
            if (code == 0) {
                progressDialog?.dismiss()
                loadingView.visibility = View.GONE
                if (userConfig.payEmailSet) {
                    finishFragment()
                } else {
                    val builder = AlertDialog2.AlertDialogBuilder(activityFragmentManager)
                    builder.setNegativeButton(
                        DialogTextHelper.buildDialogText(
                            "AppName",
                            R.string.AppName, builder,
                            "PayEmailHint",
                            R.string.PayEmailHint,
                            "cancel",
                            R.string.cancel
                        ),
                        this::onPayEmailCancel
                    )
                    builder.setPositiveButton(
                        LocaleController.getString("SetUpPayEmail", R.string.SetUpPayEmail),
                        this::onSetupEmailClick
                    )
                    showDialog(builder.create())
                }
            }
        } else if (id == NotificationCenter.walletPwdUpdateFailed) {
            if (code == 0) {
                // Error 2 sends the user back to old-password entry with a centered notice. Any
                // other value restores the launch mode and shows its message, using -100 when the
                // argument is not an Int.
                val errorCode = args[2] as? Int
                if (errorCode == 2) {
                    currentMode = WalletPasswordFragment.MODE_VERIFY_OLD
                    promptView?.text = "请输入旧的支付密码"
                    passwordInput?.clearInput()
                    val toast = Toast.makeText(activityFragmentManager, "旧密码错误,请重新输入", Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                } else {
                    currentMode = initialMode
                    passwordInput?.clearInput()
                    val toast = Toast.makeText(
                        activityFragmentManager,
                        getErrorMessage(errorCode ?: -100),
                        Toast.LENGTH_SHORT
                    )
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                }
                loadingView.visibility = View.GONE
                progressDialog?.dismiss()
            }
        } else if (id == NotificationCenter.walletPwdResetFailed) {
            // A failed reset shows the error and closes the screen.
            if (code == 0) {
                val result = args[0] as String
                loadingView.visibility = View.GONE
                progressDialog?.dismiss()
                showMessage(getErrorMessage(result))
                finishFragment()
            }
        } else if (id == NotificationCenter.walletPwdReset) {
            // A successful reset shows a toast and closes the screen.
            if (code == 0) {
                ToastUtils2.showToast(
                    "wallet_reset_pwd_success", R.string.wallet_reset_pwd_success, activityFragmentManager, Toast.LENGTH_SHORT
                )
                progressDialog?.dismiss()
                loadingView.visibility = View.GONE
                finishFragment()
            }
        } else if (id == NotificationCenter.walletPwdChecked) {
            // Not guarded by code. Only ERR_OK acts, storing the change token and then either
            // advancing or finishing the no-secret flow; any other errno just closes the dialog.
            progressDialog?.dismiss()
            val resp = args[0] as CheckCode
            if (resp.errno == "ERR_OK") {
                checkToken = resp.token
                if (!isNoSecretPay) {
                    resetPwdFlow()
                } else {
                    finishFragment()
                    notificationCenter.postNotificationName(NotificationCenter.noSecretPayPwdVerified, inputPwd)
                }
            }
        } else if (id == NotificationCenter.walletPwdCheckFailed) {
            progressDialog?.dismiss()
            val resp = args[0] as CheckCode
            // A wrong password shows the remaining tries, with a choice between retrying later and
            // the forgot-password screen.
            if (resp.errno == "ERR_WRONG_PASSWORD") {
                val fmt = LocaleController.getString("WrongPwd", R.string.WrongPwd)
                val msg = String.format(fmt, resp.remain)
                showConfirmDialog(
                    msg,
                    LocaleController.getString("RetryLater", R.string.RetryLater),
                    this::dismissWrongPwdDialog,
                    LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                    this::openForgotPwdFromWrong
                )
            } else if (resp.errno == "ERR_ACCOUNT_LOCKED") {
                // Outside a verify-old launch from send, the same lock text uses the frozen-dialog
                // handlers. Inside it, the locked-dialog handlers are used, and both pairs behave
                // the same.
                if (initialMode != MODE_VERIFY_OLD || !isFromSend) {
                    val fmt =
                        LocaleController.getString("CantEnterPasswordHint", R.string.CantEnterPasswordHint)
                    val msg = String.format(fmt, resp.remain, resp.freezetime)
                    showConfirmDialog(
                        msg,
                        LocaleController.getString("RetryLater", R.string.RetryLater),
                        this::dismissFrozenDialog,
                        LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                        this::openForgotPwdFromFrozen
                    )
                    return
                }
                val fmt =
                    LocaleController.getString("CantEnterPasswordHint", R.string.CantEnterPasswordHint)
                val msg = String.format(fmt, resp.remain, resp.freezetime)
                showConfirmDialog(
                    msg,
                    LocaleController.getString("RetryLater", R.string.RetryLater),
                    this::dismissLockedDialog,
                    LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                    this::openForgotPwdFromLocked
                )
            } else {
                showMessage(getErrorMessage(resp.errno))
            }
        } else if (id == NotificationCenter.walletEmailCodeSent) {
            // The reply itself is not read; success is only confirmed with a centered toast.
            progressDialog?.dismiss()
            val resp = args[0] as EmailSet
            val toast = Toast.makeText(activityFragmentManager, LocaleController.getString("GetSuccessful", R.string.GetSuccessful), Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        } else if (id == NotificationCenter.walletEmailCodeFailed) {
            progressDialog?.dismiss()
            showMessage(getErrorMessage(args[0] as String))
        } else if (id == NotificationCenter.walletPwdChanged) {
            // A changed password shows a success alert, and dismissing it closes the screen.
            progressDialog?.dismiss()
            showAlertDialog(
                LocaleController.getString("changePwdSuccess", R.string.changePwdSuccess),
                DialogInterface.OnDismissListener(this::onDialogDismissBack)
            )
        } else if (id == NotificationCenter.walletPwdChangeFailed) {
            // A failed change shows the error, and closing the alert also closes the screen.
            val err = args[0] as String
            progressDialog?.dismiss()
            showAlertDialog(getErrorMessage(err), DialogInterface.OnDismissListener(this::onDialogCancelBack))
        }
    }
}
