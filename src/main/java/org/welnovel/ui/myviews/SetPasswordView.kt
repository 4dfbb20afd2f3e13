/*
 * Collects a new password twice and either registers an account or resets a password with it,
 * depending on the Bundle passed to setParams. Both fields get the same input filters. Text
 * watchers tell the delegate whether Next should be enabled. onNextPressed validates the pair with
 * checkNewPassword and then calls a MessagesController request. The delegate receives the outcome:
 * onSuccess with the authorization after registration, or onResetPwdSuccess after a reset; other
 * responses go to AlertsCreator.
 */
package org.welnovel.ui.myviews

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessagesController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.LayoutSetPasswordBinding
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.SearchFragment
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.OutlineTextContainerView
import org.welnovel.ui.components.SlideView

class SetPasswordView(
    val account: Int,
    context: Context,
    var loginActivity: SearchFragment
) : SlideView(context) {

    private var bindAccountInfo: PTRPC2.PT_account_BindInfo? = null
    /**
     * Holds the Bundle from setParams, which onNextPressed reads for the mode flag and request
     * fields; while it is null, every lookup falls back to its default.
     */
    private var currentParams: Bundle? = null

    private var loginPassword: PTRPC2.PT_accunt_LoginPassword? = null
    private var mBinding: LayoutSetPasswordBinding
    /**
     * Receives the Next-enabled state on each edit and on onShow, plus the success callbacks;
     * every call is null-safe, so nothing is reported until it is set.
     */
    private var delegate: SetPasswordViewDelegate? = null

    fun setDelegate(delegate: SetPasswordViewDelegate?) {
        this.delegate = delegate
    }

    // 正则规则，只允许字母、数字 ASCII
    private val pwdRegex = "[A-Za-z0-9]*".toRegex()

    // 过滤器 20个字符
    private val pwdFilters = arrayOf<InputFilter>(InputFilter.LengthFilter(20), InputFilter { source, start, end, dest, dstart, dend ->
        if (source != null && pwdRegex.matches(source)) source else ""
    })

    init {
        mBinding = LayoutSetPasswordBinding.bind(inflate(context, R.layout.layout_set_password, this))
        mBinding.tvTitle.text = LocaleController.getString("AppName",
            R.string.AppName)
        mBinding.tvTitle.setTextColor(Theme.getColor(Theme.key_day222222_nightffffff))
        val color = Theme.getColor(Theme.key_day222222_nightffffff)
        val secondaryColor = Theme.getColor("key_dayb2b2b2_night777777")
        mBinding.root.setBackgroundColor(Theme.getColor("key_dayffffff_night1C1C1E"))
        mBinding.etOldPwd.setHintColor(secondaryColor)
        mBinding.etOldPwd.setTextColor(color)
        mBinding.etOldPwd.setHintTextColor(secondaryColor);
        mBinding.etOldPwd.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        mBinding.etOldPwd.setTypeface(Typeface.DEFAULT)
        // The filters apply in array order, so input is cut to 20 characters before the character
        // check. The check then drops the whole inserted chunk if any character is not an ASCII
        // letter or digit, so pasting "ab-c" inserts nothing. An empty source matches, so
        // deletions still go through.
        mBinding.etOldPwd.setFilters(pwdFilters)
        mBinding.etOldPwd.setBackground(null)
        mBinding.etConfirm.setHintColor(secondaryColor)
        mBinding.etConfirm.setTextColor(color)
        mBinding.etConfirm.setHintTextColor(secondaryColor);
        mBinding.etConfirm.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        mBinding.etConfirm.setTypeface(Typeface.DEFAULT)
        mBinding.etConfirm.setFilters(pwdFilters)
        mBinding.etConfirm.setBackground(null)
        mBinding.tvPrompt.setTextColor(Theme.getColor(Theme.key_day979799_nightbbbbbb))
        mBinding.tvPrompt.text = LocaleController.getString("SetPasswordPrompt",
            R.string.SetPasswordPrompt)
        mBinding.tvTipText.setTextColor(Theme.getColor(Theme.key_day222222_nightffffff))
        mBinding.tvTipText.setText(LocaleController.getString("YourPassword",
            R.string.YourPassword))
        mBinding.tvPwdTip.setTextColor(Theme.getColor(Theme.key_day787878_nigh777777))
        val resetPwd = currentParams?.getBoolean("resetPwd", false) ?: false
        mBinding.tvPwdTip.text = LocaleController.getString("setYourLoginPassword",
            R.string.setYourLoginPassword)

        mBinding.etOldPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Next is enabled only when both fields are non-empty; the etConfirm watcher below
            // computes the same condition from the other side.
            override fun afterTextChanged(s: Editable?) {
                delegate?.onGetNextIsClick(s?.isEmpty() != true && mBinding.etConfirm.length() != 0, mBinding.tvNext)
            }

        })

        mBinding.etConfirm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                delegate?.onGetNextIsClick(mBinding.etOldPwd.length() != 0 && s?.isEmpty() != true, mBinding.tvNext)
            }

        })



        // Next is wired here, but whether it is enabled is left to the delegate, so onNextPressed
        // runs its own validation anyway.
        mBinding.tvNext.setOnClickListener { onNextPressed() }

        // 自定义输入框
        // 旧密码
        val frameOlfPwd = mBinding.frameOlfPwd
        val olfPwdContainer = OutlineTextContainerView(context)
        olfPwdContainer.setText(LocaleController.getString("PleaseEnterPasswords",
            R.string.PleaseEnterPasswords))
        olfPwdContainer.setForceUseCenter(true)
        frameOlfPwd.addView(olfPwdContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
        // 旧密码
        val editTextO = mBinding.etOldPwd
        // The floating label is driven by focus only while the field is empty, so a filled field
        // keeps its label raised after losing focus.
        setOutlineTextContainerViewFocusChange(olfPwdContainer, editTextO)
        // 确认密码
        val frameConfirm = mBinding.frameConfirm
        val confirmContainer = OutlineTextContainerView(context)
        confirmContainer.setText(LocaleController.getString("PleaseEnterPasswordAgains",
            R.string.PleaseEnterPasswordAgains))
        confirmContainer.setForceUseCenter(true)
        frameConfirm.addView(confirmContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
        // 确认密码
        val editTextO2 = mBinding.etConfirm
        setOutlineTextContainerViewFocusChange(confirmContainer, editTextO2)
    }

    override fun onShow() {
        super.onShow()
        // Clearing fires both text watchers, and the explicit call below then reports the
        // now-empty fields, so Next starts disabled on each show.
        clearEditView()
        delegate?.onGetNextIsClick(mBinding.etOldPwd.length() !=0 && mBinding.etConfirm.length() != 0, mBinding.tvNext)
    }

    private fun clearEditView() {
        mBinding.etOldPwd.setText("")
        mBinding.etConfirm.setText("")
    }

    /**
     * Must be called before Next is pressed, because onNextPressed and both request methods read
     * every value from this Bundle.
     */
    override fun setParams(params: Bundle?, restore: Boolean) {
        super.setParams(params, restore)
        currentParams = params
        // In reset mode the tip switches to the reset wording; otherwise it keeps the text set in
        // init.
        if (params?.getBoolean("resetPwd", false) == true) {
            mBinding.tvPwdTip.text = LocaleController.getString("setYourLoginPasswords", R.string.setYourLoginPasswords)
        }
    }

    override fun needBackButton(): Boolean {
        return true
    }

    override fun onNextPressed() {
        super.onNextPressed()
        // The keyboard is hidden before validation, so it is already closed when a validation
        // alert appears.
        AndroidUtilities.hideKeyboard(mBinding.etOldPwd)
        // 1. 检查密码 是否符合要求
        if (!checkNewPassword()) {
            return
        }
        // Only an explicit true for "resetPwd" selects the reset path; a missing Bundle or key
        // falls through to registration.
        val resetPwd: Boolean? = currentParams?.getBoolean("resetPwd", false)
        val resetPhonePwd: Boolean = currentParams?.getBoolean("resetPhonePwd", false) ?: false
        if (resetPwd == true) {
            // 重置密码
            val codeHash = currentParams?.getString("phoneHash")
            val code = currentParams?.getString("code") ?: ""
            // Plus signs and spaces are removed from the account, so "+1 555 0100" is sent as
            // "15550100".
            val accouns = currentParams?.getString("account")?.replace("+", "")?.replace(" ","") ?: ""
            checkVerificationCode(codeHash, code, accouns)
        } else {
            requestRegisterEmail()
        }
    }

    /**
     * 重置密码
     */
    private fun checkVerificationCode(codeHash: String?, code: String, accouns: String) {
        val messagesController = MessagesController.getInstance(account)
        // The etConfirm text is sent here, while registration sends etOldPwd. checkNewPassword has
        // already required the two to be equal, so both paths send the same password.
        messagesController.resetPassword(accouns, code, codeHash, mBinding.etConfirm.text.toString()){ res ->
            when (val response = res[0]) {
                is TLRPC.TL_boolTrue -> {
                    delegate?.onResetPwdSuccess()
                }
                is TLRPC.RpcError -> {
                    AlertsCreator.processSetPasswordError(response)
                }
                else -> {
                    // A response that is neither true nor an RpcError still shows an alert, with
                    // null passed in place of an error.
                    AlertsCreator.processSetPasswordError(null)
                }
            }
        }
    }

    private fun requestRegisterEmail() {
        val email = currentParams?.getString("email")
        val phoneHash = currentParams?.getString("phoneHash")
        val emailCode = currentParams?.getString("emailCode")
        val firstName = currentParams?.getString("firstName")
        val lastName = currentParams?.getString("lastName")
        // The email, codes and names come from the Bundle; any missing key is passed on as null.
        MessagesController.getInstance(account).requestRegisterEmail(email, phoneHash, emailCode, firstName, lastName, mBinding.etOldPwd.text.toString()) {
            when (val response = it[0]) {
                is TLRPC.TL_auth_authorization -> {
                    delegate?.onSuccess(response)
                }
                else -> {
                    // Any response other than an authorization shows an error alert; the safe cast
                    // passes null when it is not an RpcError.
                    AlertsCreator.processSetPasswordError(response as? TLRPC.RpcError)
                }
            }
        }
    }

    private fun requestUpdatePassword() {

    }

    /**
     * 检查密码
     */
    private fun checkNewPassword(): Boolean {
        // The checks run in a fixed order and only the first failure is shown: first field empty,
        // second field empty, fields differ, no letter or no digit, shorter than 8. For example,
        // "abcdefgh" fails the digit check, "abc123" passes it but fails on length, and "abc12345"
        // passes all five. With the 20-character filter, accepted lengths are 8 to 20.
        if (mBinding.etOldPwd.length() == 0) {
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.needShowAlert,
                -1, LocaleController.getString("PleaseEnterPassword",
                    R.string.PleaseEnterPassword))
            return false
        } else if (mBinding.etConfirm.length() == 0) {
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.needShowAlert,
                -1, LocaleController.getString("PleaseEnterPasswordAgain",
                    R.string.PleaseEnterPasswordAgain))
            return false
        } else if (mBinding.etOldPwd.text?.toString() != mBinding.etConfirm.text.toString()) {
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.needShowAlert,
                -1, LocaleController.getString("InconsistentPasswords",
                    R.string.InconsistentPasswords))
            return false
        } else if (!"[a-z,A-Z]+".toRegex().containsMatchIn(mBinding.etOldPwd.text)
            || !"[0-9]+".toRegex().containsMatchIn(mBinding.etConfirm.text)) {
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.needShowAlert,
                -1, LocaleController.getString("InvalidPasswordPrompt",
                    R.string.InvalidPasswordPrompt))
            return false
        } else if (mBinding.etOldPwd.text.length < 8 || mBinding.etConfirm.text.length < 8) {
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.needShowAlert,
                -1, LocaleController.getString("Password8digits",
                    R.string.Password8digits))
            return false
        }
        // Reached only when every check has passed; onNextPressed then sends the request.
        return true
    }

    private fun getLoginPassword() {
        MessagesController.getInstance(account).getLoginPassword(loginActivity.classGuid, currentParams?.getString("account")?.replace("+", "")?.replace(" ","") ?: "", 1) {
            if (it != null && it.isNotEmpty() && it[0] is PTRPC2.PT_accunt_LoginPassword) {
                loginPassword = it[0] as PTRPC2.PT_accunt_LoginPassword?
            }
        }

    }

    /**
     * Animates the outline label up on focus and back down on blur, but only while the field is
     * empty.
     */
    private fun setOutlineTextContainerViewFocusChange(view: OutlineTextContainerView, editText: EditText) {
        editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus && editText.length() == 0) {
                view.animateSelection(1f)
                view.updateFocusColor(true)
            } else if (editText.length() == 0) {
                view.updateFocusColor(false)
                view.animateSelection(0f)
            }
        }
    }

    /**
     * Implemented by the host screen: onGetNextIsClick receives the Next view so the host can
     * style or enable it, and the other two methods report success on each path.
     */
    interface SetPasswordViewDelegate {
        fun onSuccess(res: TLRPC.TL_auth_authorization)
        fun onGetNextIsClick(isNextClick: Boolean, tvNext: TextView)
        fun onResetPwdSuccess()
    }
}
