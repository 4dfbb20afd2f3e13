/*
 * Lets a user ask for a password reset by email or by phone number, with a country picker, live
 * phone formatting, a captcha round trip and a final success panel. The integer retrieveType picks
 * the mode: 1 is email, 2 is phone, 3 is the success panel and 4 is an email supplied by the
 * server. restoreState sets that mode and refreshState applies the matching layout, so
 * restoreState has to run first. Text watchers keep the Next button in step through
 * RetrievePasswordListener, and Next calls sendCode, which builds the account from accountInput
 * and the request type from retrieveType. Replies go to handleResponse, which reports a code
 * result to the listener, shows an error or opens ManMachineVerificationActivity, and that
 * screen's delegate calls sendCode again with its token and answer.
 */
package org.welnovel.ui.myviews

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.RegexUtils
import org.welnovel.PhoneFormat.PhoneFormat
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.Emoji
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.Utilities
import org.welnovel.messenger.databinding.LayoutRetrievePasswordBinding
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.AreaPickerFragment
import org.welnovel.ui.MentionHelper
import org.welnovel.ui.SearchFragment
import org.welnovel.ui.Contact.Country
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.ui.components.BaseView
import org.welnovel.ui.components.OutlineTextContainerView
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.verification.ManMachineVerificationActivity

