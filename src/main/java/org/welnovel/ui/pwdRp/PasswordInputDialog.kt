/*
 * Builds its content in onCreate: a title, a digits-only field capped at
 * PwdRpController.MAX_PWD_LENGTH characters, and an OK text that acts as the button. An empty
 * field shakes and keeps the dialog open. Otherwise OK hands the text to the listener and
 * dismisses. The listener should be set before OK is tapped; with none, OK still closes the dialog
 * but the password goes nowhere.
 */
package org.welnovel.ui.pwdRp

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.pwdRp.PwdRpController
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper

/**
 * Asks for a custom red packet password of digits, at most PwdRpController.MAX_PWD_LENGTH long.
 * OK hands a non-empty password to the listener and closes the dialog.
 */
class PasswordInputDialog(context: Context) : Dialog(context) {

    interface OnPasswordSetListener {
        fun onPasswordSet(pwd: String)
    }

    private var listener: OnPasswordSetListener? = null
    /**
     * Created along with the dialog, before onCreate adds it to the layout, so the click handler
     * reads the same field.
     */
    private val input = EditText(context)

    fun setListener(listener: OnPasswordSetListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        val padding = AndroidUtilities.dp(16f)
        layout.setPadding(padding, padding, padding, padding)
        layout.setBackgroundColor(Theme.getColor("dialogBackground"))

        val title = TextView(context)
        title.text = LocaleController.getString(R.string.PwdRpCustom)
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        title.setTextColor(Theme.getColor("dialogTextBlack"))
        layout.addView(title)

        // The number class brings up a digit keyboard, and the LengthFilter drops any characters
        // beyond the cap, whether typed or pasted.
        input.inputType = InputType.TYPE_CLASS_NUMBER
        input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(PwdRpController.MAX_PWD_LENGTH))
        input.setTextColor(Theme.getColor("dialogTextBlack"))
        layout.addView(input, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 12, 0, 12))

        val ok = TextView(context)
        ok.text = LocaleController.getString("OK", R.string.OK)
        ok.gravity = Gravity.END
        ok.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        ok.setTextColor(Theme.getColor("dialogTextBlue2"))
        ok.setOnClickListener {
            val pwd = input.text.toString()
            // Only emptiness is checked here; any password from one digit up to the cap is
            // accepted.
            if (pwd.isEmpty()) {
                AndroidUtilities.shakeView(input)
            } else {
                // The listener runs before dismiss, while the dialog is still showing.
                listener?.onPasswordSet(pwd)
                dismiss()
            }
        }
        layout.addView(ok)
        setContentView(layout)
    }
}
