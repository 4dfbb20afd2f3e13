/*
 * Runs payment-password entry as a small state machine held in currentType. The constructor
 * argument picks the starting step, and createView sets the title and prompt for that step. Each
 * press of the action bar's next item calls nextPress to advance. From the old-password step it
 * stores the typed text in first_pwd, clears the input and moves to the new-password step. From
 * the new-password step it either vibrates and shakes the input or moves to the confirm step.
 * createView must run before nextPress, because nextPress dereferences the views that createView
 * looks up.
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
 * The type argument is copied into currentType in init; a value other than 0, 1 or 2 matches no
 * branch, so it gets no title or prompt change.
 */
class ChangePaymentPasswordActivity(type: Int): BaseFragment() {


    private var inputPasswordView: PasswordInput? = null
    private var operationgPromtText: TextView? = null
    private var paypasswordInfo:TextView?=null
    private var paypasswordState:Int = 0


    /**
     * Holds the text captured at an earlier step; it stays null until nextPress first stores a
     * value.
     */
    private var first_pwd:String?=null

    private var currentType = -1

    init {
        this.currentType=type
    }

    /**
     * These are the step codes compared against currentType. done is the menu item id routed to
     * nextPress, kept apart from the back button's -1.
     */
    companion object {
        private val INPUT_NEW_PASSWORD = 0
        private var INPUT_CONFIRM_PASSWORD = 1
        private var INPUT_OLD_PASSWORD = 2
        private var done = 1
    }

    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        return true
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }

    override fun createView(context: Context): View? {
        this.actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        this.actionBar.setAddToContainer(true)
        this.actionBar.setAllowOverlayTitle(false)
        // The old-password step gets its own title, while the new and confirm steps share one
        // title.
        if (currentType == INPUT_OLD_PASSWORD){
            this.actionBar.setTitle("修改支付密码")
        }else if(currentType==INPUT_NEW_PASSWORD || currentType == INPUT_CONFIRM_PASSWORD){
            this.actionBar.setTitle("设置支付密码")
        }

        val menu = actionBar.createMenu()
        val nextButton = TextView(context)
        nextButton.text="下一步"
        nextButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        nextButton.setTextColor(Theme.getColor(Theme.key_actionBarDefaultTitle))
        nextButton.setLayoutParams(LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0.0f, 0.0f, 15.0f, 0.0f))
        nextButton.gravity=Gravity.CENTER_VERTICAL
        // Registered under id done so that the click handler below sends it to nextPress.
        menu.addItemView(done,nextButton)


        this.actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    this@ChangePaymentPasswordActivity.finishFragment()
                }else if(id == done){
                    nextPress()
                }
            }
        })

        var view = LayoutInflater.from(context).inflate(R.layout.activity_set_passwrod_layout,null,false)
        fragmentView = view
        // consume touches so they don't reach the views below
        fragmentView.setOnTouchListener { v, event -> true }

        this.operationgPromtText=view.findViewById(R.id.paypasswordPromt)
        this.paypasswordInfo=view.findViewById(R.id.infoAboutPaypassword)
        this.inputPasswordView=view.findViewById(R.id.inputPassword)
        // Only the old and new steps set the prompt here; a fragment started at the confirm step
        // keeps the layout's own prompt text and info visibility.
        if(currentType == INPUT_OLD_PASSWORD){
            this.operationgPromtText!!.setText("请输入旧的支付密码")
            this.operationgPromtText!!.setTextColor(-0x666667)
            this.paypasswordInfo!!.visibility= View.GONE
        }else if(currentType == INPUT_NEW_PASSWORD){
            this.operationgPromtText!!.setText("设置支付密码")
            this.operationgPromtText!!.setTextColor(-0xd7d7d8)
            this.paypasswordInfo!!.visibility=View.VISIBLE
        }
        return fragmentView
    }


    /**
     * Advances at most one step per press, branching on currentType.
     */
    fun nextPress(){
        if(currentType == INPUT_OLD_PASSWORD){
            // Restyles the prompt exactly as createView does for the new-password step, so both
            // ways into that step look alike.
            currentType =INPUT_NEW_PASSWORD
            this.operationgPromtText!!.setText("设置支付密码")
            this.operationgPromtText!!.setTextColor(-0xd7d7d8)
            this.paypasswordInfo!!.visibility=View.VISIBLE
            // The text is captured before setText(null) empties the field for the next entry.
            first_pwd=inputPasswordView!!.text.toString()
            inputPasswordView!!.setText(null)
        }else if(currentType == INPUT_NEW_PASSWORD){
            // Kotlin != on strings compares content. The typed text becomes first_pwd, in place of
            // the old password the old-password step kept there.
            first_pwd = inputPasswordView!!.text.toString()
            if(first_pwd != inputPasswordView!!.text.toString()){
                // getParentActivity()!! throws if the fragment is detached; vibrate(200) buzzes
                // for 200 ms alongside the shake.
                var v:Vibrator = getParentActivity()!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                v.vibrate(200)
                AndroidUtilities.shakeView(inputPasswordView,2f,0)
            }else{
                operationgPromtText!!.setText("请再次输入")
                // After this switch, the next press is handled by the confirm branch.
                currentType = INPUT_CONFIRM_PASSWORD

                inputPasswordView!!.setText(null)
            }
        }else if(currentType==INPUT_CONFIRM_PASSWORD){

        }
    }

}
