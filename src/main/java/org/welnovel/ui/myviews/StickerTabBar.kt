/*
 * Builds an emoji and sticker bar in two parts: a HeaderView pager on top that takes the remaining
 * height, and a 45 dp row below with a horizontal tab list and an add button. The tab list shows
 * the nine fixed icon tabs first, then every sticker set that is not archived and has documents.
 * selectedIndex is shared between the tabs and the pager. Tapping a tab selects the matching page,
 * and a page change in the header moves the highlight and scrolls the tab into view. onItemClick
 * and onTouchCallback let the owner react to the add button and to header touches.
 */
package org.welnovel.ui.myviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.query.StickersQuery
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.MainTabItemView

class StickerTabBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Position of the highlighted tab; tab positions and header page indices are used as the same
     * numbers.
     */
    private var selectedIndex = 0

    /**
     * The setter passes the callback on to headerView as well as storing it.
     */
    var onTouchCallback: ((Any) -> Unit)? = null
        set(value) {
            headerView.setOnTouchCallback(value)
            field = value
        }

    var onItemClick: ((Long) -> Unit)? = null

    /**
     * Nine fixed tabs that always take positions 0 to 8, before any sticker set.
     */
    private val tabIcons = arrayOf(
        Theme.emojiTabIcon1,
        Theme.emojiTabIcon2,
        Theme.emojiTabIcon3,
        Theme.emojiTabIcon4,
        Theme.emojiTabIcon5,
        Theme.emojiTabIcon6,
        Theme.emojiTabIcon7,
        Theme.emojiTabIcon8,
        Theme.emojiTabIcon9
    )

    /**
     * Declared above init because init uses it. Kotlin runs property initializers and init blocks
     * in source order, so tabList, adapter and layoutManager must also stay above init.
     */
    val headerView = HeaderView(context)

    private val tabList = RecyclerView(context)
    private var stickerSets = ArrayList<TLRPC.TL_messages_stickerSet>()
private lateinit var           recentDocuments:ArrayList<TLRPC.Document>

    private val highlighter = CheckableHelper()
    private var adapter = StickerAdapter()
    private var layoutManager = LinearLayoutManager(context, HORIZONTAL, false)

    init {
        orientation = VERTICAL

        // Height 0 with weight 1 lets the header take whatever height the 45 dp row leaves.
        addView(headerView, LayoutParams(LayoutHelper.MATCH_PARENT, 0, 1f))
        val layout = LinearLayout(context)
        layout.orientation = HORIZONTAL
        headerView.setOnPageSelectedListener {

            if (selectedIndex != it) {
                selectedIndex = it
                val firstVis = layoutManager.findFirstVisibleItemPosition()
                val lastVis = layoutManager.findLastVisibleItemPosition()
                // Scrolls only when the selected tab sits at or beyond either visible edge. With
                // tabs 2 to 7 visible, selecting 7 scrolls so that 7 becomes the first visible
                // tab, while selecting 4 leaves the list as it is.
                if (firstVis >= selectedIndex || lastVis <= selectedIndex) {
                    layoutManager.scrollToPositionWithOffset(selectedIndex, 0)
                }
                // Rebinding every item moves the highlight from the old tab to the new one.
                adapter.notifyDataSetChanged()
            }

        }

        for (i in tabIcons.indices) {
            Theme.setDrawableColor(tabIcons[i], Theme.getColor("key_keyboard_emoji_tab_icon_color"))
        }
        recentDocuments = StickersQuery.getInstance(UserConfig.selectedAccount).getRecentStickers(StickersQuery.TYPE_MASK)



        tabList.layoutManager = layoutManager
        tabList.adapter = adapter

        // Fills the list once at construction; later changes to the stored sticker sets appear
        // only if reloadStickers runs again.
        adapter.reloadStickers()

        layout.addView(tabList, LayoutHelper.createLinear(0, 45, 1f, Gravity.CENTER_VERTICAL))

        val addBtn = ImageView(context)
        addBtn.setBackgroundDrawable(Theme.createSelectorDrawable(false))
        addBtn.scaleType = ImageView.ScaleType.CENTER
        addBtn.setImageDrawable(Theme.moreStickersDrawable)

        layout.addView(addBtn, LayoutHelper.createLinear(44, 44, Gravity.CENTER_VERTICAL))

        addBtn.setOnClickListener { onHeaderClick(it) }

        addView(layout, LayoutParams(LayoutHelper.MATCH_PARENT, AndroidUtilities.dp(45f)))
    }

    /**
     * The add button reports the value 0 through onItemClick and does nothing when no callback is
     * set.
     */
    private fun onHeaderClick(v: View) {
        if (onItemClick != null) {
            onItemClick?.invoke(0)
        }
    }

    fun isReady(): Boolean {
        return headerView.isReady()
    }

    fun setHeaderTouchListener(listener: View.OnTouchListener) {
        headerView.setOnTouchListener(listener)
    }

    inner class StickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var count = 0

        /**
         * Updates the highlight only when the selection changes, but always tells the header to
         * show the page, so tapping the selected tab again still selects its page.
         */
        private fun onStickerClick(index: Int, v: View) {
            if (selectedIndex != index) {
                selectedIndex = index
                adapter.notifyDataSetChanged()
            }

            headerView.selectPage(index)
        }

        /**
         * Keeps only sets that are not archived and have at least one document, then sets count;
         * with 4 such sets, count is 13.
         */
        fun reloadStickers() {
            stickerSets.clear()

            val sets = StickersQuery.getInstance(UserConfig.selectedAccount).getStickerSets(0)

            val size = sets.size
            for (a in 0 until size) {
                val stickerSet = sets[a]

                if (stickerSet.set.archived || stickerSet.documents == null || stickerSet.documents.isEmpty()) {
                    continue
                }
                stickerSets.add(stickerSet)
            }

            count = tabIcons.size + stickerSets.size
            adapter.notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return count
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val v = holder.itemView as MainTabItemView

            // The fixed icon tabs come first, followed by the sticker sets
            if (position > tabIcons.size - 1) {
                // Position 10 maps to stickerSets index 1.
                val index = position - tabIcons.size

                if (index >= 0 && index < stickerSets.size) {
                    val set = stickerSets[index]
                    if (!set.set.archived && set.documents != null && !set.documents.isEmpty()) {
                        v.setStickerSet(set)
                    }
                }
            } else {
                v.setIcon(tabIcons[position])
            }

            if (position == selectedIndex) {
                highlighter.setChecked(v, true)
            } else {
                highlighter.setChecked(v, false)
            }

            // The listener is replaced on each bind, so it captures the position currently shown.
            v.setOnClickListener { onStickerClick(position, it) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each tab is a 45 by 45 dp MainTabItemView; viewType is ignored because all tabs use
            // the same view.
            val v = MainTabItemView(parent.context, false)
            v.layoutParams =
                RecyclerView.LayoutParams(AndroidUtilities.dp(45f), AndroidUtilities.dp(45f))

            return StickerViewHolder(v)
        }
    }
}
