/*
 * Hosts one mini program page inside a LiveFragment and bridges it to the app. onCreate reads the
 * app id and url from the init parameters, or falls back to getAppID, starts a background fetch of
 * the share data, installs the web engine and API host, and subscribes to four NotificationCenter
 * events. initializerPlugins then registers the native plugins the page can call, giving them the
 * account, app id, url and a context, and shows the menu. The close and share menu buttons built
 * in initMenu go through close() and the cached share data. Share results and menu open/close
 * notifications are passed to the page as named events through executeEvent. A home-key
 * notification only sets a flag, which the floating-video listener reads later.
 */
package org.welnovel.ui.miniProgram.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalvivo.mh.webapp_extensions.fragments.MainFragment
import com.jalvivo.mh.webapp_extensions.listener.VideoViewFloatingListener
import com.jalvivo.mh.webapp_extensions.views.LiquidView
import com.jalvivo.mh.webapps.webEngine.WebEngineManager
import com.jalvivo.mh.webapps.webEngine.impl.DefaultWebEngine
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.mh.live_extensions.LiveFragment

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.ui.GameWebView
import org.welnovel.ui.components.Callback
import org.welnovel.ui.floating.FloatWindowUtils
import org.welnovel.ui.miniProgram.MiniProgramUtils
import org.welnovel.ui.miniProgram.NetworkUtils
import org.welnovel.ui.miniProgram.plugin.AppLanguagePlugin
import org.welnovel.ui.miniProgram.plugin.AppUrlPlugin
import org.welnovel.ui.miniProgram.plugin.CheckMobileAppInstalledPlugin
import org.welnovel.ui.miniProgram.plugin.ClosePlugin
import org.welnovel.ui.miniProgram.plugin.GetVersionPlugin
import org.welnovel.ui.miniProgram.plugin.LaunchMobileAppPlugin
import org.welnovel.ui.miniProgram.plugin.LaunchOtherMiniProgram
import org.welnovel.ui.miniProgram.plugin.NoFullScreenPlugin
import org.welnovel.ui.miniProgram.plugin.OpenUrlPlugin
import org.welnovel.ui.miniProgram.plugin.PaymentPlugin
import org.welnovel.ui.miniProgram.plugin.RequestOAuthPlugin
import org.welnovel.ui.miniProgram.plugin.ScanQrPlugin
import org.welnovel.ui.miniProgram.plugin.ShareToAppPlugin
import org.welnovel.ui.miniProgram.plugin.SystemConfigPlugin
import org.welnovel.ui.moment.ApiConfig

class MiniProgramFragment : LiveFragment(), NotificationCenter.NotificationCenterDelegate {

    /**
     * Set by close() so that a later initializerPlugins call returns before registering anything.
     * onCreate resets it to false.
     */
    private var clickedClose = false

    /**
     * 是否按下了 home 键
     */
    private var didHomeKeyPressed = false

    /**
     * Becomes true only at the end of initializerPlugins. close() reads it to decide whether it
     * must also close the mini program and post the OAuth-close notification itself.
     */
    private var inited = false

    /**
     * Only these three plugins call addObserver, so they are kept in fields for onDestroy to call
     * removeObserver on each. They stay null if initializerPlugins returned early.
     */
    private var paymentPlugin: PaymentPlugin? = null
    private var requestOAuthPlugin: RequestOAuthPlugin? = null
    private var shareToAppPlugin: ShareToAppPlugin? = null
    /**
     * Empty until onCreate fills it. The plugins built in initializerPlugins take the value as it
     * is at that moment, so onCreate must have run first.
     */
    private var currentAppId = ""
    private var currentAppUrl = ""
    /**
     * Rebuilt by initMenu with two entries, close first and more second, each a map with "src" and
     * "onClick" keys.
     */
    var iconList: MutableList<Map<*, *>> = mutableListOf()
    private val liquidViewList = ArrayList<LiquidView>()

    /**
     * Gson JSON of the share data from getGameInfo. It stays empty until the fetch succeeds, and
     * the share button then falls back to a network request.
     */
    private var gameInfo: String = ""

    /**
     * Read once when the fragment is constructed. Every notification and plugin here uses this
     * account, even if the selected account changes later.
     */
    private val currentAccount = UserConfig.selectedAccount

    companion object {
        const val KEY_APP_ID = "app_id"
        const val KEY_APP_URL = "app_url"
        const val TAG = "MiniProgramFragment "
    }

