/*
 * Builds a vertical screen from the fragment's arguments: RpPwdView draws the password, followed
 * by the expiry date, a tip and a full-width copy button. The back button (item id -1) closes the
 * fragment. Missing arguments give an empty password and an expiry of 0, and both are still shown.
 * The copy button puts on the clipboard the same string the view displays.
 */
package org.welnovel.ui.pwdRp

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper

/**
 * Shows the password of a sent password red packet ("rpPwd") and when it expires ("expireTime",
 * server seconds); the button copies the password, which the receivers type in to open it.
 */
class PwdRpPasswordActivity(args: Bundle) : ActionBarFragment(args) {

    override fun createFragmentView(context: Context?): View {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setTitle(LocaleController.getString(R.string.PwdRpViewPwd))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        // A missing key gives an empty string rather than null, so RpPwdView and the clipboard
        // never get null.
        val password = arguments.getString("rpPwd", "")
        // A missing time gives 0, which is still passed to formatDate below.
        val expireTime = arguments.getLong("expireTime", 0)

        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER_HORIZONTAL
        layout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))

        // The !! makes Kotlin throw a NullPointerException if the fragment is built with a null
        // context.
        val pwdView = RpPwdView(context!!)
        pwdView.setDigits(password)
        layout.addView(pwdView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 40, 0, 0))

        val expireText = TextView(context)
        expireText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        expireText.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText))
        expireText.text = LocaleController.formatDate(expireTime, true)
        layout.addView(expireText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 12, 0, 0))

        val tipText = TextView(context)
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        tipText.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText))
        tipText.text = LocaleController.getString(R.string.PwdRpTip)
        layout.addView(tipText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 16, 12, 16, 0))

        val copyButton = TextView(context)
        copyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        copyButton.setTextColor(Theme.getColor(Theme.key_linkText))
        copyButton.gravity = Gravity.CENTER
        copyButton.text = LocaleController.getString("Copy", R.string.Copy)
        // The lambda captures the password read above, so later changes to the arguments don't
        // change what is copied.
        copyButton.setOnClickListener {
            AndroidUtilities.addToClipboard(password)
        }
        // The button is 48dp tall and stretches across the width, less 16dp on each side.
        layout.addView(copyButton, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48, Gravity.CENTER_HORIZONTAL, 16, 24, 16, 0))

        fragmentView = layout
        return layout
    }
}
