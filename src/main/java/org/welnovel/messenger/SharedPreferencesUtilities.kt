/*
 * Gathers the app's preference reads and writes behind one companion object, mostly delegating to
 * per-account stores from ConfigPreferences and AccountConfig. Many helpers act on
 * UserConfig.selectedAccount, while others take an explicit account index, so callers must pick
 * the right form. Structured values such as mini-program launch data, guidance records and
 * floating-window state are stored as JSON strings through Gson, and reads fall back to empty maps
 * or null when the stored text is missing or malformed. A URL configuration JSON placed in
 * GlobalConfig by applyJsonUrls is parsed on demand by parseUrlConfig, whose result also feeds the
 * localized web page URLs built by the instance property webPageUrls.
 */
package org.welnovel.messenger

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import org.welnovel.messenger.config.AccountConfig
import org.welnovel.messenger.config.ConfigPreferences
import org.welnovel.messenger.config.GlobalConfig
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.floating.DataModels
import org.welnovel.ui.miniProgram.LaunchAppData
import org.welnovel.ui.userguidance.GuidanceRecord

/**
 * Only the lazily created singleton from getInstance exists, since the constructor is private;
 * every other helper is on the companion object and needs no instance.
 */
class SharedPreferencesUtilities private constructor() {

    companion object {
        private var instance: SharedPreferencesUtilities? = null
        private val lock = Any()
        fun getInstance(): SharedPreferencesUtilities {
            // The null check is repeated inside the lock so that two threads passing the first
            // check together still create just one instance.
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = SharedPreferencesUtilities()
                    }
                }
            }
            return instance!!
        }

        /** The main settings of the account in use. */
        fun getMainConfig(): SharedPreferences = ConfigPreferences.default.mainConfig

        /**
         * The collected-dialog store of the given account is wiped completely, while the main
         * config keeps everything except the guidance, floating-window, mini-program and
         * two-step-state entries named here.
         */
        fun clearAccountPreferences(currentAccount: Int) {
            ConfigPreferences.getInstance(currentAccount).collectedDialogConfig.edit().clear().apply()
            removeKeys(ConfigPreferences.getInstance(currentAccount).mainConfig, arrayOf<String>("userGuidanceInfo", userGuidanceNeedShowFlagKey, floatWindowDataKey, miniProgramRecentlyUsedKey, miniProgramRecommendKey,
                twoStepState))
        }

        /**
         * All removals go into one editor and are applied together once; a key that is not present
         * is simply ignored.
         */
        fun removeKeys(sp: SharedPreferences,
                       keys: Array<String>) {
            val edit = sp.edit()
            for (key in keys) {
                edit.remove(key)
            }
            edit.apply()
        }

        /**
         * Reads both hosts from the currently selected account, not from an account passed in;
         * saveSupportHosts writes the same two values back.
         */
        fun getSupportHosts(): TlObjects.ConfigHosts {
            val configHosts = TlObjects.ConfigHosts()
            configHosts.official_host = AccountConfig.getInstance(UserConfig.selectedAccount).getOfficialWeb()
            configHosts.qa_url = AccountConfig.getInstance(UserConfig.selectedAccount).getQaUrl()
            return configHosts
        }

        private const val allowMultiDeviceLoginKey = "allowMultiDeviceLogin"
        private const val updateMultiDeviceLoginKey = "updateMultiDeviceLogin"
        private const val superGroupAllBannedKey = "superGroupAllBanned"
        private const val authorizationsNumKey = "authorizationsNum"
        private const val twoStepState = "twoStepState"

        /**
         * Opens the private preferences file named by collectedDialogKey; the lock is the
         * companion object, shared with replacePreferences.
         */
        @Synchronized
        fun getApplicationPreferences(): SharedPreferences {
            return ApplicationLoader.applicationContext.getSharedPreferences(collectedDialogKey, Activity.MODE_PRIVATE)
        }

        fun saveSupportHosts(updateSupportHosts: TlObjects.ConfigHosts) {
            AccountConfig.getInstance(UserConfig.selectedAccount).setOfficialWeb(updateSupportHosts.official_host)
            AccountConfig.getInstance(UserConfig.selectedAccount).setQaUrl(updateSupportHosts.qa_url)
        }

        private const val majoConfigKey = "majoConfig"
        private const val collectedDialogKey = "collectedDialog"
        private const val momentDraftKey = "momentDraft"

        /**
         * Stores the account index in GlobalConfig.currentProcessId, which configValue reads back.
         */
        fun applyAccountConfig(currentAccount: Int) {
            GlobalConfig.currentProcessId = currentAccount
        }

        val configValue: Int
            get() = GlobalConfig.currentProcessId

        /**
         * Both flags fall back to the same defValue when absent, e.g. defValue false on a fresh
         * account gives hasDigitalWallet and hasRedpacket both false.
         */
        fun getDigitalWalletConfig(currentAccount: Int, defValue: Boolean): TlObjects.AppChannelConfig {
            val objects = TlObjects.AppChannelConfig()
            val preferences = ConfigPreferences.getInstance(currentAccount).appChannelConfig
            objects.hasDigitalWallet = preferences.getBoolean("hasDigitalWallet", defValue)
            objects.hasRedpacket = preferences.getBoolean("hasRedpacket", defValue)
            return objects
        }

        /**
         * Writes both flags under the keys getDigitalWalletConfig reads, applied together in one
         * batch.
         */
        fun setDigitalWalletConfig(currentAccount: Int, config: TlObjects.AppChannelConfig) {
            val preferences = ConfigPreferences.getInstance(currentAccount).appChannelConfig.edit()
            preferences.putBoolean("hasDigitalWallet", config.hasDigitalWallet)
            preferences.putBoolean("hasRedpacket", config.hasRedpacket)
            preferences.apply()
        }

        private const val officialWebKey = "officialWeb"
        private const val qaUrlKey = "qaUrl"

        private const val isRemindKey = "is_remind"
        private const val urlConfigObjectKey = "urlConfigObject"

        /**
         * Only the raw JSON text is kept; parseUrlConfig turns it into a UrlConfigObject each time
         * it is called.
         */
        fun applyJsonUrls(configUrl: TlObjects.JsonUrls) {
            GlobalConfig.urlConfigObject = configUrl.json_urls.data
        }

        private const val payerNameByMapKey = "payerNameByMap"
        private const val userGuidanceNeedShowFlagKey = "userGuidanceNeedShowFlag"
        private const val showPOCRedPointVersionKey = "showPOCRedPointVersion"
        private const val floatWindowDataKey = "floatWindowDataKey"
        private const val miniProgramIconMapKey = "miniProgramIconMapDataKey"

        private const val miniProgramLaunchMapKey = "miniProgramLaunchDataMapKey"

        private const val miniProgramRecentlyUsedKey = "miniProgramRecentlyUsedKey"

        private const val miniProgramRecommendKey = "miniProgramRecommendKey"

        private const val displayMiniProgramShortCutTipsKey = "displayMiniProgramShortCutTipsKey"
        /**
         * Deserializes the selected account's stored JSON into a map keyed by string; a parse
         * error goes to the catch and a null result from Gson, such as for a null stored string,
         * hits the elvis, so callers get an empty map instead of an exception.
         */
        fun getMiniProgramMap(): HashMap<String, LaunchAppData> {
            return try {
                val turnsType = object : TypeToken<HashMap<String, LaunchAppData?>?>() {}.type
                gson.fromJson(AccountConfig.getInstance(UserConfig.selectedAccount).getMiniProgramLaunchDataMap(), turnsType)
            } catch (ex: Exception) {
                HashMap<String, LaunchAppData>()
            } ?: return HashMap<String, LaunchAppData>()
        }

        /**
         * Serialization errors are swallowed, leaving the previously stored JSON in place.
         */
        fun saveMiniProgramMap(value: HashMap<String, LaunchAppData>) {
            try {
                AccountConfig.getInstance(UserConfig.selectedAccount).setMiniProgramLaunchDataMap(Gson().toJson(value))
            } catch (ex: Exception) {
            }
        }

        /**
         * Gson converts the JSON object's string keys to Int through the type token. If fromJson
         * returns null, the cast to a non-null HashMap throws, and the catch turns that into an
         * empty map as well.
         */
        fun getUserGuidanceMap(): HashMap<Int, GuidanceRecord> {
            return try {
                val turnsType = object : TypeToken<HashMap<Int, GuidanceRecord?>?>() {}.type
                gson.fromJson(AccountConfig.getInstance(UserConfig.selectedAccount).getUserGuidanceInfo(), turnsType) as HashMap<Int, GuidanceRecord>
            } catch (ex:
                     Exception) {
                HashMap<Int, GuidanceRecord>()
            } ?: return HashMap<Int, GuidanceRecord>()
        }

        /**
         * As with saveMiniProgramMap, a failure to serialize or store leaves the old value
         * unchanged without reporting it.
         */
        fun saveUserGuidanceMap(value: HashMap<Int, GuidanceRecord>) {
            try {
                AccountConfig.getInstance(UserConfig.selectedAccount).setUserGuidanceInfo(Gson().toJson(value))
            } catch (ex:
                     Exception) {
            }
        }

        private const val nmFlagKey = "nmFlag"
        private const val nmvkKey = "nmvk"

        /**
         * Returns null both when the stored text is null or empty and when it cannot be parsed, so
         * null does not tell these cases apart.
         */
        fun getFloatingViewData(): DataModels.FloatingViewData? {
            try {
                val turnsType = object : TypeToken<DataModels.FloatingViewData?>() {}.type
                return gson.fromJson(AccountConfig.getInstance(UserConfig.selectedAccount).getFloatWindowData(), turnsType)
            } catch (ex: Exception) {
            }
            return null
        }

        /**
         * Unlike the other save helpers, this one prints the stack trace on failure.
         */
        fun saveFloatingViewData(floatingViewData: DataModels.FloatingViewData) {
            try {
                AccountConfig.getInstance(UserConfig.selectedAccount).setFloatWindowData(gson.toJson(floatingViewData))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * Shared by the getters and saveFloatingViewData; the two other save helpers build a fresh
         * Gson per call.
         */
        private val gson = Gson()

        /**
         * Stays false for an account until markDeviceIdSent has run for that same account index.
         */
        fun isSendDeviceIdSuccess(currentAccount: Int): Boolean {
            return ConfigPreferences.getInstance(currentAccount).sendDeviceIdSuccessConfig.getBoolean("isSendDeviceIdSuccess", false)
        }

        fun markDeviceIdSent(currentAccount: Int) {
            val edit = ConfigPreferences.getInstance(currentAccount).sendDeviceIdSuccessConfig.edit()
            edit.putBoolean("isSendDeviceIdSuccess", true)
            edit.apply()
        }

        private const val knockUsedKey = "knockUsed"

        /**
         * The editor clears loginInfo and then receives the bundle entries; SharedPreferences
         * applies a clear before the puts of the same editor, so afterwards the store holds only
         * what the bundle contributed.
         */
        @Synchronized
        fun replacePreferences(bundle: Bundle) {
            val editor = ConfigPreferences.loginInfo.edit().clear()
            putBundleEntries(bundle, editor, null)
            editor.apply()
        }

        /**
         * Any exception, such as text that is not a JSON object, makes the whole result null
         * rather than a partly filled object. optString yields an empty string for an absent key,
         * so a missing entry becomes an empty URL.
         */
        fun parseUrlConfig(): UrlConfigObject? {
            return try {
                val obj = JSONObject(GlobalConfig.urlConfigObject)
                val coinWalletUrl = if (obj.optString("coin_wallet_url") == null) "" else obj.optString("coin_wallet_url")
                val coinPurseUrl = if (obj.optString("coin_purse_url") == null) "" else obj.optString("coin_purse_url")
                val pcPayUrl = if (obj.optString("pcpay_url") == null) "" else obj.optString("pcpay_url")
                val pocTrendsUrl = if (obj.optString("poc_trends_url") == null) "" else obj.optString("poc_trends_url")
                val universalTokenUrl = if (obj.optString("universal_token_url") == null) "" else obj.optString("universal_token_url")
                val logUploadUrl = if (obj.optString("log_upload_url") == null) "" else obj.optString("log_upload_url")
                val webAppUrl = if (obj.optString("webapp_url") == null) "" else obj.optString("webapp_url")
                val checkUpdateUrl = if (obj.optString("app_check_update") == null) "" else obj.optString("app_check_update")
                val potatoAuthorize = if (obj.optString("potato_authorize") == null) "" else obj.optString("potato_authorize")
                val potatoIntroduction = if (obj.optString("potato_introduction") == null) "" else obj.optString("potato_introduction")
                val potatoOfficialWebsite = if (obj.optString("potato_official_website") == null) "" else obj.optString("potato_official_website")
                val userAgrementUrl = if (obj.optString("useragreement_url") == null) "" else obj.optString("useragreement_url")
                val activationCodeGithub = if (obj.optString("activation_code_url_github") == null) "" else obj.optString("activation_code_url_github")
                val activationCodeTwitter = if (obj.optString("activation_code_url_twitter") == null) "" else obj.optString("activation_code_url_twitter")
                val complaintUrl = if (obj.optString("complaint_url") == null) "" else obj.optString("complaint_url")
                val quotesSocketUrl = if (obj.optString("quotes_socket_url") == null) "" else obj.optString("quotes_socket_url")
                val applyMarketUrl = if (obj.optString("apply_market_url") == null) "" else obj.optString("apply_market_url")
                val downloadLinkUrl = if (obj.optString("download_link_url") == null) "" else obj.optString("download_link_url")
                val developerUrl = if (obj.optString("developer_url") == null) "" else obj.optString("developer_url")
                val gameCenterUrl = if (obj.optString("gamecenter_url") == null) "" else obj.optString("gamecenter_url")
                val vclubUrl = if (obj.optString("vclub_url") == null) "" else obj.optString("vclub_url")
                val mediaHttpUrl = if (obj.optString("media_http_url") == null) "" else obj.optString("media_http_url")
                val mediaCdnUrl = if (obj.optString("media_cdn_url") == null) "" else obj.optString("media_cdn_url")
                val liveStreamingUrl = if (obj.optString("live_streaming_url") == null) "" else obj.optString("live_streaming_url")
                val reportingUrl = if (obj.optString("reporting_url") == null) "" else obj.optString("reporting_url")
                val appletHeartUrl = if (obj.optString("applet_heart_url") == null) "" else obj.optString("applet_heart_url")
                val customerUrl = if (obj.optString("customer_url") == null) "" else obj.optString("customer_url")
                val web3Url = if (obj.optString("web3_url") == null) "" else obj.optString("web3_url")
                val bindEmailUrl = if (obj.optString("bind_email_url") == null) "" else obj.optString("bind_email_url")
                val discoveryPageGamecenterUrl = if (obj.optString("discovery_page_gamecenter_url") == null) "" else obj.optString("discovery_page_gamecenter_url")
                val fansUrl = if (obj.optString("fans_url") == null) "" else obj.optString("fans_url")
                val hisUrl = ArrayList<String>()
                obj.optJSONArray("history_domain_url")?.apply {
                    (0 until length()).forEach { i ->
                        hisUrl.add(get(i).toString().removePrefix("http://").removePrefix("https://"))
                    }
                }
                // Arguments are positional, so this order, with hisUrl after liveStreamingUrl and
                // mediaCdnUrl after hisUrl, has to match the UrlConfigObject constructor rather
                // than the parsing order above.
                UrlConfigObject(coinWalletUrl, coinPurseUrl, pcPayUrl, pocTrendsUrl, universalTokenUrl, logUploadUrl, webAppUrl, checkUpdateUrl,
                    potatoAuthorize, potatoIntroduction, potatoOfficialWebsite, userAgrementUrl, activationCodeGithub, activationCodeTwitter, complaintUrl,
                    quotesSocketUrl, applyMarketUrl, downloadLinkUrl, developerUrl, gameCenterUrl, vclubUrl, mediaHttpUrl, liveStreamingUrl,
                    hisUrl, mediaCdnUrl, reportingUrl, appletHeartUrl, customerUrl, web3Url, bindEmailUrl, discoveryPageGamecenterUrl, fansUrl)
            } catch (ex: Exception) {
                null
            }
        }

        /**
         * Stores the flag as the selected account's mini-program shortcut-tips setting;
         * getConfigFlag reads the same setting.
         */
        fun setConfigFlag(isOpen: Boolean) {
            AccountConfig.getInstance(UserConfig.selectedAccount).setMiniProgramShortCutTipsShow(isOpen)
        }

        fun getConfigFlag(): Boolean {
            return AccountConfig.getInstance(UserConfig.selectedAccount).isMiniProgramShortCutTipsShow()
        }

        // Nested bundles are stored flat, their keys prefixed with the parent key and "_|_".
        private fun putBundleEntries(bundle: Bundle, edit: SharedPreferences.Editor, keyPrefix: String?) {
            // Only String and Int values are written; values of other types are skipped without
            // notice unless they are Bundles.
            for (key in bundle.keySet()) {
                val v = bundle[key]
                if (v is String) {
                    if (keyPrefix != null) {
                        edit.putString(keyPrefix + "_|_" + key, v)
                    } else {
                        edit.putString(key, v)
                    }
                }
                if (v is Int) {
                    if (keyPrefix != null) {
                        edit.putInt(keyPrefix + "_|_" + key, v)
                    } else {
                        edit.putInt(key, v)
                    }
                }
                // The prefix is only the immediate parent key, not the full path: for {a: {b: {c:
                // "x"}}} the call with prefix "a" meets bundle b and recurses with prefix "b", so
                // "x" is stored under "b_|_c".
                if (v is Bundle) {
                    putBundleEntries(v, edit, key)
                }
            }
        }
    }

    /**
     * Rebuilt on every access, so each read parses the URL config again and picks up the current
     * locale.
     */
    val webPageUrls: IntroUrlObject
        get() {
            return buildWebPageUrls()
        }


    private fun buildWebPageUrls(): IntroUrlObject {
        var param = "?"
        val lang = LocaleController.getInstance().getCurrentLocaleInfo()
        // Chooses the lang query value: zh_cn gives lang=zh, zh_tw gives lang=zh-TW, and every
        // other locale gives lang=en.
        param += if (lang.shortName.equals("zh_cn")) "lang=zh" else if (lang.shortName.equals("zh_tw")) "lang=zh-TW" else "lang=en"
        // When the config cannot be parsed or lacks the introduction host, the host is empty and
        // every URL starts with "/p/".
        val introductionAltHost = parseUrlConfig()?.potato_introduction ?: ""

        // E.g. host "H" with locale zh_tw gives "H/p/addFriends.html?lang=zh-TW" for the first
        // page.
        val baseUrl = "$introductionAltHost/p/"
        return IntroUrlObject(
            baseUrl + "addFriends.html$param",
            baseUrl + "private.html$param",
            baseUrl + "createChannel.html$param",
            baseUrl + "addChannel.html$param",
            baseUrl + "palyCircle.html$param",
            baseUrl + "playRedpackets.html$param",
            baseUrl + "playRobot.html$param",
            baseUrl + "editInfo.html$param"
        )
    }
}
