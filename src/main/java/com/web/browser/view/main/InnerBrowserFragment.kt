/*
 * Runs a tabbed browser screen. The toolbar, the tab switcher and one web engine callback per tab
 * all work on shared TabsModel state: the tab list plus currentTab. Showing a tab goes through
 * switchToTab, which hands TabsModel a factory for engine views and a new callback tied to that
 * tab. The callback then keeps the address bar, the navigation buttons, the progress bar and the
 * tab's url, title and favicon in step with page events. onCreate gets the models and binds
 * DownloadService. onCreateView inflates the view and starts loadState, which waits for both
 * models to load before showing a tab. A download request is kept in pendingDownload until the
 * needed permission is granted and the service is bound.
 */
package com.web.browser.view.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import binding.InnerBrowserBinding
import binding.MenuItemBinding
import com.web.browser.App
import com.web.browser.AppSettings
import com.web.browser.R
import com.web.browser.model.Bookmark
import com.web.browser.model.DownloadItem
import com.web.browser.model.Tab
import com.web.browser.service.downloads.DownloadService
import com.web.browser.utils.activemodel.ActiveModelHelper
import com.web.browser.view.tab.BrowserTabsView
import java.io.File
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.ui.AppUtils
import app.ui.FileNameUtils
import app.ui.dpToPx
import app.ui.dpToPxInt
import webengine.BaseWebEngineCallback
import webengine.WebEngine

/**
 * Every UI access goes through the nullable binding with safe calls. Calls that arrive before
 * onCreateView has set it, such as network or engine callbacks, simply do nothing.
 */
open class InnerBrowserFragment : Fragment() {
    companion object {
        private val TAG = InnerBrowserFragment::class.java.simpleName

        /**
         * Request code that onActivityResult compares against so that a file chooser result goes
         * to the current tab's engine and not to the default handling.
         */
        const val FILE_CHOOSER_REQUEST_CODE = 10005
    }

    private var binding: InnerBrowserBinding? = null

    private lateinit var viewModel: BrowserViewModel
    private lateinit var tabsModel: TabsModel

    private lateinit var uiHandler: Handler

    /**
     * Set to true at the start of onResume and back to false after super.onPause. loadState reads
     * it to decide whether to show a tab once loading has finished.
     */
    private var resumed = false

    /**
     * Tracks fullscreen state as reported by the engine callbacks through onEnterFullscreen and
     * onExitFullscreen.
     */
    private var fullscreen = false

    /**
     * Returns without doing anything until the binding exists. Later, onCreateView's loadState
     * path calls it again.
     */
    private fun updateTabCount() {
        val tvTabsCount = binding?.tvTabsCount ?: return
        tvTabsCount.text = tabsModel.tabs.size.toString()
    }

    /**
     * The same container is passed twice to showTab. The lambda lets TabsModel build the engine
     * view lazily, and each call creates a new WebEngineCallback bound to the given tab.
     */
    private fun switchToTab(tab: Tab) {
        val webviewContainer = binding?.webviewContainer ?: return
        tabsModel.showTab(
            tab,
            { newTab -> createWebView(newTab) },
            webviewContainer,
            webviewContainer,
            WebEngineCallback(tab)
        )
    }

    /**
     * Without a context this reports PERMISSION_GRANTED. onDownloadRequested then goes straight to
     * startPendingDownload instead of asking for a permission.
     */
    private fun hasPermission(permission: String): Int {
        return context?.checkSelfPermission(permission) ?: PackageManager.PERMISSION_GRANTED
    }

