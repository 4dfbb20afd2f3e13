/*
 * Stores app-wide settings in one private SharedPreferences file, each exposed as a typed property
 * or small function that reads its key with a default and writes through an editor. Every access
 * goes through the prefs field, and reload() swaps that field for a multi-process handle, so reads
 * after reload() see writes made by other processes. Most setters end in save(), whose write mode
 * follows forceSync, but a few always commit, and the proxy setter writes through the androidx
 * edit helper. Some keys have more than one accessor: proxy shares keys with proxyIp, proxyPort,
 * proxyUser and proxyPass, and passcodeSaltBytes reads and writes through passcodeSalt. Key
 * strings must stay exactly as written, because a renamed key no longer finds the values already
 * stored under the old name.
 */
package org.welnovel.messenger.config

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import androidx.core.content.edit
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.ProxyParams

/**
 * Each property maps to one key in the private "GlobalConfig" preferences file. A getter returns
 * the listed default while its key is absent, and setters persist in the background (save) unless
 * they call commit().
 */
object GlobalConfig {

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this handle and
     * forceSync are both set before the init block's migrate() call runs. It is a var only so that
     * reload() can replace it, and both places must open the same file name.
     */
    private var prefs = ApplicationLoader.instance.context.getSharedPreferences("GlobalConfig", Context.MODE_PRIVATE)

    /**
     * While on, each setter commits its write before returning instead of writing in the
     * background.
     */
    var forceSync = false

    /**
     * Written as an extension on the editor so that each setter can chain it as its last call. The
     * Boolean that commit() returns is discarded. In either mode the in-memory map is updated at
     * once, so a getter in this process sees the new value right after the setter returns.
     */
    private fun SharedPreferences.Editor.save() {
        if (forceSync) commit() else apply()
    }

    /**
     * Reads the file again, taking in what another process of the app wrote to it since.
     */
    @Suppress("DEPRECATION")
    fun reload() {
        // Mode flag is deprecated, hence the suppression. The new handle replaces prefs for every
        // later getter and setter in this object, not just for the next read.
        prefs = ApplicationLoader.instance.context.getSharedPreferences("GlobalConfig", Context.MODE_MULTI_PROCESS)
    }

    init {
        // Runs once, on the first access to the object, before any property here can be read or
        // written by a caller.
        PreferenceMigrator.migrate()
    }

    /**
     * Default is evaluated on every read while the key is absent, so nothing is stored until the
     * setter runs.
     */
    var fonsSize: Int
        get() = prefs.getInt("fons_size", if (AndroidUtilities.isTablet()) 18 else 16)
        set(value) = prefs.edit().putInt("fons_size", value).save()

    var supportId: Int
        get() = prefs.getInt("support_id", 0)
        set(value) = prefs.edit().putInt("support_id", value).save()

    /**
     * Unlike most string properties here, the getter is nullable and has no elvis, so callers must
     * handle null themselves.
     */
    var supportUser: String?
        get() = prefs.getString("support_user", "")
        set(value) = prefs.edit().putString("support_user", value).save()

    var lastSpaceCheck: Long
        get() = prefs.getLong("last_space_check", 0)
        set(value) = prefs.edit().putLong("last_space_check", value).save()

    var keepMedia: Int
        get() = prefs.getInt("keep_media", 2)
        set(value) = prefs.edit().putInt("keep_media", value).save()

    var isIgnoreBatteryOptimizationsRemind: Boolean
        get() = prefs.getBoolean("ignoreBatteryOptimizationsRemind", true)
        set(value) {
            // Commits even while forceSync is off, so the flag is on disk before the setter
            // returns.
            prefs.edit().putBoolean("ignoreBatteryOptimizationsRemind", value).commit()
        }

    /**
     * The elvis turns the platform String! result into a non-null String, so callers never receive
     * null from this getter.
     */
    var theme: String
        get() = prefs.getString("theme", "") ?: ""
        set(value) = prefs.edit().putString("theme", value).save()

    var isOverrideThemeWallpaper: Boolean
        get() = prefs.getBoolean("overrideThemeWallpaper", false)
        set(value) = prefs.edit().putBoolean("overrideThemeWallpaper", value).save()

