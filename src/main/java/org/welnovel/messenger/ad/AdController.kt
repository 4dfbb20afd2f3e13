/*
 * Tracks per-account ad state: it decides whether an ad of each AdType may be shown from stored
 * JSON hashes and close times, fetches and caches ad intros, details and images, and reports ad
 * events to the server. getAD resolves a persistent device UUID, posts any still-valid cached
 * intro JSON and then requests fresh items, each delivered as a getAdDetail notification. Callers
 * hand that intro JSON to getAdDetail, which takes detail bytes from the Room tables or downloads
 * them, passes them through Utilities.aesGcmDecrypt when the intro carries key, AAD and tag, and
 * parses them with Gson. Database and network work runs on the IO dispatcher inside the
 * application scope, and callbacks and notifications are delivered on the main thread. Shown-ad
 * ids and the chat-ad switch live only in memory, while hashes and close times go through
 * adConfig.
 */
package org.welnovel.messenger.ad

import android.content.Context
import android.os.Bundle
import com.google.gson.Gson
import java.io.File
import java.net.URL
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.welnovel.messenger.AccountInstance
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.FileCache
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.Utilities
import org.welnovel.messenger.browser.Browser
import org.welnovel.room.db.AppDatabaseController
import org.welnovel.room.model.ad.AdDetailTable
import org.welnovel.room.model.ad.AdDeviceTable
import org.welnovel.room.model.ad.AdIntroTable
import org.welnovel.room.model.ad.AdReportTable
import org.welnovel.tgnet.AdRPC
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.VirtualCurrencyActivity
import org.welnovel.ui.miniProgram.MiniProgramApi
import org.welnovel.ui.miniProgram.MiniProgramUtils
import org.welnovel.ui.moment.ApiConfig

class AdController private constructor(currentAccount: Int) : AccountInstance(currentAccount) {

    /**
     * The ordinals of these constants are the Int adType stored in AdReportTable and used as keys
     * of shownAdIds, so reordering or inserting constants changes those values.
     */
    enum class AdType {
        CHAT_AD,
        MOMENT_AD,
        NEARBY_AD,
        DIALOG_AD,
        WALLET_AD,
        DISCOVERY_AD
    }

    private val tag = "AdController"

    /**
     * Stays empty until getAD has read or created the stored UUID, so getDeviceId and the report
     * built in openAdDetail see an empty string before that.
     */
    private var deviceId = ""
    /**
     * Cleared by reportAd for a CHAT_AD report and set back only through allowChatAd; being in
     * memory, it starts as true in every new process.
     */
    private var chatAdAllowed = true
    private var adCache: FileCache? = null
    /**
     * Ad ids already reported, keyed by AdType ordinal; reportAdEntry uses it to skip a repeated
     * eventType 1 report.
     */
    private val shownAdIds = HashMap<Int, ArrayList<String>>()

    companion object {

        // Close time written by claimAd; canShowAd treats 0 as showable.
        const val DEFAULT_TIME = 0L

        // Fixed at five slots, so getInstance accepts indices 0 to 4 and throws
        // ArrayIndexOutOfBoundsException for any other index.
        private val instances = arrayOfNulls<AdController>(5)

        // The unlocked read skips the lock once the slot is filled, and the second read inside
        // synchronized keeps two threads from creating two controllers for one slot.
        fun getInstance(num: Int): AdController {
            var localInstance = instances[num]
            if (localInstance == null) {
                synchronized(this) {
                    localInstance = instances[num]
                    if (localInstance == null) {
                        localInstance = AdController(num)
                        instances[num] = localInstance
                    }
                }
            }
            return localInstance!!
        }
    }

    // an ad is new unless a non-zero stored hash equals the given one
    private fun isNewAd(adHash: Int, adType: AdType, adId: String): Boolean {
        // Example: stored 0 gives true whatever the hash; stored 42 with adHash 42 gives false;
        // stored 42 with adHash 7 gives true.
        return when (adType) {
            AdType.CHAT_AD -> adConfig.getLastChatAdHash().let { it == 0 || it != adHash }
            AdType.MOMENT_AD -> adConfig.getLastMomentAdHash(adId).let { it == 0 || it != adHash }
            AdType.NEARBY_AD -> adConfig.getLastNearbyAdHash(adId).let { it == 0 || it != adHash }
            AdType.DIALOG_AD -> adConfig.getLastDialogAdHash(adId).let { it == 0 || it != adHash }
            AdType.WALLET_AD -> adConfig.getLastWalletAdHash(adId).let { it == 0 || it != adHash }
            AdType.DISCOVERY_AD -> adConfig.getLastDiscoveryAdHash(adId).let { it == 0 || it != adHash }
        }
    }

