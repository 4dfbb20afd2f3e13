/*
 * Runs a wallet payment-password screen as a small step machine: check the old six-digit password,
 * enter a new one, confirm it, then bind an email with a verification code. The step and
 * initialType fields come from the fragment arguments, and they decide which prompt is shown and
 * what happens once six digits are typed. Before each encrypted request, the screen makes an EC
 * key pair, exchanges its compressed public key through walletRequestManager, and derives
 * aesPassword from the typed password and the returned key. Server outcomes arrive either as
 * callbacks run on the UI thread or as NotificationCenter events handled in
 * didReceivedNotification, which moves step forward or back. onFragmentCreate adds the observers
 * and onFragmentDestroy removes the same set, cancels the countdown timer and cancels the recorded
 * requests.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import org.welnovel.tgnet.PTWalletRPC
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
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.CheckCode
import org.welnovel.messenger.CheckUpdatePwd
import org.welnovel.messenger.EmailSet
import org.welnovel.messenger.ErrorResult
import org.welnovel.messenger.ExchgPubKey
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.ModelReq
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.Token
import org.welnovel.messenger.Utilities
import org.welnovel.messenger.wallet.WalletRequestFactory
import org.welnovel.messenger.wallet.getErrorMessage
import org.welnovel.tgnet.PaymentSchema
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.ToastHelper
import org.welnovel.ui.myviews.pwlib.PasswordInput
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey

/**
 * The arguments are read once in onFragmentCreate; any key that is absent falls back to the
 * default given there, and step stays -1 if no Bundle is present.
 */
class PayPasswordFragment(args: Bundle) : BaseFragment(args), NotificationCenter.NotificationCenterDelegate {

    companion object Companion {
        /**
         * These are the values used for step and initialType. The "type" argument should be one of
         * them, because each branch of the screen compares against these constants.
         */
        private const val STEP_SET_PASSWORD = 0
        private const val STEP_CONFIRM_PASSWORD = 1
        private const val STEP_VERIFY_OLD = 2
        private const val STEP_EMAIL = 3
        /**
         * This is the default dialog type for showLoadingDialog. The blocking check and the
         * same-password notice pass 0 instead.
         */
        private const val MODE_ALT = 1
    }

    private var paypasswordPromt: TextView? = null
    private var emailInput: EditText? = null
    private var verifyCodeInput: EditText? = null
    var getCodeView: TextView? = null
    private var codeContainer: FrameLayout? = null
    private var doneButton: TextView? = null
    private var infoAboutPaypassword: TextView? = null
    private var inputPassword: PasswordInput? = null
    private lateinit var loadingView: ProgressBar
    var progressDialog: AlertDialog? = null
    /**
     * Id returned by the last successful key exchange. Every request body that carries aesPassword
     * also carries this id.
     */
    private var pubkeyId = 0
    /**
     * Result of Utilities.getAesPwdKey for the latest exchange. An empty result stops the request
     * and shows a toast.
     */
    private var aesPassword = ""
    /**
     * Shared secret from the verify-old key exchange. encryptPassword copies its first 16 bytes
     * and its last 16 bytes, so it must hold at least 16 bytes.
     */
    private var salt: ByteArray? = null
    /**
     * Set from CheckCode.token once the old password is accepted. In the confirm step, a change
     * request is sent only while this is non-empty.
     */
    private var token = ""
    private var tokenInfo: Token? = null
    private var errorResult: ErrorResult? = null
    /**
     * Verify-only mode. Once the old password checks out, the screen closes and hands the password
     * on instead of asking for a new one.
     */
    private var isNoSecretPay = false
    private var isFromSend = false
    /**
     * True only when the screen opens on the verify-old step from the send flow. In that case a
     * verified password leads to the email form rather than to a new password.
     */
    private var isSetEmail = false
    /**
     * Id of the last wallet request sent. While it is non-zero, the Cancel button of
     * showLoadingDialog cancels that request.
     */
    private var requestId = 0
    private var infoAboutEmail: TextView? = null
    private var passwordLayout: LinearLayout? = null
    private var emailLayout: LinearLayout? = null
    /**
     * Current step, one of the STEP_ constants. It stays -1 until onFragmentCreate reads the
     * arguments.
     */
    private var step = -1
    /**
     * The step the screen opened on. Failures put step back to this value, and the confirm step
     * uses it to choose between set, reset and change.
     */
    private var initialType = -1
    /**
     * Non-empty when the screen is opened with a reset code. In that case the confirm step sends a
     * reset request instead of moving on to the email form.
     */
    private var captcha = ""
    /**
     * Passed along with the reset request. The email form takes its own address from emailInput
     * instead.
     */
    private var email = ""
    /**
     * Holds the first entry of the new password. The confirm step compares the second entry
     * against it.
     */
    private var firstPassword = ""
    /**
     * The old password accepted at the verify-old step; a new password equal to it is refused. It
     * stays empty when the screen starts on setting a password, so no six-digit entry can match
     * it.
     */
    private var currentPassword = ""
    /**
     * The plain password typed last. It stays in memory until the email step encrypts it, or until
     * no-secret-pay posts it with nosecretpayVerifyPwdSuccess.
     */
    private var rawPassword = ""
    /**
     * Hex of the local compressed public key. After the verify-old exchange it is replaced by the
     * key the server returns.
     */
    private var publicKey = ""
    /**
     * Action bar title taken from the arguments. When it is empty, getTitleText picks a title from
     * the step.
     */
    private var title = ""
    /**
     * Amount text shown under the prompt in no-secret-pay mode.
     */
    private var nosecretAmount = ""

