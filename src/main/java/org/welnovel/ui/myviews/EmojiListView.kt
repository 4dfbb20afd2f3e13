/*
 * Shows a scrollable grid of emoji grouped into sections, followed by one section per sticker set,
 * with a colour-picker popup for emoji that have colour variants. EmojiListAdapter flattens
 * recents, the emoji tables of EmojiData.dataColored and the sticker sets into one position list
 * where each section starts with a title item. It recomputes that list in updateData, which
 * onSizeChanged calls after fixing the span layout. Tapping an emoji or sticker passes the chosen
 * string or Document to onSelect. A long press on a colourable emoji opens EmojiColorPickerView in
 * a PopupWindow, and the pressed ImageViewEmoji keeps receiving the same gesture to move the
 * selection and commit it on release.
 */
package org.welnovel.ui.myviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.Emoji
import org.welnovel.messenger.EmojiData
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.query.StickersQuery
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.StickerEmojiCell

/**
 * Section numbers exchanged with the outside through onScrollToSection and scrollToSection always
 * reserve index 0 for the recents section, even when there are no recents; the adapter's own
 * section indices skip that slot when recents are empty.
 */
class EmojiListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    private val layoutManager: GridLayoutManager
    private val listAdapter = EmojiListAdapter()
    private val pickerView = EmojiColorPickerView(context)
    private val pickerViewPopup: PopupWindow
    /**
     * Reusable buffer for getLocationOnScreen, shared by the long-press placement code and the
     * finger tracking in ImageViewEmoji.
     */
    private val location = IntArray(2)
    /**
     * Every Document of all shown sticker sets, concatenated in section order, so a sticker can be
     * found by its offset from stickerStartPosition.
     */
    private val stickerList = ArrayList<TLRPC.Document>()
    /**
     * Keyed by the adapter section index that the set occupies, not by the set's index among
     * sticker sets.
     */
    private val stickerMap = HashMap<Int, ArrayList<TLRPC.Document>>()
    /**
     * Adapter position of the first sticker item, one past the title of the first sticker section;
     * positions from here on that are not titles are sticker cells.
     */
    private var stickerStartPosition = 0

    init {
        // Width and height are fixed up front; the content is drawn by EmojiColorPickerView, which
        // relies on the same per-device sizes.
        pickerViewPopup = PopupWindow(pickerView, getPopupWidth(), getPopupHeight())
        pickerViewPopup.isOutsideTouchable = true
        pickerViewPopup.isClippingEnabled = true
        pickerViewPopup.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        pickerViewPopup.softInputMode = 0
        pickerViewPopup.contentView.isFocusableInTouchMode = true
        // The popup is made focusable when shown, so it receives key events itself; a single
        // release of the menu key closes it.
        pickerViewPopup.contentView.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_MENU && event.repeatCount == 0 && event.action == KeyEvent.ACTION_UP && pickerViewPopup.isShowing) {
                pickerViewPopup.dismiss()
                true
            } else {
                false
            }
        }

        // Provisional span count from the screen width; onSizeChanged replaces it once the real
        // width is known.
        layoutManager = GridLayoutManager(context, AndroidUtilities.displaySize.x / getItemSize())

        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Adds one when recents are absent so listeners always see the numbering where 0
                // is the recents slot.
                var section = listAdapter.getSectionByPosition(layoutManager.findFirstVisibleItemPosition())
                if (!listAdapter.hasRecents()) {
                    section++
                }
                onScrollToSection?.invoke(section)
            }
        })
        setLayoutManager(layoutManager)
        adapter = listAdapter
    }

    /**
     * Six emoji slots plus 30dp of margins, e.g. phone: (32 * 6 + 30) = 222dp.
     */
    private fun getPopupWidth(): Int = AndroidUtilities.dp((if (AndroidUtilities.isTablet()) 40 else 32) * 6 + 10 + 20f)

    private fun getPopupHeight(): Int = AndroidUtilities.dp(if (AndroidUtilities.isTablet()) 64f else 56f)
    private fun getEmojiSize(): Int = AndroidUtilities.dp(if (AndroidUtilities.isTablet()) 40f else 32f)
    private fun getItemSize(): Int = AndroidUtilities.dp(if (AndroidUtilities.isTablet()) 60f else 50f)
    private fun getStickerSize(): Int = AndroidUtilities.dp(if (AndroidUtilities.isTablet()) 90f else 82f)

    /**
     * Receives the emoji String (passed through Emoji.fixEmoji) for emoji cells, or the
     * TLRPC.Document for sticker cells.
     */
    var onSelect: ((Any) -> Unit)? = null

    var onScrollToSection: ((Int) -> Unit)? = null

    /**
     * True as soon as the first item is even slightly scrolled out, i.e. the list can move back
     * towards its start.
     */
    val canScrollDown: Boolean
        get() = layoutManager.findFirstCompletelyVisibleItemPosition() != 0

    val firstIsVisible: Boolean
        get() = layoutManager.findFirstVisibleItemPosition() == 0

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Span count is the product of emoji-per-row and stickers-per-row so both fit evenly, e.g.
        // w=1080, item size 150, sticker size 246 gives 7 * 4 = 28 spans.
        layoutManager.spanCount = w / getItemSize() * (w / getStickerSize())
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (listAdapter.getItemViewType(position)) {
                    // Titles take the full row.
                    0 -> layoutManager.spanCount
                    // Emoji cells take (stickers-per-row) spans, so with 28 spans and span 4 there
                    // are 7 emoji per row.
                    1 -> w / getStickerSize()
                    else -> w / getItemSize()
                }
            }
        }
        // Rebuilds counts and notifies the adapter, so the new span lookup applies to fresh data.
        listAdapter.updateData()
    }

    fun scrollToSection(position: Int) {
        // Converts the outside numbering back to adapter sections; with no recents, section 0
        // becomes -1, getSectionStart returns -1, and the clamp below turns it into position 0.
        var pos = listAdapter.getSectionStart(if (listAdapter.hasRecents()) position else position - 1)

        if (pos < 0) {
            pos = 0
        } else if (pos >= listAdapter.itemCount - 1) {
            pos = listAdapter.itemCount - 1
        }

        layoutManager.scrollToPositionWithOffset(pos, 0)
    }

    private inner class ImageViewEmoji(context: Context) : AppCompatImageView(context) {

        /**
         * Set by the long-click listener; while true, onTouchEvent drives the picker selection
         * instead of normal touch handling.
         */
        private var touched: Boolean = false
        /**
         * -10000 is used as a sentinel meaning the finger has left the initial dead zone around
         * the long-press point.
         */
        private var touchedX: Float = 0.toFloat()
        private var touchedY: Float = 0.toFloat()
        /**
         * Last touch coordinates, updated on every event so the long-click listener, which fires
         * after the down event, can read where the press happened.
         */
        private var lastX: Float = 0.toFloat()
        private var lastY: Float = 0.toFloat()

        var recent: Boolean = false

        init {
            setOnClickListener { sendEmoji(null) }
            setOnLongClickListener { view ->
                val query = view.tag as String
                if (EmojiData.emojiColoredMap.contains(query)) {
                    touched = true
                    touchedX = lastX
                    touchedY = lastY

                    // The stored colour code for this emoji is turned into the picker slot 1..5;
                    // no stored colour, or an unmatched one, selects slot 0, the plain emoji.
                    val color = Emoji.emojiColor[UserConfig.selectedAccount][query]
                    if (color != null) {
                        when (color) {
                            "\uD83C\uDFFB" -> pickerView.selection = 1
                            "\uD83C\uDFFC" -> pickerView.selection = 2
                            "\uD83C\uDFFD" -> pickerView.selection = 3
                            "\uD83C\uDFFE" -> pickerView.selection = 4
                            "\uD83C\uDFFF" -> pickerView.selection = 5
                        }
                    } else {
                        pickerView.selection = 0
                    }
                    view.getLocationOnScreen(location)
                    // Horizontal shift that places the currently selected picker slot above the
                    // pressed emoji, e.g. phone with selection 2: 32dp * 2 + (8 - 1)dp = 71dp.
                    var xOffset = getEmojiSize() * pickerView.selection + AndroidUtilities.dp((pickerView.selection * 4 - if (!AndroidUtilities.isTablet()) 1 else 5).toFloat())
                    // keep the popup inside the screen horizontally
                    if (location[0] - xOffset < AndroidUtilities.dp(5f)) {
                        // Pulls the popup right so its left edge stays 5dp from the screen edge.
                        xOffset += location[0] - xOffset - AndroidUtilities.dp(5f)
                    } else if (location[0] - xOffset + getPopupWidth() > AndroidUtilities.displaySize.x - AndroidUtilities.dp(5f)) {
                        // Pulls the popup left so its right edge stays 5dp from the screen edge.
                        xOffset += location[0] - xOffset + getPopupWidth() - (AndroidUtilities.displaySize.x - AndroidUtilities.dp(5f))
                    }
                    val x = -xOffset
                    val y: Int
                    // A cell partly scrolled above the list top has a negative top; that amount is
                    // subtracted from the vertical offset so the popup does not follow the hidden
                    // part.
                    if (view.top < 0) {
                        y = view.top
                    } else {
                        y = 0
                    }
                    // Arrow x inside the picker is the half-slot distance plus the applied shift,
                    // so the arrow keeps pointing at the pressed emoji after clamping.
                    pickerView.setEmoji(query, AndroidUtilities.dp(if (AndroidUtilities.isTablet()) 30f else 22f) - x + AndroidUtilities.dpf2(0.5f).toInt())
                    pickerViewPopup.isFocusable = true
                    // Negative y offset lifts the popup from below the anchor to above it, centred
                    // on the emoji's vertical position within the cell.
                    pickerViewPopup.showAsDropDown(view, x, -view.measuredHeight - getPopupHeight() + (view.measuredHeight - getEmojiSize()) / 2 - y)
                    // Stops the RecyclerView from taking over the gesture as a scroll, so this
                    // view keeps getting the move and up events that pick the colour.
                    view.getParent().requestDisallowInterceptTouchEvent(true)

                    true
                } else {
                    false
                }

            }
            background = Theme.getSelectorDrawable(false)
            scaleType = ImageView.ScaleType.CENTER
        }

        private fun sendEmoji(override: String?) {
            // With no override the tag is used, and the stored colour is applied unless the cell
            // is a recent one, whose code already carries its colour.
            var codepoints = override ?: tag as String
            val span = SpannableStringBuilder()
            span.append(codepoints)
            if (override == null) {
                if (!recent) {
                    val color = Emoji.emojiColor[UserConfig.selectedAccount][codepoints]
                    if (color != null) {
                        codepoints = Emoji.addColorToCode(codepoints, color)
                    }
                }
                // Only the non-override path records the emoji in recents and persists them; an
                // override, used for recent cells, is only sent to onSelect.
                Emoji.addRecentEmoji(codepoints)
                Emoji.saveRecentEmoji()
                if (onSelect != null) {
                    onSelect?.invoke(Emoji.fixEmoji(codepoints))
                }
            } else {
                if (onSelect != null) {
                    onSelect?.invoke(Emoji.fixEmoji(override))
                }
            }
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Height is always 40dp whatever the layout params ask; width follows the grid span.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), AndroidUtilities.dp(40f))
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (touched) {
                // Releasing or cancelling after a long press commits the slot under the finger,
                // but only if the popup is still open.
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                    if (pickerViewPopup.isShowing) {
                        pickerViewPopup.dismiss()
                        var color: String? = null
                        if (pickerView.selection == 1) {
                            color = "\uD83C\uDFFB"
                        } else if (pickerView.selection == 2) {
                            color = "\uD83C\uDFFC"
                        } else if (pickerView.selection == 3) {
                            color = "\uD83C\uDFFD"
                        } else if (pickerView.selection == 4) {
                            color = "\uD83C\uDFFE"
                        } else if (pickerView.selection == 5) {
                            color = "\uD83C\uDFFF"
                        }

                        val codepoints = tag as String

                        // For grid cells the choice is remembered per account and persisted, the
                        // cell is redrawn with it, and the emoji is sent with that colour; for
                        // recent cells the choice is sent once without being stored.
                        if (!recent) {

                            if (color != null) {
                                Emoji.emojiColor.get(UserConfig.selectedAccount)[codepoints] = color
                                setImageDrawable(Emoji.getEmojiBigDrawable(Emoji.addColorToCode(codepoints, color)))
                                sendEmoji(null)
                            } else {
                                // Slot 0 clears the stored colour, so the plain emoji is shown and
                                // sent.
                                Emoji.emojiColor.get(UserConfig.selectedAccount).remove(codepoints)
                                setImageDrawable(Emoji.getEmojiBigDrawable(codepoints))
                                sendEmoji(null)
                            }
                            Emoji.saveEmojiColors()
                        } else {
                            if (color != null) {
                                sendEmoji(Emoji.addColorToCode(codepoints, color))
                            } else {
                                sendEmoji(codepoints)
                            }
                        }
                    }
                    touched = false
                    touchedX = -10000f
                    touchedY = -10000f
                } else if (event.action == MotionEvent.ACTION_MOVE) {
                    var ignore = false
                    if (touchedX != -10000f) {
                        // Within 0.2 cm of the long-press point moves are ignored so a shaky
                        // finger does not change the selection; once the finger leaves that zone,
                        // the sentinel keeps tracking on for the rest of the gesture.
                        if (Math.abs(touchedX - event.x) > AndroidUtilities.getPixelsInCM(0.2f, true) || Math.abs(touchedY - event.y) > AndroidUtilities.getPixelsInCM(0.2f, false)) {
                            touchedX = -10000f
                            touchedY = -10000f
                        } else {
                            ignore = true
                        }
                    }
                    if (!ignore) {
                        getLocationOnScreen(location)
                        val x = location[0] + event.x

                        pickerView.getLocationOnScreen(location)
                        val x1 = location[0] + AndroidUtilities.dp(3f)
                        // Slot index from the finger's distance to the picker's left edge divided
                        // by the slot pitch (emoji size plus 4dp), clamped to 0..5.
                        var startRow = ((x - x1) / (getEmojiSize() + AndroidUtilities.dp(4f))).toInt()
                        if (startRow < 0) {
                            startRow = 0
                        } else if (startRow > 5) {
                            startRow = 5
                        }
                        pickerView.selection = startRow
                    }
                }
            }
            lastX = event.x
            lastY = event.y
            // Normal handling still runs after the picker logic, so click and long-click detection
            // keep working.
            return super.onTouchEvent(event)
        }
    }

    private inner class EmojiColorPickerView(context: Context) : View(context) {

        private val backgroundDrawable: Drawable
        private val arrowDrawable: Drawable
        private val rectPaint: Paint
        private val rect = RectF()

        private var arrowX: Int = 0
        var emoji: String? = null
            private set
        var selection: Int = 0
            set(value) {
                if (field == value) {
                    return
                }
                field = value
                invalidate()
            }

        init {
            backgroundDrawable = resources.getDrawable(R.drawable.stickers_back_all)
            arrowDrawable = resources.getDrawable(R.drawable.stickers_back_arrow)
            rectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        }

        /**
         * arrowX is in picker coordinates and positions the pointer arrow under the background.
         */
        fun setEmoji(emoji: String, arrowX: Int) {
            this.emoji = emoji
            this.arrowX = arrowX
            // Translucent dark fill used for the highlight behind the selected slot.
            rectPaint.color = 0x2f000000
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            backgroundDrawable.setBounds(0, 0, measuredWidth, AndroidUtilities.dp(if (AndroidUtilities.isTablet()) 60f else 52f))
            backgroundDrawable.draw(canvas)

            // An 18dp-wide arrow centred on arrowX, hanging 8dp from just above the bottom of the
            // background.
            arrowDrawable.setBounds(arrowX - AndroidUtilities.dp(9f), AndroidUtilities.dp(if (AndroidUtilities.isTablet()) 55.5f else 47.5f), arrowX + AndroidUtilities.dp(9f), AndroidUtilities.dp((if (!AndroidUtilities.isTablet()) 47.5f else 55.5f) + 8))
            arrowDrawable.draw(canvas)

            if (emoji != null) {
                var i = 0
                while (i < 6) {
                    // Slot i starts at i * (emoji size + 4dp) + 5dp, the same pitch onTouchEvent
                    // uses to map the finger to a slot.
                    val x = getEmojiSize() * i + AndroidUtilities.dp((i * 4 + 5).toFloat())
                    val y = AndroidUtilities.dp(9f)
                    if (selection == i) {
                        rect.set(x.toFloat(), (y - AndroidUtilities.dpf2(3.5f).toInt()).toFloat(), (getEmojiSize() + x).toFloat(), (getEmojiSize() + y + AndroidUtilities.dp(3f)).toFloat())
                        canvas.drawRoundRect(rect, AndroidUtilities.dp(4f).toFloat(), AndroidUtilities.dp(4f).toFloat(), rectPaint)
                    }
                    var color = emoji as String
                    // Slot 0 draws the emoji as given; slots 1..5 append their colour code to it.
                    if (i != 0) {
                        val col: String
                        when (i) {
                            1 -> col = "\uD83C\uDFFB"
                            2 -> col = "\uD83C\uDFFC"
                            3 -> col = "\uD83C\uDFFD"
                            4 -> col = "\uD83C\uDFFE"
                            5 -> col = "\uD83C\uDFFF"
                            else -> col = ""
                        }
                        color = Emoji.addColorToCode(color, col)
                    }
                    val drawable = Emoji.getEmojiBigDrawable(color)
                    // The drawable can be null, in which case the slot is left empty.
                    drawable?.setBounds(x, y, x + getEmojiSize(), y + getEmojiSize())
                    drawable?.draw(canvas)
                    i++
                }
            }
        }
    }

    inner class EmojiListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Cached total computed in updateData; stays 0 until updateData has run.
         */
        private var itemCount = 0

        private val recents = ArrayList<String>()
        /**
         * The first nine titles are fixed emoji section names, with index 0 for recents; sticker
         * set titles are appended after them by updateData.
         */
        private val emojiSectionTitle = mutableListOf(LocaleController.getString("FrequentlyUsed", R.string.FrequentlyUsed)
                , LocaleController.getString("SmileysAndPeople", R.string.SmileysAndPeople)
                , LocaleController.getString("AnimalsAndNature", R.string.AnimalsAndNature)
                , LocaleController.getString("FoodAndDrink", R.string.FoodAndDrink)
                , LocaleController.getString("Sport", R.string.Sport)
                , LocaleController.getString("TravelAndPlaces", R.string.TravelAndPlaces)
                , LocaleController.getString("Flags", R.string.Flags)
                , LocaleController.getString("Symbols", R.string.Symbols)
                , LocaleController.getString("Objects", R.string.Objects))
        /**
         * Marks where appended sticker titles begin, so updateData can drop them before adding the
         * current ones.
         */
        private val fixedTitleCount = emojiSectionTitle.size

        fun hasRecents(): Boolean = !recents.isEmpty()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = when (viewType) {
                1 -> {
                    val imageView = ImageViewEmoji(parent.context)
                    imageView.layoutParams = androidx.recyclerview.widget.RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getEmojiSize())
                    imageView
                }
                // Sticker cells are created with the list's context rather than the parent's.
                2 -> StickerEmojiCell(context)
                else -> {
                    val textView = TextView(parent.context)
                    textView.typeface = Typeface.DEFAULT_BOLD
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    textView.setPadding(AndroidUtilities.dp(7f), AndroidUtilities.dp(3f), AndroidUtilities.dp(7f), AndroidUtilities.dp(3f))
                    textView.setTextColor(Theme.getColor("key_section_text_color1"))
                    textView.layoutParams = androidx.recyclerview.widget.RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    textView
                }
            }
            return object : RecyclerView.ViewHolder(itemView) {}
        }

        /**
         * Takes the adapter section index; without recents the title list is read one further,
         * skipping the recents title, and out-of-range indices give an empty title.
         */
        private fun getSectionTitle(pos: Int): String {
            if (pos < 0) {
                return ""
            }
            if (recents.size > 0 && pos < emojiSectionTitle.size) {
                return emojiSectionTitle[pos]
            } else if (recents.size <= 0 && pos + 1 < emojiSectionTitle.size) {
                return emojiSectionTitle[pos + 1]
            } else {
                return ""
            }
        }

        /**
         * Recents section, if any, plus one section per emoji table plus one per shown sticker
         * set.
         */
        fun getSectionCount(): Int = EmojiData.dataColored.size + stickerMap.size + if (recents.size > 0) 1 else 0

        fun getCountForSection(section: Int): Int {
            if (section < 0 || section > getSectionCount() - 1) {
                return 0
            }
            val size: Int
            if (recents.size > 0) {
                if (section == 0) {
                    size = recents.size
                } else if (section > EmojiData.dataColored.size) {
                    size = stickerMap[section]?.size!!
                } else {
                    size = EmojiData.dataColored[section - 1].size
                }
            } else {
                // Without recents, emoji tables occupy sections 0..N-1 and sticker sets start at
                // N.
                if (section > EmojiData.dataColored.size - 1) {
                    size = stickerMap[section]?.size!!
                } else {
                    size = EmojiData.dataColored[section].size
                }
            }
            // one extra item for the section title
            return size + 1
        }

        /**
         * Walks sections, adding each size including its title, until the running total passes
         * pos, e.g. recents of 3 make positions 0..3 section 0 and position 4 the title of section
         * 1; past the end it returns -1.
         */
        fun getSectionByPosition(pos: Int): Int {
            if (pos < 0) {
                return -1
            }
            var count = 0
            for (i in 0..getSectionCount() - 1) {
                count += getCountForSection(i)
                if (pos < count) {
                    return i
                }
            }

            return -1
        }

        /**
         * Offset within the section, where 0 is the title and 1 the first emoji or sticker; -1
         * when pos is outside the list.
         */
        fun getPositionInSection(pos: Int): Int {
            val section = getSectionByPosition(pos)
            if (section < 0) {
                return -1
            }
            var count = 0
            for (i in 0..section - 1) {
                count += getCountForSection(i)
            }

            return pos - count
        }

        /**
         * Sum of the sizes of all earlier sections, or -1 for an invalid section.
         */
        fun getSectionStart(pos: Int): Int {
            if (pos < 0 || pos > getSectionCount() - 1) {
                return -1
            }
            var position = 0
            for (i in 0..pos - 1) {
                position += getCountForSection(i)
            }

            return position
        }

        /**
         * 0 marks a title, 1 an emoji cell, 2 a sticker cell; the sticker check only applies to
         * non-title positions, so sticker section titles stay type 0.
         */
        override fun getItemViewType(position: Int): Int =
                when (getPositionInSection(position)) {
                    0 -> 0
                    else -> {
                        if (position >= stickerStartPosition) {
                            2
                        } else {
                            1
                        }
                    }
                }

        override fun getItemCount(): Int {
            return itemCount
        }

        fun updateData() {
            Emoji.sortEmoji()

            recents.clear()
            // Copies the current account's recents; their count decides whether section 0 exists
            // and shifts every later index.
            recents.addAll(Emoji.recentEmoji[UserConfig.selectedAccount])

            var count = 0
            var section = -1

            if (recents.size > 0) {
                // Each section adds its items plus one title item.
                count += recents.size + 1
                section++
            }

            for (i in 0..EmojiData.dataColored.size - 1) {
                count += EmojiData.dataColored[i].size + 1
                section++
            }

            stickerList.clear()
            stickerMap.clear()
            // Removes sticker titles from the previous run so repeated updates do not stack them.
            emojiSectionTitle.subList(fixedTitleCount, emojiSectionTitle.size).clear()
            val stickerSets = StickersQuery.getInstance(UserConfig.selectedAccount).getStickerSets(0)

            // At this point count is the position of the first sticker section's title, so the
            // first sticker sits one after it.
            stickerStartPosition = count + 1

            for (i in 0..stickerSets.size - 1) {
                val stickerSet = stickerSets[i]
                // Archived sets and sets without documents get no section, so section numbers
                // count only shown sets.
                if (stickerSet.set.archived || stickerSet.documents == null || stickerSet.documents.isEmpty()) {
                    continue
                }
                section++
                stickerList.addAll(stickerSet.documents)
                // The key is the adapter section index, matching the lookups in
                // getCountForSection.
                stickerMap[section] = stickerSet.documents
                emojiSectionTitle.add(stickerSet.set.title)
                count += stickerSet.documents.size + 1
            }
            // itemCount and notifyDataSetChanged come last, after all lists and maps are rebuilt,
            // so the adapter never reports a count that does not match them.
            itemCount = count

            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemView = holder.itemView
            val type = getItemViewType(position)
            when (type) {
                0 -> (itemView as TextView).text = getSectionTitle(getSectionByPosition(position))
                1 -> {
                    if (itemView !is ImageViewEmoji) {
                        return
                    }
                    var section = getSectionByPosition(position)
                    // Minus one skips the title, so num is the emoji's index in its table.
                    val num = getPositionInSection(position) - 1
                    if (section < 0 || position < 0) {
                        return
                    }
                    if (recents.size > 0) {
                        // After this shift, -1 means the recents section and 0..N-1 index
                        // EmojiData.dataColored directly.
                        section--
                    }
                    var emoji: String
                    val code: String
                    if (section == -1) {
                        // Recent entries already include any colour, so they are shown and tagged
                        // as stored.
                        emoji = recents[num]
                        code = emoji
                        itemView.recent = true
                    } else {
                        val arr = EmojiData.dataColored[section]
                        // The tag keeps the uncoloured code while the picture shows the user's
                        // stored colour for it.
                        code = arr[num]
                        emoji = code
                        val color = Emoji.emojiColor.get(UserConfig.selectedAccount).get(code)
                        if (color != null) {
                            emoji = Emoji.addColorToCode(code, color)
                        }
                        itemView.recent = false
                    }
                    itemView.setImageDrawable(Emoji.getEmojiBigDrawable(emoji))
                    itemView.tag = code
                }
                2 -> {
                    // index of the sticker section among sticker sections, minus one
                    val section = getSectionByPosition(position) - (EmojiData.dataColored.size + if (recents.size > 0) 1 else 0) - 1
                    // skip the title items of the preceding sticker sections
                    val document = stickerList[position - stickerStartPosition - section - 1]

                    val itemView = holder.itemView as StickerEmojiCell
                    itemView.setSticker(document, false)
                    // The listener is replaced on every bind, so a recycled cell always sends the
                    // document it currently shows.
                    itemView.setOnClickListener { if (onSelect != null) onSelect?.invoke(document) }
                }
            }
        }
    }
}
