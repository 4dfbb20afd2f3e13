/*
 * Inflates the ad menu popup, sets the localized close label, and sends clicks on the whole view
 * to one callback; views it finds are cached until clearViewCache.
 */
package org.welnovel.ui.AD

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R

class AdMenuView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val viewCache = mutableMapOf<Int, View>()

    init {
        // Must run before the lookup below, because closeAdView only exists once the layout is
        // attached here.
        LayoutInflater.from(context).inflate(R.layout.popwindow_ad_menu, this, true)

        (getCachedView(R.id.closeAdView) as TextView).apply {
            text = LocaleController.getString("AdOptionMenuClose", R.string.AdOptionMenuClose)
        }
    }

    /**
     * A tap anywhere on this layout fires callBack; calling again replaces the earlier one.
     */
    fun setCloseListener(callBack: () -> Unit) {
        setOnClickListener {
            callBack()
        }
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    // Looks the view up once and caches it; views that are not found are not cached.
    fun getCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById<View>(id) ?: return null }
    }

}
