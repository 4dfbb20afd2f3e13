/*
 * Gives WindowProviderCallback a base where most engine events are empty, and adds default
 * handling for URL routing, file choosing and permission requests. It stays abstract because
 * subclasses must supply the activity property. shouldOverrideUrlLoading lets web-style schemes
 * load in the engine. It passes intent: URLs to onIntentUrl, and for other schemes it asks the
 * user, on the UI thread, before launching a matching external app. The dialog field keeps that
 * confirmation to one at a time.
 */
package webengine

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.widget.Toast
import app.ui.AppUtils
import com.web.browser.App
import com.web.browser.R
import com.web.browser.model.DownloadItem
import java.io.InputStream

abstract class DefaultWindowProvider : WindowProviderCallback {

    companion object {
        private val callbackTag = "SWebEngineWindowProviderCallback"
    }

    /**
     * This field is non-null while a confirmation is on screen, and the dismiss listener clears it
     * so the next request can show a new dialog.
     */
    private var dialog: AlertDialog? = null

    /**
     * Returns without showing anything when a dialog is already open or no activity is available.
     * Either button dismisses the dialog, which resets the dialog field. If the launch fails, the
     * user sees a toast instead.
     */
    private fun showExternalAppDialog(url: String, intent: Intent) {
        if (this.dialog != null)
            return

        val activity = this.activity ?: return
        this.dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.site_asks_to_open_unknown_url)
            .setMessage(activity.getString(R.string.site_asks_to_open_unknown_url_message) + "\n\n" + url)
            .setPositiveButton(R.string.yes) { _, _ ->
                try {
                    activity.startActivity(intent)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    Toast.makeText(activity, R.string.external_app_open_error, Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton(R.string.no, null)
            .setOnDismissListener {
                this.dialog = null
            }
            .show()
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {}

    override fun onPageStarted(url: String) {}

    override fun onPageFinished(url: String) {}

    override fun onPageStateUpdate(state: String?) {}

    /**
     * Returning true stops the engine from loading the URL. URLs that cannot be parsed or have no
     * scheme are blocked. Network URLs and the javascript, data, about and blob schemes (compared
     * case-insensitively) return false and load normally.
     */
    override fun shouldOverrideUrlLoading(url: String): Boolean {
        val urlUri = try {
            Uri.parse(url)
        } catch (exception: Exception) {
            return true
        }

        if (urlUri.scheme == null)
            return true

        if (!URLUtil.isNetworkUrl(url) &&
            !urlUri.scheme.equals("javascript", true) &&
            !urlUri.scheme.equals("data", true) &&
            !urlUri.scheme.equals("about", true) &&
            !urlUri.scheme.equals("blob", true)
        ) {
            // For example, mailto:a@b is not a network URL and its scheme is not intent, so a VIEW
            // intent is built. If some app resolves it, the confirmation dialog is shown;
            // otherwise a toast appears. In both cases the URL is blocked. An intent: URL goes to
            // onIntentUrl, which does nothing in this class.
            if (urlUri.scheme.equals("intent", true)) {
                this.onIntentUrl(url)
            } else {
                try {
                    // The dialog and toast are posted through runOnUiThread, so they are created
                    // on the main thread whichever thread calls this method. An exception while
                    // building or resolving the intent is swallowed, and the URL still stays
                    // blocked.
                    val intent = Intent(Intent.ACTION_VIEW, urlUri).apply {
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                    if (intent.resolveActivity(App.getAppContext().packageManager) != null) {
                        this.activity?.runOnUiThread {
                            this.showExternalAppDialog(url, intent)
                        }
                    } else {
                        this.activity?.runOnUiThread {
                            this.activity?.let {
                                AppUtils.showToastMessage(it, it.getString(R.string.err_no_app_to_handle_url))
                            }
                        }
                    }
                } catch (exception: Exception) {
                }
            }

            // Every non-web scheme is blocked, whether or not anything handled it.
            return true
        }

        return false
    }

    /**
     * Returning null means no view is supplied for a new window.
     */
    override fun createWindowView(isDialog: Boolean, isUserGesture: Boolean): View? {
        return null
    }

    override fun onFullscreenChanged(fullscreen: Boolean) {}

    override fun onTitleChanged(title: String?) {}

    override fun onUrlChanged(url: String) {}

    override fun openFileChooser(intent: Intent): Boolean {
        try {
            this.activity?.startActivityForResult(intent, 10005)
        } catch (firstException: ActivityNotFoundException) {
            try {
                intent.setType("*/*")
                this.activity?.startActivityForResult(intent, 10005)
            } catch (secondException: ActivityNotFoundException) {
                this.activity?.let {
                    AppUtils.showToastMessage(it, it.getString(R.string.err_cant_open_file_chooser))
                }

                return false
            }
        }

        return true
    }

    override fun onLinkHovered(href: String, x: Int, y: Int) {}

    /**
     * Subclasses override this to report private browsing; the default is false.
     */
    override fun isPrivateMode(): Boolean {
        return false
    }

    override fun onIntentUrl(url: String) {}

    override fun onFaviconReceived(icon: Bitmap) {}

    override fun onUrlLoaded(url: String) {}

    override fun onTitleReceived(title: String) {}

    override fun onProgressChanged(progress: Int) {}

    override fun onSearchQueryChanged(query: String?) {}

    /**
     * Returning null means no WebEngine is supplied for the request.
     */
    override fun interceptRequest(url: String, isMainFrame: Boolean): WebEngine? {
        return null
    }

    override fun onCloseWindow() {}

    override fun onRequestFocus() {}

    override fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String, mimetype: String?, contentLength: Long) {
    }

    /**
     * Hands out codes from the App.permissionRequestCode counter. For example, a counter of 5
     * requests with code 5 and leaves the counter at 6. The code is returned so that results can
     * be matched to the request, and it is used up even when activity is null.
     */
    override fun requestAppPermissions(array: Array<out String>): Int {
        val permissionRequestCode = App.permissionRequestCode
        App.permissionRequestCode = permissionRequestCode + 1

        this.activity?.requestPermissions(array, permissionRequestCode)

        return permissionRequestCode
    }

    override fun onBridgeAction(action: String, data: String?) {}

    override fun onInternalRepresentation(internalRepresentation: Any) {}

    override fun onDownloadRequested(
        url: String,
        referer: String,
        originalDownloadFileName: String,
        userAgent: String?,
        mimeType: String?,
        operationAfterDownload: DownloadItem.DownloadAction,
        cookies: String?,
        stream: InputStream?,
        contentLength: Long,
    ) {
    }

}
