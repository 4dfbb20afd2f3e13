/*
 * Adapts one android.webkit.WebView to the browser's engine interface for a single tab. createView
 * builds and configures the view once; before that and after release, the other calls do nothing
 * or return false or null. Page, window, download, fullscreen and file-chooser events go to the
 * inherited callback, while the favicon goes straight onto the tab. A pending file-chooser
 * callback and a fullscreen view are held in fields until they are answered, hidden or released.
 * Page state travels out as a byte array made from a Bundle.
 */
package com.web.browser.webengine.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.AppUtils
import com.web.browser.model.Tab
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import webengine.WebEngine

/**
 * The tab engine over android.webkit.WebView.
 */
class S_WebView(private val tab: Tab) : WebEngine() {

    companion object {
        /**
         * Clears what pages left behind: the HTTP cache, cookies and web storage.
         */
        suspend fun clearData(context: Context) {
            // WebView must be created and used on the UI thread, so the work switches to Main
            // whatever dispatcher the caller uses.
            withContext(Dispatchers.Main) {
                val webView = WebView(context)
                // The HTTP cache is per application, so clearing it through a throwaway view
                // empties it for every tab; true also drops the disk files.
                webView.clearCache(true)
                webView.destroy()
                CookieManager.getInstance().removeAllCookies(null)
                WebStorage.getInstance().deleteAllData()
            }
        }
    }

    /**
     * The WebView of one engine, so that a window handed to another tab finds its engine.
     */
    inner class EngineWebView(context: Context) : WebView(context) {
        /**
         * onCreateWindow reads this from the view the callback returns, to set that engine's
         * openedViaDialog.
         */
        val engine: S_WebView
            get() = this@S_WebView
    }

    private var webView: EngineWebView? = null

    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    private var customView: View? = null

    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * Set when the page of another tab opened this one as a dialog window.
     */
    private var openedViaDialog = false

    /**
     * Position of the last finger-down in view pixels, kept for placing the link menu on a long
     * press.
     */
    private var touchX = 0

    private var touchY = 0

    override val view: View?
        get() = webView

    override val url: String?
        get() = webView?.url

