package org.welnovel.ui

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.content.Context

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlTypes
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.ui.components.EditTextBoldCursor
import org.welnovel.ui.components.dialog.LoadingDialog

/**
 * 找回密码来源
 * [TYPE_DEFAULT] 默认为修改密码
 * [TYPE_FORGOT] 忘记密码，重置密码
 */

class SetPasswordActivity @JvmOverloads constructor(accountNumbver: Int = UserConfig.selectedAccount,
                          val type: Int = TYPE_DEFAULT,
                          arguments: Bundle = Bundle()) : BaseFragment(accountNumbver, arguments) {

    /**
     * View references are looked up once in initView and stay null until createView runs, so every
     * access goes through a safe call.
     */
    private var etOldPwd: EditTextBoldCursor? = null
    private var tvOldPwdLabel: TextView? = null
    private var tvPwdLabel: TextView? = null
    private var tvConfirmLabel: TextView? = null
    private var etPwd: EditTextBoldCursor? = null
    private var etConfirm: EditTextBoldCursor? = null
    private var btnNext: TextView? = null
    private var oldDivider: View? = null
    internal var loading: LoadingDialog? = null
    private var btnForgot: TextView? = null

    /**
     * Account password state; checkParams replaces it in the default flow. hasPwd, needOldPwdEdit
     * and forgotPassword all read it, so while it is null the screen acts as if no password is
     * set.
     */
    var bindAccountInfo: TlTypes.AccountPasswordInfo? = null
    /**
     * Filled by getLoginPassword only when a password already exists, then passed to setPassword;
     * otherwise it stays null.
     */
    private var loginPassword: PTRPC2.PT_accunt_LoginPassword? = null
    private val pwdRegex = "[A-Za-z0-9]*".toRegex()
    /**
     * These three values come from the fragment arguments in onFragmentCreate and are only sent by
     * resetPasswordByVerificationCode.
     */
    private var account: String = ""
    private var code : String = ""          //验证码
    private var codeHash : String = ""      //验证码hash

    companion object {
        /**                                                       依据是否有密码，修改密码  or    帮助提示设置密码   */
        const val TYPE_DEFAULT = 0

        /**重置密码*/
        const val TYPE_FORGOT = 1
    }

    /**
     * One filter array is shared by the old, new and confirm fields. The length filter caps input
     * at 20 characters before the character filter runs.
     */
    private val pwdFilters = arrayOf(InputFilter.LengthFilter(20), object : InputFilter {
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            // The whole inserted chunk must be letters or digits, or all of it is dropped. Pasting
            // "ab1!" inserts nothing, while typing "a" passes. Deletions pass too, because their
            // empty source matches the star pattern.
            if (source != null && source.matches(pwdRegex)) {
                return source
            }
            return ""
        }
    })

    /**
     * A missing key becomes an empty string, so the reset call always gets non-null values.
     */
    override fun onFragmentCreate(): Boolean {
        account = arguments.getString("account", "")
        code = arguments.getString("code", "")
        codeHash = arguments.getString("codeHash", "")
        return super.onFragmentCreate()
    }

    /**
     * The order matters: initView must find the views before updateView can show or hide them.
     * updateView runs again in checkParams once the account info arrives.
     */
    override fun createView(context: Context): View {

        initActionbar()
        initView(context)
        updateView()

        return fragmentView
    }

    private fun initActionbar() {
        actionBar.createMenu()

        // The title is chosen once from the state known at creation time. A later updateView
        // changes labels and hints but not this title.
        if (hasPwd()) {
            actionBar.title = LocaleController.getString("ChangePassword1", R.string.ChangePassword1)
        } else {
            actionBar.title = LocaleController.getString("PotatoPassword", R.string.PotatoPassword)
        }

        actionBar.enableCommonBackButton()
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Id -1 is the back item set up by enableCommonBackButton.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }

    /**
     * Inflates the layout, applies theme colors and localized text, and connects listeners. It
     * also creates the loading dialog that checkParams and the request methods show and dismiss.
     */
    private fun initView(context: Context) {
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_set_password, null)
        fragmentView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray))

        val color = Theme.getColor("key_global_general_text_color")
        val color1 = Theme.getColor("key_search_view_hint_text_color")
        tvOldPwdLabel = fragmentView.findViewById(R.id.tvOldPwdLabel)
        etOldPwd = fragmentView.findViewById(R.id.etOldPwd)
        tvPwdLabel = fragmentView.findViewById(R.id.tvPwdLabel)
        btnNext = fragmentView.findViewById(R.id.btnNext)
        tvConfirmLabel = fragmentView.findViewById(R.id.tvConfirmlabel)
        etPwd = fragmentView.findViewById(R.id.etPwd)
        etConfirm = fragmentView.findViewById(R.id.etConfirm)
        val tvPrompt = fragmentView.findViewById<TextView>(R.id.tvPrompt)
        btnForgot = fragmentView.findViewById(R.id.btnForgot)
        fragmentView.findViewById<View>(R.id.layoutInput).setBackgroundColor(Theme.getColor("key_global_item_bg"))
        oldDivider = fragmentView.findViewById(R.id.dividerOld)
        oldDivider?.setBackgroundColor(Theme.getColor("key_group_label_divider"))
        fragmentView.findViewById<View>(R.id.divider1).setBackgroundColor(Theme.getColor("key_group_label_divider"))

        tvOldPwdLabel?.setTextColor(color)
        tvOldPwdLabel?.text = LocaleController.getString("OldPwd", R.string.OldPwd)
        etOldPwd?.setTextColor(color)
        etOldPwd?.setHintTextColor(color1)
        // Text class with the password variation masks the input. The typeface is then reset to
        // the default, so the hint text does not switch to a monospace font.
        etOldPwd?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        etOldPwd?.typeface = Typeface.DEFAULT
        etOldPwd?.filters = pwdFilters
        etOldPwd?.background = null
        etOldPwd?.hint = LocaleController.getString("EnterOldPassword", R.string.EnterOldPassword)
        // After any edit, all three watchers call updateNextButtonStatus, so the button reflects
        // every field.
        etOldPwd?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateNextButtonStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        tvPwdLabel?.setTextColor(color)
        tvPwdLabel?.text = LocaleController.getString("YourPassword", R.string.YourPassword)
        tvConfirmLabel?.setTextColor(color)
        tvConfirmLabel?.text = LocaleController.getString("ConfirmPassword", R.string.ConfirmPassword)


        etPwd?.setTextColor(color)
        etPwd?.background = null
        etPwd?.setHintTextColor(color1)
        etPwd?.hint = LocaleController.getString("PleaseEnterPassword", R.string.PleaseEnterPassword)
        etPwd?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        etPwd?.typeface = Typeface.DEFAULT
        etPwd?.filters = pwdFilters
        etPwd?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateNextButtonStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        etConfirm?.setTextColor(color)
        etConfirm?.setHintTextColor(color1)
        etConfirm?.background = null
        etConfirm?.filters = pwdFilters
        etConfirm?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        etConfirm?.typeface = Typeface.DEFAULT
        etConfirm?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateNextButtonStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        tvPrompt.setTextColor(Theme.getColor(Theme.key_day787878_nighb2b2b2))
        tvPrompt.text = LocaleController.getString("SetPasswordPrompt", R.string.SetPasswordPrompt)
        btnForgot?.setTextColor(Theme.getColor("key_global_theme_color"))
        btnForgot?.text = LocaleController.getString("ForgotPassword", R.string.ForgotPassword)
        btnForgot?.setOnClickListener { forgotPassword() }

        btnNext?.setTextColor(Color.WHITE)
        // Starts disabled. The text watchers on the old, new and confirm fields re-evaluate it.
        btnNext?.isEnabled = false
        btnNext?.background = Theme.getEnableStatusBrawable()
        // The same hasPwd check picks both the resource key and its id, so the two stay in step.
        btnNext?.text = LocaleController.getString(if (hasPwd()) "Confirm" else "Next", if (hasPwd()) R.string.Confirm else R.string.Next)
        btnNext?.setOnClickListener { next() }

        // Created here, then shown from checkParams in onResume, which runs after createView.
        loading = LoadingDialog(context)
    }

    /**
     * A null account info counts as having no password.
     */
    private fun hasPwd() = bindAccountInfo?.hasLoginPassword ?: false


    /**
     * Validates the new password pair first. The default flow then rejects an unchanged password
     * and calls setPassword. Any other type resets the password with the stored verification code
     * instead.
     */
    private fun next() {
        if (checkNewPassword()) {
            if (type == TYPE_DEFAULT) {
                if (needOldPwdEdit()) {
                    val oldPwd = etOldPwd?.text.toString()
                    // Only checked when the old-password field is visible; otherwise its text is
                    // empty and is not compared.
                    if (oldPwd == etPwd?.text.toString()) { //新旧密码一样
                        showAlertDialog(LocaleController.getString("SamePwd", R.string.SamePwd))
                        return
                    }
                }
                requestUpdatePassword()
            } else {
                resetPasswordByVerificationCode()
            }
        }
    }

    /**
     * Sends the account, verification code, hash and new password. The loading dialog stays up
     * until the callback arrives.
     */
    private fun resetPasswordByVerificationCode() {
        loading?.show()
        messagesController.resetPassword(account, code, codeHash, etPwd?.text.toString()) { os ->
            loading?.dismiss()
            // Only the first result element is inspected.
            if (os[0] is TLRPC.TL_boolTrue) {
                showAlertDialog(LocaleController.getString("SetSuccessful", R.string.SetSuccessful)) { dialog ->
                    if (type == TYPE_FORGOT) {
                        // On success in the reset flow, this screen and the one below it are both
                        // closed. Only a TL_boolTrue result shows the success alert; any other
                        // result shows an error.
                        parentLayout.closeLastNFragment(2)
                    } else {
                        finishFragment()
                    }
                }
            } else {
                // A result that is not an RpcError is passed as null.
                AlertsCreator.processSetPasswordError(os[0] as? TLRPC.RpcError)
            }
        }
    }

    /**
     * Picks the destination type from the bound contact data: 3 when an email exists, 2 when only
     * a phone exists. With neither, a global alert is shown and the method returns without leaving
     * this screen.
     */
    private fun forgotPassword() {
        val type = if (bindAccountInfo?.email.isNullOrEmpty()) {
            if (!userConfig.hasPhone()) {
                globalNotificationCenter.postNotificationName(NotificationCenter.needShowAlert, -1, LocaleController.getString("NoInfoAboutPhoneOrEmail", R.string.NoInfoAboutPhoneOrEmail))
                return
            } else {
                2
            }
        } else {
            3
        }
        val accountInfoActivity = AccountInfoActivity(type)
        // bindAccountInfo is passed on as is and may be null in the reset flow.
        accountInfoActivity.setPasswordInfo(bindAccountInfo)
        presentFragment(accountInfoActivity, true)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the password info is fetched again each time the screen returns
        // to the foreground.
        checkParams()
    }

    /**
     * Only the default flow fetches account state; the reset flow relies on its arguments.
     */
    private fun checkParams() {

        if (type != TYPE_DEFAULT) {
            return
        }

        showDialog(loading)
        // On a valid AccountPasswordInfo, the view is refreshed and the salt is fetched, and the
        // dialog closes once that chain finishes. Any other result just closes the dialog and
        // leaves the earlier state.
        messagesController.getPasswordInfo(classGuid) { result ->
            if (result != null && result.isNotEmpty() && result[0] is TlTypes.AccountPasswordInfo) {
                bindAccountInfo = result[0] as TlTypes.AccountPasswordInfo
                updateView()

                getLoginPassword {
                    loading?.dismiss()
                }
            } else {
                loading?.dismiss()
            }
        }


    }

    /**
     * Switches between two layouts. In change mode the old-password field, its divider and the
     * forgot button are shown, with "new password" wording. In set mode they are hidden, with
     * plain password wording. Focus and the keyboard go to the first visible field.
     */
    private fun updateView() {

        if (needOldPwdEdit()) {
            tvOldPwdLabel?.visibility = View.VISIBLE
            etOldPwd?.visibility = View.VISIBLE
            oldDivider?.visibility = View.VISIBLE
            tvPwdLabel?.text = LocaleController.getString("NewPassword", R.string.NewPassword)
            tvConfirmLabel?.text = LocaleController.getString("ConfirmPassword", R.string.ConfirmPassword)
            btnForgot?.visibility = View.VISIBLE
            etPwd?.hint = LocaleController.getString("PleaseEnterNewPassword", R.string.PleaseEnterNewPassword)
            etConfirm?.hint = LocaleController.getString("PleaseEnterNewPasswordAgain", R.string.PleaseEnterNewPasswordAgain)

            etOldPwd?.requestFocus()
            AndroidUtilities.showKeyboard(etOldPwd)
        } else {
            tvOldPwdLabel?.visibility = View.GONE
            etOldPwd?.visibility = View.GONE
            oldDivider?.visibility = View.GONE
            tvPwdLabel?.text = LocaleController.getString("YourPassword", R.string.YourPassword)
            tvConfirmLabel?.text = LocaleController.getString("ConfirmPassword", R.string.ConfirmPassword)
            btnForgot?.visibility = View.GONE
            etPwd?.hint = LocaleController.getString("PleaseEnterPassword", R.string.PleaseEnterPassword)
            etConfirm?.hint = LocaleController.getString("PleaseEnterPasswordAgain", R.string.PleaseEnterPasswordAgain)
            etPwd?.requestFocus()
            AndroidUtilities.showKeyboard(etPwd)
        }
    }

    /**
     * Always false in the reset flow, whatever the account info says.
     */
    private fun needOldPwdEdit() = type == TYPE_DEFAULT && bindAccountInfo?.hasLoginPassword ?: false

    /**
     * Calls back right away when no password exists. Otherwise it fetches the salt first, runs the
     * callback, then stores loginPassword if the first result has the expected type.
     */
    private fun getLoginPassword(call: () -> Unit) {
        if (bindAccountInfo?.hasLoginPassword == true) {
            messagesController.getPasswordSalt(classGuid) { result ->
                call.invoke()

                if (result != null && result.isNotEmpty() && result[0] is PTRPC2.PT_accunt_LoginPassword) {
                    loginPassword = result[0] as PTRPC2.PT_accunt_LoginPassword
                }
            }
        } else {
            call.invoke()
        }
    }

    /**
     * Sends the stored salt object (null when no password existed), the old-field text (empty when
     * hidden) and the new password.
     */
    private fun requestUpdatePassword() {
        loading?.show()
        messagesController.setPassword(loginPassword, etOldPwd?.text.toString(), etPwd?.text.toString()) { result ->
            loading?.dismiss()

            // The first result decides the outcome: BoolSuccess, RpcError, or any other type,
            // which is reported as a null error.
            when (val tl_obj = result[0]) {
                is TLRPC.BoolSuccess -> {   // success
                    // Updates the shared info object in place and broadcasts it, so listeners see
                    // that a password now exists. The local flags also switch to change mode.
                    bindAccountInfo?.hasLoginPassword = true
                    notificationCenter.postNotificationName(NotificationCenter.updateBindInfo, bindAccountInfo)
                    showAlertDialog(LocaleController.getString("SetSuccessful", R.string.SetSuccessful)) { _ ->
                        AndroidUtilities.runOnUIThread { finishFragment() }
                    }
                }
                is TLRPC.RpcError -> {  // has err
                    // The error object is forwarded as received.
                    AlertsCreator.processSetPasswordError(tl_obj)
                }
                else -> {
                    AlertsCreator.processSetPasswordError(null)
                }
            }
        }
    }

    /**
     * Returns true only when both fields match and the new password has at least one letter and
     * one digit. For example, "abcdefgh" and "12345678" fail, while "abc12345" passes. A mismatch
     * shows a local alert; a missing letter or digit posts a global alert.
     */
    private fun checkNewPassword(): Boolean {
        val pwd = etPwd?.text?.toString()
        val confirm = etConfirm?.text?.toString()
        if (pwd != confirm) {
            showAlertDialog(LocaleController.getString("InconsistentPasswords", R.string.InconsistentPasswords))
        } else {    // 密码需同时包含字母和数字
            val containLetter = etPwd?.text?.contains("[a-z,A-Z]+".toRegex()) == true
            val containNum = etPwd?.text?.contains("[0-9]+".toRegex()) == true

            if (containLetter && containNum) {
                return true
            }

            globalNotificationCenter.postNotificationName(NotificationCenter.needShowAlert, -1,
                    LocaleController.getString("InvalidPasswordPrompt", R.string.InvalidPasswordPrompt))
        }
        return false
    }

    /**
     * Enables the button only when each shown field has at least 8 characters. The old field is
     * ignored while it is hidden.
     */
    private fun updateNextButtonStatus() {
        btnNext?.isEnabled = btnNext != null &&
                (!needOldPwdEdit() || (etOldPwd?.text?.length ?: 0)>= 8) &&
                (etPwd?.text?.length ?: 0 >= 8) && (etConfirm?.text?.length ?: 0) >= 8
    }

}
