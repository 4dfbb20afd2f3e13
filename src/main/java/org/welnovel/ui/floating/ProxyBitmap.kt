/*
 * Wraps a bitmap for Java serialization: the bitmap itself is transient, while its size and ARGB
 * pixels are stored.
 */
package org.welnovel.ui.floating

import android.graphics.Bitmap
import java.io.Serializable

// Keeps a copy of the pixels so an equivalent bitmap can be rebuilt later.
class ProxyBitmap(@Transient private var bitmap: Bitmap) : Serializable {
    private var width: Int =0
    private var height: Int =0
    private var pixels: IntArray? = null

    init {
        width = bitmap.width
        height = bitmap.height
        pixels = IntArray(width * height)
        // Stride equals width, so a 4x3 bitmap fills all 12 ints.
        bitmap.getPixels(pixels!!, 0, width, 0, 0, width, height)
    }
    fun getBitmap():Bitmap{
        // A missing array yields a fully transparent bitmap of the stored size.
        if(pixels ==null) {
            pixels =  IntArray(width*height)
        }
        val ceateBitmap = pixels!!.copyOf(width*height)
        return Bitmap.createBitmap(ceateBitmap,  width,  height, Bitmap.Config.ARGB_8888)
    }
}
