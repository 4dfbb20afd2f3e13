/*
 * Wraps the mini-program HTTP calls and icon caching behind static methods on one stateless
 * object. Most methods build a JSON body, usually carrying a client user id, and post it to a URL
 * taken from ApiConfig. Each request is enqueued with an HttpCallback typed to the expected
 * response class, so every method returns before any result arrives. Results go back through an
 * ActionCallback, a NotificationCenter event or MiniProgramUtils state (the icon cache and the
 * heartbeat flag), or are dropped. The icon path chains two steps: loadMiniProgramIcon fetches
 * share info, and downloadAndCacheIcon then loads its logo URL with Glide and stores the bitmap.
 */
package org.welnovel.ui.miniProgram

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import okhttp3.Call
import org.json.JSONObject
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.HintController
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.UserObject
import org.welnovel.messenger.okhttp.builder.GetBuilder
import org.welnovel.messenger.okhttp.builder.PostStringBuilder
import org.welnovel.messenger.okhttp.callback.HttpCallback
import org.welnovel.ui.components.ActionCallback
import org.welnovel.ui.moment.ApiConfig

object MiniProgramApi {
    private const val TAG = "MiniProgramNetwork"

    const val APPLET_PATH = "/console/applet"
    const val PROGRAM_PATH = "/console/program"
    const val SAVE_SHARE_INFO_PATH = "/saveShareInfo"
    const val SHARE_INFO_PATH = "/shareinfo"
    const val FINE_USED_LIST_PATH = "/fineUsedList"
    const val USED_PATH = "/used"
    const val DEL_MRU_PATH = "/delmru"
    const val GET_BY_NAME_PATH = "/getByName"
    const val FIND_APPLET_RECOMMEND_LIST_PATH = "/findAppletRecommendList"
    const val GET_APPLET_LOGO_BY_NAME_PATH = "/getAppletLogoByName"
    const val SAVE_PROGRAM_USER_STATISTIC_APP_PATH = "/saveProgramUserStatisticApp"
    const val SAVE_USER_CLOSED_APP_PATH = "/saveUserClosedApp"
    const val GET_APPLET_DISCOVERY_PATH = "/getAppletDiscovery"
    const val SAVE_APPLET_DISCOVERY_PATH = "/saveAppletDiscovery"
    const val FIND_APP_AD_LIST_PATH = "/findAppAdList"

    /**
     * 上报小程序启动
     */
    @JvmStatic
    fun reportAppLaunch(appId: String, fromType: Int) {
        // A fromType of -1 skips the report entirely; every other value, including 0, is sent as
        // from_type.
        if (fromType == -1) {
            return
        }

        val builder = PostStringBuilder()
            .url(ApiConfig.getInstance().usedUrl)

        val body = JSONObject().apply {
            put("uid", UserConfig.getCurrentClientUserId())
            put("app_id", appId)
            // device_type is always sent as 0 here, in recordAppUsage and in reportPhoneAppUsage.
            put("device_type", 0)
            put("from_type", fromType)
        }

        builder.content(body.toString())
        // Fire-and-forget: both handlers are empty, so a failed report is silent and the caller
        // gets no signal either way.
        builder.build().enqueue(object : HttpCallback<ApiResponse>() {
            override fun onError(call: Call, e: Exception, id: Int) {

            }

            override fun onResponse(response: ApiResponse?, id: Int) {

            }
        })
    }

