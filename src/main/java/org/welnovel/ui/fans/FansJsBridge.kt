/*
 * Exposes native actions to JavaScript in an AgentWeb page, covering navigation, toasts, the
 * clipboard, URL and language queries, system bar data and a generic doAction. Methods marked
 * @JavascriptInterface are called on a WebView background thread, so currentUrl and doAction hop
 * to the main-thread handler before touching the web view or the callback.
 */
package org.welnovel.ui.fans

import agent.AgentWeb
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.widget.Toast
import com.web.browser.App
import app.ui.AppUtils as Utils
import com.jalvivo.mh.webapps.utils.Logger
import org.welnovel.messenger.ApplicationLoader
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

class FansJsBridge(private val agent: AgentWeb, private val callback: WebEngineWindowProvider?) {

    /**
     * Bound to the main looper so work posted from JavaScript calls runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    val tag = "FansWeb"

    companion object {
        /**
         * Shared by every bridge instance. getSystemBarsMap hands out this same mutable map, so
         * writes through it change what getSystemBars returns.
         */
        private val systemBars = HashMap<String, Int>()
        fun getSystemBarsMap(): HashMap<String, Int>{
            return systemBars
        }
    }

    @JavascriptInterface
    fun navigate(url: String) {
        agent.urlLoader.loadUrl(url)
    }

    @JavascriptInterface
    fun navigateBack() {
        agent.back()
    }

    @JavascriptInterface
    fun toast(msg: String) {
        Toast.makeText(ApplicationLoader.getContext(), msg, Toast.LENGTH_SHORT).show()
    }

    @JavascriptInterface
    fun copy(text: String) {
        val clipboard: ClipboardManager = App.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Text", text)
        clipboard.setPrimaryClip(clip)
    }

    @JavascriptInterface
    fun currentUrl(): String {
        // On the main thread the URL is read directly, which also avoids posting to the same
        // thread and then blocking on it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return agent.webCreator.webView.url ?: ""
        }
        val task = FutureTask(Callable { agent.webCreator.webView.url ?: "" })
        handler.post(task)
        // Blocks the JavaScript thread until the main thread has run the task; a null URL becomes
        // an empty string.
        return task.get()
    }

    @JavascriptInterface
    fun getSystemLanguage(): String {
       return Utils.getSystemLanguage()
    }

    @JavascriptInterface
    fun lastSSLError(ensureMainThread: Boolean): String {
        return ""
    }

    @JavascriptInterface
    fun reloadWithSslTrust() {
    }

    @JavascriptInterface
    fun takeBlobDownloadData(base64BlobData: String, mediaUrl: String?, url: String, mimetype: String) {
    }

    @JavascriptInterface
    fun onHomePageLoaded() {

    }

    @JavascriptInterface
    fun getSystemBars(): String {
        // Serializes the shared systemBars map to a JSON object string with Gson.
        return Utils.gson.toJson(systemBars)
    }


    @JavascriptInterface
    fun doAction(action: String, param: String? = null) {
        // The action is logged and then forwarded on the main thread; when no callback is present,
        // nothing happens.
        handler.post {
            Logger.d("$tag doAction: $action  ",param)
            callback?.doAction(action, param)
        }
    }
}