    /**
     * Any Throwable from the engine is caught and turned into null. openInNewTab treats null as
     * failure and adds no tab, and onCreateWindow returns null to the engine.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView(tab: Tab): View? {
        val context = context ?: return null
        return try {
            tab.webEngine.createView(context)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * constructed, before it is started, as the Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ::onPermissionResult
    )

    /**
     * && binds tighter than ||, so this passes when notifications were granted on API 33 or later,
     * or when storage write was granted below API 30. If it fails, pendingDownload stays set and
     * nothing starts.
     */
    private fun onPermissionResult(results: Map<String, Boolean>) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && results[Manifest.permission.POST_NOTIFICATIONS] == true
            || Build.VERSION.SDK_INT < Build.VERSION_CODES.R
            && results[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true
        ) {
            startPendingDownload()
        }
    }

    private val tabsListener = object : BrowserTabsView.TabsListener {
        override fun onTabSelected(view: BrowserTabsView, tab: Tab?) {
            if (tab == null) {
                return
            }
            switchToTab(tab)
            binding?.tabsLayout?.hide()
        }

        // The tab index is read before anything changes. With tabs [A, B, C], closing B shows A
        // and closing A shows B. When the last tab is closed, a new home tab is opened first, so
        // closeTab always runs while another tab is on screen.
        override fun onTabClosed(view: BrowserTabsView, tab: Tab?) {
            if (tab == null) {
                return
            }
            val tabIndex = tabsModel.tabs.indexOf(tab)
            if (tabsModel.currentTab.value == tab) {
                tabsModel.currentTab.value = null
            }
            if (tabsModel.tabs.size == 1) {
                openInNewTab()
            } else {
                if (tabIndex > 0) {
                    switchToTab(tabsModel.tabs[tabIndex - 1])
                } else {
                    switchToTab(tabsModel.tabs[tabIndex + 1])
                }
            }
            tabsModel.closeTab(tab)
            updateTabCount()

            binding?.tabsLayout?.refresh()
        }

        override fun onShown(view: BrowserTabsView) {
        }

        override fun onHidden(view: BrowserTabsView) {
        }

        override fun onCloseClicked(view: BrowserTabsView) {
            view.hide()
        }

        override fun onNewTab(view: BrowserTabsView) {
            view.hide()
            openInNewTab(index = tabsModel.tabs.size)
        }

        // The replacement tab is launched on the main dispatcher from the model's scope, so it is
        // queued and added after closeAllTabs has emptied the list.
        override fun onCloseAllTabs(view: BrowserTabsView) {
            view.hide()
            tabsModel.closeAllTabs()
            tabsModel.coroutineScope.launch(Dispatchers.Main) {
                openInNewTab()
            }
        }
    }

    /**
     * ConnectivityManager calls these methods off the UI thread, so the engine update is posted to
     * the root view. The tab is the one that was current when the event arrived. The callback is
     * registered in onResume and removed in onPause.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            val tab = tabsModel.currentTab.value ?: return
            binding?.root?.post {
                tab.webEngine.setNetworkAvailable(true)
            }
        }

        override fun onLost(network: Network) {
            val tab = tabsModel.currentTab.value ?: return
            binding?.root?.post {
                tab.webEngine.setNetworkAvailable(false)
            }
        }
    }

    /**
     * Joins both models' load jobs on the main thread before touching tabs. If the fragment is no
     * longer resumed when loading completes, no tab is shown here.
     */
    private fun loadState(): Job {
        return lifecycleScope.launch(Dispatchers.Main) {
            viewModel.loadJob.join()
            tabsModel.loadJob.join()

            if (resumed) {
                reloadOrSwitch()
            }
        }
    }

    /**
     * Shows the first tab whose selected flag is set, or else the first tab. With no tabs it opens
     * a new home tab. Example: flags [false, true, true] select index 1.
     */
    private fun reloadOrSwitch() {
        updateTabCount()
        if (tabsModel.tabs.isNotEmpty()) {
            var switched = false
            for (i in 0..<tabsModel.tabs.size) {
                val tab = tabsModel.tabs[i]
                if (tab.selected) {
                    switchToTab(tab)
                    switched = true
                    break
                }
            }
            if (!switched) {
                switchToTab(tabsModel.tabs[0])
            }
        } else {
            openInNewTab()
        }

        binding?.tabsLayout?.refresh()
    }

    /**
     * Stores the URL on the tab before loading, so the tab already holds the target while the page
     * starts. Without a current tab it opens a new tab at index 0 and loads the URL there.
     */
    private fun loadUrlInCurrentTab(url: String) {
        val tab = tabsModel.currentTab.value
        if (tab != null) {
            tab.url = url
            tab.webEngine.loadUrl(url)
        } else {
            openInNewTab(url)
        }
    }

    /**
     * allowSearch defaults to false, so the back button does nothing at the start of a tab's
     * history and does not go to the home page.
     */
    private fun navigateBack(allowSearch: Boolean = false) {
        val tab = tabsModel.currentTab.value
        if (tab != null && tab.webEngine.canGoBack()) {
            tab.webEngine.goBack()
        } else if (allowSearch) {
            loadUrlInCurrentTab("https://duckduckgo.com")
        }
    }

    protected val settings: AppSettings = App.settings

    private fun onBackClick(view: View) {
        navigateBack()
    }

    /**
     * Bound to the forward button. It moves forward only when the current tab's engine has forward
     * history.
     */
    private fun onHomeClickForward(view: View) {
        val tab = tabsModel.currentTab.value ?: return
        if (tab.webEngine.canGoForward()) {
            tab.webEngine.goForward()
        }
    }

    private fun ignoreClick(view: View) {
    }

    private fun onTabsClick(view: View) {
        binding?.tabsLayout?.show()
    }

    private fun onHomeClick(view: View) {
        loadUrlInCurrentTab("https://duckduckgo.com")
    }

    private fun onMoreClick(view: View) {
        showMoreMenu()
    }

    /**
     * Returns true only when the current tab's engine went back. It returns false when there is no
     * tab or no back history, so the caller can handle back itself.
     */
    fun goBackIfPossible(): Boolean {
        val engine = tabsModel.currentTab.value?.webEngine
        return if (engine != null && engine.canGoBack()) {
            engine.goBack()
            true
        } else {
            false
        }
    }

    fun loadInputAsUrlOrSearch(aText: String) {
        val text = aText.trim { it <= ' ' }.lowercase(Locale.ROOT)
        val isUrl = Patterns.WEB_URL.matcher(aText).matches()
                || text.startsWith("http://")
                || text.startsWith("https://")

        if (isUrl) {
            val lowerCaseText = aText.lowercase(Locale.ROOT)
            val url = if (!lowerCaseText.contains("://")) "https://$aText" else aText
            loadUrlInCurrentTab(url)
        } else {
            // Non-URL input is form-encoded, so "hello world" becomes "hello+world". That result
            // replaces the [query] placeholder in the configured engine's queryUrl. If encoding
            // fails, a toast is shown and nothing is loaded.
            val encodedString = try {
                URLEncoder.encode(aText, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                val context = context
                if (context != null) {
                    AppUtils.showToast(context, R.string.error)
                }
                return
            }
            val defaultSearchEngine = settings.searchEngine.queryUrl
            val url = defaultSearchEngine.replace("[query]", encodedString)
            loadUrlInCurrentTab(url)
        }
    }

    /**
     * The cast holds because only MoreMenuItem views use this listener. SHARE and OPEN_IN_BROWSER
     * are wrapped in runCatching, so a missing handler app ends the action silently.
     */
    private fun onMoreMenuItemClick(view: View) {
        val moreMenuItem = (view as MoreMenuItem).data
        when (moreMenuItem.id) {
            MoreMenuAction.NEW_LABEL -> openInNewTab(index = tabsModel.tabs.size)
            MoreMenuAction.REFRESH -> reloadCurrentTab()
            // Builds a bookmark from the current tab's title and url and shows the add dialog. The
            // dialog's callback does nothing.
            MoreMenuAction.ADD_TO_COLLECT -> {
                val context = context ?: return
                val tab = tabsModel.currentTab.value ?: return
                val bookmark = Bookmark()
                bookmark.title = tab.title
                bookmark.url = tab.url
                AddBookmarkDialog(context, {
                }, bookmark).show()
            }

            MoreMenuAction.SHARE -> {
                val url = tabsModel.currentTab.value?.url ?: return
                runCatching {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.setType("text/plain")
                    shareIntent.putExtra(Intent.EXTRA_TEXT, url)
                    startActivity(shareIntent)
                }
            }

            MoreMenuAction.OPEN_IN_BROWSER -> {
                val url = tabsModel.currentTab.value?.url ?: return
                runCatching {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        }
    }

    private fun refreshNavigationButtonsFor(tab: Tab) {
        binding?.btnBack?.isEnabled = tab.webEngine.canGoBack()
        binding?.btnForward?.isEnabled = tab.webEngine.canGoForward()
    }

    /**
     * Each request replaces any download still pending. SDK_INT is the device's API level: below
     * 30 it asks for storage write, on 33 or above it asks for notifications, and otherwise it
     * starts right away. The permission callback then finishes the job.
     */
    private fun onDownloadRequested(
        url: String,
        referer: String,
        originalDownloadFileName: String,
        userAgent: String?,
        mimeType: String? = null,
        operationAfterDownload: DownloadItem.DownloadAction = DownloadItem.DownloadAction.NOP,
        intentGUID: String? = null,
        responsePath: InputStream?,
        responseSize: Long = 0L
    ) {
        pendingDownload = DownloadItem(
            url,
            originalDownloadFileName,
            null,
            operationAfterDownload,
            mimeType,
            referer,
            userAgent,
            intentGUID,
            responsePath,
            responseSize
        )
        val targetSdk = Build.VERSION.SDK_INT
        if (targetSdk < Build.VERSION_CODES.R
            && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        } else if (targetSdk >= Build.VERSION_CODES.TIRAMISU
            && hasPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        } else {
            startPendingDownload()
        }
    }

    /**
     * Reached from the permission result, from the service connection and from a direct start.
     * Whichever of permission and binding comes last actually starts the download. Clearing
     * pendingDownload before starting ensures one request is started only once.
     */
    private fun startPendingDownload() {
        if (downloadService == null) return
        val pd = pendingDownload ?: return
        pendingDownload = null
        downloadService?.startDownload(pd)
        showDownloadStarted(pd.fileName)
    }

    /**
     * The toast shows the public Downloads directory joined with the file name. The path is built
     * here from the name alone.
     */
    private fun showDownloadStarted(fileName: String) {
        val context = context ?: return
        @Suppress("DEPRECATION")
        val externalPublicDirectory =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
        val msg = getString(
            R.string.download_started,
            externalPublicDirectory + File.separator + fileName
        )
        AppUtils.showToastMessage(context, msg)
    }

    /**
     * Kept so that a margin set before the view exists is applied by onCreateView. setTopMargin
     * stores the value and returns early while there is no binding.
     */
    private var topMargin = 0

    fun setTopMargin(topMargin: Int) {
        this.topMargin = topMargin
        val layout = binding?.contentLayout ?: return
        // The content layout's params are expected to be MarginLayoutParams. Reassigning them
        // makes the layout apply the new margin.
        val params = layout.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topMargin
        layout.layoutParams = params
    }

    private fun reloadCurrentTab() {
        val tab = tabsModel.currentTab.value ?: return
        tab.webEngine.reload()
    }


    /**
     * Only the file chooser request code is routed to the current tab's engine, including when the
     * result is a cancel. All other codes go to the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            tabsModel.currentTab.value?.webEngine?.onFileChooserResult(resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Both models come from ActiveModelHelper keyed to this fragment. BIND_AUTO_CREATE starts
     * DownloadService if needed, and onDestroy unbinds it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ActiveModelHelper.get(BrowserViewModel::class, this)
        tabsModel = ActiveModelHelper.get(TabsModel::class, this)

        uiHandler = Handler(Looper.getMainLooper())
        val context = requireContext()
        context.bindService(Intent(context, DownloadService::class.java), downloadConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Of the four radii given to the card, the first two are 32dp and the last two are 0.
        val binding = InnerBrowserBinding.inflate(inflater)
        val cardView = binding.webviewContainerParent
        cardView.setCornerRadii(
            arrayOf(
                cardView.context.dpToPx(32f), cardView.context.dpToPx(32f),
                0f, 0f
            )
        )
        binding.btnBack.setOnClickListener(::onBackClick)
        binding.btnForward.setOnClickListener(::onHomeClickForward)
        binding.btnSearch.setOnClickListener(::ignoreClick)
        binding.btnTabs.setOnClickListener(::onTabsClick)
        binding.btnHome.setOnClickListener(::onHomeClick)
        binding.btnMore.setOnClickListener(::onMoreClick)
        binding.tabsLayout.setTabsModel(tabsModel)
        binding.tabsLayout.setListener(tabsListener)

        // The binding must be stored before loadState and setTopMargin, because both read
        // this.binding and would return early otherwise.
        this.binding = binding
        loadState()
        setTopMargin(topMargin)
        return this.binding?.root
    }

    /**
     * tabsModel is checked with isInitialized before being destroyed. Pending progress-hide
     * callbacks are removed so none runs after destruction.
     */
    override fun onDestroy() {
        if (this::tabsModel.isInitialized) {
            tabsModel.destroy()
        }
        context?.unbindService(downloadConnection)
        uiHandler.removeCallbacks(hideProgressRunnable)
        super.onDestroy()
    }


    /**
     * The current tab's engine is paused and its state is saved into the model before
     * super.onPause. resumed is cleared last.
     */
    override fun onPause() {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        cm?.unregisterNetworkCallback(networkCallback)
        tabsModel.currentTab.value?.apply {
            webEngine.onPause()
            saveState()
            tabsModel.saveTab(this)
        }
        super.onPause()
        resumed = false
    }

    /**
     * resumed is set before super.onResume so a finishing loadState sees it.
     * registerDefaultNetworkCallback reports the current default network at once if there is one.
     */
    override fun onResume() {
        resumed = true
        super.onResume()
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        cm?.registerDefaultNetworkCallback(networkCallback)
        tabsModel.currentTab.value?.webEngine?.onResume()
    }

    private var downloadService: DownloadService? = null

    /**
     * The binder is cast with as?. A binder of another type leaves downloadService null, so
     * startPendingDownload keeps waiting.
     */
    private val downloadConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            downloadService = (service as? DownloadService.DownloadBinder)?.service
            startPendingDownload()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            downloadService = null
        }
    }

    private var pendingDownload: DownloadItem? = null

    private var linkMenu: PopupMenu? = null

    /**
     * One instance per switchToTab call, bound to a single tab. Handlers that change shared UI
     * check that this tab is still currentTab, because background tabs keep calling back.
     */
    private inner class WebEngineCallback(val tab: Tab) : BaseWebEngineCallback() {
        override fun onEnterFullscreen() {
            fullscreen = true
        }

        override fun onExitFullscreen() {
            fullscreen = false
        }

        /**
         * The engine's own URL is preferred over the argument, and the argument is used only when
         * the engine reports none.
         */
        override fun onPageStarted(url: String?) {
            refreshNavigationButtonsFor(tab)

            val currentUrl = tab.webEngine.url
            if (currentUrl != null) {
                tab.url = currentUrl
            } else if (url != null) {
                tab.url = url
            }
            this@InnerBrowserFragment.binding?.tvAddress?.text = tab.url
        }

        override fun onInternalRepresentation(internalRepresentation: Any) {
        }

        /**
         * The home page never blocks dialogs. For other pages the tab decides, treated as a dialog
         * without a user gesture. The suspend call runs through runBlocking on Main.immediate.
         */
        override fun isDialogsBlockingEnabled(): Boolean {
            return if (tab.url == "https://duckduckgo.com") {
                false
            } else runBlocking(Dispatchers.Main.immediate) {
                tab.shouldBlockNewWindow(true, false)
            }
        }

        /**
         * Example: with the current tab at index 2, the popup tab is inserted at 3 and shown. Its
         * view is returned for the engine to use as the new window. When blocked, null is returned
         * and no tab is created.
         */
        override fun onCreateWindow(dialog: Boolean, userGesture: Boolean): View? {
            val shouldBlockNewWindow = runBlocking(Dispatchers.Main.immediate) {
                tab.shouldBlockNewWindow(dialog, userGesture)
            }
            if (shouldBlockNewWindow) {
                return null
            }
            val newTab = Tab(selected = false)
            val container: View = createWebView(newTab) ?: return null
            val currentTab = tabsModel.currentTab.value ?: return null
            val newTabIndex = tabsModel.tabs.indexOf(currentTab) + 1
            tabsModel.tabs.add(newTabIndex, newTab)
            switchToTab(newTab)
            return container
        }

        /**
         * Only the current tab drives the bar. Each update cancels the pending hide and schedules
         * a new one: 1s after reaching 100, otherwise 5s. So a load that stops reporting still
         * fades the bar out.
         */
        override fun onProgressChanged(progress: Int) {
            if (tabsModel.currentTab.value != tab) return
            this@InnerBrowserFragment.binding?.progressBar?.visibility = View.VISIBLE
            this@InnerBrowserFragment.binding?.progressBar?.setProgress(progress, true)
            uiHandler.removeCallbacks(hideProgressRunnable)
            if (progress == 100) {
                uiHandler.postDelayed(hideProgressRunnable, 1000)
            } else {
                uiHandler.postDelayed(hideProgressRunnable, 5000)
            }
        }

        override fun copyToClipboard(url: String) {
            val context = this@InnerBrowserFragment.context ?: return
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("URL", url)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                context,
                this@InnerBrowserFragment.getString(R.string.copied_to_clipboard),
                Toast.LENGTH_SHORT
            ).show()
        }

        /**
         * Parses the intent: URI. It adds the BROWSABLE category and clears any explicit component
         * on the intent and its selector, so only browsable activities resolve. If the target
         * resolves to this app's own package, the intent is refused with a toast.
         */
        override fun openInExternalApp(url: String) {
            val context = this@InnerBrowserFragment.context ?: return
            val extraIntent = try {
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            } catch (exc: Exception) {
                exc.printStackTrace()
                Toast.makeText(context, R.string.external_app_open_error, Toast.LENGTH_SHORT)
                    .show()
                return
            }
            extraIntent.addCategory(Intent.CATEGORY_BROWSABLE)
            extraIntent.component = null
            val selector = extraIntent.selector
            if (selector != null) {
                selector.addCategory(Intent.CATEGORY_BROWSABLE)
                selector.component = null
            }
            val resolveInfo = extraIntent.resolveActivity(context.packageManager)
            if (resolveInfo != null && resolveInfo.packageName == context.packageName) {
                Toast.makeText(context, R.string.external_app_open_error, Toast.LENGTH_SHORT)
                    .show()
                return
            }

            try {
                this@InnerBrowserFragment.startActivity(extraIntent)
            } catch (exc: Exception) {
                exc.printStackTrace()
                Toast.makeText(context, R.string.external_app_open_error, Toast.LENGTH_SHORT)
                    .show()
            }
        }

        /**
         * The subject is read from the context and is null when detached. A failed start shows a
         * toast only while a context exists.
         */
        override fun shareUrl(url: String) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.setType("text/plain")
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                this@InnerBrowserFragment.context?.getString(R.string.share_url)
            )
            shareIntent.putExtra(Intent.EXTRA_TEXT, url)

            try {
                this@InnerBrowserFragment.startActivity(shareIntent)
            } catch (exc: Exception) {
                exc.printStackTrace()
                val context = this@InnerBrowserFragment.context ?: return
                Toast.makeText(context, R.string.external_app_open_error, Toast.LENGTH_SHORT)
                    .show()
            }
        }

        /**
         * The title goes into the tab and is pushed through viewModel.updateTab.
         */
        override fun onReceivedTitle(title: String) {
            tab.title = title
            viewModel.updateTab(tab)
        }

        /**
         * The file name is the URL's last path segment, or url.html when there is none. The MIME
         * type comes from the URL's extension. The tab's URL is used as referer.
         */
        override fun downloadUrl(url: String) {
            val fileName = Uri.parse(url).lastPathSegment
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(url),
            )
            onDownloadRequested(
                url,
                tab.url,
                fileName ?: "url.html",
                tab.webEngine.userAgentString,
                mimeType
            )
        }

        /**
         * Runs only while some tab is current. The URL is updated on this tab even in the
         * background, but the address bar and buttons change only when this tab is current.
         */
        override fun onPageFinished(url: String?) {
            if (tabsModel.currentTab.value != null) {
                val currentUrl = tab.webEngine.url
                if (currentUrl != null) {
                    tab.url = currentUrl
                } else if (url != null) {
                    tab.url = url
                }
                if (tabsModel.currentTab.value == tab) {
                    refreshNavigationButtonsFor(tab)
                    this@InnerBrowserFragment.binding?.tvAddress?.text = tab.url

                    // Once the current tab's page finishes, thumbnails of all other tabs are dropped.
                    for (otherTab in tabsModel.tabs) {
                        if (otherTab != tab) {
                            otherTab.thumbnail = null
                        }
                    }
                }

                // The favicon is processed in the fragment's lifecycle scope and saved only if one
                // results and a context still exists.
                this@InnerBrowserFragment.lifecycleScope.launch {
                    val favIconBitmap = tab.webEngine.processFavicon(tab.favicon)
                    if (favIconBitmap != null) {
                        val context = this@InnerBrowserFragment.context
                        if (context != null) {
                            tab.saveFavicon(context, favIconBitmap)
                        }
                    }
                }
            }
        }

        /**
         * Example: with the current tab at index 1, the new tab goes to 2. With no current tab,
         * indexOf gives -1 and the tab is appended at the end.
         */
        override fun openUrlInNewTab(url: String, load: Boolean): WebEngine? {
            val currentIndex = tabsModel.tabs.indexOf(tabsModel.currentTab.value)
            val newTabIndex = if (currentIndex == -1) {
                tabsModel.tabs.size
            } else {
                currentIndex + 1
            }
            return this@InnerBrowserFragment.openInNewTab(url, newTabIndex, load)
        }

        /**
         * One pair of surrounding double quotes is stripped. Only http and https links are
         * accepted, with the scheme checked case-insensitively. The popup is stored through
         * setLinkMenu and cleared again when dismissed.
         */
        override fun showLinkMenu(
            href: String,
            x: Int,
            y: Int
        ) {
            val context = this@InnerBrowserFragment.context ?: return
            var url = href
            if (url.startsWith("\"") && url.endsWith("\"")) {
                url = url.substring(1, url.length - 1)
            }
            val validUrl = url.startsWith("http://", ignoreCase = true)
                    || url.startsWith("https://", ignoreCase = true)
            if (!validUrl) {
                return
            }

            val anchor = View(context)
            val params = FrameLayout.LayoutParams(1, 1)
            params.setMargins(x, y, 0, 0)
            val popup = PopupMenu(context, anchor, Gravity.BOTTOM)
            popup.inflate(R.menu.menu_link)

            val linkUrl = url
            popup.setOnMenuItemClickListener { item ->
                onLinkMenuItemClick(item, linkUrl)
            }
            popup.setOnDismissListener {
                setLinkMenu(null)
            }
            popup.show()
            setLinkMenu(popup)
        }

        /**
         * Forwards the engine's download request unchanged to the fragment's permission and
         * pending-download flow.
         */
        override fun onDownloadRequested(
            url: String,
            referer: String,
            originalDownloadFileName: String,
            userAgent: String?,
            mimeType: String?,
            operationAfterDownload: DownloadItem.DownloadAction,
            intentGUID: String?,
            responsePath: InputStream?,
            responseSize: Long
        ) {
            this@InnerBrowserFragment.onDownloadRequested(
                url,
                referer,
                originalDownloadFileName,
                userAgent,
                mimeType,
                operationAfterDownload,
                intentGUID,
                responsePath,
                responseSize
            )
        }

        override fun onCloseWindow(openedViaDialog: Boolean) {
        }

        /**
         * The file name is chosen by FileNameUtils from the URL, the Content-Disposition value and
         * the MIME type. The tab's URL is used as referer.
         */
        override fun onDownloadStart(
            url: String,
            userAgent: String?,
            contentDisposition: String,
            mimeType: String?,
            contentLength: Long
        ) {
            onDownloadRequested(
                url,
                tab.url,
                FileNameUtils.getFileName(url, contentDisposition, mimeType),
                userAgent,
                mimeType
            )
        }

        // Keeps the tab's zoom level when the page scale changes.
        override fun onScaleChanged(scale: Float, realScale: Float) {
            // Works as a two-step handshake. Example: saved 2.0 and real 1.0 calls zoomBy(2.0) and
            // sets zoomRestored. The next event, say real 2.0, is stored as savedScale and the
            // flag is cleared. Nothing happens while savedScale is null.
            val fc = tab.savedScale
            if (tab.zoomRestored) {
                tab.zoomRestored = false
                tab.savedScale = realScale
            } else if (fc != null && fc != realScale) {
                val coeff = fc / realScale
                tab.zoomRestored = true
                tab.webEngine.zoomBy(coeff)
            }
        }

        /**
         * History uses the title and incognito flag of the tab that is current now, not
         * necessarily this callback's tab.
         */
        override fun onUpdateVisitedHistory(url: String) {
            val currentTabInModel = tabsModel.currentTab.value ?: return
            viewModel.addHistory(currentTabInModel.title, url, currentTabInModel.incognito)
        }

        override fun getActivity(): Activity? = this@InnerBrowserFragment.activity

        /**
         * Records the requested URL on the tab, then leaves the decision to the base callback.
         */
        override fun shouldOverrideUrlLoading(url: String): Boolean {
            tab.pendingUrl = url
            return super.shouldOverrideUrlLoading(url)
        }

        /**
         * Returns true for every item, including ids not listed, so the menu treats every click as
         * handled.
         */
        private fun onLinkMenuItemClick(
            item: MenuItem,
            url: String
        ): Boolean {
            when (item.itemId) {
                R.id.miOpenInNewTab -> {
                    openUrlInNewTab(url, true)
                }

                R.id.miOpenInExternalApp -> {
                    openInExternalApp(url)
                }

                R.id.miDownload -> {
                    downloadUrl(url)
                }

                R.id.miCopyToClipboard -> {
                    copyToClipboard(url)
                }

                R.id.miShare -> {
                    shareUrl(url)
                }
            }
            return true
        }
    }

    private fun setLinkMenu(linkMenu: PopupMenu?) {
        this.linkMenu = linkMenu
    }

    /**
     * A null URL returns null. The view is created before the tab is added, so a failed creation
     * leaves the list unchanged. Loading goes through loadUrlInCurrentTab, which relies on
     * switchToTab having made the new tab current. The new tab's engine is returned to the caller.
     */
    private fun openInNewTab(
        url: String? = "https://duckduckgo.com",
        index: Int = 0,
        load: Boolean = true
    ): WebEngine? {
        url ?: return null
        val tab = Tab(url = url, selected = false)
        createWebView(tab) ?: return null
        tabsModel.tabs.add(index, tab)
        updateTabCount()
        switchToTab(tab)
        if (load) {
            loadUrlInCurrentTab(url)
        }
        return tab.webEngine
    }

    /**
     * Posted and cancelled through uiHandler by onProgressChanged, and removed in onDestroy.
     */
    private var hideProgressRunnable = Runnable {
        hideProgressBarAnimated(this)
    }

    /**
     * Fades the bar out and sets it to GONE only when the animation ends, so it stays in the
     * layout while fading.
     */
    private fun hideProgressBarAnimated(fragment: InnerBrowserFragment) {
        val context = fragment.context ?: return
        val fadeOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
        fadeOut.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                fragment.binding?.progressBar?.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        fragment.binding?.progressBar?.startAnimation(fadeOut)
    }

    // more menu

    private enum class MoreMenuAction {
        NEW_LABEL, REFRESH, ADD_TO_COLLECT, SHARE, OPEN_IN_BROWSER
    }

    /**
     * Describes one more-menu row: its action, icon drawable and title string.
     */
    private inner class MoreMenuEntry(
        val id: MoreMenuAction,
        @DrawableRes
        val iconRes: Int,
        @StringRes
        val titleRes: Int
    )

    private val moreMenuClickListener = View.OnClickListener(::onMoreMenuItemClick)

    /**
     * A click runs the shared listener with this view, so the cast in onMoreMenuItemClick holds,
     * and then dismisses the popup.
     */
    private inner class MoreMenuItem(context: Context, val data: MoreMenuEntry) :
        FrameLayout(context) {
        init {
            val binding = MenuItemBinding.inflate(LayoutInflater.from(context), this, true)
            binding.ivIcon.setImageResource(data.iconRes)
            binding.tvText.setText(data.titleRes)
            setOnClickListener {
                moreMenuClickListener.onClick(this@MoreMenuItem)
                moreMenuWindow?.dismiss()
            }
        }
    }

    private var moreMenuWindow: PopupWindow? = null

    private fun showMoreMenu() {
        val context = context ?: return
        val binding = this.binding ?: return
        val items = mutableListOf<MoreMenuEntry>()
        items.add(
            MoreMenuEntry(
                MoreMenuAction.NEW_LABEL,
                R.drawable.icon_net_newpage,
                R.string.new_label
            )
        )
        items.add(MoreMenuEntry(MoreMenuAction.REFRESH, R.drawable.icon_net_reload, R.string.reload))
        items.add(
            MoreMenuEntry(
                MoreMenuAction.ADD_TO_COLLECT,
                R.drawable.icon_net_collection,
                R.string.add_to_collect
            )
        )
        items.add(MoreMenuEntry(MoreMenuAction.SHARE, R.drawable.icon_net_share, R.string.share))
        items.add(
            MoreMenuEntry(
                MoreMenuAction.OPEN_IN_BROWSER,
                R.drawable.icon_net_openinbrowser,
                R.string.open_in_browsser
            )
        )
        val menuList = LinearLayout(context)
        menuList.setBackgroundResource(R.drawable.more_menu_window_bg)
        menuList.orientation = LinearLayout.VERTICAL
        var isFirst = true
        // A divider goes before every row except the first. Dividers are 1dp high with 16dp side
        // margins, and rows are 44dp high.
        for (item in items) {
            if (!isFirst) {
                val divider = View(context)
                divider.setBackgroundResource(R.color.window_background)
                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    context.dpToPxInt(1f)
                )
                params.marginStart = context.dpToPxInt(16f)
                params.marginEnd = context.dpToPxInt(16f)
                menuList.addView(divider, params)
            } else {
                isFirst = false
            }
            val view = MoreMenuItem(context, item)
            menuList.addView(
                view, ViewGroup.LayoutParams.MATCH_PARENT, context.dpToPxInt(44f)
            )
        }
        // The popup is 200dp wide. It is focusable, so a tap outside or back dismisses it.
        val width = context.dpToPxInt(200f)
        val menuWindow = PopupWindow(
            menuList, width, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        moreMenuWindow = menuWindow
        menuWindow.isFocusable = true
        val location = IntArray(2)
        binding.btnMore.getLocationInWindow(location)
        // Placed 16dp from the end edge. y is the button's top minus 44dp per row minus 16dp: for
        // five rows that is 236dp above the button.
        moreMenuWindow?.showAtLocation(
            binding.root,
            Gravity.TOP or Gravity.END,
            context.dpToPxInt(16f),
            location[1] - context.dpToPxInt(44f) * items.size - context.dpToPxInt(16f)
        )
    }
}
