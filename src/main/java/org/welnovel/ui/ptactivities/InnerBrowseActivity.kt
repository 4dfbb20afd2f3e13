/*
 * Shows the address passed in the fragment arguments in an embedded WebView, or shows the argument
 * as plain text when it does not start with "http". onFragmentCreate reads the address, and
 * createView builds the FrameLayout root. On the web path it then configures the WebView, its
 * client and its download listener before starting the load. The client callbacks toggle a
 * centered progress bar, and call showPageNotfound to show or hide a not-found label that is
 * created on first use. onBackPressed walks WebView history before leaving, and onFragmentDestroy
 * tears the WebView down.
 */
package org.welnovel.ui.ptactivities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import java.io.BufferedInputStream

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.components.EmptyTextProgressView
import org.welnovel.ui.components.LayoutHelper

class InnerBrowseActivity(args: Bundle) : BaseFragment(args) {

    /**
     * Assigned in onFragmentCreate and read by createView; it stays null when no arguments bundle
     * was supplied.
     */
    private var url: String? = null
    /**
     * Created in createView and cleared in onFragmentDestroy, so onBackPressed null-checks it
     * before touching history.
     */
    private var webView: WebView? = null
    private var emptyView: EmptyTextProgressView? = null

    /**
     * Built by showPageNotfound on its first call; later calls only change its visibility.
     */
    var textContent: TextView? = null
    var containerLayout: FrameLayout? = null

    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        if (arguments != null) {
            url = arguments!!.getString("qrRes", arguments!!.getString("url", ""))
        }
        return true
    }

    /**
     * Steps back through page history while the WebView has any, and hands the press to the base
     * class only once history is exhausted or no WebView exists.
     */
    override fun onBackPressed(): Boolean {
        if (webView != null) {

            if (webView!!.canGoBack()) {
                webView!!.goBack()
                return false
            } else {
                return super.onBackPressed()
            }
        } else {
            return super.onBackPressed()
        }
    }

    /**
     * Stops loading and detaches the WebView from its parent before destroying it, then nulls the
     * field so a later back press falls through to the base behaviour.
     */
    override fun onFragmentDestroy() {
        webView?.stopLoading()
        (webView?.parent as? ViewGroup)?.removeView(webView)
        webView?.destroy()
        webView = null
        super.onFragmentDestroy()
    }

    /**
     * fragmentView and containerLayout refer to the same FrameLayout, which is returned on both
     * the plain-text and the web path.
     */
    override fun createView(context: Context): View? {
        super.createView(context)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAddToContainer(true)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setTitle(LocaleController.getString("webpage", R.string.webpage))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })

        fragmentView = FrameLayout(context)
        containerLayout = fragmentView as FrameLayout
        emptyView = EmptyTextProgressView(getParentActivity())
        emptyView?.setShowAtCenter(true)
        emptyView?.setText(LocaleController.getString("NoData", R.string.NoData))
        emptyView?.showTextView()

        // The WebView is created even when the plain-text path returns early, so webView is
        // non-null there and back presses consult its empty history.
        webView = WebView(context)
        // Content that is not a web address is shown as plain text
        if (!TextUtils.isEmpty(url) && !url!!.lowercase().startsWith("http")) {
            val contentTextView = TextView(getParentActivity())
            contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            contentTextView.text = url + ""
            containerLayout!!.addView(contentTextView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT, AndroidUtilities.dip2px(10f), AndroidUtilities.dip2px(5f), AndroidUtilities.dip2px(0f), AndroidUtilities.dip2px(0f)))
            emptyView!!.visibility = View.GONE
            return containerLayout
        }
        containerLayout!!.addView(webView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, -1f))

        val progressBar = ProgressBar(getParentActivity())
        // Added after the WebView so it is drawn above it, centered in the frame.
        containerLayout!!.addView(progressBar, LayoutHelper.createFrame(AndroidUtilities.dip2px(25f), AndroidUtilities.dip2px(25f), Gravity.CENTER))

        webView!!.settings.javaScriptEnabled = true
        webView!!.settings.setAppCacheEnabled(true)
        webView!!.settings.blockNetworkImage = false
        webView!!.settings.loadsImagesAutomatically = true
        webView!!.settings.javaScriptCanOpenWindowsAutomatically = true
        webView!!.settings.allowFileAccess = true
        webView!!.settings.domStorageEnabled = true
        // 1024 * 1024 * 20 = 20,971,520 bytes, a 20 MiB limit for the application cache.
        webView!!.settings.setAppCacheMaxSize(1024L * 1024 * 20)
        // Context.getDir places the directory in the app's private data area under the name
        // "app_cache".
        val appCachePath = ApplicationLoader.applicationContext.getDir("cache", Context.MODE_PRIVATE).path
        webView!!.settings.setAppCachePath(appCachePath)
        webView!!.settings.displayZoomControls = false
        webView!!.settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        webView!!.settings.loadWithOverviewMode = true
        webView!!.settings.defaultTextEncodingName = "UTF-8"

        webView!!.webViewClient = object : WebViewClient() {

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Pages with invalid certificates are not loaded; the default handling cancels them
                super.onReceivedSslError(view, handler, error)
            }

            @SuppressLint("NewApi")
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Any load error hides the progress bar. The not-found label appears only for
                // main-frame errors, or when request is null, since null != false evaluates to
                // true.
                progressBar!!.visibility = View.GONE
                if (request?.isForMainFrame != false) {
                    showPageNotfound(true)
                }
            }

            // Every new page load shows the progress bar and hides any earlier not-found label, so
            // a successful navigation after an error clears the message.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressBar!!.visibility = View.VISIBLE
                showPageNotfound(false)
            }

            // Favicon requests are answered with a bundled empty icon
            @RequiresApi(api = 21)
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                // Main-frame requests are never intercepted, and returning null lets the WebView
                // fetch normally. If opening the asset throws, ret stays null and the favicon
                // request goes to the network.
                if (!request!!.isForMainFrame) {
                    val path = request.url.path
                    if (path.endsWith("/favicon.ico")) {
                        var ret: WebResourceResponse? = null
                        try {
                            val localCopy = view!!.context.assets.open("empty_favicon.ico")
                            ret = WebResourceResponse("image/png", null, BufferedInputStream(localCopy))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        return ret
                    }
                }
                return null
            }

            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                if (url!!.lowercase().contains("/favicon.ico")) {
                    var ret: WebResourceResponse? = null
                    try {
                        val localCopy = view!!.context.assets.open("empty_favicon.ico")
                        ret = WebResourceResponse("image/png", null, BufferedInputStream(localCopy))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return ret
                }
                return null
            }

            @SuppressLint("NewApi")
            @RequiresApi(api = 21)
            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, error: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, error)
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    // Logs the HTTP status code under the tag "innerweb".
                    Log.d("innerweb", "httperror=" + error!!.statusCode)
                }
                // HTTP errors only hide the progress bar, whether or not the path is a favicon;
                // they never show the not-found label.
                if (!request!!.isForMainFrame) {
                    val url = request.url
                    val path = url.path
                    if (path.endsWith("/favicon.ico")) {
                        progressBar!!.visibility = View.GONE
                        return
                    }
                }
                progressBar!!.visibility = View.GONE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar!!.visibility = View.GONE
            }
        }
        // Downloads are not handled in the WebView. The URL is handed to any activity accepting a
        // BROWSABLE ACTION_VIEW intent, started from the context passed to createView.
        webView!!.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
                progressBar!!.visibility = View.GONE
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                context.startActivity(intent)
            }
        })
        if (Build.VERSION.SDK_INT >= 21) {
            val settings = webView!!.settings
            // Compatibility mode lets HTTPS pages load some HTTP subresources, and third-party
            // cookies are accepted for this WebView on API 21 and above.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptThirdPartyCookies(webView, true)
        }
        if (webView != null) {
            // Reached only when the address is empty or starts with "http"; an empty address is
            // passed to loadUrl as is.
            webView!!.loadUrl(url)
        }
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        return containerLayout
    }

    /**
     * Adds the label to containerLayout on first use, centered above the WebView. Any exception
     * while building or toggling it is caught and printed, so a missing parent activity or
     * container does not crash the error callback.
     */
    private fun showPageNotfound(isShow: Boolean) {
        try {
            if (textContent == null) {
                textContent = TextView(getParentActivity())
                textContent!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                textContent!!.text = LocaleController.getString("WebPageNotFound", R.string.WebPageNotFound)
                containerLayout!!.addView(textContent, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }
            textContent!!.visibility = if (isShow) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
