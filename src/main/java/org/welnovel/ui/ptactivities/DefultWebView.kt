/*
 * Shows a web page inside a fragment. The address comes from the fragment arguments; when "from"
 * is 1, checkLanguage replaces it with the suggestion address plus a language query. createView
 * builds a WebView with a centered progress bar that page start, finish and error callbacks show
 * or hide. A main-frame HTTP error, a download request or an address without an http prefix lays a
 * not-found text over the page. File-chooser requests from the page store their callback in one of
 * two fields and launch an image picker. onActivityResultFragment then hands the picked URIs back
 * and clears that field.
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
 * onFragmentCreate must run before createView, since createView reads from and url.
 */
open class DefultWebView(args:Bundle)
    :BaseFragment(args){

    private var webView: WebView?=null
    private var emptyView: EmptyTextProgressView? = null
    /**
     * Stays -1 when the arguments hold no "from"; only the value 1 switches to the suggestion
     * page.
     */
    private var from:Int? = -1
    /**
     * Empty string when the "url" argument is missing; checkLanguage overwrites it in suggestion
     * mode.
     */
    private var url:String? = null
    /**
     * Gives the WebView's address once one is loaded, and falls back to the argument url before
     * that or when no WebView exists.
     */
    val currentUrl: String? get() = webView?.url ?: url
    /**
     * onActivityResultFragment delivers picked files only for this request code, though a non-OK
     * result clears both callbacks whatever the code.
     */
    private val  FILE_CHOOSER_RESULT_CODE = 1
    /**
     * Single-URI callback stored by the openFileChooser variants and set back to null once a value
     * is delivered.
     */
    private var uploadMsg:ValueCallback<Uri>? = null
    /** Callback for image-upload requests coming from onShowFileChooser.  */
    private var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
    /**
     * Query suffix built by checkLanguage; stays empty outside suggestion mode.
     */
    private var lang = ""

    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        if(arguments!=null){
            from = arguments.getInt("from",-1)
            url= arguments.getString("url","")
        }
        return true
    }
    override fun onFragmentDestroy() {
        // Loading is stopped before destroy; the WebView is not used again after this.
        webView?.stopLoading()
        webView?.destroy()
        super.onFragmentDestroy()
    }

    private var reloadOnResume = false

    /**
     * Asked by a screen that finishes over this page: when this page shows again it goes back one
     * step in its history and reloads.
     */
    fun goBackAndReloadOnResume() {
        reloadOnResume = true
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first, so one request causes only one go-back and reload.
        if (reloadOnResume) {
            reloadOnResume = false
            webView?.apply {
                if (canGoBack()) goBack()
                // The reload is posted to the view's message queue, so it runs after goBack has
                // been issued rather than in the same step.
                post { reload() }
            }
        }
    }
    @SuppressLint("SetJavaScriptEnabled")
    override fun createView(context: Context): View? {
        super.createView(context)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAddToContainer(true)
        actionBar.setAllowOverlayTitle(true)

        var title = LocaleController.getString("webpage", R.string.webpage)
        // checkLanguage sets url here, which must happen before loadUrl further down uses it.
        if(null!=from && from==1){
            title = LocaleController.getString("Suggestion", R.string.Suggestion)
            checkLanguage()
        }
        actionBar.setTitle(title)

        actionBar.setActionBarMenuOnItemClick(object :ActionBar.ActionBarMenuOnItemClick(){
            override fun onItemClick(id: Int) {
                if(id==-1){
                    finishFragment()
                }
            }

        })

        // The FrameLayout stacks the WebView, the spinner and any not-found text, with later
        // children drawn on top.
        fragmentView = FrameLayout(context)
        val containerLayout = fragmentView as FrameLayout

        emptyView = EmptyTextProgressView(parentActivity)
        emptyView?.apply {
            setShowAtCenter(true)
        }
        emptyView?.setText(LocaleController.getString("NoData", R.string.NoData))
        emptyView?.showTextView()

        webView = WebView(context)
        if(!TextUtils.isEmpty(url)&&!url!!.lowercase().startsWith("http")){//if not have protocol, display not found
            showPageNotfound(containerLayout)
            return containerLayout
        }
        containerLayout.addView(webView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT.toFloat()))


        //ProgressBar
        val progressDialog = ProgressBar(parentActivity)
        // Added after the WebView so the 25 dp spinner is drawn above the page.
        containerLayout.addView(progressDialog, LayoutHelper.createFrame(AndroidUtilities.dip2px(25f), AndroidUtilities.dip2px(25f), Gravity.CENTER))

        webView?.settings?.javaScriptEnabled = true //enable javascript support
        webView?.settings?.setAppCacheEnabled(true)
        webView?.settings?.blockNetworkImage = false
        webView?.settings?.loadsImagesAutomatically = true
        webView?.settings?.javaScriptCanOpenWindowsAutomatically = true
        webView?.settings?.allowFileAccess = true
        webView?.settings?.domStorageEnabled = true
        // 1024 * 1024 * 20 = 20,971,520 bytes.
        webView?.settings?.setAppCacheMaxSize((1024 * 1024 * 20).toLong())//20M
        // The cache path is a private app directory named "cache".
        val appCacheDir = ApplicationLoader.applicationContext.getDir("cache", Context.MODE_PRIVATE).path
        webView?.settings?.setAppCachePath(appCacheDir)

        //hide web zoom button
        webView?.settings?.setDisplayZoomControls(false)
        //rend html suitable for  view(narror colum)
        webView?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webView?.settings?.loadWithOverviewMode = true
        webView?.settings?.defaultTextEncodingName = "UTF-8"

        //if you need implements some logic for actions, override  methods such as webViewClient.shouldOverrideUrlLoading()
        webView?.webViewClient = object: WebViewClient(){
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                progressDialog.visibility = View.GONE
            }
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressDialog.visibility = View.VISIBLE
            }
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, error: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, error)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Log.d("innerweb", "httperror=" + error!!.statusCode)
                }
                // A failed favicon request for a subresource only hides the spinner. Other
                // subresource HTTP errors are ignored; a main-frame HTTP error covers the page
                // with the not-found text.
                if (!request!!.isForMainFrame) {
                    val url = request.url
                    var path = url.path

                    if (path?.endsWith("/favicon.ico") == true) {
                        progressDialog.visibility = View.GONE
                        return
                    }
                    return
                }
                progressDialog?.visibility = View.GONE
                showPageNotfound(containerLayout)
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressDialog.visibility = View.GONE
            }
            // Every SSL error is answered with cancel, so that load does not go on over the
            // connection.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel()
            }
        }

        //if you need concrete other logic relate to webView, such as  customing dialog ,upload files  when defult html do not implement this logic, override the follow methods in the WebChromeClient, such as onProgressChanged  onJsAlert
        webView?.webChromeClient = object :WebChromeClient(){

            // Each openFileChooser variant, whatever extra arguments it gets, stores the
            // single-URI callback the same way and opens the picker.
            fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
                this@DefultWebView.uploadMsg = uploadMsg
                openImageChooserActivity()
            }

            fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String) {
                this@DefultWebView.uploadMsg = uploadMsg
                openImageChooserActivity()
            }

            override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {
                this@DefultWebView.uploadMsg = uploadMsg
                openImageChooserActivity()
            }

            override fun onShowFileChooser(
                    webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
                // Returning true tells the WebView that this callback will be called later; it is
                // answered in onActivityResultAbovel.
                uploadMessageAboveL = filePathCallback!!
                openImageChooserActivity()
                return true
            }
        }
        // Any download link ends with the not-found text instead of a download.
        webView?.setDownloadListener(object :DownloadListener{
            override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long
            ) {
                progressDialog.visibility = View.GONE
                showPageNotfound(containerLayout)
            }

        })

        //allow mixed content and third-party cookies
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 0 is the value of WebSettings.MIXED_CONTENT_ALWAYS_ALLOW.
            webView?.settings?.mixedContentMode = 0
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptThirdPartyCookies(webView, true)
        }

        if (webView != null) {
            // Loading starts only after the clients and listener are set, so the callbacks of the
            // first load reach them.
            webView!!.loadUrl(url!!)
        }
        // This listener replaces the one set at the top of createView; both finish the fragment
        // for the back button id -1.
        actionBar.setActionBarMenuOnItemClick(object:ActionBar.ActionBarMenuOnItemClick(){
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        return containerLayout
    }
    private fun checkLanguage(){

        val language = LocaleController.getCurrentLanguageName()
        // The current language name is compared exactly with the two listed names; any other name
        // gives "?lang=en".
        lang = if(language =="简体中文"||language=="正體中文（臺灣）"){
            "?lang=zh"
        }else{
            "?lang=en"
        }
        // The suggestion page's address (on the support hosts' qa_url) gets the query appended, so
        // it ends in "?lang=zh" or "?lang=en".
        url = ApiConfig.getInstance().suggestionUrl+lang
    }
    /**
     * Asks for any openable image through a system chooser; the result comes back to
     * onActivityResultFragment with FILE_CHOOSER_RESULT_CODE.
     */
    private fun openImageChooserActivity() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILE_CHOOSER_RESULT_CODE)

    }
    /**
     * Each call adds a new TextView, so repeated errors stack several texts in the center.
     */
    private fun showPageNotfound(containerLayout:FrameLayout){
        val textContent = TextView(parentActivity)
        textContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,  16f)
        textContent.text = LocaleController.getString("WebPageNotFound", R.string.WebPageNotFound)
        containerLayout.addView(textContent, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
    override fun onActivityResultFragment(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed pick sends null to whichever callbacks are pending, so the page's
        // file request still gets an answer.
        if (resultCode != Activity.RESULT_OK) {
            if (null != uploadMessageAboveL) {
                uploadMessageAboveL!!.onReceiveValue(null)
                uploadMessageAboveL = null
            }
            if (null != uploadMsg) {
                uploadMsg!!.onReceiveValue(null)
                uploadMsg = null
            }
            return
        }
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // Nothing is waiting for a file, so the result is dropped.
            if (null == uploadMessageAboveL&&null==uploadMsg) return

            var result: Uri?
            if(null==data){
                result = null
            }else{
                result = data!!.data
            }
            // The array callback takes precedence; the single-URI callback only gets data.data
            // when no array callback is pending.
            if(uploadMessageAboveL!=null){
                onActivityResultAbovel(requestCode, resultCode, data)
            }else if (uploadMsg != null) {
                uploadMsg!!.onReceiveValue(result)
                uploadMsg = null
            }
        }
    }

    /**
     * requestCode and uploadMessageAboveL are checked again because this can be called with any
     * values.
     */
    private fun onActivityResultAbovel(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return
        // The page receives this value, which is null unless clipData or dataString was set.
        var results: Array<Uri>? = null
        // Check that the response is a good one
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                // Several picked items arrive in clipData; the array is sized to itemCount and
                // each slot is filled from the matching item's URI.
                if (clipData != null) {
                    results = Array(clipData.itemCount) { Uri.EMPTY }
                    for (i in 0 until clipData!!.itemCount) {
                        val item = clipData!!.getItemAt(i)
                        if(null!=results){
                            results[i] = item.uri
                        }

                    }
                }
                // A dataString replaces any clip results: with three clip items and a dataString,
                // the page receives a single-element array.
                if (dataString != null)
                    results = arrayOf(Uri.parse(dataString))
            }
        }
        // The callback is called once and then cleared, so a later result cannot reach it again.
        uploadMessageAboveL!!.onReceiveValue(results)
        uploadMessageAboveL = null
    }
}
