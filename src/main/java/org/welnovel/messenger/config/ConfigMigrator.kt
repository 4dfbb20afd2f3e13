/*
 * Copies settings out of older SharedPreferences stores into GlobalConfig properties and deletes
 * each copied key from its source store. migrateIfNeeded is the only public entry point. It runs
 * the main-config pass, then the push and notification pass, then the keyboard-height pass, and
 * only after all three does it set GlobalConfig.isProcessdOldData so that later calls return at
 * once. A key is moved only when its store contains it, so keys that are missing leave the
 * matching GlobalConfig values unchanged. The "mainconfig" removals are gathered in one editor and
 * committed together, while each account-0 removal is applied on its own.
 */
package org.welnovel.messenger.config

import android.content.Context
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.ActionBar.Theme

object ConfigMigrator {

    /** Moves values from the legacy preference files into [GlobalConfig], once. */
    fun migrateIfNeeded() {
        // When the flag is already true, no store is opened or read, so a second call does
        // nothing.
        if (GlobalConfig.isProcessdOldData) {
            return
        }
        migrateMainConfig()
        migratePushConfig()
        migrateKeyboardHeight()
        // The flag is set only after all three passes return. If one pass throws, the flag stays
        // false and the next call runs the passes again. Keys that were already removed fail their
        // contains check and are skipped.
        GlobalConfig.isProcessdOldData = true
    }

    private fun migrateKeyboardHeight() {
        // Keyboard heights are read from account 0's emoji preferences only. Other accounts' files
        // are not read.
        val mainPreferences = ConfigPreferences.getInstance(0).emojiConfig
        // Because contains was checked first, the default passed to getInt is used only if the key
        // disappears between the two calls. A stored value that is not an int makes getInt throw
        // ClassCastException.
        if (mainPreferences.contains("kbd_height")) {
            GlobalConfig.kbdHeight =
                mainPreferences.getInt(
                    "kbd_height",
                    AndroidUtilities.defaultKeyboardHeight
                )
            // Removing the key after copying it means a later run finds nothing and cannot
            // overwrite kbdHeight with this older value.
            mainPreferences.edit().remove("kbd_height").apply()
        }
        if (mainPreferences.contains("kbd_height_land")) {
            GlobalConfig.kbdHeightLand =
                mainPreferences.getInt(
                    "kbd_height_land",
                    AndroidUtilities.defaultKeyboardHeightLand
                )
            mainPreferences.edit().remove("kbd_height_land").apply()
        }
    }

