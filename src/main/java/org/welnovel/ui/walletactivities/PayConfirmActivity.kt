/*
 * Confirms a payment to another user: the screen shows the amount and the current balance, takes a
 * six-digit password and sends the payment request after a key exchange with the server. A caller
 * sets the user id, remark and amount through the chained setters before the fragment is created,
 * and onFragmentCreate copies them into fields and subscribes to four notifications. createView
 * inflates the layout and requests account info, and only the updateAccountInfo handler fills in
 * the balance. When the sixth digit is typed, a fresh secp384r1 key pair is made and its public
 * key is exchanged; the password is combined with the returned key into aesPwd, and pay() sends
 * the request. The result comes back as payByQrCodeSuccessful or payByQrCodeFailure.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import java.math.BigDecimal
import java.security.KeyPair
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ExchgPubKey
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.ModelReq
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.PayFailureInfo
import org.welnovel.messenger.R
import org.welnovel.messenger.UserState
import org.welnovel.messenger.Utilities
import org.welnovel.messenger.wallet.WalletRequestManager
import org.welnovel.messenger.wallet.formatMoney
import org.welnovel.messenger.wallet.getErrorMessage
import org.welnovel.tgnet.PTWalletRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.ui.myviews.pwlib.PasswordInput
import org.welnovel.ui.walletactivities.model.PayConfirmInfo
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey

class PayConfirmActivity : BaseFragment(), NotificationCenter.NotificationCenterDelegate {
    private lateinit var ivIcon: ImageView
    private lateinit var tvPayAmount: TextView
    private lateinit var tvBlance: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvPinMoney: TextView
    private var inputPasswordView: PasswordInput? = null
    private var mContext: Context? = null
    /**
     * Both values are read from the arguments in onFragmentCreate and stay 0 if the setters were
     * not called.
     */
    private var toUserId: Int = 0
    private var amount: Float = 0f

    /**
     * Set from the key-exchange reply and sent with the payment, so it always matches the key used
     * to build aesPwd.
     */
    private var publicKeyId = 0
    /**
     * This same instance becomes the fragment's arguments in init, so each setter writes straight
     * into what onFragmentCreate reads.
     */
    private val bundle = Bundle()
    private var remark = ""
    /**
     * pwd holds the six typed digits; aesPwd is what the payment request carries, derived from
     * them after the key exchange.
     */
    private var pwd = ""
    private var aesPwd = ""

    init {
        arguments = bundle
    }

    /**
     * The setters return this so they can be chained, e.g.
     * PayConfirmActivity().setToUserId(id).setAmount(12.5f), before the fragment is presented.
     */
    fun setToUserId(userId: Int): PayConfirmActivity {
        bundle.putInt("userId", userId)
        return this
    }

    fun setRemark(remark: String): PayConfirmActivity {
        bundle.putString("remark", remark)
        return this
    }

    fun setAmount(amount: Float): PayConfirmActivity {
        bundle.putFloat("amount", amount)
        return this
    }

    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        if (arguments != null) {
            toUserId = arguments.getInt("userId", 0)
            amount = arguments.getFloat("amount", 0f)
            // A missing key falls back to an empty remark, which pay() later replaces with the
            // localized Product text.
            remark = arguments.getString("remark", "")
        }
        notificationCenter.addObserver(this, NotificationCenter.updateAccountInfo)
        notificationCenter.addObserver(this, NotificationCenter.updateAccountInfoFail)
        notificationCenter.addObserver(this, NotificationCenter.payByQrCodeSuccessful)
        notificationCenter.addObserver(this, NotificationCenter.payByQrCodeFailure)
        return true
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        // Removes exactly the four observers registered in onFragmentCreate.
        notificationCenter.removeObserver(this, NotificationCenter.updateAccountInfo)
        notificationCenter.removeObserver(this, NotificationCenter.updateAccountInfoFail)
        notificationCenter.removeObserver(this, NotificationCenter.payByQrCodeSuccessful)
        notificationCenter.removeObserver(this, NotificationCenter.payByQrCodeFailure)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.updateAccountInfo) {
            // The safe cast means a missing or non-UserState argument leaves the balance text
            // unchanged.
            val us = args.getOrNull(0) as? UserState
            us?.let {
                tvBlance.text = LocaleController.getString("Balance", R.string.Balance) + ": " + formatMoney(it.money)
            }
        } else if (id == NotificationCenter.payByQrCodeSuccessful) {
            // Pressing OK asks parentLayout to close the last two fragments.
            showAlertDialog(LocaleController.getString("PaySuccessful", R.string.PaySuccessful),
                    LocaleController.getString("OK", R.string.OK),
                    DialogInterface.OnClickListener { _, _ ->
                        parentLayout.closeLastNFragment(2)
                    },
                    null, null
            )
        } else if (id == NotificationCenter.payByQrCodeFailure) {
            // With no PayFailureInfo, only the result code picks the message shown.
            val resultCode = args[0] as? Int
            val error = args[1] as? PayFailureInfo
            if (error == null) {
                AlertsCreator.showSimpleAlert(currentAccount, this, getErrorMessage(resultCode))
            } else {
                showError(error)
            }
        }
    }

    private fun showError(result: PayFailureInfo) {
        when {
            // These three codes get the password-error dialogs; any other code gets a simple alert
            // with the message for that code.
            result.resultCode == 17 || result.resultCode == 27 || result.resultCode == 28 -> {
                // Exactly 5 takes the lockout branch. Any other count, e.g. 2, is formatted into
                // PayPasswordError, with a forgot-password button and a retry button that only
                // dismisses the dialog.
                if (result.errortimes != 5) {
                    val errorTemplate = LocaleController.getString("PayPasswordError", R.string.PayPasswordError)
                    val message = String.format(errorTemplate, result.errortimes)
                    showAlertDialog(message, LocaleController.getString("ForgotPassword", R.string.ForgotPassword), DialogInterface.OnClickListener { dialogInterface, i ->
                        presentFragment(PaymentCodeVertifyActivity(), true)
                    }, LocaleController.getString("Retry", R.string.Retry), { dialog, _ -> dialog?.dismiss() })
                } else {
                    val errorTemplate = LocaleController.getString("CantEnterPasswordHint", R.string.CantEnterPasswordHint)
                    // The lockout text is formatted with both the error count and freezeTime.
                    val message = String.format(errorTemplate, result.errortimes, result.freezeTime)
                    showAlertDialog(message, LocaleController.getString("RetryLater", R.string.RetryLater), { _, _ ->
                        visibleDialog?.dismiss()
                    }, LocaleController.getString("ForgotPassword", R.string.ForgotPassword), DialogInterface.OnClickListener { _, _ ->
                        presentFragment(PaymentCodeVertifyActivity(), true)
                    })
                }
            }
            else -> {
                AlertsCreator.showSimpleAlert(currentAccount, this, getErrorMessage(result.resultCode))
            }
        }
    }

    private fun loadAccountInfo() {
        // Sends an account-info request carrying the connection's authKeyId.
        val payment = PTWalletRPC.inputPayment()
        payment.head = 0xaa315a8b.toLong()
        walletRequestManager.sendRequest(payment, Gson().toJson(ModelReq.InfoReq(connectionsManager.authKeyId)))
    }

    override fun createView(context: Context): View {
        mContext = context
        actionBar.setBackButtonDrawable(Theme.back_button_drawable)
        actionBar.setAllowOverlayTitle(false)
        actionBar.setAddToContainer(true)
        actionBar.setTitle(LocaleController.getString("PayConfirm", R.string.PayConfirm))
        actionBar.setDividerLine()
        // Only id -1 is handled, and it finishes the fragment.
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                when (id) {
                    -1 ->
                        finishFragment()
                }
            }
        })

        fragmentView = View.inflate(context, R.layout.activity_confirm_pay_layout, null)
        // initView dereferences mContext with !!, so mContext must be assigned first, as it is
        // above.
        initView(fragmentView)
        fragmentView.setBackgroundColor(Theme.getColor("background_global"))
        // Runs after initView so that tvBlance is initialized before updateAccountInfo can write
        // to it.
        loadAccountInfo()
        return fragmentView
    }

    private fun initView(view: View) {
        ivIcon = view.findViewById(R.id.ivIcon)
        ivIcon.setColorFilter(PorterDuffColorFilter(mContext!!.resources.getColor(R.color.color007ee5), PorterDuff.Mode.MULTIPLY))
        tvPayAmount = view.findViewById<TextView>(R.id.tvPayAmount)!!
        // Shows the Float as Kotlin prints it, e.g. 12.5f gives "¥ 12.5".
        tvPayAmount.text = "¥ $amount"
        tvBlance = view.findViewById<TextView>(R.id.tvBlance)!!
        tvTitle = view.findViewById<TextView>(R.id.tvTitle)!!
        tvTitle.text = LocaleController.getString("PayToPerson", R.string.PayToPerson)
        tvPinMoney = view.findViewById<TextView>(R.id.tvPinMoney)!!
        tvPinMoney.text = LocaleController.getString("PinMoney", R.string.PinMoney)
        inputPasswordView = view.findViewById(R.id.inputPassword)
        inputPasswordView?.requestFocus()
        inputPasswordView?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Fires only when the text reaches exactly six characters.
                if (s?.length == 6) {
                    var keyPair: KeyPair? = null
                    var publickey = ""
                    try {
                        // A new key pair is generated for every six-digit attempt; a null result
                        // ends the attempt before any request is sent.
                        keyPair = Utilities.generateSecp384r1KeyPair()
                        if (keyPair==null) return
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The public key goes to the server as the hex form of its compressed EC
                    // point.
                    publickey = Utilities.bytesToHex((keyPair?.public as BCECPublicKey).q.getEncoded(true))
                    // The background thread waits until the input reports that it has finished,
                    // then continues on the UI thread.
                    Thread {
                        // Wait until the password input reports that it has finished
                        while (inputPasswordView != null && !inputPasswordView!!.isFinsh) {
                        }
                        AndroidUtilities.runOnUIThread {
                            // Checks the length again, because the text may have changed while the
                            // thread was waiting.
                            if (inputPasswordView == null || inputPasswordView!!.length() != 6) return@runOnUIThread
                            pwd = inputPasswordView!!.text.toString()
                            walletRequestManager.exchangePublicKey(publickey) {
                                AndroidUtilities.runOnUIThread {
                                    // On ERR_OK, the server's key id and public key replace the
                                    // local values. The server key and the local key pair then
                                    // produce aesPwd.
                                    if ((it[0] as ExchgPubKey).errno == "ERR_OK") {
                                        this@PayConfirmActivity.publicKeyId = (it[0] as ExchgPubKey).data.pubkeyid
                                        publickey = (it[0] as ExchgPubKey).data.publickey
                                        aesPwd = Utilities.getAesPwdKey(pwd, publickey, keyPair)
                                        // An empty result from getAesPwdKey stops the flow with a
                                        // toast, and no payment is sent.
                                        if (aesPwd=="") {
                                            Toast.makeText(parentActivity, "aesCbcEncryptFailed", Toast.LENGTH_SHORT).show()
                                            return@runOnUIThread
                                        }
                                        pay()
                                    } else {
                                        // Any other errno is shown as the toast text.
                                        Toast.makeText(parentActivity, (it[0] as ExchgPubKey).errno, Toast.LENGTH_LONG).show()
                                    }
                                }
                            }
                            // Runs right after exchangePublicKey is called, not after its reply,
                            // so the dots are cleared while the exchange is still pending.
                            inputPasswordView?.clearDot()
                        }
                    }.start()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // The keyboard is shown after a 500 ms delay.
        AndroidUtilities.runOnUIThread({
            AndroidUtilities.showKeyboard(inputPasswordView)
        }, 500)
    }

    private fun pay() {
        // Converts the amount to the smallest unit through its decimal string, so 12.5f becomes
        // "12.5" and then 1250 without binary-float digits. intValueExact throws
        // ArithmeticException if a fraction remains, e.g. 0.005 becomes 0.5.
        val fee = BigDecimal(amount.toString()).multiply(BigDecimal.valueOf(100)).intValueExact()

        val payment = PTWalletRPC.inputPayment()
        payment.head = 0x156e6212

        // Writes back into the field, so later calls also see the Product text.
        if (remark == "") remark = LocaleController.getString("Product", R.string.Product)
        // The request carries the recipient, the fee, aesPwd, the key id from the exchange,
        // authKeyId, the remark, and currentTime multiplied by 1000 as a Long.
        walletRequestManager.sendRequest(payment, Gson().toJson(PayConfirmInfo(toUserId, fee, aesPwd, publicKeyId, connectionsManager.authKeyId, remark, connectionsManager.currentTime * 1000L)))
    }

    companion object {
        private val TAG = PayConfirmActivity::class.java.simpleName!!
    }

}
