/*
 * Shows a K-line chart screen for one coin, with interval tabs, an add or remove favourite toggle
 * and a color scheme picked by the quote color mode. onFragmentCreate reads the coin arguments,
 * rejects coins whose quotes are unsupported, sets up the view model and starts its web socket.
 * onCreateView then builds the action bar, inflates the binding and fills in the tabs and chart
 * colors. After that, the view model calls back through the CoinKLineScreen overrides to push
 * rate, conversion flag and candle data into the KLineView, and onFragmentResume replays the same
 * three calls.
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
import java.util.ArrayList
import java.util.Locale
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ActivityCoinKLineBinding
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.TlTypes
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarMenuItem
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.adapter.KLViewTypeAdapter
import org.welnovel.ui.wallet.model.WalletFocusListReq
import org.welnovel.ui.wallet.model.getCoinConf
import org.welnovel.ui.wallet.view.KLineView
import org.welnovel.ui.wallet.viewModel.CoinKLineViewModel

class WalletKLineFragment : BaseFragment(), CoinKLineScreen {

    /**
     * Menu item for coins not yet favourited. It and collectedItem are shown one at a time, picked
     * by viewModel.focused and later by updateCollectIcons.
     */
    private var collectItem: ActionBarMenuItem? = null
    private var collectedItem: ActionBarMenuItem? = null

    /**
     * Quote color mode 1 reverses the usual mapping, so rises use the red key and falls use the
     * green key. Any other mode uses green for rises. priceDownColor below mirrors this, and
     * applyKLineColors applies the same swap to the chart.
     */
    override val priceUpwardColor: Int = if (getThemeMode() == 1) {
        Theme.getColor("key_walletFocusItemQuotationRed")
    } else {
        Theme.getColor("key_walletFocusItemQuotationGreen")
    }
    override val priceDownColor: Int = if (getThemeMode() == 1) {
        Theme.getColor("key_walletFocusItemQuotationGreen")
    } else {
        Theme.getColor("key_walletFocusItemQuotationRed")
    }
    override val auxPriceColor = Theme.getColor("key_walletKLineAuxPriceColor")

    private val coinType: ObservableField<String> = ObservableField("")
    private val tradeType: ObservableField<String> = ObservableField("")
    private val tabAreaDrawable by lazy {
        GradientDrawable().apply {
            cornerRadius = AndroidUtilities.dpf2(7F)
            setColor(Theme.getColor("key_walletKLineTabAreaBg"))
        }
    }

    /**
     * Built with this fragment as its CoinKLineScreen, so the view model can call the update
     * methods below.
     */
    private var viewModel: CoinKLineViewModel =
        CoinKLineViewModel(this)
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * Stays null until onCreateView runs, so every use goes through safe calls and is a no-op
     * before then.
     */
    private var binding: ActivityCoinKLineBinding? =
        null


    private fun isCoinEnabled(coinType: String): Boolean {
        val conf = getCoinConf(coinType)
        // A coin with no config counts as unsupported, the same as QUOTES_SUPPORTED not being 1.
        return conf?.QUOTES_SUPPORTED == 1
    }

    override fun onFragmentCreate(): Boolean {
        // A missing coin_type makes the fragment refuse creation by returning false. focused
        // defaults to false, so the collect icon is shown.
        val coin = arguments.getString("coin_type") ?: return false
        val focused = arguments.getBoolean("focused", false)
        if (!isCoinEnabled(coin)) {
            return false
        }
        // The coin and focus state are stored on the view model before initWebSocket runs.
        // initActionBar reads both later, for the title and the icon choice.
        viewModel.coinType = coin
        viewModel.focused = focused
        viewModel.initWebSocket()
        return super.onFragmentCreate()
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        // Refresh continues while paused. onFragmentResume pushes the current data back into the
        // chart.
    }

    override fun onFragmentDestroy() {
        // The view model's subscription is dropped before the base class tears the fragment down.
        viewModel.unsubscribe()
        super.onFragmentDestroy()
    }


    override fun onFragmentResume() {
        super.onFragmentResume()
        // The rate is set before the exchange flag is synced, so a chart that starts converting
        // draws with the current rate. Candle data is applied last.
        updateExchangeRate()
        updateKLineView()
        updateChart()
    }

    private fun createTabDrawable(first: Boolean, last: Boolean): GradientDrawable {

        return GradientDrawable().apply {
            val corner = AndroidUtilities.dp(7F).toFloat()
            if (first) {
                cornerRadii = floatArrayOf(
                    corner,
                    corner,
                    0f,
                    0f,
                    0f,
                    0f,
                    corner,
                    corner
                )
            } else if (last) {
                cornerRadii = floatArrayOf(
                    0f,
                    0f,
                    corner,
                    corner,
                    corner,
                    corner,
                    0f,
                    0f
                )
            } else {
                cornerRadius = corner
            }
            setStroke(
                AndroidUtilities.dp(0.5F),
                Theme.getColor("key_walletKLineTabCheckedBgColor")
            )
            setColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    ),
                    intArrayOf(
                        Theme.getColor("key_walletKLineTabCheckedBgColor"),
                        android.graphics.Color.TRANSPARENT
                    )
                )
            )
        }
    }

    /**
     * Mode 1 flips the rise and fall colors, both in the price fields and in applyKLineColors.
     */
    private fun getThemeMode(): Int = mainConfig.walletQuotationKey

    override fun onCreateView(context: Context): View {
        // Runs before inflation because it only touches actionBar and viewModel, not the binding.
        initActionBar(context)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.activity_coin_k_line,
            null,
            false
        )
        fragmentView = binding?.root
        fragmentView.setBackgroundColor(Theme.getColor("key_walletBg"))
        // The binding gets the fragment and the view model before initKLineTabs. That call sends
        // the first changeKLineType to the view model.
        binding?.activity = this
        binding?.viewModel = viewModel
        initKLineTabs(context)
        applyKLineColors()
        return fragmentView
    }

    private fun initActionBar(context: Context) {
        actionBar.enableCommonBackButton()
        actionBar.setBackgroundColor(Theme.getColor("key_walletBg"))
        actionBar.setTitle(LocaleController.formatString("Quotes", R.string.Quotes, viewModel.coinType))
        val menu = actionBar.createMenu()
        // Id 1 is the already-favourited icon and id 2 the add icon. onItemClick maps them to
        // delete and add requests, and -1 is the back button enabled above.
        collectedItem = menu.addItem(
            1, 0, ContextCompat.getDrawable(context, R.drawable.icon_wallet_collected),
            false
        )
        collectItem = menu.addItem(
            2, 0, ContextCompat.getDrawable(context, R.drawable.icon_wallet_collect),
            true
        )

        // Only one of the two icons starts visible. For example, focused true hides collectItem
        // and leaves the favourited icon showing.
        if (viewModel.focused) {
            collectItem?.visibility = View.GONE
        } else {
            collectedItem?.visibility = View.GONE
        }
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                when (id) {
                    -1 -> {
                        finishFragment()
                    }
                    // Collected
                    1 -> {
                        requestCollect(false)
                    }
                    // Collect
                    2 -> {
                        requestCollect(true)
                    }
                }
            }
        })
    }

    private fun applyKLineColors() {
        // Returns early if the view is not inflated. Mode 1 swaps the same two literal colors
        // between upwardColor and downColor, matching priceUpwardColor and priceDownColor.
        val klineView = binding?.klineView ?: return
        klineView.upwardColor = if (getThemeMode() == 1) -968378 else -16536177
        klineView.downColor = if (getThemeMode() == 1) -16536177 else -968378
        // Copies the conversion flag at creation. updateKLineView keeps it in sync afterwards.
        klineView.needExchange = viewModel.needExchange.get()
    }

    private fun initKLineTabs(context: Context) {
        binding?.klineTypeView?.apply {
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL, false
            )
        }
        // On a tab click, the chart's detail overlay is cleared before the view model switches to
        // the chosen interval.
        val adapter = KLViewTypeAdapter { _, type ->
            binding?.klineView?.cleanDetail()
            viewModel.changeKLineType(type.type)
        }
        binding?.klineTypeView?.adapter = adapter
        // The first tab is preselected and its type is sent to the view model, so the chart has an
        // interval before any click. With no selected item, an empty type is sent.
        adapter.selected = adapter.getItemObject(0)
        val type = adapter.selected?.type ?: ""
        viewModel.changeKLineType(type)
    }

    fun requestCollect(like: Boolean) {
        // like true asks the server to add the coin to favourites, false to delete it.
        val type = if (like) "add" else "delete"

        val lc = TlTypes.HeaderData()
        // The request is a HeaderData with header 2 and the JSON of WalletFocusListReq as data.
        lc.header = 2
        lc.data = WalletFocusListReq(type, viewModel.coinType).toJson()
        ConnectionsManager.getInstance(
            org.welnovel.messenger.UserConfig.selectedAccount
        ).sendRequest(lc) { response, error ->
            AndroidUtilities.runOnUIThread {
                // Icons and the notification change only when a response arrives. With a null
                // response the current icon stays as it was.
                if (response != null) {
                    updateCollectIcons(like)
                    // 通知自选状态变更
                    getNotificationCenter().postNotificationName(
                        org.welnovel.messenger.NotificationCenter.coinFocusChanged,
                        viewModel.coinType,
                        like
                    )
                }
            }
        }
    }

    /**
     * Keeps exactly one of the two menu icons visible, matching the new favourite state.
     */
    private fun updateCollectIcons(like: Boolean) {
        if (like) {
            collectItem?.visibility = View.GONE
            collectedItem?.visibility = View.VISIBLE
        } else {
            collectedItem?.visibility = View.GONE
            collectItem?.visibility = View.VISIBLE
        }
    }

    fun getTabAreaDrawable(): Drawable {
        return tabAreaDrawable
    }
    fun getCoinTypeLive(): ObservableField<String> {
        return coinType
    }
    fun getTradeTypeLive(): ObservableField<String> {
        return tradeType
    }

    override fun updateChart() {
        // 第一次显示的数据 或者 更新的数据  点击不同的实时数据 都在这里展示
        binding?.klineView?.let {
            // Chart data is looked up by the current interval type. If the map has no entry for
            // it, an empty list is set, which clears the chart instead of leaving old candles.
            it.setData(
                viewModel.chartData[viewModel.currentKLineType] as ArrayList<KLineView.Entry>?
                    ?: ArrayList()
            )
        }
        // The date formatter is set after the data, and one invalidate covers both changes.
        binding?.klineView?.dateFormator = viewModel.currentDateFormator
        binding?.klineView?.invalidate()
    }

    override fun updateExchangeRate() {
        binding?.klineView?.let {
            // The rate is always stored, even when conversion is off.
            it.exchangeRate = viewModel.currentCNYRate
        }
        // Only redraw when prices are converted. Otherwise the new rate just waits in the view.
        if (binding?.klineView?.needExchange == true) {
            binding?.klineView?.invalidate()
        }
    }

    override fun updateKLineView() {
        val klineView = binding?.klineView
        // Redraws only when the conversion flag differs from the view's. For example, view model
        // true and view false sets the view to true and invalidates it. With no view, the safe
        // calls below do nothing.
        val shouldUpdate = klineView == null || viewModel.needExchange.get() != klineView.needExchange

        if (shouldUpdate) {
            klineView?.needExchange = viewModel.needExchange.get()
            klineView?.invalidate()
        }
    }
}
