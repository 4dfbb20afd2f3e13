/*
 * Shows a verification screen with a phone-number label, a numeric code field and a button.
 * createView inflates the layout, then styles the code field entirely in code and binds the
 * button. Pressing the button opens ChangePaymentPasswordActivityOld at step code 0, so the
 * old-password step is skipped and the flow starts at setting a new password.
 */
package org.welnovel.ui.ptactivities

import android.content.Context
import android.graphics.Typeface
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.EditTextBoldCursor

class PaymentCodeVertifyActivityOld : BaseFragment() {
    private var tvUserPhoneNumber: TextView? = null
    private var inputVertifyCode: EditTextBoldCursor? = null
    private var vertifyCode: Button? = null

    override fun onFragmentCreate(): Boolean {
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }

    override fun createView(context: Context): View {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAddToContainer(true)
        actionBar.setAllowOverlayTitle(false)
        actionBar.setTitle("验证")
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // -1 is the back-button id, the only item this screen handles.
                if (id==-1){
                    finishFragment()
                }
            }
        })
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_payment_code_vertify_layout_old, null, false)
        // Consuming every touch on the root keeps taps from reaching views behind this fragment.
        fragmentView.setOnTouchListener { _, _ -> true }
        tvUserPhoneNumber = fragmentView.findViewById(R.id.userPhone)
        inputVertifyCode = fragmentView.findViewById(R.id.inputVertifyCode)
        vertifyCode = fragmentView.findViewById(R.id.vertifyCode)
        inputVertifyCode!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        inputVertifyCode!!.setHint("验证码")
        // Top padding is 10 raw pixels while the bottom is converted from 16 dp, so only the
        // bottom spacing scales with screen density.
        inputVertifyCode!!.setPadding(0, 10, 0, AndroidUtilities.dp(16f))
        inputVertifyCode!!.setTextColor(-0xd7d7d8)
        inputVertifyCode!!.setHintTextColor(-0x545455)
        inputVertifyCode!!.setBackgroundDrawable(Theme.createEditTextDrawable(context, false))
        // maxLines, setLines and setSingleLine together hold the code on one line.
        inputVertifyCode!!.maxLines = 1
        inputVertifyCode!!.setLines(1)
        inputVertifyCode!!.gravity = Gravity.CENTER_HORIZONTAL
        inputVertifyCode!!.setSingleLine(true)
        // Digits-only keyboard, since the field takes a numeric code.
        inputVertifyCode!!.inputType = InputType.TYPE_CLASS_NUMBER
        inputVertifyCode!!.typeface = Typeface.DEFAULT
        inputVertifyCode!!.setCursorColor(Theme.getColor("windowBackgroundWhiteBlackText"))
        // Cursor height of 20 dp matches the 20 dip text size set above.
        inputVertifyCode!!.setCursorSize(AndroidUtilities.dp(20f))
        inputVertifyCode!!.setCursorWidth(1.5f)

        vertifyCode!!.background = Theme.createRoundRectDrawable(10, -0x995901)
        // 0 is the new-password step code of ChangePaymentPasswordActivityOld.
        vertifyCode!!.setOnClickListener { presentFragment(ChangePaymentPasswordActivityOld(0), true) }
        return fragmentView
    }
}
