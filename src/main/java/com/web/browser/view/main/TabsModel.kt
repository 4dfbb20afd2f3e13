package com.web.browser.view.main

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.web.browser.App
import com.web.browser.model.Tab
import com.web.browser.singleton.AppDatabase
import com.web.browser.utils.activemodel.ActiveModel
import com.web.browser.utils.observable.ObservableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import webengine.BaseWebEngineCallback

/**
 * The open tabs and the one on screen. Tabs are stored in the database, in list order, so that
 * they come back with the next start; loadJob reads them back.
 */
class TabsModel : ActiveModel() {

    val tabs = ObservableList<Tab>()

    val currentTab = MutableLiveData<Tab?>()

    /**
     * Writes one at a time, so a new tab is inserted once before it is updated.
     */
    private val storage = Dispatchers.IO.limitedParallelism(1)

    /**
     * Tabs read back from the database whose page is not loaded yet; each loads when first shown.
     */
    private val restoredTabs = HashSet<Tab>()

    val loadJob: Job = coroutineScope.launch {
        val stored = withContext(storage) {
            AppDatabase.getInstance().tabsDao().getAll()
        }
        for (tab in stored) {
            tab.loadFavicon(App.getContext())
            restoredTabs.add(tab)
            tabs.add(tab)
        }
        tabs.addListener(::storePositions)
    }

    /**
     * Puts the tab's view into the container in place of the current tab's, and makes it current.
     * viewFactory creates the view when the tab has none yet.
     */
    fun showTab(
        tab: Tab,
        viewFactory: (Tab) -> View?,
        container: ViewGroup,
        fullscreenContainer: ViewGroup,
        callback: BaseWebEngineCallback
    ) {
        val previous = currentTab.value
        if (previous != null && previous != tab) {
            previous.selected = false
            previous.webEngine.view?.let { container.removeView(it) }
            previous.webEngine.onPause()
        }
        val engine = tab.webEngine
        val view = engine.view ?: viewFactory(tab) ?: return
        engine.callback = callback
        engine.fullscreenContainer = fullscreenContainer
        if (view.parent !== container) {
            (view.parent as? ViewGroup)?.removeView(view)
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        tab.selected = true
        currentTab.value = tab
        engine.onResume()
        if (restoredTabs.remove(tab)) {
            val state = tab.savedState
            if ((state == null || !engine.restoreState(state)) && tab.url.isNotEmpty()) {
                engine.loadUrl(tab.url)
            }
        }
    }

    fun saveTab(tab: Tab) {
        val position = tabs.indexOf(tab)
        if (tab.incognito || position < 0) {
            return
        }
        tab.position = position
        coroutineScope.launch(storage) { store(tab) }
    }

    fun closeTab(tab: Tab) {
        tabs.remove(tab)
        restoredTabs.remove(tab)
        tab.webEngine.release()
        if (currentTab.value == tab) {
            currentTab.value = null
        }
        coroutineScope.launch(storage) {
            if (tab.id != 0L) {
                AppDatabase.getInstance().tabsDao().delete(tab)
            }
        }
    }

    fun closeAllTabs() {
        for (tab in tabs) {
            tab.webEngine.release()
        }
        restoredTabs.clear()
        currentTab.value = null
        tabs.clear()
        coroutineScope.launch(storage) {
            AppDatabase.getInstance().tabsDao().deleteAll()
        }
    }

    /**
     * Frees the views of all tabs, whose screen is gone. The tabs stay: each keeps its page state
     * and gets a new view when shown again.
     */
    fun destroy() {
        for (tab in tabs) {
            if (tab.webEngine.view != null) {
                tab.saveState()
                tab.webEngine.release()
            }
            restoredTabs.add(tab)
        }
        currentTab.value = null
    }

    private fun storePositions() {
        val snapshot = tabs.filter { !it.incognito }
        snapshot.forEachIndexed { index, tab -> tab.position = index }
        coroutineScope.launch(storage) {
            for (tab in snapshot) {
                store(tab)
            }
        }
    }

    private fun store(tab: Tab) {
        val dao = AppDatabase.getInstance().tabsDao()
        if (tab.id == 0L) {
            tab.id = dao.insert(tab)
        } else {
            dao.update(tab)
        }
    }
}
