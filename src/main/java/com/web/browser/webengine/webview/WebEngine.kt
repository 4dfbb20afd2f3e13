/*
 * Hosts a single web-app WebView inside a given container. setup creates the view; attach connects
 * page events, downloads, fullscreen and the window.Android bridge to a WindowProviderCallback and
 * adds the view to the layout; release undoes the attachment. Calls made before setup do nothing.
 * release never destroys the WebView, so the same view can be attached again later.
 */
package com.web.browser.webengine.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import org.welnovel.messenger.AndroidUtilities
import webengine.WindowProviderCallback

/**
 * One WebView that hosts a web app: page events and downloads go to the window provider, and the
 * page calls the app through window.Android (doAction reaches onBridgeAction on the main thread).
 */
class WebEngine {

    companion object {
        /**
         * Drops what pages left in the HTTP cache, so the next load fetches them again.
         */
        fun clearCache(context: Context) {
            // The cache is per application, so a throwaway WebView clears it for all views;
            // creating one means this must run on the UI thread.
            val webView = WebView(context)
            webView.clearCache(true)
            webView.destroy()
        }
    }

    var view: WebView? = null
        private set

    val userAgentString: String?
        get() = view?.settings?.userAgentString

    private var provider: WindowProviderCallback? = null

    @SuppressLint("SetJavaScriptEnabled")
    fun setup(context: Context) {
        val webView = WebView(context)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        view = webView
    }

    /**
     * Puts the page into container and hands its events to provider. fullscreenContainer is
     * where the page shows fullscreen content.
     */
    fun attach(provider: WindowProviderCallback, container: ViewGroup, fullscreenContainer: ViewGroup) {
        // Does nothing until setup has created the view.
        val webView = view ?: return
        this.provider = provider
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // Each event reads provider at the time it fires, so once release clears provider,
                // events are dropped.
                this@WebEngine.provider?.onPageStarted(url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                this@WebEngine.provider?.onPageFinished(url)
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return this@WebEngine.provider?.shouldOverrideUrlLoading(url) ?: false
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            private var customView: View? = null
            private var customViewCallback: CustomViewCallback? = null
            private var previousVisibility = View.VISIBLE

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                // A second fullscreen request while one is shown is declined at once.
                if (customView != null) {
                    callback.onCustomViewHidden()
                    return
                }
                customView = view
                customViewCallback = callback
                // The container's visibility is remembered and restored on hide; for example, a
                // GONE container goes back to GONE.
                previousVisibility = fullscreenContainer.visibility
                fullscreenContainer.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                fullscreenContainer.visibility = View.VISIBLE
            }

            override fun onHideCustomView() {
                val shown = customView ?: return
                fullscreenContainer.removeView(shown)
                fullscreenContainer.visibility = previousVisibility
                customView = null
                customViewCallback?.onCustomViewHidden()
                customViewCallback = null
            }
        }
        webView.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            this.provider?.onDownloadStart(url, userAgent, contentDisposition ?: "", mimeType, contentLength)
        }
        // Pages reach the Bridge as window.Android, but only from the next page load on.
        webView.addJavascriptInterface(Bridge(), "Android")
        // Index 0 puts the page beneath the container's other children.
        container.addView(webView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun loadUrl(url: String) {
        view?.loadUrl(url)
    }

    fun reload() {
        view?.reload()
    }

    /**
     * Runs the script in the page.
     */
    fun evaluate(script: String) {
        view?.evaluateJavascript(script, null)
    }

    /**
     * Takes the page out of its container (detach) and drops the provider (clearProvider).
     */
    fun release(detach: Boolean, clearProvider: Boolean) {
        val webView = view
        // With detach, the view leaves its parent but is not destroyed.
        if (detach && webView != null) {
            (webView.parent as ViewGroup?)?.removeView(webView)
        }
        if (clearProvider) {
            // The removed object stays visible to the current page until that page next loads.
            webView?.removeJavascriptInterface("Android")
            provider = null
        }
    }

    private inner class Bridge {
        private val handler = Handler(Looper.getMainLooper())

        @JavascriptInterface
        fun doAction(action: String, param: String?) {
            // JavaScript-interface methods run on a WebView background thread, so the action is
            // posted to the main thread; provider is read there, and a cleared provider drops the
            // action.
            handler.post { provider?.onBridgeAction(action, param) }
        }

        @JavascriptInterface
        fun getSystemBars(): String {
            // Answers the page synchronously, on that same background thread, with
            // WebViewConfig.params as JSON.
            return AndroidUtilities.gson.toJson(WebViewConfig.params)
        }
    }
}
