/*
 * A full-width spacer measured at exactly the parent's offered width and a fixed 13dp height,
 * filled with the theme's discovery background colour. It also keeps a map from view id to view,
 * so repeated lookups by id skip findViewById until clearCache empties the map.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.util.AttributeSet
import android.view.View
import kotlin.jvm.JvmOverloads
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.ActionBar.Theme

class DiscoverySpacerView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) : View(context, attrs) {

    private var heightDp = 13f

    var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(heightDp), MeasureSpec.EXACTLY));
    }

    init {
        setBackgroundColor(Theme.getColor("discoveryBackground"))
    }

    fun clearCache() {
        viewCache.clear()
    }

    fun findCachedView(id: Int): View? {
        // Only lookups that find a view are stored, so an id with no view is searched for again on
        // every call.
        return viewCache.get(id) ?: findViewById<View>(id)?.let {
            viewCache.put(id, it)
            it
        }
    }

}
