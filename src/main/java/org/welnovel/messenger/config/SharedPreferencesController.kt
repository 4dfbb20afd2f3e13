/*
 * Gives each account its own set of SharedPreferences files and keeps one controller per account,
 * with a few app-wide files on the companion that all accounts share. getInstance builds the
 * controller for an account once, and each property then opens its file through preferences, which
 * adds the account number to the name for every account but the first. clean empties all the
 * per-account files and leaves the companion's files alone.
 */
package org.welnovel.messenger.config

import android.content.Context
import android.content.SharedPreferences

import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.BaseController
import org.welnovel.messenger.UserConfig

/**
 * The constructor is private, so a controller is only made through getInstance, which caches it in
 * Instance.
 */
class SharedPreferencesController private constructor(num: Int) : BaseController(num) {

    /**
     * mainConfig_2, userConfig_2 and adConfig_2 carry the suffix because BaseFragmentExt already
     * has getMainConfig, getUserConfig and getAdConfig for the account's controllers.
     *
     * Each file is opened on first access only. The string is the on-disk file name, so changing
     * it starts from an empty file.
     */
    val mainConfig_2: SharedPreferences by lazy {
        preferences("mainconfig")
    }
    val notifications: SharedPreferences by lazy {
        preferences("Notifications")
    }
    val emoji: SharedPreferences by lazy {
        preferences("emoji")
    }
    val uploadinfo: SharedPreferences by lazy {
        preferences("uploadinfo")
    }
    val userpt: SharedPreferences by lazy {
        preferences("userpt")
    }
    val stats: SharedPreferences by lazy {
        preferences("stats")
    }
    val userConfig_2: SharedPreferences by lazy {
        preferences("userconfing")
    }

    val collectedDialog: SharedPreferences by lazy {
        preferences("collectedDialog")
    }

    val appChannelConfig: SharedPreferences by lazy{
        preferences("APP_CHANNEL_CONFIG")
    }

    val drafts: SharedPreferences by lazy {
        preferences("drafts")
    }

    val articles: SharedPreferences by lazy {
        preferences("articles")
    }

    val article: SharedPreferences by lazy {
        preferences("acticle")
    }

    val momConfig: SharedPreferences by lazy {
        preferences("momconfig")
    }

    val botShare: SharedPreferences by lazy {
        preferences("botshare")
    }

    val userAlbum: SharedPreferences by lazy {
        preferences("userAlbum")
    }

    val adConfig_2: SharedPreferences by lazy {
        preferences("adConfig")
    }

    val userGroupAndChannel: SharedPreferences by lazy {
        preferences("userGroupAndChannel")
    }

    val sendDeviceIdSuccess: SharedPreferences by lazy {
        preferences("sendDeviceIdSuccess")
    }

    val notificationDotData: SharedPreferences by lazy {
        preferences("notificationDotData")
    }

    companion object {
        fun getInstance(num: Int): SharedPreferencesController {
            // This first read takes no lock, so once an account's controller exists, later calls
            // return it without synchronizing.
            val localInstance = Instance[num]
            return localInstance ?: synchronized(SharedPreferencesController::class.java) {
                // Reading the slot again under the class lock means two threads that both missed
                // above still end up with one shared controller for that account.
                val lockedInstance = Instance[num]
                // The lambda is invoked at once, and its return leaves getInstance itself with
                // either the cached or the new controller.
                return lockedInstance ?: {
                    val newInstance = SharedPreferencesController(num)
                    Instance[num] = newInstance
                    newInstance
                }.invoke()
            }
        }

        /**
         * Holds five slots, so getInstance accepts accounts 0 to 4 and throws
         * ArrayIndexOutOfBoundsException for any other number.
         */
        private val Instance = arrayOfNulls<SharedPreferencesController>(5)

        fun getCurrentInstance(): SharedPreferencesController {
            // This reads the selected account at call time, so after the user switches accounts it
            // returns that account's controller.
            return getInstance(UserConfig.selectedAccount)
        }

        /**
         * This file name never gets an account suffix, so every account reads the same login data,
         * and clean does not clear it.
         */
        val loginInfo: SharedPreferences by lazy {
            ApplicationLoader.applicationContext.getSharedPreferences("logininfo2", Context.MODE_PRIVATE)
        }

        val autoStartupConfig: SharedPreferences by lazy {
            ApplicationLoader.applicationContext.getSharedPreferences("APP_AUTO_STARTUP_CONFIG", Context.MODE_PRIVATE)
        }
    }

    // Accounts other than the first use the account number as a file name suffix
    private fun preferences(name: String): SharedPreferences = if (currentAccount == 0) {
        ApplicationLoader.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)
    } else {
        // For example, account 2 opens "drafts" as "drafts2", while account 0 opens plain
        // "drafts".
        ApplicationLoader.applicationContext.getSharedPreferences("$name$currentAccount", Context.MODE_PRIVATE)
    }

    fun clean(){
        // Each property is lazy, so clean opens any file not yet used before clearing it. apply
        // empties the in-memory copy at once and writes to disk in the background.
        mainConfig_2.edit().clear().apply()
        notifications.edit().clear().apply()
        emoji.edit().clear().apply()
        uploadinfo.edit().clear().apply()
        userpt.edit().clear().apply()
        stats.edit().clear().apply()
        userConfig_2.edit().clear().apply()
        collectedDialog.edit().clear().apply()
        appChannelConfig.edit().clear().apply()
        drafts.edit().clear().apply()
        articles.edit().clear().apply()
        article.edit().clear().apply()
        momConfig.edit().clear().apply()
        botShare.edit().clear().apply()
        userAlbum.edit().clear().apply()
        adConfig_2.edit().clear().apply()
        userGroupAndChannel.edit().clear().apply()
        sendDeviceIdSuccess.edit().clear().apply()
        notificationDotData.edit().clear().apply()
    }
}
