/*
 * Glide listener that puts a loaded bitmap into the given ImageView on the UI thread and only logs
 * failures.
 */
package org.welnovel.ui.main

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog

class IconLoadListener(private val imageView: ImageView) : RequestListener<Bitmap> {
    private fun setBitmap(view: ImageView, resource: Bitmap) {
        view.setImageBitmap(resource)
    }

    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // The bitmap is posted to the UI thread because this callback may not arrive on it.
        AndroidUtilities.runOnUIThread { setBitmap(imageView, resource) }
        // Returning true tells Glide the resource was handled, so Glide does not also deliver it
        // to its target.
        return true
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        FileLog.v("downloadIconAndCache error:$e")
        // Returning false leaves Glide to run its normal failure handling on the target.
        return false
    }

}