    /**
     * Hashes the raw JSON text, so any change in it counts as a new ad, and a new ad has its close
     * time reset to DEFAULT_TIME so canShowAd is true again. The hash itself is not stored here;
     * saveAdHash must run for a later claim of the same JSON to return false.
     */
    fun claimAd(adJson: String, adType: AdType, adId: String): Boolean {
        val result = isNewAd(adJson.hashCode(), adType, adId)
        if (result) {
            saveAdCacheTime(DEFAULT_TIME, adType, adId)
        }
        return result
    }

    /**
     * A positive close time allows the ad only on a later calendar day than the close, via
     * isOnEarlierDay; zero allows it; a negative value never does. Example: an ad closed at noon
     * today stays hidden until the day of year advances.
     */
    fun canShowAd(adType: AdType, adId: String): Boolean {
        val cacheTime = getAdCacheTime(adId, adType)
        return if (cacheTime > 0L) isOnEarlierDay(cacheTime) else cacheTime == 0L
    }

    /**
     * CHAT_AD has one global value and ignores adId; every other type is keyed by adId.
     */
    fun getAdCacheTime(adId: String, adType: AdType): Long {
        return when (adType) {
            AdType.CHAT_AD -> adConfig.getLastCloseChatAdTime()
            AdType.MOMENT_AD -> adConfig.getLastCloseMomentAdTime(adId)
            AdType.NEARBY_AD -> adConfig.getLastCloseNearbyAdTime(adId)
            AdType.DIALOG_AD -> adConfig.getLastCloseDialogAdTime(adId)
            AdType.WALLET_AD -> adConfig.getLastCloseWalletAdTime(adId)
            AdType.DISCOVERY_AD -> adConfig.getLastCloseDiscoveryAdTime(adId)
        }
    }

    /**
     * Write side of getAdCacheTime; values are seconds, the scale isOnEarlierDay multiplies by
     * 1000.
     */
    fun saveAdCacheTime(closeTime: Long, adType: AdType, adId: String) {
        when (adType) {
            AdType.CHAT_AD -> adConfig.setLastCloseChatAdTime(closeTime)
            AdType.MOMENT_AD -> adConfig.setLastCloseMomentAdTime(adId, closeTime)
            AdType.NEARBY_AD -> adConfig.setLastCloseNearbyAdTime(adId, closeTime)
            AdType.DIALOG_AD -> adConfig.setLastCloseDialogAdTime(adId, closeTime)
            AdType.WALLET_AD -> adConfig.setLastCloseWalletAdTime(adId, closeTime)
            AdType.DISCOVERY_AD -> adConfig.setLastCloseDiscoveryAdTime(adId, closeTime)
        }
    }

    /**
     * Stores the same String.hashCode that claimAd compares, so identical JSON then claims as not
     * new, unless its hash is 0, which isNewAd always treats as new.
     */
    fun saveAdHash(adJson: String, adType: AdType, adId: String) {
        when (adType) {
            AdType.CHAT_AD -> adConfig.setLastChatAdHash(adJson.hashCode())
            AdType.MOMENT_AD -> adConfig.setLastMomentAdHash(adId, adJson.hashCode())
            AdType.NEARBY_AD -> adConfig.setLastNearbyAdHash(adId, adJson.hashCode())
            AdType.DIALOG_AD -> adConfig.setLastDialogAdHash(adId, adJson.hashCode())
            AdType.WALLET_AD -> adConfig.setLastWalletAdHash(adId, adJson.hashCode())
            AdType.DISCOVERY_AD -> adConfig.setLastDiscoveryAdHash(adId, adJson.hashCode())
        }
    }

    /**
     * Reads the device row and, when there is none, generates a random UUID and inserts it, so
     * later calls and later processes get the same id.
     */
    private suspend fun getUUID(): String = withContext(Dispatchers.IO) {
        val database = AppDatabaseController.instance
        val device = database.database.adDeviceDao().queryAll()
        val id: String
        if (device == null) {
            id = UUID.randomUUID().toString()
            database.database.adDeviceDao().insertAll(AdDeviceTable(id))
        } else {
            id = device.uuid
        }
        id
    }

