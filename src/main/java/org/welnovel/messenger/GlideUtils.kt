/*
 * Turns Glide image loads into suspending calls. Each function starts a fresh request from
 * Glide.with(context) for the URL and attaches a listener that resumes the coroutine with the
 * loaded image, or with an exception wrapping the Glide failure. Submitting the request yields a
 * FutureTarget, which a cancellation handler keeps so that cancelling the coroutine cancels the
 * pending load. Bitmaps use the named listener and handler classes below; drawables use inline
 * anonymous ones.
 */
package org.welnovel.messenger

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object GlideUtils {
    private val TAG = "GlideUtils"

    /**
     * get Bitmap from Glide as a suspending call, cancelling the request when the coroutine is cancelled
     */
    @JvmStatic
    @JvmName("requestBitmapByAwait")
    suspend fun RequestBuilder<Bitmap>.requestBitmapByAwait(context: Context, iconUrl: String): Bitmap = suspendCancellableCoroutine { cont ->
        var  e = Glide.with(context)
            .asBitmap()
            .listener(BitmapRequestListener(cont))
            .load(iconUrl)
            .submit()
        // Registered after submit so the handler holds the live future; cancel(true) may interrupt
        // a load already running.
        cont.invokeOnCancellation(CancelBitmapTarget(e))
    }

    /**
     * get Drawable from Glide as a suspending call, cancelling the request when the coroutine is cancelled
     */
    @JvmStatic
    @JvmName("requestDrawableByAwait")
    suspend inline fun RequestBuilder<Drawable>.requestDrawableByAwait(context: Context, iconUrl: String): Drawable = suspendCancellableCoroutine { cont ->
        var target:FutureTarget<Drawable>? = Glide.with(context)
            .asDrawable()
            .listener(object : RequestListener<Drawable>{
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    cont.resume(resource)
                    // Returning true marks the result as handled, so Glide does not also deliver
                    // it to the future target.
                    return true
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    // The GlideException may be null; it only becomes the cause of a plain
                    // Throwable, so callers must catch Throwable rather than GlideException.
                    cont.resumeWithException(Throwable(e))
                    return false
                }
            })
            .load(iconUrl)
            .submit()
        cont.invokeOnCancellation {
            target?.cancel(true)
        }
    }

    /**
     * Bridges Glide's callbacks to one continuation: success resumes with the Bitmap, failure with
     * an exception.
     */
    private class BitmapRequestListener(private val continuation: CancellableContinuation<Bitmap>) : RequestListener<Bitmap>{
        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource,
                isFirstResource: Boolean): Boolean {
            continuation.resumeWith(Result.success(resource))
            return true
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
            continuation.resumeWithException(Throwable(e))
            // Returning false lets Glide still report the failure to the target as usual.
            return false
        }

    }

    /**
     * Implements the function type that invokeOnCancellation expects; the cancellation cause is
     * ignored.
     */
    private class CancelBitmapTarget(private val futureTarget: FutureTarget<Bitmap>?)  : (Throwable?) -> Unit{
        fun cancelFuture(e: Throwable?) {
            futureTarget?.cancel(true)
        }

        override fun invoke(cause: Throwable?) {
            cancelFuture(cause)
        }

    }
}
