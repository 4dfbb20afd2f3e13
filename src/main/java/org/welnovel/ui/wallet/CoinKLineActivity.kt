/*
 * Shows a price chart screen for one coin. onFragmentCreate reads the coin type and focused flag
 * from the arguments, refuses coins whose config lacks quote support, and starts the view model's
 * web socket. createView builds the action bar, binds the layout to this fragment and the view
 * model, and sets up the interval tabs and chart colors. The view model calls back through the
 * CoinKLineScreen methods to push chart data, date format, exchange rate and the exchange flag
 * into the KLineView; onResume runs all three. Focus taps send a relay request, and only a
 * response swaps the menu icons and posts coinFocusChanged.
 */
package org.welnovel.ui.wallet

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager

import java.text.SimpleDateFormat
import java.util.Locale

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.databinding.ActivityCoinKLineBinding
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.PTRPC2
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarMenuItem
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.adapter.KLViewTypeAdapter
import org.welnovel.ui.wallet.model.WalletFocusListReq
import org.welnovel.ui.wallet.model.getCoinConf
import org.welnovel.ui.wallet.view.KLineView
import org.welnovel.ui.wallet.viewModel.CoinKLineViewModel

class CoinKLineActivity : BaseFragment(), CoinKLineScreen {

    private var binding: ActivityCoinKLineBinding? = null
    private var focusedItem: ActionBarMenuItem? = null
    private var unfocusItem: ActionBarMenuItem? = null

    /**
     * Built on first access as a 7dp rounded shape filled with the theme tab-area color.
     */
    val tabAreaBg: Drawable by lazy {
        GradientDrawable().apply {
            cornerRadius = AndroidUtilities.dpf2(7f)
            setColor(Theme.getColor("key_walletKLineTabAreaBg"))
        }
    }

    /**
     * With quotation 1 the upward color takes the red theme key and the down color takes green;
     * any other value reverses them, so the two never share a key.
     */
    override val priceUpwardColor = Theme.getColor(
        if (quotation == 1) "key_walletFocusItemQuotationRed"
        else "key_walletFocusItemQuotationGreen"
    )
    override val priceDownColor = Theme.getColor(
        if (quotation == 1) "key_walletFocusItemQuotationGreen"
        else "key_walletFocusItemQuotationRed"
    )

    override val auxPriceColor = Theme.getColor("key_walletKLineAuxPriceColor")
    val tabCNYText = ObservableField<String>("")
    val tabUSDTText = ObservableField<String>("")

    /**
     * Passes this fragment as the screen, so the view model's callbacks arrive at the update
     * methods below.
     */
    private var viewModel = CoinKLineViewModel(this)

    private val quotation
        get() = mainConfig.walletQuotationKey

    private val minuteFormator = SimpleDateFormat("HH:mm", Locale.getDefault())


    override fun onFragmentCreate(): Boolean {
        // Returning false before super.onFragmentCreate when coin_type is absent or unsupported.
        val coinType = arguments.getString("coin_type", null) ?: return false
        val focused = arguments.getBoolean("focused", false)
        if (!checkQuotesSupported(coinType)) {
            return false
        }

        // These must be set here, before createView, because initActionBar reads coinType for the
        // title and focused for the visible menu item.
        viewModel.coinType = coinType
        viewModel.focused = focused
        viewModel.initWebSocket()

        return super.onFragmentCreate()
    }

    private fun checkQuotesSupported(coinType: String): Boolean {
        // An unknown coin gives false, and only QUOTES_SUPPORTED equal to 1 counts as supported.
        val coinConf = getCoinConf(coinType) ?: return false
        return coinConf.QUOTES_SUPPORTED == 1
    }

    override fun createView(context: Context): View {
        initActionBar(context)

        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_coin_k_line, null, false)
        fragmentView = binding?.root
        fragmentView.setBackgroundColor(Theme.getColor("key_walletBg"))

        binding?.activity = this
        binding?.viewModel = viewModel

        // initTypeView already asks the view model for the first tab's chart type before the chart
        // colors are set.
        initTypeView(context)
        initChartView()