    /**
     * Latest intro row stored for the current client user id, or null when none exists.
     */
    private suspend fun getLastAdIntro(): AdIntroTable? = withContext(Dispatchers.IO) {
        AppDatabaseController.instance.database.adIntroDao().queryLast(userConfig.clientUserId)
    }

    /**
     * Looks up a stored intro by user and hash of the detail URL; the Boolean is true when no row
     * matches, and the row is returned so its JSON can be compared.
     */
    private suspend fun isNewAdIntro(adDetailUrl: String): Pair<Boolean, AdIntroTable?> = withContext(Dispatchers.IO) {
        val intro = AppDatabaseController.instance.database.adIntroDao()
                .queryByHash(userConfig.clientUserId, adDetailUrl.hashCode())
        (intro == null) to intro
    }

    /**
     * Returns null instead of throwing on malformed JSON, which lets callers stop early.
     */
    private suspend fun parsingAdIntroJson(json: String): AdIntro? = withContext(Dispatchers.Default) {
        try {
            Gson().fromJson(json, AdIntro::class.java)
        } catch (e: Exception) {
            FileLog.w(tag, e)
            null
        }
    }

    /**
     * With all three hex values present, the 16-byte prefix is passed as the second argument of
     * aesGcmDecrypt and the rest as payload; a null result or bad JSON leaves detail null.
     * Example: 116 bytes split into 16 and 100. Without them the content is read as plain UTF-8
     * JSON.
     */
    private suspend fun parsingAdDetail(adIntro: AdIntro, content: ByteArray): Ads? = withContext(Dispatchers.Default) {
        var detail: Ads? = null
        if (hasEncryptionParams(adIntro)) {
            // the first 16 bytes of the content precede the encrypted payload
            val keyMaterial = ByteArray(16)
            val payload = ByteArray(content.size - 16)
            val key = Utilities.hexToBytes(adIntro.keyHex?.trim())
            val aad = Utilities.hexToBytes(adIntro.aadHex?.trim())
            val authTag = Utilities.hexToBytes(adIntro.authTagHex?.trim())
            System.arraycopy(content, 0, keyMaterial, 0, 16)
            System.arraycopy(content, 16, payload, 0, content.size - 16)
            val decryptedData = Utilities.aesGcmDecrypt(key, keyMaterial, aad, payload, authTag)
            if (decryptedData != null) {
                try {
                    val json = String(decryptedData, Charsets.UTF_8)
                    detail = Gson().fromJson(json, Ads::class.java)
                } catch (e: Exception) {
                    FileLog.w(tag, e)
                }
            }
        } else {
            val json = String(content, Charsets.UTF_8)
            try {
                detail = Gson().fromJson(json, Ads::class.java)
            } catch (e: Exception) {
                FileLog.e(e)
            }
        }
        detail
    }

    /**
     * One empty or null value sends parsingAdDetail down the plain-JSON path.
     */
    private fun hasEncryptionParams(adIntro: AdIntro): Boolean {
        return !adIntro.aadHex.isNullOrEmpty()
                && !adIntro.authTagHex.isNullOrEmpty()
                && !adIntro.keyHex.isNullOrEmpty()
    }

    /**
     * The lookup takes only the URL hash, with no user id.
     */
    private suspend fun queryAdDetail(introHash: Int): AdDetailTable? = withContext(Dispatchers.IO) {
        AppDatabaseController.instance.database.adDetailDao().queryByUrlHash(introHash)
    }

    /**
     * Records the intro for the current user, takes the detail bytes from the table if present or
     * else downloads them, writes them back under the URL hash with time 0, and returns null when
     * neither source has them.
     */
    private suspend fun saveNewAdIntro(adIntroJson: String, adIntro: AdIntro): ByteArray? = withContext(Dispatchers.IO) {
        val database = AppDatabaseController.instance
        database.database.adIntroDao().insertAll(
                AdIntroTable(
                        adIntroJson,
                        adIntro.detail.hashCode(),
                        userConfig.clientUserId
                )
        )

        var data = database.database.adDetailDao().queryByUrlHash(adIntro.detail.hashCode())?.detail
        if (data != null) {
            FileLog.d("ad intro use cache data")
        } else {
            data = downloadAdDetail(adIntro.detail)
            FileLog.d("ad intro download")
        }
        if (data != null) {
            AppDatabaseController.instance.database.adDetailDao()
                    .insertAll(AdDetailTable(adIntro.detail.hashCode(), data, 0L))
        }
        data
    }

