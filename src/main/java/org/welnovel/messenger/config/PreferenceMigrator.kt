/*
 * Copies settings from older SharedPreferences storage into GlobalConfig. The sources are keys in
 * the "mainconfig" file, push and notification keys from account 0's userConfigConfig and
 * notificationsConfig, and keyboard heights from account 0's emojiConfig. migrate() is the only
 * public entry point: it returns at once when GlobalConfig.isProcessdOldData is set, and otherwise
 * runs the main, push and keyboard steps in that order before setting the flag. Each key is copied
 * only when contains() finds it and is then removed, so a moved key is never read again, and a key
 * absent from old storage leaves the matching GlobalConfig property unchanged.
 */
package org.welnovel.messenger.config

import android.content.Context

import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.ActionBar.Theme

/**
 * 迁移旧的shared preference中的数据到GlobalConfig，迁移后删除旧的key。
 */
object PreferenceMigrator {

    private fun migrateKeyboardHeight() {
        // Only account 0's emojiConfig is read; the files of other account numbers are not
        // touched.
        val preferences = ConfigPreferences.getInstance(0).emojiConfig
        // Portrait and landscape heights are moved independently, and each removal is applied in
        // the background right after its value is copied.
        if (preferences.contains("kbd_height")) {
            val height = preferences.getInt("kbd_height", AndroidUtilities.defaultKeyboardHeight)
            GlobalConfig.kbdHeight = height
            preferences.edit().remove("kbd_height").apply()
        }
        if (preferences.contains("kbd_height_land")) {
            val land = preferences.getInt("kbd_height_land", AndroidUtilities.defaultKeyboardHeightLand)
            GlobalConfig.kbdHeightLand = land
            preferences.edit().remove("kbd_height_land").apply()
        }
    }

