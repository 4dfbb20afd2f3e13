/*
 * Sends mini-program requests to endpoints whose URLs come from ApiConfig and passes the parsed
 * results back to the caller. Most methods build a JSONObject of a user id plus the call's
 * arguments, serialize it into an OkHttpUtils JSON POST, and execute it with an HttpCallback typed
 * to the expected response class. Results come back in one of three ways: a caller-supplied
 * Callback, a NotificationCenter broadcast for share data, or the shared
 * MiniProgramUtils.showMiniProgramEntrance flag. Icon caching chains two calls:
 * downloadIconAndCacheByAppId fetches share info, then downloadIconAndCache loads the logo with
 * Glide and stores it through MiniProgramUtils.saveAppIcon. The object holds only constants, so
 * the calls need no set-up or ordering.
 */
package org.welnovel.ui.miniProgram

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast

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
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.UserObject
import org.welnovel.messenger.okhttp.OkHttpUtils
import org.welnovel.messenger.okhttp.builder.PostJsonBuilder
import org.welnovel.messenger.okhttp.callback.HttpCallback
import org.welnovel.ui.components.Callback
import org.welnovel.ui.moment.ApiConfig

object NetworkUtils {

    const val SERVER_PATH2 = "/console/program"

    const val SERVER_PATH = "/console/applet"

    const val PATH_FOR_HOT = "/findAppletRecommendList"

    const val PATH_FOR_SEARCH = "/getByName"

    const val PATH_FOR_GET_SHARE_INFO = "/shareinfo"

    const val PATH_FOR_SAVE_SHARE_INFO = "/saveShareInfo"

    const val PATH_FOR_GET_RECENTLY_LIST = "/fineUsedList"

    const val PATH_FOR_GET_ICON = "/getAppletLogoByName"

    const val PATH_FOR_DELETE_RECENTLY_USED = "/delmru"

    const val PATH_FOR_SAVE_USED = "/used"

    const val PATH_FOR_STATISTIC_INFO = "/saveProgramUserStatisticApp"

    const val PATH_FOR_RECORD_CLOSE = "/saveUserClosedApp"

    const val PATH_FOR_GET_MINI_PROGRAM_AD = "/getAppletDiscovery"

    const val PATH_FOR_CLICK_MINI_PROGRAM_AD = "/saveAppletDiscovery"
    private const val TAG = "MiniProgramNetwork"

    /**
     * Reports that a mini program was closed, for whichever account is selected when the call runs
     * rather than an account passed in. device_type is always sent as 0. Both callback bodies are
     * empty, so success and failure look the same to the caller.
     */
    @JvmStatic
    fun reportMiniProgramClose(app_id: String) {
        val builder: PostJsonBuilder = OkHttpUtils.postJson().url(ApiConfig.getInstance().saveClosedAppUrl)
        val json = JSONObject()
        json.put("uid", UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId().toString())
        json.put("app_id", app_id)
        json.put("device_type", 0)
        builder.jsonContent(json.toString())
        builder.build().execute(object : HttpCallback<BaseResponse>() {
            override fun onError(call: Call, e: Exception, id: Int) {
            }

            override fun onResponse(response: BaseResponse?, id: Int) {

            }
        })
    }

    /**
     * Records a statistic for one mini program, with uid, phone and country code all taken from
     * currentAccount.
     */
    @JvmStatic
    fun statisticInfo(currentAccount: Int, app_id: String) {
        val builder = OkHttpUtils.postJson().url(ApiConfig.getInstance().programStatisticUrl)
        val json = JSONObject()
        // The phone is sent only when hasValidPhone accepts the current user; otherwise an empty
        // string goes into both the split below and the "phone" field.
        val phone = if (UserObject.hasValidPhone(UserConfig.getInstance(currentAccount).getCurrentUser()))
            UserConfig.getInstance(currentAccount).getCurrentUser()!!.phone
        else
            ""
        val phoneNum = AndroidUtilities.splitPhoneCode(phone)
        // Only the first element of the split is used, as country_code; a null or empty split
        // result sends "" instead.
        val countryCode = if (phoneNum != null && phoneNum.size > 0) phoneNum[0] else ""
        // uid and phone both come from the currentAccount argument.
        json.put("uid", UserConfig.getInstance(currentAccount).getClientUserId().toString())
        json.put("country_code", countryCode)
        json.put("phone", phone)
        json.put("app_id", app_id)
        json.put("device_type", 0)
        builder.jsonContent(json.toString())
        builder.build().execute(object : HttpCallback<BaseResponse>() {
            override fun onError(call: Call, e: Exception, id: Int) {
            }

            override fun onResponse(response: BaseResponse?, id: Int) {

            }
        })
    }