class RetrievePasswordView(account: Int, context: Context, var loginActivity: SearchFragment)
    : BaseView(context) {
    /**
     * Handed to AreaPickerFragment so the country picker works on the same account.
     */
    val currentAccount: Int = account
    private var binding: LayoutRetrievePasswordBinding
    private var loadingDialog: LoadingDialog? = null

    private var phoneInputView: OutlineTextContainerView? = null
    private var emailInputView: OutlineTextContainerView? = null

    /**
     * Mode value: 1 email, 2 phone, 3 success panel, 4 email taken from a server reply.
     */
    private var retrieveType = 1
    private var listener: RetrievePasswordListener? = null

    private var verificationView: ManMachineVerificationActivity? = null
    /**
     * Dialling code of the last country passed to selectCountry, which is the only place it is
     * written. The phone watcher reads it for the "86" rules, and typing in the nation code field
     * does not change it.
     */
    private var countryCode = ""

    /**
     * Address taken from a SWITCH_EMAIL_LOGIN_ error in sendCode. accountInput returns it while
     * retrieveType is 4.
     */
    private var email: String? = null
    /**
     * True while the phone watcher rewrites the field, so the nested afterTextChanged caused by
     * its own setText skips the formatting part.
     */
    private var formattingPhone = false

    /**
     * Read fresh on each call. Email mode strips spaces from the address, and mode 4 returns the
     * stored email or an empty string. Every other mode joins the code and the phone digits
     * without spaces, so code "86" and phone "138 0013 8000" give "8613800138000".
     */
    private val accountInput: String
        get() {
            return when (retrieveType) {
                1 -> {
                    binding.editEmail.text.replace(" ".toRegex(), "")
                }
                4 -> {
                    email ?: ""
                }
                else -> {
                    binding.editNationCode.text.replace(" ".toRegex(), "") + binding.editPhone.text.replace(" ".toRegex(), "")
                }
            }
        }

    /**
     * Watches the nation code field. It looks the typed code up as a country, trims an unknown
     * code of four or more characters down to a known prefix, and updates the country label. It
     * then re-evaluates Next, which needs both the code and the phone field to be non-empty.
     */
    class EmailTextWatcher(private val editText: EditText, private val owner:RetrievePasswordView) : TextWatcher {
        /**
         * Blocks re-entry, because editText.setText below fires this watcher again on the same
         * field.
         */
        private var updating: Boolean = false

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            if (updating || editable == null) {
                return
            }
            var country = AndroidUtilities.getCountryByCode(editable.toString())
            // Codes shorter than four characters are left as typed, and an unknown one makes
            // showCountry(null) show the choose-country label.
            if (country == null && editable.length >= 4) {
                var end = editable.length - 1
                updating = true
                // Shorten the code until it matches a known country prefix
                while (end > 0) {
                    // Example: for an unknown "1234" it tries "123", then "12", then "1", and
                    // stops at the first match. end never goes below 1, so at least one character
                    // stays.
                    country = AndroidUtilities.getCountryByCode(editable.subSequence(0, end).toString())
                    if (country != null) {
                        break
                    }
                    end--
                }
                if (country == null) {
                    country = AndroidUtilities.getCountryByCode(editable.subSequence(0, end).toString())
                }
                // The field is cut to the kept prefix, and the characters after it are dropped.
                editText.setText(editable.subSequence(0, end))
                updating = false
                editable.subSequence(end, editable.length)
            }
            owner.showCountry(country)
            owner.listener?.setNextEnabled(editable.isNotEmpty() && owner.binding.editPhone.length() != 0, owner.binding.tvNext)
        }

        fun isUpdating(): Boolean {
            return updating
        }

        fun setUpdating(value: Boolean) {
            this.updating = value
        }
    }

    init {
        // Inflates the layout into this view and binds it. Every later step reaches its views
        // through binding, so this has to run first.
        binding = LayoutRetrievePasswordBinding.bind(View.inflate(context, R.layout.layout_retrieve_password, this))
        binding.tvTipText.setText(LocaleController.getString("AppName", R.string.AppName))
        binding.tvTipText.setTextColor(Theme.getColor(Theme.key_primaryText))
        val textColor = Theme.getColor(Theme.key_primaryText)
        val textColorHint = Theme.getColor(Theme.key_hintText)
        binding.root.setBackgroundColor(Theme.getColor("key_dayffffff_night1C1C1E"))
        binding.tvTitle.setTextColor(textColor)
        binding.tvTitle.setText(LocaleController.getString("Verification", R.string.Verification))
        binding.tvPwdTip.setTextColor(Theme.getColor(Theme.key_secondaryText))
        binding.tvPwdTip.setText(LocaleController.getString("emailPasswordTips", R.string.emailPasswordTips))
        binding.tvEmailTip.setTextColor(Theme.getColor(Theme.key_tipText))
        binding.tvEmailTip.setText(LocaleController.getString("EmailPwdTip", R.string.EmailPwdTip))
        binding.tvLoginWarning.apply {
            setText(LocaleController.getString("InvalidPhoneNumber", R.string.InvalidPhoneNumber))
            compoundDrawablePadding = AndroidUtilities.dp(4.toFloat())
            setCompoundDrawablesRelativeWithIntrinsicBounds(Theme.getIconDrawable(Color.parseColor("#FF223B"), R.drawable.icon_login_warning), null, null, null)
        }
        binding.tvEmailWarning.apply {
            setText(LocaleController.getString("EmailOccupied", R.string.EmailOccupied))
            compoundDrawablePadding = AndroidUtilities.dp(4.toFloat())
            setCompoundDrawablesRelativeWithIntrinsicBounds(Theme.getIconDrawable(Color.parseColor("#FF223B"), R.drawable.icon_login_warning), null, null, null)
        }

        binding.tvRetrieveMode.apply {
            setTextColor(Theme.getColor(Theme.key_themeColor))
            setText(LocaleController.getString("retrievePasswordByPhone", R.string.retrievePasswordByPhone))
            (this.background as GradientDrawable).apply {
                setStroke(AndroidUtilities.dp(1.0f), Theme.getColor(Theme.key_strokeColor))
                background = this
            }
            // Clears focus and both fields and lowers both outline hints. retrieveType is left
            // unchanged here; the current value is only passed to onModeChanged.
            setOnClickListener {
                AndroidUtilities.clearFocus(binding.editEmail)
                AndroidUtilities.clearFocus(binding.editNationCode)
                AndroidUtilities.clearFocus(binding.editPhone)
                binding.editEmail.setText("")
                binding.editPhone.setText("")
                emailInputView?.updateFocusColor(false)
                emailInputView?.animateSelection(0f)
                phoneInputView?.updateFocusColor(false)
                phoneInputView?.animateSelection(0f)
                listener?.onModeChanged(retrieveType)
            }
        }

        binding.editEmail.setTextColor(textColor)
        binding.editPhone.setTextColor(textColor)
        binding.dev1.setBackgroundColor(Theme.getColor("key_dayededed_night414141"))
        binding.dev2.setBackgroundColor(Theme.getColor("key_dayededed_night414141"))

        binding.editEmail.addTextChangedListener(object : android.text.TextWatcher {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

            // Any edit hides the email warning, so the warning that Next shows goes away once the
            // user types again. The outline hint stays raised and coloured while there is text.
            override fun afterTextChanged(editable: Editable?) {
                listener?.apply {
                    setNextEnabled(editable?.length != 0, binding.tvNext)
                }
                binding.tvEmailWarning.visibility = View.INVISIBLE
                emailInputView?.animateSelection(if (editable?.length == 0) 0f else 1f)
                emailInputView?.updateFocusColor(editable?.length != 0)
            }
        })

        binding.editEmail.apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            filters = arrayOf<InputFilter>(EmailInputFilter())
        }

        binding.tvRestTip.apply {
            setText(LocaleController.getString("passwordResetSuccessfulTip", R.string.passwordResetSuccessfulTip))
            setTextColor(Theme.getColor(Theme.key_primaryText))
        }
        binding.tvContinue.apply {
            setText(LocaleController.getString("goOn", R.string.goOn))
            setTextColor(Theme.getColor(Theme.key_buttonText))
            (this.background as GradientDrawable).apply {
                setColor(Theme.getColor(Theme.key_themeColor))
            }
            // Visible only in the mode 3 success panel, and the listener handles what follows.
            setOnClickListener { listener?.onContinue() }
        }

        binding.tvNationName.apply {
            setTextColor(Theme.getColor(Theme.key_primaryText))
            // The chosen country comes back through selectCountry, which also sets countryCode.
            setOnClickListener {
                val fragment = AreaPickerFragment(true)
                fragment.setCurrentAccount(currentAccount)
                fragment.setCountrySelectListener { selectCountry(it) }
                loginActivity.presentFragment(fragment)
            }
        }
        binding.tvAdd.apply {
            setTextColor(Theme.getColor(Theme.key_primaryText))
        }

        // Pre-selects a country from the SIM or the locale.
        detectSimCountry()

        binding.editNationCode.apply {
            setTextColor(textColor)
            // The selectCountry call from detectSimCountry writes to this field, so it also goes
            // through this watcher.
            addTextChangedListener(EmailTextWatcher(this, this@RetrievePasswordView))
        }

        binding.editPhone.apply {
            setAnimateHint(true)
            addTextChangedListener(object : android.text.TextWatcher {
                // The kind of edit seen in beforeTextChanged: 1 is one character typed, 2 is one
                // character deleted, 3 is a deleted space, and -1 is anything else, such as a
                // paste. changeIndex is the position of the digit in front of a deleted space.
                private var changeType = -1
                private var changeIndex = 0

                override fun afterTextChanged(s: Editable) {
                    val text = PhoneFormat.normalizePhone("$s")
                    // For country code "86", Next is enabled only for exactly 11 normalized digits
                    // that pass RegexUtils.isMobileExact or start with "666". Any other country only needs a
                    // non-empty field.
                    if (!TextUtils.isEmpty(countryCode) && countryCode == "86" ) {
                        if (text.length == 11) {
                            if(RegexUtils.isMobileExact(text) || text.startsWith("666")){
                                listener?.setNextEnabled(true, binding.tvNext)
                            }else{
                                listener?.setNextEnabled(false, binding.tvNext)
                            }
                        } else {
                            listener?.setNextEnabled(false, binding.tvNext)
                        }
                    } else {
                        // Outside "86" both checks read the phone field, so the nation code field
                        // is not tested here.
                        listener?.setNextEnabled(s.isNotEmpty() && binding.editPhone.length() != 0, binding.tvNext)
                    }
                    if(!TextUtils.isEmpty(countryCode)&&countryCode=="86"){
                        // The warning and error outline appear only once 11 or more digits fail
                        // the same test. Shorter input just hides the warning, so a partial number
                        // is not flagged.
                        if(text.length >= 11 && !RegexUtils.isMobileExact(text) && !text.startsWith("666")){
                            phoneInputView?.setError(true)
                            binding.tvLoginWarning.visibility = View.VISIBLE
                        }else{
                            binding.tvLoginWarning.visibility = View.INVISIBLE
                            if (s.isEmpty()) {
                                phoneInputView?.setError(false)
                            } else {
                                phoneInputView?.animateSelection(1f)
                                phoneInputView?.updateFocusColor(true)
                            }
                        }
                    }else{
                        binding.tvLoginWarning.visibility = View.INVISIBLE
                        if (s.isEmpty()) {
                            phoneInputView?.setError(false)
                        } else {
                            phoneInputView?.animateSelection(1f)
                            phoneInputView?.updateFocusColor(true)
                        }
                    }

                    // The checks above run on every call, including the nested one from setText.
                    // Only the reformatting below is skipped.
                    if (formattingPhone) {
                        return
                    }

                    var start = binding.editPhone.selectionStart
                    var phoneText = binding.editPhone.text.toString()
                    // Deleting a space also removes the digit before it, so the space is not
                    // simply put back. Example: in "138 0" with the cursor after the space,
                    // deleting it gives "1380" with the cursor at 3. With changeIndex 2, head "13"
                    // and tail "0" make "130", and the cursor moves to 2.
                    if (changeType == 3) {
                        val head = phoneText.substring(0, changeIndex)
                        val tail = phoneText.substring(changeIndex + 1)
                        phoneText = head + tail
                        start--
                    }

                    val builder = StringBuilder(phoneText.length)

                    // Keeps only ASCII digits, so spaces and any other typed or pasted characters
                    // are dropped before the spacing is rebuilt.
                    phoneText.forEach {
                        if ("0123456789".contains("" + it)) {
                            builder.append(it)
                        }
                    }

                    formattingPhone = true

                    // Insert spaces where the hint format has them
                    val chars = binding.editPhone.getHintText()
                    // The hint is phoneFormat with each X turned into an en dash, so its spaces
                    // mark the groups. For the hint "––– ––––" and the digits "1380013", index 3
                    // is a space, which gives "138 0013". Digits past the hint's length get one
                    // separating space at the first overflow position, and then the loop stops.
                    var a = 0
                    while (a < builder.length) {
                        if (a < chars.length) {
                            if (chars[a] == ' ') {
                                builder.insert(a, ' ')
                                // A cursor landing right after an inserted space is moved past it.
                                // That is not done for deletions, so backspace does not jump the
                                // space.
                                a++
                                if (start == a && changeType != 2 && changeType != 3) {
                                    start++
                                }
                            }
                        } else {
                            builder.insert(a, ' ')
                            if (start == a + 1 && changeType != 2 && changeType != 3) {
                                start++
                            }
                            break
                        }
                        a++
                    }
                    binding.editPhone.setText(builder)

                    if (start >= 0) {
                        // Clamped, because inserted or removed characters can leave start beyond
                        // the new length.
                        binding.editPhone.setSelection(if (start > binding.editPhone.length()) binding.editPhone.length() else start)
                    }

                    binding.editPhone.updateCursor()

                    formattingPhone = false

                    // An emptied phone field gives focus to the end of the nation code field, so
                    // further backspaces keep deleting the code.
                    if (s.isEmpty()) {
                        binding.editNationCode.requestFocus()
                        val length = binding.editNationCode.text.length
                        binding.editNationCode.setSelection(length)
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // Only single-character inserts and deletes are classified. A deleted space at
                    // index 0 has no digit before it, so it counts as a plain deletion.
                    changeType = if (count == 0 && after == 1) {
                        1
                    } else if (count == 1 && after == 0) {
                        if (s[start] == ' ' && start > 0) {
                            changeIndex = start - 1
                            3
                        } else {
                            2
                        }
                    } else {
                        -1
                    }
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
        // Built on the hosting fragment's activity. sendCode shows it and its reply dismisses it.
        loadingDialog = LoadingDialog(loginActivity.parentActivity)
        binding.tvNext.apply {
            setText(LocaleController.getString("Next", R.string.Next))
            setOnClickListener {
                // Email mode checks the address format before any request and shows the warning
                // instead when the format fails. Phone mode sends at once, because the phone
                // watcher already decides whether Next is enabled.
                if (retrieveType == 1) {
                    if (AndroidUtilities.isValidEmail(binding.editEmail.text.toString())) {
                        sendCode()
                    } else {
                        binding.tvEmailWarning.visibility = View.VISIBLE
                        emailInputView?.setError(true)
                    }
                } else {
                    sendCode()
                }
            }
        }

        binding.frameEmail.apply {
            // An outline container marked as required is laid over the email field, and
            // bindFocusHint ties its hint to the field's focus.
            emailInputView = OutlineTextContainerView(context, null).apply {
                setText(LocaleController.getString("enterEmailAddress", R.string.enterEmailAddress))
            }
            emailInputView?.setRequired(true)
            addView(emailInputView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
            bindFocusHint(emailInputView!!, binding.editEmail)
        }

        binding.framePhone.apply {
            phoneInputView = OutlineTextContainerView(context, null).apply {
                setText(LocaleController.getString("yourMobileNumber", R.string.yourMobileNumber))
            }
            phoneInputView?.setRequired(true)
            phoneInputView?.setAnimationEnabled(true)
            addView(phoneInputView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
            bindFocusHint(phoneInputView!!, binding.editPhone)
        }
    }

    /**
     * Takes the SIM's ISO country and falls back to the locale's country when the SIM gives null
     * or empty, then maps it to a Country. The lookup is posted to Utilities.stageQueue, and
     * selectCountry is called through AndroidUtilities.runOnUIThread because it changes views.
     */
    private fun detectSimCountry() {
        Utilities.stageQueue.postRunnable {
            var country =
                (loginActivity.parentActivity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).simCountryIso
                        ?: ""
            if (country.isEmpty()) {
                country = loginActivity.parentActivity.resources.configuration.locale.country
            }
            AndroidUtilities.runOnUIThread {
                selectCountry(AndroidUtilities.getCountryByShortName(country))
            }
        }
    }

    /**
     * Focus moves the hint only while the field is empty: gaining focus raises and colours it, and
     * losing focus lowers it. When there is text, the hint stays as the text watchers left it.
     */
    private fun bindFocusHint(hint: OutlineTextContainerView, text: EditText) {
        text.apply {
            setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus && text.length() == 0) {
                    hint.animateSelection(1f)
                    hint.updateFocusColor(true)
                } else if (text.length() == 0) {
                    hint.updateFocusColor(false)
                    hint.animateSelection(0f)
                }
            }
        }
    }

    /**
     * A known country shows its flag emoji, four spaces and its name, and it sets the phone hint
     * that the phone watcher reads for spacing. Null shows the choose-country text and clears that
     * hint.
     */
    private fun showCountry(country: Country?) {
        country?.apply {
            val emoji = AndroidUtilities.getFlagEmoji(shortName)
            val metrics = binding.tvNationName.paint?.fontMetricsInt
            val flag = Emoji.replaceEmoji(emoji, metrics, AndroidUtilities.dp(20.0f), false)
            val countryView = binding.tvNationName
            MentionHelper.appendAndSetText(StringBuilder().append(flag?.let { "$it    " } ?: ""), name, countryView)
            binding.editPhone.setHintText(phoneFormat.replace('X', '\u2013'))
        } ?: binding.tvNationName.apply {
            setText(LocaleController.getString("ChooseCountry", R.string.ChooseCountry))
            binding.editPhone.setHintText("")
        }
    }

    /**
     * Setting the code field fires EmailTextWatcher, which calls showCountry as well, and the
     * cursor is placed after the code.
     */
    private fun selectCountry(country: Country) {
        countryCode = country.code
        binding.editNationCode.setText(country.code)
        binding.editNationCode.setSelection(binding.editNationCode.length())
        showCountry(country)
    }

    /**
     * Sends request type 3 for the email modes 1 and 4 and type 2 for the others, with
     * accountInput as the account. token and answer are empty on the first try and hold the
     * captcha result on retries, and only the captcha screen passes callback. In the reply,
     * args[0] is the error or result and args[1] is a TLObject used for error display.
     */
    private fun sendCode(token: String = "", answer: String = "", callback: ((Any?) -> Unit)? = null) {
        loadingDialog?.show()
        loginActivity.getMessagesController().requestPasswordReset(
            if (retrieveType == 1 || retrieveType == 4) 3 else 2,
            accountInput,
            token, answer) { args ->

            loadingDialog?.dismiss()

            val error = args[0]
            val res = args[1] as TLObject?

            if (error is TLRPC.RpcError && error.text?.startsWith("SWITCH_EMAIL_LOGIN_") == true) {
                val switchEmail = error.text.replace("SWITCH_EMAIL_LOGIN_", "")
                loginActivity.showConfirmDialog(LocaleController.getString("UseEmailReceiveCodeWithResetPwdHint", R.string.UseEmailReceiveCodeWithResetPwdHint),
                    LocaleController.getString("OK", R.string.OK), DialogInterface.OnClickListener { _, _ ->
                        retrieveType = 4
                        email = switchEmail
                        sendCode()
                    }, LocaleController.getString("Cancel", R.string.Cancel), null)
            } else {
                handleResponse(res, error, callback)
            }
        }
    }

    override fun allowBack(): Boolean {
        return true
    }

    /**
     * Next is set from the current text first, but clearing both fields below fires their
     * watchers, which set it again for the emptied fields. The when then shows the widgets for
     * mode 2, 3 or 1.
     */
    override fun refreshState() {
        if (retrieveType == 1) {
            listener?.apply {
                setNextEnabled(binding.editEmail.length() != 0, binding.tvNext)
            }
        } else {
            listener?.apply {
                setNextEnabled(binding.editNationCode.length() != 0 && binding.editPhone.length() != 0, binding.tvNext)
            }
        }
        binding.editEmail.setText("")
        binding.editPhone.setText("")
        when (retrieveType) {
            2 -> {
                binding.tvPwdTip.text = LocaleController.getString("phonePasswordTips", R.string.phonePasswordTips)
                binding.frameEmail.visibility = View.GONE
                binding.tvRetrieveMode.setText(LocaleController.getString("retrievePasswordByEmail", R.string.retrievePasswordByEmail))
                binding.frameEmail.visibility = View.GONE
                binding.framePhone.visibility = View.VISIBLE
                binding.tvPwdTip.visibility = View.VISIBLE
                binding.tvNext.visibility = View.VISIBLE
                binding.tvLoginWarning.visibility = View.INVISIBLE
                binding.tvRetrieveMode.visibility = View.VISIBLE
                binding.llResetSuccess.visibility = View.GONE
                binding.tvEmailTip.visibility = View.GONE
                binding.tvEmailWarning.visibility = View.GONE
                binding.tvTitle.setText(LocaleController.getString("Verification", R.string.Verification))

                phoneInputView?.updateFocusColor(false)
                phoneInputView?.animateSelection(0f)
            }
            // Hides every input, tip and button and shows only llResetSuccess with its continue
            // button.
            3 -> {
                binding.frameEmail.visibility = View.GONE
                binding.framePhone.visibility = View.GONE
                binding.tvRetrieveMode.visibility = View.GONE
                binding.tvNext.visibility = View.GONE
                binding.tvPwdTip.visibility = View.GONE
                binding.tvEmailTip.visibility = View.GONE
                binding.tvLoginWarning.visibility = View.GONE
                binding.llResetSuccess.visibility = View.VISIBLE
                binding.tvEmailWarning.visibility = View.GONE
                binding.tvTitle.setText(LocaleController.getString("passwordResetSuccessful", R.string.passwordResetSuccessful))
            }
            1 -> {
                binding.frameEmail.visibility = View.VISIBLE
                binding.tvEmailTip.visibility = View.VISIBLE
                binding.tvPwdTip.visibility = View.VISIBLE
                binding.tvNext.visibility = View.VISIBLE
                binding.tvRetrieveMode.visibility = View.VISIBLE
                binding.framePhone.visibility = View.GONE
                binding.tvLoginWarning.visibility = View.GONE
                binding.tvEmailWarning.visibility = View.INVISIBLE
                binding.tvPwdTip.text = LocaleController.getString("emailPasswordTips", R.string.emailPasswordTips)
                binding.tvRetrieveMode.setText(LocaleController.getString("retrievePasswordByPhone", R.string.retrievePasswordByPhone))
                binding.framePhone.visibility = View.GONE
                binding.llResetSuccess.visibility = View.GONE
                binding.tvTitle.setText(LocaleController.getString("Verification", R.string.Verification))

                emailInputView?.updateFocusColor(false)
                emailInputView?.animateSelection(0f)
            }
        }
    }

    /**
     * Reads only the mode and falls back to 1 when the bundle or the key is missing. It changes no
     * views, so refreshState has to run afterwards.
     */
    override fun restoreState(bundle: Bundle?, z: Boolean) {
        retrieveType = bundle?.getInt("retrieve_type", 1)
                ?: 1
    }

    fun setListener(listener: RetrievePasswordListener?) {
        this.listener = listener
    }

    /**
     * error holds whatever the request returned, including a success. The checks run in order. A
     * captcha object opens a new verification screen, even on a retry that passed a callback. A
     * code type goes to the callback and then to the listener with the account and mode. An RPC
     * error goes to the callback if there is one and otherwise to an alert, and anything else
     * shows a generic error.
     */
    private fun handleResponse(args1: TLObject?, error: Any, callback: ((Any?) -> Unit)?) {
        when {
            error is PTRPC2.PT_auth_sentCodeCaptcha -> {
                showVerification(error)
            }
            error is TlObjects.AuthCodeType -> {
                callback?.invoke(error)
                listener?.onRequestResult(accountInput, error, retrieveType)
            }
            error is TLRPC.RpcError -> {
                if (callback == null) {
                    AlertsCreator.showRpcError(args1, error)
                } else {
                    callback.invoke(error)
                }
            }
            else -> {
                AlertsCreator.showRpcError(null, null)
            }
        }
    }

    /**
     * Closes any open verification screen before presenting a new one for this captcha, so
     * verificationView holds only the latest one.
     */
    private fun showVerification(captcha: PTRPC2.PT_auth_sentCodeCaptcha) {
        verificationView?.finishFragment(false)

        val fragment = ManMachineVerificationActivity(captcha)
        verificationView = fragment
        fragment.delegate = object : ManMachineVerificationActivity.RegisterVerifyActivityDelegate {
            // Sends again with the user's token and answer. A code result closes the screen, and
            // handleResponse reports it to the listener after this callback runs. An RPC error
            // goes to the screen first, and an alert appears only when refreshByError returns
            // false.
            override fun checkResult(token: String?, answer: String?) {
                sendCode(token ?: "", answer ?: "") {
                    when {
                        it is PTRPC2.PT_auth_sentCodeCaptcha -> {
                            verificationView?.refreshByCaptcha(it)
                        }
                        it is TLRPC.RpcError -> {
                            if (!verificationView?.refreshByError(it)!!)
                                AlertsCreator.showRpcError(null, it)
                        }
                        else -> {
                            verificationView?.finishFragment(false)
                        }
                    }
                }
            }

            override fun refreshCaptcha() {
                // A new captcha is requested by sending again with an empty token and answer.
                sendCode {
                    if (it is PTRPC2.PT_auth_sentCodeCaptcha) {
                        verificationView?.refreshByCaptcha(it)
                    } else if (it is TLRPC.RpcError) {
                        verificationView?.refreshByError(it)
                    } else {
                        verificationView?.finishFragment(false)
                    }
                }
            }
        }

        loginActivity.presentFragment(verificationView)
    }

    /**
     * setNextEnabled receives the button to switch. onModeChanged receives the mode in effect when
     * the switch link was tapped. onRequestResult receives the account string, the code-type
     * result and the mode used.
     */
    interface RetrievePasswordListener {
        fun setNextEnabled(enabled: Boolean, nextView: TextView)
        fun onAccountChanged(account: String)
        fun onModeChanged(mode: Int)
        fun onRequestResult(account: String, result: Any?, type: Int)
        fun onContinue()
    }
}
