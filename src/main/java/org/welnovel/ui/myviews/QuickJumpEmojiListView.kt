/*
 * A vertical panel with an emoji list that fills the space above a 45dp strip. The strip holds a
 * horizontal row of tabs and a settings button. The tabs are the nine emoji category icons, then
 * one tab for each sticker set that is neither archived nor empty. The tab position and the list
 * section share one index, currentSection. Scrolling the list updates that index, highlights the
 * matching tab and scrolls the strip to it. Tapping a tab sets the index and scrolls the list to
 * that section.
 */
package org.welnovel.ui.myviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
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

class QuickJumpEmojiListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Written both by the list's scroll callback and by tab clicks, and read when binding tabs to
     * choose the checked one.
     */
    private var currentSection = 0
    var onOnSettingClick: ((owner_id: Long) -> Unit)? = null
    /**
     * The setter also hands the handler to emojiListView, so assigning it here replaces whatever
     * handler the list had.
     */
    var onSelect:((charSequence:Any)->Unit)? = null
        set(value){
            emojiListView.onSelect = value
            field = value
        }

    /**
     * This order fixes tab positions 0 to 8. Sticker set tabs begin at position 9.
     */
    private val emojiTabIcons = arrayOf<Drawable>(Theme.emojiRecentDrawable, Theme.emojiFaceDrawable, Theme.emojiAnimalsDrawable, Theme.emojiFoodDrawable, Theme.emojiSportsDrawable, Theme.emojiTrafficDrawable, Theme.emojiFlagsDrawable, Theme.emojiSymbolsDrawable, Theme.emojiThingsDrawable)
    val emojiListView = EmojiListView(context)
    private val emojiTab = RecyclerView(context)
    /**
     * Filled by updateData. Tab position p at 9 or above shows stickerSets[p - 9].
     */
    private var stickerSets = ArrayList<TLRPC.TL_messages_stickerSet>()
    private val mainTabCheckableManager = CheckableManager()
    private var tabAdapter: EmojiTabAdapter? = null
    private var mLayoutManager : LinearLayoutManager? = null
    private lateinit var favouriteStickers : ArrayList<TLRPC.Document>

    val canScrollDown:Boolean
        get() = emojiListView.canScrollDown

    init {
        this.orientation = VERTICAL
        // Height 0 with weight 1 lets the list take all the vertical space the 45dp strip leaves.
        addView(emojiListView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        tabAdapter = EmojiTabAdapter()
        mLayoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        // Keep the tab strip in sync with the section the list has scrolled to
        emojiListView.onScrollToSection = {
            if (currentSection != it) {
                currentSection = it
                // Falls back to 0 when there is no layout manager.
                val firstVisiblePosition = mLayoutManager?.findFirstVisibleItemPosition() ?:0
                val lastVisiblePosition = mLayoutManager?.findLastVisibleItemPosition() ?:0
                // The check uses >= and <=, so a section on the first or last visible tab also
                // scrolls the strip. For example, with tabs 2 to 6 visible, section 6 triggers a
                // scroll.
                if (firstVisiblePosition >= currentSection || lastVisiblePosition <= currentSection) {
                    // An offset of 0 puts the new section's tab at the start of the strip.
                    mLayoutManager!!.scrollToPositionWithOffset(currentSection, 0)
                }
                // Rebinding every tab moves the checked state to the new section.
                tabAdapter?.notifyDataSetChanged()
            }

        }
        for (a in emojiTabIcons.indices) {
            // Colours each category icon with the theme's tab icon colour before any tab is bound.
            Theme.setDrawableColor(emojiTabIcons[a], Theme.getColor("key_keyboard_emoji_tab_icon_color"))
        }
        favouriteStickers = StickersQuery.getInstance(UserConfig.selectedAccount).getRecentStickers(1)
        emojiTab.layoutManager = mLayoutManager
        emojiTab.adapter = tabAdapter
        // tabCount stays 0 until this runs, so the strip is empty before this call.
        tabAdapter?.updateData()

        linearLayout.addView(emojiTab, LayoutHelper.createLinear(0, 45, 1f, Gravity.CENTER_VERTICAL))
        val imageView = ImageView(context)
        imageView.run {
            setBackgroundDrawable(Theme.getSelectorDrawable(false))
            scaleType = ImageView.ScaleType.CENTER
            setImageDrawable(Theme.keyboardTabSettingDrawable)
        }
        linearLayout.addView(imageView, LayoutHelper.createLinear(44, 44, Gravity.CENTER_VERTICAL))
        // The settings callback always receives 0 here.
        imageView.setOnClickListener { onOnSettingClick?.invoke(0) }
        addView(linearLayout, LayoutParams(LayoutParams.MATCH_PARENT, AndroidUtilities.dp(45f)))
    }

    fun setEmojiListOnTouchListener(listener:OnTouchListener){
        emojiListView.setOnTouchListener(listener)
    }


    inner class EmojiTabAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var tabCount = 0

        /**
         * Rebuilds stickerSets from the account's type-0 sticker sets, skipping archived sets and
         * sets with null or no documents. It then sets tabCount. For example, 3 sets with one
         * archived give 9 + 2 = 11 tabs.
         */
        fun updateData() {
            stickerSets.clear()
            with(StickersQuery.getInstance(UserConfig.selectedAccount).getStickerSets(0)) {
                for (n in 0 until size) {
                    val set = get(n)
                    if(set.set.archived ||set.documents == null || set.documents.isEmpty()) {
                        continue
                    }
                    stickerSets.add(set)
                }
            }
            tabCount = emojiTabIcons.size+stickerSets.size
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return MainTabItemView(parent.context).run {
                layoutParams = androidx.recyclerview.widget.RecyclerView.LayoutParams(AndroidUtilities.dp(45f), AndroidUtilities.dp(45f))
                object : RecyclerView.ViewHolder(this) {}
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = (holder.itemView as MainTabItemView)
            // Positions past the last category icon are sticker set tabs.
            if (position > emojiTabIcons.size-1) {
                val index = position-emojiTabIcons.size
                if(index >= 0 && index < stickerSets.size){
                    val setIndex = index
                    val set = stickerSets.get(setIndex)
                    if (set.set.archived || set.documents == null || set.documents.isEmpty()) {
                    } else {
                        view.setImage(set)
                    }
                }
            } else {
                view.setImage(emojiTabIcons[position])
            }

            // Only the tab whose position equals currentSection is shown checked.
            if (position == currentSection) {
                mainTabCheckableManager.checked(view, true)
            } else  {
                mainTabCheckableManager.checked(view, false)
            }
            view.setOnClickListener {
                // The tabs are rebound only when the section changes. The list is scrolled on
                // every tap, so tapping the current tab scrolls to its section again.
                if (currentSection != position) {
                    currentSection = position
                    tabAdapter?.notifyDataSetChanged()
                }
                // The tab position is used directly as the list's section index.
                emojiListView.scrollToSection(position)
            }
        }

        /**
         * Returns the count stored by updateData, not the current list sizes.
         */
        override fun getItemCount(): Int {
            return tabCount
        }
    }
}
