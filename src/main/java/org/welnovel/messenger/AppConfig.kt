package org.welnovel.messenger

import org.welnovel.ui.floating.FloatingData

/**
 * What the app keeps while it runs: the floating window's items and place.
 */
object AppConfig {

    private var floatingData: FloatingData.FloatingViewData? = null

    @JvmStatic
    fun saveFloatingData(data: FloatingData.FloatingViewData?) {
        floatingData = data
    }

    @JvmStatic
    fun getFloatingData(): FloatingData.FloatingViewData? = floatingData
}
