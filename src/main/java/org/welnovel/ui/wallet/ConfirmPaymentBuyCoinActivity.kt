/*
 * Shows the confirmation screen for a coin-buying order, bound to a data-binding layout.
 * createView sets up the action bar, inflates the layout, builds the view model from this fragment
 * and the binding, hands it the buy info from the arguments and asks it for the order details. It
 * then binds the view model and a theme profile. The action bar back item and onBackPressed both
 * go through the same checks: close a shown loading indicator, offer the leave dialog when the
 * view model says the order needs cancelling, otherwise finish.
 */
package org.welnovel.ui.wallet

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ActivityConfirmPaymentBuyCoinBinding
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.model.BuyInfo
import org.welnovel.ui.wallet.viewModel.ConfirmPaymentBuyCoinViewModel

class ConfirmPaymentBuyCoinActivity : BaseWalletFragment() {

    /**
     * Set only in createView, so onBackPressed before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ConfirmPaymentBuyCoinViewModel
    /**
     * Kept so the inner profile can resolve resources; the profile dereferences it with !! and
     * must be built after createView stores it.
     */
    private var context: Context? = null

    override fun onFragmentCreate(): Boolean {
        swipeBackEnabled = false
        return super.onFragmentCreate()
    }

    private fun setBuyInfo(){
        // Throws if the fragment was opened without arguments; a value that is not a BuyInfo is
        // ignored, leaving the view model's buyInfo unchanged.
        val buyInfo = arguments!!.getSerializable("buyInfo")
        if(buyInfo is BuyInfo) {
            viewModel.buyInfo = buyInfo
        }
        // Requested whether or not a BuyInfo was found.
        viewModel.requestOrderDetail()
    }

    override fun createView(context: Context): View {
        this.context = context
        initActionBar()
        val inflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<ActivityConfirmPaymentBuyCoinBinding>(
            inflater, R.layout.activity_confirm_payment_buy_coin, null, false)
        // The view model must exist before setBuyInfo writes into it, and the binding gets it only
        // after the buy info is set.
        viewModel = ConfirmPaymentBuyCoinViewModel(this, binding)
        setBuyInfo()
        binding.viewModel = viewModel
        // Safe to build here only because context was stored a few lines above.
        binding.profile = ConifrmPaymentBuyCoinActivityThemProfile()
        fragmentView = binding.root
        return fragmentView
    }

    private fun initActionBar(){
        actionBar.setTitle(LocaleController.getString("ConfirmPaymentInfo", R.string.ConfirmPaymentInfo))
        actionBar.enableCommonBackButton()
        actionBar.setBackgroundColor(Theme.getColor("key_walletBg"))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                when (id) {
                    -1 -> if (onBackPressed()) {
                        finishFragment()
                    }
                }
            }
        })
    }

    /**
     * Returns false on every path; when no loading indicator was dismissed and no cancel is
     * needed, it finishes the fragment itself.
     */
    override fun onBackPressed(): Boolean {
        if(dismissLoading()){
            return false
        }
        if(viewModel.needCancel()){
            viewModel.showLeaveDialog()
            return false
        }
        finishFragment()
        return false
    }

    /** Theme-dependent colors, drawables and texts bound to the layout. */
    inner class ConifrmPaymentBuyCoinActivityThemProfile {
        /**
         * All non-lazy values are read once when the profile is created, so a later theme switch
         * is not reflected until a new profile is bound.
         */
        val pageBg = context!!.resources.getColor(if (Theme.isDarkTheme()) R.color.color312f4e else R.color.colorffffff)
        val mainTextColor = Theme.getColor("key_buy_coin_main_text")
        val countDownColor = Theme.getColor("key_buy_coin_count_down_color")
        val hintColor  = Theme.getColor("key_buy_coin_hint_text")
        val noteColor = Theme.getColor("key_buy_coin_note_text")
        val buttonLayoutBg = context!!.resources.getColor(if (Theme.isDarkTheme()) R.color.color4A4C63 else R.color.colorf7f7f7)
        val confirmBtnBg = context!!.getDrawable(R.drawable.btn_confirm_buycoin_order_bg)
        /**
         * The enabled state is listed first, so enabled buttons use the checked text color and any
         * other state falls to the unchecked one.
         */
        val confirmBtnTextColor  = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled)), intArrayOf(Theme.getColor("key_buy_coin_button_checked_text"), Theme.getColor("key_buy_coin_button_unchecked_text")))
        val cancelBtnBg  = context!!.getDrawable(if (Theme.isDarkTheme()) R.drawable.btn_cancel_buycoin_order_dark_bg else R.drawable.btn_cancel_buycoin_order_no_dark_bg)
        val cancelBtnTextColor  = if(Theme.isDarkTheme()) Color.WHITE else Color.BLACK
        /**
         * Built on first access from the layout and then reused.
         */
        val rematchBtnBg: Drawable by lazy {
            GradientDrawable().apply {
                cornerRadius = AndroidUtilities.dp(4f).toFloat()
                setStroke(AndroidUtilities.dp(0.5f), Theme.getColor("key_global_light_color"))
                setColor(Color.TRANSPARENT)
            }
        }
        val copy: Spannable by lazy {
            SpannableStringBuilder(LocaleController.getString("Copy", R.string.Copy)).also {
                // The span covers the whole translated word, from 0 to its length.
                it.setSpan(ForegroundColorSpan(Theme.getColor("key_global_light_color")), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        val divider = context!!.resources.getColor(if (Theme.isDarkTheme()) R.color.color4A4C63 else R.color.colorf7f7f7)
        val dividerSpace = if (Theme.isDarkTheme()) context!!.resources.getColor(R.color.color231E39) else context!!.resources.getColor(R.color.colorf7f7f7)
        val platform = LocaleController.getString("PlatformCashier", R.string.PlatformCashier)
        val platformNote = LocaleController.getString("PlatformNote", R.string.PlatformNote)
        val meansOfTransaction = LocaleController.getString("", R.string.MeansOfTransaction)
        // The first character of each note part is highlighted in red
        val transactionNote: Spannable by lazy {
            val red = 0xFFFF0000.toInt()
            SpannableStringBuilder(LocaleController.getString("TransactionNote1", R.string.TransactionNote1)).also {
                // Highlights index 0 to 1, so an empty first part would make setSpan throw.
                it.setSpan(ForegroundColorSpan(red), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Taken before the append, so the span lands on the first character of the second
                // part; with a 12-character first part it covers 12 to 13.
                val start = it.length
                it.append(LocaleController.getString("TransactionNote2", R.string.TransactionNote2))
                it.setSpan(ForegroundColorSpan(red), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        val paymentAmount = LocaleController.getString("PaymentAmount", R.string.PaymentAmount)
        val paymentPrice = LocaleController.getString("PaymentPrice", R.string.PaymentPrice)
        val paymentQuantity = LocaleController.getString("PaymentQuantity", R.string.PaymentQuantity)
        val tradingNotes = LocaleController.getString("BuyCoinTradingNotes", R.string.BuyCoinTradingNotes)
        val tradingNotesText = LocaleController.getString("BuyCoinTradingNotesText", R.string.BuyCoinTradingNotesText)
        val completedPayment = LocaleController.getString("PaymentCompleted", R.string.PaymentCompleted)
        val cancelOrder = LocaleController.getString("CancelOrder", R.string.CancelOrder)
    }
}
