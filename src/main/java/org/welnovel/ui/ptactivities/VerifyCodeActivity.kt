/*
 * Inflates a fixed layout and takes three views from it by id: a phone label, a code field and a
 * button. The code field is styled in code for a single centred line of numeric input. The root
 * view takes every touch that reaches it. The back button, id -1, closes the screen, and the
 * button moves on without reading the field.
 */
package org.welnovel.ui.ptactivities

import android.content.Context
import android.graphics.Typeface
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView

import org.welnovel.messenger.R
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.EditTextBoldCursor

/**
 * Verification screen: shows the phone number, takes a digits-only code and moves on to
 * ChangePaymentPasswordActivityOld(0) when the button is pressed.
 */
class VerifyCodeActivity : ActionBarFragment() {

    /**
     * All three are filled by findViewById; the ?. calls below skip any view that the layout
     * lacks.
     */
    private var phoneText: TextView? = null
    private var codeInput: EditTextBoldCursor? = null
    private var sendButton: Button? = null

    override fun canKeepAlive(): Boolean = true

    override fun markFinishing() {
        super.markFinishing()
    }

    override fun createFragmentView(context: Context): View? {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setOccupyStatusBar(false)
        actionBar.setTitle("验证")

        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                when (id) {
                    -1 -> finishFragment()
                }
            }
        })
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_payment_code_vertify_layout_old, null, false)
        // Returning true marks each touch as handled by the root view itself.
        fragmentView.setOnTouchListener { _, _ -> true }
        phoneText = fragmentView.findViewById(R.id.userPhone)
        codeInput = fragmentView.findViewById(R.id.inputVertifyCode)
        sendButton = fragmentView.findViewById(R.id.vertifyCode)


        codeInput?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        codeInput?.setHint("验证码")

        // The top padding is 10 raw pixels, while the bottom padding is converted from 16 dp.
        codeInput?.setPadding(0, 10, 0, AndroidUtilities.dp(16.0f))
        // Colours are ARGB ints; the 0xff prefix makes text and hint fully opaque.
        codeInput?.setTextColor(0xff282828.toInt())
        codeInput?.setHintTextColor(0xffababab.toInt())
        codeInput?.setBackgroundDrawable(Theme.createEditTextBackground(context, false))
        codeInput?.setMaxLines(1)
        codeInput?.setLines(1)
        codeInput?.setGravity(Gravity.CENTER_HORIZONTAL)
        codeInput?.setSingleLine(true)
        // TYPE_CLASS_NUMBER asks for a numeric keyboard; together with setSingleLine the field
        // holds one line of digits.
        codeInput?.setInputType(InputType.TYPE_CLASS_NUMBER)

        codeInput?.setTypeface(Typeface.DEFAULT)
        codeInput?.setCursorColor(Theme.getColor("windowBackgroundWhiteBlackText"))
        codeInput?.setCursorSize(AndroidUtilities.dp(20.0f))
        codeInput?.setLineSpacingScale(1.5f)
        // A rounded background in a blue ARGB colour, built with a corner value of 10.
        sendButton?.setBackground(Theme.createRoundDrawable(10, 0xff66a6ff.toInt()))

        // The text in codeInput is not read here. The button always presents ChangePaymentPasswordActivityOld(0).
        sendButton?.setOnClickListener { presentFragment(ChangePaymentPasswordActivityOld(0), true) }
        return fragmentView
    }



    companion object {
        /**
         * Both helpers return true whatever view and event they get.
         */
        private fun ignoreTouchEvent(view: View, event: MotionEvent): Boolean {
            return true
        }

        fun consumeTouchEvent(view: View, event: MotionEvent): Boolean {
            return true
        }
    }
}
