/*
 * Builds the withdraw screen, choosing which coin to withdraw and then passing it to
 * WithdrawViewModel, which calls back into this fragment to set up the loading dialog and the
 * chain chips. The coin comes from the "coinType" argument, then
 * GlobalConfig.defaultCoinTypeForWithdraw, then the first coin in coinSupportWithdraw. If that
 * list is empty or has no match, it is fetched with fetchMainInfo before choosing. A btcScanResult
 * observer added in createView and removed in onFragmentDestroy sends scanned addresses to the
 * view model. WithdrawProfile supplies the drawables that the layout binds to.
 */
package org.welnovel.ui.wallet

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.config.GlobalConfig
import org.welnovel.messenger.databinding.ActivityWithdrawBinding
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.model.coinSupportWithdraw
import org.welnovel.ui.wallet.model.coinWalletIsLocked
import org.welnovel.ui.wallet.model.coinWalletLockedText
import org.welnovel.ui.wallet.model.fetchMainInfo
import org.welnovel.ui.wallet.model.setInputFilters
import org.welnovel.ui.wallet.viewModel.WithdrawViewModel

class WithdrawActivity : BaseFragment(), NotificationCenter.NotificationCenterDelegate {
    private lateinit var mBinding: ActivityWithdrawBinding
    private lateinit var mViewModel: WithdrawViewModel

    private lateinit var loadingDialog: LoadingDialog

    override fun onFragmentCreate(): Boolean {
        // When the wallet is locked, this posts a needShowAlert notification with the locked text
        // and returns false. Otherwise it returns true.
        if (coinWalletIsLocked()) {
            globalNotificationCenter.postNotificationName(NotificationCenter.needShowAlert, 2, coinWalletLockedText())
            return false
        }
        return true
    }

