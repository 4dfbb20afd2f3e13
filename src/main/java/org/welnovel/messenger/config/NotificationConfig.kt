/*
 * Keeps per-dialog notification settings in the account's notifications preferences under keys
 * built from the dialog id. notify2_ holds the mode and notifyuntil_ a mute-until time, alongside
 * custom_, preview_ and silent_ flags. Modes are 0 (open), 2 (closed) and 3 (muted until the
 * stored time), and isChatNotificationOn turns them into an on/off answer. The
 * setChatNotifications methods write the mode, then update the dialog's cached notify_settings,
 * the stored dialog flags and the server copy through notificationsController.
 * getLocalNotificationSetting packs the muted entries into a map of longs.
 */
package org.welnovel.messenger.config

import android.content.SharedPreferences

import org.welnovel.messenger.BaseController
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.TLRPC

class NotificationConfig private constructor(val num: Int) : BaseController(num) {

    /**
     * Taken from the account's sharedPreferencesController once at construction.
     */
    private val config: SharedPreferences = sharedPreferencesController.notifications

    fun setChatNotification(dialogId: Long, notifyMode: Int) {
        config.edit().putInt("notify2_$dialogId", notifyMode).apply()
    }

    /**
     * Stores the value as given; setChatNotificationsCloseDelay passes an absolute time here, not
     * a duration.
     */
    fun setChatNotificationDelay(dialogId: Long, delay: Int) {
        config.edit().putInt("notifyuntil_$dialogId", delay).apply()
    }

    fun removeChatNotification(dialogId: Long) {
        config.edit().remove("notify2_$dialogId").apply()
    }

    fun setChatNotificationsOpen(dialogId: Long) {
        config.edit().putInt("notify2_$dialogId", CHATNOTIFICATION_OPEN).apply()
    }

    fun setChatNotificationsClose(dialogId: Long) {
        config.edit().putInt("notify2_$dialogId", CHATNOTIFICATION_CLOSE).apply()
    }

    fun isChatNotificationCustom(dialogId: Long): Boolean {
        return config.getBoolean("custom_$dialogId", false)
    }

    fun hasChatNotificationSetting(dialogId: Long): Boolean {
        return config.contains("notify2_$dialogId")
    }

    /**
     * Falls back to CHATNOTIFICATION_OPEN (0) when the dialog has no stored mode.
     */
    fun getChatNotificationValue(dialogId: Long): Int {
        return config.getInt("notify2_$dialogId", CHATNOTIFICATION_OPEN)
    }

    fun getChatNotificationDelay(dialogId: Long): Int {
        return config.getInt("notifyuntil_$dialogId", 0)
    }

    fun getChatNotificationPreview(dialogId: Long): Boolean {
        return config.getBoolean("preview_$dialogId", true)
    }

    fun getChatNotificationSilent(dialogId: Long): Boolean {
        return config.getBoolean("silent_$dialogId", false)
    }

    fun setChatNotificationSilent(dialogId: Long, silent: Boolean) {
        config.edit().putBoolean("silent_$dialogId", silent).apply()
    }


    val groupNotificationEnable: Boolean
        get() = config.getBoolean("EnableAll", true)

    val allGroupNotificationEnable: Boolean
        get() = config.getBoolean("EnableAll", true)

    val notificationGlobalSoundPath: String?
        get() = config.getString("GlobalSoundPath", "")

    val notificationGlobalSound: String
        get() = config.getString("GlobalSound", null)?:LocaleController.getString("SoundDefault", R.string.SoundDefault)

    /**
     * True only when the mode is 0 or absent; modes 1, 2 and 3 all give false.
     */
    fun dialogIsEnableNotify(dialogId: Long): Boolean {
        return config.getInt("notify2_$dialogId", 0) == 0
    }

    /**
     * muted true sets mode 2, drops shown notifications and sets the cached mute_until to
     * Integer.MAX_VALUE, with dialog flags 1. false sets mode 0 with fresh default settings and
     * flags 0. Returns true only when notifications end up on.
     */
    fun setChatNotifications(id: Long, muted: Boolean): Boolean {
        val dialog = messagesController.dialogs_dict[id]
        var flags = 1
        var result = false
        if (muted) {
            setChatNotificationsClose(id)
            notificationsController.removeNotificationsForDialog(id)
            if (dialog != null) {
                dialog.notify_settings = TLRPC.TL_peerNotifySettings()
                dialog.notify_settings.mute_until = Integer.MAX_VALUE
            }
        } else {
            setChatNotificationsOpen(id)
            if (dialog != null) {
                dialog.notify_settings = TLRPC.TL_peerNotifySettings()
            }
            flags = 0
            result = true
        }

        messagesStorage.setDialogFlags(id, flags.toLong())
        notificationsController.updateServerNotificationsSettings(id)
        return result
    }

