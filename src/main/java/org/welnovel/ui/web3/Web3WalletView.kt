/*
 * Hosts a web wallet page in a FrameLayout: the constructor loads the Web3 URL into a WebEngine,
 * and the inner WalletBridge carries the page's bridge actions (sharing, clipboard, screenshot
 * blocking, QR scanning, downloads) back to the host activity. A download waits in pendingDownload
 * and reaches DownloadService only once the service is bound and any needed permission is granted;
 * whichever of those happens last calls flushPendingDownload. Showing the view checks the page's
 * wallet version and switches the window to pan mode with a layout listener, and hiding it undoes
 * both. Language-change and incoming-link notifications are passed to the page through callWallet.
 */
package org.welnovel.ui.web3

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.webkit.WebView
import android.widget.FrameLayout
import com.web.browser.App
import com.web.browser.model.DownloadItem
import com.web.browser.service.downloads.DownloadService
import com.web.browser.webengine.webview.WebEngine
import com.web.browser.webengine.webview.WebViewConfig
import java.io.File
import java.io.InputStream
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.config.GlobalConfig
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.moment.ApiConfig
import org.welnovel.ui.ptactivities.MainActivity_V2
import org.welnovel.ui.ptactivities.QrScanActivity
import org.welnovel.ui.wallet.model.currentWalletVersion
import app.ui.AppUtils
import app.ui.FileNameUtils
import app.work.WorkScheduler
import webengine.DefaultWindowProvider

