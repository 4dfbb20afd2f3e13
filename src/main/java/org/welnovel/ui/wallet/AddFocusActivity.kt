/*
 * Builds a wallet screen titled for tracked currencies, whose inflated layout is bound through
 * data binding. createView sets up the action bar, with a color taken from ChargeActivity's
 * profile and a back button that closes the fragment. It then binds the layout to a new
 * AddFocusViewModel holding this fragment, together with a shared AddFocusProfile. The profile
 * reads theme colors and day or night icons on every access, so bound values follow the current
 * theme.
 */
package org.welnovel.ui.wallet

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ActivityAddFocusBinding
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.wallet.viewModel.AddFocusViewModel

class AddFocusActivity : BaseWalletFragment() {

    private var loadingDialog: LoadingDialog? = null
    private lateinit var mBinding: ActivityAddFocusBinding

    /**
     * mBinding is lateinit, so reading it before this method runs throws.
     */
    override fun createView(context: Context): View {
        actionBar.setTitle(LocaleController.getString("wallet_tracking_currency", R.string.wallet_tracking_currency))
        actionBar.setBackgroundColor(ChargeActivity.profile.backgroundColor)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_add_focus, null)
        // A clickable root consumes touches instead of letting them fall through to views
        // underneath.
        fragmentView.isClickable = true
        // bind returns null when the layout has no data binding wrapper. The !! turns that into an
        // immediate crash.
        mBinding = DataBindingUtil.bind(fragmentView)!!
        loadingDialog = LoadingDialog(context)
        mBinding.viewModel = AddFocusViewModel(this)
        mBinding.profile = profile
        return fragmentView
    }

    /**
     * Values are computed in getters, not cached, so each read reflects the theme active at that
     * moment.
     */
    open class AddFocusProfile {
        val itemNameColor: Int
            get() = Theme.getColor("key_walletAddFocusItemName")
        val itemBg: Int
            get() = Theme.getColor("key_walletAddFocusBg")
        val dividerColor: Int
            get() = Theme.getColor("key_walletAddFocusDivider")
        val bgColor: Int
            get() = Theme.getColor("key_walletBg")

        /**
         * The dark theme swaps in the night variant. Each access loads the drawable again.
         */
        val addIcon: Drawable
            get() = ApplicationLoader.applicationContext.resources.getDrawable(if (Theme.isDarkTheme()) R.drawable.btn_dw_follwlist_add_night else R.drawable.btn_dw_follwlist_add)
        val successIcon: Drawable
            get() = ApplicationLoader.applicationContext.resources.getDrawable(if (Theme.isDarkTheme()) R.drawable.btn_dw_follwlist_unadd_night else R.drawable.btn_dw_follwlist_unadd)
    }

    companion object {
        /**
         * A single profile is shared by every instance of this screen and is visible to other
         * classes.
         */
        val profile: AddFocusProfile = AddFocusProfile()
    }

}
