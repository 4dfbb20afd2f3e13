/*
 * Draws an image loaded by an ImageReceiver into the drawable's bounds, inset by paddingRect, with
 * an optional centred play icon on top. Each time the receiver reports an image update, its
 * delegate posts invalidateSelf to the UI thread. The redraw request then reaches the callback,
 * which the constructor sets to the parent view when one is given. The intrinsic size just repeats
 * the current bounds.
 */
package org.welnovel.messenger

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import kotlin.math.min

class ImagePlayDrawable @JvmOverloads constructor(parentView: View? = null) : Drawable() {
    val imageReceiver: ImageReceiver
    private val playIcon by lazy {
        ApplicationLoader.Companion.getContext().getDrawable(R.drawable.ic_play)?.mutate()
    }
    var paddingRect: Rect = Rect()
    var showPlayIcon: Boolean = false
    var location: MessageObject? = null

    init {
        imageReceiver = ImageReceiver().also {
            it.setDelegate { receiver, set, thumb ->
                onImageUpdated(this@ImagePlayDrawable, receiver, set, thumb)
            }
        }
        // With no parent view the callback stays unset, so invalidateSelf has no view to ask for a
        // redraw.
        parentView?.let {
            callback = it
        }
    }

    private fun onImageUpdated(drawable: ImagePlayDrawable, receiver: ImageReceiver?, set: Boolean, thumb: Boolean) {
        // The invalidation is posted through runOnUIThread instead of running inline, so the
        // callback view is asked to redraw from the UI thread.
        AndroidUtilities.runOnUIThread {
            invalidateOnUiThread(drawable)
        }
    }

    private fun invalidateOnUiThread(drawable: ImagePlayDrawable) = drawable.invalidateSelf()

    override fun draw(canvas: Canvas) {
        // The arguments are x, y, width and height: bounds of 100x80 with padding 10 on every side
        // give 10, 10, 80, 60.
        imageReceiver.setImageCoords(paddingRect.left, paddingRect.top, bounds.width() - paddingRect.left - paddingRect.right,
                bounds.height() - paddingRect.top - paddingRect.bottom)
        imageReceiver.draw(canvas)
        if (showPlayIcon) {
            playIcon?.let { icon ->
                // The play icon takes 80% of the smaller content side and is centred in the padded area.
                val maxSvg = bounds.width() - paddingRect.left - paddingRect.right
                val maxSvg2 = bounds.height() - paddingRect.top - paddingRect.bottom
                val minSzie = (min(maxSvg, maxSvg2) * 0.8f).toInt()
                // With a content area of 80x60 and padding 10, minSzie is 48, x is 16 plus 10 =
                // 26, and y is 6 plus 10 = 16.
                var x = ((maxSvg - minSzie) / 2.0f).toInt() + paddingRect.left
                var y = ((maxSvg2 - minSzie) / 2.0f).toInt() + paddingRect.top
                icon.setBounds(x, y, x + minSzie, y + minSzie)
                icon.draw(canvas)
            }
        }
    }

    /**
     * The drawable reports 0x0 until setBounds gives it a size.
     */
    override fun getIntrinsicHeight(): Int {
        return bounds.height()
    }

    override fun getIntrinsicWidth(): Int {
        return bounds.width()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }

    override fun setAlpha(alpha: Int) = Unit
    override fun setColorFilter(filter: ColorFilter?) = Unit
    override fun invalidateSelf() {
        super.invalidateSelf()
    }
}
