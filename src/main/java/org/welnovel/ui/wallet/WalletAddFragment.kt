/*
 * Shows the screen for choosing which currencies the wallet tracks. createView sets up the action
 * bar, inflates a data-bound layout whose root is a RecyclerView and wires in an AddFocusViewModel
 * holding this fragment. Colours come from ChargeActivity and AddFocusActivity profiles.
 * WalletResources supplies the screen's themed colours and icons through one shared instance.
 */
package org.welnovel.ui.wallet

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ActivityAddFocusBinding
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.wallet.viewModel.AddFocusViewModel

class WalletAddFragment : BaseWalletFragment() {
    companion object {
        /**
         * One instance for the whole process; every caller of getWalletResources shares it.
         */
        private val walletResources = WalletResources()

        fun getWalletResources(): WalletResources = walletResources
    }

    private lateinit var binding: ActivityAddFocusBinding
    private lateinit var dialog: LoadingDialog

    override fun createView(context: Context): View {
        actionBar.title =
                LocaleController.getString("wallet_tracking_currency", R.string.wallet_tracking_currency)
        actionBar.setBackgroundColor(ChargeActivity.profile.backgroundColor)

        actionBar.backButtonImage = R.drawable.ic_ab_back
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                // Only item id -1 is handled; it closes the fragment, and every other id is
                // ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        })

        val inflater = LayoutInflater.from(context)
        fragmentView = inflater.inflate(R.layout.activity_add_focus, null).apply {
            // A clickable root consumes touches, so taps do not pass through to views underneath.
            isClickable = true
        }
        // The cast assumes activity_add_focus is a data-binding layout; if bind returns another
        // type or null, this line throws.
        binding = DataBindingUtil.bind<androidx.databinding.ViewDataBinding>(fragmentView) as ActivityAddFocusBinding
        // The layout's root is its list.
        (binding.root as RecyclerView).layoutManager = LinearLayoutManager(context)
        dialog = LoadingDialog(context)

        val viewModel = AddFocusViewModel(this@WalletAddFragment)
        binding.viewModel = viewModel
        binding.profile = AddFocusActivity.profile
        return fragmentView
    }

    open class WalletResources {
        fun getWalletBgColor(): Int = Theme.getColor("key_walletBg")
        fun getAddFocusDividerColor(): Int = Theme.getColor("key_walletAddFocusDivider")
        fun getAddFocusBgColor(): Int = Theme.getColor("key_walletAddFocusBg")
        fun getAddFocusItemNameColor(): Int = Theme.getColor("key_walletAddFocusItemName")
        /**
         * The drawable is loaded anew on each call, so it follows whichever theme, night or day,
         * is active at that moment.
         */
        fun getUnaddIcon(): Drawable {
            return ApplicationLoader.applicationContext.resources.getDrawable(
                    if (Theme.isCurrentThemeNight()) R.drawable.btn_dw_follwlist_unadd_night
                    else R.drawable.btn_dw_follwlist_unadd)
        }
        fun getAddIcon(): Drawable {
            return ApplicationLoader.applicationContext.resources.getDrawable(
                    if (Theme.isCurrentThemeNight()) R.drawable.btn_dw_follwlist_add_night
                    else R.drawable.btn_dw_follwlist_add)
        }
    }
}
