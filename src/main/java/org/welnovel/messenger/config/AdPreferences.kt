/*
 * Keeps per-account ad state: the last close key and last content hash for chat, dialog, moment
 * and nearby ads, plus a saved moment location string, all in the account's ad config preferences.
 * Chat values use fixed keys, while dialog, moment and nearby keys get "-" and an ad id appended,
 * so each ad id stores its own pair. Reads go through readLong/readInt, and writes commit
 * synchronously. One instance per account is cached by getInstance.
 */
package org.welnovel.messenger.config

import org.welnovel.messenger.AccountScopedManagers

class AdPreferences private constructor(account:Int):AccountScopedManagers(account){

    companion object{
        private const val closeChatAdKey = "lastCloseChatAdKey"
        private const val chatAdHashKey = "lastChatAdHash"

        private const val closeDialogAdKey = "lastCloseDialogAdKey"
        private const val dialogAdHashKey = "lastDialoigAdHash"

        private const val closeMomentAdKey = "lastCloseMomentAdKey"
        private const val momentAdHashKey = "lastMomentAdHash"
        private const val momentAdLocationKey="momentAdLocation"

        private const val closeNearbyAdKey = "lastCloseNearbyAdKey"
        private const val nearbyAdHashKey = "lastNearbyAdHash"

        /**
         * Five cache slots, so account must be 0 to 4; any other value throws
         * ArrayIndexOutOfBoundsException in getInstance.
         */
        private val adPreferences = arrayOfNulls<AdPreferences>(5)

        /**
         * The outer null check skips locking once an instance exists, and the check repeated
         * inside synchronized stops two threads from each creating an instance for the same
         * account.
         */
        fun getInstance(account:Int):AdPreferences?{
            if (adPreferences[account] == null) {
                synchronized(this) {
                    if (adPreferences[account] == null) {
                        adPreferences[account] = AdPreferences(account)
                    }
                }
            }
            return adPreferences[account]
        }


    }
    val accountId = account
    val preferences = ConfigPreferences.getInstance(account).adConfig

    private fun readLong(adTypeKey: String): Long {
        // A missing key reads as 0, so callers cannot tell a never-set value from a stored 0.
        return preferences.getLong(adTypeKey, 0)
    }

    private fun readInt(adTypeKey: String): Int {
        return preferences.getInt(adTypeKey, 0)
    }

    private fun writeLong(key: String, value: Long) {
        // commit() blocks until the value is written, unlike apply().
        preferences.edit().putLong(key, value).commit()
    }

    private fun writeInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).commit()
    }

    fun clearAll() {
        // Removes every key in this account's ad config, including all per-ad-id entries.
        preferences.edit().clear().commit()
    }

    fun getLastCloseChatAdKey(): Long {
        return readLong(closeChatAdKey)
    }

    fun getLastChatAdHash(): Int {
        return readInt(chatAdHashKey)
    }

    fun getLastCloseDialogAdKey(adId:String): Long {
        // For adId "42" the key read is "lastCloseDialogAdKey-42".
        return readLong("$closeDialogAdKey-$adId")
    }

    fun getLastDialogAdHash(adId:String): Int {
        return readInt("$dialogAdHashKey-$adId")
    }

    fun getLastCloseMomentAdKey(adId:String): Long {
        return readLong("$closeMomentAdKey-$adId")
    }

    fun getLastMomentAdHash(adId: String): Int {
        return readInt("$momentAdHashKey-$adId")
    }

    fun getMomentAdLocation(): String {
        // Gives an empty string when nothing is stored.
        return preferences.getString(momentAdLocationKey,"")?:""
    }

    fun getLastCloseNearbyAdKey(adId:String): Long {
        return readLong("$closeNearbyAdKey-$adId")
    }

    fun getLastNearbyAdHash(adId:String): Int {
        return readInt("$nearbyAdHashKey-$adId")
    }


    fun setLastCloseChatAdKey(value: Long) {
        writeLong(closeChatAdKey, value)
    }

    fun setLastChatAdHash(value: Int) {
        writeInt(chatAdHashKey, value)
    }

    fun setLastCloseDialogAdKey(adId:String,value: Long) {
        writeLong("$closeDialogAdKey-$adId", value)
    }

    fun setLastDialogAdHash(adId:String,value: Int) {
        writeInt("$dialogAdHashKey-$adId", value)
    }

    fun setLastCloseMomentAdKey(adId:String,value: Long) {
        writeLong("$closeMomentAdKey-$adId", value)
    }

    fun setLastMomentAdHash(adId:String,value: Int) {
        writeInt("$momentAdHashKey-$adId", value)
    }

    fun setMomentAdLocation(locationJson: String) {
        preferences.edit().putString(momentAdLocationKey,locationJson).commit()
    }

    fun setLastCloseNearbyAdKey(adId:String,value: Long) {
        writeLong("$closeNearbyAdKey-$adId", value)
    }

    fun setLastNearbyAdHash(adId:String,value: Int) {
        writeInt("$nearbyAdHashKey-$adId", value)
    }


}
