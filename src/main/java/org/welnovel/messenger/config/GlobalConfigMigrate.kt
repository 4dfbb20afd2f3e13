/*
 * Moves settings out of older SharedPreferences stores into GlobalConfig once, then deletes the
 * old keys. migrateOldConfig runs three copy steps in a fixed order: the "mainconfig" file, then
 * the userConfig_2 and notifications stores, then the emoji store. Only after all three return
 * does it set GlobalConfig.isProcessdOldData, so later calls exit at once. Every block follows one
 * pattern: if the key exists, it is read with a getter of the matching type, written to a
 * GlobalConfig property, and then removed. A missing key leaves that property's current value
 * alone.
 */
package org.welnovel.messenger.config

import android.content.Context

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.ui.ActionBar.Theme

object GlobalConfigMigrate {
    /**
     * Entry point for the one-time migration. Each copy step reads from preference stores that are
     * already reachable: instance 0 of SharedPreferencesController, and the application context.
     */
    fun migrateOldConfig() {
        // With the flag set, no store is opened at all. This makes repeated calls cheap and keeps
        // them from overwriting newer GlobalConfig values.
        if (GlobalConfig.isProcessdOldData)
            return
        copyOldGlobalMainConfig()
        copyOldMainUserConfig()
        copyOldGlobalEmojiConfig()
        // The flag is set last. If a step throws, it stays false and the next call tries again.
        // Keys that an earlier run already removed then fail their contains check and are skipped.
        GlobalConfig.isProcessdOldData = true
    }

    /**
     * Moves the two keyboard heights from the emoji store. Each key is removed with its own
     * apply() right after it is copied.
     */
    private fun copyOldGlobalEmojiConfig() {
        val sharedPreferences = SharedPreferencesController.getInstance(0).emoji
        // The contains check means a fresh install never writes AndroidUtilities' defaults into
        // GlobalConfig. GlobalConfig keeps whatever value it already has.
        if (sharedPreferences.contains("kbd_height")) {
            GlobalConfig.kbdHeight = sharedPreferences.getInt("kbd_height", AndroidUtilities.KEYBOARD_HEIGHT)
            // apply() drops the key from the in-memory map straight away and writes to disk in the
            // background. A later contains call in this process already returns false.
            sharedPreferences.edit().remove("kbd_height").apply()
        }
        if (sharedPreferences.contains("kbd_height_land")) {
            GlobalConfig.kbdHeightLand = sharedPreferences.getInt("kbd_height_land", AndroidUtilities.KEYBOARD_HEIGHT_LAND)
            sharedPreferences.edit().remove("kbd_height_land").apply()
        }
    }

    private fun copyOldMainUserConfig() {
        // Reads two keys from userConfig_2 and two from the notifications store. Each key is
        // removed as soon as it is copied, not in one batch.
        val sharedPreferences = SharedPreferencesController.getInstance(0).userConfig_2
        if (sharedPreferences.contains("pushString2")) {
            // The elvis operator turns a null result into an empty string, so pushString is never
            // null after this step.
            GlobalConfig.pushString = sharedPreferences.getString("pushString2", "") ?: ""
            sharedPreferences.edit().remove("pushString2").apply()
        }
        if (sharedPreferences.contains("pushType")) {
            GlobalConfig.pushType = sharedPreferences.getInt("pushType", 0)
            sharedPreferences.edit().remove("pushType").apply()
        }

        // The notifications store is fetched again through getInstance(0) for each call. Its
        // contains, get and remove must all target the same store.
        if (SharedPreferencesController.getInstance(0).notifications.contains("OtherKey")) {
            GlobalConfig.otherKey = SharedPreferencesController.getInstance(0).notifications.getString("OtherKey", "") ?: ""
            SharedPreferencesController.getInstance(0).notifications.edit().remove("OtherKey").apply()
        }
        if (SharedPreferencesController.getInstance(0).notifications.contains("LoopForStickers")) {
            GlobalConfig.isLoopForStickers = SharedPreferencesController.getInstance(0).notifications.getBoolean("LoopForStickers", false)
            SharedPreferencesController.getInstance(0).notifications.edit().remove("LoopForStickers").apply()
        }
    }

