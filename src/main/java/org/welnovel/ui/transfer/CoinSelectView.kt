/*
 * Shows a selectable list of coins under a fixed 44dp title bar with rounded top corners. The
 * constructor builds the title, then a container shifted 44dp down, then a RecyclerListView driven
 * by the inner CoinAdapter. The adapter reads the shared coins and selectedCoin fields each time
 * it binds a row. A tap reports the row index to listener and refreshes the list, but it leaves
 * selectedCoin unchanged, so the highlight moves only after setSelectedCoin is called. setCoins
 * and setSelectedCoin each replace state and then redraw every row.
 */
package org.welnovel.ui.transfer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.ui.components.RecyclerListView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.CellHelper
import org.welnovel.ui.components.LayoutHelper
import wallet.TransferConfigRes.CoinData

class CoinSelectView(context: Context, data: List<CoinData>, selectCoin: CoinData) : FrameLayout(context) {
    private var coins: List<CoinData>? = null
    private var selectedCoin: CoinData? = null
    var titleView: TextView? = null
    var listContainer: FrameLayout? = null
    var recyclerView: RecyclerListView? = null
    var adapter: CoinSelectView.CoinAdapter? = null
    var listener: CoinSelectView.OnCoinSelectListener? = null

    init{
        setWillNotDraw(false)
        coins = data
        selectedCoin = selectCoin
        titleView = TextView(context).apply {
            background = GradientDrawable().apply {
                setColor(Theme.getColor("discoveryBackground"))
                // The radii come in x/y pairs in the order top-left, top-right, bottom-right,
                // bottom-left, so only the two top corners are rounded and the bottom edge meets
                // the list flush.
                cornerRadii = floatArrayOf(AndroidUtilities.dp(10f).toFloat(),
                        AndroidUtilities.dp(10f).toFloat(),
                        AndroidUtilities.dp(10f).toFloat(),
                        AndroidUtilities.dp(10f).toFloat(), 0f, 0f, 0f, 0f)
            }
            text = LocaleController.getString("SelectCointype", R.string.SelectCointype)
            gravity = Gravity.CENTER
            setTextColor(Theme.getColor("key_day323232_nightffffff"))
            textSize = 16f
            addView(this, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 44f))
        }