    private fun migrateMainConfig() {
        // The file is opened by name with MODE_PRIVATE, independently of the per-account
        // ConfigPreferences stores used in the other two passes.
        val prefs = ApplicationLoader.getContext().getSharedPreferences("mainconfig", Context.MODE_PRIVATE)
        // This single editor gathers every removal below. None of them reaches the file until
        // commit at the end, so an exception partway through leaves all "mainconfig" keys in place
        // for the next attempt.
        val editor = prefs.edit()
        // Every block follows the same pattern: check contains, copy with the typed getter, then
        // queue a removal. The getter defaults, such as -210000 here, 3600 for autoLockIn, or true
        // for useFingerprint, matter only when the key vanishes after the check.
        if (prefs.contains("lastLocalId")) {
            GlobalConfig.lastLocalId = prefs.getInt("lastLocalId", -210000)
            editor.remove("lastLocalId")
        }
        if (prefs.contains("passcodeHash1")) {
            // The elvis operator turns a null result into an empty string, so passcodeHash always
            // receives a non-null value.
            GlobalConfig.passcodeHash = prefs.getString("passcodeHash1", "") ?: ""
            editor.remove("passcodeHash1")
        }
        if (prefs.contains("passcodeSalt")) {
            // Unlike the hash, the salt is assigned with no fallback, so passcodeSalt receives the
            // nullable getString result exactly as returned.
            GlobalConfig.passcodeSalt = prefs.getString("passcodeSalt", "")
            editor.remove("passcodeSalt")
        }
        if (prefs.contains("appLocked")) {
            GlobalConfig.isAppLocked = prefs.getBoolean("appLocked", false)
            editor.remove("appLocked")
        }
        if (prefs.contains("passcodeType")) {
            GlobalConfig.passcodeType = prefs.getInt("passcodeType", 0)
            editor.remove("passcodeType")
        }
        if (prefs.contains("autoLockIn")) {
            GlobalConfig.autoLockIn = prefs.getInt("autoLockIn", 3600)
            editor.remove("autoLockIn")
        }
        if (prefs.contains("lastPauseTime")) {
            GlobalConfig.lastPauseTime = prefs.getInt("lastPauseTime", 0)
            editor.remove("lastPauseTime")
        }
        if (prefs.contains("lastAppPauseTime")) {
            GlobalConfig.lastAppPauseTime = prefs.getLong("lastAppPauseTime", 0)
            editor.remove("lastAppPauseTime")
        }
        if (prefs.contains("useFingerprint")) {
            GlobalConfig.isUseFingerprint = prefs.getBoolean("useFingerprint", true)
            editor.remove("useFingerprint")
        }
        if (prefs.contains("lastUpdateVersion2")) {
            val version = prefs.getString("lastUpdateVersion2", "3.5")
            // "3.5" is used twice, as the getString default and as the fallback when the result is
            // null, so lastUpdateVersion is never assigned null.
            GlobalConfig.lastUpdateVersion = version ?: "3.5"
            editor.remove("lastUpdateVersion2")
        }
        if (prefs.contains("keep_media")) {
            GlobalConfig.keepMedia = prefs.getInt("keep_media", 2)
            editor.remove("keep_media")
        }
        if (prefs.contains("language")) {
            // language and languageShowed2 take a null default with no fallback, so these
            // properties can be assigned null.
            GlobalConfig.language = prefs.getString("language", null)
            editor.remove("language")
        }
        if (prefs.contains("language_showed2")) {
            GlobalConfig.languageShowed2 = prefs.getString("language_showed2", null)
            editor.remove("language_showed2")
        }
        if (prefs.contains("isFirstTimeInstallPotato")) {
            GlobalConfig.isFirstTimeInstallPotato = prefs.getBoolean("isFirstTimeInstallPotato", true)
            editor.remove("isFirstTimeInstallPotato")
        }
        if (prefs.contains("theme")) {
            GlobalConfig.theme = prefs.getString("theme", null) ?: ""
            editor.remove("theme")
        }
        if (prefs.contains("overrideThemeWallpaper")) {
            GlobalConfig.isOverrideThemeWallpaper = prefs.getBoolean("overrideThemeWallpaper", false)
            editor.remove("overrideThemeWallpaper")
        }
        if (prefs.contains("selectedBackground")) {
            // Theme.getColor is called before getInt and runs every time this key exists, even
            // though its result matters only as the unused default.
            val wallpaper = Theme.getColor("chat_wallpaper")
            GlobalConfig.selectedBackground = prefs.getInt("selectedBackground", wallpaper)
            editor.remove("selectedBackground")
        }
        if (prefs.contains("selectedColor")) {
            GlobalConfig.selectedColor = prefs.getInt("selectedColor", 0)
            editor.remove("selectedColor")
        }
        if (prefs.contains("bothint")) {
            GlobalConfig.isBothint = prefs.getBoolean("bothint", false)
            editor.remove("bothint")
        }
        if (prefs.contains("send_by_enter")) {
            GlobalConfig.isSendByEnter = prefs.getBoolean("send_by_enter", false)
            editor.remove("send_by_enter")
        }
        if (prefs.contains("compress_video2")) {
            GlobalConfig.compressVideo2 = prefs.getInt("compress_video2", 1)
            editor.remove("compress_video2")
        }
        if (prefs.contains("proxy_ip")) {
            GlobalConfig.proxyIp = prefs.getString("proxy_ip", "") ?: ""
            editor.remove("proxy_ip")
        }
        if (prefs.contains("proxy_port")) {
            GlobalConfig.proxyPort = prefs.getString("proxy_port", "") ?: ""
            editor.remove("proxy_port")
        }
        if (prefs.contains("proxy_user")) {
            val proxyUser = prefs.getString("proxy_user", "")
            // A null or empty stored user is not copied, but the key is still removed below. For
            // example, a stored "" leaves GlobalConfig.proxyUser at whatever value it already had
            // and deletes "proxy_user". The password block below behaves the same way.
            if (!proxyUser.isNullOrEmpty()) {
                GlobalConfig.proxyUser = proxyUser
            }
            editor.remove("proxy_user")
        }
        if (prefs.contains("proxy_pass")) {
            val proxyPass = prefs.getString("proxy_pass", "")
            if (!proxyPass.isNullOrEmpty()) {
                GlobalConfig.proxyPass = proxyPass
            }
            editor.remove("proxy_pass")
        }
        if (prefs.contains("proxy_enabled_calls")) {
            GlobalConfig.isProxyEnabledCalls = prefs.getBoolean("proxy_enabled_calls", false)
            editor.remove("proxy_enabled_calls")
        }
        if (prefs.contains("hintSendPhotoByGroup")) {
            GlobalConfig.isHintSendPhotoByGroup = prefs.getBoolean("hintSendPhotoByGroup", false)
            editor.remove("hintSendPhotoByGroup")
        }
        if (prefs.contains("hintSendPhotoBySingle")) {
            GlobalConfig.isHintSendPhotoBySingle = prefs.getBoolean("hintSendPhotoBySingle", false)
            editor.remove("hintSendPhotoBySingle")
        }
        if (prefs.contains("fons_size")) {
            // The default depends on the device: 18 when AndroidUtilities.isTablet() is true,
            // otherwise 16.
            GlobalConfig.fonsSize = prefs.getInt("fons_size", if (AndroidUtilities.isTablet()) 18 else 16)
            editor.remove("fons_size")
        }
        if (prefs.contains("save_gallery")) {
            GlobalConfig.isSaveGallery = prefs.getBoolean("save_gallery", false)
            editor.remove("save_gallery")
        }
        if (prefs.contains("autoplay_gif")) {
            GlobalConfig.isAutoplayGif = prefs.getBoolean("autoplay_gif", false)
            editor.remove("autoplay_gif")
        }
        if (prefs.contains("raise_to_speak")) {
            GlobalConfig.isRaiseToSpeak = prefs.getBoolean("raise_to_speak", false)
            editor.remove("raise_to_speak")
        }
        if (prefs.contains("custom_tabs")) {
            GlobalConfig.isCustomTabs = prefs.getBoolean("custom_tabs", false)
            editor.remove("custom_tabs")
        }
        if (prefs.contains("direct_share")) {
            GlobalConfig.isDirectShare = prefs.getBoolean("direct_share", false)
            editor.remove("direct_share")
        }
        if (prefs.contains("shuffleMusic")) {
            GlobalConfig.isShuffleMusic = prefs.getBoolean("shuffleMusic", false)
            editor.remove("shuffleMusic")
        }
        if (prefs.contains("playOrderReversed")) {
            GlobalConfig.isPlayOrderReversed = prefs.getBoolean("playOrderReversed", false)
            editor.remove("playOrderReversed")
        }
        if (prefs.contains("inappCamera")) {
            GlobalConfig.isInappCamera = prefs.getBoolean("inappCamera", false)
            editor.remove("inappCamera")
        }
        if (prefs.contains("roundCamera16to9")) {
            GlobalConfig.isRoundCamera16to9 = prefs.getBoolean("roundCamera16to9", false)
            editor.remove("roundCamera16to9")
        }
        if (prefs.contains("groupPhotosEnabled")) {
            GlobalConfig.isGroupPhotosEnabled = prefs.getBoolean("groupPhotosEnabled", false)
            editor.remove("groupPhotosEnabled")
        }
        if (prefs.contains("repeatMode")) {
            GlobalConfig.repeatMode = prefs.getInt("repeatMode", 0)
            editor.remove("repeatMode")
        }
        if (prefs.contains("allowContact")) {
            GlobalConfig.isAllowContact = prefs.getBoolean("allowContact", false)
            editor.remove("allowContact")
        }
        if (prefs.contains("allowPrivate")) {
            GlobalConfig.isAllowPrivate = prefs.getBoolean("allowPrivate", false)
            editor.remove("allowPrivate")
        }
        if (prefs.contains("allowGroup")) {
            GlobalConfig.isAllowGroup = prefs.getBoolean("allowGroup", false)
            editor.remove("allowGroup")
        }
        if (prefs.contains("allowChannel")) {
            GlobalConfig.isAllowChannel = prefs.getBoolean("allowChannel", false)
            editor.remove("allowChannel")
        }
        if (prefs.contains("isPreviousOk")) {
            GlobalConfig.isPreviousOk = prefs.getBoolean("isPreviousOk", false)
            editor.remove("isPreviousOk")
        }
        if (prefs.contains("themeChanged")) {
            GlobalConfig.isThemeChanged = prefs.getBoolean("themeChanged", false)
            editor.remove("themeChanged")
        }
        if (prefs.contains("miniProgramIconMapDataKey")) {
            // Both string blobs, miniProgramIconMapDataKey and urlConfigObject, are copied as raw
            // text and are not parsed here.
            GlobalConfig.miniProgramIconMapDataKey = prefs.getString("miniProgramIconMapDataKey", "") ?: ""
            editor.remove("miniProgramIconMapDataKey")
        }
        if (prefs.contains("urlConfigObject")) {
            GlobalConfig.urlConfigObject = prefs.getString("urlConfigObject", "") ?: ""
            editor.remove("urlConfigObject")
        }
        if (prefs.contains("currentProcessId")) {
            GlobalConfig.currentProcessId = prefs.getInt("currentProcessId", 0)
            editor.remove("currentProcessId")
        }
        if (prefs.contains("momentNeedLoad")) {
            GlobalConfig.isMomentNeedLoad = prefs.getBoolean("momentNeedLoad", false)
            editor.remove("momentNeedLoad")
        }
        if (prefs.contains("nmFlag")) {
            GlobalConfig.nmFlag = prefs.getInt("nmFlag", 1)
            editor.remove("nmFlag")
        }
        if (prefs.contains("nmvk")) {
            // nmvk is read with getLong, so the stored value must have been saved as a long. An
            // int stored under this key would make getLong throw.
            GlobalConfig.nmvk = prefs.getLong("nmvk", 0)
            editor.remove("nmvk")
        }
        if (prefs.contains("showCreateTagGroupNewLabel")) {
            GlobalConfig.isShowCreateTagGroupNewLabel = prefs.getBoolean("showCreateTagGroupNewLabel", true)
            editor.remove("showCreateTagGroupNewLabel")
        }
        if (prefs.contains("showCreateLocationGroupNewLabel")) {
            GlobalConfig.isShowCreateLocationGroupNewLabel = prefs.getBoolean("showCreateLocationGroupNewLabel", true)
            editor.remove("showCreateLocationGroupNewLabel")
        }
        // commit writes every queued removal in one synchronous write on the calling thread, and
        // its boolean result is not checked.
        editor.commit()
    }