    private fun copyOldGlobalMainConfig() {
        // Opens the "mainconfig" file in private mode directly, not through
        // SharedPreferencesController. A single editor collects every removal in this method.
        val sharedPreferences = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE)
        // Removals queued on this editor take effect only at the commit at the end. If anything
        // throws before then, every key stays in the file and a retry can copy it again.
        val editor = sharedPreferences.edit()
        if (sharedPreferences.contains("lastLocalId")) {
            // Since the key is known to exist, the value comes from the file. The -210000 default
            // matters only to the getter's signature.
            GlobalConfig.lastLocalId = sharedPreferences.getInt("lastLocalId", -210000)
            editor.remove("lastLocalId")
        }
        if (sharedPreferences.contains("passcodeHash1")) {
            GlobalConfig.passcodeHash = sharedPreferences.getString("passcodeHash1", "") ?: ""
            editor.remove("passcodeHash1")
        }
        if (sharedPreferences.contains("passcodeSalt")) {
            // Unlike most string keys here, no elvis fallback is applied. passcodeSalt, language
            // and languageShowed2 take the getter's result as it is.
            GlobalConfig.passcodeSalt = sharedPreferences.getString("passcodeSalt", "")
            editor.remove("passcodeSalt")
        }
        if (sharedPreferences.contains("appLocked")) {
            GlobalConfig.isAppLocked = sharedPreferences.getBoolean("appLocked", false)
            editor.remove("appLocked")
        }
        if (sharedPreferences.contains("passcodeType")) {
            GlobalConfig.passcodeType = sharedPreferences.getInt("passcodeType", 0)
            editor.remove("passcodeType")
        }
        if (sharedPreferences.contains("autoLockIn")) {
            // The default works out to 60 * 60 = 3600. As with the other blocks, it is only
            // reached as the getter's fallback.
            GlobalConfig.autoLockIn = sharedPreferences.getInt("autoLockIn", 60 * 60)
            editor.remove("autoLockIn")
        }
        if (sharedPreferences.contains("lastPauseTime")) {
            GlobalConfig.lastPauseTime = sharedPreferences.getInt("lastPauseTime", 0)
            editor.remove("lastPauseTime")
        }
        if (sharedPreferences.contains("lastAppPauseTime")) {
            // lastAppPauseTime is read with getLong while lastPauseTime above uses getInt. Each
            // getter must match the type stored under that key, or SharedPreferences throws
            // ClassCastException.
            GlobalConfig.lastAppPauseTime = sharedPreferences.getLong("lastAppPauseTime", 0)
            editor.remove("lastAppPauseTime")
        }
        if (sharedPreferences.contains("useFingerprint")) {
            GlobalConfig.isUseFingerprint = sharedPreferences.getBoolean("useFingerprint", true)
            editor.remove("useFingerprint")
        }
        if (sharedPreferences.contains("lastUpdateVersion2")) {
            // The elvis fallback repeats the "3.5" default, so lastUpdateVersion is never null
            // after this step.
            GlobalConfig.lastUpdateVersion = sharedPreferences.getString("lastUpdateVersion2", "3.5") ?: "3.5"
            editor.remove("lastUpdateVersion2")
        }
        if (sharedPreferences.contains("keep_media")) {
            GlobalConfig.keepMedia = sharedPreferences.getInt("keep_media", 2)
            editor.remove("keep_media")
        }
        if (sharedPreferences.contains("language")) {
            GlobalConfig.language = sharedPreferences.getString("language", null)
            editor.remove("language")
        }
        if (sharedPreferences.contains("language_showed2")) {
            GlobalConfig.languageShowed2 = sharedPreferences.getString("language_showed2", null)
            editor.remove("language_showed2")
        }
        if (sharedPreferences.contains("isFirstTimeInstallPotato")) {
            GlobalConfig.isFirstTimeInstallPotato = sharedPreferences.getBoolean("isFirstTimeInstallPotato", true)
            editor.remove("isFirstTimeInstallPotato")
        }
        if (sharedPreferences.contains("theme")) {
            // A null result becomes an empty string, so theme always ends up non-null.
            GlobalConfig.theme = sharedPreferences.getString("theme", null) ?: ""
            editor.remove("theme")
        }
        if (sharedPreferences.contains("overrideThemeWallpaper")) {
            GlobalConfig.isOverrideThemeWallpaper = sharedPreferences.getBoolean("overrideThemeWallpaper", false)
            editor.remove("overrideThemeWallpaper")
        }
        if (sharedPreferences.contains("selectedBackground")) {
            // The default argument is evaluated before getInt runs.
            // Theme.getColor("chat_wallpaper") is called whenever this key exists, even though the
            // stored value wins.
            GlobalConfig.selectedBackground = sharedPreferences.getInt("selectedBackground", Theme.getColor("chat_wallpaper"))
            editor.remove("selectedBackground")
        }
        if (sharedPreferences.contains("selectedColor")) {
            GlobalConfig.selectedColor = sharedPreferences.getInt("selectedColor", 0)
            editor.remove("selectedColor")
        }
        if (sharedPreferences.contains("bothint")) {
            GlobalConfig.isBothint = sharedPreferences.getBoolean("bothint", false)
            editor.remove("bothint")
        }
        if (sharedPreferences.contains("send_by_enter")) {
            GlobalConfig.isSendByEnter = sharedPreferences.getBoolean("send_by_enter", false)
            editor.remove("send_by_enter")
        }
        if (sharedPreferences.contains("compress_video2")) {
            GlobalConfig.compressVideo2 = sharedPreferences.getInt("compress_video2", 1)
            editor.remove("compress_video2")
        }
        if (sharedPreferences.contains("proxy_ip")) {
            GlobalConfig.proxyIp = sharedPreferences.getString("proxy_ip", "") ?: ""
            editor.remove("proxy_ip")
        }
        if (sharedPreferences.contains("proxy_port")) {
            GlobalConfig.proxyPort = sharedPreferences.getString("proxy_port", "") ?: ""
            editor.remove("proxy_port")
        }
        if (sharedPreferences.contains("proxy_user")) {
            // For proxy_user and proxy_pass, an empty or null stored value does not overwrite
            // GlobalConfig. The key is still removed. For example, a stored "" leaves proxyUser
            // unchanged and deletes the key.
            val s = sharedPreferences.getString("proxy_user", "")
            if (null != s && s.isNotEmpty()) {
                GlobalConfig.proxyUser = s
            }
            editor.remove("proxy_user")
        }
        if (sharedPreferences.contains("proxy_pass")) {
            val s = sharedPreferences.getString("proxy_pass", "")
            if (null != s && s.isNotEmpty()) {
                GlobalConfig.proxyPass = s
            }
            editor.remove("proxy_pass")
        }
        if (sharedPreferences.contains("proxy_enabled_calls")) {
            GlobalConfig.isProxyEnabledCalls = sharedPreferences.getBoolean("proxy_enabled_calls", false)
            editor.remove("proxy_enabled_calls")
        }
        if (sharedPreferences.contains("hintSendPhotoByGroup")) {
            GlobalConfig.isHintSendPhotoByGroup = sharedPreferences.getBoolean("hintSendPhotoByGroup", false)
            editor.remove("hintSendPhotoByGroup")
        }
        if (sharedPreferences.contains("hintSendPhotoBySingle")) {
            GlobalConfig.isHintSendPhotoBySingle = sharedPreferences.getBoolean("hintSendPhotoBySingle", false)
            editor.remove("hintSendPhotoBySingle")
        }
        if (sharedPreferences.contains("fons_size")) {
            // The fallback depends on the device: 18 when AndroidUtilities.isTablet() is true,
            // otherwise 16.
            GlobalConfig.fonsSize = sharedPreferences.getInt("fons_size", if (AndroidUtilities.isTablet()) 18 else 16)
            editor.remove("fons_size")
        }
        if (sharedPreferences.contains("save_gallery")) {
            GlobalConfig.isSaveGallery = sharedPreferences.getBoolean("save_gallery", false)
            editor.remove("save_gallery")
        }
        if (sharedPreferences.contains("autoplay_gif")) {
            GlobalConfig.isAutoplayGif = sharedPreferences.getBoolean("autoplay_gif", false)
            editor.remove("autoplay_gif")
        }
        if (sharedPreferences.contains("raise_to_speak")) {
            GlobalConfig.isRaiseToSpeak = sharedPreferences.getBoolean("raise_to_speak", false)
            editor.remove("raise_to_speak")
        }
        if (sharedPreferences.contains("custom_tabs")) {
            GlobalConfig.isCustomTabs = sharedPreferences.getBoolean("custom_tabs", false)
            editor.remove("custom_tabs")
        }
        if (sharedPreferences.contains("direct_share")) {
            GlobalConfig.isDirectShare = sharedPreferences.getBoolean("direct_share", false)
            editor.remove("direct_share")
        }
        if (sharedPreferences.contains("shuffleMusic")) {
            GlobalConfig.isShuffleMusic = sharedPreferences.getBoolean("shuffleMusic", false)
            editor.remove("shuffleMusic")
        }
        if (sharedPreferences.contains("playOrderReversed")) {
            GlobalConfig.isPlayOrderReversed = sharedPreferences.getBoolean("playOrderReversed", false)
            editor.remove("playOrderReversed")
        }
        if (sharedPreferences.contains("inappCamera")) {
            GlobalConfig.isInappCamera = sharedPreferences.getBoolean("inappCamera", false)
            editor.remove("inappCamera")
        }
        if (sharedPreferences.contains("roundCamera16to9")) {
            GlobalConfig.isRoundCamera16to9 = sharedPreferences.getBoolean("roundCamera16to9", false)
            editor.remove("roundCamera16to9")
        }
        if (sharedPreferences.contains("groupPhotosEnabled")) {
            GlobalConfig.isGroupPhotosEnabled = sharedPreferences.getBoolean("groupPhotosEnabled", false)
            editor.remove("groupPhotosEnabled")
        }
        if (sharedPreferences.contains("repeatMode")) {
            GlobalConfig.repeatMode = sharedPreferences.getInt("repeatMode", 0)
            editor.remove("repeatMode")
        }
        if (sharedPreferences.contains("allowContact")) {
            GlobalConfig.isAllowContact = sharedPreferences.getBoolean("allowContact", false)
            editor.remove("allowContact")
        }
        if (sharedPreferences.contains("allowPrivate")) {
            GlobalConfig.isAllowPrivate = sharedPreferences.getBoolean("allowPrivate", false)
            editor.remove("allowPrivate")
        }
        if (sharedPreferences.contains("allowGroup")) {
            GlobalConfig.isAllowGroup = sharedPreferences.getBoolean("allowGroup", false)
            editor.remove("allowGroup")
        }
        if (sharedPreferences.contains("allowChannel")) {
            GlobalConfig.isAllowChannel = sharedPreferences.getBoolean("allowChannel", false)
            editor.remove("allowChannel")
        }
        if (sharedPreferences.contains("isPreviousOk")) {
            GlobalConfig.isPreviousOk = sharedPreferences.getBoolean("isPreviousOk", false)
            editor.remove("isPreviousOk")
        }
        if (sharedPreferences.contains("themeChanged")) {
            GlobalConfig.isThemeChanged = sharedPreferences.getBoolean("themeChanged", false)
            editor.remove("themeChanged")
        }
        if (sharedPreferences.contains("miniProgramIconMapDataKey")) {
            GlobalConfig.miniProgramIconMapDataKey = sharedPreferences.getString("miniProgramIconMapDataKey", "") ?: ""
            editor.remove("miniProgramIconMapDataKey")
        }
        if (sharedPreferences.contains("urlConfigObject")) {
            GlobalConfig.urlConfigObject = sharedPreferences.getString("urlConfigObject", "") ?: ""
            editor.remove("urlConfigObject")
        }
        if (sharedPreferences.contains("currentProcessId")) {
            GlobalConfig.currentProcessId = sharedPreferences.getInt("currentProcessId", 0)
            editor.remove("currentProcessId")
        }
        if (sharedPreferences.contains("momentNeedLoad")) {
            GlobalConfig.isMomentNeedLoad = sharedPreferences.getBoolean("momentNeedLoad", false)
            editor.remove("momentNeedLoad")
        }
        if (sharedPreferences.contains("nmFlag")) {
            // The key "nmFlag" feeds nativeMessageFlagKey, and the next block maps "nmvk" to
            // lastSendNativeMessageVersion. Stored names and property names differ, so both sides
            // must change together.
            GlobalConfig.nativeMessageFlagKey = sharedPreferences.getInt("nmFlag", 1)
            editor.remove("nmFlag")
        }
        if (sharedPreferences.contains("nmvk")) {
            // Read as a Long, so the stored value must have been written with putLong.
            GlobalConfig.lastSendNativeMessageVersion = sharedPreferences.getLong("nmvk", 0)
            editor.remove("nmvk")
        }
        if (sharedPreferences.contains("showCreateTagGroupNewLabel")) {
            // Like useFingerprint and isFirstTimeInstallPotato, these two label flags default to
            // true, while most boolean keys here default to false.
            GlobalConfig.isShowCreateTagGroupNewLabel = sharedPreferences.getBoolean("showCreateTagGroupNewLabel", true)
            editor.remove("showCreateTagGroupNewLabel")
        }
        if (sharedPreferences.contains("showCreateLocationGroupNewLabel")) {
            GlobalConfig.isShowCreateLocationGroupNewLabel = sharedPreferences.getBoolean("showCreateLocationGroupNewLabel", true)
            editor.remove("showCreateLocationGroupNewLabel")
        }

        // commit() writes all queued removals to disk in one synchronous step before the method
        // returns. If the write fails, it returns false, the result is ignored, and the removed
        // keys may still be on disk at the next launch.
        editor.commit()
    }
}