    /**
     * Decodes passcodeSalt on every read without caching, so it reflects writes made through
     * either property. Base64.decode throws IllegalArgumentException if the stored text is not
     * valid Base64.
     */
    var passcodeSaltBytes: ByteArray?
        get() = Base64.decode(passcodeSalt, Base64.DEFAULT)
        set(value) {
            // A null array is swapped for an empty array before encoding, so this setter always
            // writes the key and never removes it.
            passcodeSalt = Base64.encodeToString(value ?: ByteArray(0), Base64.DEFAULT)
        }

    /**
     * Holds the Base64 text behind passcodeSaltBytes. Writing it directly skips encoding, so only
     * valid Base64 written here keeps the byte getter from throwing.
     */
    var passcodeSalt: String?
        get() = prefs.getString("passcodeSalt", "")
        set(value) = prefs.edit().putString("passcodeSalt", value).save()

    var passcodeHash: String
        get() = prefs.getString("passcodeHash", "") ?: ""
        set(value) = prefs.edit().putString("passcodeHash", value).save()

    var lastLocalId: Int
        get() = prefs.getInt("lastLocalId", -210000)
        set(value) = prefs.edit().putInt("lastLocalId", value).save()

    var lastAppPauseTime: Long
        get() = prefs.getLong("lastAppPauseTime", 0)
        set(value) = prefs.edit().putLong("lastAppPauseTime", value).save()

    var passcodeType: Int
        get() = prefs.getInt("passcodeType", 0)
        set(value) = prefs.edit().putInt("passcodeType", value).save()

    var nmFlag: Int
        get() = prefs.getInt("nmFlag", 1)
        set(value) = prefs.edit().putInt("nmFlag", value).save()

    var lastUpdateVersion: String
        get() = prefs.getString("lastUpdateVersion", "3.5") ?: "3.5"
        set(value) = prefs.edit().putString("lastUpdateVersion", value).save()

    /**
     * Key and type differ from lastAppPauseTime (Int here, Long there), and nothing in this object
     * keeps the two values in step.
     */
    var lastPauseTime: Int
        get() = prefs.getInt("lastPauseTime", 0)
        set(value) = prefs.edit().putInt("lastPauseTime", value).save()

    var isMomentNeedLoad: Boolean
        get() = prefs.getBoolean("momentNeedLoad", false)
        set(value) = prefs.edit().putBoolean("momentNeedLoad", value).save()

    var isSaveGallery: Boolean
        get() = prefs.getBoolean("save_gallery", false)
        set(value) = prefs.edit().putBoolean("save_gallery", value).save()

    var isUseFingerprint: Boolean
        get() = prefs.getBoolean("useFingerprint", true)
        set(value) = prefs.edit().putBoolean("useFingerprint", value).save()

    var isProxyEnabledCalls: Boolean
        get() = prefs.getBoolean("proxy_enabled_calls", false)
        set(value) = prefs.edit().putBoolean("proxy_enabled_calls", value).save()

    /**
     * Uses the same key the proxy getter reads, so a write here shows up in the next read of
     * proxy. The same holds for proxyUser and proxyPass.
     */
    var proxyIp: String
        get() = prefs.getString("proxy_ip", "") ?: ""
        set(value) = prefs.edit().putString("proxy_ip", value).save()

    var proxyUser: String
        get() = prefs.getString("proxy_user", "") ?: ""
        set(value) = prefs.edit().putString("proxy_user", value).save()

    var proxyPass: String
        get() = prefs.getString("proxy_pass", "") ?: ""
        set(value) = prefs.edit().putString("proxy_pass", value).save()

    /**
     * The "proxy_port" key is also written and read as an Int by proxy. Whichever accessor wrote
     * last decides the stored type, and both accessors accept either stored type on read.
     */
    var proxyPort: String
        get() = prefs.all["proxy_port"]?.toString() ?: ""
        set(value) = prefs.edit().putString("proxy_port", value).save()