        listContainer = FrameLayout(context).apply {
            setBackgroundColor(Theme.getColor("discoveryBackground"))
            // The 44dp top margin equals the title height, so the list starts directly below the
            // title.
            this@CoinSelectView.addView(this, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.LEFT, 0f, 44f, 0f, 0f))
        }

        recyclerView = RecyclerListView(context).apply {
            setSectionsType(0)
            // Builds a vertical, non-reversed list.
            setLayoutManager(LinearLayoutManager(context, 1, false))
            this@CoinSelectView.adapter = CoinAdapter().also { setAdapter(it) }

            listContainer!!.addView(this, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.LEFT, 16f, 0f, 16f, 0f))
            setOnItemClickListener { view, i ->
                val coinList = coins ?: return@setOnItemClickListener
                // Index coins.size is the trailing spacer row, so taps on it, and on anything
                // beyond it, are dropped.
                if (i >= coinList.size)
                    return@setOnItemClickListener
                val selectCoin = coinList[i]
                // Tapping the coin that is already selected does nothing; the match is on
                // COIN_TYPE, so a different entry with the same COIN_TYPE is ignored as well.
                if(selectedCoin?.let { sc -> sc.COIN_TYPE == selectCoin.COIN_TYPE } == true)
                    return@setOnItemClickListener
                // Only the index is passed on; the refresh below keeps the old highlight until
                // setSelectedCoin supplies the new coin.
                listener?.onCoinSelected(i)
                adapter?.notifyDataSetChanged()
            }
        }

    }

    fun setCoins(transferConfig: List<CoinData>) {
        this.coins = transferConfig
        adapter?.notifyDataSetChanged()
    }

    fun setSelectedCoin(currentSelectCoin: CoinData) {
        this.selectedCoin = currentSelectCoin
        adapter?.notifyDataSetChanged()
    }

    /**
     * Only one listener is held, and this call replaces any earlier one.
     */
    fun replaceListener(listener: CoinSelectView.OnCoinSelectListener) {
        this.listener = listener
    }

    interface OnCoinSelectListener {
        fun onCoinSelected(position: Int)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas);
        // 添加 底部分割线
        canvas?.drawLine(0f, height-1f, width.toFloat(), height.toFloat()-1f, Theme.dividerPaint);
    }

    inner class CoinAdapter : RecyclerListView.SelectionAdapter() {

        /**
         * One extra row follows the coins as a bottom spacer, so 3 coins give 4 rows; a null list
         * gives 0 rows.
         */
        override fun getItemCount(): Int {
            return if (coins != null) coins!!.size + 1 else 0
        }

        override fun getItemViewType(position: Int): Int {
            // Type 0 is the spacer at index coins.size and type 1 is a coin row.
            return if (coins == null || position == coins!!.size) {
                0
            } else 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View?
            when (viewType) {
                0 -> {
                    view = View(context).also {
                        // The spacer is a blank 16dp view that leaves room under the last rounded
                        // row.
                        it.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(16f))
                    }
                }
                1 -> {
                    view = CoinItemView(context).also {
                        it.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49f))
                    }
                }
                else ->
                    view = null

            }
            return RecyclerListView.Holder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            val type = holder.itemViewType
            when (type) {
                // The spacer needs no binding.
                0 -> {

                }
                1 -> {
                    val c = holder.itemView as CoinSelectView.CoinItemView
                    // The divider is reset on every bind because a recycled row may come from the
                    // last position, where it was hidden.
                    c.dividerView?.visibility = View.VISIBLE
                    // The background is chosen by position. With 3 coins, index 0 gets the
                    // top-rounded shape, index 1 the square middle shape and index 2 the
                    // bottom-rounded shape with no divider. A single coin takes the top branch, so
                    // it keeps the top shape and its divider.
                    if (i == 0) {
                        if (Theme.isNightMode())
                            c.background = resources.getDrawable(R.drawable.selector_radius_top_night)
                        else c.background = resources.getDrawable(R.drawable.selector_radius_top_day)
                    } else if (coins != null && i + 1 == coins!!.size) {
                        c.dividerView?.visibility = View.GONE
                        if (Theme.isNightMode())
                            c.background = resources.getDrawable(R.drawable.selector_radius_bottom_night)
                        else c.background = resources.getDrawable(R.drawable.selector_radius_bottom_day)
                    } else {
                        if (Theme.isNightMode())
                            c.background = resources.getDrawable(R.drawable.selector_middle_night)
                        else c.background = resources.getDrawable(R.drawable.selector_middle_day)
                    }
                    if (coins != null) {
                        val coin = coins!![i]
                        c.nameView?.text =coin.COIN_TYPE
                        // The highlight compares the whole CoinData with selectedCoin using
                        // equals, while the click handler compares COIN_TYPE. The selected row
                        // draws its name and balance in color007ee5.
                        c.nameView?.setTextColor(if (coin != selectedCoin)
                            Theme.getColor("key_day323232_nightffffff")
                        else
                            ContextCompat.getColor(hostContext,R.color.color007ee5))

                        c.balanceView?.setText(coin.BALANCE)
                        c.balanceView?.setTextColor(if (coin != selectedCoin)
                            Theme.getColor("key_dayb2b2b2_night979799")
                        else
                            ContextCompat.getColor(hostContext,R.color.color007ee5))

                        // Glide shows icon_default until PIC_URL loads. Because the request
                        // targets the row's ImageView, it replaces any load still pending from
                        // that row's previous use.
                        c.iconView?.let { Glide.with(context)
                                .load(coin.PIC_URL)
                                .placeholder(R.drawable.icon_default)
                                .into(it) }
                    }
                }

            }
        }

        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            // Returns false only when adapterPosition equals the coin count, the spacer's index.
            return holder?.adapterPosition != coins?.size
        }
    }

    /**
     * This is assigned in the second init block, and Kotlin runs initializers in declaration
     * order. It is therefore set after the list is built but before any row is bound.
     */
    var hostContext: Context
    var dividerPaint: Paint

    init {
        hostContext = context

        // A 1px anti-aliased paint in the theme divider color.
        dividerPaint = Paint().apply {
            color = Theme.getColor("key_global_divider")
            isAntiAlias = true
            strokeWidth = 1f
        }

    }

    /**
     * One coin row: a horizontal strip with the icon, the name and a right-aligned balance, plus a
     * bottom divider.
     */
    inner class CoinItemView(context: Context) : FrameLayout(context) {

        var iconView: ImageView? = null
        var nameView: TextView? = null
        var balanceView: TextView? = null
        var dividerView: View? = null

        init {
            setWillNotDraw(false)

            val linearLayout = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                this@CoinItemView.addView(this, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT or Gravity.CENTER_VERTICAL))
            }

            dividerView = View(context).apply {
            setBackgroundColor(Theme.getColor("key_global_divider"))
            // The divider is inset 60dp from the left, which clears the 15dp margin and the 32dp
            // icon.
            addView(this, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 0.5f, Gravity.BOTTOM or Gravity.LEFT, 60f, 0f, 0f, 0f))
            }

            iconView = ImageView(context).apply {
                linearLayout.addView(this, LayoutHelper.createLinear(32, 32, 15f, 0f, 0f, 0f))
            }


            nameView = TextView(context).apply {
                setTextColor(Theme.getColor("key_day323232_nightffffff"))
                textSize = 17f
            }


            // nameView is handed to CellHelper.addViewAndCreateTextView together with
            // linearLayout, and the returned TextView becomes the balance.
            balanceView = CellHelper.addViewAndCreateTextView(linearLayout, nameView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 16f, 0f, 0f, 0f), context).apply {
                setTextColor(Theme.getColor("key_day323232_nightffffff"))
                textSize = 16f
                gravity = Gravity.RIGHT
                isSingleLine = true
                setEllipsize(TextUtils.TruncateAt.MARQUEE)
                // A marquee scrolls only while its TextView is selected, so long balances scroll
                // instead of being cut off.
                isSelected = true
                // Width 0 with weight 1 lets the balance take the remaining width of the row, with
                // 15dp on each side.
                linearLayout.addView(this, LayoutHelper.createLinear(0, -2, 1.0f, 15, 0, 15, 0))
            }
        }
    }

}
