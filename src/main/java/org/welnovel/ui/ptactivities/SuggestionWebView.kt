/*
 * Shows a web page inside a fragment, with the address and a "from" mode taken from the fragment
 * arguments. onFragmentCreate reads the arguments, and createView builds a frame holding the web
 * view and a centred spinner, then starts the load. The not-found text is laid over the content
 * for a non-http address, a main-frame HTTP error or a download attempt. When the page asks for a
 * file, the callback is stored in one of two fields and an image picker is opened.
 * onActivityResultFragment then hands the picked Uri back and clears the field.
 */
package org.welnovel.ui.ptactivities

import android.annotation.SuppressLint
import android.app.Activity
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
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.components.EmptyTextProgressView
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.moment.ApiConfig

/**
 * webview
 */
class SuggestionWebView(args: Bundle) : BaseFragment(args) {

    private var emptyView: EmptyTextProgressView? = null

    private var webView: WebView? = null

    private var url: String? = null

    /**
     * Stays -1 when the fragment has no arguments Bundle.
     */
    private var from: Int? = -1

    /**
     * Single-Uri callback stored by the openFileChooser overloads, answered and cleared in
     * onActivityResultFragment.
     */
    private var uploadMsg: ValueCallback<Uri>? = null

    /**
     * Array callback stored by onShowFileChooser, answered and cleared either in
     * onActivityResultAbovel or on a non-OK result.
     */
    private var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null

    /**
     * Request code sent with the picker intent and matched again when the result comes back.
     */
    private var FILE_CHOOSER_RESULT_CODE: Int = 1