    /**
     * Reads the four keys one by one. The port goes through toString and toIntOrNull, so a stored
     * Int 8080 and a stored string "8080" both give 8080, while an absent key or a string such as
     * "abc" falls back to 1080.
     */
    var proxy: ProxyParams
        get() = ProxyParams(
            prefs.getString("proxy_ip", "") ?: "",
            prefs.all["proxy_port"]?.toString()?.toIntOrNull() ?: 1080,
            prefs.getString("proxy_user", "") ?: "",
            prefs.getString("proxy_pass", "") ?: ""
        )
        set(value) {
            // Empty credentials are removed instead of being stored as empty strings
            prefs.edit {
                // edit's commit parameter defaults to false, so this block is applied in the
                // background even while forceSync is on.
                putString("proxy_ip", value.ip)
                // Stores the port as an Int, which changes the key's stored type for proxyPort.
                // For example, port 1080 is later read there as "1080".
                putInt("proxy_port", value.port)
                if (value.user.isEmpty()) {
                    // After removal, both this object's getters and proxyUser read the empty
                    // default, so an empty user looks the same whether it was removed or stored.
                    remove("proxy_user")
                } else {
                    putString("proxy_user", value.user)
                }
                if (value.pass.isEmpty()) {
                    remove("proxy_pass")
                } else {
                    putString("proxy_pass", value.pass)
                }
            }
        }

    var isBothint: Boolean
        get() = prefs.getBoolean("bothint", false)
        set(value) = prefs.edit().putBoolean("bothint", value).save()

    /**
     * A null default plus elvis gives the same result as an empty default: "" while the key is
     * absent.
     */
    var cameraCache: String
        get() = prefs.getString("cameraCache", null) ?: ""
        set(value) = prefs.edit().putString("cameraCache", value).save()

    var isAutoplayGif: Boolean
        get() = prefs.getBoolean("autoplay_gif", true)
        set(value) = prefs.edit().putBoolean("autoplay_gif", value).save()

    var isDirectShare: Boolean
        get() = prefs.getBoolean("direct_share", true)
        set(value) = prefs.edit().putBoolean("direct_share", value).save()

    var isRoundCamera16to9: Boolean
        get() = prefs.getBoolean("roundCamera16to9", true)
        set(value) = prefs.edit().putBoolean("roundCamera16to9", value).save()

    var compressVideo2: Int
        get() = prefs.getInt("compress_video2", 1)
        set(value) = prefs.edit().putInt("compress_video2", value).save()

    var pushString: String
        get() = prefs.getString("pushString", "") ?: ""
        set(value) = prefs.edit().putString("pushString", value).save()



    var currentProcessId: Int
        get() = prefs.getInt("currentProcessId", 0)
        set(value) = prefs.edit().putInt("currentProcessId", value).save()

    var pushType: Int
        get() = prefs.getInt("pushType", 0)
        set(value) = prefs.edit().putInt("pushType", value).save()

    var selectedAccount: Int
        get() = prefs.getInt("selectedAccount", 0)
        set(value) = prefs.edit().putInt("selectedAccount", value).save()

    var isRaiseToSpeak: Boolean
        get() = prefs.getBoolean("raise_to_speak", true)
        set(value) = prefs.edit().putBoolean("raise_to_speak", value).save()

    var isSendByEnter: Boolean
        get() = prefs.getBoolean("send_by_enter", false)
        set(value) = prefs.edit().putBoolean("send_by_enter", value).save()

    var isFirstStartUp: Boolean
        get() = prefs.getBoolean("FirstStartUp", true)
        set(value) {
            // Commits even while forceSync is off, so the first-start flag is on disk before the
            // setter returns.
            prefs.edit().putBoolean("FirstStartUp", value).commit()
        }

    var isForceClearWebCache: Boolean
        get() = prefs.getBoolean("forceClearWebCache", true)
        set(value) {
            // Commits even while forceSync is off, so the flag is on disk before the setter
            // returns.
            prefs.edit().putBoolean("forceClearWebCache", value).commit()
        }

    var isPlayOrderReversed: Boolean
        get() = prefs.getBoolean("playOrderReversed", false)
        set(value) = prefs.edit().putBoolean("playOrderReversed", value).save()

