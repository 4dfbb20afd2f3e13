/*
 * Runs the coin transfer screen. onCreateView sets up the action bar, binds the layout to a
 * TransferViewModel, subscribes it to coin updates and preselects a coin from the "coinType"
 * argument or from the supported coin lists. While the coin wallet is locked, back presses are
 * held back and a notification carries the locked text instead. The nested ResourceHelper supplies
 * localized strings, theme colours and tinted drawables through getters, so each read reflects the
 * current locale and theme. One shared instance lives in the companion object, and
 * PasswordSettingFragment also reads it for its action bar colour.
 */
package org.welnovel.ui.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ActivityTransferBinding
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.getMutableDrawable
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.wallet.viewModel.TransferViewModel
import org.welnovel.ui.wallet.model.coinSupportTransfer
import org.welnovel.ui.wallet.model.coinSupportTransferForPoc
import org.welnovel.ui.wallet.model.coinWalletIsLocked
import org.welnovel.ui.wallet.model.coinWalletLockedText
import org.welnovel.ui.wallet.model.setInputFilters

class TransferFragment : BaseWalletFragment() {

    private lateinit var mBinding: ActivityTransferBinding
    private lateinit var mViewModel: TransferViewModel
    /**
     * Created at the end of onCreateView and null before that.
     */
    private var dialog: LoadingDialog? = null
    override fun onCreateView(context: Context): View {
        actionBar.setTitle(helper.transferString)
        actionBar.setBackgroundColor(helper.bgColor)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                when (id) {
                    -1 -> finishFragment()
                }
            }
        })
        fragmentView = LayoutInflater
            .from(context)
            .inflate(R.layout.activity_transfer, null)
        mBinding = DataBindingUtil.bind<ViewDataBinding>(fragmentView)!! as ActivityTransferBinding
        mViewModel = TransferViewModel(this)
        mViewModel.subscribeCoinUpdates()
        // Use the requested coin if one was passed, otherwise the first one available
        val coinType = arguments.getString("coinType", "")
        // If the wallet's transfer coins are non-empty but lack the requested symbol, the POC
        // coins are not searched and coin ends up null.
        val coin = if (coinType.isNotEmpty()) {
            // coinSupportTransfer takes priority, and the POC list is consulted only when it is
            // empty. If both lists are empty, every branch yields null and no coin is preselected.
            if (coinSupportTransfer.isNotEmpty())
                coinSupportTransfer.find { it.SYMBOL == coinType }
            else coinSupportTransferForPoc.find { it.SYMBOL == coinType }
        } else if (coinSupportTransfer.isNotEmpty()) {
            // With no coinType given, firstOrNull picks the first wallet coin, or null if there is
            // none.
            coinSupportTransfer.firstOrNull()
        } else {
            coinSupportTransferForPoc.firstOrNull()
        }
        // A null coin skips both steps, so the amount input gets no symbol-specific filters and
        // the view model has no selected coin.
        coin?.run {
            // This reads mBinding, so it only works after the binding is assigned above.
            setAmountSymbol(this.SYMBOL)
            mViewModel.selectCoin(this)
        }
        mBinding.setViewModel(mViewModel)
        // The profile comes from TransferActivity, not from this fragment's own state.
        mBinding.setProfile(TransferActivity.profile)
        dialog = LoadingDialog(context)
        return fragmentView
    }

    /**
     * When the wallet is locked, this returns false and posts walletBackIntercepted with the
     * number 2 and the locked-wallet text as arguments. Otherwise it returns true.
     */
    override fun onBackPressed() = when (coinWalletIsLocked()) {
        true -> {
            getNotificationCenter().postNotificationName(
                NotificationCenter.walletBackIntercepted,
                2,
                coinWalletLockedText()
            )
            false
        }
        else -> true
    }

    /**
     * Requires onCreateView to have run, because it reads the lateinit binding. The filters
     * applied to the amount field depend on the coin symbol.
     */
    fun setAmountSymbol(symbol: String) {
        val et = mBinding.amountInput
        setInputFilters(et, symbol)
    }
    /**
     * The helper is built from ApplicationLoader's context when the companion is first used, not
     * from the fragment's context. Being a var, it can be replaced, for example with a subclass of
     * the open ResourceHelper.
     */
    companion object  {
        @SuppressLint("StaticFieldLeak")
        var helper: ResourceHelper = ResourceHelper(ApplicationLoader.instance.context)
    }

    /**
     * Every member is a getter that is recomputed on each read, so a locale or theme change shows
     * up on the next access. Each drawable getter calls getMutableDrawable again and applies its
     * own colour filter.
     */
    open class ResourceHelper(val context: Context) {

        val transferString: String
            get() = LocaleController.getString("transferFull", R.string.wallet_transfer)

        val bgColor: Int
            get() = Theme.getColor("key_walletBg")

        val transferTip: String
            get() = LocaleController.getString("transferTip", R.string.wallet_transfer_tips)

        val amountString: String
            get() = LocaleController.getString("transferAmount", R.string.wallet_transfer_amount)

        val amountTextHint: Int
            get() = Theme.getColor("key_walletTransferInputHint")

        val amountTip: String
            get() = LocaleController.getString("transferEnterTip", R.string.wallet_transfer_amount_tips)

        val noPocTips: String
            get() = LocaleController.getString("wallet_no_poc_tips", R.string.wallet_no_poc_tips)

        val toString: String
            get() = LocaleController.getString("to", R.string.wallet_to)

        val confirmText: String
            get() = LocaleController.getString("transfer", R.string.wallet_transfer_short)

        /**
         * SRC_IN keeps the arrow's shape and alpha but replaces its colour with coinTextColor.
         */
        val AllDrawable: Drawable
            get() = getMutableDrawable(context, R.drawable.btn_dw_home_assets_arrow,"context.resources.getDra…me_assets_arrow).mutate()")
                .apply {
                    setColorFilter(PorterDuffColorFilter(coinTextColor, PorterDuff.Mode.SRC_IN))
                }

        /**
         * A StateListDrawable uses the first entry whose states match. Pressed and unpressed
         * enabled buttons both get the normal background for the current theme, and any disabled
         * button gets the disable variant. For example, a disabled button in the night theme shows
         * wallet_btn_bg_disable_night.
         */
        val confirmBg: StateListDrawable
            get() {
                val bg = StateListDrawable()
                bg.addState(arrayOf<Int>(android.R.attr.state_pressed, android.R.attr.state_enabled).toIntArray(), context.resources.getDrawable(if (Theme.isCurrentThemeNight()) R.drawable.wallet_btn_bg_night else R.drawable.wallet_btn_bg))
                // The condition is inverted compared with the line above, but it picks the same
                // drawable: night gives wallet_btn_bg_night and day gives wallet_btn_bg.
                bg.addState(arrayOf<Int>(-android.R.attr.state_pressed, android.R.attr.state_enabled).toIntArray(), context.resources.getDrawable(if (!Theme.isCurrentThemeNight()) R.drawable.wallet_btn_bg else R.drawable.wallet_btn_bg_night))
                bg.addState(arrayOf(-android.R.attr.state_enabled).toIntArray(), context.resources.getDrawable(if (Theme.isCurrentThemeNight()) R.drawable.wallet_btn_bg_disable_night else R.drawable.wallet_btn_bg_disable))
                return bg
            }

        val confirmTextColor: Int
            get() = Theme.getColor("key_walletBtnText")

        val clearString: String
            get() = LocaleController.getString("all", R.string.wallet_all)

        val toNoPocAddTips: String
            get() = LocaleController.getString("wallet_no_address", R.string.wallet_no_address)

        /**
         * The rounded corner background is tinted with the focus item colour from the current
         * theme.
         */
        val addressDrawable: Drawable
            get() = getMutableDrawable(context, R.drawable.wallet_corner_bg,"context.resources.getDra…allet_corner_bg).mutate()")
                .apply {
                    setColorFilter(PorterDuffColorFilter(Theme.getColor("key_walletFocusItemBg"), PorterDuff.Mode.SRC_IN))
                }

        val addressTextNormalColor: Int
            get() = Theme.getColor("key_walletTransferTextNormal")

        val addressTextHintColor: Int
            get() = Theme.getColor("key_walletTransferTextHint")

        val chooseAddressString: String
            get() = LocaleController.getString("wallet_choose_address", R.string.wallet_choose_address)

        val selectCoinString: String
            get() = LocaleController.getString("selectCoin", R.string.wallet_choose_currency)

        val coinTextColor: Int
            get() = Theme.getColor("key_walletTransferTextCoin")

        val accountString: String
            get() = LocaleController.getString("walletAccount", R.string.wallet_account)

        val PocAccountString: String
            get() = LocaleController.getString("wallet_poc_account", R.string.wallet_poc_account)

        val otcAccountString: String
            get() = LocaleController.getString("otcAccount", R.string.wallet_otc_account)

        val availableString: String
            get() = LocaleController.getString("available", R.string.wallet_available)

        /**
         * This uses the same dot drawable as fromAddressDrawable, told apart only by the "To" tint
         * key.
         */
        val AvailableDrawable: Drawable
            get() = getMutableDrawable(context, R.drawable.wallet_dot,"context.resources.getDra…able.wallet_dot).mutate()")
                .apply {
                    setColorFilter(PorterDuffColorFilter(Theme.getColor("key_walletTransferDotTo"), PorterDuff.Mode.SRC_IN))
                }

        val avaliableColor: Int
            get() = Theme.getColor("key_walletWithdrawSymbol")

        /**
         * Same dot as AvailableDrawable, but tinted with the "From" key.
         */
        val fromAddressDrawable: Drawable
            get() = getMutableDrawable(context, R.drawable.wallet_dot,"context.resources.getDra…able.wallet_dot).mutate()")
                .apply {
                    setColorFilter(PorterDuffColorFilter(Theme.getColor("key_walletTransferDotFrom"), PorterDuff.Mode.SRC_IN))
                }

        val fromString: String
            get() = LocaleController.getString("from", R.string.wallet_from)

        val errorBg: Int
            get() = Theme.getColor("key_walletWithdrawErrorBg")

        val lineColor: Int
            get() = Theme.getColor("key_walletWithdrawDivider")

        val errorTextColor: Int
            get() = Theme.getColor("key_walletWithdrawError")

        /**
         * Taken from a fixed colour resource rather than a Theme key, like noPocTipsTextColor and
         * notDownloadWallet.
         */
        val alertColor: Int
            get() = context.resources.getColor(R.color.colorff3b30)


        /**
         * Unlike the other drawables here, no colour filter is applied, so it shows in its
         * resource colours.
         */
        val noPocTipsBg: Drawable
            get() = getMutableDrawable(context, R.drawable.wallet_no_poc_tips_bg,"context.resources.getDra…_no_poc_tips_bg).mutate()")

        val noPocTipsTextColor: Int
            get() = context.resources.getColor(R.color.colorb2b2b2)

        val amountHintVisibleColor: Int
            get() = Theme.getColor("key_walletTransferTextHintDarker")

        val notDownloadWallet: Int
            get() = context.resources.getColor(R.color.color007ee5)


        val goDownloadWalletString: String
            get() = LocaleController.getString("wallet_go_download", R.string.wallet_go_download)
    }
}
