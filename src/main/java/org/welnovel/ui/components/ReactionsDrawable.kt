/*
 * Paints a fixed set of rounded reaction pills in rows inside its bounds. The first pill shows the
 * current account's user photo through an ImageReceiver, and the others show an emoji with a
 * count. The drawable acts as that ImageReceiver's delegate, so a finished image load calls
 * invalidateSelf and the pills are redrawn. draw places the pills left to right and wraps to a new
 * row, and alpha and color filters are ignored.
 */
package org.welnovel.ui.components

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.Emoji
import org.welnovel.messenger.ImageReceiver
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.UserUtils
import org.welnovel.tgnet.TLRPC

class ReactionsDrawable : Drawable(), ImageReceiver.ImageReceiverDelegate {

    val itemSpacing = AndroidUtilities.dpF(7f)
    val rowSpacing = AndroidUtilities.dpF(3.5f)
    private val items = ArrayList<ReactionItem>()

    init {
        val user = UserConfig.getInstance(UserConfig.selectedAccount).currentUser
        // A negative count marks the avatar pill: draw2 draws the image instead of a number.
        val emoji1 = ReactionItem("\u2764\ufe0f", -1).apply { bindUser(user) }
        // Needed so that a loaded photo leads to didSetImage, which redraws this drawable.
        emoji1.imageReceiver.setDelegate(this@ReactionsDrawable)
        items.add(emoji1)
        items.add(ReactionItem("😂", 2))
        items.add(ReactionItem("😂", 3))
        items.add(ReactionItem("😂", 4))
        items.add(ReactionItem("😂", 5))
        items.add(ReactionItem("😂", 6))
        items.add(ReactionItem("😂", 7))
        items.add(ReactionItem("😂", 8))
        items.add(ReactionItem("😂", 9))
        items.add(ReactionItem("😂", 10))
        items.add(ReactionItem("😂", 11))
    }

    override fun draw(canvas: Canvas) {
        val x1 = bounds.left.toFloat()
        val y1 = bounds.top.toFloat()
        val x2 = bounds.right.toFloat()
        val y2 = bounds.bottom.toFloat()

        canvas.save()
        // Items are laid out relative to the bounds' top-left corner.
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        var offsetX = 0f
        var offsetY = 0f
        // Lay items out in rows, stopping once the next row would not fit
        for (item in items) {
            canvas.save()
            canvas.translate(offsetX, offsetY)
                item.draw2(canvas)
            canvas.restore()
            // Every pill has the same width, so this item's width stands in for the next one's.
            // Example: 60 dp + 7 dp spacing inside a 200 dp width gives 67, then 134, and 134 + 67
            // = 201 > 200 wraps after two pills.
            offsetX += item.width + itemSpacing
            if (offsetX + item.width + itemSpacing > bounds.width()) {
                offsetX = 0f
                offsetY += rowSpacing + item.height
                // Drawing stops after a wrap once another row plus spacing would pass the bottom
                // of the bounds.
                if (offsetY + item.height + rowSpacing > bounds.height()) {
                    break
                }
            }
        }
        canvas.restore()
    }

    /**
     * Alpha is ignored, and the pills always draw with their own paints.
     */
    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    override fun didSetImage(imageReceiver: ImageReceiver?, set: Boolean, thumb: Boolean) {
        invalidateSelf()
    }

    override fun getOpacity() = PixelFormat.UNKNOWN

    /**
     * The width of all pills in one row: 11 × (60 + 7) dp = 737 dp.
     */
    override fun getIntrinsicWidth() = items.sumOf { (it.width + itemSpacing).toDouble() }.toInt()

    companion object {
        private val translucentPaint = Paint().apply {
            color = Int.MAX_VALUE
        }
        private val redPaint = Paint().apply {
            color = (255 shl 24) or (255 shl 16)
        }
        private val whitePaint = Paint().apply {
            color = (255 shl 24) or (255 shl 16) or (255 shl 8) or 255
        }
    }

    private inner class ReactionItem(var emoji:CharSequence,var count: Int) {

        /**
         * Fixed pill size used by both layout and drawing: 60 × 25 dp, with fully rounded ends
         * since radius is half the height.
         */
        val width = AndroidUtilities.dpF(60f)
        val height = AndroidUtilities.dpF(25f)
        private val padding = AndroidUtilities.dpF(7f)
        private val radius = (height / 2f)
        private val textPaint = Paint().apply {
            textSize = AndroidUtilities.dpF(15f)
            color = Color.RED
        }
        private val avatarDrawable = AvatarDrawable().apply { setTextSize(AndroidUtilities.dp(12f)) }
        val imageReceiver = ImageReceiver().apply {
            val imageSize = AndroidUtilities.dpF(18f)
            // An 18 dp square placed against the right padding and centered vertically: x = 60 − 7
            // − 18 = 35 dp and y = (25 − 18) / 2 = 3.5 dp, each truncated to whole pixels.
            setImageCoords((width - padding - imageSize).toInt(), ((height - imageSize) / 2f).toInt(), imageSize.toInt(), imageSize.toInt())
        }

        fun draw2(canvas: Canvas) {
            canvas.drawRoundRect(0f, 0f, width, height, radius, radius, whitePaint)
            val text = Emoji.replaceEmoji(emoji.toString(), textPaint.fontMetricsInt, textPaint.textSize.toInt(), false)
            // The baseline is fixed at 18.5 dp from the pill's top, and both texts share it.
            canvas.drawText(text, 0, text.length, padding, AndroidUtilities.dpF(18.5f), textPaint)
            if (count < 0) {
                imageReceiver.draw(canvas)
            } else {
                val text = count.toString()
                val textWidth = textPaint.measureText(text)
                // The count is right-aligned inside the padding, ending at the same edge as the
                // avatar image.
                canvas.drawText(text, 0, text.length, width - padding - textWidth, AndroidUtilities.dpF(18.5f), textPaint)
            }
        }

        /**
         * The avatar drawable gets the user's info before the photo request, so the placeholder
         * matches the same user.
         */
        fun bindUser(user: TLRPC.User?) {
            avatarDrawable.setInfo(user)
            imageReceiver.setImage(UserUtils.getUserPhoto(user,false), "18_18", avatarDrawable, null, 0)
        }
    }
}
