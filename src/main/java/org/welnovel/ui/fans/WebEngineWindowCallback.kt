/*
 * Gives default behaviour for web engine window callbacks: many page, view and download events do
 * nothing, while URL routing, file choosing and permission requests act through the host activity.
 * shouldOverrideUrlLoading lets the engine load web-type schemes itself and passes intent URLs to
 * openIntentUrl. For other schemes it asks the user in an AlertDialog before starting an external
 * app. The dialog field is the shared state: it is set when the dialog is shown and cleared by its
 * dismiss listener, so only one confirmation is open at a time. Subclasses supply activity and
 * override the hooks they need.
 */
package org.welnovel.ui.fans

import agent.AgentWeb
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.widget.Toast
import app.ui.AppUtils
import com.web.browser.App
import com.web.browser.model.DownloadItem
import java.io.InputStream
import org.welnovel.messenger.R

abstract class WebEngineWindowCallback : WebEngineWindowProvider{
    companion object {
        private val TAG = "SWebEngineWindowProviderCallback"
        /**
         * Starts the intent once the user confirms; any exception from startActivity is caught and
         * shown as a short toast instead of propagating.
         */
        private fun launchExternalApp(
                activity_: Activity, intent_: Intent, activity: Activity,
                dialog_: DialogInterface, index: Int
        ) {
            try {
                activity_.startActivity(intent_)
            } catch (ex: Exception) {
                ex.printStackTrace()
                Toast.makeText(
                        activity,
                        R.string.external_app_open_error,
                        Toast.LENGTH_SHORT
                ).show()
            }
        }

        /**
         * Runs for every way of closing the dialog, whether Yes, No or back, so the next unknown
         * URL can show a fresh dialog.
         */
        private fun onDialogDismissed(webEngine: WebEngineWindowCallback, dialog_: DialogInterface) {
            webEngine.dialog = null
        }

        private fun openUrlAfterConfirm(
                webEngine: WebEngineWindowCallback,
                url: String,
                intent: Intent
        ) {
            webEngine.showOpenUrlDialog(url, intent)
        }

        /**
         * Does nothing if the activity is already gone.
         */
        private fun showNoAppToast(webEngine: WebEngineWindowCallback) {
            val activity = webEngine.activity
            if (activity != null) {
                val msg = activity.getString(R.string.err_no_app_to_handle_url)
                AppUtils.showToastMessage(activity, msg)
            }
        }
    }
    /**
     * Non-null only while a confirmation dialog is on screen.
     */
    private var dialog: AlertDialog? = null

    private fun showOpenUrlDialog(url: String, intent: Intent) {
        // A second request while a dialog is open is dropped, not queued.
        if (dialog != null) {
            return
        }
        // With no host activity, no dialog is built and the field stays null.
        val activity = activity ?: return
        val webEngine = this
        // The message is the resource text, a blank line, then the raw URL, so the user sees
        // exactly what will be opened.
        dialog = AlertDialog.Builder(activity)
                .setTitle(R.string.site_asks_to_open_unknown_url)
                .setMessage(
                        activity.getString(
                                R.string.site_asks_to_open_unknown_url_message
                        ) + "\n\n" + url
                )
                .setPositiveButton(
                        R.string.yes
                ) { dialog1, which ->
                    launchExternalApp(
                            activity,
                            intent,
                            activity,
                            dialog1,
                            which
                    )
                }
                .setNegativeButton(R.string.no, null)
                .setOnDismissListener { dialog1 ->
                    onDialogDismissed(
                            webEngine,
                            dialog1
                    )
                }
                .show()
    }

    /**
     * False means the engine is never told this callback intercepts.
     */
    override fun isIntercepting(): Boolean {
        return false
    }

    override fun onCreateView(dialog: Boolean, userGesture: Boolean): View? {
        return null
    }

    override fun onPageStarted(url: String) {
    }

    override fun onPageFinished(url: String) {
    }

    override fun onProgressChanged(progress: Int) {
    }

    override fun onReceivedIcon(icon: Bitmap) {

    }

