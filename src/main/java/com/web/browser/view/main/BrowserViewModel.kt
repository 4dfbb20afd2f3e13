package com.web.browser.view.main

import com.web.browser.model.HistoryItem
import com.web.browser.model.Tab
import com.web.browser.singleton.AppDatabase
import com.web.browser.utils.activemodel.ActiveModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The browser's stored data apart from the tab list: the visited history and the tabs' titles.
 */
class BrowserViewModel : ActiveModel() {

    /**
     * Opens the database (and runs its migrations) off the main thread before the screen uses it.
     */
    val loadJob: Job = coroutineScope.launch(Dispatchers.IO) {
        AppDatabase.getInstance().openHelper.writableDatabase
    }

    /**
     * Stores the tab's current title and address; a tab that is not stored yet, or incognito, is
     * left out.
     */
    fun updateTab(tab: Tab) {
        if (tab.incognito || tab.id == 0L) {
            return
        }
        coroutineScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance().tabsDao().update(tab)
        }
    }

    fun addHistory(title: String, url: String, incognito: Boolean) {
        if (incognito) {
            return
        }
        val item = HistoryItem(title, url, System.currentTimeMillis())
        coroutineScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance().historyDao().insert(item)
        }
    }
}
