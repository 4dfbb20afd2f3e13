/*
 * Shows a fixed screen with no data or logic of its own: an action bar with a back image and title
 * above the inflated activity_payment_code_vertify_layout.
 */
package org.welnovel.ui.ptactivities

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment

class RcvPaymentActivity : BaseFragment() {
    override fun createView(context: Context?): View {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAddToContainer(true)
        actionBar.setAllowOverlayTitle(false)
        actionBar.setTitle("收付款")
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_payment_code_vertify_layout, null, false)

        // Returning true consumes every touch on the root, so touches never reach views
        // underneath.
        fragmentView.setOnTouchListener{ _, _ -> true }
        return fragmentView
    }
}
