package webengine

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.web.browser.model.DownloadItem
import java.io.InputStream

/**
 * What a WebEngine reports to the screen that shows it, and what it asks of that screen.
 */
abstract class BaseWebEngineCallback {

    companion object {
        const val FILE_CHOOSER_REQUEST_CODE = 10005

        private val WEB_SCHEMES = setOf("http", "https", "about", "data", "javascript", "blob", "file")
    }

    abstract fun onEnterFullscreen()

    abstract fun onExitFullscreen()

    abstract fun onPageStarted(url: String?)

    abstract fun onPageFinished(url: String?)

    abstract fun onProgressChanged(progress: Int)

    abstract fun onReceivedTitle(title: String)

    abstract fun onUpdateVisitedHistory(url: String)

    abstract fun onScaleChanged(scale: Float, realScale: Float)

    /**
     * The engine's own object behind the view (the WebView).
     */
    abstract fun onInternalRepresentation(internalRepresentation: Any)

    /**
     * While true, the page's JavaScript dialogs are not shown.
     */
    abstract fun isDialogsBlockingEnabled(): Boolean

    /**
     * The view of a new window that the page opens, or null to refuse it.
     */
    abstract fun onCreateWindow(dialog: Boolean, userGesture: Boolean): View?

    abstract fun onCloseWindow(openedViaDialog: Boolean)

    abstract fun showLinkMenu(href: String, x: Int, y: Int)

    abstract fun openUrlInNewTab(url: String, load: Boolean): WebEngine?

    abstract fun openInExternalApp(url: String)

    abstract fun copyToClipboard(url: String)

    abstract fun shareUrl(url: String)

    abstract fun downloadUrl(url: String)

    abstract fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String,
        mimeType: String?,
        contentLength: Long
    )

    abstract fun onDownloadRequested(
        url: String,
        referer: String,
        originalDownloadFileName: String,
        userAgent: String?,
        mimeType: String?,
        operationAfterDownload: DownloadItem.DownloadAction = DownloadItem.DownloadAction.NOP,
        intentGUID: String? = null,
        responsePath: InputStream? = null,
        responseSize: Long = 0L
    )

    abstract fun getActivity(): Activity?

    /**
     * Web addresses load in the page; any other scheme (intent:, mailto:, market: ...) goes to an
     * app outside.
     */
    open fun shouldOverrideUrlLoading(url: String): Boolean {
        val scheme = Uri.parse(url).scheme?.lowercase() ?: return false
        if (scheme in WEB_SCHEMES) {
            return false
        }
        openInExternalApp(url)
        return true
    }

    /**
     * Starts the file chooser; its result comes back through the activity with
     * FILE_CHOOSER_REQUEST_CODE and goes to WebEngine.onFileChooserResult.
     */
    open fun openFileChooser(intent: Intent): Boolean {
        val activity = getActivity() ?: return false
        return try {
            activity.startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
