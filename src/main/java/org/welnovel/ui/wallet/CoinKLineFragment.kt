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
import org.welnovel.ui.wallet.model.FavoriteRequest
import org.welnovel.ui.wallet.model.getCoinConf
import org.welnovel.ui.wallet.view.KLineView
import org.welnovel.ui.wallet.viewModel.KLineViewModel

/**
 * Fragment: K线详情页。
 * 功能: 显示币种K线图与指标配置，支持切换K线类型、收藏与取消。
 * 参数:
 *  - coin_type: 币种类型 as String
 *  - focused: 是否已收藏 as Boolean
 */
class CoinKLineFragment : ActionBarFragment() {

    private var binding: ActivityCoinKLineBinding? = null//布局绑定对象
    private var collectItem: ActionBarMenuItem? = null
    private var collectedItem: ActionBarMenuItem? = null

    //K线类型标签区域背景
    val areaDrawable: Drawable by lazy {
        GradientDrawable().apply {
            cornerRadius = AndroidUtilities.dpf2(7f)
            setColor(Theme.getColor("key_walletKLineTabAreaBg"))
        }
    }
    /**
     * Color mode 1 swaps the rise and fall colors. Both values are read once, at construction.
     */
    val upColor = Theme.getColor(
        if (getQuoteColorMode() == 1) "key_walletFocusItemQuotationRed" else "key_walletFocusItemQuotationGreen"
    )
    val downColor = Theme.getColor(
        if (getQuoteColorMode() == 1) "key_walletFocusItemQuotationGreen" else "key_walletFocusItemQuotationRed"
    )
    val auxPriceColor = Theme.getColor("key_walletKLineAuxPriceColor")

    val priceText = ObservableField("")
    val changeText = ObservableField("")

    private var viewModel = KLineViewModel(this)

    //时间格式器
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    override fun canKeepAlive(): Boolean {
        // Quotes open only when a coin type is passed and its config says it supports quotes.
        // Otherwise the fragment is not kept.
        val coinType = arguments.getString("coin_type", null) ?: return false
        val isFocused = arguments.getBoolean("focused", false)
        if (!supportsQuotes(coinType)) return false
        // Coin type and favorite state must be set before load(), since the view model uses them
        // to fetch data.
        viewModel.setCoinType(coinType)
        viewModel.setFocused(isFocused)
        viewModel.load()
        return true
    }

    override fun markFinishing() {
        super.markFinishing()
        // Releases the view model's resources as soon as the fragment starts finishing, not when
        // it is destroyed.
        viewModel.release()
    }