    override fun onPageUpdate(url: String?) {

    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun shouldOverrideUrlLoading(
            url: String
    ): Boolean {
        // A URL that fails to parse is blocked by returning true.
        var uri: Uri
        try {
            uri = Uri.parse(url)
        } catch (e: Exception) {
            return true
        }

        // A bare string such as "foo" parses with no scheme and is blocked here.
        if (uri.scheme == null) {
            return true
        }

        if (URLUtil.isNetworkUrl(url) ||
                uri.scheme.equals("javascript", ignoreCase = true) ||
                uri.scheme.equals("data", ignoreCase = true) ||
                uri.scheme.equals("about", ignoreCase = true) ||
                uri.scheme.equals("blob", ignoreCase = true)) {
            return false
        }
        // intent: URLs go to openIntentUrl and never reach the ACTION_VIEW path below.
        if (uri.scheme.equals("intent", ignoreCase = true)) {
            openIntentUrl(url)
            return true
        }
        // Any other scheme, for example "mailto:a@b", becomes an ACTION_VIEW intent; resolving it
        // against the package manager picks between the confirm dialog and the no-app toast.
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (intent.resolveActivity(App.instance.packageManager) != null) {
                val activity = activity
                if (activity != null) {
                    val webEngine = this
                    // runOnUiThread runs the block at once on the UI thread, or posts it there
                    // from another thread.
                    activity.runOnUiThread {
                        openUrlAfterConfirm(
                                webEngine,
                                url,
                                intent
                        )
                    }
                }
            } else {
                val activity = activity
                if (activity != null) {
                    val webEngine = this
                    activity.runOnUiThread { showNoAppToast(webEngine) }
                }
            }
        } catch (ex: Exception) {

        }

        // Every scheme that reaches this point counts as handled, so the engine never loads it,
        // whether or not an app was found.
        return true
    }

    override fun onLoadResource(url: String) {

    }

    override fun onUrlChanged(url: String) {

    }

    override fun onPageError(url: String?) {

    }

    override fun onHideCustomView() {

    }

    override fun startFileChooser(
            intent: Intent
    ): Boolean {
        // Without an activity, no chooser is started and the caller gets false.
        if (activity == null) {
            return false
        }
        try {
            // The result returns to the activity's onActivityResult under request code 10005.
            activity?.startActivityForResult(
                    intent,
                    10005
            )
        } catch (ex: ActivityNotFoundException) {
            try {
                // The retry replaces the intent's MIME type with any type, in case nothing
                // accepted the original one.
                intent.type = "*/*"
                activity?.startActivityForResult(
                        intent,
                        10005
                )
            } catch (ex2: ActivityNotFoundException) {
                val activity = activity
                if (activity != null) {
                    val msg = activity.getString(
                            R.string.err_cant_open_file_chooser
                    )
                    AppUtils.showToastMessage(activity, msg)
                }
                // False only after both attempts failed, and the user has been told by a toast.
                return false
            }

        }

        // True means a chooser activity was started.
        return true
    }

    override fun onVisibilityChanged(visible: Boolean) {

    }

    override fun onShowCustomView() {

    }

    override fun argTest(arg: String?) {
    }

    override fun onLinkHover(href: String, x: Int, y: Int) {

    }

    override fun onTitleChanged(title: String) {

    }

    override fun onDownloadStart(
            url: String,
            userAgent: String?,
            contentDisposition: String,
            mimetype: String?,
            contentLength: Long
    ) {

    }

    /**
     * Each call takes the next value of the shared App.requestId counter and asks the activity for
     * the permissions under that id.
     */
    override fun requestRuntimePermissions(array: Array<String>): Int {
        // Post-increment gives each call its own id: if App.requestId is 7, this call uses 7 and
        // leaves 8.
        val  requestId  = App.requestId++
        activity?.requestPermissions(array, requestId)
        // The id is returned even when activity is null and no request was made.
        return requestId
    }

    /**
     * Gets intent: URLs from shouldOverrideUrlLoading; this body does nothing with them.
     */
    override fun openIntentUrl(url: String) {

    }

    /**
     * Null means no AgentWeb is created for the URL.
     */
    override fun createAgentWebFor(url: String, navigateImmediately: Boolean): AgentWeb? {
        return null
    }

    override fun onCommand(action: String, payload: String?) {

    }

    override fun onMessageReceived(internalRepresentation: Any) {

    }

    override fun onDownloadFile(
            url: String,
            referer: String,
            originalDownloadFileName: String,
            mimetype: String?,
            cookie: String?,
            operationAfterDownload: DownloadItem.DownloadAction,
            userAgent: String?,
            stream: InputStream?,
            streamSize: Long
    ) {

    }
}
