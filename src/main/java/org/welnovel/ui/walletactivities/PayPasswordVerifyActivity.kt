/*
 * Shows a six-digit pay password entry screen for turning on either fingerprint pay or no-secret
 * pay, chosen by the "type" argument. A completed password goes to the caller-supplied delegate.
 * Verification results come back as NotificationCenter events, which are observed from
 * onFragmentCreate until onFragmentDestroy. Success closes the screen; an error shows a dialog and
 * clears the dots so the user can type again. setDelegate must be called before the sixth digit is
 * entered, because the lateinit delegate is read at that point.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.myviews.pwlib.PasswordInput
import org.welnovel.ui.wallet.model.WalletPaySetRes

class PayPasswordVerifyActivity : BaseFragment(), NotificationCenter.NotificationCenterDelegate {

    private val FREE_SECERET_PAY = 1
    /**
     * Stays -1 until onFragmentCreate reads it; 1 means no-secret pay and 0 means fingerprint pay.
     */
    private var type = -1
    private var BIOLOGICAL = 0

    /**
     * Shown word for word in the second hint; it is empty when the argument is absent.
     */
    private var nosecretAmout = ""

    private lateinit var verifyHintView: TextView
    private lateinit var verifyHintView1: TextView
    private lateinit var passwordInputView: PasswordInput

    private lateinit var delegate: PayPasswordVerifyDelegate

    override fun onFragmentCreate(): Boolean {
        // Bundle.getInt returns 0 for a missing key, so a missing "type" gets the fingerprint
        // title.
        type = arguments.getInt("type")
        nosecretAmout = arguments.getString("nosecretamout", "")
        // Each observer added here is removed in onFragmentDestroy, so the closed fragment stops
        // reacting to verification events.
        notificationCenter.addObserver(this, NotificationCenter.paymentVerifySuccess)
        notificationCenter.addObserver(this, NotificationCenter.paymentVerifyError)

        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        notificationCenter.removeObserver(this, NotificationCenter.paymentVerifySuccess)
        notificationCenter.removeObserver(this, NotificationCenter.paymentVerifyError)
        super.onFragmentDestroy()
    }

    fun setDelegate(delegate: PayPasswordVerifyDelegate) {
        this.delegate = delegate
    }

    override fun createView(context: Context): View {
        // initActionBar reads type, which onFragmentCreate has already set by this point.
        initActionBar()

        val view = LayoutInflater.from(context).inflate(R.layout.layou_pay_passwrod_verify, null, false)
        fragmentView = view
        fragmentView.setBackgroundColor(Theme.getColor("key_walletBg"))
        initView(view)

        initEvent()
        return fragmentView
    }

    private fun initEvent() {
        passwordInputView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Hand the password over once all six digits are entered
                if (s != null && s.length == 6) delegate.onInput(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }


    private fun initView(view: View) {
        verifyHintView = view.findViewById(R.id.verifyHintView)
        // The second hint, under the first, shows the no-secret-pay amount.
        verifyHintView1 = view.findViewById(R.id.verifyHintView1)
        passwordInputView = view.findViewById(R.id.passwordInputView)
        verifyHintView.setTextColor(Theme.getColor("key_pay_password_verify_hint"))
        verifyHintView1.setTextColor(Theme.getColor("key_dayb2b2b2_nightffffff"))
        verifyHintView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        verifyHintView.text = LocaleController.getString("verifyPwd", R.string.verifyPwd)

        passwordInputView.requestFocus()
        passwordInputView.setDotFocusedColor(Theme.getColor("key_walletTransferTextNormal"))
        passwordInputView.setDotNotFocusedColor(Theme.getColor("key_walletTransferTextNormal"))
        // Only no-secret pay reveals the amount hint; for other types the second hint keeps its
        // visibility from the layout.
        if (type == FREE_SECERET_PAY) {
            verifyHintView1.visibility = View.VISIBLE
            verifyHintView1.text = nosecretAmout
        }

        // Focus is requested at once, but the keyboard is shown 200 ms later so the view can
        // attach first.
        AndroidUtilities.runOnUIThread({ AndroidUtilities.showKeyboard(passwordInputView) }, 200)
    }

    private fun initActionBar() {
        // A type other than 0 or 1 leaves the action bar without a title.
        if (type == BIOLOGICAL) {
            actionBar.setTitle(LocaleController.getString("openFingerprintPay", R.string.openFingerprintPay))
        } else if (type == FREE_SECERET_PAY) {
            actionBar.setTitle(LocaleController.getString("openNosecretPay", R.string.openNosecretPay))
        }
        actionBar.setBackgroundColor(Theme.getColor("key_walletBg"))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Id -1 is reported by the back button image set above.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.paymentVerifySuccess) {
            // Posting to the UI thread keeps finishFragment on the main thread, whichever thread
            // posted the event.
            AndroidUtilities.runOnUIThread { finishFragment() }
        } else if (id == NotificationCenter.paymentVerifyError) {
            // The error event must carry a WalletPaySetRes as its first argument, or this cast
            // throws.
            val res = args[0] as WalletPaySetRes
            // Codes 100010 and 100005 get a two-button dialog: one button opens
            // PaymentCodeVertifyActivity to reset the password, and the other is retry. Every
            // other code gets a single OK button. Every path clears the entered dots.
            if (res.e != 100010 && res.e != 100005) {
                showAlertDialog(res.message, LocaleController.getString("OK", R.string.OK), { di ->
                    passwordInputView.clearDot()
                })
            } else {
                showAlertDialog(res.message, LocaleController.getString("ForgotPassword", R.string.ForgotPassword), { di, i ->
                    passwordInputView.clearDot()
                    presentFragment(PaymentCodeVertifyActivity())
                }, LocaleController.getString("Retry", R.string.Retry), { dialog, i ->
                    passwordInputView.clearDot()
                    dialog.dismiss()
                })
            }
        }
    }


    /**
     * The caller implements this to receive the full six-digit password. Verification results come
     * back through NotificationCenter, not through this interface.
     */
    interface PayPasswordVerifyDelegate {
        fun onInput(pwd: String)
    }
}