    override val userAgentString: String?
        get() = webView?.settings?.userAgentString

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun createView(context: Context): View {
        // An existing view is returned as is, and the context passed then goes unused.
        webView?.let { return it }
        val webView = EngineWebView(context)
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // Together with multiple-window support, this makes window.open and target=_blank
            // reach onCreateWindow instead of loading in this view.
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
            builtInZoomControls = true
            displayZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        webView.webViewClient = Client()
        webView.webChromeClient = ChromeClient()
        webView.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            callback?.onDownloadStart(url, userAgent, contentDisposition ?: "", mimeType, contentLength)
        }
        // Returns false so the WebView still gets the touch for scrolling and clicks; only the
        // down position is noted.
        webView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                touchX = event.x.toInt()
                touchY = event.y.toInt()
            }
            false
        }
        webView.setOnLongClickListener {
            // For a plain link, extra is its href; for an image inside a link, it is the image's
            // address, so the link's own address is requested separately below.
            val result = webView.hitTestResult
            val href = result.extra
            if (href != null && (result.type == WebView.HitTestResult.SRC_ANCHOR_TYPE
                        || result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
            ) {
                val x = touchX
                val y = touchY
                if (result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // requestFocusNodeHref answers asynchronously through this message; the link
                    // address comes back under "url" in its data Bundle and is handled on the main
                    // looper, with the position copied beforehand.
                    webView.requestFocusNodeHref(Handler(Looper.getMainLooper()) { msg ->
                        msg.data.getString("url")?.let { callback?.showLinkMenu(it, x, y) }
                        true
                    }.obtainMessage())
                } else {
                    callback?.showLinkMenu(href, x, y)
                }
                // Consuming the long press stops WebView's own handling, such as text selection,
                // for links; other targets return false and keep it.
                true
            } else {
                false
            }
        }
        this.webView = webView
        return webView
    }

    override fun loadUrl(url: String) {
        webView?.loadUrl(url)
    }

    override fun canGoBack(): Boolean = webView?.canGoBack() == true

    override fun goBack() {
        webView?.goBack()
    }

    override fun canGoForward(): Boolean = webView?.canGoForward() == true

    override fun goForward() {
        webView?.goForward()
    }

    override fun reload() {
        webView?.reload()
    }

    override fun zoomBy(factor: Float) {
        webView?.zoomBy(factor)
    }

    override fun setNetworkAvailable(available: Boolean) {
        webView?.setNetworkAvailable(available)
    }

    override fun onPause() {
        webView?.onPause()
    }

    override fun onResume() {
        webView?.onResume()
    }

    override fun onFileChooserResult(resultCode: Int, data: Intent?) {
        // parseResult yields null when the user cancelled; the callback is answered once and then
        // dropped so it can't be answered twice.
        filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
        filePathCallback = null
    }

    override fun saveState(): ByteArray? {
        val webView = webView ?: return null
        val state = Bundle()
        // WebView.saveState returns null when it could not save, and then no bytes are produced.
        webView.saveState(state) ?: return null
        return AppUtils.bundleToBytes(state)
    }

    override fun restoreState(state: ByteArray): Boolean {
        val webView = webView ?: return false
        val bundle = AppUtils.bytesToBundle(state) ?: return false
        // restoreState returns the restored history, or null on failure, which the caller sees as
        // false.
        return webView.restoreState(bundle) != null
    }

    override fun release() {
        val webView = webView ?: return
        // Fullscreen content is taken down first, so its callback and onExitFullscreen still run
        // while the view exists.
        hideCustomView()
        // A page waiting on a file chooser gets a cancel answer instead of being left pending.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
        webView.stopLoading()
        (webView.parent as? ViewGroup)?.removeView(webView)
        // WebView should be removed from its parent before destroy, which is why the removal comes
        // first.
        webView.destroy()
        // Clearing the field makes later calls no-ops and lets createView build a fresh view.
        this.webView = null
    }

    private fun hideCustomView() {
        val view = customView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        customView = null
        // Tells WebView the fullscreen content is gone, then tells the callback to leave
        // fullscreen.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        callback?.onExitFullscreen()
    }

    private fun blocksDialogs(result: JsResult): Boolean {
        if (callback?.isDialogsBlockingEnabled() == true) {
            // Cancelling closes the dialog as dismissed: alert returns, confirm gives false and
            // prompt gives null. Returning true tells WebView the dialog was handled, while false
            // leaves it to WebView's default dialog.
            result.cancel()
            return true
        }
        return false
    }

    private inner class Client : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            // WebView may pass null here, which clears the previous page's icon until
            // onReceivedIcon supplies one.
            tab.favicon = favicon
            callback?.onPageStarted(url)
        }

        override fun onPageFinished(view: WebView, url: String?) {
            callback?.onPageFinished(url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Without a callback the result is false, and WebView loads the address itself.
            return callback?.shouldOverrideUrlLoading(request.url.toString()) == true
        }

        override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
            if (!isReload) {
                callback?.onUpdateVisitedHistory(url)
            }
        }

        override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
            callback?.onScaleChanged(oldScale, newScale)
        }
    }

    private inner class ChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            callback?.onProgressChanged(newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            callback?.onReceivedTitle(title ?: "")
        }

        override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
            tab.favicon = icon
        }

        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            // Only a view made by an S_WebView (an EngineWebView) can host the window; anything
            // else, or no callback, returns false and no window opens.
            val newView = callback?.onCreateWindow(isDialog, isUserGesture) as? EngineWebView ?: return false
            newView.engine.openedViaDialog = isDialog
            (resultMsg.obj as WebView.WebViewTransport).webView = newView
            resultMsg.sendToTarget()
            return true
        }

        override fun onCloseWindow(window: WebView) {
            // Runs on the engine of the window being closed and reports whether that window came
            // from a dialog request.
            callback?.onCloseWindow(openedViaDialog)
        }

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            val container = fullscreenContainer
            // Without a fullscreen container, or with fullscreen content already shown, the
            // request is declined at once.
            if (container == null || customView != null) {
                callback.onCustomViewHidden()
                return
            }
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            customView = view
            customViewCallback = callback
            this@S_WebView.callback?.onEnterFullscreen()
        }

        override fun onHideCustomView() {
            hideCustomView()
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // Only one chooser request is kept; an earlier unanswered one is cancelled first.
            this@S_WebView.filePathCallback?.onReceiveValue(null)
            this@S_WebView.filePathCallback = filePathCallback
            // If no chooser could be opened, the callback is dropped and false tells WebView the
            // request was not taken.
            if (callback?.openFileChooser(fileChooserParams.createIntent()) != true) {
                this@S_WebView.filePathCallback = null
                return false
            }
            return true
        }

        override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult): Boolean {
            return blocksDialogs(result)
        }

        override fun onJsConfirm(view: WebView, url: String?, message: String?, result: JsResult): Boolean {
            return blocksDialogs(result)
        }

        override fun onJsPrompt(
            view: WebView,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult
        ): Boolean {
            return blocksDialogs(result)
        }
    }
}