        return fragmentView
    }

    override fun onResume() {
        super.onResume()

        updateExchangeRate()
        updateKLineView()
        updateChart()
    }

    private fun initChartView() {
        // Uses the same swap rule as the theme colors: quotation 1 exchanges the two fixed values
        // between upward and down.
        binding?.klineView?.upwardColor = if (quotation == 1) -968378 else -16536177
        binding?.klineView?.downColor = if (quotation == 1) -16536177 else -968378
        binding?.klineView?.needExchange = viewModel.needExchange.get()
    }

    override fun updateExchangeRate() {
        // The rate is always stored, but a redraw is needed only when the chart shows converted
        // values.
        binding?.klineView?.exchangeRate = viewModel.currentCNYRate
        if (binding?.klineView?.needExchange == true) {
            binding?.klineView?.invalidate()
        }
    }

    private fun initTypeView(context: Context) {
        binding?.klineTypeView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // Tapping a tab clears any shown detail, then asks the view model to load that type.
        val adapter = KLViewTypeAdapter { _, type ->
            binding?.klineView?.cleanDetail()
            viewModel.changeKLineType(type.type)
        }
        binding?.klineTypeView?.adapter = adapter
        // The first tab is preselected and requested at once; with no tabs, selected is null and
        // an empty type is passed.
        adapter.selected = adapter.getItemObject(0)

        viewModel.changeKLineType(adapter.selected?.type ?: "")
    }

    private fun initActionBar(context: Context) {
        actionBar.enableCommonBackButton()
        actionBar.setBackgroundColor(Theme.getColor("key_walletBg"))
        actionBar.setTitle(
            LocaleController.formatString("Quotes", R.string.Quotes, viewModel.coinType))

        val menu = actionBar.createMenu()

        // Item 1 stands for the focused state and tapping it unfocuses; item 2 does the reverse.
        // Id -1 is the back button.
        focusedItem = menu.addItem(1, 0, ContextCompat.getDrawable(context, R.drawable.icon_wallet_collected),
            false)
        unfocusItem = menu.addItem(2, 0, ContextCompat.getDrawable(context, R.drawable.icon_wallet_collect), true)

        // Exactly one of the two items stays visible, matching the focused argument.
        if (viewModel.focused) {
            unfocusItem?.visibility = View.GONE
        } else {
            focusedItem?.visibility = View.GONE
        }

        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                when (id) {
                    -1 -> {
                        finishFragment()
                    }
                    1 -> {
                        changeFocusState(false)
                    }

                    2 -> {
                        changeFocusState(true)
                    }
                }
            }
        })
    }

    override fun updateKLineView() {
        // Redraws only when the view model's flag differs from the chart's, so repeated calls with
        // no change cost nothing.
        if (binding?.klineView != null &&
            binding?.klineView?.needExchange != viewModel.needExchange.get()
        ) {
            binding?.klineView?.needExchange = viewModel.needExchange.get()
            binding?.klineView?.invalidate()
        }
    }

    override fun updateChart() {
        // A type with no loaded data yet gets an empty list, which clears the chart instead of
        // keeping the previous type's candles.
        binding?.klineView?.setData(viewModel.chartData[viewModel.currentKLineType] as java.util.ArrayList<KLineView.Entry>?
            ?: arrayListOf())
        binding?.klineView?.dateFormator = viewModel.currentDateFormator
        binding?.klineView?.invalidate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        viewModel.unsubscribe()
    }

    /**
     * Radii go in x,y pairs for top-left, top-right, bottom-right, bottom-left: the first tab
     * rounds its left corners, the last its right corners, and any other tab all four. The fill
     * follows the checked state, using the theme color when checked and transparent otherwise.
     */
    private fun createTabBgDrawable(first: Boolean, last: Boolean): GradientDrawable {
        val gd = GradientDrawable()
        val radius = AndroidUtilities.dp(7f).toFloat()
        if (first) {
            gd.cornerRadii = floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
        } else if (last) {
            gd.cornerRadii = floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
        } else {
            gd.cornerRadius = radius
        }
        gd.setStroke(AndroidUtilities.dp(.5f), Theme.getColor("key_walletKLineTabCheckedBgColor"))
        gd.color = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                Theme.getColor("key_walletKLineTabCheckedBgColor"),
                android.graphics.Color.TRANSPARENT
            )
        )
        return gd
    }

    /**
     * Sends header 2 with action add or delete for this coin. When the response is null, as on
     * error, the menu and listeners are left unchanged.
     */
    fun changeFocusState(focus: Boolean) {
        val action = if (focus) "add" else "delete"
        val request = PTRPC2.WalletRelay().apply {
            header = 2
            data = WalletFocusListReq(action, viewModel.coinType).toJson()
        }
        ConnectionsManager.getInstance(UserConfig.selectedAccount)
            .sendRequest(request) { response, error ->
                AndroidUtilities.runOnUIThread {
                    if (response != null) {
                        updateFocusMenu(focus)
                        notificationCenter.postNotificationName(
                            NotificationCenter.coinFocusChanged,
                            viewModel.coinType,
                            focus
                        )
                    }
                }
            }
    }

    /**
     * Shows the item for the new state and hides the other, keeping one visible.
     */
    private fun updateFocusMenu(focus: Boolean) {
        if (focus) {
            unfocusItem?.visibility = View.GONE
            focusedItem?.visibility = View.VISIBLE
        } else {
            focusedItem?.visibility = View.GONE
            unfocusItem?.visibility = View.VISIBLE
        }
    }
}
