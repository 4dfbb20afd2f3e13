/*
 * Shows a screen for entering a numeric code and moving on to the payment password change screen.
 * createView inflates the layout, looks up the three views by id, styles the input field, and
 * wires the button. Tapping the button opens ChangePaymentPasswordActivity with argument 0,
 * passing true as the second argument of presentFragment. The fields are filled only in
 * createView, so they stay null until the view has been built.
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

class PaymentCodeVertifyActivity : BaseFragment() {

    /**
     * Filled by createView from the inflated layout; the `!!` uses below rely on these ids
     * existing in that layout.
     */
    private var tvUserPhoneNumber: TextView? = null
    private var inputVertifyCode: EditTextBoldCursor? = null
    private var vertifyCode: Button? = null


    override fun onFragmentCreate(): Boolean {
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }

    override fun createView(context: Context): View? {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAddToContainer(true)
        actionBar.setAllowOverlayTitle(false)
        actionBar.setTitle("验证")
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Only item id -1 closes the fragment; any other id is ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        })

        // The parent is null and attachToRoot is false, so the root's layout params are not
        // resolved against a container here.
        var view = LayoutInflater.from(context).inflate(R.layout.activity_payment_code_vertify_layout, null, false)
        fragmentView = view
        // Consume all touches so they don't reach the fragments underneath
        fragmentView.setOnTouchListener { v, event ->  true}
        tvUserPhoneNumber = view.findViewById(R.id.userPhone)
        inputVertifyCode = view.findViewById(R.id.inputVertifyCode)
        vertifyCode= view.findViewById(R.id.vertifyCode)


        inputVertifyCode!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
        inputVertifyCode!!.setHint("验证码")
        // The top padding of 10 is in raw pixels, while the bottom is dp(16), so only the bottom
        // scales with screen density.
        inputVertifyCode!!.setPadding(0, 10, 0, AndroidUtilities.dp(16f))
        inputVertifyCode!!.setTextColor(-0xd7d7d8)
        inputVertifyCode!!.setHintTextColor(-0x545455)
        inputVertifyCode!!.setBackgroundDrawable(Theme.createEditTextDrawable(context, false))
        inputVertifyCode!!.setMaxLines(1)
        inputVertifyCode!!.setLines(1)
        inputVertifyCode!!.setGravity(Gravity.CENTER_HORIZONTAL)
        inputVertifyCode!!.setSingleLine(true)
        // Numeric input class, so the soft keyboard offers digits for the code.
        inputVertifyCode!!.setInputType(InputType.TYPE_CLASS_NUMBER)
        inputVertifyCode!!.setTypeface(Typeface.DEFAULT)
        inputVertifyCode!!.setCursorColor(Theme.getColor("windowBackgroundWhiteBlackText"))
        inputVertifyCode!!.setCursorSize(AndroidUtilities.dp(20f))
        inputVertifyCode!!.setCursorWidth(1.5f)

        vertifyCode!!.setBackground(Theme.createRoundRectDrawable(10, -0x995901))
        vertifyCode!!.setOnClickListener {
            // Argument 0 here differs from the 2 that PaymentManagerActivity passes for its modify
            // row.
            presentFragment(ChangePaymentPasswordActivity(0),true)
        }


        return fragmentView
    }
}