    private fun migrateMainConfig() {
        val context = ApplicationLoader.getContext()
        // The "mainconfig" file is opened directly through the application context. All removals
        // in this method are queued on this one editor and written together by the commit at the
        // end.
        val preferences = context.getSharedPreferences("mainconfig", Context.MODE_PRIVATE)
        val edit = preferences.edit()
        // Because each read follows a contains() check, the stored value is what gets copied and
        // the default passed to the getter is not used. A stored value of another type makes the
        // getter throw ClassCastException. That ends the method before the final commit, so none
        // of the queued removals are written and isProcessdOldData stays false.
        if (preferences.contains("lastLocalId")) {
            GlobalConfig.lastLocalId = preferences.getInt("lastLocalId", -210000)
            edit.remove("lastLocalId")
        }
        if (preferences.contains("passcodeHash1")) {
            // A null read becomes an empty string here, while passcodeSalt below is assigned
            // exactly as read.
            GlobalConfig.passcodeHash = preferences.getString("passcodeHash1", "") ?: ""
            edit.remove("passcodeHash1")
        }
        if (preferences.contains("passcodeSalt")) {
            GlobalConfig.passcodeSalt = preferences.getString("passcodeSalt", "")
            edit.remove("passcodeSalt")
        }
        if (preferences.contains("appLocked")) {
            GlobalConfig.isAppLocked = preferences.getBoolean("appLocked", false)
            edit.remove("appLocked")
        }
        if (preferences.contains("passcodeType")) {
            GlobalConfig.passcodeType = preferences.getInt("passcodeType", 0)
            edit.remove("passcodeType")
        }
        if (preferences.contains("autoLockIn")) {
            GlobalConfig.autoLockIn = preferences.getInt("autoLockIn", 60 * 60)
            edit.remove("autoLockIn")
        }
        // lastPauseTime is read as an Int and lastAppPauseTime as a Long, so each must have been
        // stored with that type or the read throws.
        if (preferences.contains("lastPauseTime")) {
            GlobalConfig.lastPauseTime = preferences.getInt("lastPauseTime", 0)
            edit.remove("lastPauseTime")
        }
        if (preferences.contains("lastAppPauseTime")) {
            GlobalConfig.lastAppPauseTime = preferences.getLong("lastAppPauseTime", 0)
            edit.remove("lastAppPauseTime")
        }
        if (preferences.contains("useFingerprint")) {
            GlobalConfig.isUseFingerprint = preferences.getBoolean("useFingerprint", true)
            edit.remove("useFingerprint")
        }

        if (preferences.contains("lastUpdateVersion2")) {
            GlobalConfig.lastUpdateVersion = preferences.getString("lastUpdateVersion2", "3.5") ?: "3.5"
            edit.remove("lastUpdateVersion2")
        }
        if (preferences.contains("keep_media")) {
            GlobalConfig.keepMedia = preferences.getInt("keep_media", 2)
            edit.remove("keep_media")
        }
        if (preferences.contains("language")) {
            // language and language_showed2 are assigned as read, including null, while theme
            // below turns null into an empty string.
            GlobalConfig.language = preferences.getString("language", null)
            edit.remove("language")
        }
        if (preferences.contains("language_showed2")) {
            GlobalConfig.languageShowed2 = preferences.getString("language_showed2", null)
            edit.remove("language_showed2")
        }
        if (preferences.contains("isFirstTimeInstallPotato")) {
            GlobalConfig.isFirstTimeInstallPotato = preferences.getBoolean("isFirstTimeInstallPotato", true)
            edit.remove("isFirstTimeInstallPotato")
        }
        if (preferences.contains("theme")) {
            GlobalConfig.theme = preferences.getString("theme", null) ?: ""
            edit.remove("theme")
        }
        if (preferences.contains("overrideThemeWallpaper")) {
            GlobalConfig.isOverrideThemeWallpaper = preferences.getBoolean("overrideThemeWallpaper", false)
            edit.remove("overrideThemeWallpaper")
        }

        if (preferences.contains("selectedBackground")) {
            GlobalConfig.selectedBackground = preferences.getInt("selectedBackground", Theme.getColor("chat_wallpaper"))
            edit.remove("selectedBackground")
        }
        if (preferences.contains("selectedColor")) {
            GlobalConfig.selectedColor = preferences.getInt("selectedColor", 0)
            edit.remove("selectedColor")
        }
        if (preferences.contains("bothint")) {
            GlobalConfig.isBothint = preferences.getBoolean("bothint", false)
            edit.remove("bothint")
        }
        if (preferences.contains("send_by_enter")) {
            GlobalConfig.isSendByEnter = preferences.getBoolean("send_by_enter", false)
            edit.remove("send_by_enter")
        }
        if (preferences.contains("compress_video2")) {
            GlobalConfig.compressVideo2 = preferences.getInt("compress_video2", 1)
            edit.remove("compress_video2")
        }
        if (preferences.contains("proxy_ip")) {
            GlobalConfig.proxyIp = preferences.getString("proxy_ip", "") ?: ""
            edit.remove("proxy_ip")
        }
        if (preferences.contains("proxy_port")) {
            GlobalConfig.proxyPort = preferences.getString("proxy_port", "") ?: ""
            edit.remove("proxy_port")
        }
        if (preferences.contains("proxy_user")) {
            var user = preferences.getString("proxy_user", "")
            // An empty or null proxy_user is not copied, so GlobalConfig.proxyUser keeps whatever
            // value it already had. The old key is removed either way.
            if (user == null || user.isEmpty()) {
            } else {
                GlobalConfig.proxyUser = user
            }
            edit.remove("proxy_user")
        }
        if (preferences.contains("proxy_pass")) {
            val p = preferences.getString("proxy_pass", "")
            // proxy_pass follows the same rule as proxy_user: only a non-empty value is copied,
            // and the key is always removed.
            if (p == null || p.isEmpty()) {
            } else {
                GlobalConfig.proxyPass = p
            }
            edit.remove("proxy_pass")
        }
        if (preferences.contains("proxy_enabled_calls")) {
            GlobalConfig.isProxyEnabledCalls = preferences.getBoolean("proxy_enabled_calls", false)
            edit.remove("proxy_enabled_calls")
        }
        if (preferences.contains("hintSendPhotoByGroup")) {
            GlobalConfig.isHintSendPhotoByGroup = preferences.getBoolean("hintSendPhotoByGroup", false)
            edit.remove("hintSendPhotoByGroup")
        }
        if (preferences.contains("hintSendPhotoBySingle")) {
            GlobalConfig.isHintSendPhotoBySingle = preferences.getBoolean("hintSendPhotoBySingle", false)
            edit.remove("hintSendPhotoBySingle")
        }
        if (preferences.contains("fons_size")) {
            GlobalConfig.fonsSize = preferences.getInt("fons_size", if (AndroidUtilities.isTablet()) 18 else 16)
            edit.remove("fons_size")
        }
        if (preferences.contains("save_gallery")) {
            GlobalConfig.isSaveGallery = preferences.getBoolean("save_gallery", false)
            edit.remove("save_gallery")
        }
        if (preferences.contains("autoplay_gif")) {
            GlobalConfig.isAutoplayGif = preferences.getBoolean("autoplay_gif", false)
            edit.remove("autoplay_gif")
        }
        if (preferences.contains("raise_to_speak")) {
            GlobalConfig.isRaiseToSpeak = preferences.getBoolean("raise_to_speak", false)
            edit.remove("raise_to_speak")
        }
        if (preferences.contains("custom_tabs")) {
            GlobalConfig.isCustomTabs = preferences.getBoolean("custom_tabs", false)
            edit.remove("custom_tabs")
        }
        if (preferences.contains("direct_share")) {
            GlobalConfig.isDirectShare = preferences.getBoolean("direct_share", false)
            edit.remove("direct_share")
        }
        if (preferences.contains("shuffleMusic")) {
            GlobalConfig.isShuffleMusic = preferences.getBoolean("shuffleMusic", false)
            edit.remove("shuffleMusic")
        }
        if (preferences.contains("playOrderReversed")) {
            GlobalConfig.isPlayOrderReversed = preferences.getBoolean("playOrderReversed", false)
            edit.remove("playOrderReversed")
        }
        if (preferences.contains("inappCamera")) {
            GlobalConfig.isInappCamera = preferences.getBoolean("inappCamera", false)
            edit.remove("inappCamera")
        }
        if (preferences.contains("roundCamera16to9")) {
            GlobalConfig.isRoundCamera16to9 = preferences.getBoolean("roundCamera16to9", false)
            edit.remove("roundCamera16to9")
        }
        if (preferences.contains("groupPhotosEnabled")) {
            GlobalConfig.isGroupPhotosEnabled = preferences.getBoolean("groupPhotosEnabled", false)
            edit.remove("groupPhotosEnabled")
        }
        if (preferences.contains("repeatMode")) {
            GlobalConfig.repeatMode = preferences.getInt("repeatMode", 0)
            edit.remove("repeatMode")
        }
        if (preferences.contains("allowContact")) {
            GlobalConfig.isAllowContact = preferences.getBoolean("allowContact", false)
            edit.remove("allowContact")
        }
        if (preferences.contains("allowPrivate")) {
            GlobalConfig.isAllowPrivate = preferences.getBoolean("allowPrivate", false)
            edit.remove("allowPrivate")
        }
        if (preferences.contains("allowGroup")) {
            GlobalConfig.isAllowGroup = preferences.getBoolean("allowGroup", false)
            edit.remove("allowGroup")
        }
        if (preferences.contains("allowChannel")) {
            GlobalConfig.isAllowChannel = preferences.getBoolean("allowChannel", false)
            edit.remove("allowChannel")
        }
        if (preferences.contains("isPreviousOk")) {
            GlobalConfig.isPreviousOk = preferences.getBoolean("isPreviousOk", false)
            edit.remove("isPreviousOk")
        }
        if (preferences.contains("themeChanged")) {
            GlobalConfig.isThemeChanged = preferences.getBoolean("themeChanged", false)
            edit.remove("themeChanged")
        }
        if (preferences.contains("miniProgramIconMapDataKey")) {
            GlobalConfig.miniProgramIconMapDataKey = preferences.getString("miniProgramIconMapDataKey", "")
                    ?: ""
            edit.remove("miniProgramIconMapDataKey")
        }
        if (preferences.contains("urlConfigObject")) {
            GlobalConfig.urlConfigObject = preferences.getString("urlConfigObject", "") ?: ""
            edit.remove("urlConfigObject")
        }
        if (preferences.contains("currentProcessId")) {
            GlobalConfig.currentProcessId = preferences.getInt("currentProcessId", 0)
            edit.remove("currentProcessId")
        }
        if (preferences.contains("momentNeedLoad")) {
            GlobalConfig.isMomentNeedLoad = preferences.getBoolean("momentNeedLoad", false)
            edit.remove("momentNeedLoad")
        }

        if (preferences.contains("nmFlag")) {
            GlobalConfig.nmFlag = preferences.getInt("nmFlag", 1)
            edit.remove("nmFlag")
        }

        if (preferences.contains("nmvk")) {
            GlobalConfig.nmvk = preferences.getLong("nmvk", 0)
            edit.remove("nmvk")
        }

        if (preferences.contains("showCreateTagGroupNewLabel")) {
            GlobalConfig.isShowCreateTagGroupNewLabel = preferences.getBoolean("showCreateTagGroupNewLabel", true)
            edit.remove("showCreateTagGroupNewLabel")
        }
        if (preferences.contains("showCreateLocationGroupNewLabel")) {
            GlobalConfig.isShowCreateLocationGroupNewLabel = preferences.getBoolean("showCreateLocationGroupNewLabel", true)
            edit.remove("showCreateLocationGroupNewLabel")
        }
        // This one commit writes every removal queued above and finishes before returning. Each
        // GlobalConfig property was already set earlier, one at a time, as its key was read.
        edit.commit()
    }