    var isShuffleMusic: Boolean
        get() = prefs.getBoolean("shuffleMusic", false)
        set(value) = prefs.edit().putBoolean("shuffleMusic", value).save()

    var isInappCamera: Boolean
        get() = prefs.getBoolean("inappCamera", true)
        set(value) = prefs.edit().putBoolean("inappCamera", value).save()

    var repeatMode: Int
        get() = prefs.getInt("repeatMode", 0)
        set(value) = prefs.edit().putInt("repeatMode", value).save()

    var selectedColor: Int
        get() = prefs.getInt("selectedColor", 0)
        set(value) = prefs.edit().putInt("selectedColor", value).save()

    var selectedBackground: Int
        get() = prefs.getInt("selectedBackground", 1000001)
        set(value) = prefs.edit().putInt("selectedBackground", value).save()

    var isCustomTabs: Boolean
        get() = prefs.getBoolean("custom_tabs", true)
        set(value) = prefs.edit().putBoolean("custom_tabs", value).save()

    /** Whether the group-type screen still marks the tag group and location group rows as new (until each is opened). */
    var enableCreateTagGroupNewLabel: Boolean
        get() = prefs.getBoolean("enableCreateTagGroupNewLabel", true)
        set(value) = prefs.edit().putBoolean("enableCreateTagGroupNewLabel", value).save()

    /**
     * Location-group counterpart of enableCreateTagGroupNewLabel, with its own key, so each row's
     * label is cleared on its own.
     */
    var enableCreateLocationGroupNewLabel: Boolean
        get() = prefs.getBoolean("enableCreateLocationGroupNewLabel", true)
        set(value) = prefs.edit().putBoolean("enableCreateLocationGroupNewLabel", value).save()

    var isChannelIntro: Boolean
        get() = prefs.getBoolean("channel_intro", false)
        set(value) = prefs.edit().putBoolean("channel_intro", value).save()

    var isInChina: Boolean
        get() = prefs.getBoolean("inChina", false)
        set(value) = prefs.edit().putBoolean("inChina", value).save()

    var isProxyEnabled: Boolean
        get() = prefs.getBoolean("proxy_enabled", false)
        set(value) = prefs.edit().putBoolean("proxy_enabled", value).save()

    var isRegisterReported: Boolean
        get() = prefs.getBoolean("registerReported", false)
        set(value) {
            // Commits even while forceSync is off, so the reported flag is on disk before the
            // setter returns.
            prefs.edit().putBoolean("registerReported", value).commit()
        }

    var isThemeChanged: Boolean
        get() = prefs.getBoolean("themeChanged", false)
        set(value) = prefs.edit().putBoolean("themeChanged", value).save()

    var isHintSendPhotoByGroup: Boolean
        get() = prefs.getBoolean("hintSendPhotoByGroup", false)
        set(value) = prefs.edit().putBoolean("hintSendPhotoByGroup", value).save()

    var isHintSendPhotoBySingle: Boolean
        get() = prefs.getBoolean("hintSendPhotoBySingle", false)
        set(value) = prefs.edit().putBoolean("hintSendPhotoBySingle", value).save()

    var isProcessdOldData: Boolean
        get() = prefs.getBoolean("processdOldData", false)
        set(value) = prefs.edit().putBoolean("processdOldData", value).save()

    var isPreviousOk: Boolean
        get() = prefs.getBoolean("isPreviousOk", true)
        set(value) = prefs.edit().putBoolean("isPreviousOk", value).save()

    var isRequestedLocationPermission: Boolean
        get() = prefs.getBoolean("requestedLocationPermission", false)
        set(value) = prefs.edit().putBoolean("requestedLocationPermission", value).save()

    /** Status stickers load as whole documents; when off, only their thumbs load. */
    @JvmStatic
    fun isStickerDocEnabled(): Boolean = prefs.getBoolean("stickerDocEnabled", true)

    /** Animated stickers play as whole documents; when off, their static thumbs show. */
    fun isAnimatedStickerEnabled(): Boolean = prefs.getBoolean("animatedStickerEnabled", true)