    /**
     * Posts to the application handler, so the notifications go out on the next pass of that
     * handler rather than inside the click. Only the WHITE_OTC app id sends its id with
     * closeActivityForMiniProgram; every other app sends none. If plugin setup has not finished,
     * this method also calls MiniProgramUtils.closeMiniProgram and posts
     * closeOAuthActivityForMiniProgram with the id.
     */
    override fun close() {
        clickedClose = true
        ApplicationLoader.applicationHandler.post {
            if (currentAppId == MiniProgramUtils.WHITE_OTC_MINI_PROGRAM_APP_ID) {
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.closeActivityForMiniProgram, currentAppId)
            } else {
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.closeActivityForMiniProgram)
            }
            if (!inited) {
                MiniProgramUtils.closeMiniProgram(currentAppId)
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.closeOAuthActivityForMiniProgram, currentAppId)
            }
        }
    }

    private fun gameInfoIsEmpty(): Boolean {
        return gameInfo == ""
    }

    override fun initializerPlugins() {
        // Returns early after a close request, so no plugins are registered, inited stays false
        // and the menu is not shown.
        if (clickedClose) return
        super.initializerPlugins()

        /**
         * 获取版本号
         */
        registerPlugin(GetVersionPlugin())

        /**
         * 授权插件
         */
        val context: Context? = if(ApplicationLoader.applicationContext != null){
            // The application context is used first; the fragment's own context is used only when
            // that is null, so the plugins may receive null.
            ApplicationLoader.applicationContext
        }else {
            this.context
        }
        requestOAuthPlugin = RequestOAuthPlugin(currentAccount, context, currentAppId)
        // The observer is added before registration and removed in onDestroy. The same pairing is
        // used for the payment and share plugins.
        requestOAuthPlugin!!.addObserver()
        registerPlugin(requestOAuthPlugin)

        /**
         * 支付插件
         */
        paymentPlugin = PaymentPlugin(currentAccount, context, currentAppId)
        paymentPlugin!!.addObserver()
        registerPlugin(paymentPlugin)

        /**
         * 关闭小程序
         */
        registerPlugin(ClosePlugin(currentAppId))

        /**
         * 获取app语言
         */
        registerPlugin(AppLanguagePlugin())

        /**
         * 扫二维码
         */
        registerPlugin(ScanQrPlugin(currentAccount, currentAppId))

        /**
         * 分享到应用
         */
        shareToAppPlugin = ShareToAppPlugin(currentAppId, currentAccount)
        shareToAppPlugin!!.addObserver()
        registerPlugin(shareToAppPlugin)

        /**
         * 打开其他小程序
         */
        registerPlugin(LaunchOtherMiniProgram(context, currentAppId))

        /**
         * 获取小程序的Url
         */
        registerPlugin(AppUrlPlugin(currentAppUrl))

        /**
         * 打开其他应用
         */
        registerPlugin(LaunchMobileAppPlugin(context))

        /**
         * 检查应用是否安装
         */
        registerPlugin(CheckMobileAppInstalledPlugin(context))

        /**
         * 打开WEB页面
         */
        registerPlugin(OpenUrlPlugin(currentAccount, context, currentAppId))

        /**
         * 获取系统信息
         */
        registerPlugin(SystemConfigPlugin(currentAccount, context, currentAppId))

        /**
         * 非全屏
         */
        registerPlugin(NoFullScreenPlugin())
        // Set only after every plugin is registered, so a close() that runs during setup still
        // counts as uninitialised.
        inited = true

        /**
         * 显示菜单
         */
        setMiniProgramMenuVisibility(true)
    }

    override fun loadComplete(status: Int) {
        super.loadComplete(status)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both flags are reset, so a newly created fragment starts with no close request and no
        // plugins.
        inited = false
        clickedClose = false
        val initParams = getInitParams()
        // A non-string app_id or app_url value throws ClassCastException at the cast. If app_url
        // is absent, currentAppUrl stays "" and AppUrlPlugin receives "".
        if (initParams != null && initParams.isNotEmpty()) {
            if (initParams[KEY_APP_ID] != null) {
                currentAppId = initParams[KEY_APP_ID] as String
                getGameInfo(currentAppId)
            }
            if (initParams[KEY_APP_URL] != null) {
                currentAppUrl = initParams[KEY_APP_URL] as String
            }
        } else {
            getAppID()?.let {
                currentAppId = it
                getGameInfo(it)
            }
        }

        // The engine is set on the shared WebEngineManager instance, and the API host on
        // MainFragment. Both are set before the page loads.
        WebEngineManager.getInstance().setWebEngine(DefaultWebEngine())
        // A mini program opened by its launch link has its pages on the web-app host.
        MainFragment.setApiHost(ApiConfig.getInstance().consoleUrl)
        // Registers all four ids that removeObserver later unregisters in onDestroy.
        addObserver()
    }
    private fun addObserver(){
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.callBackToMiniProgramForShare)
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.miniProgramMenuOpen)
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.miniProgramMenuClose)
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.didHomeKeyPressed)
    }
    private fun removeObserver(){
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.callBackToMiniProgramForShare)
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.miniProgramMenuOpen)
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.miniProgramMenuClose)
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.didHomeKeyPressed)
    }

    /**
     * 获取小程序信息，用于分享
     */
    private fun getGameInfo(appId: String) {
        NetworkUtils.getMiniProgramInfo(currentAccount, appId, object : Callback {
            override fun callback(vararg args: Any?) {
                // An empty or null result leaves gameInfo "", so sharing keeps using the network
                // fallback. A non-null argument that is not ShareGameDataForJson throws at the
                // cast.
                if (args.isNotEmpty() && args[0] != null) {
                    val json = args[0] as GameWebView.ShareGameDataForJson
                    gameInfo = Gson().toJson(json)
                }
            }
        })
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The !! throws if the superclass returns no view.
        val layout = super.onCreateView(inflater, container, savedInstanceState)!!
        setVideoViewFloatingListener(object : VideoViewFloatingListener {
            override fun onFloatingStart() {
                //将应用带到前台
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.takePotatoToFront)
                //隐藏悬浮窗
                activity?.let {
                    FloatWindowUtils.hidden(it)
                }
            }

            // Only acts when the top mini program is the one with a player view.
            override fun onFloatingClose() {
                //仅处理带播放器的小程序
                if (MiniProgramUtils.getTopAppId() != MiniProgramUtils.HAS_PLAYERVIEW_APP_ID) return
                val context: Context? = if (ApplicationLoader.applicationContext != null) {
                    ApplicationLoader.applicationContext
                } else {
                    this@MiniProgramFragment.context
                }
                //重新把活动调出来
                if (MiniProgramUtils.launchActivityWasDestroy || context != null &&
                    !MiniProgramUtils.isPotatoAppRunning(context)) { // 应用不在任务栈中，重新启动
                    val intent = ApplicationLoader.applicationContext.packageManager.getLaunchIntentForPackage(ApplicationLoader.applicationContext.packageName)
                    intent?.let {
                        startActivity(intent)
                        // takeMiniProgramToFront is posted 1000 ms after the launch intent starts,
                        // and only if getLaunchIntentForPackage returned an intent.
                        AndroidUtilities.runOnUIThread({
                            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.takeMiniProgramToFront, currentAppId)
                        }, 1000)
                    }
                } else {
                    // 需要将PT带到前面
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.takeMiniProgramToFront, currentAppId, didHomeKeyPressed)
                    if (didHomeKeyPressed) didHomeKeyPressed = false
                }
            }
        })
        initMenu(layout)
        return layout
    }

    private fun setMiniProgramMenuVisibility(isVisible: Boolean) {
        liquidViewList.forEach {
            it.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Clears iconList before adding, so recreating the view does not duplicate the two icons.
     */
    private fun initMenu(view: View) {
        //设置Menu
        val closeMap = linkedMapOf<Any, Any>()
        val moreMap = linkedMapOf<Any, Any>()
        closeMap["src"] = R.drawable.mini_program_menu_close
        closeMap["onClick"] = closeClickListener
        moreMap["src"] = R.drawable.mini_program_menu_more
        moreMap["onClick"] = shareClickListener
        iconList.clear()
        iconList.add(closeMap)
        iconList.add(moreMap)
        setMenuIcons(iconList)
    }

    /**
     * 实现Menu关闭功能
     */
    val closeClickListener = View.OnClickListener {
        close()
    }

    val shareClickListener = View.OnClickListener {
        // Without cached data, the share is done through NetworkUtils.shareMiniProgram. With
        // cached data, miniProgramShareMenu is posted with the JSON, the app id and the same two
        // true flags.
        if (gameInfoIsEmpty()) NetworkUtils.shareMiniProgram(currentAccount, currentAppId, true, true) else
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.miniProgramShareMenu, gameInfo, currentAppId, true, true)

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }



    override fun onDestroy() {
        // The safe calls matter: the plugin fields are null when initializerPlugins never ran or
        // returned early.
        super.onDestroy()
        //移除插件监听
        requestOAuthPlugin?.removeObserver()
        paymentPlugin?.removeObserver()
        shareToAppPlugin?.removeObserver()
        removeObserver()
    }

    //处理通知
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        when (id) {
            NotificationCenter.callBackToMiniProgramForShare -> {
                // Needs at least two arguments: the app id as a String and a JsonObject that may
                // be null.
                if (args.size >= 2) callbackToMiniProgramForShare(args[0] as String, args[1] as JsonObject?)
            }
            NotificationCenter.miniProgramMenuOpen -> {
                callbackShowMenuEvent()
            }
            NotificationCenter.miniProgramMenuClose -> {
                callbackHiddenMenuEvent()
            }
            NotificationCenter.didHomeKeyPressed -> {
                didHomeKeyPressed = true
            }
        }
    }

    private fun callbackToMiniProgramForShare(appId: String, responseJson: JsonObject?) {
        // Ignores share results meant for another mini program.
        if (appId == currentAppId) callbackShareResultEvent(responseJson)
    }

    private fun callbackShareResultEvent(responseJson: JsonObject?) {
        // A null response sends no event to the page.
        responseJson?.let {
            executeEvent("shareActionObserved", it, null)
        }
    }

    private fun callbackShowMenuEvent() {
        // The menu-open and menu-close events both carry the same payload, {"result": true}, and
        // differ only in the event name.
        val params = JsonObject().apply {
            addProperty("result", true)
        }
        executeEvent("showExpandButtonsObserved", params, null)
    }

    private fun callbackHiddenMenuEvent() {
        val params = JsonObject().apply {
            addProperty("result", true)
        }
        executeEvent("cancelExpandButtonsObserved", params, null)

    }
}
