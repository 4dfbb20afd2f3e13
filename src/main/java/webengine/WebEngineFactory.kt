/*
 * Routes engine creation, data clearing and keyboard adjustment to the S_WebView-based
 * implementation.
 */
package webengine

import android.app.Activity
import android.content.Context
import androidx.annotation.UiThread
import app.ui.SoftKeyboardAdjuster
import com.web.browser.model.Tab
import com.web.browser.webengine.webview.S_WebView

object WebEngineFactory {

    fun createWebEngine(tab: Tab): WebEngine {
        return S_WebView(tab)
    }

    suspend fun clearWebEngineData(context: Context) {
        S_WebView.clearData(context)
    }

    @UiThread
    suspend fun attachSoftKeyboardAdjuster(context: Context) {
        // The context must be an Activity, or the cast throws ClassCastException.
        SoftKeyboardAdjuster.attach(context as Activity)
    }

}