    /**
     * True when the hashes differ or no local JSON exists; two different strings with equal hashes
     * count as unchanged.
     */
    private fun compareIntro(localIntro: String?, remoteIntro: String): Boolean =
            localIntro?.hashCode() != remoteIntro.hashCode()

    /**
     * Both values are seconds scaled to milliseconds for Calendar in the device time zone; a
     * timestamp in a later year than now gives false.
     */
    private fun isOnEarlierDay(timestamp: Long): Boolean {
        val calendar = Calendar.getInstance()
        val currentCal = Calendar.getInstance()
        currentCal.timeInMillis = connectionsManager.currentTime.toLong() * 1000
        calendar.timeInMillis = timestamp * 1000

        return when {
            currentCal[Calendar.YEAR] == calendar[Calendar.YEAR] -> {
                // Within one calendar year the day of year decides. Day 120 against stored day 119
                // gives true, and any later year gives true.
                currentCal[Calendar.DAY_OF_YEAR] - calendar[Calendar.DAY_OF_YEAR] > 0
            }
            currentCal[Calendar.YEAR] > calendar[Calendar.YEAR] -> true
            else -> false
        }
    }

    /**
     * Equality is not expired. Example: cache 1000 with current time 1000 is valid, with 1001
     * expired.
     */
    private fun isCacheExpired(cacheTime: Long): Boolean =
            connectionsManager.currentTime > cacheTime

    /**
     * Returns the latest stored intro JSON even when its cache time has passed or it fails to
     * parse, with the flag false then; valid means currentTime <= cache, the inverse of
     * isCacheExpired.
     */
    private suspend fun validAdCacheTime(): Pair<Boolean, String?> = coroutineScope {
        var result = false
        var adIntroJson: String? = null
        getLastAdIntro()?.let {
            adIntroJson = it.intro
            val localIntroObj = parsingAdIntroJson(it.intro)
            if (localIntroObj != null) {
                result = connectionsManager.currentTime <= localIntroObj.cache
            }
        }
        result to adIntroJson
    }

    /**
     * Duplicates are not checked here; reportAdEntry decides whether to add.
     */
    private fun addShownAd(adId: String, adType: Int) {
        val list = shownAdIds.getOrPut(adType) { ArrayList() }
        list.add(adId)
    }

    /**
     * An empty adId drops the whole list for that type; otherwise only that id is removed, and a
     * type with no list is left alone.
     */
    fun removeShownAd(adType: Int, adId: String = "") {
        if (adId.isEmpty()) {
            shownAdIds.remove(adType)
        } else {
            val list = shownAdIds[adType]
            list?.remove(adId)
        }
    }

    /**
     * True when the type has no list yet or the id is not in it.
     */
    private fun isAdNotShown(adId: String, adType: Int): Boolean {
        val list = shownAdIds[adType]
        return list == null || !list.contains(adId)
    }

    /**
     * Only CHAT_AD depends on chatAdAllowed; every other type counts as enabled.
     */
    private fun isChatAdEnabled(adType: Int): Boolean {
        return if (adType == AdType.CHAT_AD.ordinal) {
            chatAdAllowed
        } else {
            true
        }
    }

    /**
     * period holds start and end in currentTime units, both inclusive; null or fewer than two
     * entries never count as out of period. Example: [100, 200] gives false at 100, 150 and 200
     * and true at 99 or 201.
     */
    private fun isOutOfPeriod(period: List<Long>?): Boolean {
        return period != null && period.size >= 2
                && (connectionsManager.currentTime < period[0]
                || connectionsManager.currentTime > period[1]
                )
    }

    private fun isOneTimeType(type: Int): Boolean {
        return type == 1
    }

    /**
     * Creates the file cache lazily and returns a hit at once; otherwise it downloads and saves,
     * then looks the name up again, so a failed download or save yields null.
     */
    private suspend fun getAdCacheImage(url: String): File? = withContext(Dispatchers.IO) {
        if (adCache == null) {
            adCache = FileCache.create(ApplicationLoader.getContext())
        }
        val fileName = Utilities.urlToFileName(url)
        var cacheFile = adCache?.findCacheFile(fileName)
        if (cacheFile != null) return@withContext cacheFile

        try {
            // download image
            val imgData = AdUtils.downloadBytes(URL(url))
            imgData?.let { adCache?.saveToCache(fileName, it) }

        } catch (e: Exception) {
            FileLog.e(e)
        }
        cacheFile = adCache?.findCacheFile(fileName)
        cacheFile
    }

