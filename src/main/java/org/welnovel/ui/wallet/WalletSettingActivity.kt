/*
 * Runs the wallet settings screen: creating its view inflates and binds a layout to a
 * WalletSettingViewModel and a shared WalletSettingProfile, then requests the currency list.
 * Changing currency goes through loadCoinDetail, which stores the choice in the view model and
 * broadcasts the returned coin detail. While resumed, the screen observes wallet setting and
 * password notifications to show or hide dotView. Request failures go to two small handler classes
 * that move to the UI thread before alerting. SettingResources supplies theme colours, localized
 * strings and tinted icons, which WalletSettingProfile republishes under the names the layouts
 * bind.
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
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessagesController2
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ActivityWalletSettingBinding
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.Theme
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.welnovel.ui.wallet.model.WalletChangeCurrencyReq
import org.welnovel.ui.wallet.model.WalletChangeCurrencyRs
import org.welnovel.ui.wallet.model.WalletCurrencyReq
import org.welnovel.ui.wallet.model.WalletCurrencyRes
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.viewModel.WalletSettingViewModel

class WalletSettingActivity : BaseWalletFragment(), NotificationCenter.NotificationCenterDelegate {

    /**
     * One profile, built from the application context, is shared by every instance of this screen;
     * getSettingResources() and profile both return that same object.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        private val settingResources = WalletSettingProfile(ApplicationLoader.instance.context)
        fun getSettingResources() = settingResources
        val profile: WalletSettingProfile
            get() = settingResources
    }

    /**
     * Both lateinit fields are first set in onCreateView, so notifications and request callbacks
     * that read them must not run before it.
     */
    private lateinit var mBinding: ActivityWalletSettingBinding
    private lateinit var mViewModel: WalletSettingViewModel

    /**
     * Registration here pairs with removal in onPause, so notifications reach the screen only
     * between resume and pause.
     */
    override fun onResume() {
        super.onResume()
        //observe wallet setting data changed
        notificationCenter.addObserver(this, NotificationCenter.walletSettingChanged)
        notificationCenter.addObserver(this, NotificationCenter.walletPasswordChanged)
    }

    @SuppressLint("CheckResult")
    fun loadCurrencies(context: ActionBarFragment) {
        val requestData = TlObjects.HeaderData().apply {
            header = 1L
            data = WalletCurrencyReq().toJson()
        }
        val errorHandler = CurrencyErrorHandler(context, this)

        // showLoading runs inside runOnUIThread because the subscribe callback may fire on
        // whichever thread subscribes. The success handler writes to mViewModel, so onCreateView
        // must set mViewModel before this is called.
        connectionsManager.request(requestData, WalletCurrencyRes::class.java)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { AndroidUtilities.runOnUIThread { showLoading() } }
            .doFinally { AndroidUtilities.runOnUIThread { dismissLoading() } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mViewModel.setCurrencies(it.currency_list) }, errorHandler)

    }

    override fun onPause() {
        notificationCenter.removeObserver(this, NotificationCenter.walletSettingChanged)
        notificationCenter.removeObserver(this, NotificationCenter.walletPasswordChanged)
        super.onPause()
    }

    /**
     * Order matters: the view model is created and bound before loadCurrencies, whose success
     * callback writes to it.
     */
    override fun onCreateView(context: Context?): View {
        actionBar.setTitle(LocaleController.getString("Settings", R.string.settings))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClickListener(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                // Only item id -1 is handled, closing the fragment; every other id is ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        })

        val view = LayoutInflater.from(context).inflate(R.layout.activity_wallet_setting, null)
        // A clickable root consumes touches, so taps do not reach views behind this screen.
        view.isClickable = true
        fragmentView = view

        val dataBinding: ViewDataBinding? = DataBindingUtil.bind(view)
        mBinding = dataBinding!! as ActivityWalletSettingBinding
        // The view model gets this fragment, and the binding gets the companion's shared profile,
        // not a per-instance one.
        mViewModel = WalletSettingViewModel(this)
        mBinding.viewModel = mViewModel
        mBinding.profile = settingResources
        mBinding.dotView.reset()
        mBinding.dotView.refresh()
        loadCurrencies(this)
        return view
    }

    /**
     * Runs on each full appearance: dark status bar icons, locked portrait orientation and a
     * hidden keyboard.
     */
    override fun onBecomeFullyVisible() {
        super.onBecomeFullyVisible()
        AndroidUtilities.setLightStatusBar(parentActivity.window, false)
        parentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        parentLayout.hideKeyboard()
    }

    @SuppressLint("CheckResult")
    fun loadCoinDetail(context: ActionBarFragment, currency: String) {
        val requestData = TlObjects.HeaderData().apply {
            header = 1L
            data = WalletChangeCurrencyReq(currency = currency).toJson()
        }
        val errorHandler = CoinDetailErrorHandler(context, this)

        connectionsManager.request(requestData, WalletChangeCurrencyRs::class.java)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { AndroidUtilities.runOnUIThread { showLoading() } }
            .doFinally { AndroidUtilities.runOnUIThread { dismissLoading() } }
            .observeOn(AndroidSchedulers.mainThread())
            .map { it as WalletChangeCurrencyRs }
            .subscribe({
                // The view model is updated before the coin detail is posted, so observers of
                // walletCoinDetailUpdated see the new selection already stored.
                mViewModel.setSelectedCurrency(currency)
                notificationCenter.postNotificationName(NotificationCenter.walletCoinDetailUpdated, it.coin_detail)
            }, errorHandler)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        // The rule matches SettingResources.getDotVisibility. With walletDisabled false and
        // password_state 1 the dot is VISIBLE. If password_state is 0, or walletDisabled is true,
        // it is GONE, so the two places must change together.
        if (id == NotificationCenter.walletSettingChanged || id == NotificationCenter.walletPasswordChanged) {
            mBinding.dotView.visibility =
                if (MessagesController2.getInstance().walletDisabled || fullWalletInfo.password_state != 1) View.GONE
                else View.VISIBLE
        }
    }

    /**
     * Implements (Throwable) -> Unit, so an instance can be passed straight to subscribe as the
     * error consumer. invoke reposts handling onto the UI thread before any dialog is shown.
     */
    private class CurrencyErrorHandler(private val context: ActionBarFragment, private val settingActivity: WalletSettingActivity) : (Throwable) -> Unit {
        private fun handleError(e: Throwable) {
            AndroidUtilities.runOnUIThread { handleErrorOnUi(e, context, settingActivity) }
        }

        companion object {
            private fun handleErrorOnUi(e: Throwable, context: ActionBarFragment, settingActivity: WalletSettingActivity) {
                // Message "100020" gets the bind-phone guide and the screen stays open. Any
                // other failure shows its message, and dismissing that message closes the settings
                // screen, because nothing here works without the currency list.
                if ("100020" == e.message) {
                    AlertsCreator.guideToBindPhone(context, null)
                } else {
                    settingActivity.showAlertDialog(e.message, DialogInterface.OnDismissListener { onDialogDismissed(settingActivity, it) })
                }
            }

            /**
             * The dialog argument is not read; any dismissal closes the settings screen.
             */
            private fun onDialogDismissed(settingActivity: WalletSettingActivity, dialog: DialogInterface) {
                settingActivity.finishFragment()
            }
        }

        override fun invoke(th: Throwable) = handleError(th)
    }

    /**
     * Same "100020" branch as CurrencyErrorHandler, but other failures only show a message and
     * leave the screen open, because a failed currency change is not fatal.
     */
    private class CoinDetailErrorHandler(private val context: ActionBarFragment, private val settingActivity: WalletSettingActivity) : (Throwable) -> Unit {
        private fun handleError(e: Throwable) {
            AndroidUtilities.runOnUIThread { handleErrorOnUi(e, context, settingActivity) }
        }

        companion object {
            private fun handleErrorOnUi(e: Throwable, context: ActionBarFragment, settingActivity: WalletSettingActivity) {
                if ("100020" == e.message) {
                    AlertsCreator.guideToBindPhone(context, null)
                } else {
                    settingActivity.showMessage(e.message)
                }
            }
        }

        override fun invoke(th: Throwable) = handleError(th)
    }

    /**
     * Every getter reads Theme or LocaleController at call time instead of caching, so values
     * reflect the theme and locale current when the layout binds them.
     */
    open class SettingResources(private val context: Context) {
        fun getContext() = context
        fun getSettingIconColor() = Theme.getColor("key_walletSettingIcon")
        fun getSettingTextColor() = Theme.getColor("key_walletSettingText")
        fun getSettingTextHintColor() = Theme.getColor("key_walletSettingTextHint")
        fun getPaymentSettingItemColor() = Theme.getColor("key_paymentSettingItem")
        fun getWalletBgColor() = Theme.getColor("key_walletBg")
        fun getForgotPwdText(): String = LocaleController.getString("ForgotPwd", R.string.ForgotPwd)
        fun getCurrencyUnitText(): String = LocaleController.getString("currencyUnit", R.string.wallet_currency_symbol)
        fun getStyleText(): String = LocaleController.getString("style", R.string.wallet_style_setting)
        fun getRedUpText(): String = LocaleController.getString("redUp", R.string.wallet_red_up)
        fun getGreenUpText(): String = LocaleController.getString("greenUp", R.string.wallet_green_up)
        fun getSupportText(): String = LocaleController.getString("support", R.string.wallet_support)
        /**
         * Computed when read, with the same condition didReceivedNotification uses for dotView.
         */
        fun getDotVisibility() = if (MessagesController2.getInstance().walletDisabled || fullWalletInfo.password_state != 1) View.GONE else View.VISIBLE
        fun getChargeDividerColor() = Theme.getColor("key_walletChargeDividerDarker")
        /**
         * Uses the same ForgotPwd resource as getForgotPwdText, under a different key.
         */
        fun getResetPasswordText(): String = LocaleController.getString("resetPassword", R.string.ForgotPwd)
        fun getSetPasswordText(): String = LocaleController.getString("setPassword", R.string.SetPwd)
        fun getModifyPasswordText(): String = LocaleController.getString("modifyPassword", R.string.ChangePwd)
        fun getPayPasswordSettingText(): String = LocaleController.getString("wallet_pay_setting", R.string.wallet_pay_setting)

        /**
         * mutate() gives this drawable its own state, so setting the colour filter does not tint
         * other users of the same resource. SRC_IN keeps the icon's shape and replaces its colour
         * with the setting icon colour.
         */
        fun getUnitIcon(): Drawable = context.resources.getDrawable(R.drawable.icon_dw_settings_unit).mutate().apply {
            colorFilter = PorterDuffColorFilter(getSettingIconColor(), PorterDuff.Mode.SRC_IN)
        }

        fun getUadIcon(): Drawable = context.resources.getDrawable(R.drawable.icon_dw_settings_uad).mutate().apply {
            colorFilter = PorterDuffColorFilter(getSettingIconColor(), PorterDuff.Mode.SRC_IN)
        }

        fun getSafetyIcon(): Drawable = context.resources.getDrawable(R.drawable.icon_dw_settings_safety).mutate().apply {
            colorFilter = PorterDuffColorFilter(getSettingIconColor(), PorterDuff.Mode.SRC_IN)
        }

        fun getOnlineServiceIcon(): Drawable = context.resources.getDrawable(R.drawable.icon_dw_online_service).mutate().apply {
            colorFilter = PorterDuffColorFilter(getSettingIconColor(), PorterDuff.Mode.SRC_IN)
        }

        /**
         * Unlike the setting icons above, the arrow is tinted with the text hint colour.
         */
        fun getAssetsArrowIcon(): Drawable = context.resources.getDrawable(R.drawable.btn_dw_home_assets_arrow).mutate().apply {
            colorFilter = PorterDuffColorFilter(getSettingTextHintColor(), PorterDuff.Mode.SRC_IN)
        }

        fun getPayEmailSettingText(): String = LocaleController.getString("PayEmailSetting", R.string.PayEmailSetting)
        fun getPayWithoutPasswordText(): String = LocaleController.getString("PayWithoutPassword", R.string.PayWithoutPassword)
    }

    /**
     * The names the wallet setting layouts bind, each read from the SettingResources getter of the
     * same item.
     */
    class WalletSettingProfile(context: Context) : SettingResources(context) {
        fun getBackgroundColor() = getWalletBgColor()
        fun getContentBgColor() = getPaymentSettingItemColor()
        fun getTextColor() = getSettingTextColor()
        fun getTextHintColor() = getSettingTextHintColor()
        fun getCurrencyUnit() = getCurrencyUnitText()
        fun getStyle() = getStyleText()
        fun getSupport() = getSupportText()
        /**
         * Names differ from the underlying items: security maps to the pay-password setting text,
         * quotation to the uad icon, and more to the assets arrow.
         */
        fun getSecurity() = getPayPasswordSettingText()
        fun getCurrencyIcon() = getUnitIcon()
        fun getQuotationIcon() = getUadIcon()
        fun getSecurityIcon() = getSafetyIcon()
        fun getSupportIcon() = getOnlineServiceIcon()
        fun getMoreIcon() = getAssetsArrowIcon()
        fun getSetPassword() = getSetPasswordText()
        fun getResetPassword() = getResetPasswordText()
        fun getModifyPassword() = getModifyPasswordText()
        fun getPayWithoutPassword() = getPayWithoutPasswordText()
    }

}
