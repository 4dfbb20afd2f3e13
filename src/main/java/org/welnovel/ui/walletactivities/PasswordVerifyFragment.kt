/*
 * Shows a payment password screen whose title depends on the pay type passed in the fragment
 * arguments. onFragmentCreate reads that type and an optional amount, and subscribes to the
 * payment verification results. onCreateView then builds the action bar and views, and attaches a
 * watcher that hands a completed six-digit code to the caller's delegate. The result comes back
 * through the notification center: success closes the screen, and failure shows a dialog that
 * either clears the input or offers retry and forgotten-password choices.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.content.DialogInterface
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
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.myviews.pwlib.PasswordInput
import org.welnovel.ui.wallet.model.WalletPaySetRes

class PasswordVerifyFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate {


    /**
     * Compared with payType to pick the fingerprint title. Bundle.getInt returns 0 for a missing
     * "type" key, so arguments without a type also select this title.
     */
    private var fingerprintType: Int = 0
    private lateinit var verifyHintView: TextView
    private lateinit var subHintView: TextView
    private lateinit var passwordInputView: PasswordInput
    /**
     * Must be set through setDelegate before the input reaches six characters, because it is
     * lateinit and is read in afterTextChanged.
     */
    private lateinit var delegate: PasswordDelegate//密码输入完成回调

    private val noSecretType = 1 //免密支付

    /**
     * Stays -1 until onFragmentCreate overwrites it, so setupActionBar and initViews depend on
     * that method running first.
     */
    private var payType = -1;//支付方式
    private var noSecretAmount = "" //免密支付额度

    public interface PasswordDelegate {
        fun onPasswordEntered(code: String)
    }

    private fun setupActionBar() {
        // Any payType other than 0 or 1 leaves the action bar title unchanged.
        if (payType == fingerprintType)
            actionBar.setTitle(LocaleController.getString("openFingerprintPay", R.string.openFingerprintPay))
        else if (payType == noSecretType)
            actionBar.setTitle(LocaleController.getString("openNosecretPay", R.string.openNosecretPay))

        actionBar.setBackgroundColor(Theme.getColor("key_walletBg"))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)

        actionBar.setActionBarMenuOnItemClickListener(object : ActionBarMenu.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }

    /**
     * 密码框的绑定事件，六位数值后进行回调
     */
    private fun addPasswordWatcher() {
        passwordInputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, but only a length of exactly six passes the code on. For
                // example, typing the sixth digit of "123456" calls the delegate with "123456",
                // while shorter input does nothing.
                if (s != null && s.length == 6) {
                    delegate.onPasswordEntered(s.toString())
                }
            }

        })
    }

    private fun initViews(view: View) {
        verifyHintView = view.findViewById(R.id.verifyHintView)
        subHintView = view.findViewById(R.id.verifyHintView1)
        passwordInputView = view.findViewById(R.id.passwordInputView)

        verifyHintView.setTextColor(Theme.getColor("key_pay_password_verify_hint"))
        subHintView.setTextColor(Theme.getColor("key_dayb2b2b2_nightffffff"))

        verifyHintView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        verifyHintView.text = LocaleController.getString("verifyPwd", R.string.verifyPwd)
        passwordInputView.requestFocus()
        passwordInputView.setLineColor(Theme.getColor("key_walletTransferTextNormal"))
        passwordInputView.setFocusedLineColor(Theme.getColor("key_walletTransferTextNormal"))

        // The amount line is shown only for the no-secret type. Otherwise subHintView keeps the
        // visibility and text from the layout.
        if (payType == noSecretType) {
            subHintView.visibility = View.VISIBLE
            subHintView.text = noSecretAmount
        }


        //延迟弹起键盘
        AndroidUtilities.runOnUIThread(Runnable { showKeyboard() }, 200)
    }

    private fun showKeyboard() {
        AndroidUtilities.showKeyboard(passwordInputView)
    }

    override fun onCreateView(context: Context?): View {
        setupActionBar()
        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container.
        val view = LayoutInflater.from(context).inflate(R.layout.layou_pay_passwrod_verify, null, false)
        fragmentView = view
        fragmentView.setBackgroundColor(Theme.getColor("key_walletBg"))
        // initViews must run before addPasswordWatcher, because the watcher is attached to
        // passwordInputView, which initViews assigns.
        initViews(view)
        addPasswordWatcher()
        return fragmentView
    }

    fun setDelegate(delegate: PasswordDelegate) {
        this.delegate = delegate
    }

    override fun onFragmentCreate(): Boolean {
        payType = arguments.getInt("type")
        noSecretAmount = arguments.getString("nosecretamout", "")
        // Both observers registered here are removed in onFragmentDestroy.
        notificationCenter.addObserver(this, NotificationCenter.paymentVerifySuccess)
        notificationCenter.addObserver(this, NotificationCenter.paymentVerifyError)
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        notificationCenter.removeObserver(this, NotificationCenter.paymentVerifySuccess)
        notificationCenter.removeObserver(this, NotificationCenter.paymentVerifyError)
        super.onFragmentDestroy()
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if(id == NotificationCenter.paymentVerifySuccess){
            AndroidUtilities.runOnUIThread {
                dismissFragment()
            }
        }else if(id == NotificationCenter.paymentVerifyError){
            // The first argument is cast to WalletPaySetRes. For any error code other than 100010
            // and 100005, the user gets only an OK dialog, and dismissing it clears the typed
            // digits.
            val res = args[0] as WalletPaySetRes
            if(res.e != 100010 && res.e != 100005){
                showAlertDialog(res.message, LocaleController.getString("OK", R.string.OK), DialogInterface.OnDismissListener {
                    passwordInputView.clear()
                })
            }else{
                // For those two codes the dialog instead offers forgotten-password, which opens
                // EmailVerificationFragment, and retry, which clears the input and closes the
                // dialog.
                showAlertDialog(res.message, LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                        DialogInterface.OnClickListener { _, _ -> onForgotPasswordClicked() },
                        LocaleController.getString("Retry", R.string.Retry), DialogInterface.OnClickListener { dialog, _ -> onRetryClicked(dialog) })
            }
        }
    }

    private fun dismissFragment() {
        finishFragment()
    }

    private fun onForgotPasswordClicked() {
        // Clearing before presenting email verification leaves the box empty if this screen is
        // shown again.
        passwordInputView.clear()
        presentFragment(EmailVerificationFragment())
    }

    private fun onRetryClicked(dialog: DialogInterface) {
        passwordInputView.clear()
        dialog.dismiss()
    }

}