    /**
     * Only requestUpdatePassword and the set, reset and change requests are added here. Key
     * exchanges and email requests are not tracked, so onFragmentDestroy cannot cancel them.
     */
    private val pendingRequestIds = ArrayList<Int>()
    /**
     * Timer of the resend countdown. It is kept so that a new countdown, or destroying the screen,
     * can cancel it.
     */
    private var countdownTimer: Timer? = null

    override fun onFragmentCreate(): Boolean {
        val args = this.arguments
        if (args != null) {
            // "type" fills both step and initialType, so the screen starts on the step it was
            // opened for and can return to it after a failure.
            step = args.getInt("type")
            initialType = step
            isFromSend = args.getBoolean("isfromsend")
            captcha = args.getString("captcha", "")
            email = args.getString("email", "")
            // Example: type 2 with isfromsend true gives isSetEmail true, so the title reads
            // SetEmail and a verified password leads to the email form. Type 2 with isfromsend
            // false is a password change.
            if (initialType == STEP_VERIFY_OLD && isFromSend) {
                isSetEmail = true
            }
            title = args.getString("title", "")
            isNoSecretPay = args.getBoolean("isNosecretPay", false)
            nosecretAmount = args.getString("nosecretamout", "")
        }

        // The observer list here must match the removal list in onFragmentDestroy; adding an event
        // means changing both.
        notificationCenter.addObserver(this, NotificationCenter.checkOldPwdFail)
        notificationCenter.addObserver(this, NotificationCenter.checkOldPwdSuccess)
        notificationCenter.addObserver(this, NotificationCenter.setPwdSuccess)
        notificationCenter.addObserver(this, NotificationCenter.setPwdFail)
        notificationCenter.addObserver(this, NotificationCenter.walletError)
        notificationCenter.addObserver(this, NotificationCenter.pwdReset)
        notificationCenter.addObserver(this, NotificationCenter.pwdResetFail)
        notificationCenter.addObserver(this, NotificationCenter.EMAIL_VERIFY_RESULT)
        notificationCenter.addObserver(this, NotificationCenter.EMAIL_SET_RESULT)
        notificationCenter.addObserver(this, NotificationCenter.getEmailCodeSuccess)
        notificationCenter.addObserver(this, NotificationCenter.getEmailCodeFailed)
        notificationCenter.addObserver(this, NotificationCenter.changePwdSuccess)
        notificationCenter.addObserver(this, NotificationCenter.changePwdFailed)
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        // Cancelling the timer stops countdown ticks from posting UI updates after the screen is
        // gone.
        countdownTimer?.cancel()
        // Cancels every request recorded in pendingRequestIds, because replies to them would
        // otherwise reach a destroyed screen's handlers.
        for (reqId in pendingRequestIds) {
            connectionsManager.cancelRequest(reqId, true)
        }
        notificationCenter.removeObserver(this, NotificationCenter.setPwdSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.setPwdFail)
        notificationCenter.removeObserver(this, NotificationCenter.walletError)
        notificationCenter.removeObserver(this, NotificationCenter.pwdReset)
        notificationCenter.removeObserver(this, NotificationCenter.pwdResetFail)
        notificationCenter.removeObserver(this, NotificationCenter.checkOldPwdFail)
        notificationCenter.removeObserver(this, NotificationCenter.checkOldPwdSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.EMAIL_VERIFY_RESULT)
        notificationCenter.removeObserver(this, NotificationCenter.EMAIL_SET_RESULT)
        notificationCenter.removeObserver(this, NotificationCenter.getEmailCodeSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.getEmailCodeFailed)
        notificationCenter.removeObserver(this, NotificationCenter.changePwdSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.changePwdFailed)
        super.onFragmentDestroy()
    }