    override fun createView(context: Context): View {
        // The observer is added here and removed in onFragmentDestroy, so the two must stay
        // paired.
        notificationCenter.addObserver(this, NotificationCenter.btcScanResult)
        actionBar.setTitle(LocaleController.getString("withdraw", R.string.wallet_withdraw))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // The id -1 is the back button set just above, and it closes the fragment.
                if (id == -1) {
                    finishFragment()
                }
            }
        })

        mBinding = ActivityWithdrawBinding.inflate(LayoutInflater.from(context))
        fragmentView = mBinding.root

        // The view model is built before the coin selection below, because updateSymbol and
        // updateCoin both use mBinding and mViewModel.
        mViewModel = WithdrawViewModel(this)
        mBinding.viewModel = mViewModel
        mBinding.profile = WithdrawProfile(context)

        loadingDialog = LoadingDialog(context)

        // A non-empty "coinType" argument overwrites the shared default. A missing or empty
        // argument keeps whatever default was stored earlier.
        var coinSymbol = arguments?.getString("coinType", "")
        if (!coinSymbol.isNullOrEmpty()){
            GlobalConfig.defaultCoinTypeForWithdraw = coinSymbol
        }

        // With no cached coin list, selection waits for the fetch in loadWalletMainInfo.
        if (coinSupportWithdraw.isNullOrEmpty()) {
            loadWalletMainInfo()
        } else {
            if (GlobalConfig.defaultCoinTypeForWithdraw.isNotEmpty()) {
                // For example, if the default is "X" and the cached list has no "X", the list is
                // refetched. After the fetch, the first coin is used if "X" is still absent.
                coinSupportWithdraw.firstOrNull { it.SYMBOL == GlobalConfig.defaultCoinTypeForWithdraw }.let {
                    if (it != null) {
                        updateSymbol(it.SYMBOL)
                        mViewModel.updateCoin(it)
                    } else {
                        loadWalletMainInfo()
                    }
                }
            } else {
                // first() is safe here because this branch only runs when the list is not empty.
                // The chosen symbol also becomes the stored default.
                coinSupportWithdraw.first().let {
                    GlobalConfig.defaultCoinTypeForWithdraw = it.SYMBOL
                    updateSymbol(it.SYMBOL)
                    mViewModel.updateCoin(it)
                }
            }
        }

        // set container scroll
        AndroidUtilities.requestAdjustResize(parentActivity, classGuid)
        // Only the amount field triggers the scroll to the bottom. Focus on the address or memo
        // field returns early. The scroll runs after a 200 ms delay.
        val focusListener = OnFocusChangeListener { view, b ->
            if (b) {
                when (view.id) {
                    R.id.addressInput -> return@OnFocusChangeListener
                    R.id.memoInput -> return@OnFocusChangeListener
                }

                AndroidUtilities.runOnUIThread({ mBinding.container.smoothScrollTo(0, fragmentView.height) }, 200)
            }
        }
        mBinding.addressInput.onFocusChangeListener = focusListener
        mBinding.memoInput.onFocusChangeListener = focusListener
        mBinding.amountInput.onFocusChangeListener = focusListener

        return fragmentView
    }

    private fun loadWalletMainInfo() {
        // The success callback runs the same selection as createView, against the refreshed
        // coinSupportWithdraw. The three trailing lambdas do nothing.
        fetchMainInfo(currentAccount, {
            coinSupportWithdraw.firstOrNull { it.SYMBOL == GlobalConfig.defaultCoinTypeForWithdraw }.let { defaultCoin ->
                if (defaultCoin != null) {
                    updateSymbol(defaultCoin.SYMBOL)
                    mViewModel.updateCoin(defaultCoin)
                } else {
                    coinSupportWithdraw.first().let {
                        GlobalConfig.defaultCoinTypeForWithdraw = it.SYMBOL
                        updateSymbol(it.SYMBOL)
                        mViewModel.updateCoin(it)
                    }
                }
            }
        }, {}, {}, {})
    }

    /**
     * This sets the input filters on the amount field for the given coin symbol. It is called
     * before updateCoin each time a coin is chosen.
     */
    fun updateSymbol(symbol: String) {
        setInputFilters(mBinding.amountInput, symbol)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        if (id == NotificationCenter.btcScanResult) {
            try {
                // The first argument is cast to String. A missing argument or a wrong type is
                // caught and logged, and the address stays unchanged.
                val address = args[0] as String
                mViewModel.updateAddress(address)
            } catch (e: Exception) {
                FileLog.e(e)
            }
        }
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        AndroidUtilities.removeAdjustResize(parentActivity, classGuid)
        notificationCenter.removeObserver(this, NotificationCenter.btcScanResult)
    }

    /**
     * Cancelable controls both the dialog's own back-cancel and the showDialog flag.
     */
    fun showLoading(cancelable: Boolean = true) {
        loadingDialog.setCancelable(cancelable)
        showDialog(loadingDialog, true, cancelable) { _ -> }
    }

    fun dismissLoading() {
        // A fresh LoadingDialog replaces the cancelled one, so the next showLoading shows a new
        // instance.
        loadingDialog.cancel()
        loadingDialog = LoadingDialog(parentActivity!!)
    }

    fun clearChainType() {
        // This is called before the chains for a new coin are added with addChainType.
        mBinding.chainSwitchContainer.removeAllViews()
    }

    /**
     * The chip at index 0 starts checked and the others start normal.
     */
    fun addChainType(chain: WalletMainInfo.CoinConf.Chain, index: Int) {
        val title = TextView(parentActivity).apply {
            text = chain.name
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            setPadding(AndroidUtilities.dp(20f), AndroidUtilities.dp(5f), AndroidUtilities.dp(20f), AndroidUtilities.dp(5f))

            if (index == 0) {
                setToChecked(this)
            } else {
                setToNormal(this)
            }

            setOnClickListener {
                // A tap resets the background and text color of every child in the container, then
                // checks this chip and tells the view model the new chain.
                for (i in 0..mBinding.chainSwitchContainer.childCount) {
                    setToNormal(mBinding.chainSwitchContainer.getChildAt(i))
                }
                setToChecked(this)
                mViewModel.switchChainType(chain)
            }
        }

        // Each chip is added with a 15 dp right margin.
        mBinding.chainSwitchContainer.addView(title, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, 0f, 15f, 0f))
    }

    private fun setToChecked(view: View?) {
        // Both helpers accept null and choose the day or night background from
        // Theme.isDarkTheme().
        view?.setBackgroundResource(if (Theme.isDarkTheme()) R.drawable.wallet_chain_type_selected_night else R.drawable.wallet_chain_type_selected)
        ((view as TextView?)?.setTextColor(Theme.getColor("key_walletWithdrawCoinName")))
    }

    private fun setToNormal(view: View?) {
        view?.setBackgroundResource(if (Theme.isDarkTheme()) R.drawable.wallet_chain_type_normal_night else R.drawable.wallet_chain_type_normal)
        ((view as TextView?)?.setTextColor(Color.parseColor("#323232")))
    }

    /**
     * This supplies drawables for the data-binding layout. cornerBg is made once per instance,
     * while infoIcon and btnBg build a new drawable on each read.
     */
    class WithdrawProfile constructor(val context: Context) {
        val cornerBg: Drawable = Theme.createRoundRectDrawable(AndroidUtilities.dp(10f), Theme.getColor("key_dayffffff_night1C1C1E"))
        val infoIcon: Drawable
            get() {
                // mutate() keeps the color filter from reaching other users of the same drawable
                // resource.
                val drawable = context.resources.getDrawable(R.drawable.btn_dw_digitalwallet_question).mutate()
                drawable.colorFilter = PorterDuffColorFilter(-0x686867, PorterDuff.Mode.SRC_IN)
                return drawable
            }
        val btnBg: StateListDrawable
            get() = StateListDrawable().apply {
                // The pressed and unpressed enabled states use the same color. Only the disabled
                // state takes the theme color.
                addState(intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled), Theme.createRoundRectDrawable(AndroidUtilities.dp(10f), -0xff811b))
                addState(intArrayOf(-android.R.attr.state_pressed, android.R.attr.state_enabled), Theme.createRoundRectDrawable(AndroidUtilities.dp(10f), -0xff811b))
                addState(intArrayOf(-android.R.attr.state_enabled), Theme.createRoundRectDrawable(AndroidUtilities.dp(10f), Theme.getColor("key_dayd6edff_night1c1c1e")))
            }
    }
}