    /**
     * Returns the first ad in list order that is within its period, or null for a null list or no
     * match.
     */
    fun pickValidAd(ads: List<AdDetailInfo>?): AdDetailInfo? {
        ads?.forEach { ad ->
            if (!isOutOfPeriod(ad.date)) {
                return ad
            }
        }
        return null
    }

    /**
     * Keeps list order; a null list gives an empty list, never null.
     */
    fun filterValidAds(ads: List<AdDetailInfo>?): ArrayList<AdDetailInfo> {
        val validAds = arrayListOf<AdDetailInfo>()
        ads?.forEach { ad ->
            if (!isOutOfPeriod(ad.date)) {
                validAds.add(ad)
            }
        }
        return validAds
    }

    private fun setChatAdAllowed(adType: Int, allowed: Boolean) {
        if (adType == AdType.CHAT_AD.ordinal) {
            chatAdAllowed = allowed
        }
    }

    /**
     * Acts only while chat ads are disallowed, so it can re-enable them, while a false argument
     * changes nothing when they are already allowed.
     */
    fun allowChatAd(allowed: Boolean) {
        if (!chatAdAllowed) {
            chatAdAllowed = allowed
        }
    }

    /**
     * Any CHAT_AD report turns chat ads off before sending. A response other than TL_ok, errors
     * included, takes the id out of the shown list so a later reportAdEntry can send it again.
     * Returns the request id from sendRequest.
     */
    fun reportAd(adReportTable: AdReportTable): Int {
        val report = AdRPC.TL_adEventReport().apply {
            adIdValue = adReportTable.uuid
            adIdCampaign = adReportTable.adId
            eventType = adReportTable.eventType.toString()
        }
        setChatAdAllowed(adReportTable.adType, false)
        return connectionsManager.sendRequest(report) { response: TLObject?, error: TLRPC.RpcError? ->
            if (response !is TLRPC.TL_ok) {
                removeShownAd(
                        adReportTable.adType,
                        adReportTable.adId
                )
            }
        }
    }

    /**
     * Returns null on any exception, a malformed URL included.
     */
    private suspend fun downloadAdDetail(url: String): ByteArray? = withContext(Dispatchers.IO) {
        try {
            AdUtils.downloadBytes(URL(url))
        } catch (e: Exception) {
            FileLog.w(tag, e)
            null
        }
    }

    /**
     * Each returned item with non-empty data is posted on the UI thread as its own getAdDetail
     * notification; a null response only logs the error code and text.
     */
    private fun requestAdInfo(uuid: String) {
        val info = AdRPC.TL_ad_info().apply {
            this.uuid = uuid
        }
        connectionsManager.sendRequest(info) { response: TLObject?, error: TLRPC.RpcError? ->
            if (response != null) {
                val info = response as AdRPC.TL_ad_info
                info.items.forEach { item ->
                    try {
                        val itemData = item.data
                        if (itemData.isEmpty()) return@forEach

                        AndroidUtilities.runOnUIThread {
                            notificationCenter.postNotificationName(NotificationCenter.getAdDetail, item.data)
                        }

                    } catch (e: Exception) {
                        FileLog.e(e)
                    }
                }

            } else {
                // the error message is written to the log
                FileLog.i("$tag get ad info error:${error?.code} ${error?.text}")
            }
        }
    }

    /**
     * Returns at once; results arrive only as notifications. deviceId is resolved on the first run
     * and reused, and the request is sent from the main dispatcher after any cached intro is
     * posted.
     */
    fun getAD() {
        ApplicationLoader.applicationScope().launch {
            coroutineScope {
                if (deviceId.isEmpty()) {
                    deviceId = getUUID()
                }
                val (isValid, curIntroJson) = validAdCacheTime()
                // A cached intro still within its cache time is posted before the network request,
                // so listeners can get getAdDetail twice.
                if (isValid && curIntroJson != null) {
                    withContext(Dispatchers.Main) {
                        notificationCenter.postNotificationName(
                                NotificationCenter.getAdDetail,
                                curIntroJson
                        )
                    }
                }

                withContext(Dispatchers.Main) {
                    if (deviceId.isNotEmpty()) {
                        requestAdInfo(deviceId)
                    }
                }
            }
        }
    }

    fun getDeviceId(): String = deviceId

