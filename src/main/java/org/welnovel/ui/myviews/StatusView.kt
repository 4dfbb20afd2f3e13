/*
 * Shows a user's status either as a sticker document, loaded through the image view, or as an
 * emoji drawable. Optional rounded clipping and a border can be added. Each show method sets one
 * of `sticker` and `emojiText` and clears the other. On every measure the image size is recomputed
 * and the current content is applied again. An emoji set to auto size gets 70% of the measured
 * width minus half the horizontal padding.
 */
package org.welnovel.ui.myviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.Emoji
import org.welnovel.messenger.config.GlobalConfig
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.components.BackupImageView

class StatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BackupImageView(context, attrs, defStyle) {

    var sticker: TLRPC.Document? = null
    var emojiText: CharSequence? = null
    /**
     * Read-only view of emojiText.
     */
    val emoji: CharSequence?
        get() = emojiText

    /**
     * Null until setBorderColor is called; onDraw draws a border only once it exists.
     */
    private var borderPaint: Paint? = null

    /** Clips the view, its background and border included, to the image's round radius. */
    fun setRoundEnabled(enabled: Boolean) {
        // When disabled, the outline falls back to the background's and clipping is turned off.
        outlineProvider = if (enabled) object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, roundRadius.toFloat())
            }
        } else ViewOutlineProvider.BACKGROUND
        clipToOutline = enabled
    }

    /** A one dp border along the view's edge. */
    fun setBorderColor(color: Int) {
        // The paint is created on the first call and reused afterwards, so later calls only change
        // its colour.
        val paint = borderPaint ?: Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.style = Paint.Style.STROKE
            it.strokeWidth = AndroidUtilities.dp(1f).toFloat()
            borderPaint = it
        }
        paint.color = color
        invalidate()
    }

    /** An emoji is sized from the view's width unless the view is given a fixed width. */
    fun isAutoSize(): Boolean = layoutParams == null || layoutParams.width < 0

    /** The horizontal padding around the image. */
    fun getImageInset(): Int = paddingLeft + paddingRight

    /** The emoji size used before the view is first measured. */
    fun getFallbackImageSize(): Int = AndroidUtilities.dp(20f)

    fun setData(emoji: String) = showEmoji(emoji)

    fun setData(sticker: TLRPC.Document) = showSticker(sticker)

    fun setData(status: TLRPC.UserStatus?) = applyStatus(status)

    /**
     * A null status or an empty emoji clears the view instead.
     */
    fun setData(status: PTRPC2.PT_personalizedStatus?) {
        val emoji = status?.emoji
        if (!emoji.isNullOrEmpty()) showEmoji(emoji) else clearContent()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        borderPaint?.let {
            // Insetting by half the stroke keeps the whole line inside the bounds. At 1 dp = 3 px,
            // the rectangle runs from 1.5 to width − 1.5.
            val inset = it.strokeWidth / 2
            // Corners are rounded only while clipping is on, so the border follows the clip.
            val radius = if (clipToOutline) roundRadius.toFloat() else 0f
            canvas.drawRoundRect(inset, inset, width - inset, height - inset, radius, radius, it)
        }
    }

    /**
     * Gives a white, round-cornered, bordered card with asymmetric padding.
     */
    fun applyDefaultStyle() {
        setRoundEnabled(true)
        setRoundRadius(AndroidUtilities.dp(4f))
        setBackgroundColor(Color.WHITE)
        setBorderColor(0xffededed.toInt())
        setPadding(
            AndroidUtilities.dp(4.5f),
            AndroidUtilities.dp(3f),
            AndroidUtilities.dp(4.5f),
            AndroidUtilities.dp(4f)
        )
    }

    override fun setImage(location: TLObject?, filter: String?, thumb: String?, drawable: Drawable?) {
        // Every setImage call first drops any emoji size, so stickers and cleared content use the
        // -1 size.
        setSize(-1, -1)
        super.setImage(location, filter, thumb, drawable)
    }

    fun clearContent() {
        sticker = null
        emojiText = null
        setImage(null, null, null, null)
    }

    fun showEmoji(text: CharSequence) {
        emojiText = text
        sticker = null
        updateLayoutSize()
        val drawable = Emoji.getEmojiDrawable(Emoji.replaceEmoji(text))
        // With this view as callback, drawable changes reach invalidateDrawable below and redraw
        // the view.
        drawable.setCallback(this)
        setImageDrawable(drawable)
    }

    fun showSticker(sticker: TLRPC.Document) {
        emojiText = null
        this.sticker = sticker
        // GlobalConfig decides whether the full sticker document loads or only its thumb location.
        if (GlobalConfig.isStickerDocEnabled()) {
            setImage(sticker, "", "", null)
        } else {
            setImage(sticker.thumb.location, "", "", null)
        }
    }

    fun applyStatus(status: TLRPC.UserStatus?) {
        // A sticker wins over an emoji. The view is hidden only when neither is present.
        val sticker = status?.sticker_doc_desc
        if (sticker != null) {
            showSticker(sticker)
            visibility = VISIBLE
            return
        }
        val fallbackEmoji = status?.emoji
        if (!fallbackEmoji.isNullOrEmpty()) {
            showEmoji(fallbackEmoji)
            visibility = VISIBLE
        } else {
            clearContent()
            visibility = GONE
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // refreshContent calls showEmoji or setImage again, so the content follows the new size.
        // Example: a width of 100 px with 18 px horizontal padding gives an emoji size of 70 − 9 =
        // 61.
        updateLayoutSize()
        refreshContent()
    }

    override fun invalidateDrawable(drawable: Drawable) {
        // Redraws the whole view whichever drawable changed.
        invalidate()
    }

    private fun refreshContent() {
        when {
            sticker != null -> showSticker(sticker!!)
            !emojiText.isNullOrEmpty() -> showEmoji(emojiText!!)
            else -> clearContent()
        }
    }

    private fun updateLayoutSize() {
        val size = when {
            sticker != null -> {
                -1
            }
            // A negative width parameter (match or wrap) or no layout params at all means auto
            // size. A fixed-width view falls to -1 below.
            emojiText != null && isAutoSize() -> {
                if (measuredWidth > 0) {
                    ((measuredWidth * 0.7f) - getImageInset() * 0.5f).toInt()
                } else {
                    getFallbackImageSize()
                }
            }
            else -> -1
        }
        setSize(size, size)
        invalidate()
    }
}
