/*
 * A fragment where the user sets a first login password, changes an existing one, or resets one
 * with a verification code. Reset details come from the arguments in onFragmentCreate, createView
 * builds the action bar and three filtered password fields, and onResume loads the account's
 * password state. That state decides through isChangingPassword whether the old-password field is
 * shown, and it triggers a salt fetch that is stored in passwordCheck. Text watchers enable the
 * next button by length, and onNextPressed validates the input before sending either a setPassword
 * request (account mode) or a resetPassword request (reset mode).
 */
package org.welnovel.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlTypes
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.ui.components.EditTextBoldCursor
import org.welnovel.ui.components.dialog.LoadingDialog

/**
 * 设置/修改密码页。
 */
class SetPasswordFragment @JvmOverloads constructor(
    accountNumbver: Int = UserConfig.selectedAccount, type: Int = MODE_ACCOUNT, arguments: Bundle = Bundle()
) : BaseFragment(accountNumbver, arguments) {

    /**
     * Fixed at construction. MODE_RESET never loads password state and submits through
     * resetPasswordWithCode, while MODE_ACCOUNT sets or changes the password.
     */
    val mode: Int = type

    /**
     * Stays null until getPasswordInfo replies with an AccountPasswordInfo. While it is null,
     * isChangingPassword is false and the page behaves as a first-time set.
     */
    var passwordState: TlTypes.AccountPasswordInfo? = null
    /**
     * This and the next two fields default to empty, are filled from the arguments in
     * onFragmentCreate and are read only by resetPasswordWithCode.
     */
    private var phoneCode = ""
    private var phoneCodeHash = ""
    private var phoneAccount = ""

    private var oldPasswordInput: EditTextBoldCursor? = null
    private var oldPasswordLabel: TextView? = null
    private var passwordInput: EditTextBoldCursor? = null
    private var confirmInput: EditTextBoldCursor? = null
    private var passwordLabel: TextView? = null
    private var confirmLabel: TextView? = null
    private var forgotButton: TextView? = null
    private var nextButton: TextView? = null
    private var divider: View? = null

    /**
     * Created at the end of initViews, so the ?. calls made before the view exists do nothing.
     */
    private var progressDialog: LoadingDialog? = null

    /**
     * Matches the whole text and accepts only ASCII letters and digits. It also matches an empty
     * string, so deletions pass through the filter.
     */
    private val passwordPattern = Regex("[A-Za-z0-9]*")

    /**
     * Set asynchronously in checkPasswordThen and passed unchanged to setPassword. It stays null
     * when no login password exists or the reply is not a PasswordSalt.
     */
    private var passwordCheck: TlTypes.PasswordSalt? = null

    /**
     * One array is shared by all three inputs. Text is capped at 20 characters, and any inserted
     * chunk with a character outside the pattern is dropped whole: typing "a" is kept, but pasting
     * "ab1!" inserts nothing.
     */
    private val inputFilters = arrayOf<InputFilter>(
        InputFilter.LengthFilter(20),
        InputFilter { source, _, _, _, _, _ ->
            if (source != null && passwordPattern.matches(source)) source else ""
        }
    )

    companion object{
        const val MODE_ACCOUNT = 0
        const val MODE_RESET = 1
    }

    override fun onFragmentCreate(): Boolean {
        phoneAccount = arguments.getString("account", "")
        phoneCode = arguments.getString("code", "")
        phoneCodeHash = arguments.getString("codeHash", "")
        return super.onFragmentCreate()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the state and salt are fetched again when the user comes back
        // from AccountInfoActivity.
        loadPasswordState()
    }

    override fun createView(context: Context): View {
        // The order matters: the views must exist before updateViewsForMode touches them. The
        // title and button text are picked here from whatever passwordState holds at this moment.
        setupActionBar()
        initViews(context)
        updateViewsForMode()
        return fragmentView
    }

    /**
     * 重置登录密码
     */
    private fun resetPasswordWithCode() {
        // Sends the account, code, hash and new password. The old-password field is not used in
        // this flow.
        progressDialog?.show()

        messagesController.resetPassword(
            phoneAccount, phoneCode, phoneCodeHash,
            passwordInput?.text.toString()
        ) { os ->
            progressDialog?.dismiss()
            // Success shows a confirmation. An RpcError reply is shown as is, and any other reply
            // is shown as a generic error, leaving the page open.
            if (os[0] is TLRPC.TL_boolTrue) {
                // In reset mode the success dialog's dismissal closes this page and the one below
                // it. Otherwise only this page closes.
                showAlertDialog(LocaleController.getString("SetSuccessful", R.string.SetSuccessful), DialogInterface.OnDismissListener {
                    if (mode == MODE_RESET) {
                        parentLayout.closeLastFragments(2)
                    } else {
                        finishFragment()
                    }
                })
            } else if (os[0] is TLRPC.RpcError) {
                AlertsCreator.processSetPasswordError(os[0] as TLRPC.RpcError?)
            } else {
                AlertsCreator.processSetPasswordError(null)
            }
        }
    }

    /**
     * Each visible field needs at least 8 characters. The old-password field counts only while
     * changing an existing password. All three fields have watchers, so this is re-run whenever
     * any of them changes.
     */
    private fun updateNextButtonState() {
        // Example while changing a password: an old password "abc" (3 characters) keeps the button
        // disabled even if both new fields hold 8 characters. In set mode the hidden old field is
        // ignored.
        nextButton?.isEnabled =
            (if (isChangingPassword) (oldPasswordInput?.text?.length ?: 0) >= 8 else true)
            && (passwordInput?.text?.length ?: 0) >= 8
            && (confirmInput?.text?.length ?: 0) >= 8
    }

    /**
     * Called once from createView and again after the state loads, so the page can switch from set
     * layout to change layout. Each call also moves focus and opens the keyboard on the first
     * visible field.
     */
    private fun updateViewsForMode() {
        if (isChangingPassword) {
            oldPasswordLabel?.visibility = View.VISIBLE
            oldPasswordInput?.visibility = View.VISIBLE
            divider?.visibility = View.VISIBLE

            passwordLabel?.text = LocaleController.getString("NewPassword", R.string.NewPassword)
            confirmLabel?.text = LocaleController.getString("ConfirmPassword", R.string.ConfirmPassword)
            forgotButton?.visibility = View.VISIBLE
            passwordInput?.hint = LocaleController.getString("PleaseEnterNewPassword", R.string.PleaseEnterNewPassword)
            confirmInput?.hint = LocaleController.getString("PleaseEnterNewPasswordAgain", R.string.PleaseEnterNewPasswordAgain)

            oldPasswordInput?.requestFocus()
            AndroidUtilities.showKeyboard(oldPasswordInput)
        } else {
            oldPasswordLabel?.visibility = View.GONE
            oldPasswordInput?.visibility = View.GONE
            divider?.visibility = View.GONE

            passwordLabel?.text = LocaleController.getString("YourPassword", R.string.YourPassword)
            confirmLabel?.text = LocaleController.getString("ConfirmPassword", R.string.ConfirmPassword)
            forgotButton?.visibility = View.GONE
            passwordInput?.hint = LocaleController.getString("PleaseEnterPassword", R.string.PleaseEnterPassword)
            confirmInput?.hint = LocaleController.getString("PleaseEnterPasswordAgain", R.string.PleaseEnterPasswordAgain)

            passwordInput?.requestFocus()
            AndroidUtilities.showKeyboard(passwordInput)
        }
    }

    /**
     * The checks run in order and stop at the first failure: the two fields must be equal, then
     * the new password needs at least one letter and one digit. For example, "abcdefgh" shows the
     * toast, while "abcd1234" passes. The confirm field needs no separate check once it equals the
     * first.
     */
    private fun validatePasswordInputs(): Boolean {
        val pass1 = passwordInput?.text?.toString()
        val pass2 = confirmInput?.text?.toString()

        val equal = pass1 == pass2
        if (!equal) {
            showAlertDialog(LocaleController.getString("InconsistentPasswords", R.string.InconsistentPasswords))
        } else if (!(passwordInput?.text?.let { Regex("[a-z,A-Z]+").containsMatchIn(it) } == true
                    && passwordInput?.text?.let { Regex("[0-9]+").containsMatchIn(it) } == true)
        ) {
            globalNotificationCenter.postNotificationName(
                NotificationCenter.showToast, -1,
                LocaleController.getString("InvalidPasswordPrompt", R.string.InvalidPasswordPrompt)
            )
        } else {
            return true
        }

        return false
    }

    /**
     * Unlike isChangingPassword, this ignores mode.
     */
    private fun hasLoginPassword(): Boolean {
        return passwordState != null && passwordState!!.hasLoginPassword
    }

    /**
     * Runs only in createView, so the title is not updated when the password state arrives later.
     */
    private fun setupActionBar() {
        actionBar.clearItems()
        if (hasLoginPassword()) {
            actionBar.setTitle(LocaleController.getString("ChangePassword1", R.string.ChangePassword1))
        } else {
            actionBar.setTitle(LocaleController.getString("PotatoPassword", R.string.PotatoPassword))
        }

        actionBar.createMenu()
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                // An id of -1 is the back item, and it closes the page.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }

    private fun initViews(context: Context) {
        // Inflated without a parent. The BaseFragment fields fragmentView, actionBar and
        // messagesController are used throughout this class.
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_set_password, null)
        fragmentView.setBackgroundColor(Theme.getColor("windowBackgroundGray"))
        val color = Theme.getColor("key_global_general_text_color")
        val hintColor = Theme.getColor("key_search_view_hint_text_color")

        oldPasswordLabel = fragmentView.findViewById(R.id.tvOldPwdLabel)
        oldPasswordInput = fragmentView.findViewById(R.id.etOldPwd)
        passwordLabel = fragmentView.findViewById(R.id.tvPwdLabel)
        nextButton = fragmentView.findViewById(R.id.btnNext)
        confirmLabel = fragmentView.findViewById(R.id.tvConfirmlabel)
        passwordInput = fragmentView.findViewById(R.id.etPwd)
        confirmInput = fragmentView.findViewById(R.id.etConfirm)
        val promptView = fragmentView.findViewById<TextView>(R.id.tvPrompt)
        forgotButton = fragmentView.findViewById(R.id.btnForgot)

        fragmentView.findViewById<View>(R.id.layoutInput).setBackgroundColor(Theme.getColor("key_global_item_bg"))

        divider = fragmentView.findViewById(R.id.divider)
        divider?.setBackgroundColor(Theme.getColor("key_group_label_divider"))
        val divider1 = fragmentView.findViewById<View>(R.id.divider1)
        divider1.setBackgroundColor(Theme.getColor("key_group_label_divider"))

        oldPasswordLabel?.setTextColor(color)
        oldPasswordLabel?.text = LocaleController.getString("OldPwd", R.string.OldPwd)
        oldPasswordInput?.setTextColor(color)
        oldPasswordInput?.setHintTextColor(hintColor)
        // The password input type can switch the field to a monospace face. Setting the typeface
        // after it keeps the default face, and the same order is used for the other two fields.
        oldPasswordInput?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        oldPasswordInput?.typeface = Typeface.DEFAULT
        oldPasswordInput?.filters = inputFilters
        oldPasswordInput?.background = null
        oldPasswordInput?.hint = LocaleController.getString("EnterOldPassword", R.string.EnterOldPassword)
        // All three watchers do only one thing: re-check the button state after each edit.
        oldPasswordInput?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                updateNextButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        passwordLabel?.setTextColor(color)
        passwordLabel?.text = LocaleController.getString("YourPassword", R.string.YourPassword)

        confirmLabel?.setTextColor(color)
        confirmLabel?.text = LocaleController.getString("ConfirmPassword", R.string.ConfirmPassword)

        passwordInput?.setTextColor(color)
        passwordInput?.background = null
        passwordInput?.setHintTextColor(hintColor)
        passwordInput?.hint = LocaleController.getString("PleaseEnterPassword", R.string.PleaseEnterPassword)
        passwordInput?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        passwordInput?.typeface = Typeface.DEFAULT
        passwordInput?.filters = inputFilters
        passwordInput?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                updateNextButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // The hint for this field is set only in updateViewsForMode.
        confirmInput?.setTextColor(color)
        confirmInput?.setHintTextColor(hintColor)
        confirmInput?.background = null
        confirmInput?.filters = inputFilters
        confirmInput?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        confirmInput?.typeface = Typeface.DEFAULT
        confirmInput?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                updateNextButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        promptView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText))
        promptView.text = LocaleController.getString("SetPasswordPrompt", R.string.SetPasswordPrompt)

        forgotButton?.setTextColor(Theme.getColor("key_global_theme_color"))
        forgotButton?.text = LocaleController.getString("ForgotPassword", R.string.ForgotPassword)
        // The button is visible only while changing a password, as set in updateViewsForMode.
        forgotButton?.setOnClickListener {
            openAccountInfo()
        }

        nextButton?.setTextColor(Color.WHITE)
        // Starts disabled. Only the text watchers turn it on.
        nextButton?.isEnabled = false
        nextButton?.background = Theme.getButtonBackground()
        nextButton?.text = LocaleController.getString(if (hasLoginPassword()) "Confirm" else "Next",
            if (hasLoginPassword()) R.string.Confirm else R.string.Next)

        nextButton?.setOnClickListener { onNextPressed() }

        progressDialog = LoadingDialog(context)
    }

    /**
     * True only in account mode with a loaded state that reports an existing login password. It
     * decides the layout, the button rule and the same-password check.
     */
    private val isChangingPassword: Boolean
        get() = mode == MODE_ACCOUNT && passwordState != null && passwordState!!.hasLoginPassword

    /**
     * Reset mode skips the check that the new password differs from the old one.
     */
    private fun onNextPressed() {
        if (validatePasswordInputs()) {
            if (mode == MODE_ACCOUNT) {
                if (isChangingPassword) {

                    // 若新旧密码输入相同,提示不可用
                    if (oldPasswordInput?.text.toString() == passwordInput?.text.toString()) {
                        showAlertDialog(LocaleController.getString("SamePwd", R.string.SamePwd))
                        return
                    }

                }

                changeLoginPassword()
            } else {
                resetPasswordWithCode()
            }
        }
    }

    /**
     * 处理设置/修改密码的回调结果
     */
    private fun changeLoginPassword() {
        // When setting a first password, the old-password field is hidden and passwordCheck is
        // usually null, and both are sent as they are.
        progressDialog?.show()
        messagesController.setPassword(passwordCheck, oldPasswordInput?.text.toString(),
            passwordInput?.text.toString()) { os ->
            progressDialog?.dismiss()

            if (os[0] is TLRPC.BoolSuccess) {
                // Updating the local copy makes isChangingPassword true right away. The updated
                // object is also broadcast as passwordStateUpdated.
                passwordState?.hasLoginPassword = true
                notificationCenter.postNotificationName(NotificationCenter.passwordStateUpdated, passwordState)
                showAlertDialog(LocaleController.getString("SetSuccessful", R.string.SetSuccessful), DialogInterface.OnDismissListener {
                    // Closing is posted to the UI thread from the dialog's dismiss listener.
                    AndroidUtilities.runOnUIThread { finishFragment() }
                })
            } else if (os[0] is TLRPC.RpcError) {
                AlertsCreator.processSetPasswordError(os[0] as TLRPC.RpcError?)
            } else {
                AlertsCreator.processSetPasswordError(null)
            }
        }
    }

    /**
     * Picks the mode passed to AccountInfoActivity: 3 when the loaded state has a non-empty email,
     * 2 when userConfig reports a phone or email, and otherwise a toast with no navigation.
     */
    private fun openAccountInfo() {
        val emailMode: Int
        if (passwordState != null && passwordState!!.email?.isNotEmpty() == true) {
            emailMode = 3
        } else if (userConfig.hasPhoneOrEmail()) {
            emailMode = 2
        } else {
            globalNotificationCenter.postNotificationName(
                NotificationCenter.showToast, -1,
                LocaleController.getString("NoInfoAboutPhoneOrEmail", R.string.NoInfoAboutPhoneOrEmail)
            )
            return
        }

        val fragment = AccountInfoActivity(emailMode)
        fragment.setPasswordInfo(passwordState)
        presentFragment(fragment, true)
    }

    /**
     * 加载当前账户密码状态
     */
    private fun loadPasswordState() {
        // Reset mode has no existing password to load, so the page keeps its set layout.
        if (mode != MODE_ACCOUNT) {
            return
        }

        showDialog(progressDialog)

        // On a valid reply the state is stored and the layout refreshed, and the progress dialog
        // closes after the salt step. On any other reply, including null or an empty array, it
        // closes at once.
        messagesController.getPasswordInfo(classGuid) { os ->
            if (os != null && os.size > 0 && os[0] is TlTypes.AccountPasswordInfo) {
                passwordState = os[0] as TlTypes.AccountPasswordInfo
                updateViewsForMode()
                checkPasswordThen(DismissProgressCallback(this))
            } else {
                progressDialog?.dismiss()
            }
        }
    }

    /**
     * Loads the password salt when a login password is set, then runs [call].
     */
    private fun checkPasswordThen(call: () -> Unit) {
        // Within the salt callback, call() runs before passwordCheck is stored. A reply that is
        // not a PasswordSalt leaves the previous value in place.
        if (passwordState != null && passwordState!!.hasLoginPassword) {
            messagesController.getPasswordSalt(classGuid) { os ->
                call()

                if (os != null && os.size > 0 && os[0] is TlTypes.PasswordSalt) {
                    passwordCheck = os[0] as TlTypes.PasswordSalt
                }
            }
        } else {
            call()
        }
    }

    /**
     * A function object that keeps a reference to the fragment so it can close that fragment's
     * progress dialog when invoked. It does nothing if the dialog was never created.
     */
    private class DismissProgressCallback(fragment: SetPasswordFragment) : () -> Unit {
        private val fragment: SetPasswordFragment

        init {
            this.fragment = fragment
        }

        override fun invoke() {
            dismissProgress()
        }

        /**
         * dismiss progress after password check
         */
        fun dismissProgress() {
            if (fragment.progressDialog != null) {
                fragment.progressDialog!!.dismiss()
            }
        }
    }
}
