/*
 * Shows one coin's candlestick (K-line) chart with a type selector and a favorite toggle.
 * canKeepAlive reads the coin arguments and opens the view model's socket subscription, and
 * markFinishing closes it. createFragmentView builds the action bar and a data-bound layout, with
 * this fragment and the view model bound as variables. The view model calls back through
 * CoinKLineScreen (updateChart, updateExchangeRate, updateKLineView) to push data, rate and the
 * conversion flag into the KLineView. Favorite changes go out as a header request; on success the
 * star icons swap and coinFocusChanged is broadcast.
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
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.databinding.ActivityCoinKLineBinding
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.ActionBarMenuItem
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.adapter.KlineTypeAdapter
import org.welnovel.ui.wallet.model.WalletFocusListReq
import org.welnovel.ui.wallet.model.getCoinConf
import org.welnovel.ui.wallet.view.KLineView
import org.welnovel.ui.wallet.viewModel.CoinKLineViewModel

/**
 * Fragment: K线详情页。
 * 功能: 显示币种K线图与指标配置，支持切换K线类型、收藏与取消。
 * 参数:
 *  - coin_type: 币种类型 as String
 *  - focused: 是否已收藏 as Boolean
 */
class CoinKLineFragment : ActionBarFragment(), CoinKLineScreen {

    /**
     * Stays null until createFragmentView runs, and every use goes through safe calls.
     */
    private var binding: ActivityCoinKLineBinding? = null//布局绑定对象
    /**
     * Exactly one of the two star items is visible at a time. collectItem (id 2) adds the favorite
     * and collectedItem (id 1) removes it.
     */
    private var collectItem: ActionBarMenuItem? = null
    private var collectedItem: ActionBarMenuItem? = null

    //K线类型标签区域背景
    val areaDrawable: Drawable by lazy {
        // Built on first read, with 7dp corners and the tab-area theme color.
        GradientDrawable().apply {
            cornerRadius = AndroidUtilities.dpf2(7f)
            setColor(Theme.getColor("key_walletKLineTabAreaBg"))
        }
    }
    /**
     * The color mode is read once when the fragment is constructed. With mode 1, rises use the red
     * key and falls use the green key; any other mode reverses this.
     */
    override val priceUpwardColor = Theme.getColor(
        if (getQuoteColorMode() == 1) "key_walletFocusItemQuotationRed" else "key_walletFocusItemQuotationGreen"
    )
    override val priceDownColor = Theme.getColor(
        if (getQuoteColorMode() == 1) "key_walletFocusItemQuotationGreen" else "key_walletFocusItemQuotationRed"
    )
    override val auxPriceColor = Theme.getColor("key_walletKLineAuxPriceColor")

    /**
     * Both fields start empty, and bound views refresh whenever they are set.
     */
    val priceText = ObservableField("")
    val changeText = ObservableField("")

    /**
     * The view model gets this fragment as its CoinKLineScreen, so it can call the update methods
     * below.
     */
    private var viewModel = CoinKLineViewModel(this)

    //时间格式器
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    override fun canKeepAlive(): Boolean {
        // If coin_type is missing, this returns false and leaves the view model untouched.
        val coinType = arguments.getString("coin_type", null) ?: return false
        // The focused flag defaults to false when it is absent.
        val isFocused = arguments.getBoolean("focused", false)
        if (!supportsQuotes(coinType)) return false
        // Coin type and favorite state must be set before initWebSocket(), since the view model
        // subscribes to the coin's channels with them.
        viewModel.coinType = coinType
        viewModel.focused = isFocused
        viewModel.initWebSocket()
        return true
    }

    override fun markFinishing() {
        super.markFinishing()
        // Undoes the subscription that initWebSocket opened in canKeepAlive.
        viewModel.unsubscribe()
    }