    /**
     * 查询小程序状态
     */
    @JvmStatic
    fun queryAppStatus(uid: Int, appId: String, callback: ActionCallback?) {
        // Posts uid and app_id to delMruUrl. The callback gets false on a transport error and true
        // on any non-null parsed response, whatever its content; a null response never invokes the
        // callback.
        val builder = PostStringBuilder()
            .url(ApiConfig.getInstance().delMruUrl)
        val body = JSONObject().apply {
            put("uid", uid)
            put("app_id", appId)
        }
        builder.content(body.toString())

        builder.build().enqueue(object : HttpCallback<ApiResponse>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                callback?.onResult(false)
            }

            override fun onResponse(response: ApiResponse?, id: Int) {
                response?.let {
                    callback?.onResult(true)
                }
            }
        })
    }

    /**
     * 下载并缓存小程序图标
     */
    @JvmStatic
    fun downloadAndCacheIcon(context: Context, appId: String, iconUrl: String) {
        // submit() starts the load without a view target, so the bitmap is consumed only inside
        // the listener below.
        Glide.with(context)
            .asBitmap()
            .listener(object : RequestListener<Bitmap> {
                // Returning true marks the resource as handled, so Glide does not hand it on to
                // the target; the bitmap's only use is MiniProgramUtils.saveAppIcon under this
                // appId.
                override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    MiniProgramUtils.saveAppIcon(appId, resource)
                    return true
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    // A failure is only logged and returns false, letting Glide report it as
                    // usual; nothing retries the download.
                    FileLog.v("downloadIconAndCache error:$e")
                    return false
                }
            })
            .load(iconUrl)
            .submit()
    }

    /**
     * 从服务器获取小程序图标
     */
    @JvmStatic
    fun loadMiniProgramIcon(context: Context,appId: String) {
        // First step of the icon chain; the uid is sent as a string here, while reportAppLaunch
        // puts the raw value.
        val builder = PostStringBuilder().url(ApiConfig.getInstance().shareInfoUrl)
        val body = JSONObject().apply {
            put("app_id", appId)
            put("uid", UserConfig.getCurrentClientUserId().toString())
        }
        builder.content(body.toString())

        builder.build().enqueue(object : HttpCallback<ShareData>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                FileLog.v("getMiniProgramIcon error:$e")
            }

            override fun onResponse(response: ShareData?, id: Int) {
                // The icon is downloaded only when the response and its data are both non-null;
                // the logo URL goes to Glide unchanged.
                response?.data?.let { data ->
                    downloadAndCacheIcon(context, appId, data.logo)
                }
            }
        })
    }

    /**
     * 从服务器获取常用小程序
     */
    @JvmStatic
    fun getUsedAppList(callback: ActionCallback) {
        // Plain GET with no body or uid; on error nothing happens, so the callback is never called
        // on failure.
        val builder = GetBuilder()
            .url(ApiConfig.getInstance().appAdListUrl)

        builder.build().enqueue(object : HttpCallback<MiniProgramListAdResponse>() {
            override fun onError(call: Call?, e: Exception?, id: Int) {

            }

            override fun onResponse(response: MiniProgramListAdResponse?, id: Int) {
                // The callback receives null when the response or its data is missing, and
                // otherwise the apps list.
                callback.onResult(response?.data?.apps)
            }
        })
    }

    /**
     * 获取最近使用的小程序
     */
    @JvmStatic
    fun getRecentApps(callback: ActionCallback?) {
        // Uses the selected account's client user id; loadUsedList hits the same URL but sends the
        // uid argument as given.
        val builder = PostStringBuilder().url(ApiConfig.getInstance().usedListUrl)

        val body = JSONObject().apply {
            put("uid", UserConfig.getInstance(UserConfig.selectedAccount).clientUserId.toString())
        }
        builder.content(body.toString())

        builder.build().enqueue(object : HttpCallback<RecentUseData>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                // The error path reports null, but a success with null data calls nothing, so
                // callers cannot count on exactly one callback.
                callback?.onResult(null)
            }

            override fun onResponse(response: RecentUseData?, id: Int) {
                response?.data?.let { data ->
                    callback?.onResult(data)
                }
            }
        })
    }

    /**
     * 根据小程序appId,查询小程序的信息
     * @param uid 账户id
     * @param appId 小程序id
     */
    @JvmStatic
    fun getAppInfo(uid: Int, appId: String, callback: ActionCallback) {
        // When offline, a hint is shown and no request is made, so the callback is never invoked.
        if (!AndroidUtilities.isNetworkAvailable(ApplicationLoader.getAppContext())) {
            HintController.showHint(
                "InternetError",
                R.string.InternetError,
                ApplicationLoader.getAppContext(),
                1
            )
            return
        }

        val builder = PostStringBuilder().url(ApiConfig.getInstance().shareInfoUrl)
        val body = JSONObject().apply {
            put("app_id", appId)
            put("uid", UserConfig.getInstance(uid).clientUserId.toString())
        }
        builder.content(body.toString())

        builder.build().enqueue(object : HttpCallback<ShareData>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                // A transport error only shows a toast; the callback is not called.
                AndroidUtilities.showToast(LocaleController.getString("InternetError", R.string.InternetError))
            }

            override fun onResponse(response: ShareData?, id: Int) {
                if (response != null) {
                    // response.data is passed on without its own null check.
                    callback?.onResult(response.data)
                }
            }
        })
    }

    /**
     * 获取常用小程序列表
     * @param uid 账户id
     */
    @JvmStatic
    fun loadUsedList(uid: Int, callback: ActionCallback) {
        // Besides returning the list, this drives the MiniProgramUtils heartbeat flag from the
        // result.
        val builder = PostStringBuilder().url(ApiConfig.getInstance().usedListUrl)
        val body = JSONObject().apply {
            put("uid", uid)
        }
        builder.content(body.toString())

        builder.build().enqueue(object : HttpCallback<RecentUseData>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                // Any request failure clears the heartbeat flag.
                MiniProgramUtils.setHeartbeatRunning(false)
            }

            override fun onResponse(response: RecentUseData?, id: Int) {
                response?.let {
                    // The heartbeat runs only for a non-empty list: 0 items sets false, 3 items
                    // sets true, and then the same list goes to the callback.
                    MiniProgramUtils.setHeartbeatRunning(it.data.size > 0)
                    callback?.onResult(it.data)
                }
            }
        })
    }

    /**
     * 分页获取推荐小程序
     */
    @JvmStatic
    fun loadAppletDiscovery(uid: Int, callback: ActionCallback?) {
        // The first argument is sent as current_page, with page_size fixed at 10 and app_type
        // empty.
        val builder = PostStringBuilder().url(ApiConfig.getInstance().appletRecommendUrl)
        val body = JSONObject().apply {
            put("current_page", uid)
            put("page_size", 10)
            put("app_type", "")
        }
        builder.content(body.toString())

        builder.build().enqueue(object : HttpCallback<RecommendResult>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                if (callback != null) {
                    // On error the callback, when present, receives null.
                    callback?.onResult(null)
                }
            }

            override fun onResponse(response: RecommendResult?, id: Int) {
                // On success the callback fires only when data and apps are both non-null; any
                // missing level ends the call silently.
                response?.let {
                    if (callback != null) {
                        val data = response.data
                        if (data != null) {
                            val apps = data.apps
                            if (apps != null) {
                                callback.onResult(apps)
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * 记录小程序使用
     */
    @JvmStatic
    fun recordAppUsage(appId: String) {
        // Posts uid, app_id and device_type to saveClosedAppUrl and ignores the outcome.
        val builder = PostStringBuilder().url(ApiConfig.getInstance().saveClosedAppUrl)

        val body = JSONObject().apply {
            put("uid", UserConfig.getInstance(UserConfig.selectedAccount).clientUserId.toString())
            put("app_id", appId)
            put("device_type", 0)
        }
        builder.content(body.toString())

        builder.build().enqueue(object : HttpCallback<ApiResponse>() {
            override fun onError(call: Call, e: Exception, id: Int) {

            }

            override fun onResponse(response: ApiResponse?, id: Int) {

            }
        })
    }

    /**
     * 以当前账户发送请求，忽略返回结果
     */
    @JvmStatic
    fun loadUserAppStatus() {
        // Sends only the selected account's client user id to saveDiscoveryUrl; the response is
        // discarded.
        val builder = PostStringBuilder().url(ApiConfig.getInstance().saveDiscoveryUrl)

        val body = JSONObject().apply {
            put("uid", UserConfig.getInstance(UserConfig.selectedAccount).clientUserId.toString())
        }
        builder.content(body.toString())

        builder.build().enqueue(object : HttpCallback<ApiResponse>() {
            override fun onError(call: Call, e: Exception, id: Int) {

            }

            override fun onResponse(response: ApiResponse?, id: Int) {

            }
        })
    }

    /**
     * 保存分享信息
     */
    @JvmStatic
    fun saveShareInfo(uid: Int, appId: String, shareInfo: String?) {
        val builder = PostStringBuilder().url(ApiConfig.getInstance().saveShareInfoUrl)

        val body = JSONObject().apply {
            // With a null shareInfo, org.json's put removes the key, so share_info is left out of
            // the body rather than sent as null.
            put("share_info", shareInfo)
            put("app_id", appId)
            put("uid", UserConfig.getInstance(uid).clientUserId.toString())
        }
        builder.content(body.toString())

        builder.build().enqueue(object : HttpCallback<ApiResponse>() {
            override fun onError(call: Call, e: Exception, id: Int) {

            }

            override fun onResponse(response: ApiResponse?, id: Int) {

            }
        })
    }

    /**
     * 搜索小程序
     */
    @JvmStatic
    fun searchApps(uid: Int, page: Int, title: String, callback: ActionCallback?) {
        // Fixed page_size of 20 with a caller-chosen page; uid is sent as a string.
        val builder = PostStringBuilder().url(ApiConfig.getInstance().byNameUrl)

        val body = JSONObject().apply {
            put("uid", uid.toString())
            put("current_page", page)
            put("page_size", 20)
            put("title", title)
        }
        builder.content(body.toString())

        builder.build().enqueue(object : HttpCallback<SearchResult>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                // A failure only shows a server-error toast; the callback is not called.
                AndroidUtilities.showToastMessage(LocaleController.getString("ServerInternal", R.string.ServerInternal))
            }

            override fun onResponse(response: SearchResult?, id: Int) {
                response?.let {
                    // The callback receives the whole SearchResult, not just a list of apps.
                    callback?.onResult(it)
                }
            }
        })
    }

    /**
     * 获取小程序信息并以通知发出
     */
    @JvmStatic
    fun saveUsedAppsToCache(account: Int, appId: String, saveFlag: Boolean, flag: Boolean) {
        // Fetches the same share info as getAppInfo but delivers it as a NotificationCenter event,
        // after the same offline check.
        if (!AndroidUtilities.isNetworkAvailable(ApplicationLoader.getAppContext())) {
            HintController.showHint(
                "InternetError",
                R.string.InternetError,
                ApplicationLoader.getAppContext(),
                1
            )
            return
        }

        val builder = PostStringBuilder().url(ApiConfig.getInstance().shareInfoUrl)
        val body = JSONObject().apply {
            put("app_id", appId)
            put("uid", UserConfig.getInstance(account).clientUserId.toString())
        }
        builder.content(body.toString())

        builder.build().enqueue(object : HttpCallback<ShareData>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                // A request failure shows the same hint as the offline case.
                HintController.showHint(
                    "InternetError",
                    R.string.InternetError,
                    ApplicationLoader.getAppContext(),
                    1
                )
            }

            override fun onResponse(response: ShareData?, id: Int) {
                response?.let {
                    val gson = Gson()
                    // The data is serialized back to a JSON string with Gson, so observers receive
                    // text and must parse it themselves.
                    val jsonStr = gson.toJson(it.data)
                    // Posted only to the given account's NotificationCenter. Observers read the
                    // arguments by position (jsonStr, appId, saveFlag, flag), so their order must
                    // not change.
                    NotificationCenter.getInstance(account).postNotificationName(
                        NotificationCenter.MINI_PROGRAM_USED_APPS_UPDATED,
                        jsonStr,
                        appId,
                        saveFlag,
                        flag
                    )
                }
            }
        })
    }

    /**
     * 上报手机号使用情况
     */
    @JvmStatic
    fun reportPhoneAppUsage(uid: Int, appId: String) {
        val builder = PostStringBuilder().url(ApiConfig.getInstance().programStatisticUrl)

        val body = JSONObject().apply {
            val currentUser = UserConfig.getInstance(uid).currentUser
            // The phone is included only when hasValidPhone accepts the user; otherwise an empty
            // string is sent and also fed to splitPhoneCode.
            val phone = if (UserObject.hasValidPhone(currentUser)) {
                UserConfig.getInstance(uid).currentUser!!.phone
            } else {
                ""
            }
            val phoneInfo = AndroidUtilities.splitPhoneCode(phone)
            // A null or empty split result yields an empty country_code; otherwise the first
            // element is used.
            val countryCode = if (phoneInfo != null && phoneInfo.isNotEmpty()) {
                phoneInfo[0]
            } else {
                ""
            }

            put("uid", UserConfig.getInstance(uid).clientUserId.toString())
            put("country_code", countryCode)
            put("phone", phone)
            put("app_id", appId)
            put("device_type", 0)
        }
        builder.content(body.toString())

        builder.build().enqueue(object : HttpCallback<ApiResponse>() {
            override fun onError(call: Call, e: Exception, id: Int) {

            }

            override fun onResponse(response: ApiResponse?, id: Int) {

            }
        })
    }
}