    /**
     * 创建 K 线详情页并初始化所有控件。
     */
    override fun createFragmentView(context: Context): View {
        setupActionBar(context)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.activity_coin_k_line,
            null,
            false
        )
        fragmentView = binding?.root
        fragmentView.setBackgroundColor(Theme.getColor("key_walletBg"))
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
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
        binding?.typeRecyclerView?.layoutManager = manager
        // Clears the old entries first, so the previous type's candles are not drawn while the new
        // type loads.
        val adapter = KlineTypeAdapter { _, item ->
            binding?.kLineView?.clear()
            viewModel.selectType(item.type)
        }
        binding?.typeRecyclerView?.adapter = adapter
        // Selects the first tab by default. An empty string is passed when no item is selected.
        adapter.setSelectedType(adapter.getItemAt(0))
        viewModel.selectType(adapter.getSelectedType()?.type ?: "")
    }

    /**
     * 设置 K 线视图的配色与指标参数。
     */
    private fun setupKLineView() {
        // Mirrors the upColor/downColor swap. Rise and fall take opposite colors depending on the
        // color mode.
        binding?.kLineView?.setRiseColor(if (getQuoteColorMode() == 1) -0xec6ba else -0xfc5271)
        binding?.kLineView?.setFallColor(if (getQuoteColorMode() == 1) -0xfc5271 else -0xec6ba)
        binding?.kLineView?.setShowVolume(viewModel.getIndicatorConfig().isShowVolume)
    }

    /**
     * 设置导航栏标题与收藏/取消入口。
     */
    private fun setupActionBar(context: Context) {
        actionBar.clearActionBar()
        actionBar.setBackgroundColor(Theme.getColor("key_walletBg"))
        // The coin type is already set by canKeepAlive, which runs before the view is created.
        actionBar.setTitle(LocaleController.formatString(
            "Quotes",
            R.string.Quotes,
            viewModel.getCoinType()
        ))
        val menu = actionBar.menu
        // Item 1 is the filled "collected" icon, and tapping it removes the favorite. Item 2 adds
        // the favorite. The listener below relies on these ids.
        collectedItem = menu.addItem(1, 0, ContextCompat.getDrawable(context, R.drawable.icon_wallet_collected), false)
        collectItem = menu.addItem(2, 0, ContextCompat.getDrawable(context, R.drawable.icon_wallet_collect), true)
        // Only one of the two icons is visible at a time.
        if (viewModel.isCollected()) {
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
        // Range and style are applied first so that the invalidate in updateKLineData draws with
        // both.
        updateKLineRange()
        updateKLineStyle()
        updateKLineData()
    }

    private fun getQuoteColorMode(): Int {
        return getQuoteSettings().colorMode
    }

    /**
     * 发起收藏/取消请求，并更新 UI 状态。
     * 事件: 收藏/取消收藏操作；参数: 是否收藏。
     */
    fun setFavorite(need: Boolean) {
        val type = if (need) "add" else "delete"
        val request = TlObjects.HeaderData().apply {
            this.header = 2L
            this.data = FavoriteRequest(type, viewModel.getCoinType()).toJson()
        }
        // The callback can run off the UI thread, so UI work is posted back to it.
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(request) { response: TLObject?, error: TLRPC.RpcError? ->
            AndroidUtilities.runOnUIThread {
                // On failure the icons stay unchanged and no favoriteUpdated notification is
                // posted.
                if (response != null) {
                    updateFavoriteIcons(need)
                    notificationCenter.postNotificationName(
                        NotificationCenter.favoriteUpdated,
                        viewModel.getCoinType(),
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
            val corner = AndroidUtilities.dp(7f).toFloat()
            when {
                // Radii come in x/y pairs: top-left, top-right, bottom-right, bottom-left. The
                // first tab rounds only its left side, and the last tab only its right.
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
            setStroke(AndroidUtilities.dp(0.5f), Theme.getColor("key_walletKLineTabCheckedBgColor"))
            setColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    ),
                    intArrayOf(
                        Theme.getColor("key_walletKLineTabCheckedBgColor"),
                        android.R.color.transparent
                    )
                )
            )
        }
    }

    private fun supportsQuotes(coinType: String): Boolean {
        val conf = getCoinConf(coinType) ?: return false
        // A coin with no config is treated as unsupported. Only the value 1 enables quotes.
        return conf.quotesSupported == 1
    }
    /**
     * 绑定 K 线数据到视图。
     */
    fun updateKLineData() {
        binding?.kLineView?.let {
            @Suppress("UNCHECKED_CAST")
            val list = (viewModel.getKLineMap()[viewModel.getSelectedType()] as ArrayList<KLineView.Entry>?) ?: arrayListOf()
            it.setData(list)
        }
        binding?.kLineView?.setRange(viewModel.getRange())
        binding?.kLineView?.invalidate()
    }

    /**
     * 刷新 K 线价格区间。
     */
    fun updateKLineRange() {
        binding?.kLineView?.setPriceRange(viewModel.getPriceRange())
        binding?.kLineView?.let {
            // The new price range is redrawn right away only when volume is shown. Otherwise the
            // next invalidate picks it up.
            if (it.isShowVolume()) {
                it.invalidate()
            }
        }
    }

    /**
     * 刷新 K 线指标样式（如成交量展示）。
     */
    fun updateKLineStyle() {
        binding?.kLineView.let { view ->
            if (viewModel.getIndicatorConfig().isShowVolume == view?.isShowVolume()) return
            binding?.kLineView?.setShowVolume(viewModel.getIndicatorConfig().isShowVolume)
            binding?.kLineView?.invalidate()
        }
    }
}
