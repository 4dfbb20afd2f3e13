/*
 * Builds the currency-tracking wallet screen. createView sets up the action bar, inflates the
 * layout and binds it to an AddFocusViewModel that receives this fragment, along with a profile
 * taken from AddFocusActivity. The companion object holds one AddFocusStyle instance, and getStyle
 * hands that same instance to every caller. Each style getter reads the current theme when it is
 * called, so colours and drawables follow a theme switch without a new style object. The loading
 * dialog stays null until createView runs.
 */
package org.welnovel.ui.wallet

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ActivityAddFocusBinding
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.wallet.viewModel.AddFocusViewModel

class AddFocusFragment : BaseWalletFragment() {

    private lateinit var mBinding: ActivityAddFocusBinding

    private var walletDialog: LoadingDialog? =null

    companion object {
        /**
         * Created once when the companion is first used. The style holds no fields, so one shared
         * instance serves every caller.
         */
        private val style = AddFocusFragment.AddFocusStyle()
        fun getStyle() = style
    }

    override fun createView(context: Context): View {
        actionBar.setTitle(LocaleController.getString("wallet_tracking_currency", R.string.wallet_tracking_currency))
        // The bar colour comes from the coin screens' shared profile, not from this fragment's own
        // style.
        actionBar.setBackgroundColor(ChargeActivity.profile.backgroundColor)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClickListener(object : ActionBarMenu.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                // An id of -1 comes from the back arrow, so only that item closes the screen and
                // all other ids are ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        })

        val parentView= LayoutInflater.from(context).inflate(R.layout.activity_add_focus, null)
        fragmentView = parentView
        fragmentView.isClickable = true
        // bind returns the generic binding type, so the cast depends on the view coming from
        // activity_add_focus. The !! throws if the inflated view has no binding attached.
        mBinding = DataBindingUtil.bind<ViewDataBinding>(fragmentView)!! as ActivityAddFocusBinding
        walletDialog = LoadingDialog(context)
        mBinding.viewModel = AddFocusViewModel(this)
        mBinding.profile = AddFocusActivity.profile
        return fragmentView
    }

    open class AddFocusStyle {
        /**
         * Chooses the night drawable when the dark theme is active and the day one otherwise, and
         * resolves it again on each call.
         */
        fun getAddDrawable(): Drawable = ApplicationLoader.applicationContext.getResources().getDrawable(if (Theme.isDarkTheme()) R.drawable.btn_dw_follwlist_add_night else R.drawable.btn_dw_follwlist_add)
        fun getWalletBgColor() = Theme.getColor("key_walletBg")
        fun getDividerColor() = Theme.getColor("key_walletAddFocusDivider")
        fun getAddFocusBgColor() =  Theme.getColor("key_walletAddFocusBg")
        fun getItemNameColor() = Theme.getColor("key_walletAddFocusItemName")
        fun getUnaddDrawable(): Drawable = ApplicationLoader.applicationContext.getResources().getDrawable(if (Theme.isDarkTheme()) R.drawable.btn_dw_follwlist_unadd_night else R.drawable.btn_dw_follwlist_unadd)
    }
}
