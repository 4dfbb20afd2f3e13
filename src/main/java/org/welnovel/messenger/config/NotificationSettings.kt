/*
 * Reads and writes one account's notification settings in that account's Notifications preferences
 * file, using keys that end in the dialog id. notify2_ holds the mute state, notifyuntil_ holds
 * the end of a timed mute, and preview_, silent_ and custom_ hold per-dialog flags. The mute
 * operations write these keys first, then update the cached dialog in messagesController and the
 * dialog flags in messagesStorage, and last call
 * notificationsController.updateServerNotificationsSettings. Instances are cached per account
 * number.
 */
package org.welnovel.messenger.config

import android.content.SharedPreferences
import org.welnovel.messenger.AccountInstance
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.TLRPC

/**
 * Private constructor; preferences is taken from the configPreferences that the AccountInstance
 * base supplies.
 */
class NotificationSettings private constructor(val account: Int) : AccountInstance(account) {
    private val preferences: SharedPreferences = configPreferences.notificationsConfig

    /**
     * Rebuilt by scanning every key on each read. Each notify2_ entry stored as 2 or 3 maps its
     * dialog id to a packed Long with bit 0 set; for 3, the notifyuntil_ value goes in the upper
     * 32 bits. Example: notify2_42 = 3 and notifyuntil_42 = 1000 give 42 -> 1 or (1000 shl 32) =
     * 4294967296001.
     */
    val mutedDialogs: HashMap<Long, Long>
        get() {
            return hashMapOf<Long, Long>().also {
                val all = preferences.all
                val entries = all.entries.iterator()
                while (entries.hasNext()) {
                    val entry = entries.next()
                    val key = entry.key
                    if (key.startsWith("notify2_")) {
                        // This cast is outside the try, so a notify2_ key that holds a non-Int
                        // value throws ClassCastException out of the getter.
                        val value = entry.value as Int
                        // 3 means muted until the time stored under "notifyuntil_"
                        if (value == NotificationSettings.NOTIFY_MUTED_FOREVER || value == 3) {
                            var params: Long
                            val dialogId = key.replace("notify2_", "")
                            params = 1
                            if (value != NotificationSettings.NOTIFY_MUTED_FOREVER) {
                                // A timed entry with no notifyuntil_ key keeps params at 1, the
                                // same as a forever mute.
                                val until = all["notifyuntil_$dialogId"] as Int?
                                if (until != null) {
                                    val time = until.toLong()
                                    params = 1L or (time shl 32)
                                }
                            }
                            // A dialog id that is not a number makes toLong throw
                            // NumberFormatException; only that entry is skipped and scanning
                            // continues.
                            try {
                                it[dialogId.toLong()] = params
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }

    val globalSound: String
        get() = preferences.getString("GlobalSound", null) ?: LocaleController.getString("SoundDefault", R.string.SoundDefault)

    val globalSoundPath: String?
        get() = preferences.getString("GlobalSoundPath", "")

    val isNotificationsEnabled: Boolean
        get() = preferences.getBoolean("EnableAll", true)

    val isCloseNotifyWithPersonalizedStatus: Boolean
        get() = preferences.getBoolean("closeNotifyWithPersonalizedStatus", true)

    val isNotifyAllEnabled: Boolean
        get() = preferences.getBoolean("EnableAll", true)

    val isIncludeMutedBadgeRow: Boolean
        get() = preferences.getBoolean("includeMutedBadgeRow", false)

    /**
     * A missing key reads as 0, which equals NOTIFY_UNMUTED, so dialogs without a stored state
     * count as allowed.
     */
    fun isNotifyAllowed(dialogId: Long): Boolean = preferences.getInt("notify2_$dialogId", 0) == NotificationSettings.NOTIFY_UNMUTED

    fun isDialogNotifyAllowed(did: Long): Boolean = preferences.getInt("notify2_$did", 0) == NotificationSettings.NOTIFY_UNMUTED

    fun getNotifyUntil(dialogId: Long): Int {
        return preferences.getInt("notifyuntil_$dialogId", 0)
    }

    fun isPreviewEnabled(dialogId: Long): Boolean {
        return preferences.getBoolean("preview_$dialogId", true)
    }

    fun isSilent(dialogId: Long): Boolean {
        return preferences.getBoolean("silent_$dialogId", false)
    }

    /**
     * Gives 0 both when 0 is stored and when nothing is stored; hasNotifySetting tells these two
     * cases apart.
     */
    fun getNotifyState(dialogId: Long): Int {
        return preferences.getInt("notify2_$dialogId", 0)
    }

    fun hasNotifySetting(dialogId: Long): Boolean = preferences.contains("notify2_$dialogId")

    fun isCustomNotify(dialogId: Long): Boolean = preferences.getBoolean("custom_$dialogId", false)

    /**
     * Custom dialogs give false. State 3 with an end other than Integer.MAX_VALUE gives true once
     * the end is at or before the current time (end 1000: now 1200 gives true, now 900 gives
     * false). A stored 0 gives true. A missing key gives the EnableAll value. State 1 gives true.
     * Anything else gives false.
     */
    fun isDialogMuted(did: Long): Boolean {
        val isCustom = this.isCustomNotify(did)
        val checkMute = this.hasNotifySetting(did)
        val status = this.getNotifyState(did)
        val checkUntil = this.getNotifyUntil(did)
        if (!isCustom) {
            when {
                status == 3 && checkUntil != Integer.MAX_VALUE -> return checkUntil - this.connectionsManager.getCurrentTime() <= 0
                status == NotificationSettings.NOTIFY_UNMUTED -> {
                    if (checkMute) return true
                    return if (did.toInt() < 0) isNotifyAllEnabled else isNotificationsEnabled
                }
                status == 1 -> return true
            }
        }
        return false
    }

    fun removeNotifySetting(dialogId: Long) {
        preferences.edit().remove("notify2_$dialogId").apply()
    }

    fun setNotifyState(dialogId: Long, state: Int) {
        preferences.edit().putInt("notify2_$dialogId", state).apply()
    }

    fun setNotifyUntil(dialogId: Long, until: Int) {
        preferences.edit().putInt("notifyuntil_$dialogId", until).apply()
    }

    fun setSilent(dialogId: Long, silent: Boolean) {
        preferences.edit().putBoolean("silent_$dialogId", silent).apply()
    }

    fun toggleMute(id: Long): Boolean {
        // Passes the isDialogMuted result straight to applyMute as its muted argument.
        return this.applyMute(id, this.isDialogMuted(id))
    }

    /**
     * When muted is true it stores the forever state, removes the dialog's notifications, sets
     * mute_until to Integer.MAX_VALUE on the cached dialog, sets dialog flags to 1 and returns
     * false. When muted is false it stores the unmuted state, resets the cached settings, sets
     * flags to 0 and returns true.
     */
    fun applyMute(id: Long, muted: Boolean): Boolean {
        var isSuccess = false
        val user: TLRPC.Dialog? = messagesController.dialogsDict.get(id)
        if (muted) {
            this.setMutedForever(id)
            notificationsController.removeNotificationsForDialog(id)
            if (user != null) {
                // Replaces the settings object with a new one instead of editing the old one.
                user.notify_settings = TLRPC.PeerNotifySettings()
                user.notify_settings!!.mute_until = Integer.MAX_VALUE
            }

            messagesStorage.setDialogFlags(id, 1)
        } else {
            this.setUnmuted(id)
            if (user != null) {
                user.notify_settings = TLRPC.PeerNotifySettings()
            }
            isSuccess = true
            messagesStorage.setDialogFlags(id, 0)
        }
        // Runs last in both branches, after the preferences and storage have been written.
        notificationsController.updateServerNotificationsSettings(id)
        return isSuccess
    }

    fun setMutedForever(id: Long) {
        preferences.edit().putInt("notify2_$id", NotificationSettings.NOTIFY_MUTED_FOREVER).apply()
    }

    /**
     * Stores state 3 together with an absolute end, the current time from ConnectionsManager plus
     * delayTime; for example, 1000 + 3600 gives 4600. mutedDialogs and isDialogMuted read this
     * pair back.
     */
    fun muteForDelay(id: Long, delayTime: Int): Boolean {
        var user: TLRPC.Dialog? = messagesController.dialogsDict.get(id)
        val isMuted = false
        val mute_until = ConnectionsManager.getInstance(this.accountId).getCurrentTime() + delayTime
        this.setNotifyState(id, 3)
        this.setNotifyUntil(id, mute_until)
        notificationsController.removeNotificationsForDialog(id)
        if (user != null) {
            user.notify_settings = TLRPC.PeerNotifySettings()
            user.notify_settings!!.mute_until = mute_until
        }

        messagesStorage.setDialogFlags(id, 1)
        notificationsController.updateServerNotificationsSettings(id)
        return isMuted
    }

    fun setUnmuted(id: Long) {
        preferences.edit().putInt("notify2_$id", NotificationSettings.NOTIFY_UNMUTED).apply()
    }

    fun setCloseNotifyWithPersonalizedStatus(value: Boolean) {
        this.preferences.edit().putBoolean("closeNotifyWithPersonalizedStatus", value).apply()
    }

    fun setIncludeMutedBadgeRow(value: Boolean) {
        // commit writes to disk on the calling thread, while the other setters use apply.
        this.preferences.edit().putBoolean("includeMutedBadgeRow", value).commit()
    }

    companion object {
        /**
         * Holds one slot for each account number 0 to 4; any other num makes getInstance throw
         * ArrayIndexOutOfBoundsException.
         */
        private val instanceCache = arrayOfNulls<NotificationSettings>(5)

        /**
         * Stored under notify2_; the class writes and compares the states 1 and 3 as literals.
         */
        const val NOTIFY_UNMUTED = 0

        const val NOTIFY_MUTED_FOREVER = 2

        /**
         * Uses the same double-checked pattern as ConfigPreferences.getInstance, but locks on this
         * companion object.
         */
        fun getInstance(num: Int): NotificationSettings {
            var localInstance = instanceCache[num]
            if (localInstance == null) {
                synchronized(this) {
                    localInstance = instanceCache[num]
                    if (localInstance == null) {
                        localInstance = NotificationSettings(num)
                        instanceCache[num] = localInstance
                    }
                }
            }
            return localInstance!!
        }
    }

}
