/*
 * Persists per-account advertisement state in the account's ad SharedPreferences: the last time
 * each kind of ad was closed, a hash last seen for it, and a location string for moment ads.
 * Callers get one instance per account through getInstance, then pair each getter with its setter
 * on the same key. Chat-ad values use one fixed key, while dialog, discovery, moment, nearby and
 * wallet values are keyed per ad id. Every write goes through commit, so it finishes on the
 * calling thread before the setter returns, and reads fall back to 0 or an empty string when
 * nothing is stored.
 */
package org.welnovel.messenger.config

import android.content.SharedPreferences
import org.welnovel.messenger.AccountInstance

/**
 * The constructor is private, so instances come only from getInstance.
 */
class AdConfig private constructor(accountId: Int) : AccountInstance(accountId) {

    companion object {

        private const val closeChatAdKey = "lastCloseChatAdKey"

        private const val chatAdHashKey = "lastChatAdHash"

        private const val closeDialogAdKey = "lastCloseDialogAdKey"

        private const val dialogAdHashKey = "lastDialoigAdHash"

        private const val closeDiscoveryAdKey = "lastCloseDiscoveryAdKey"

        private const val discoveryAdHashKey = "lastDiscoveryAdHash"

        private const val closeMomentAdKey = "lastCloseMomentAdKey"

        private const val momentAdHashKey = "lastMomentAdHash"

        private const val momentAdLocationKey = "momentAdLocation"

        private const val closeNearbyAdKey = "lastCloseNearbyAdKey"

        private const val nearbyAdHashKey = "lastNearbyAdHash"

        private const val closeWalletAdKey = "lastCloseWalletAdKey"

        private const val walletAdHashKey = "lastWalletAdHash"

        /**
         * Holds one cached instance per account slot; an accountId outside 0 to 4 makes
         * getInstance throw ArrayIndexOutOfBoundsException.
         */
        private val instances = arrayOfNulls<AdConfig>(5)

        /**
         * Checks the slot once without locking, then again inside the lock, so two threads racing
         * on an empty slot still create only one AdConfig for that account; the declared return
         * type is nullable, yet a created or cached instance is what comes back.
         */
        fun getInstance(accountId: Int): AdConfig? {
            var localInstance = instances[accountId]
            if (localInstance == null) {
                synchronized(this) {
                    localInstance = instances[accountId]
                    if (localInstance == null) {
                        localInstance = AdConfig(accountId)
                        instances[accountId] = localInstance
                    }
                }
            }
            return localInstance
        }
    }

    private val configAccountId = accountId

    /**
     * Resolved once at construction from the account's ConfigPreferences; every read and write
     * below targets this one preferences file.
     */
    private val preferences: SharedPreferences = ConfigPreferences.getInstance(accountId).adConfig

    /**
     * Removes every key in the ad preferences file, per-ad keys included, so all later reads
     * return their 0 or empty defaults.
     */
    fun clearAll() {
        preferences.edit().clear().commit()
    }

    fun getConfigAccountId(): Int {
        return configAccountId
    }

    fun getLastCloseChatAdTime(): Long {
        return readLong(closeChatAdKey)
    }

    fun getLastChatAdHash(): Int {
        return readInt(chatAdHashKey)
    }

    fun getPreferences(): SharedPreferences {
        return preferences
    }

    /**
     * Per-ad keys join the base key, a hyphen and the id, so for adId "42" this reads
     * "lastCloseDialogAdKey-42"; ads are kept apart only as far as these joined strings differ.
     */
    fun getLastCloseDialogAdTime(adId: String): Long {
        return readLong("$closeDialogAdKey-$adId")
    }

    fun getLastDialogAdHash(adId: String): Int {
        return readInt("$dialogAdHashKey-$adId")
    }

    fun getLastCloseDiscoveryAdTime(adId: String): Long {
        return readLong("$closeDiscoveryAdKey-$adId")
    }

    fun getLastDiscoveryAdHash(adId: String): Int {
        return readInt("$discoveryAdHashKey-$adId")
    }

    fun getLastCloseMomentAdTime(adId: String): Long {
        return readLong("$closeMomentAdKey-$adId")
    }

    fun getLastMomentAdHash(adId: String): Int {
        return readInt("$momentAdHashKey-$adId")
    }

    /**
     * Returns the empty string both when the key is absent and when getString yields null.
     */
    fun getMomentAdLocation(): String {
        return preferences.getString(momentAdLocationKey, "") ?: ""
    }

    fun getLastCloseNearbyAdTime(adId: String): Long {
        return readLong("$closeNearbyAdKey-$adId")
    }

    fun getLastNearbyAdHash(adId: String): Int {
        return readInt("$nearbyAdHashKey-$adId")
    }

    fun getLastCloseWalletAdTime(adId: String): Long {
        return readLong("$closeWalletAdKey-$adId")
    }

    fun getLastWalletAdHash(adId: String): Int {
        return readInt("$walletAdHashKey-$adId")
    }

    fun setLastCloseChatAdTime(time: Long) {
        writeLong(closeChatAdKey, time)
    }

    fun setLastChatAdHash(hashCode: Int) {
        writeInt(chatAdHashKey, hashCode)
    }

    fun setLastCloseDialogAdTime(adId: String, time: Long) {
        writeLong("$closeDialogAdKey-$adId", time)
    }

    fun setLastDialogAdHash(adId: String, hashCode: Int) {
        writeInt("$dialogAdHashKey-$adId", hashCode)
    }

    fun setLastCloseDiscoveryAdTime(adId: String, time: Long) {
        writeLong("$closeDiscoveryAdKey-$adId", time)
    }

    fun setLastDiscoveryAdHash(adId: String, hashCode: Int) {
        writeInt("$discoveryAdHashKey-$adId", hashCode)
    }

    fun setLastCloseMomentAdTime(adId: String, time: Long) {
        writeLong("$closeMomentAdKey-$adId", time)
    }

    fun setLastMomentAdHash(adId: String, hashCode: Int) {
        writeInt("$momentAdHashKey-$adId", hashCode)
    }

    /**
     * The JSON string is stored exactly as given; nothing here parses or checks it.
     */
    fun setMomentAdLocation(locationJson: String) {
        preferences.edit().putString(momentAdLocationKey, locationJson).commit()
    }

    fun setLastCloseNearbyAdTime(adId: String, time: Long) {
        writeLong("$closeNearbyAdKey-$adId", time)
    }

    fun setLastNearbyAdHash(adId: String, hashCode: Int) {
        writeInt("$nearbyAdHashKey-$adId", hashCode)
    }

    fun setLastCloseWalletAdTime(adId: String, time: Long) {
        writeLong("$closeWalletAdKey-$adId", time)
    }

    fun setLastWalletAdHash(adId: String, hashCode: Int) {
        writeInt("$walletAdHashKey-$adId", hashCode)
    }

    /**
     * Absent keys read as 0, so a caller cannot tell an ad that was never closed from one stored
     * with time 0.
     */
    private fun readLong(adTypeKey: String): Long {
        return preferences.getLong(adTypeKey, 0)
    }

    private fun readInt(adTypeKey: String): Int {
        return preferences.getInt(adTypeKey, 0)
    }

    /**
     * commit writes synchronously and its boolean result is dropped, so a failed write is not
     * reported to the setter's caller.
     */
    private fun writeLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).commit()
    }

    private fun writeInt(adTypeKey: String, hashCode: Int) {
        preferences.edit().putInt(adTypeKey, hashCode).commit()
    }

}
