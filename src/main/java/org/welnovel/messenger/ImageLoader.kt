package org.welnovel.messenger

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

/**
 * Decodes pictures scaled to the size a screen needs and saves scaled copies in the cache
 * directory, where the moments code looks for them by name (video frames under the MD5 of their
 * path or URL).
 */
class ImageLoader {

    companion object {

        /**
         * Decodes the picture at path (or, without a path, at uri) sampled down by a power of two.
         * With useMaxScale the result fits within maxWidth x maxHeight; without it, it still
         * covers them. Null when nothing can be decoded.
         */
        @JvmStatic
        fun loadBitmap(path: String?, uri: Uri?, maxWidth: Float, maxHeight: Float, useMaxScale: Boolean): Bitmap? {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            decode(path, uri, options)
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null
            }
            val scaleW = options.outWidth / maxWidth
            val scaleH = options.outHeight / maxHeight
            val scale = if (useMaxScale) Math.max(scaleW, scaleH) else Math.min(scaleW, scaleH)
            var sample = 1
            while (sample * 2 <= scale) {
                sample *= 2
            }
            options.inJustDecodeBounds = false
            options.inSampleSize = sample
            return decode(path, uri, options)
        }

        private fun decode(path: String?, uri: Uri?, options: BitmapFactory.Options): Bitmap? {
            return try {
                if (path != null) {
                    BitmapFactory.decodeFile(path, options)
                } else if (uri != null) {
                    ApplicationLoader.applicationContext.contentResolver.openInputStream(uri)?.use {
                        BitmapFactory.decodeStream(it, null, options)
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                FileLog.e(e)
                null
            }
        }

        /**
         * Scales the bitmap down to fit maxWidth x maxHeight, no side below minWidth x minHeight
         * where the picture has them, and saves it as a JPEG of the given quality under fileName
         * in the cache directory. With cache, a file already saved under that name is kept. The
         * saved file, or null when there is no bitmap or it cannot be written.
         */
        @JvmStatic
        fun scaleAndSaveImage2(bitmap: Bitmap?, maxWidth: Float, maxHeight: Float, quality: Int, cache: Boolean,
                               minWidth: Int, minHeight: Int, fileName: String): File? {
            if (bitmap == null) {
                return null
            }
            val file = File(FileLoader.getDirectory(4), fileName)
            if (cache && file.exists()) {
                return file
            }
            val photoW = bitmap.width.toFloat()
            val photoH = bitmap.height.toFloat()
            var scale = Math.max(photoW / maxWidth, photoH / maxHeight)
            val minScale = Math.min(photoW / minWidth, photoH / minHeight)
            if (scale > minScale) {
                scale = minScale
            }
            if (scale < 1f) {
                scale = 1f
            }
            val w = Math.max(1, (photoW / scale).toInt())
            val h = Math.max(1, (photoH / scale).toInt())
            val scaled = if (w == bitmap.width && h == bitmap.height) bitmap else Bitmap.createScaledBitmap(bitmap, w, h, true)
            return try {
                FileOutputStream(file).use { scaled.compress(Bitmap.CompressFormat.JPEG, quality, it) }
                file
            } catch (e: Exception) {
                FileLog.e(e)
                null
            } finally {
                if (scaled !== bitmap) {
                    scaled.recycle()
                }
            }
        }
    }
}
