/*
 * Runs a payment-password screen as a small step machine driven by currentType, which starts from
 * the constructor argument: 2 asks for the old password, 0 for a new one and 1 for confirmation.
 * createView sets the title, prompt and info line for the starting step and wires the action-bar
 * next item to nextPress. nextPress then advances the step, rewrites the same views and clears the
 * PasswordInput. The views are looked up only in createView, so nextPress relies on createView
 * having run first.
 */
package org.welnovel.ui.ptactivities

import android.content.Context
import android.os.Vibrator
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.myviews.pwlib.PasswordInput

/**
 * type should be one of the companion step codes; callers pass raw literals, so 2 opens at the
 * old-password step and 0 at the new-password step.
 */
class ChangePaymentPasswordActivityOld(type: Int) : BaseFragment() {

    /**
     * The -1 default is replaced in init before any view is built, so it is never seen by
     * createView or nextPress.
     */
    private var currentType = -1
    private var operationgPromtText: TextView? = null
    private var paypasswordInfo: TextView? = null
    private var inputPasswordView: PasswordInput? = null
    /**
     * Holds the most recently typed password: the old one after the first step, then the new one
     * once the new-password step is submitted.
     */
    private var first_pwd: String? = null
    private var paypasswordState = 0

    init {
        currentType = type
    }

    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        return true
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }

    override fun createView(context: Context): View {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAddToContainer(true)
        actionBar.setAllowOverlayTitle(false)
        // Step 1 (confirm) shares the set-password title, but createView leaves its prompt text
        // and info visibility untouched.
        if (currentType == INPUT_OLD_PASSWORD) {
            actionBar.setTitle("修改支付密码")
        } else if (currentType == INPUT_NEW_PASSWORD || currentType == INPUT_CONFIRM_PASSWORD) {
            actionBar.setTitle("设置支付密码")
        }
        val menu = actionBar.createMenu()

        val nextPress = TextView(context)
        nextPress.text = "下一步"
        nextPress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        nextPress.setTextColor(Theme.getColor("actionBarDefaultTitle"))
        nextPress.layoutParams = LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0f, 0f, 15f, 0f)
        nextPress.gravity = Gravity.CENTER_VERTICAL
        // The text view is registered under id done (1), which the click handler below matches to
        // call nextPress.
        menu.addItemView(done, nextPress)

        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // -1 is the back-button id here, so it closes the fragment.
                if (id == -1) {
                    finishFragment()
                } else if (id == done) {
                    this@ChangePaymentPasswordActivityOld.nextPress()
                }
            }
        })

        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_set_passwrod_layout, null, false)
        // Returning true consumes every touch on the root, so touches do not pass through to views
        // beneath this fragment.
        fragmentView.setOnTouchListener { _, _ -> true }
        operationgPromtText = fragmentView.findViewById(R.id.paypasswordPromt)
        paypasswordInfo = fragmentView.findViewById(R.id.infoAboutPaypassword)
        inputPasswordView = fragmentView.findViewById(R.id.inputPassword)
        if (currentType == INPUT_OLD_PASSWORD) {
            operationgPromtText!!.text = "请输入旧的支付密码"
            operationgPromtText!!.setTextColor(-0x666667)
            // Only the new-password step shows the info line, matching what nextPress does when it
            // enters that step.
            paypasswordInfo!!.visibility = View.GONE
        } else if (currentType == INPUT_NEW_PASSWORD) {
            operationgPromtText!!.text = "设置支付密码"
            operationgPromtText!!.setTextColor(-0xd7d7d8)
            paypasswordInfo!!.visibility = View.VISIBLE
        }
        return fragmentView
    }
    /**
     * Each press of the done item moves the flow one step. From the old-password step it switches
     * to the new-password step, keeps the typed text in first_pwd and clears the field. In the
     * new-password step, the typed text replaces first_pwd; input that differs from it vibrates
     * for 200 ms, shakes the field and keeps the step. Matching input changes the prompt, moves to
     * the confirm step and clears the field. Other types do nothing.
     */
    fun nextPress() {
        if (currentType == INPUT_OLD_PASSWORD) {
            currentType = INPUT_NEW_PASSWORD
            operationgPromtText!!.text = "设置支付密码"
            operationgPromtText!!.setTextColor(-0xd7d7d8)
            paypasswordInfo!!.visibility = View.VISIBLE
            // The text must be read before setText(null) clears the field, or first_pwd would hold
            // the cleared value.
            first_pwd = inputPasswordView!!.text.toString()
            inputPasswordView!!.setText(null)
        }else if (currentType == INPUT_NEW_PASSWORD) {
            first_pwd = inputPasswordView!!.text.toString()
            if (first_pwd != inputPasswordView!!.text.toString()) {
                val v = parentActivity!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                v.vibrate(200)
                AndroidUtilities.shakeView(inputPasswordView, 2f, 0)
                return
            }else {
                operationgPromtText!!.text = "请再次输入"
                currentType = INPUT_CONFIRM_PASSWORD

                inputPasswordView!!.setText(null)
            }
        }


    }

    companion object {

        /**
         * The codes are not in flow order: the flow runs 2, then 0, then 1. Other screens pass
         * these numbers as literals, so changing a value here changes which step they open.
         */
        private val INPUT_OLD_PASSWORD = 2
        private val INPUT_NEW_PASSWORD = 0
        private val INPUT_CONFIRM_PASSWORD = 1
        /**
         * Menu item id for the next item; it has the same value as INPUT_CONFIRM_PASSWORD, but the
         * two are compared in unrelated places.
         */
        private val done = 1
    }

}