    /**
     * A Kotlin property named isX gets a Java getter named isX(). This annotation renames only the
     * getter to getLoopForStickers(), and the Java setter stays setLoopForStickers().
     */
    @get:JvmName("getLoopForStickers")
    var isLoopForStickers: Boolean
        get() = prefs.getBoolean("LoopForStickers", false)
        set(value) = prefs.edit().putBoolean("LoopForStickers", value).save()

    var miniProgramIconMapDataKey: String
        get() = prefs.getString("miniProgramIconMapDataKey", "") ?: ""
        set(value) = prefs.edit().putString("miniProgramIconMapDataKey", value).save()

    /** The device report items the server asks for (NativeMessage's flags; 1 asks for all). */
    var nativeMessageFlagKey: Int
        get() = prefs.getInt("nativeMessageFlag", 1)
        set(value) = prefs.edit().putInt("nativeMessageFlag", value).save()

    var lastSendNativeMessageVersion: Long
        get() = prefs.getLong("lastSendNativeMessageVersion", 0)
        set(value) = prefs.edit().putLong("lastSendNativeMessageVersion", value).save()

    /**
     * Deposit, withdraw, collection and payout each keep their own key, so setting one default
     * coin type leaves the other three unchanged.
     */
    var defaultCoinTypeForDesposit: String
        get() = prefs.getString("defaultCoinTypeForDesposit", "") ?: ""
        set(value) = prefs.edit().putString("defaultCoinTypeForDesposit", value).save()

    var defaultCoinTypeForWithdraw: String
        get() = prefs.getString("defaultCoinTypeForWithdraw", "") ?: ""
        set(value) = prefs.edit().putString("defaultCoinTypeForWithdraw", value).save()

    var defaultCoinTypeForCollection: String
        get() = prefs.getString("defaultCoinTypeForCollection", "") ?: ""
        set(value) = prefs.edit().putString("defaultCoinTypeForCollection", value).save()

    var defaultCoinTypeForPayout: String
        get() = prefs.getString("defaultCoinTypeForPayout", "") ?: ""
        set(value) = prefs.edit().putString("defaultCoinTypeForPayout", value).save()

    /**
     * Key differs from enableCreateTagGroupNewLabel ("showCreate…" against "enableCreate…"), so
     * these two tag-group flags are stored and changed independently. The location pair below
     * works the same way.
     */
    var isShowCreateTagGroupNewLabel: Boolean
        get() = prefs.getBoolean("showCreateTagGroupNewLabel", true)
        set(value) = prefs.edit().putBoolean("showCreateTagGroupNewLabel", value).save()

    var isShowCreateLocationGroupNewLabel: Boolean
        get() = prefs.getBoolean("showCreateLocationGroupNewLabel", true)
        set(value) = prefs.edit().putBoolean("showCreateLocationGroupNewLabel", value).save()

    var introCrashedTime: Long
        get() = prefs.getLong("intro_crashed_time", 0)
        set(value) = prefs.edit().putLong("intro_crashed_time", value).save()

    var isAllowChannel: Boolean
        get() = prefs.getBoolean("allowChannel", false)
        set(value) = prefs.edit().putBoolean("allowChannel", value).save()

    var isAllowGroup: Boolean
        get() = prefs.getBoolean("allowGroup", false)
        set(value) = prefs.edit().putBoolean("allowGroup", value).save()

    var isAllowContact: Boolean
        get() = prefs.getBoolean("allowContact", false)
        set(value) = prefs.edit().putBoolean("allowContact", value).save()

    var isAllowPrivate: Boolean
        get() = prefs.getBoolean("allowPrivate", false)
        set(value) = prefs.edit().putBoolean("allowPrivate", value).save()

    var nmvk: Long
        get() = prefs.getLong("nmvk", 0)
        set(value) = prefs.edit().putLong("nmvk", value).save()

    /**
     * With a null default, an absent key reads as null rather than an empty string, so callers can
     * tell "never chosen" apart from any stored value.
     */
    var language: String?
        get() = prefs.getString("language", null)
        set(value) = prefs.edit().putString("language", value).save()

    var languageShowed2: String?
        get() = prefs.getString("language_showed2", null)
        set(value) = prefs.edit().putString("language_showed2", value).save()

