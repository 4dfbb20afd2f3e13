/*
 * Drives the wallet settings screen: createView binds a WalletSettingViewModel and starts loading
 * the currency list, and requestCurrencyChange sends a currency switch to the server. Both
 * requests follow one RxJava pattern: a HeaderData with header 1 wraps a JSON request and runs on
 * the io scheduler. A loading indicator is shown on subscribe and dismissed in doFinally, and
 * results are handled on the main thread by companion helpers that take the fragment explicitly.
 * Those helpers read the lateinit viewModel, so both requests need createView to have run first.
 * The companion also keeps one shared WalletSettingResources built from the application context.
 */
package org.welnovel.ui.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ActivityWalletSettingBinding
import org.welnovel.tgnet.TlTypes
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.viewModel.WalletSettingViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.welnovel.ui.wallet.model.WalletChangeCurrencyRs
import org.welnovel.ui.wallet.model.WalletChangeCurrencyReq
import org.welnovel.ui.wallet.model.WalletCurrencyReq
import org.welnovel.ui.wallet.model.WalletCurrencyRes

class WalletSettingFragment : BaseWalletFragment() {

    private lateinit var binding: ActivityWalletSettingBinding
    private lateinit var viewModel: WalletSettingViewModel

    /**
     * Asks the server to switch the wallet currency to [currency].
     */
    @SuppressLint("CheckResult")
    fun requestCurrencyChange(context: BaseFragment, currency: String) {
        // context is used only to open the bind-phone guide on failure; every other callback gets
        // this fragment. A response whose result is false becomes Exception("Failed") in
        // requireSuccess, so it reaches onCurrencyFailed and is shown as an alert reading
        // "Failed".
        connectionsManager
            .request(
                TlTypes.HeaderData().apply {
                    // Both requests in this class send the same header value.
                    header = 1L
                    data = WalletChangeCurrencyReq(currency = currency)
                        .toJson()
                },
                WalletChangeCurrencyRs::class.java
            )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showListLoading(this) }
            .doFinally { postRefresh(this) }
            .observeOn(AndroidSchedulers.mainThread())
            .map { requireSuccess(it) }
            .subscribe({ onCurrencySaved(this, currency, it) }, { onCurrencyFailed(context, this, it) })
    }

    override fun createView(context: Context?): View {
        actionBar.setTitle(LocaleController.getString("Settings", R.string.settings))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                if (id == -1) finishFragment()
            }
        })

        // Inflated without a parent, so the root's layout attributes are not resolved against any
        // container.
        val rootView = LayoutInflater.from(context).inflate(R.layout.activity_wallet_setting, null)
        fragmentView = rootView.apply {
            // A clickable root consumes touches, so they do not fall through to the view
            // underneath.
            this.isClickable = true
        }

        // bind returns null unless the layout is a data-binding layout, in which case the !!
        // throws here.
        binding = DataBindingUtil.bind(fragmentView!!)!!
        // The view model must exist before any request completes, because the success helpers read
        // this lateinit field.
        viewModel = WalletSettingViewModel(this).also {
            binding.viewModel = it
        }
        // The profile comes from WalletSettingActivity, not from this class's companion resources.
        binding.profile = WalletSettingActivity.profile

        // The list is requested once, when the view is created; onResume does not request it
        // again.
        loadCurrencyList(this)

        return fragmentView
    }

    @SuppressLint("CheckResult")
    fun loadCurrencyList(context: BaseFragment) {
        // Unlike requestCurrencyChange, this chain applies no success check, so any response that
        // parses goes straight to applyCurrencyList.
        connectionsManager
            .request(
                TlTypes.HeaderData().apply {
                    header = 1L
                    data = WalletCurrencyReq()
                        .toJson()
                },
                WalletCurrencyRes::class.java
            )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { showListLoadingAgain(this) }
            .doFinally { refreshListAfterError(this) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { applyCurrencyList(this, it) },
                { onCurrencyListFailed(context, this, it) })
    }

    override fun onResume() {
        super.onResume()
        // Forces portrait on the parent activity each time this screen resumes; the call is
        // skipped when there is no parent activity.
        getParentActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Each getter reads the theme or locale again on every access, so the values follow theme and
     * language changes. Each icon getter loads a new drawable and calls mutate() on it, so its
     * colour filter does not tint other users of the same resource.
     */
    open class WalletSettingResources(val context: Context) {
        val walletBgColor: Int get() = Theme.getColor("key_walletBg")
        val paymentSettingItemColor: Int get() = Theme.getColor("key_paymentSettingItem")
        val settingTextColor: Int get() = Theme.getColor("key_walletSettingText")
        val settingTextHintColor: Int get() = Theme.getColor("key_walletSettingTextHint")
        val payWithoutPasswordText: String get() = LocaleController.getString("PayWithoutPassword", R.string.PayWithoutPassword)
        val modifyPasswordText: String get() = LocaleController.getString("modifyPassword", R.string.ChangePwd)
        val resetPasswordText: String get() = LocaleController.getString("resetPassword", R.string.ForgotPwd)
        val setPasswordText: String get() = LocaleController.getString("setPassword", R.string.SetPwd)
        val supportText: String get() = LocaleController.getString("support", R.string.wallet_support)
        val currencyUnitText: String get() = LocaleController.getString("currencyUnit", R.string.wallet_currency_symbol)
        val redUpText: String get() = LocaleController.getString("redUp", R.string.wallet_red_up)
        val greenUpText: String get() = LocaleController.getString("greenUp", R.string.wallet_green_up)
        val styleSettingText: String get() = LocaleController.getString("style", R.string.wallet_style_setting)
        val paySettingText: String get() = LocaleController.getString("wallet_pay_setting", R.string.wallet_pay_setting)
        val chargeDividerColor: Int get() = Theme.getColor("key_walletChargeDividerDarker")
        val settingIconColor: Int get() = Theme.getColor("key_walletSettingIcon")
        val assetsArrowIcon: Drawable
            get() = context.resources.getDrawable(R.drawable.btn_dw_home_assets_arrow).mutate().apply {
                colorFilter = PorterDuffColorFilter(settingTextHintColor, PorterDuff.Mode.SRC_IN)
            }
        val safetyIcon: Drawable
            get() = context.resources.getDrawable(R.drawable.icon_dw_settings_safety).mutate().apply {
                colorFilter = PorterDuffColorFilter(settingIconColor, PorterDuff.Mode.SRC_IN)
            }
        val unitIcon: Drawable
            get() = context.resources.getDrawable(R.drawable.icon_dw_settings_unit).mutate().apply {
                colorFilter = PorterDuffColorFilter(settingIconColor, PorterDuff.Mode.SRC_IN)
            }
        val uadIcon: Drawable
            get() = context.resources.getDrawable(R.drawable.icon_dw_settings_uad).mutate().apply {
                colorFilter = PorterDuffColorFilter(settingIconColor, PorterDuff.Mode.SRC_IN)
            }
        val onlineServiceIcon: Drawable
            get() = context.resources.getDrawable(R.drawable.icon_dw_online_service).mutate().apply {
                colorFilter = PorterDuffColorFilter(settingIconColor, PorterDuff.Mode.SRC_IN)
            }
    }

    companion object {

        @SuppressLint("StaticFieldLeak")
        private val cachedResources = WalletSettingResources(ApplicationLoader.Companion.getAppContext())
        /**
         * Always returns that same cached instance.
         */
        val resources: WalletSettingResources get() = cachedResources

        /**
         * Both UI helpers post through runOnUIThread, so they work from whichever thread RxJava
         * calls them. postRefresh runs from doFinally, so the loading indicator is dismissed after
         * a success or an error alike.
         */
        private fun postRefresh(fragment: WalletSettingFragment) {
            AndroidUtilities.runOnUIThread { fragment.dismissLoading() }
        }

        private fun showListLoading(fragment: WalletSettingFragment) {
            AndroidUtilities.runOnUIThread { fragment.showLoading() }
        }

        /**
         * These aliases give loadCurrencyList's chain its own hook names, while the loading
         * behaviour stays the same as for the currency change.
         */
        private fun showListLoadingAgain(fragment: WalletSettingFragment) = showListLoading(fragment)

        private fun refreshListAfterError(fragment: WalletSettingFragment) = postRefresh(fragment)

        /**
         * Throwing inside map turns a false result into an error, so the subscriber's error branch
         * handles it and onCurrencySaved only receives successful responses.
         */
        private fun requireSuccess(response: WalletChangeCurrencyRs): WalletChangeCurrencyRs {
            if (!response.result) {
                throw Exception("Failed")
            }

            return response
        }

        private fun onCurrencySaved(
            fragment: WalletSettingFragment,
            currency: String,
            response: WalletChangeCurrencyRs
        ) {
            // The selection is updated only after the server confirms it. coin_detail is then
            // broadcast to every listener for walletCurrencyChanged.
            fragment.viewModel.setSelectedCurrency(currency)
            fragment.getNotificationCenter().postNotificationName(NotificationCenter.walletCurrencyChanged, response.coin_detail)
        }

        private fun onCurrencyFailed(context: BaseFragment, fragment: WalletSettingFragment, throwable: Throwable) {
            AndroidUtilities.runOnUIThread {
                // Code "100020" opens the bind-phone guide; any other message is
                // shown as a plain error.
                if ("100020" == throwable.message) {
                    AlertsCreator.guideToBindPhone(context, null)
                } else {
                    fragment.showAlertDialog(throwable.message)
                }
            }
        }

        private fun applyCurrencyList(fragment: WalletSettingFragment, response: WalletCurrencyRes) {
            // Replaces the view model's currencies with the list the server returned.
            fragment.viewModel.setCurrencies(response.currency_list)
        }

        private fun onCurrencyListFailed(context: BaseFragment, fragment: WalletSettingFragment, throwable: Throwable) {
            AndroidUtilities.runOnUIThread {
                // The code check is the same as in onCurrencyFailed, but here dismissing the error
                // alert also finishes the fragment.
                if ("100020" == throwable.message) {
                    AlertsCreator.guideToBindPhone(context, null)
                } else {
                    fragment.showAlertDialog(throwable.message, DialogInterface.OnDismissListener { fragment.finishFragment() })
                }
            }
        }
    }

}
