package com.web.browser

import android.content.Context

/**
 * The browser's settings, kept in the "browser_settings" preferences.
 */
class AppSettings(context: Context) {

    private val prefs = context.getSharedPreferences("browser_settings", Context.MODE_PRIVATE)

    /**
     * The engine that loadInputAsUrlOrSearch sends text that is not a URL to.
     */
    val searchEngine: SearchEngine
        get() = SearchEngine(prefs.getString(KEY_SEARCH_ENGINE, null) ?: DEFAULT_QUERY_URL)

    /**
     * queryUrl holds "[query]" where the encoded search text goes.
     */
    class SearchEngine(val queryUrl: String)

    companion object {
        const val KEY_SEARCH_ENGINE = "search_engine_query_url"
        const val DEFAULT_QUERY_URL = "https://duckduckgo.com/?q=[query]"
    }
}