    /**
     * Query suffix that checkLanguage builds and appends to the suggestion url.
     */
    private var lang = ""

    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        if (arguments != null) {
            // A missing "from" argument gives -1; only 1 selects the suggestion page, and builds
            // its url when the opener gave none.
            from = arguments.getInt("from", -1)
            url = arguments.getString("url")
        }
        return true
    }

    override fun onFragmentDestroy() {
        // Stops loading before destroying, and the field is nulled so later callbacks see no web
        // view.
        webView?.stopLoading()
        webView?.destroy()
        webView = null
        super.onFragmentDestroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun createView(context: Context): View? {
        super.createView(context)

        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAddToContainer(true)
        actionBar.setAllowOverlayTitle(true)
        var title = LocaleController.getString("webpage",R.string.webpage)
        // For example, from = 1 with no url and an unlisted language makes url the suggestion url
        // plus "?lang=en".
        if(from==1) {
            title = LocaleController.getString("Suggestion", R.string.Suggestion)
            if (url == null) checkLanguage()
        }
        actionBar.setTitle(title)

        // This listener stays only if createView returns early below; otherwise the listener set
        // near the end replaces it, and that one does not call removeSelfFromStack.
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    removeSelfFromStack()
                    finishFragment()
                }
            }
        })

        fragmentView = FrameLayout(context)
        val containerLayout = fragmentView as FrameLayout

        emptyView = EmptyTextProgressView(parentActivity)
        emptyView?.setShowAtCenter(true)
        emptyView?.setText(LocaleController.getString("NoData", R.string.NoData))
        emptyView?.showTextView()


        webView = WebView(context)

        if(!TextUtils.isEmpty(url) && !url!!.lowercase().startsWith("http")){
            showPageNotfound(containerLayout)
            return containerLayout
        }
        containerLayout.addView(webView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT.toFloat()))

        // Shown when a page starts and hidden on finish, error or download.
        val progressBar = ProgressBar(parentActivity)
        containerLayout.addView(progressBar, LayoutHelper.createFrame(AndroidUtilities.dip2px(25f), AndroidUtilities.dip2px(25f), Gravity.CENTER))

        //启用支持javascript
        webView!!.getSettings().setJavaScriptEnabled(true)

        webView!!.getSettings().setAppCacheEnabled(true)
        webView!!.getSettings().setBlockNetworkImage(false)
        webView!!.getSettings().setLoadsImagesAutomatically(true)
        webView!!.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        webView!!.getSettings().setAllowFileAccess(true)
        webView!!.getSettings().setDomStorageEnabled(true)
        webView!!.getSettings().setAppCacheMaxSize((1024 * 1024 * 20).toLong())// 设置缓冲大小，我设的是20M
        // getDir with mode 0 (MODE_PRIVATE) creates an app-private directory, which Android names
        // with an "app_" prefix.
        val appCacheDir = ApplicationLoader.applicationContext.getDir("cache", 0).path
        webView!!.getSettings().setAppCachePath(appCacheDir)

        webView!!.getSettings().setDisplayZoomControls(false)
        webView!!.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        webView!!.getSettings().setLoadWithOverviewMode(true)
        webView!!.getSettings().setDefaultTextEncodingName("UTF-8")

        webView!!.setWebViewClient(object : WebViewClient() {
            @SuppressLint("NewApi")
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                progressBar.setVisibility(View.GONE)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressBar.setVisibility(View.VISIBLE)
            }

            @SuppressLint("NewApi")
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, error: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, error)
                if (Build.VERSION.SDK_INT >= 21) {
                    Log.d("innerweb", "httperror=" + error!!.statusCode)
                }
                // a failed favicon request is not treated as a missing page
                if (!request!!.isForMainFrame) {
                    // Other failed subresources are ignored; only a failed main frame replaces the
                    // page with the not-found text.
                    val path = request.url.path
                    // A failing favicon also hides the spinner; any other failing subresource
                    // leaves the spinner as it is.
                    if (path.endsWith("/favicon.ico")) {
                        progressBar.setVisibility(View.GONE)
                        return
                    }
                    return
                }
                // A main-frame HTTP status such as 404 hides the spinner and lays the not-found
                // text over the web view, which stays in place underneath.
                progressBar.setVisibility(View.GONE)

                showPageNotfound(containerLayout)

            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar.setVisibility(View.GONE)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Any certificate error cancels that load, and the user is not asked.
                handler?.cancel()
            }
        })

        webView!!.setWebChromeClient(object : WebChromeClient() {


            // All three overloads store their callback in uploadMsg and open the same picker. A
            // callback already pending there is replaced without being answered.
            fun openFileChooser(valueCallback: ValueCallback<Uri>) {
                uploadMsg = valueCallback
                openImageChooserActivity()
            }

            fun openFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String) {
                uploadMsg = valueCallback
                openImageChooserActivity()
            }

            override fun openFileChooser(valueCallback: ValueCallback<Uri>, acceptType: String, capture: String) {
                uploadMsg = valueCallback
                openImageChooserActivity()
            }

            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {

                // Returning true tells the web view that the stored callback will be answered. A
                // null callback throws here.
                uploadMessageAboveL = filePathCallback!!
                openImageChooserActivity()
                return true
            }


        })

        webView!!.setDownloadListener(object : DownloadListener {
            // Nothing is downloaded; a download link just shows the not-found text.
            override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
                progressBar.setVisibility(View.GONE)
                showPageNotfound(containerLayout)
            }

        })

        if (Build.VERSION.SDK_INT >= 21) {
            // 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, so http resources load inside https
            // pages.
            webView!!.getSettings().setMixedContentMode(0)
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptThirdPartyCookies(webView, true)
        }

        if (webView != null)
            // url may come from the arguments or from checkLanguage.
            webView!!.loadUrl(url)

        // Replaces the earlier listener, so once the view is fully built, back only calls
        // finishFragment.
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })

        return containerLayout
    }

    private fun checkLanguage() {
        var language = LocaleController.getCurrentLanguageName()
        // Only these two exact display names map to "zh"; every other language gets "en".
        lang = when (language) {
            "简体中文" -> "?lang=zh"
            "正體中文（臺灣）" -> "?lang=zh"
            else -> "?lang=en"
        }

        // The suffix already starts with "?" and is appended as it is.
        url = ApiConfig.getInstance().suggestionUrl + lang
    }

    // Lets the user pick an image for a file input of the page
    private fun openImageChooserActivity() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "image/*"
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE)
    }

    /**
     * Each call adds another centred TextView, and nothing is removed from the container.
     */
    private fun showPageNotfound(containerLayout: FrameLayout) {
        val textContent = TextView(parentActivity)
        textContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
        textContent.text = LocaleController.getString("WebPageNotFound", R.string.WebPageNotFound)
        containerLayout.addView(textContent, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    override fun onActivityResultFragment(requestCode: Int, resultCode: Int, data: Intent?) {
        // On cancel, both pending callbacks get null and are cleared, so the page's file input can
        // be used again. The check below then returns early because both fields are null.
        if (resultCode != Activity.RESULT_OK) {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL!!.onReceiveValue(null)
                uploadMessageAboveL = null
            }
            if (uploadMsg != null) {
                uploadMsg!!.onReceiveValue(null)
                uploadMsg = null
            }
        }
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadMessageAboveL && null == uploadMsg) return
            // Null when there is no intent or the intent carries no data Uri.
            val result = data?.let { data.getData() }
            // When both callbacks are pending, the array callback is served and uploadMsg stays
            // set.
            if (uploadMessageAboveL != null) {
                onActivityResultAbovel(requestCode, resultCode, data)
            } else if (uploadMsg != null) {
                uploadMsg!!.onReceiveValue(result)
                uploadMsg = null
            }
        }
    }

    private fun onActivityResultAbovel(requestCode: Int, resultCode: Int, data: Intent?) {
        var results: Array<Uri>? = null
        // Also guards direct calls, though onActivityResultFragment already checked both
        // conditions.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return

        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val dataString = data.dataString
                val clipData = data.clipData
                // Multiple selection: each clip item's Uri fills the array that was pre-sized with
                // Uri.EMPTY.
                if (clipData != null) {
                    results = Array(clipData.itemCount) { Uri.EMPTY }
                    for (i in 0 until clipData.itemCount) {
                        val item = clipData.getItemAt(i)
                        if (results!= null) {
                            results[i] = item.uri
                        }
                    }
                }
                // A data string overrides the clip results. A clip of 3 items plus a data string
                // delivers an array of only 1 Uri.
                if (dataString != null)
                    results = arrayOf(Uri.parse(dataString))
            }
        }
        // Gets null when the result was not OK or the intent had no data, and the field is cleared
        // so the next file request starts fresh.
        uploadMessageAboveL!!.onReceiveValue(results)
        uploadMessageAboveL = null
    }
}