    /**
     * The callback runs on the main thread with null when no bytes are found or decryption or
     * parsing fails; it is never called when the intro JSON does not parse or its cache time has
     * passed.
     */
    fun getAdDetail(
            adIntroJson: String,
            callback: (Ads?) -> Unit
    ) {
        ApplicationLoader.applicationScope().launch {
            coroutineScope {
                val adIntro = parsingAdIntroJson(adIntroJson) ?: return@coroutineScope
                if (isCacheExpired(adIntro.cache)) {
                    FileLog.i(tag + " im cache(${adIntro.cache}) invalid")
                    return@coroutineScope
                }
                val pair = isNewAdIntro(adIntro.detail)
                var content: ByteArray? = null
                var ads: Ads? = null
                // First sight of this detail URL for the user: store the intro and get bytes from
                // the table or a download.
                if (pair.first) {
                    content = saveNewAdIntro(adIntroJson, adIntro)
                } else {
                    // Known intro: use stored bytes, re-save the intro row when its JSON changed,
                    // and fall back to saveNewAdIntro, which may download, when no bytes are
                    // stored.
                    val detail = queryAdDetail(adIntro.detail.hashCode())
                    content = detail?.detail
                    if (compareIntro(pair.second?.intro, adIntroJson)) {
                        saveNewAdIntro(adIntroJson, adIntro)
                    }
                    if (detail?.detail == null) {
                        content = saveNewAdIntro(adIntroJson, adIntro)
                    }
                }
                // Parsing runs on the Default dispatcher; ads stays null when content is null.
                content?.let {
                    ads = parsingAdDetail(adIntro, it)
                }
                withContext(Dispatchers.Main) {
                    callback(ads)
                }
            }
        }
    }

    /**
     * The callback runs on the main thread only when a cached or downloaded file exists; a failure
     * gives no call at all.
     */
    fun getAdImage(url: String, callback: (cacheFile: File) -> Unit) {
        ApplicationLoader.applicationScope().launch {
            val cacheFile = getAdCacheImage(url)
            cacheFile?.let {
                withContext(Dispatchers.Main) {
                    callback(it)
                }
            }
        }
    }

    /**
     * Does nothing for a null or empty href. Every href first goes through openMiniProgram; the
     * appstore href opens VirtualCurrencyActivity with the store URL, any other goes to
     * Browser.openUrl. The eventType 2 MOMENT_AD report then built is sent every time, since
     * reportAdEntry skips only eventType 1 repeats.
     */
    fun openAdDetail(fragment: ActionBarFragment,
                     context: Context, adDetailInfo: AdDetailInfo) {
        adDetailInfo.href?.let { uri ->
            if (uri.isEmpty()) return

            openMiniProgram(uri)
            if (uri == "pt://view/appstore") {
                val arguments = Bundle().apply {
                    putString("url", ApiConfig.getInstance().getAppStoreUrl())
                    putBoolean("showNav", false)
                    putBoolean("swipeBackEnabled", false)
                }
                fragment.presentFragment(VirtualCurrencyActivity(arguments))
            } else {
                Browser.openUrl(context, uri)
            }
            reportAdEntry(
                    AdReportTable(
                            deviceId,
                            adDetailInfo.id,
                            2,
                            ConnectionsManager.getInstance(currentAccount).currentTime,
                            AdReportTable.reportFailed,
                            AdType.MOMENT_AD.ordinal
                    )
            )
        }
    }

    /**
     * Reports a launch with code 5 only for non-empty URLs that MiniProgramUtils recognises and
     * parses.
     */
    private fun openMiniProgram(uri: String?) {
        if (uri != null && uri != ""
                && MiniProgramUtils.isMiniProgramUrl(uri)
        ) {
            val minObject = MiniProgramUtils.parseMiniProgramObject(uri)
            if (minObject != null) {
                MiniProgramApi.reportAppLaunch(minObject.appId, 5)
            }
        }
    }

    /**
     * An eventType 1 report for an id already in the shown list is skipped; every other report
     * records the id and goes to reportAd. Example: two eventType 1 reports for one id and type
     * send a single request unless the first got a non-ok response.
     */
    fun reportAdEntry(adReportTable: AdReportTable) {
        val adShown =
                adReportTable.eventType == 1
                        && !isAdNotShown(adReportTable.adId, adReportTable.adType)

        if (!adShown) {
            addShownAd(adReportTable.adId, adReportTable.adType)
            reportAd(adReportTable)
        }
    }

}
