/*
 * Builds the recharge amount screen by inflating its layout, then giving the action bar a
 * localized title, a back arrow icon and a localized back label.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.view.View
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.BaseFragment

class RechargeAmountActivity : BaseFragment() {

    //加载布局
    override fun createView(context: Context?): View {
        // With a null parent, the inflated layout is not attached to any view group here; it is
        // stored in fragmentView and returned.
        fragmentView = View.inflate(context,R.layout.activity_recharge_amount,null)
        actionBar.setTitle(LocaleController.getString("RechargeAmount", R.string.RechargeAmount))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setBackTitle(LocaleController.getString("Back", R.string.Back))
        return fragmentView
    }
}
