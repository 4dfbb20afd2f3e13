/*
 * Shows a localized ad mark with an option button that toggles a popup menu below this view.
 * Choosing close in the menu dismisses the popup and runs the caller's callback. The constructor
 * builds the menu view, wraps it in the popup and only then wires the button, so the listener
 * always finds menuPopWindow initialized.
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
import org.welnovel.messenger.databinding.AdMarkBinding

class AdOptionView : RelativeLayout {

    private val binding: AdMarkBinding
    private lateinit var adOptionMenuView: AdOptionMenuView
    lateinit var menuPopWindow: PopupWindow

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        binding = AdMarkBinding.inflate(LayoutInflater.from(context), this, true)
        binding.adMarkText.text = LocaleController.getString("ADMark", R.string.ADMark);

        // The menu view is built with the same attributes as this view.
        adOptionMenuView = AdOptionMenuView(context, attrs)
        initMenuWindow(context)
        setupClickListener()
    }

    private fun initMenuWindow(context: Context?) {
        menuPopWindow = PopupWindow(context)
        menuPopWindow.contentView = adOptionMenuView
        menuPopWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        menuPopWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        menuPopWindow.isFocusable = true
        menuPopWindow.isTouchable = true
        // Together with isFocusable, a tap outside the popup dismisses it.
        menuPopWindow.isOutsideTouchable = true
        // A background drawable is set so outside taps can dismiss the popup; it is fully
        // transparent, so no frame shows.
        menuPopWindow.setBackgroundDrawable(ColorDrawable(0x00000000))
    }

    private fun setupClickListener() {
        binding.adOptionButton.setOnClickListener {
            // A second tap on the button closes an open menu instead of showing it again.
            if (menuPopWindow.isShowing) {
                dismissMenu()
            } else {
                showMenu()
            }
        }
    }

    private fun showMenu() {
        // Anchors the popup just below this view's bottom-left corner.
        menuPopWindow.showAsDropDown(this)
    }

    private fun dismissMenu() {
        menuPopWindow.dismiss()
    }

    /**
     * Until this is called, tapping the menu does nothing; the popup is dismissed before
     * closeSuccess runs.
     */
    fun bindCloseCallback(closeSuccess: () -> Unit) {
        adOptionMenuView.setOnClickCallback {
            menuPopWindow.dismiss()
            closeSuccess.invoke()
            FileLog.log("close ad")
        }
    }
}
