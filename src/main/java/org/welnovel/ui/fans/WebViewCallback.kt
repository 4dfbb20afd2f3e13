/*
 * Declares the callbacks a host implements for a web view layer, covering page lifecycle and
 * progress, downloads, navigation and back handling, full-screen custom views, new windows,
 * permission checks and script bridge calls.
 */
package org.welnovel.ui.fans

import agent.AgentWeb
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.web.browser.model.DownloadItem
import java.io.InputStream

interface WebViewCallback {
    /**
     * Nullable, so an implementation may report no activity.
     */
    val activity: Activity?

    fun onProgressUpdated(url: String)
    fun onPageStarted(url: String)
    fun onPageFinished(url: String)
    fun onUrlChanged(url: String)
    fun onReceivedIcon(bitmap: Bitmap)
    fun onReceivedTitle(title: String)
    fun onProgressChanged(progress: Int)
    fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String,
        mimeType: String?,
        contentLength: Long
    )

    /**
     * Only this method has default arguments: a call may pass just the URL, agent, disposition,
     * MIME type and file name, which leaves the action NOP, cookies and stream null, and length 0.
     */
    fun onDownloadRequested(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimeType: String?,
        fileName: String?,
        downloadAction: DownloadItem.DownloadAction = DownloadItem.DownloadAction.NOP,
        cookies: String? = null,
        stream: InputStream? = null,
        contentLength: Long = 0
    )

    fun setLoading(isLoading: Boolean)
    fun onBackPressed(): Boolean
    fun onPageTitleUpdated(title: String?)
    fun onLoadResource(url: String)
    fun handleIntent(intent: Intent): Boolean
    fun onReceivedError(url: String, errorCode: Int, errorResId: Int)
    fun shouldOverrideUrlLoading(url: String): Boolean
    /**
     * The result is nullable, so callers must handle the case where no AgentWeb is built.
     */
    fun createAgentWeb(url: String, navigateImmediately: Boolean): AgentWeb?
    fun onTitleChangedFrom(titleFromPageUrl: String?)
    fun onShowCustomView()
    fun onHideCustomView()
    fun onCreateWindow(dialog: Boolean, userGesture: Boolean): View?
    fun onScaleChanged(oldScale: Float, newScale: Float)
    fun onPermissionRequested(url: String?)
    fun checkPermissions(array: Array<String>): Int
    fun onShowDialog(fillIn: String, oldUrl: String?)
    fun onJsBridgeCall(any: Any)
}
