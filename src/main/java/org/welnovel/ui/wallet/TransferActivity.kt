/*
 * Builds the screen for moving a coin amount between accounts. onFragmentCreate refuses to open
 * the screen while the wallet is locked and posts an alert with the lock text. Otherwise
 * createView sets up the action bar from the shared profile and binds the layout. It then creates
 * TransferViewModel, subscribes it to coin updates and picks the first coin from the "coinType"
 * argument and the supported-coin lists. That coin gets amount input filters and is selected in
 * the model. TransferProfile is the binding source for labels, colours and drawables, and each
 * property is recomputed by its getter on every read.
 */
package org.welnovel.ui.wallet

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ActivityTransferBinding
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.model.coinSupportTransfer
import org.welnovel.ui.wallet.model.coinSupportTransferForPoc
import org.welnovel.ui.wallet.model.coinWalletIsLocked
import org.welnovel.ui.wallet.model.coinWalletLockedText
import org.welnovel.ui.wallet.model.setInputFilters
import org.welnovel.ui.wallet.viewModel.TransferViewModel

class TransferActivity : BaseWalletFragment() {

    private lateinit var mBinding: ActivityTransferBinding
    private lateinit var mViewModel: TransferViewModel
    private lateinit var loadingDialog: LoadingDialog

    companion object{
        /**
         * One profile is built from the application context and shared by every TransferActivity.
         * Its getters reread locale and theme on each access, so it never needs rebuilding.
         */
        var profile:TransferProfile =
            TransferProfile(
                ApplicationLoader.applicationContext
            )
    }

    /**
     * Returns the inverse of the lock state, so it is false exactly when the lock alert has been
     * posted.
     */
    override fun onFragmentCreate(): Boolean {
        val locked = coinWalletIsLocked()
        if (locked) {
            getGlobalNotificationCenter().postNotificationName(NotificationCenter.needShowAlert,2,coinWalletLockedText())
        }
        return !locked
    }

