/*
 * Runs the payment-password screen as a small state machine keyed on mode. createView sets the
 * title and prompt from mode and adds a Next item to the action bar; its id, SEND_BUTTON, routes
 * taps to onNextClicked. onNextClicked advances mode and firstPassword. Modify mode takes the old
 * entry first, and then the screen behaves like set mode, where the first entry is kept and later
 * ones are compared with it.
 */
package org.welnovel.ui.ptactivities

import android.content.Context
import android.os.Vibrator
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.myviews.pwlib.PasswordInput

/**
 * 设置支付密码界面
 */
class PaymentPasswordFragment(private var mode: Int) : BaseFragment() {
    /**
     * Modes are plain ints matched by equality; PaymentFragment passes 2 and the verification
     * screen passes 0.
     */
    companion object {
        private val MODE_SET: Int = 0 // 默认模式 下一步 直接设置
        private val MODE_SET_NEW: Int = 1
        private val MODE_MODIFY: Int = 2 //先验证旧的密码再次设置

        /**
         * Menu item id of the Next text; the listener compares the received id with it, next to -1
         * for the back item.
         */
        private val SEND_BUTTON = 1

    }

    private var promptText: TextView? = null
    private var infoText: TextView? = null
    private var passwordInput: PasswordInput? = null

    private var stage: Int = 0
    /**
     * Holds the first new-password entry in set mode; null means the next Next press stores an
     * entry instead of comparing one.
     */
    private var firstPassword: String? = null


    override fun createView(context: Context): View? {

        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setAddToContainer(false)

        // MODE_SET_NEW only sets the title here; the prompt setup below covers modify mode and set
        // mode alone.
        if (mode == MODE_MODIFY) {
            actionBar.setTitle("修改支付密码")
        } else if (mode == MODE_SET || mode == MODE_SET_NEW) {
            actionBar.setTitle("设置支付密码")
        }

        //actionbar 右方导航
        val menu = actionBar.createMenu()

        val nextView = TextView(context)
        nextView.setText("下一步")
        nextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        nextView.setTextColor(Theme.getColor("actionBarDefaultTitle"))
        nextView.layoutParams = LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, 0f, 15f, 0f)
        nextView.gravity = Gravity.CENTER_VERTICAL
        menu.addView(SEND_BUTTON, nextView)
        actionBar.setActionBarMenuListener(object : ActionBarMenu.ActionBarMenuListener() {
            override fun onItemClick(i: Int) {
                if (i == -1) {
                    this@PaymentPasswordFragment.finishFragment()
                } else if (i == SEND_BUTTON) {
                    onNextClicked()
                }
            }
        })

        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_set_passwrod_layout, null, false)
        fragmentView!!.setOnTouchListener({ v, event -> ignoreTouch(v, event) })

        this.promptText = fragmentView!!.findViewById(R.id.paypasswordPromt)
        this.infoText = fragmentView!!.findViewById(R.id.infoAboutPaypassword)
        this.passwordInput = fragmentView!!.findViewById(R.id.inputPassword)

        //判断执行的操作是设置还是修改支付密码
        if (mode == MODE_MODIFY) {
            promptText!!.text = "请输入旧的支付密码"
            promptText!!.setTextColor(-0x666667)
            infoText!!.visibility = View.GONE
        } else if (mode == MODE_SET) {
            promptText!!.text = "设置支付密码"
            promptText!!.setTextColor(-0xd7d7d8)
            infoText!!.visibility = View.VISIBLE
        }

        return this.fragmentView
    }

    /**
     * In MODE_MODIFY the first entry is the old password: the screen moves to MODE_SET without
     * storing it. In MODE_SET an entry is stored if none is yet; otherwise it must equal the stored
     * one, else the device vibrates and the input shakes.
     */
    fun onNextClicked() {
        if (mode == MODE_MODIFY) {
            //修改状态提示文字和信息文字
            mode = MODE_SET
            promptText!!.text = "设置支付密码"
            promptText!!.setTextColor(-0xd7d7d8)
            infoText!!.visibility = View.VISIBLE

            // The old password is not the new one: the next entry is the new password.
            firstPassword = null
            passwordInput!!.setText(null)
        } else if (mode == MODE_SET) {
            // Example: the entry 1234 is stored. A second entry of 1235 vibrates for 200 ms and
            // shakes without clearing the field. A later 1234 matches, so the field is cleared and
            // the prompt keeps the re-enter text.
            if (firstPassword == null) {
                firstPassword = passwordInput!!.text.toString()
                promptText!!.text = "请再次输入"
                passwordInput!!.setText(null)
            } else if (firstPassword != passwordInput!!.text.toString()) {
                // parentActivity is dereferenced with !!, so this path needs the fragment to be
                // attached to an activity.
                val vibrator = parentActivity!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(200)
                AndroidUtilities.shakeView(passwordInput, 2f, 0)
            } else {
                promptText!!.text = "请再次输入"
                mode = MODE_SET
                passwordInput!!.setText(null)

            }
        }
    }

    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        return true
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }

    private fun ignoreTouch(v: View, event: MotionEvent): Boolean {
        return true
    }

}
