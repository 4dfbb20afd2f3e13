/*
 * Shows a localized "ad" label that opens and closes an options popup when tapped. The label and
 * popup are built once in init. The popup holds an AdOptionMenuView and drops down below this
 * view. addCloseListener connects the menu's click so it dismisses the popup and then runs the
 * caller's callback.
 */
package org.welnovel.ui.AD

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout

import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ViewMomentAdMarkBinding

class AdMomentMarkView(context: Context?, attributeSet: AttributeSet?) :
    RelativeLayout(context, attributeSet) {

    private lateinit var adOptionMenuView: AdOptionMenuView
    lateinit var menuPopWindow: PopupWindow
    private val binding = ViewMomentAdMarkBinding.inflate(LayoutInflater.from(context), this, true)
    private val adTextView = binding.adTextView
    private val containerView = binding.containerView

    init{
        adTextView.text = LocaleController.getString("ADMark", R.string.ADMark)


        adOptionMenuView = AdOptionMenuView(context, attributeSet)
        createOptionMenu(context)
        initEvent()
    }

    private fun createOptionMenu(context: Context?) {
        menuPopWindow = PopupWindow(context)

        menuPopWindow.contentView = adOptionMenuView
        menuPopWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        menuPopWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        menuPopWindow.isFocusable = true
        menuPopWindow.isTouchable = true
        // A focusable popup that accepts outside touches is dismissed by taps outside it.
        menuPopWindow.isOutsideTouchable = true
        // A transparent background is set because some Android versions do not dismiss on outside
        // touch unless a background is present.
        menuPopWindow.setBackgroundDrawable(ColorDrawable(0))

    }

    private fun initEvent() {
        containerView.setOnClickListener {
            // Each tap toggles the popup, so a second tap on the label closes it.
            if(menuPopWindow.isShowing){
                hideOptionMenu()
            }else{
                showOptionMenu()
            }
        }

    }

     fun addCloseListener(closeSuccess:()->Unit) {
        // The popup is dismissed before the callback runs. A later call replaces this handler.
        adOptionMenuView.setOnClickCallback {
            menuPopWindow.dismiss()
            closeSuccess()
            FileLog.d("close ad")
        }

    }

    private fun showOptionMenu() {
        menuPopWindow.showAsDropDown(this@AdMomentMarkView)
    }
    private fun hideOptionMenu() {
        menuPopWindow.dismiss()
    }

}
