package webengine

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import com.web.browser.singleton.FaviconsPool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The page engine behind one tab. The view exists from createView until release; the callback
 * and the fullscreen container are set when the tab is shown.
 */
abstract class WebEngine {

    /**
     * Who hears the engine's events. It is told the engine's own view object when it is set.
     */
    var callback: BaseWebEngineCallback? = null
        set(value) {
            field = value
            view?.let { value?.onInternalRepresentation(it) }
        }

    /**
     * Where fullscreen content (a video) is shown while the page asks for it.
     */
    var fullscreenContainer: ViewGroup? = null

    abstract val view: View?

    abstract val url: String?

    abstract val userAgentString: String?

    abstract fun createView(context: Context): View

    abstract fun loadUrl(url: String)

    abstract fun canGoBack(): Boolean

    abstract fun goBack()

    abstract fun canGoForward(): Boolean

    abstract fun goForward()

    abstract fun reload()

    abstract fun zoomBy(factor: Float)

    abstract fun setNetworkAvailable(available: Boolean)

    abstract fun onPause()

    abstract fun onResume()

    /**
     * Hands the file chooser's result to the page that asked for it.
     */
    abstract fun onFileChooserResult(resultCode: Int, data: Intent?)

    /**
     * The page state (history and position) as bytes, or null when there is none.
     */
    abstract fun saveState(): ByteArray?

    abstract fun restoreState(state: ByteArray): Boolean

    abstract fun release()

    /**
     * The icon that the page reported, scaled to the favicon size; without one, the site's icon is
     * looked up.
     */
    suspend fun processFavicon(favicon: Bitmap?): Bitmap? {
        if (favicon != null) {
            return Bitmap.createScaledBitmap(favicon, FaviconsPool.ICON_SIZE, FaviconsPool.ICON_SIZE, true)
        }
        val pageUrl = url ?: return null
        return withContext(Dispatchers.IO) {
            FaviconsPool.getFavicon(pageUrl)
        }
    }
}