    /**
     * Stores share info for app_id. With org.json, putting a null share_info removes that key, so
     * a null argument produces a body with only app_id and uid.
     */
    @JvmStatic
    fun saveShareInfo(currentAccount: Int, app_id: String, share_info: String?) {
        val builder = OkHttpUtils.postJson().url(ApiConfig.getInstance().saveShareInfoUrl)
        val json = JSONObject()
        json.put("share_info", share_info)
        json.put("app_id", app_id)
        json.put("uid", UserConfig.getInstance(currentAccount).getClientUserId().toString())
        builder.jsonContent(json.toString())
        builder.build().execute(object : HttpCallback<BaseResponse>() {
            override fun onError(call: Call, e: Exception, id: Int) {
            }

            override fun onResponse(response: BaseResponse?, id: Int) {

            }
        })
    }

    /**
     * Fetches share data for app_id and broadcasts it; nothing comes back directly to the caller.
     * If the device is offline, it shows an InternetError toast and returns before any request is
     * built. A network error shows the same toast.
     */
    @JvmStatic
    fun shareMiniProgram(currentAccount: Int, app_id: String, needCallbackToGame: Boolean, needShowShareMenu: Boolean) {
        if (!AndroidUtilities.isNetworkConnected(ApplicationLoader.applicationContext)) {
            Toast.makeText(ApplicationLoader.applicationContext, LocaleController.getString("InternetError", R.string.InternetError), Toast.LENGTH_LONG).show()
            return
        }
        val builder = OkHttpUtils.postJson().url(ApiConfig.getInstance().shareInfoUrl)
        val json = JSONObject()
        json.put("app_id", app_id)
        json.put("uid", UserConfig.getInstance(currentAccount).getClientUserId().toString())
        builder.jsonContent(json.toString())
        builder.build().execute(object : HttpCallback<ShareData>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                Toast.makeText(ApplicationLoader.applicationContext, LocaleController.getString("InternetError", R.string.InternetError), Toast.LENGTH_LONG).show()
            }

            override fun onResponse(response: ShareData?, id: Int) {
                if (response != null) {
                    // The payload is re-serialized to a JSON string for the notification. A null
                    // data becomes the literal text "null" rather than being skipped.
                    val json = Gson().toJson(response.data)
                    // Observers of miniProgramShareMenu receive the arguments in this order: JSON
                    // string, app_id, needCallbackToGame, needShowShareMenu. A null response posts
                    // nothing.
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.miniProgramShareMenu, json, app_id, needCallbackToGame, needShowShareMenu)
                }
            }
        })
    }

    /**
     * Loads the image at url as a Bitmap without a view target; submit() starts the request and
     * the returned future is discarded. The bitmap is only used through the listener.
     */
    @JvmStatic
    fun downloadIconAndCache(context: Context, appId: String, url: String) {
        Glide.with(context)
                .asBitmap().listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                        FileLog.e("downloadIconAndCache error:" + e)
                        return false
                    }

                    // Returning true tells Glide the listener has handled the resource, so the
                    // target is not notified. The save runs only for a non-null bitmap. On
                    // failure, false lets Glide's normal failure handling continue after the error
                    // is logged.
                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        if (resource != null) {
                            MiniProgramUtils.saveAppIcon(appId, resource);
                        }
                        return true
                    }
                })
                .load(url)
                .submit()
    }

    /**
     * Fetches share info for appId from the same endpoint as shareMiniProgram, then passes
     * data.logo on to downloadIconAndCache. Unlike the share calls, it makes no connectivity check
     * and uses UserConfig.getCurrentClientUserId instead of an account index. Errors are only
     * logged.
     */
    @JvmStatic
    fun downloadIconAndCacheByAppId(context: Context, appId: String) {
        val builder = OkHttpUtils.postJson().url(ApiConfig.getInstance().shareInfoUrl)
        val json = JSONObject()
        json.put("app_id", appId)
        json.put("uid", UserConfig.getCurrentClientUserId().toString())
        builder.jsonContent(json.toString())
        builder.build().execute(object : HttpCallback<ShareData>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                FileLog.e("getMiniProgramIcon error:" + e)
            }

            override fun onResponse(response: ShareData?, id: Int) {
                // A response without data stops the chain, so no icon is downloaded or saved.
                if (response != null && response.data != null) {
                    NetworkUtils.downloadIconAndCache(context, appId, response.data.logo)
                }
            }
        })
    }

    /**
     * Does the same request as shareMiniProgram, including the offline toast and early return, but
     * hands the result to callback instead of broadcasting it.
     */
    @JvmStatic
    fun getMiniProgramInfo(currentAccount: Int, app_id: String, callback: Callback) {
        if (!AndroidUtilities.isNetworkConnected(ApplicationLoader.applicationContext)) {
            Toast.makeText(ApplicationLoader.applicationContext, LocaleController.getString("InternetError", R.string.InternetError), Toast.LENGTH_LONG).show()
            return
        }
        val builder = OkHttpUtils.postJson().url(ApiConfig.getInstance().shareInfoUrl)
        val json = JSONObject()
        json.put("app_id", app_id)
        json.put("uid", UserConfig.getInstance(currentAccount).getClientUserId().toString())
        builder.jsonContent(json.toString())
        builder.build().execute(object : HttpCallback<ShareData>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                AndroidUtilities.toastInCenter(LocaleController.getString("InternetError", R.string.InternetError));
            }

            override fun onResponse(response: ShareData?, id: Int) {
                if (response != null) {
                    if (callback != null) {
                        // response.data is passed as it is, so the callback can receive null when
                        // the server returns a response without data.
                        callback.callback(response.data);
                    }
                }
            }
        })
    }


    /**
     * Loads the recently used list for uid and drives the shared entrance flag. Here uid goes into
     * the JSON as a number, not as a string as in the account-based calls above.
     */
    @JvmStatic
    fun getRecentList(uid: Int, callback: Callback) {
        val builder = OkHttpUtils.postJson().url(ApiConfig.getInstance().usedListUrl)
        val json = JSONObject()
        json.put("uid", uid)
        builder.jsonContent(json.toString())
        builder.build().execute(object : HttpCallback<RecentUseData>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                // A failed request hides the entrance, and callback is not invoked.
                MiniProgramUtils.showMiniProgramEntrance = false
            }

            override fun onResponse(data: RecentUseData?, id: Int) {
                if (data != null) {
                    // The entrance shows only for a non-empty list: 3 items set true, 0 items set
                    // false. The callback still receives the list even when it is empty. A null
                    // response leaves both the flag and the callback untouched.
                    MiniProgramUtils.showMiniProgramEntrance = data.data.size > 0
                    callback?.callback(data.data)
                }
            }
        })
    }

    /**
     * Records a use of app_id with from as from_type. A from of -1 means no record is sent; any
     * other value, including 0, is posted.
     */
    @JvmStatic
    fun addUseRecord(app_id: String, from: Int) {
        if (from == -1) {
            return;
        }
        val builder = OkHttpUtils.postJson().url(ApiConfig.getInstance().usedUrl)
        val json = JSONObject()
        json.put("uid", UserConfig.getCurrentClientUserId())
        json.put("app_id", app_id)
        json.put("device_type", 0)
        json.put("from_type", from)
        builder.jsonContent(json.toString())
        builder.build().execute(object : HttpCallback<BaseResponse>() {
            override fun onError(call: Call, e: Exception, id: Int) {
            }

            override fun onResponse(data: BaseResponse?, id: Int) {
            }
        })
    }

    /**
     * Deletes app_id from uid's recently used list. The callback gets false on a network error and
     * true for any non-null response; the response body is not checked. A null response produces
     * no callback.
     */
    @JvmStatic
    fun deleteUseRecord(uid: Int, app_id: String, callback: Callback?) {
        val builder = OkHttpUtils.postJson().url(ApiConfig.getInstance().delMruUrl)
        val json = JSONObject()
        json.put("uid", uid)
        json.put("app_id", app_id)
        builder.jsonContent(json.toString())
        builder.build().execute(object : HttpCallback<BaseResponse>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                callback?.callback(false)
            }

            override fun onResponse(data: BaseResponse?, id: Int) {
                if (data != null) {
                    callback?.callback(true)
                }
            }
        })
    }

    /**
     * Searches by title one page at a time. page_size is fixed at 20 and currentPage is sent
     * unchanged, so the caller tracks which page it is on. On error, a ServerInternal toast is
     * shown and callback is not called.
     */
    @JvmStatic
    fun searchMiniProgram(userId: Int, currentPage: Int, title: String, callback: Callback?) {
        val builder = OkHttpUtils.postJson().url(ApiConfig.getInstance().byNameUrl)
        val json = JSONObject()
        json.put("uid", userId.toString())
        json.put("current_page", currentPage)
        json.put("page_size", 20)
        json.put("title", title)
        builder.jsonContent(json.toString())
        builder.build().execute(object : HttpCallback<SearchResult>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                AndroidUtilities.toastInMiddle(LocaleController.getString("ServerInternal", R.string.ServerInternal));
            }

            override fun onResponse(searchResult: SearchResult?, id: Int) {
                if (searchResult != null) {
                    callback?.callback(searchResult)
                }
            }
        })
    }

    /**
     * Records an ad click for the selected account. Both outcomes are ignored.
     */
    @JvmStatic
    fun saveClickMiniProgramAd() {
        val builder = OkHttpUtils.postJson().url(ApiConfig.getInstance().saveDiscoveryUrl)
        val json = JSONObject()
        json.put("uid", UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId().toString())
        builder.jsonContent(json.toString())
        builder.build().execute(object : HttpCallback<BaseResponse>() {
            override fun onError(call: Call, e: Exception, id: Int) {
            }

            override fun onResponse(response: BaseResponse?, id: Int) {

            }
        })
    }

    /**
     * Fetches the ad for the selected account. The callback gets null on a network error, and
     * adRecommend.data when present. A response with null data produces no callback at all.
     */
    @JvmStatic
    fun getMiniProgramAd(callback: Callback?) {
        val builder = OkHttpUtils.postJson().url(ApiConfig.getInstance().appletDiscoveryUrl)
        val json = JSONObject()
        json.put("uid", UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId().toString())
        builder.jsonContent(json.toString())
        builder.build().execute(object : HttpCallback<AdRecommend>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                callback?.callback(null)
            }

            override fun onResponse(adRecommend: AdRecommend?, id: Int) {
                if (adRecommend != null && adRecommend.data != null) {
                    callback?.callback(adRecommend.data)
                }
            }
        })
    }

    /**
     * Fetches one page of recommendations with page_size fixed at 10, an empty app_type and no
     * uid. The callback gets null on error and data.apps only when both data and apps are present;
     * any other response produces no callback.
     */
    @JvmStatic
    fun getRecommendMiniProgram(currentPage: Int, callback: Callback?) {
        val builder = OkHttpUtils.postJson().url(ApiConfig.getInstance().appletRecommendUrl)
        val json = JSONObject()
        json.put("current_page", currentPage)
        json.put("page_size", 10)
        json.put("app_type", "")
        builder.jsonContent(json.toString())
        builder.build().execute(object : HttpCallback<RecommendResult>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                if (callback != null) {
                    callback?.callback(null)
                }
            }

            override fun onResponse(recommendResult: RecommendResult?, id: Int) {
                if (recommendResult != null && callback != null) {
                    val data = recommendResult.data
                    if (data != null && data.apps != null) {
                        callback.callback(data.apps)
                    }
                }
            }
        })
    }


    /**
     * Unlike every other method here, this uses a plain post() with no JSON body.
     */
    @JvmStatic
    fun getAdList(callback: Callback) {
        OkHttpUtils.post().url(ApiConfig.getInstance().appAdListUrl)
                .build()
                .execute(object : HttpCallback<MiniProgramListAdResponse>() {
                    override fun onResponse(response: MiniProgramListAdResponse?, id: Int) {
                        // The base onResponse runs first, and only then is callback invoked.
                        super.onResponse(response, id)
                        // The callback is invoked for every response: it gets data.apps, or null
                        // when the response or its data is null.
                        callback.callback(
                                if (response != null && response.data != null)
                                    response.data!!.apps
                                else
                                    null
                        )
                    }

                    // Errors are ignored, so the callback is not called when the request fails.
                    override fun onError(call: Call, e: Exception, id: Int) {

                    }
                })
    }
}