    private fun migratePushConfig() {
        // Push keys live in account 0's userConfigConfig, and the two keys below live in account
        // 0's notificationsConfig. Each removal is applied in the background right after its value
        // is copied.
        val preferences = ConfigPreferences.getInstance(0).userConfigConfig
        if (preferences.contains("pushString2")) {
            GlobalConfig.pushString = preferences.getString("pushString2", "") ?: ""
            preferences.edit().remove("pushString2").apply()
        }
        if (preferences.contains("pushType")) {
            GlobalConfig.pushType = preferences.getInt("pushType", 0)
            preferences.edit().remove("pushType").apply()
        }

        // ConfigPreferences.getInstance(0) is looked up again for every access to
        // notificationsConfig in this block and the next.
        if (ConfigPreferences.getInstance(0).notificationsConfig.contains("OtherKey")) {
            GlobalConfig.otherKey = ConfigPreferences.getInstance(0).notificationsConfig.getString("OtherKey", "") ?: ""
            ConfigPreferences.getInstance(0).notificationsConfig.edit().remove("OtherKey").apply()
        }
        if (ConfigPreferences.getInstance(0).notificationsConfig.contains("LoopForStickers")) {
            GlobalConfig.isLoopForStickers = ConfigPreferences.getInstance(0).notificationsConfig.getBoolean("LoopForStickers", false)
            ConfigPreferences.getInstance(0).notificationsConfig.edit().remove("LoopForStickers").apply()
        }
    }

    fun migrate() {
        if (GlobalConfig.isProcessdOldData) {
            // 已经处理过旧的数据
            return
        }

        // The three steps read separate storage. Their order only decides which keys have already
        // been moved if a later step throws.
        migrateMainConfig()
        migratePushConfig()
        migrateKeyboardHeight()

        // The flag is set only after all three steps return, so an exception in any step leaves it
        // false and the next migrate() call runs every step again. Keys already removed fail their
        // contains() checks on that run, so the values copied earlier are not read or overwritten
        // again.
        GlobalConfig.isProcessdOldData = true
    }

}
