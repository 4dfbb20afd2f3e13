/*
 * Builds a plain page with a back button, a help text and a rescan button. Back closes the page.
 * Rescan opens a new QrScanActivity and then takes this page off the stack.
 */
package org.welnovel.ui.ptactivities

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper

/**
 * The page the scanner's help link leaves for (the scanner closes behind it): what to scan and
 * how, and a button that opens the scanner again.
 */
class ScanCancelFragment : BaseFragment() {

    override fun createView(context: Context): View {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setTitle(LocaleController.getString("Scan", R.string.Scan))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // -1 is the back button's id; other menu ids are ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        })

        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setBackgroundColor(Theme.getColor("windowBackgroundWhite"))
        // Set as the fragment's view before the children are added.
        fragmentView = layout

        val helpView = TextView(context)
        helpView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
        helpView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        // Adds 4dp between lines of the help text.
        helpView.setLineSpacing(AndroidUtilities.dp(4f).toFloat(), 1f)
        helpView.text = LocaleController.getString("ScanHelpText", R.string.ScanHelpText)
        layout.addView(helpView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 24, 24, 24, 0))

        val rescanButton = TextView(context)
        // Opaque white text on the theme-colored button.
        rescanButton.setTextColor(0xffffffff.toInt())
        rescanButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        rescanButton.gravity = Gravity.CENTER
        rescanButton.setBackgroundColor(Theme.getColor("key_global_theme_color"))
        rescanButton.text = LocaleController.getString("reScan", R.string.reScan)
        rescanButton.setOnClickListener {
            presentFragment(QrScanActivity())
            // Removed after the scanner is presented, so going back from the scanner does not
            // return to this page.
            removeSelfFromStack()
        }
        // A 48dp-high button with a 32dp gap above it and 24dp side margins.
        layout.addView(rescanButton, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48, 24, 32, 24, 0))
        return layout
    }
}
