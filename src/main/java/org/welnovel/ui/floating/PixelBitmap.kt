/*
 * Copies a Bitmap's pixels into an ARGB int array, row after row of width entries, and can later
 * rebuild an ARGB_8888 Bitmap from that array.
 */
package org.welnovel.ui.floating

import android.graphics.Bitmap
import java.io.Serializable
import java.util.Arrays

class PixelBitmap(bitmap: Bitmap) : Serializable {
    private var bitmap: Bitmap? = null
    private var pixels: IntArray? = null
    private var width: Int = 0
    private var height: Int = 0

    init {
        this.bitmap = bitmap
        this.width = bitmap.width
        this.height = bitmap.height
        this.pixels = IntArray(this.width * this.height).apply {
            // 初始化颜色数组
            bitmap.getPixels(this,0, this@PixelBitmap.width, 0, 0, this@PixelBitmap.width, this@PixelBitmap.height)
        }
    }

    /**
     * Builds from a copy, so the new bitmap shares no array with this object; a missing array
     * yields a fully transparent image.
     */
    fun toBitmap(): Bitmap {
        if (null == pixels) {
            pixels = IntArray(width * height)
        }
        val newPixels = Arrays.copyOf(pixels!!, width * height)
        return Bitmap.createBitmap(newPixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