    var isGroupPhotosEnabled: Boolean
        get() = prefs.getBoolean("groupPhotosEnabled", true)
        set(value) = prefs.edit().putBoolean("groupPhotosEnabled", value).save()

    var isFirstTimeInstallPotato: Boolean
        get() = prefs.getBoolean("isFirstTimeInstallPotato", true)
        set(value) = prefs.edit().putBoolean("isFirstTimeInstallPotato", value).save()

    var isAppLocked: Boolean
        get() = prefs.getBoolean("appLocked", false)
        set(value) = prefs.edit().putBoolean("appLocked",value).save()

    /**
     * Default is 60 * 60, which is 3600, and applies while the key is absent.
     */
    var autoLockIn: Int
        get() = prefs.getInt("autoLockIn", 60 * 60)
        set(value) = prefs.edit().putInt("autoLockIn",value).save()

    /**
     * The stored key is "OtherKey", spelled differently from the property name, with "Other3"
     * returned while it is absent.
     */
    var otherKey: String
        get() = prefs.getString("OtherKey", "Other3") ?: "Other3"
        set(value) = prefs.edit().putString("OtherKey",value).save()

    // A stored height below the default is raised to the default and saved back
    var kbdHeight: Int
        get() = prefs.getInt("kbd_height", AndroidUtilities.defaultKeyboardHeight).let {
            // Because the read default equals the threshold, an absent key passes this check and
            // nothing is written. For example, a stored 200 against a default of 250 returns 250
            // and calls the setter, so the next read finds 250 without correcting it again.
            if (it < AndroidUtilities.defaultKeyboardHeight) {
                kbdHeight = AndroidUtilities.defaultKeyboardHeight
                AndroidUtilities.defaultKeyboardHeight
            } else {
                it
            }
        }
        set(height) = prefs.edit().putInt("kbd_height", height).save()

    var kbdHeightLand: Int
        get() = prefs.getInt("kbd_height_land", AndroidUtilities.defaultKeyboardHeightLand).let {
            // Applies the same clamp with its own key and landscape default, so portrait and
            // landscape heights are raised and stored independently.
            if (it < AndroidUtilities.defaultKeyboardHeightLand) {
                kbdHeightLand = AndroidUtilities.defaultKeyboardHeightLand
                AndroidUtilities.defaultKeyboardHeightLand
            } else {
                it
            }
        }
        set(height) = prefs.edit().putInt("kbd_height_land", height).save()

    fun markPermission(appid: String, permission:String) {
        // Joins the app id and permission with '#'. For example, appid "a1" and permission
        // "camera" give the key "a1#camera", and only true is ever written under it.
        prefs.edit().putBoolean("$appid#${permission}", true).save()
    }

    fun hasPermission(appid: String, permission:String): Boolean {
        // Checks only whether the key exists, not the stored value. Nothing in this object removes
        // these keys, so once marked, a permission stays reported as granted.
        return prefs.contains("$appid#${permission}")
    }

    var installReferer: String?
        get() = prefs.getString("installReferer", null)
        set(value) {
            // Block-bodied setter that behaves the same as the expression setters: a background
            // write unless forceSync is on.
            prefs.edit().putString("installReferer", value).save()
        }

    var urlConfigObject: String
        get() = prefs.getString("urlConfigObject", "") ?: ""
        set(value) {
            prefs.edit().putString("urlConfigObject", value).save()
        }

    fun setPayerName(uid: Int, name: String) {
        // One key per uid; for example, uid 42 is stored under "payerName_42". This object never
        // removes these entries.
        prefs.edit().putString("payerName_$uid", name).save()
    }

    fun getPayerName(uid: Int): String {
        // Returns an empty string for a uid whose name was never set, the same as for one set to
        // "".
        return prefs.getString("payerName_$uid", "") ?: ""
    }

    /**
     * Removing the key makes theme read as its empty default again, rather than leaving an empty
     * value stored.
     */
    fun clearTheme() = prefs.edit().remove("theme").save()

    /**
     * Once the key is removed, isOverrideThemeWallpaper reads its default of false.
     */
    fun clearOverrideThemeWallpaper() = prefs.edit().remove("overrideThemeWallpaper").save()
}
