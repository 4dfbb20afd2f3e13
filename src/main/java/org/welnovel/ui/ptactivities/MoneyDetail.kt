/*
 * Shows a money-detail screen inflated from a layout. The back button closes the fragment, and a
 * right-side menu item with id 1 opens a bottom sheet built from the money-filter layout. Each tap
 * inflates a new sheet view.
 */
package org.welnovel.ui.ptactivities

import android.content.Context
import android.view.View
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.BottomSheet

class MoneyDetail : BaseFragment() {
    override fun createView(context: Context?): View {
        fragmentView = View.inflate(context, R.layout.activity_money_detail, null)
        actionBar.setTitle(LocaleController.getString("MoenyDetail", R.string.MoenyDetail))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object: ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // -1 is the back button's id; 1 must match the id given to addRightItemView below.
                when(id){
                    -1 -> finishFragment()
                    1 -> showSheet()
                }
            }
        })
        val menu = actionBar.createMenu()
        menu.addRightItemView(1, LocaleController.getString("MoenyDetail", R.string.MoenyDetail))
        return fragmentView!!
    }

    private fun showSheet(){
        // The sheet's view is inflated fresh on each call, so no filter state is kept between
        // openings.
        val builder = BottomSheet.Builder(parentActivity)
        val rootView = View.inflate(parentActivity, R.layout.bottom_sheet_money_filter, null)
        builder.setCustomView(rootView)
        showDialog(builder.create())
    }
}