class Web3WalletView(val mainActivity: MainActivity_V2) : FrameLayout(mainActivity.getParentActivity()),
    NotificationCenter.NotificationCenterDelegate {

    /**
     * Set once, when the page sends "appLoaded"; until then queryWalletVersion does nothing.
     */
    private var appLoaded = false
    /**
     * Holds at most one download, so a newer requestDownload replaces one still waiting.
     */
    private var pendingDownload: DownloadItem? = null
    /**
     * Non-null only between a successful bind with a DownloadBinder and a disconnect; while null,
     * pending downloads stay queued.
     */
    private var downloadService: DownloadService? = null
    private val hostActivity = mainActivity.getParentActivity()
    private val webEngine = WebEngine()
    private val handler = Handler(Looper.getMainLooper())
    private val serviceConnection = ServiceBinding()
    /**
     * Resizes this view on each global layout of the parent while it is visible. Example: a parent
     * measured at 2000 px gives a threshold of 1600; a visible frame 1200 px tall sets the height
     * to visibleBounds.bottom, and a 1900 px frame restores MATCH_PARENT. Layout params are
     * reassigned only when the height changes, so an unchanged layout requests no new layout pass.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val parent = parent as ViewGroup? ?: return@OnGlobalLayoutListener
        val visibleBounds = Rect()
        parent.getWindowVisibleDisplayFrame(visibleBounds)
        parent.getGlobalVisibleRect(Rect())
        val keyboardHeight = parent.measuredHeight * 0.8
        val targetHeight = if (visibleBounds.height() < keyboardHeight) visibleBounds.bottom else ViewGroup.LayoutParams.MATCH_PARENT
        val params = layoutParams
        if (params.height != targetHeight) {
            params.height = targetHeight
            layoutParams = params
        }
    }
    /**
     * -1 means no mode has been saved yet, and setVisibility restores only values of 0 or more.
     */
    private var savedSoftInputMode: Int = -1

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Sum of the two status bar heights as a percentage of the screen width, rounded up: 96 px
        // over 1080 px is 8.89, stored as 9. It is set before the engine is set up and the page
        // loaded.
        WebViewConfig.params["top"] = Math.ceil(((ActionBar.getStatusBarHeight() + AndroidUtilities.statusBarHeight).toFloat() / AndroidUtilities.displaySize.x * 100).toDouble()).toInt()
        webEngine.setup(context)
        webEngine.attach(
            WalletBridge(),
            this,
            this
        )
        webEngine.loadUrl(ApiConfig.getInstance().getWeb3Url())
    }

    /**
     * Does nothing until the service is bound. The item is cleared before it is started, so a
     * second call cannot start the same download twice.
     */
    private fun flushPendingDownload() {
        if (downloadService == null) return
        pendingDownload?.let {
            pendingDownload = null
            downloadService?.startDownload(it)
            showDownloadStarted(it.fileName)
        }
    }

    private fun requestDownload(
        activity: Activity,
        downloadUrl: String,
        fileDir: String,
        newFileName: String,
        userAgent: String?,
        mimeType: String? = null,
        operationAfterDownload: DownloadItem.DownloadAction = DownloadItem.DownloadAction.NOP,
        base64Data: String? = null,
        inputStream: InputStream?,
        contentLength: Long = 0L,
    ) {
        // Stored before the permission check so that the permission result or a later service
        // connection can start it.
        pendingDownload =
            DownloadItem(downloadUrl, newFileName, null, operationAfterDownload, mimeType, fileDir, userAgent, base64Data, inputStream, contentLength)
        // At most one permission is asked for per call: storage write below Android 11,
        // notifications from Android 13. Both use request code 0, which onRequestPermissionsResult
        // matches.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        } else {
            flushPendingDownload()
        }
    }

    /**
     * The answer to the permission requestDownload asked for (code 0): once granted, the download
     * waiting for it starts.
     */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        // Only the first result is checked. After a denial the item stays queued until a later
        // requestDownload replaces it.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            flushPendingDownload()
        }
    }

    private fun showDownloadStarted(fileName: String) {
        // The path in the message is built here from the public Downloads directory and the file
        // name.
        val downloadPath = hostActivity.getString(R.string.download_started,
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString() + File.separator + fileName
        )
        AppUtils.showToastMessage(context, downloadPath)
    }

    private fun queryWalletVersion() {
        if (appLoaded && visibility == VISIBLE) {
            (webEngine.view as WebView?)?.evaluateJavascript("javascript:window.wallet.call('getVersion')") {
                // The callback receives the script result JSON-encoded, so a returned string such
                // as {"version":3} arrives quoted with escaped inner quotes; stripping the outer
                // characters and the backslashes recovers the object. An older version clears the
                // cache and reloads. Any failure, such as a null result or a missing version
                // field, does the same.
                runCatching {
                    val str = it.substring(1, it.length -1).replace("\\", "")
                    val data = AndroidUtilities.gson.fromJson(str, HashMap::class.java)
                    val version = (data["version"] as Number).toInt()
                    if (version < currentWalletVersion.toInt()) {
                        WebEngine.clearCache(context)
                        webEngine.reload()
                    }
                }.onFailure {
                    WebEngine.clearCache(context)
                    webEngine.reload()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // One-shot global flag, reset first so the cache is cleared on a single attach only.
        if (GlobalConfig.isForceClearWebCache) {
            GlobalConfig.isForceClearWebCache = false
            WebEngine.clearCache(context)
            webEngine.reload()
        }
        // These observers and the service binding are paired with the removals and unbind in
        // onDetachedFromWindow.
        mainActivity.getNotificationCenter().addObserver(this, NotificationCenter.web3LinkReceived)
        mainActivity.getNotificationCenter().addObserver(this, NotificationCenter.languageChanged)
        // The bind result arrives in ServiceBinding.onServiceConnected.
        hostActivity.bindService(Intent(context, DownloadService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hostActivity.unbindService(serviceConnection)
        mainActivity.getNotificationCenter().removeObserver(this, NotificationCenter.web3LinkReceived)
        mainActivity.getNotificationCenter().removeObserver(this, NotificationCenter.languageChanged)
    }

    /**
     * Posts to the main-thread handler, so it can be called from any thread. Example: content it's
     * becomes 'it\'s'. When content is null, the template writes the text null as the second
     * argument.
     */
    fun callWallet(action: String, content: String? = null) {
        // content is placed inside a single-quoted JS string literal, so escape it
        handler.post { webEngine.evaluate("javascript:window.wallet.call(\'$action\', \'${content?.replace("\\", "\\\\")?.replace("'", "\\'")?.replace("\n", "\\n")}\')") }
    }

    /**
     * The soft-input mode is saved on every show and restored on hide. The version check also runs
     * on every show, but only after the page has loaded.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            queryWalletVersion()
            savedSoftInputMode = hostActivity.window.attributes.softInputMode
            hostActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            (parent as ViewGroup?)?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        } else {
            if (savedSoftInputMode >= 0) {
                hostActivity.window.setSoftInputMode(savedSoftInputMode)
            }
            (parent as ViewGroup?)?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
    }

    /**
     * Destroys the WebView first, then releases the engine.
     */
    fun destroyWebView() {
        (webEngine.view as WebView?)?.destroy()
        webEngine.release(true, true)
    }

    /**
     * web3LinkReceived expects a String in args[0]; any other type makes the cast throw.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.languageChanged) {
            callWallet("sendSystemLanguage", AppUtils.getSystemLanguage())
        } else if (id == NotificationCenter.web3LinkReceived) {
            val url = args[0] as String
            AndroidUtilities.runOnUIThread { callWallet("sendLink", url) }
        }
    }

    /**
     * Receives the engine's window callbacks and the page's bridge actions, and acts on the host
     * activity.
     */
    private inner class WalletBridge : DefaultWindowProvider() {
        override val activity: Activity
            get() = hostActivity

        var flag = false

        override fun onSearchQueryChanged(query: String?) {
        }

        /**
         * Downloads started by the page get an empty directory and the SHARE follow-up action.
         */
        override fun onDownloadStart(
            downloadUrl: String,
            userAgent: String?,
            contentDisposition: String,
            mimeType: String?,
            contentLength: Long,
        ) {
            val fileName = FileNameUtils.getFileName(downloadUrl, contentDisposition, mimeType)
            onDownloadRequested(downloadUrl, "", fileName, userAgent, mimeType, DownloadItem.DownloadAction.SHARE)
        }

        /**
         * Dispatches on the action name sent by the page; unknown names, and goBackError, are
         * ignored.
         */
        override fun onBridgeAction(state: String, `object`: String?) {
            when (state) {
                "OpenWithExternalApp" -> {
                    runCatching {
                        // runCatching discards failures such as a null or unparsable URI, or no
                        // app able to open it.
                        hostActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(`object`)))
                    }
                }
                "appLoaded" -> {
                    if (!appLoaded) {
                        appLoaded = true
                        queryWalletVersion()
                    }
                }
                "ShareText" -> {
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    sendIntent.putExtra(Intent.EXTRA_TEXT, `object`)
                    sendIntent.type = "text/plain"
                    val shareIntent = Intent.createChooser(sendIntent, null)
                    hostActivity.startActivity(shareIntent)
                    // Sent after the chooser is started, whether or not the user completes a
                    // share.
                    post {
                        callWallet("shareLinkSuccess")
                    }
                }
                "Copy" -> {
                    val clipboardManager = App.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("Text", `object`)
                    clipboardManager.setPrimaryClip(clipData)
                }
                "ClearClipboard" -> {
                    // The payload is JSON such as {"delay":2.7}, which gives 2 because toLong
                    // truncates; a missing, null or unparsable payload leaves 0.
                    var delay = 0L
                    runCatching {
                        val data = AndroidUtilities.gson.fromJson(`object` ?: "", HashMap::class.java)
                        delay = (data?.get("delay")?.toString()?.toFloatOrNull()?:0f).toLong()
                    }
                    WorkScheduler.enqueueDelayed(delay)
                }
                "ScreenShot" -> {
                    post {
                        // Only "enable" allows screenshots; any other value, including null, sets
                        // FLAG_SECURE on the window.
                        if (`object` == "enable") {
                            mainActivity.getParentActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                        } else {
                            mainActivity.getParentActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                        }
                    }
                }
                "ScanQr" -> {
                    AndroidUtilities.runOnUIThread {
                        mainActivity.presentFragment(QrScanActivity().apply {
                            arguments = Bundle().apply { putBoolean("fromWeb3", true) }
                        })
                    }
                }
                "goBackError" -> {
                }
            }
        }

        /**
         * Every download path in the bridge passes through here into requestDownload, using the
         * host activity for the permission checks.
         */
        public override fun onDownloadRequested(
            downloadUrl: String,
            fileDir: String,
            newFileName: String,
            userAgent: String?,
            mimeType: String?,
            operationAfterDownload: DownloadItem.DownloadAction,
            base64Data: String?,
            inputStream: InputStream?,
            contentLength: Long,
        ) {
            requestDownload(hostActivity, downloadUrl, fileDir,
                newFileName, userAgent, mimeType, operationAfterDownload, base64Data, inputStream, contentLength)
        }

        /**
         * Example: a URL ending in report.pdf gives the name report.pdf and the MIME type
         * application/pdf; a URL with no path segment is named url.html.
         */
        override fun onPageFinished(url: String) {
            val file = Uri.parse(url).lastPathSegment
            val extension = MimeTypeMap.getFileExtensionFromUrl(url)
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            onDownloadRequested(url, "", file?:"url.html", webEngine.userAgentString, mimeType)
        }
    }

    /**
     * Handles the bind started in onAttachedToWindow and hands the service to the download queue.
     */
    private inner class ServiceBinding : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            val binder = iBinder as? DownloadService.DownloadBinder
            // A binder of another type leaves the service unset, and the bind is retried after one
            // second.
            if (binder == null) {
                handler.postDelayed({
                    hostActivity.bindService(Intent(hostActivity, DownloadService::class.java), this as ServiceConnection, Context.BIND_AUTO_CREATE)
                }, 1000L)
            } else {
                downloadService = binder.service
                flushPendingDownload()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Downloads requested after this wait in pendingDownload until the service connects
            // again.
            downloadService = null
        }
    }

}