    override fun onCreateView(context: Context): View? {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setAddToContainer(true)
        // An explicit title argument wins; otherwise the title follows the starting step, as
        // worked out by getTitleText.
        if (title.isEmpty()) {
            actionBar.setTitle(getTitleText())
        } else {
            actionBar.setTitle(title)
        }
        actionBar.createMenu()
        actionBar.setBackgroundColor(Theme.getColor("key_walletBg"))
        actionBar.setActionBarMenuListener(object : ActionBarMenu.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                // Only menu id -1 closes the screen; all other ids are ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        val backButton = actionBar.getBackButton()
        // The back button is routed straight to onCloseClicked, which closes the fragment.
        backButton?.setOnClickListener { v -> onCloseClicked(v) }

        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_set_passwrod_layout, null, false)

        loadingView = fragmentView!!.findViewById<View>(R.id.loadingView) as ProgressBar
        // The root view consumes every touch, so taps do not fall through to views underneath the
        // fragment.
        fragmentView!!.setOnTouchListener { _, _ -> true }
        fragmentView!!.setBackgroundColor(Theme.getColor("key_walletBg"))
        paypasswordPromt = fragmentView!!.findViewById<View>(R.id.paypasswordPromt) as TextView?
        paypasswordPromt?.setTextColor(Theme.getColor("key_walletSettingTextHint"))
        infoAboutPaypassword = fragmentView!!.findViewById<View>(R.id.infoAboutPaypassword) as TextView?
        infoAboutPaypassword?.setText(LocaleController.getString("PwdRemark", R.string.PwdRemark))
        inputPassword = fragmentView!!.findViewById<View>(R.id.inputPassword) as PasswordInput?
        inputPassword?.requestFocus()
        inputPassword?.setLineColor(Theme.getColor("key_walletTransferTextNormal"))
        inputPassword?.setDotColor(Theme.getColor("key_walletTransferTextNormal"))

        // This watcher drives the whole password flow. Nothing happens until the input holds
        // exactly six characters; after that the current step decides the next move.
        inputPassword?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Only a length of exactly 6 triggers the flow, so deleting back to five
                    // digits and typing a sixth runs it again.
                    if (s.length == 6) {
                        // Verify-old shows a dialog with a Cancel button that can cancel
                        // requestId. Set shows a type-0 dialog without a button. Confirm shows a
                        // Loading dialog. No dialog is shown for the email step.
                        if (step == STEP_VERIFY_OLD) {
                            showLoadingDialog(LocaleController.getString("Checking", R.string.Checking))
                        } else if (step == STEP_SET_PASSWORD) {
                            showLoadingDialog(LocaleController.getString("Checking", R.string.Checking), 0, cancelable = false)
                        } else if (step == STEP_CONFIRM_PASSWORD) {
                            showLoadingDialog(LocaleController.getString("Loading", R.string.Loading))
                        }

                        // A fresh key pair is made for every six-digit entry. Only the verify-old
                        // branch below uses it; the confirm step later makes its own.
                        var keyPair: KeyPair? = null
                        try {
                            keyPair = Utilities.generateKeyPair()
                            if (keyPair == null) {
                                FileLog.e("Wallet-> generate pubkey error 01")
                                return
                            }
                        } catch (e: Exception) {
                            FileLog.e("Wallet-> generate pubkey error 02$e")
                            e.printStackTrace()
                        }

                        // The public point is taken in compressed form, and that form is what
                        // exchangePublicKey receives as hex.
                        val localPublicKey = keyPair?.public as BCECPublicKey
                        val pubKey = localPublicKey.q.getEncoded(true)
                        publicKey = Utilities.bytesToHex(pubKey)

                        // The wait on the input runs on a background thread, so the UI thread
                        // stays free while the input finishes its entry.
                        Thread(Runnable {
                            // Spin on this background thread until the input reports it has finished or is gone
                            while (inputPassword?.isFinsh == false) {
                            }
                            // Back on the UI thread, the length is checked again, since the input
                            // may have been cleared or edited while waiting.
                            AndroidUtilities.runOnUIThread(Runnable {
                                if (inputPassword != null && inputPassword!!.length() == 6) {
                                    if (step == STEP_VERIFY_OLD) {
                                        // The plain password is kept in rawPassword and
                                        // currentPassword so it can be encrypted after the
                                        // exchange and later compared with the new password.
                                        rawPassword = inputPassword!!.text.toString()
                                        currentPassword = rawPassword
                                        // The exchange returns the server's key and a pubkeyid.
                                        // The callback may run off the UI thread, so it posts its
                                        // work back to the UI thread.
                                        walletRequestManager.exchangePublicKey(publicKey) { args2 ->
                                            AndroidUtilities.runOnUIThread(Runnable {
                                                val result = args2[0] as ExchgPubKey
                                                if (result.errno == "ERR_OK") {
                                                    FileLog.d("wallet--exchange pubkey success")
                                                    pubkeyId = result.data.pubkeyid
                                                    // The shared secret from the local private key and
                                                    // the server key is stored in salt for
                                                    // encryptPassword.
                                                    salt = Utilities.getSharedSecret(keyPair?.private, result.data.publickey)
                                                    publicKey = result.data.publickey

                                                    aesPassword = Utilities.getAesPwdKey(rawPassword, publicKey, keyPair)
                                                    if (aesPassword.isEmpty()) {
                                                        Toast.makeText(parentActivity, "aesCbcEncryptFailed", Toast.LENGTH_SHORT).show()
                                                        return@Runnable
                                                    }
                                                    // The check request is recorded for cancellation.
                                                    // The flow continues in the checkOldPwdSuccess and
                                                    // checkOldPwdFail branches of
                                                    // didReceivedNotification.
                                                    requestId = requestUpdatePassword()
                                                    pendingRequestIds.add(requestId)
                                                } else {
                                                    Toast.makeText(parentActivity, result.errno, Toast.LENGTH_LONG).show()
                                                }
                                            })
                                        }

                                        // The input is cleared as soon as the exchange is started,
                                        // without waiting for its result, so the next prompt
                                        // starts empty.
                                        inputPassword?.clear()
                                    } else {
                                        // A new password equal to the old one is rejected. In that
                                        // case the set step's blocking dialog is replaced by a
                                        // notice, and step does not change.
                                        if (step == STEP_SET_PASSWORD) {
                                            progressDialog?.dismiss()
                                            if (currentPassword == inputPassword?.text.toString()) {
                                                // The notice uses dialog type 0 with an OK label.
                                                // Because the label is not the Cancel text, pressing
                                                // OK only closes the dialog and cancels no request.
                                                showLoadingDialog(LocaleController.getString("SamePwd", R.string.SamePwd), 0, LocaleController.getString("OK", R.string.OK))
                                                inputPassword?.clear()
                                                return@Runnable
                                            }
                                        }

                                        // Set and confirm entries are handled locally by
                                        // advanceStep; only the confirm step may then contact the
                                        // server.
                                        advanceStep()
                                    }
                                }
                            })
                        }).start()
                    }
                }
            }
        })

        // No-secret-pay mode hides the normal prompt. It shows a verify tip and the amount
        // instead, and pulls the password input up with an 11dp top margin.
        if (isNoSecretPay) {
            actionBar.setTitle(LocaleController.getString("openNosecretPay", R.string.openNosecretPay))
            paypasswordPromt?.visibility = View.GONE
            val verifyPwdTip1 = fragmentView!!.findViewById<View>(R.id.verifyPwdTip1) as TextView
            verifyPwdTip1.visibility = View.VISIBLE
            verifyPwdTip1.text = LocaleController.getString("verifyPwd", R.string.verifyPwd)
            verifyPwdTip1.setTextColor(Theme.getColor("key_day323232_nightffffff"))

            val verifyPwdTip2 = fragmentView!!.findViewById<TextView>(R.id.verifyPwdTip2)
            verifyPwdTip2.text = nosecretAmount
            verifyPwdTip2.visibility = View.VISIBLE
            verifyPwdTip2.setTextColor(Theme.getColor("key_dayb2b2b2_nightffffff"))

            val lp = inputPassword!!.layoutParams as LinearLayout.LayoutParams
            lp.topMargin = AndroidUtilities.dp(11f)
            inputPassword!!.layoutParams = lp
        }

        // The email form is inflated with the rest of the layout but stays hidden until
        // showEmailStep swaps it in for the password layout.
        passwordLayout = fragmentView!!.findViewById(R.id.passwordLayout) as LinearLayout?
        emailLayout = fragmentView!!.findViewById(R.id.emailLayout) as LinearLayout?
        emailInput = fragmentView!!.findViewById(R.id.emailInput) as EditText?
        verifyCodeInput = fragmentView!!.findViewById(R.id.inputVertifyCode) as EditText?
        getCodeView = fragmentView!!.findViewById(R.id.getCode) as TextView?
        codeContainer = fragmentView!!.findViewById(R.id.codeContainer) as FrameLayout?
        doneButton = fragmentView!!.findViewById(R.id.doneButton) as TextView?
        doneButton?.setBackgroundResource(if (Theme.isCurrentThemeDark()) R.drawable.wallet_btn_bg_selector_night else R.drawable.wallet_btn_bg_selector)

        infoAboutEmail = fragmentView!!.findViewById(R.id.infoAboutEmail) as TextView?
        getCodeView!!.text = LocaleController.getString("getCode", R.string.GetSMSCode)
        emailInput?.hint = LocaleController.getString("EnterValidEmail", R.string.EnterValidEmail)
        doneButton?.text = LocaleController.getString("ConfirmBind", R.string.ConfirmBind)
        verifyCodeInput!!.hint = LocaleController.getString("EnterVertifyCode", R.string.EnterVertifyCode)
        verifyCodeInput!!.setHintTextColor(Theme.getColor("dialogTextHint"))
        verifyCodeInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (doneButton != null) {
                    // Done is enabled only when the code is exactly six characters and the email
                    // field is non-empty. For example, "12345" keeps it disabled.
                    doneButton!!.isEnabled = (verifyCodeInput!!.length() == 6) && (emailInput!!.text.isNotEmpty())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        codeContainer!!.setBackgroundColor(Theme.getColor("key_walletAssetDetailContentBg"))
        emailInput!!.setBackgroundColor(Theme.getColor("key_walletAssetDetailContentBg"))
        emailInput!!.setTextColor(Theme.getColor("key_walletSettingText"))
        verifyCodeInput!!.setTextColor(Theme.getColor("key_walletSettingText"))
        infoAboutEmail!!.text = LocaleController.getString("EmailRemark", R.string.EmailRemark)
        infoAboutEmail!!.setTextColor(Theme.getColor("key_walletSettingTextHint"))
        doneButton!!.setOnClickListener { v -> onDoneClicked(v) }

        // Sets the first prompt for the starting step. Verify-old uses different text depending on
        // isSetEmail. Type 3 opens straight on the email form, and type 1 gets no prompt here.
        if (step == STEP_VERIFY_OLD) {
            if (isSetEmail) {
                paypasswordPromt!!.text = LocaleController.getString("VertifyPwd", R.string.VertifyPwd)
            } else {
                paypasswordPromt!!.text = LocaleController.getString("VertifyOldPwd", R.string.VertifyOldPwd)
            }
            infoAboutPaypassword?.visibility = if (isNoSecretPay) View.GONE else View.VISIBLE
        } else if (step == STEP_SET_PASSWORD) {
            paypasswordPromt!!.text = LocaleController.getString("SetPwd", R.string.SetPwd)
            infoAboutPaypassword!!.visibility = View.VISIBLE
        } else if (step == STEP_EMAIL) {
            showEmailStep()
        }
        // The keyboard opens after a 500 ms delay, so the view has time to be laid out and focused
        // first.
        AndroidUtilities.runOnUIThread(Runnable { showKeyboard() }, 500)
        return fragmentView
    }

    private fun onCloseClicked(view: View) {
        finishFragment()
    }

    private fun onDoneClicked(view: View) {
        // The same checks as the Done button's enable rule are repeated here, so a click with a
        // code of the wrong length does nothing.
        if (emailInput!!.text.isNotEmpty() && verifyCodeInput!!.text.isNotEmpty() && verifyCodeInput!!.text.length == 6) {
            exchangeKeyAndVerify(emailInput?.text.toString(), verifyCodeInput?.text.toString())
        }
    }

    /**
     * Opens the keyboard on the password input, whatever step is showing.
     */
    private fun showKeyboard() {
        AndroidUtilities.showKeyboard(inputPassword)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.setPwdFail) {
            // This guard runs only when args has more than two elements and args[1] is not an Int
            // equal to 0. Example: an event with a single error string gives reqId 0 and is
            // handled; one whose args[1] is 7 returns early.
            val reqId = if (args.size > 2) args[1] as? Int else 0

            if (reqId != 0) return

            val errorType = args[0] as String
            loadingView.visibility = View.GONE
            progressDialog?.dismiss()

            // After a failed set, step returns to the starting step, and the prompt text is reset
            // to match it.
            step = initialType
            inputPassword?.clear()
            updateTitleForStep()
            showAlert(getErrorMessage(errorType))
        } else if (id == NotificationCenter.setPwdSuccess) {
            val reqId = if (args.size > 2) args[1] as? Int else 0
            if (reqId != 0) return
            progressDialog?.dismiss()
            loadingView.visibility = View.GONE

            // A successful set moves straight to the email step; advanceStep then only calls
            // showEmailStep.
            step = STEP_EMAIL
            advanceStep()
        } else if (id == NotificationCenter.walletError) {
            val reqId = if (args.size > 2) args[1] as? Int else 0
            if (reqId != 0) return
            // Error code 2 returns the user to re-entering the old password. Any other code resets
            // step to the starting step and shows the mapped message.
            if (args[2] as? Int != 2) {
                step = initialType
                inputPassword?.clear()
                // If args[2] is not an Int, -100 is passed to getErrorMessage instead.
                val toast = Toast.makeText(parentActivity, getErrorMessage(args[2] as? Int ?: -100), Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            } else {
                step = STEP_VERIFY_OLD
                paypasswordPromt?.text = "请输入旧的支付密码"
                inputPassword?.clear()
                val toast = Toast.makeText(parentActivity, "旧密码错误,请重新输入", Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
            loadingView.visibility = View.GONE
            progressDialog?.dismiss()
        } else if (id == NotificationCenter.pwdReset) {
            // After a successful reset, a toast is shown and the screen closes.
            val reqId = if (args.size > 2) args[1] as? Int else 0
            if (reqId != 0) return
            ToastHelper.show("wallet_reset_pwd_success", R.string.wallet_reset_pwd_success, parentActivity, Toast.LENGTH_SHORT)
            progressDialog?.dismiss()
            loadingView.visibility = View.GONE
            finishFragment()
        } else if (id == NotificationCenter.pwdResetFail) {
            val reqId = if (args.size > 2) args[1] as? Int else 0
            if (reqId != 0) return
            val errorCode = args[0] as String
            loadingView.visibility = View.GONE
            progressDialog?.dismiss()
            // The alert is shown and then the screen closes right away.
            showAlert(getErrorMessage(errorCode))
            finishFragment()
        } else if (id == NotificationCenter.checkOldPwdSuccess) {
            // Any errno other than ERR_OK only closes the progress dialog; step does not change.
            progressDialog?.dismiss()
            val codeResult = args[0] as CheckCode
            if (codeResult.errno == "ERR_OK") {
                token = codeResult.token
                // No-secret-pay mode closes the screen and posts rawPassword, so the user is not
                // led on to a new password.
                if (isNoSecretPay) {
                    // In no-secret-pay mode the screen closes first, then the plain password is
                    // posted to whoever waits for nosecretpayVerifyPwdSuccess.
                    finishFragment()
                    notificationCenter.postNotification(NotificationCenter.nosecretpayVerifyPwdSuccess, rawPassword)
                } else {
                    // In normal mode, advanceStep goes either to the email form (isSetEmail) or to
                    // entering a new password.
                    advanceStep()
                }
            }
        } else if (id == NotificationCenter.checkOldPwdFail) {
            progressDialog?.dismiss()
            val pwdResult = args[0] as CheckCode
            // The WrongPwd text is filled with remain, the number of attempts left. Its second
            // button opens EmailVerificationFragment.
            if (pwdResult.errno == "ERR_WRONG_PASSWORD") {
                val wrongString = LocaleController.getString("WrongPwd", R.string.WrongPwd)
                showAlertDialog(String.format(wrongString, pwdResult.remain), LocaleController.getString("RetryLater", R.string.RetryLater),
                        { _, _ ->
                            visibleDialog.dismiss()
                        },
                        LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                        { _, _ -> presentFragment(EmailVerificationFragment(), true) })
            } else if (pwdResult.errno == "ERR_ACCOUNT_LOCKED") {
                // A locked account gets the lock text filled with remain and freezetime, with the
                // same Retry and ForgotPassword choices as a wrong password.
                if (initialType == STEP_VERIFY_OLD && isFromSend) {
                    val lockedString = LocaleController.getString("CantEnterPasswordHint", R.string.CantEnterPasswordHint)
                    showAlertDialog(String.format(lockedString, pwdResult.remain, pwdResult.freezetime),
                            LocaleController.getString("RetryLater", R.string.RetryLater),
                            { _, _ ->
                                visibleDialog.dismiss()
                            },
                            LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                            { _, _ ->
                                presentFragment(EmailVerificationFragment(), true)
                            })
                } else {
                    val lockedString = LocaleController.getString("CantEnterPasswordHint", R.string.CantEnterPasswordHint)
                    showAlertDialog(String.format(lockedString, pwdResult.remain, pwdResult.freezetime),
                            LocaleController.getString("RetryLater", R.string.RetryLater),
                            { _, _ ->
                                visibleDialog.dismiss()
                            },
                            LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                            { _, _ -> presentFragment(EmailVerificationFragment(), true) })
                }
            } else {
                // Any other errno is shown through getErrorMessage.
                showAlert(getErrorMessage(pwdResult.errno))
            }
        } else if (id == NotificationCenter.getEmailCodeSuccess) {
            progressDialog?.dismiss()
            // The EmailSet payload is read, but only a success toast is shown.
            val result = args[0] as EmailSet
            val toast = Toast.makeText(parentActivity, LocaleController.getString("GetSuccessful", R.string.GetSuccessful), Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        } else if (id == NotificationCenter.getEmailCodeFailed) {
            progressDialog?.dismiss()
            val errorCode = args[0] as String
            showAlert(getErrorMessage(errorCode))
        } else if (id == NotificationCenter.changePwdSuccess) {
            progressDialog?.dismiss()
            // A successful change shows an alert, and closing that alert closes the screen.
            showAlertDialog(LocaleController.getString("changePwdSuccess", R.string.changePwdSuccess),
                    DialogInterface.OnDismissListener { dialog ->
                        onSetPasswordDismiss(dialog)
                    })
        } else if (id == NotificationCenter.changePwdFailed) {
            val errorCode = args[0] as String
            progressDialog?.dismiss()
            // A failed change shows the mapped error, and closing that alert closes the screen.
            showAlertDialog(getErrorMessage(errorCode),
                    DialogInterface.OnDismissListener { dialog ->
                        onChangePasswordDismiss(dialog)
                    })
        }
    }

    private fun onSetPasswordDismiss(dialog: DialogInterface) {
        finishFragment()
    }

    private fun onChangePasswordDismiss(dialog: DialogInterface) {
        finishFragment()
    }

    /**
     * Moves the step machine forward after a six-digit entry or a server success; each branch
     * updates the prompt and clears the input for the next entry.
     */
    fun advanceStep() {
        if (step == STEP_VERIFY_OLD) {
            // With isSetEmail, the email form replaces the password layout while step stays at
            // verify-old. Otherwise step becomes set.
            if (isSetEmail) {
                showEmailStep()
            } else {
                step = STEP_SET_PASSWORD
            }
            paypasswordPromt!!.text = LocaleController.getString("SetPwd", R.string.SetPwd)
            infoAboutPaypassword!!.visibility = View.VISIBLE
            inputPassword?.clear()
        } else if (step == STEP_SET_PASSWORD) {
            // The first entry is stored before clearing, so the confirm branch has something to
            // compare with.
            firstPassword = inputPassword!!.text.toString()
            paypasswordPromt!!.text = LocaleController.getString("PleaseReEnterPassword", R.string.PleaseReEnterPassword)
            step = STEP_CONFIRM_PASSWORD
            inputPassword?.clear()
        } else if (step == STEP_CONFIRM_PASSWORD) {
            // The two entries must match exactly. For example, 123456 then 123465 falls to the
            // mismatch branch.
            if (firstPassword == inputPassword!!.text.toString()) {
                // First-time setting without a reset code sends nothing yet. rawPassword is kept,
                // and exchangeKeyAndVerify sends it together with the email binding.
                if (initialType == STEP_SET_PASSWORD && captcha.isEmpty()) {
                    rawPassword = inputPassword!!.text.toString()
                    inputPassword?.clear()
                    progressDialog?.dismiss()
                    showEmailStep()
                } else {
                    AndroidUtilities.hideKeyboard(inputPassword)
                    var keyPair: KeyPair? = null
                    var pubKeyHex = ""
                    try {
                        keyPair = Utilities.generateKeyPair()
                        if (keyPair == null) {
                            FileLog.e("Wallet-> generate pubkey error 01")
                            return
                        }
                    } catch (e: Exception) {
                        FileLog.e("Wallet-> generate pubkey error 02$e")
                        e.printStackTrace()
                    }

                    val localPublicKey = keyPair?.public as BCECPublicKey
                    val pubKey = localPublicKey.q.getEncoded(true)
                    pubKeyHex = Utilities.bytesToHex(pubKey)
                    // A new key pair is made here and exchanged, so aesPassword is built against
                    // the key the server has just returned.
                    walletRequestManager.exchangePublicKey(pubKeyHex) { args2 ->
                        AndroidUtilities.runOnUIThread(Runnable {
                            val result = args2[0] as ExchgPubKey
                            if (result.errno == "ERR_OK") {
                                FileLog.d("wallet--exchange pubkey success")
                                pubkeyId = result.data.pubkeyid
                                pubKeyHex = result.data.publickey

                                // The input is read again inside the callback. It has not been
                                // cleared on this path, so it still holds the confirmed password.
                                rawPassword = inputPassword!!.text.toString()
                                aesPassword = Utilities.getAesPwdKey(rawPassword, pubKeyHex, keyPair)
                                if (aesPassword.isEmpty()) {
                                    Toast.makeText(parentActivity, "aesCbcEncryptFailed", Toast.LENGTH_SHORT).show()
                                    return@Runnable
                                }
                                val payload = PTWalletRPC.inputPayment()
                                // Each branch sets its own head value and request model. With no
                                // reset code, set sends ReqSetPwd; with a reset code, it sends
                                // ReqResetPwd with captcha and email; verify-old sends
                                // ReqChangePwd with the token.
                                if (initialType == STEP_SET_PASSWORD) {
                                    if (captcha.isEmpty()) {
                                        payload.head = 3177503579L
                                        requestId = walletRequestManager.sendRequest(payload, Gson().toJson(ModelReq.ReqSetPwd(connectionsManager.getUserId(), aesPassword, pubkeyId)))
                                        pendingRequestIds.add(requestId)
                                    } else {
                                        payload.head = 1611069616L
                                        requestId = walletRequestManager.sendRequest(payload, Gson().toJson(ModelReq.ReqResetPwd(connectionsManager.getUserId(), captcha, aesPassword, pubkeyId, 2, email)))
                                        pendingRequestIds.add(requestId)
                                    }
                                } else if (initialType == STEP_VERIFY_OLD) {
                                    // Without a token from the old-password check, no change
                                    // request is sent.
                                    if (token.isNotEmpty()) {
                                        payload.head = 2204888006L
                                        requestId = walletRequestManager.sendRequest(payload, Gson().toJson(ModelReq.ReqChangePwd(connectionsManager.getUserId(), token, aesPassword, pubkeyId)))
                                        pendingRequestIds.add(requestId)
                                    }
                                }
                            } else {
                                // A failed exchange is only logged here.
                                FileLog.e("wallet-req exchangePublicKey failed-- ${result.errno} ${result.des}")
                            }
                        })
                    }
                }
            } else {
                // On a mismatch, the device vibrates for 200 ms, the input shakes, a toast
                // appears, and the flow returns to the first entry of the new password.
                val vibrator = parentActivity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(200)
                AndroidUtilities.shakeView(inputPassword, 2f, 0)
                val toast = Toast.makeText(parentActivity, LocaleController.getString("PasswordDoNotMatch", R.string.PasswordDoNotMatch), Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
                paypasswordPromt!!.text = LocaleController.getString("SetPwd", R.string.SetPwd)
                inputPassword?.clear()
                progressDialog?.dismiss()
                step = STEP_SET_PASSWORD
            }
        } else if (step == STEP_EMAIL) {
            // Calling advanceStep while on the email step only shows the email form again.
            showEmailStep()
        }
    }

    private fun requestUpdatePassword(): Int {
        // Builds the old-password check request. Its body carries the user id, aesPassword and
        // pubkeyId from the key exchange that has just finished, so it must be called only after
        // that exchange succeeds.
        val req: PTWalletRPC.inputPayment = WalletRequestFactory.createRequest(886373698L)
        val json = Gson().toJson(CheckUpdatePwd(connectionsManager.getUserId(), aesPassword, pubkeyId), CheckUpdatePwd::class.java)
        return walletRequestManager.sendRequest(req, json)
    }

    // Hashes the password with SHA-256 and encrypts it with key and IV taken from the shared secret
    private fun encryptPassword(): String {
        // The password bytes are passed through Utilities.encodeBytes before hashing. If SHA-256
        // is missing, the encoded bytes are encrypted unhashed.
        var bytes = Utilities.encodeBytes(rawPassword.toByteArray(Charsets.UTF_8))
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(bytes)
            // digest(input) feeds the "PCPAY" bytes after the encoded password and then finishes
            // the hash, so the 32-byte result covers both.
            bytes = digest.digest("PCPAY".toByteArray(Charsets.UTF_8))
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            FileLog.e("RPM-> SHA256 error")
        }
        val key = ByteArray(16)
        val iv = ByteArray(16)
        val secret = salt
        if (secret != null) {
            // With a 32-byte secret, bytes 0–15 become the key and bytes 16–31 the IV. A secret
            // shorter than 16 bytes would make arraycopy throw.
            System.arraycopy(secret, 0, key, 0, 16)
            System.arraycopy(secret, secret.size - 16, iv, 0, 16)
        }
        return Utilities.bytesToHex(Utilities.aesEncrypt(bytes, key, iv))
    }

    private fun showEmailStep() {
        // Hides the password layout and shows the email form. The get-code click is attached only
        // here, so the button does nothing before this step.
        emailLayout!!.visibility = View.VISIBLE
        passwordLayout!!.visibility = View.GONE
        emailInput!!.requestFocus()
        getCodeView!!.setOnClickListener { v -> onGetCodeClicked(v) }
    }

    private fun onGetCodeClicked(view: View) {
        // An empty email field is ignored without a message; a malformed address shows
        // InvalidEmail.
        if (emailInput!!.text.isNotEmpty()) {
            val email = emailInput!!.text.toString()
            if (AndroidUtilities.isValidEmail(email)) {
                showLoadingDialog(LocaleController.getString("Loading", R.string.Loading))
                requestEmailCode(email)
            } else {
                showAlert(LocaleController.getString("InvalidEmail", R.string.InvalidEmail))
            }
        }
    }

    private fun requestEmailCode(email: String) {
        val req = ModelReq.ReqGetEmailCode(connectionsManager.getUserId(), "getcode", email, 1)
        val json = Gson().toJson(req, ModelReq.ReqGetEmailCode::class.java)
        // Email request kind 1 asks for a code. On ERR_OK the resend countdown starts; a freeze
        // reports the attempts left and the wait time.
        walletRequestManager.sendEmailRequest(1, json) { args ->
            AndroidUtilities.runOnUIThread(Runnable {
                progressDialog?.dismiss()
                val result = args[0] as EmailSet
                if (result.errno == "ERR_OK") {
                    startCountdown()
                } else if (result.errno == "ERR_FREEZE_TIME") {
                    val format = LocaleController.getString("FreezedEmail", R.string.FreezedEmail)
                    showAlert(String.format(format, result.remain, result.freezetime))
                } else {
                    showAlert(getErrorMessage(result.errno))
                }
            })
        }
    }

    private fun startCountdown() {
        // Example: the first tick fires at once and shows 59, then 58 a second later. After 60
        // ticks the count reaches 0, the timer stops, and the button shows the get-code text
        // again.
        var countdown = 60
        var timer: Timer? = Timer()
        // Any earlier countdown is cancelled first, so a second request does not leave two timers
        // writing to the same button.
        countdownTimer?.cancel()
        countdownTimer = timer
        val task = object : TimerTask() {
            override fun run() {
                countdown--
                AndroidUtilities.runOnUIThread(Runnable {
                    if (countdown > 0) {
                        getCodeView?.isEnabled = false
                        getCodeView?.text = countdown.toString()
                    } else {
                        timer?.cancel()
                        getCodeView?.isEnabled = true
                        getCodeView?.text = LocaleController.getString("getCode", R.string.GetSMSCode)
                    }
                })
            }
        }
        timer!!.schedule(task, 0, 1000)
    }

    private fun exchangeKeyAndVerify(email: String, code: String) {
        // The password sent here is rawPassword, kept earlier by the confirm or verify-old step,
        // so this must run only after one of them has succeeded.
        showLoadingDialog(LocaleController.getString("Loading", R.string.Loading))
        var keyPair: KeyPair? = null
        var pubKeyHex = ""
        try {
            keyPair = Utilities.generateKeyPair()
            if (keyPair == null) {
                FileLog.e("Wallet-> generate pubkey error 01")
                return
            }
        } catch (e: Exception) {
            FileLog.e("Wallet-> generate pubkey error 02$e")
            e.printStackTrace()
        }

        val localPublicKey = keyPair?.public as BCECPublicKey
        val pubKey = localPublicKey.q.getEncoded(true)
        pubKeyHex = Utilities.bytesToHex(pubKey)

        walletRequestManager.exchangePublicKey(pubKeyHex) { args ->
            AndroidUtilities.runOnUIThread(Runnable {
                val result = args[0] as ExchgPubKey
                if (result.errno == "ERR_OK") {
                    FileLog.d("wallet--exchange pubkey success")
                    pubkeyId = result.data.pubkeyid
                    pubKeyHex = result.data.publickey

                    aesPassword = Utilities.getAesPwdKey(rawPassword, pubKeyHex, keyPair)
                    if (aesPassword.isEmpty()) {
                        Toast.makeText(parentActivity, "aesCbcEncryptFailed", Toast.LENGTH_SHORT).show()
                        return@Runnable
                    }
                    // Email request kind 2 binds the address, carrying the code together with the
                    // encrypted password and pubkeyId from this exchange.
                    val body = ModelReq.ReqSetEmail(connectionsManager.getUserId(), "set", email, code, aesPassword, pubkeyId)
                    val json = Gson().toJson(body, ModelReq.ReqSetEmail::class.java)
                    walletRequestManager.sendEmailRequest(2, json) { args2 ->
                        AndroidUtilities.runOnUIThread(Runnable {
                            progressDialog?.dismiss()
                            val result2 = args2[0] as EmailSet
                            if (result2.errno == "ERR_OK") {
                                // The wallet's email and password state are written only when the
                                // success alert is dismissed. setPwdSuccess is then posted, and the
                                // screen closes.
                                showAlertDialog(LocaleController.getString("wallet_set_pwd_success", R.string.wallet_set_pwd_success)) {
                                    // fullWalletInfo is changed only after the success alert
                                    // closes, and setPwdSuccess is posted just before the screen
                                    // finishes.
                                    fullWalletInfo.email_state = email
                                    fullWalletInfo.password_state = 1
                                    notificationCenter.postNotification(NotificationCenter.setPwdSuccess)
                                    finishFragment()
                                }
                            } else if (result2.errno == "ERR_VERIFY_CODE_WRONG") {
                                // A wrong code reports remain. A freeze reports remain and
                                // freezetime. Any other errno goes through getErrorMessage.
                                val format = LocaleController.getString("WrongVeitifyCode", R.string.WrongVeitifyCode)
                                showAlert(String.format(format, result2.remain))
                            } else if (result2.errno == "ERR_FREEZE_TIME") {
                                val format = LocaleController.getString("FreezedEmail", R.string.FreezedEmail)
                                showAlert(String.format(format, result2.remain, result2.freezetime))
                            } else {
                                showAlert(getErrorMessage(result2.errno))
                            }
                        })
                    }
                } else {
                    progressDialog?.dismiss()
                    showAlert(getErrorMessage(result.errno))
                }
            })
        }
    }

    private fun showLoadingDialog(msg: String, type: Int = MODE_ALT, btnMsg: String = LocaleController.getString("Cancel", R.string.Cancel), cancelable: Boolean = true) {
        // Only one progress dialog exists at a time; any earlier one is dismissed before a new one
        // is made.
        progressDialog?.dismiss()
        progressDialog = AlertDialog(parentActivity, type)
        progressDialog?.setMessage(msg)
        progressDialog?.setCanceledOnTouchOutside(false)
        // Back and outside taps cannot dismiss the dialog. It closes through its button or when a
        // result arrives.
        progressDialog?.setCancelable(false)
        if (cancelable) {
            progressDialog?.setButton(DialogInterface.BUTTON_NEGATIVE, btnMsg, { dialogInterface: DialogInterface?, i: Int ->
                if (requestId != 0 && btnMsg == LocaleController.getString("Cancel", R.string.Cancel)) {
                    connectionsManager.cancelRequest(requestId, true)
                }
                progressDialog?.dismiss()
            })
        }
        progressDialog?.show()
    }

    private fun getTitleText(): CharSequence {
        // Verify-old gets SetEmail or ChangePwd depending on isSetEmail. Every other step, the
        // email step included, gets SetPwd.
        return if (step == STEP_VERIFY_OLD) {
            if (isSetEmail) {
                LocaleController.getString("SetEmail", R.string.SetEmail)
            } else {
                LocaleController.getString("ChangePwd", R.string.ChangePwd)
            }
        } else {
            LocaleController.getString("SetPwd", R.string.SetPwd)
        }
    }

    private fun updateTitleForStep() {
        // Sets the prompt text, not the action bar title, and it follows initialType rather than
        // step. Type 3 leaves the prompt as it is.
        when {
            initialType == STEP_CONFIRM_PASSWORD -> paypasswordPromt?.text = "请再次输入"
            initialType == STEP_SET_PASSWORD -> paypasswordPromt?.text = "设置支付密码"
            initialType == STEP_VERIFY_OLD -> paypasswordPromt?.text = "请输入旧的支付密码"
        }
    }
}