    fun setChatNotificationsCloseDelay(id: Long, delayTime: Int): Boolean {
        val dialog = messagesController.dialogs_dict[id]
        // An absolute end time: e.g. currentTime 1000 and delayTime 3600 give 4600, stored under
        // notifyuntil_ and in the cached mute_until.
        val muteUntil = ConnectionsManager.getInstance(currentAccount).currentTime + delayTime
        // 3: muted until the time stored under "notifyuntil_"
        setChatNotification(id, 3)
        setChatNotificationDelay(id, muteUntil)
        notificationsController.removeNotificationsForDialog(id)
        if (dialog != null) {
            dialog.notify_settings = TLRPC.TL_peerNotifySettings()
            dialog.notify_settings.mute_until = muteUntil
        }

        messagesStorage.setDialogFlags(id, 1)
        notificationsController.updateServerNotificationsSettings(id)
        // Always false, since the dialog ends up muted.
        return false
    }

    /**
     * 判断 自定义的或系统的消息通知是开启还是关闭
     */
    fun isChatNotificationOn(did: Long): Boolean {
        val custom = isChatNotificationCustom(did)
        val hasNotify = hasChatNotificationSetting(did)
        val notifySettings = getChatNotificationValue(did)
        val notifyTime = getChatNotificationDelay(did)
        // Timed mute: e.g. a stored end of 4600 at current time 4500 leaves 100 > 0, so the dialog
        // is off; at 4700 the mute has lapsed and it reads on. Mode 3 with Int.MAX_VALUE falls
        // through to the final false.
        if (!custom && notifySettings == 3 && notifyTime != Int.MAX_VALUE) {
            val time = notifyTime - connectionsManager.currentTime
            if (time > 0) {
                return false
            }
            return true
        }
        // Mode 0 with no stored key means the dialog never got its own setting, so the global
        // EnableAll flag (default true) decides. A set custom_ flag makes every path return false.
        if (!custom && notifySettings == CHATNOTIFICATION_OPEN) {
            if (!hasNotify) {
                return if (did.toInt() < 0){
                    groupNotificationEnable
                } else {
                    allGroupNotificationEnable
                }
            } else {
                return true
            }
        } else if (!custom && notifySettings == 1) {
            return true
        }
        return false
    }

    /**
     * Passes the current on state as muted, so this toggles: an enabled dialog gets muted and a
     * disabled one unmuted.
     */
    fun setChatNotifications(id: Long): Boolean {
        return setChatNotifications(id, isChatNotificationOn(id))
    }

    /**
     * Maps dialog id to a packed long, for modes 2 and 3 only. Bit 0 is always 1, and for mode 3
     * the notifyuntil_ time sits in the upper 32 bits; e.g. 1000 gives (1000 shl 32) or 1 =
     * 4294967296001, while mode 2 gives 1.
     */
    fun getLocalNotificationSetting(): HashMap<Long, Long> {
        val data = HashMap<Long, Long>()
        val map = config.all
        for (pair in map.entries) {
            val key = pair.key
            if (key.startsWith("notify2_")) {
                val value = pair.value as Int
                if (value == CHATNOTIFICATION_CLOSE || value == 3) {
                    val dialogid = key.replace("notify2_", "")
                    var shift = 1L // enable
                    if (value != CHATNOTIFICATION_CLOSE) {
                        val notifyTime = map["notifyuntil_$dialogid"] as Int?

                        if (notifyTime != null) {
                            shift = shift or (notifyTime.toLong() shl 32) // mutUntil
                        }
                    }
                    // A key whose suffix is not a number makes toLong throw; the exception is
                    // caught and that entry is skipped.
                    try {
                        data[dialogid.toLong()] = shift
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return data
    }

    /**
     * Same test as dialogIsEnableNotify: true only when the stored mode is CHATNOTIFICATION_OPEN
     * or missing.
     */
    fun enableNotify(did: Long): Boolean {
        val id = "notify2_$did"
        return config.getInt(id, CHATNOTIFICATION_OPEN) == CHATNOTIFICATION_OPEN
    }

    var includeMutedBadgeRow: Boolean
        get() = config.getBoolean("includeMutedBadgeRow", false)
        set(value) {
            // Written with commit, so the value is stored before the setter returns.
            config.edit().putBoolean("includeMutedBadgeRow", value).commit()
        }

    var closeNotifyWithPersonalizedStatus: Boolean
        get() = config.getBoolean("closeNotifyWithPersonalizedStatus", true)
        set(value) = config.edit().putBoolean("closeNotifyWithPersonalizedStatus", value).apply()

    companion object {

        const val CHATNOTIFICATION_OPEN = 0
        const val CHATNOTIFICATION_CLOSE = 2
        private val Instance = arrayOfNulls<NotificationConfig>(5)

        // Lazily creates one instance per account index 0..4 with a locked recheck, so racing
        // callers share one object.
        fun getInstance(num: Int): NotificationConfig {
            var localInstance: NotificationConfig? = Instance[num]
            if (localInstance == null) {
                synchronized(this) {
                    localInstance = Instance[num]
                    if (localInstance == null) {
                        Instance[num] = NotificationConfig(num)
                        localInstance = Instance[num]
                    }
                }
            }
            return localInstance!!
        }
    }
}