    /**
     * 创建 K 线详情页并初始化所有控件。
     */
    override fun createFragmentView(context: Context): View {
        // Runs before inflation and reads viewModel.coinType and focused, so canKeepAlive must
        // already have set them.
        setupActionBar(context)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.activity_coin_k_line,
            null,
            false
        )
        fragmentView = binding?.root
        fragmentView.setBackgroundColor(Theme.getColor("key_walletBg"))
        // The screen lives as long as its host activity's lifecycle, which the binding follows.
        binding?.lifecycleOwner = parentActivity as? LifecycleOwner
        binding?.activity = this
        binding?.viewModel = viewModel
        // setupTypeList makes the first changeKLineType call, and setupKLineView then applies
        // colors and the initial conversion flag.
        setupTypeList(context)
        setupKLineView()
        return fragmentView
    }

    //K线类型点击时，清空K线数据并切换类型
    /**
     * 设置 K 线类型列表并应用切换逻辑。
     * 事件: 点击 K 线类型后切换数据。
     */
    private fun setupTypeList(context: Context) {
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.klineTypeView?.layoutManager = manager
        // Clears the chart's detail overlay before switching, so a selection from the previous
        // type is not left on screen.
        val adapter = KlineTypeAdapter { _, item ->
            binding?.klineView?.cleanDetail()
            viewModel.changeKLineType(item.type)
        }
        binding?.klineTypeView?.adapter = adapter
        // The first tab starts out selected. If the adapter has no first item, the view model
        // receives an empty type string.
        adapter.selectedType = adapter.getItemAt(0)
        viewModel.changeKLineType(adapter.selectedType?.type ?: "")
    }

    /**
     * 设置 K 线视图的配色与指标参数。
     */
    private fun setupKLineView() {
        // Mirrors the priceUpwardColor/priceDownColor swap. Rise and fall take opposite colors depending on the
        // color mode.
        binding?.klineView?.upwardColor = if (getQuoteColorMode() == 1) -0xec6ba else -0xfc5271
        // Uses the same pair of constants as upwardColor in the opposite order, so the two colors
        // always differ.
        binding?.klineView?.downColor = if (getQuoteColorMode() == 1) -0xfc5271 else -0xec6ba
        // Sets only the initial flag; later changes arrive through updateKLineView.
        binding?.klineView?.needExchange = viewModel.needExchange.get()
    }

    /**
     * 设置导航栏标题与收藏/取消入口。
     */
    private fun setupActionBar(context: Context) {
        actionBar.clearActionBar()
        actionBar.setBackgroundColor(Theme.getColor("key_walletBg"))
        // The title is the Quotes string formatted with the coin type.
        actionBar.setTitle(LocaleController.formatString(
            "Quotes",
            R.string.Quotes,
            viewModel.coinType
        ))
        val menu = actionBar.menu
        // Item ids 1 and 2 must match the ids handled in onItemClick.
        collectedItem = menu.addItem(1, 0, ContextCompat.getDrawable(context, R.drawable.icon_wallet_collected), false)
        collectItem = menu.addItem(2, 0, ContextCompat.getDrawable(context, R.drawable.icon_wallet_collect), true)
        // Initial visibility follows the focused argument. After that, updateFavoriteIcons
        // controls it.
        if (viewModel.focused) {
            collectItem?.visibility = View.GONE
        } else {
            collectedItem?.visibility = View.GONE
        }
        actionBar.setActionBarMenuListener(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                when (id) {
                    -1 -> finishFragment()
                    1 -> setFavorite(false)
                    2 -> setFavorite(true)
                }
            }
        })
    }

    //页面恢复时刷新数据展示
    override fun resumeFragment() {
        super.resumeFragment()
        // The rate and the exchange flag are applied first so that the invalidate in updateChart
        // draws with both.
        updateExchangeRate()
        updateKLineView()
        updateChart()
    }

    private fun getQuoteColorMode(): Int {
        // A value of 1 swaps the rise and fall colors everywhere they are chosen.
        return mainConfig.walletQuotationKey
    }

    /**
     * 发起收藏/取消请求，并更新 UI 状态。
     * 事件: 收藏/取消收藏操作；参数: 是否收藏。
     */
    fun setFavorite(need: Boolean) {
        // A favorite request asks for "add" and an unfavorite request asks for "delete".
        val type = if (need) "add" else "delete"
        val request = TlObjects.HeaderData().apply {
            this.header = 2L
            this.data = WalletFocusListReq(type, viewModel.coinType).toJson()
        }
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(request) { response: TLObject?, error: TLRPC.RpcError? ->
            AndroidUtilities.runOnUIThread {
                // Icons change and the notification goes out only when there is a response. On an
                // error, nothing changes.
                if (response != null) {
                    updateFavoriteIcons(need)
                    // Listeners receive the coin type and the new favorite state.
                    notificationCenter.postNotificationName(
                        NotificationCenter.coinFocusChanged,
                        viewModel.coinType,
                        need
                    )
                }
            }
        }
    }

    private fun updateFavoriteIcons(isFavorite: Boolean) {
        if (isFavorite) {
            collectItem?.visibility = View.GONE
            collectedItem?.visibility = View.VISIBLE
        } else {
            collectedItem?.visibility = View.GONE
            collectItem?.visibility = View.VISIBLE
        }
    }

    //构建类型TabDrawable
    private fun makeTabDrawable(
        isFirst: Boolean,
        isLast: Boolean
    ): GradientDrawable {
        return GradientDrawable().apply {
            // 7dp is converted to pixels once and shared by every rounded corner.
            val corner = AndroidUtilities.dp(7f).toFloat()
            when {
                // cornerRadii holds x and y pairs in the order top-left, top-right, bottom-right,
                // bottom-left. The first tab rounds indices 0–1 and 6–7, which are its left side.
                // If a tab is both first and last, this branch wins.
                isFirst -> cornerRadii = floatArrayOf(
                    corner,
                    corner,
                    0f,
                    0f,
                    0f,
                    0f,
                    corner,
                    corner
                )
                // The last tab rounds indices 2–5, which are its right side.
                isLast -> cornerRadii = floatArrayOf(
                    0f,
                    0f,
                    corner,
                    corner,
                    corner,
                    corner,
                    0f,
                    0f
                )
                else -> cornerRadius = corner
            }
            // The stroke is present whether or not the tab is checked.
            setStroke(AndroidUtilities.dp(0.5f), Theme.getColor("key_walletKLineTabCheckedBgColor"))
            // A checked tab fills with the checked color, and an unchecked tab is transparent but
            // keeps its stroke.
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

    private fun supportsQuotes(coinType: String): Boolean {
        // A coin with no config counts as not supported.
        val conf = getCoinConf(coinType) ?: return false
        return conf.QUOTES_SUPPORTED == 1
    }
    /**
     * 绑定 K 线数据到视图。
     */
    override fun updateChart() {
        binding?.klineView?.let {
            @Suppress("UNCHECKED_CAST")
            val list = (viewModel.chartData[viewModel.currentKLineType] as ArrayList<KLineView.Entry>?) ?: arrayListOf()
            it.setData(list)
        }
        // The date format is applied along with every data set so the axis matches the type.
        binding?.klineView?.dateFormator = viewModel.currentDateFormator
        binding?.klineView?.invalidate()
    }

    /**
     * 刷新 K 线的换算汇率。
     */
    override fun updateExchangeRate() {
        // The rate is always stored, even when no redraw follows.
        binding?.klineView?.exchangeRate = viewModel.currentCNYRate
        binding?.klineView?.let {
            // The new rate is redrawn right away only when prices are converted. Otherwise the
            // next invalidate picks it up.
            if (it.needExchange) {
                it.invalidate()
            }
        }
    }

    /**
     * 刷新 K 线是否按汇率换算显示。
     */
    override fun updateKLineView() {
        binding?.klineView.let { view ->
            if (viewModel.needExchange.get() == view?.needExchange) return
            binding?.klineView?.needExchange = viewModel.needExchange.get()
            binding?.klineView?.invalidate()
        }
    }
}
