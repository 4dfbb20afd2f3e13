/*
 * Defines how a web engine talks to its host window. The engine reports page lifecycle,
 * navigation, UI, download and bridge events, and it asks the host for the Activity, new window
 * views, file choosers and permission requests. DefaultWindowProvider implements every member
 * except activity.
 */
package webengine

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.web.browser.model.DownloadItem
import java.io.InputStream

interface WindowProviderCallback {

    fun onPageStarted(url: String)
    fun onPageFinished(url: String)
    /**
     * DefaultWindowProvider returns true here to keep a URL from loading in the engine.
     */
    fun shouldOverrideUrlLoading(url: String): Boolean

    fun onUrlChanged(url: String)
    fun onTitleChanged(title: String?)
    fun onProgressChanged(progress: Int)
    fun onFaviconReceived(icon: Bitmap)

    fun onFullscreenChanged(fullscreen: Boolean)
    fun onScaleChanged(oldScale: Float, newScale: Float)

    fun onLinkHovered(href: String, x: Int, y: Int)
    fun onCloseWindow()
    fun onRequestFocus()

    fun onSearchQueryChanged(query: String?)

    /**
     * A null view or engine means the host supplies nothing for that request.
     */
    fun createWindowView(isDialog: Boolean, isUserGesture: Boolean): View?
    fun interceptRequest(url: String, isMainFrame: Boolean): WebEngine?
    fun openFileChooser(intent: Intent): Boolean

    fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String, mimetype: String?, contentLength: Long)
    /**
     * Defaults let callers pass only the URL, referer, file name, user agent and MIME type. They
     * fill in a NOP action, no cookies, no stream and a length of 0.
     */
    fun onDownloadRequested(
        url: String,
        referer: String,
        originalDownloadFileName: String,
        userAgent: String?,
        mimeType: String?,
        operationAfterDownload: DownloadItem.DownloadAction = DownloadItem.DownloadAction.NOP,
        cookies: String? = null,
        stream: InputStream? = null,
        contentLength: Long = 0L,
    )

    val activity: Activity?
    fun requestAppPermissions(array: Array<out String>): Int
    fun isPrivateMode(): Boolean

    fun onIntentUrl(url: String)
    fun onBridgeAction(action: String, data: String?)

    fun onInternalRepresentation(internalRepresentation: Any)

    fun onUrlLoaded(url: String)
    fun onPageStateUpdate(state: String?)
    fun onTitleReceived(title: String)

}