    override fun createView(context: Context): View {
        actionBar.title = profile.transfer
        actionBar.setBackgroundColor(profile.backgroundColor)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1 ) {
                    finishFragment()
                }
            }
        })

        val inflater= LayoutInflater.from(context)
        fragmentView = inflater.inflate(R.layout.activity_transfer,null)
        mBinding = DataBindingUtil.bind(fragmentView)!!
        mViewModel = TransferViewModel(this)
        // Subscribes before selectCoin below, so the model is already listening when the first
        // coin is chosen.
        mViewModel.subscribeCoinUpdates()
        // A missing argument and a null value both become "", which takes the no-filter branch
        // below.
        val s = arguments?.getString("coinType", "") ?: ""
        var conf: WalletMainInfo.CoinConf? = null
        // Falls back to the POC coin list when no transfer coins are available
        if (s.isNotEmpty()){
            // The POC list is searched only when coinSupportTransfer is empty. For example,
            // coinType "X" with a non-empty coinSupportTransfer that has no "X" yields null, so no
            // coin is selected.
            conf = if(coinSupportTransfer.isNotEmpty()) coinSupportTransfer.firstOrNull { it.SYMBOL == s } else coinSupportTransferForPoc.firstOrNull { it.SYMBOL == s }
        }else{
            // With no coinType, the first entry is used. If both lists are empty, conf stays null.
            conf = if(coinSupportTransfer.isNotEmpty()) coinSupportTransfer.firstOrNull() else coinSupportTransferForPoc.firstOrNull()
        }
        // With a null conf the amount field gets no filters and the model has no coin selected.
        conf?.let {
            updateSymbol(it.SYMBOL)
            mViewModel.selectCoin(it)
        }

        mBinding.viewModel = mViewModel
        mBinding.profile = profile
        loadingDialog = LoadingDialog(context)

        return fragmentView
    }

    /**
     * Reads mBinding, so it works only after createView has bound the layout. An earlier call
     * throws UninitializedPropertyAccessException.
     */
    fun updateSymbol(symbol:String){
        mBinding.apply {
            setInputFilters(amountInput,symbol)
        }
    }

    /**
     * Holds no cached values. Each string goes through LocaleController with a key and a fallback
     * resource, and each colour comes from Theme or from app resources at the moment it is read.
     */
    open class TransferProfile(val context: Context) {
        val transfer: String
            get() = LocaleController.getString("transfer", R.string.wallet_transfer_short)

        val transferFull: String
            get() = LocaleController.getString("transferFull", R.string.wallet_transfer)

        val from: String
            get() = LocaleController.getString("from", R.string.wallet_from)

        val to: String
            get() = LocaleController.getString("to", R.string.wallet_to)

        val walletAccount: String
            get() = LocaleController.getString("walletAccount", R.string.wallet_account)

        val otcAccount: String
            get() = LocaleController.getString("otcAccount", R.string.wallet_otc_account)

        val pocAccount: String
            get() = LocaleController.getString("wallet_poc_account", R.string.wallet_poc_account)

        val selectCoin: String
            get() = LocaleController.getString("selectCoin", R.string.wallet_choose_currency)

        val selectAddress: String
            get() = LocaleController.getString("wallet_choose_address", R.string.wallet_choose_address)

        val transferAmount: String
            get() = LocaleController.getString("transferAmount", R.string.wallet_transfer_amount)

        val transferEnterTip: String
            get() = LocaleController.getString("transferEnterTip", R.string.wallet_transfer_amount_tips)

        val transferTip: String
            get() = LocaleController.getString("transferTip", R.string.wallet_transfer_tips)

        val available: String
            get() = LocaleController.getString("available", R.string.wallet_available)

        val all: String
            get() = LocaleController.getString("all", R.string.wallet_all)

        val noPocTips: String
            get() = LocaleController.getString("wallet_no_poc_tips", R.string.wallet_no_poc_tips)

        val noAddress: String
            get() = LocaleController.getString("wallet_no_address", R.string.wallet_no_address)

        /**
         * Taken from app resources rather than Theme, so it does not follow the wallet theme keys.
         */
        val noAddressTextColor:Int
            get() = context.resources.getColor(R.color.colorb2b2b2)

        val goToDownload: String
            get() = LocaleController.getString("wallet_go_download", R.string.wallet_go_download)

        val backgroundColor: Int
            get() = Theme.getColor("key_walletBg")

        val dividerColor: Int
            get() = Theme.getColor("key_walletWithdrawDivider")

        val inputHintColor: Int
            get() = Theme.getColor("key_walletTransferInputHint")

        val textHintColor: Int
            get() = Theme.getColor("key_walletTransferTextHint")

        val textColor: Int
            get() = Theme.getColor("key_walletTransferTextNormal")

        val coinTextColor: Int
            get() = Theme.getColor("key_walletTransferTextCoin")

        val symbolColor: Int
            get() = Theme.getColor("key_walletWithdrawSymbol")

        val textHintDarkerColor: Int
            get() = Theme.getColor("key_walletTransferTextHintDarker")

        val btnTextColor: Int
            get() = Theme.getColor("key_walletBtnText")

        val errorColor: Int
            get() = Theme.getColor("key_walletWithdrawError")

        val errorBgColor: Int
            get() = Theme.getColor("key_walletWithdrawErrorBg")

        val tipsTextColor:Int
            get() = context.resources.getColor(R.color.colorff3b30)

        val goDownloadTextColor:Int
            get() = context.resources.getColor(R.color.color007ee5)

        /**
         * Each read loads a fresh drawable. mutate keeps any later change to it from reaching
         * other users of the same resource.
         */
        val cornerNoPocTipsBg:Drawable
            get() = context.resources.getDrawable(R.drawable.wallet_no_poc_tips_bg).mutate()

        /**
         * SRC_IN repaints the shape's opaque pixels in the theme colour and keeps its outline and
         * alpha.
         */
        val cornerBg:Drawable
            get() =context.resources.getDrawable(R.drawable.wallet_corner_bg).mutate().apply {
                colorFilter = PorterDuffColorFilter(Theme.getColor("key_walletFocusItemBg"), PorterDuff.Mode.SRC_IN)
            }

        /**
         * dotFrom and dotTo share one resource. Mutating before tinting lets the two dots hold
         * different colours at once.
         */
        val dotFrom:Drawable
            get() = context.resources.getDrawable(R.drawable.wallet_dot).mutate().apply {
                colorFilter = PorterDuffColorFilter(Theme.getColor("key_walletTransferDotFrom"), PorterDuff.Mode.SRC_IN)
            }

        val dotTo:Drawable
            get() = context.resources.getDrawable(R.drawable.wallet_dot).mutate().apply {
                colorFilter = PorterDuffColorFilter(Theme.getColor("key_walletTransferDotTo"), PorterDuff.Mode.SRC_IN)
            }

        val moreIcon:Drawable
            get() = context.resources.getDrawable(R.drawable.btn_dw_home_assets_arrow).mutate().apply {
                // Follows the coin text colour, so the arrow matches the coin label it sits
                // beside.
                colorFilter = PorterDuffColorFilter(coinTextColor, PorterDuff.Mode.SRC_IN)
            }

        val btnBg:StateListDrawable
            get() = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled),context.resources.getDrawable(if (Theme.isDarkTheme()) R.drawable.wallet_btn_bg_night else R.drawable.wallet_btn_bg))
                addState(intArrayOf(-android.R.attr.state_pressed, android.R.attr.state_enabled),context.resources.getDrawable(if (Theme.isDarkTheme()) R.drawable.wallet_btn_bg_night else R.drawable.wallet_btn_bg))
                addState(intArrayOf(-android.R.attr.state_enabled),context.resources.getDrawable(if (Theme.isDarkTheme()) R.drawable.wallet_btn_bg_disable_night else R.drawable.wallet_btn_bg_disable))
            }
    }
}