    /**
     * Moves the push keys from account 0's user config and two keys from its notification
     * preferences. Each removal is applied on its own.
     */
    private fun migratePushConfig() {
        // This local holds the user-config store only. The notification keys later in this method
        // are read through a fresh getInstance(0) call each time.
        val prefs = ConfigPreferences.getInstance(0).userConfigConfig
        if (prefs.contains("pushString2")) {
            GlobalConfig.pushString = prefs.getString("pushString2", "") ?: ""
            // apply removes the key from the in-memory map at once and writes to disk in the
            // background, so the contains checks that follow already see the removal.
            prefs.edit().remove("pushString2").apply()
        }
        if (prefs.contains("pushType")) {
            GlobalConfig.pushType = prefs.getInt("pushType", 0)
            prefs.edit().remove("pushType").apply()
        }
        // notificationsConfig is fetched again for each call here, always from account 0.
        if (ConfigPreferences.getInstance(0).notificationsConfig.contains("OtherKey")) {
            // An empty-string fallback keeps otherKey non-null even when getString returns null.
            GlobalConfig.otherKey = ConfigPreferences.getInstance(0).notificationsConfig.getString("OtherKey", "") ?: ""
            ConfigPreferences.getInstance(0).notificationsConfig.edit().remove("OtherKey").apply()
        }
        if (ConfigPreferences.getInstance(0).notificationsConfig.contains("LoopForStickers")) {
            // LoopForStickers defaults to false. Like the other keys, the value is copied before
            // its removal is applied.
            GlobalConfig.isLoopForStickers = ConfigPreferences.getInstance(0).notificationsConfig.getBoolean("LoopForStickers", false)
            ConfigPreferences.getInstance(0).notificationsConfig.edit().remove("LoopForStickers").apply()
        }
    }
}
