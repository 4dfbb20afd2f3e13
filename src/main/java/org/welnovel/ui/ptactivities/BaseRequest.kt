/*
 * Shows a verification-code screen: a phone label, a numeric code field and a send button, all
 * taken from an inflated layout and restyled in code. createView wires the back item to
 * finishFragment and the send button to onSendClicked, which opens the payment-password screen in
 * its set mode. Every touch on the root view is consumed through ignoreTouch.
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
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.EditTextBoldCursor

class BaseRequest : BaseFragment() {
    private var userPhoneText: TextView? = null
    private var codeInput: EditTextBoldCursor? = null
    private var sendButton: Button? = null


    /**
     * Receives the fragment as a parameter instead of using this. Mode 0 is MODE_SET in
     * PaymentPasswordFragment, so the next screen asks for a new password twice. The view argument
     * is never read.
     */
    private fun onSendClicked(request: BaseRequest, view: View) {
        request.presentFragment(PaymentPasswordFragment(0), true)
    }

    override fun createView(context: Context): View? {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setAddToContainer(false)

        actionBar.setTitle("验证")
        actionBar.setActionBarMenuListener(object : ActionBarMenu.ActionBarMenuListener() {
            override fun onItemClick(i: Int) {
                if (i == -1) {
                    this@BaseRequest.finishFragment()
                }
            }
        })

        // Inflated without a parent; the code field and button must exist in this layout under
        // these ids, or the !! calls below throw.
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_payment_code_vertify_layout_old, null, false)
        fragmentView!!.setOnTouchListener({ view, event -> ignoreTouch(view, event) })

        userPhoneText = fragmentView!!.findViewById(R.id.userPhone)
        codeInput = fragmentView!!.findViewById(R.id.inputVertifyCode)
        sendButton = fragmentView!!.findViewById(R.id.vertifyCode)

        codeInput!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        codeInput!!.setHint("验证码")
        // Top padding is 10 raw pixels while bottom padding is converted from 16 dp, so only the
        // bottom scales with screen density.
        codeInput!!.setPadding(0, 10, 0, AndroidUtilities.dp(16f))
        codeInput!!.setTextColor(-0xd7d7d8)
        codeInput!!.setHintTextColor(-0x545455)

        codeInput!!.setBackgroundDrawable(Theme.createEditTextDrawable(context, false))
        codeInput!!.setMaxLines(1)
        codeInput!!.setLines(1)
        codeInput!!.setGravity(Gravity.CENTER_HORIZONTAL)
        codeInput!!.setSingleLine(true)
        // The number input class brings up a digit keyboard for the code.
        codeInput!!.setInputType(InputType.TYPE_CLASS_NUMBER)
        codeInput!!.setTypeface(Typeface.DEFAULT)
        codeInput!!.setCursorColor(Theme.getColor("windowBackgroundWhiteBlackText"))
        codeInput!!.setCursorSize(AndroidUtilities.dp(20f))
        codeInput!!.setCursorWidth(1.5f)

        sendButton!!.setBackground(Theme.createSimpleSelectorRoundRectDrawable(10, -0x995901))
        sendButton!!.setOnClickListener({ view -> onSendClicked(this@BaseRequest, view) })

        return fragmentView
    }


    override fun onFragmentCreate(): Boolean {

        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }

    /**
     * Returning true consumes the event, so touches on empty parts of the root are not passed on.
     */
    private fun ignoreTouch(v: View, event: MotionEvent): Boolean {
        return true
    }

}
