/*
 * Keeps the red-dot state for one account: a JSON list of dot entries stored in preferences,
 * decoded into a map keyed by each entry's loc, plus the version last shown per loc. getInstance
 * builds the map from storage on first use, and saveDatas replaces both the stored JSON and the
 * map. getDotState, hasPendingCascade and markDotShown compare each entry's ver against the
 * version saved under its loc. A dot counts as new while its ver exceeds that saved version, which
 * defaults to -1.
 */
package org.welnovel.messenger.config

import android.content.SharedPreferences
import android.text.TextUtils
import com.jalvivo.mh.webapp_extensions.fragments.JsonUtils
import org.welnovel.messenger.AccountInstance
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.NotificationDotData
import org.welnovel.messenger.NotificationDotList

class DiscoverRedDotConfig private constructor(accountId: Int) : AccountInstance(accountId) {

    companion object {

        private val instances = arrayOfNulls<DiscoverRedDotConfig>(5)

        /**
         * The map is loaded before the instance is stored in its slot, so a cached instance
         * already holds the decoded entries.
         */
        fun getInstance(accountId: Int): DiscoverRedDotConfig {
            var localInstance = instances[accountId]
            if (localInstance == null) {
                synchronized(this) {
                    localInstance = instances[accountId]
                    if (localInstance == null) {
                        localInstance = DiscoverRedDotConfig(accountId)
                        localInstance!!.loadDataMap()
                        instances[accountId] = localInstance
                    }
                }
            }
            return localInstance!!
        }

    }

    private val configAccountId = accountId

    private val preferences: SharedPreferences = ConfigPreferences.getInstance(accountId).notificationDotConfig

    /**
     * Starts empty and is filled by loadDataMap or replaced by saveDatas; entries whose loc is
     * null are left out.
     */
    private var dataMap = HashMap<String, NotificationDotData>(0)

    /**
     * Declared after preferences because its initializer reads them; computed once at
     * construction, so later saveDatas calls do not change it.
     */
    private val isDataEmpty: Boolean = getDatasJson().isEmpty()

    // Rebuilds the loc -> dot data map from the stored JSON list
    private fun loadDataMap() {
        val newMap = HashMap<String, NotificationDotData>()
        val datasJson = getDatasJson()
        // With no stored JSON the new map stays empty, which still replaces the old one.
        if (!TextUtils.isEmpty(datasJson)) {
            val dataList = JsonUtils.fromJson(datasJson, NotificationDotList::class.java)
            dataList?.getList()?.forEach {
                val loc = it.getLoc()
                if (loc != null) {
                    newMap[loc] = it
                }
            }
        }
        this.dataMap = newMap
    }

    /**
     * True when some entry has cascade set and a ver above its saved version, with game_center
     * counted only while the game-center switch is on; any stops at the first match, so the log
     * line runs only for entries checked up to then.
     */
    fun hasPendingCascade() = dataMap.values.any {
        val currentVer = getVersion(it.getLoc())
        FileLog.log("====== " + it.getLoc() + " " + isGameCenterEnabled() + " " + currentVer + " ")
        return@any it.getCascade() && it.getVer() > currentVer && (it.getLoc() != "game_center" || isGameCenterEnabled())
    }

    /**
     * The game center switch, as the discovery page reads it from the account's main settings.
     */
    private fun isGameCenterEnabled(): Boolean =
        ConfigPreferences.getInstance(configAccountId).mainConfig.getBoolean("enableGameCenter", false)

    fun getDatasJson(): String = preferences.getString("notification_dot_datas", "") ?: ""

    fun getDotState(loc: String): Pair<Boolean, NotificationDotData?> {
        val data = dataMap[loc]
        // keepShow shows the dot whatever the version; otherwise firstShow needs a newer ver.
        // Example: ver 3 with saved version 2 shows, and once markDotShown saves 3 it stops
        // showing.
        val show = data != null && (data.getKeepShow() || (data.getFirstShow() && data.getVer() > getVersion(loc)))
        return Pair(show, data)
    }

    fun getConfigAccountId(): Int {
        return configAccountId
    }

    fun getUpdateDate(): Int = preferences.getInt("notification_dot_datas_update_date", 0)

    fun getVersion(loc: String?): Int = preferences.getInt(loc, -1)

    fun isDataEmpty(): Boolean {
        return isDataEmpty
    }

    /**
     * Only firstShow dots without keepShow record their version, synchronously, and then the
     * state-change notification is posted; keepShow dots stay visible.
     */
    fun markDotShown(loc: String) {
        val data = dataMap[loc]
        if (data != null && !data.getKeepShow() && data.getFirstShow()) {
            preferences.edit().putInt(loc, data.getVer()).commit()
            getNotificationCenter().postNotificationName(NotificationCenter.redDotStateChanged)
        }
    }

    /**
     * The JSON and the map are taken as given and not checked against each other; apply writes in
     * the background while the map changes at once.
     */
    fun saveDatas(datasJson: String, newDataMap: HashMap<String, NotificationDotData>) {
        preferences.edit().putString("notification_dot_datas", datasJson).apply()
        this.dataMap = newDataMap
    }

    fun setUpdateDate(date: Int) {
        preferences.edit().putInt("notification_dot_datas_update_date", date).apply()
    }

    /**
     * Writes under the same loc key that getVersion and markDotShown use.
     */
    fun saveVersion(loc: String?, ver: Int) {
        preferences.edit().putInt(loc, ver).apply()
    }

}
