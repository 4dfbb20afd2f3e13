/*
 * Gives each account its own set of SharedPreferences files and adds two files that all accounts
 * share. Each per-account property opens its file the first time it is read, through
 * getSharedPrefs, and then reuses it. Instances come from getInstance or default, which cache one
 * object per account number. clearAll empties every per-account file of one instance and leaves
 * loginInfo and autoStartupConfig untouched.
 */
package org.welnovel.messenger.config

import android.app.Activity
import android.content.SharedPreferences
import org.welnovel.messenger.AccountInstance
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.UserConfig

/**
 * The constructor is private, so instances come only from getInstance; num goes to the
 * AccountInstance base, and getSharedPrefs reads accountId from that base to pick the file suffix.
 */
class ConfigPreferences private constructor(num: Int) : AccountInstance(num) {

    /**
     * Opened on first access and reused afterwards; for account 2 the file is named "mainconfig2".
     */
    val mainConfig: SharedPreferences by lazy { getSharedPrefs("mainconfig") }

    // the default notifications configuration
    val notificationsConfig: SharedPreferences by lazy { getSharedPrefs("Notifications") }

    // the default emoji configuration
    val emojiConfig: SharedPreferences by lazy { getSharedPrefs("emoji") }

    // the default upload configuration
    val uploadInfoConfig: SharedPreferences by lazy { getSharedPrefs("uploadinfo") }

    val userPtConfig: SharedPreferences by lazy { getSharedPrefs("userpt") }

    // the default stats configuration
    val statsConfig: SharedPreferences by lazy { getSharedPrefs("stats") }

    // the default user config
    val userConfigConfig: SharedPreferences by lazy { getSharedPrefs("userconfing") }

    val collectedDialogConfig: SharedPreferences by lazy { getSharedPrefs("collectedDialog") }

    // the default channel config
    val appChannelConfig: SharedPreferences by lazy { getSharedPrefs("APP_CHANNEL_CONFIG") }

    // the default message draft config
    val draftsConfig: SharedPreferences by lazy { getSharedPrefs("drafts") }

    val articlesConfig: SharedPreferences by lazy { getSharedPrefs("articles") }

    val acticleConfig: SharedPreferences by lazy { getSharedPrefs("acticle") }

    val momConfig: SharedPreferences by lazy { getSharedPrefs("momconfig") }

    val botShareConfig: SharedPreferences by lazy { getSharedPrefs("botshare") }

    val userAlbumConfig: SharedPreferences by lazy { getSharedPrefs("userAlbum") }

    val adConfig: SharedPreferences by lazy { getSharedPrefs("adConfig") }

    val userGroupAndChannelConfig: SharedPreferences by lazy { getSharedPrefs("userGroupAndChannel") }

    val sendDeviceIdSuccessConfig: SharedPreferences by lazy { getSharedPrefs("sendDeviceIdSuccess") }

    val notificationDotConfig: SharedPreferences by lazy { getSharedPrefs("notificationDotData") }

    /**
     * Reading each property here opens any file not yet opened. Each clear uses apply, so
     * in-memory reads see empty data at once while the disk write finishes later in the
     * background.
     */
    fun clearAll() {
        mainConfig.edit().clear().apply()
        notificationsConfig.edit().clear().apply()
        emojiConfig.edit().clear().apply()
        uploadInfoConfig.edit().clear().apply()
        userPtConfig.edit().clear().apply()
        statsConfig.edit().clear().apply()
        userConfigConfig.edit().clear().apply()
        collectedDialogConfig.edit().clear().apply()
        appChannelConfig.edit().clear().apply()
        draftsConfig.edit().clear().apply()
        articlesConfig.edit().clear().apply()
        acticleConfig.edit().clear().apply()
        momConfig.edit().clear().apply()
        botShareConfig.edit().clear().apply()
        userAlbumConfig.edit().clear().apply()
        adConfig.edit().clear().apply()
        userGroupAndChannelConfig.edit().clear().apply()
        sendDeviceIdSuccessConfig.edit().clear().apply()
        notificationDotConfig.edit().clear().apply()
    }

    // account 0 uses the plain file name, other accounts append their number
    private fun getSharedPrefs(name: String): SharedPreferences {
        val sp: SharedPreferences?
        if (accountId == 0) {
            sp = ApplicationLoader.getAppContext().getSharedPreferences(name, Activity.MODE_PRIVATE)
        } else {
            // For example, name "drafts" with accountId 3 opens the file "drafts3".
            sp = ApplicationLoader.getAppContext().getSharedPreferences(name + accountId, Activity.MODE_PRIVATE)
        }
        return sp!!
    }

    companion object {
        /**
         * Holds one slot for each account number 0 to 4; any other num makes getInstance throw
         * ArrayIndexOutOfBoundsException.
         */
        private val instances = arrayOfNulls<ConfigPreferences>(5)

        /**
         * Resolved on every read, so changing UserConfig.selectedAccount changes which instance is
         * returned.
         */
        val default: ConfigPreferences
            get() = getInstance(UserConfig.selectedAccount)

        fun getInstance(num: Int): ConfigPreferences {
            // The first read takes no lock. On a miss the slot is read again under the class lock,
            // so a thread that waited uses the instance another thread just stored and does not
            // replace it.
            var localInstance: ConfigPreferences? = instances[num]
            if (localInstance == null) {
                synchronized(ConfigPreferences::class.java) {
                    localInstance = instances[num]
                    if (localInstance == null) {
                        localInstance = ConfigPreferences(num)
                        instances[num] = localInstance
                    }
                }
            }
            return localInstance!!
        }

        /**
         * Shared by all accounts: the file name has no account suffix, and it is opened once, on
         * the first read of loginInfo.
         */
        private val loginInfoLazy: Lazy<SharedPreferences> = lazy(LoginInfoInitializer)

        /**
         * A named function object handed to lazy, whose default mode synchronizes the first
         * initialization.
         */
        private object LoginInfoInitializer : () -> SharedPreferences {
            override fun invoke(): SharedPreferences = ApplicationLoader.getAppContext().getSharedPreferences("logininfo", Activity.MODE_PRIVATE)
        }

        val loginInfo: SharedPreferences
            get() = loginInfoLazy.value

        /**
         * Like loginInfoLazy, a single file for all accounts, opened on the first read of
         * autoStartupConfig.
         */
        private val autoStartupLazy: Lazy<SharedPreferences> = lazy(AutoStartupInitializer)

        private object AutoStartupInitializer : () -> SharedPreferences {
            override fun invoke(): SharedPreferences = ApplicationLoader.getAppContext().getSharedPreferences("startconfig", Activity.MODE_PRIVATE)
        }

        val autoStartupConfig: SharedPreferences
            get() = autoStartupLazy.value

    }
}
