/*
 * Stores per-account settings in the account's mainConfig SharedPreferences file, with one cached
 * instance per account number that getInstance creates on first use. Each getter reads one key
 * with a fixed default. Each setter writes that key either with apply(), which writes in the
 * background, or with commit(), which writes before returning. The only value held in memory is
 * fraudReminderSet. Two status vectors are stored as Base64 text of their serialized bytes. The
 * archive and phone-book checks combine stored values with live state from messagesController and
 * connectionsManager, which this class inherits from AccountInstance.
 */
package org.welnovel.messenger.config

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import androidx.core.content.edit

import org.welnovel.messenger.AccountInstance
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.BuildVars
import org.welnovel.messenger.LocaleController
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.SerializedBuffer
import org.welnovel.tgnet.TlObjects

class AccountConfig private constructor(num: Int) : AccountInstance(num) {
    private val accountNum: Int = num

    private val preferences: SharedPreferences = ConfigPreferences.getInstance(num).mainConfig

    /**
     * Read once when the instance is built. clearFraudReminder, the fraudReminderInterval setter
     * and clearAll do not update it, so isFraudReminderSet reports whether the key existed at
     * construction time.
     */
    private val fraudReminderSet: Boolean = preferences.contains("fraudReminderInterval")

    companion object {
        // 用于根据AccountNum缓存账号的配置
        private val instances = arrayOfNulls<AccountConfig>(5)

        /**
         * 获取配置一定要通过该方法，目的是防止多次初始化
         */
        fun getInstance(num: Int): AccountConfig {
            // num must be 0 to 4, because instances has five slots and any other value throws
            // ArrayIndexOutOfBoundsException here. The null check is repeated inside synchronized
            // so that two threads passing the first check together still construct only one
            // AccountConfig for that slot.
            if (instances[num] == null) {
                synchronized(this) {
                    if (instances[num] == null) {
                        instances[num] = AccountConfig(num)
                    }
                }
            }
            return instances[num]!!
        }

        // These key names are shared by the @Synchronized accessors below. keySuperGroupAllBanned
        // is used as a suffix after a chat id rather than as a whole key.
        private const val keyAuthorizationsNum = "authorizationsNum"
        private const val keyAllowMultiDeviceLogin = "allowMultiDeviceLogin"
        private val keyTwoStepState = "twoStepState"
        private val keyUpdateMultiDeviceLogin = "updateMultiDeviceLogin"
        private val keyMomentDraft = "momentDraft"
        private val keySuperGroupAllBanned = "superGroupAllBanned"
    }

    val configAccountId: Int
        get() = accountNum

    fun setQaUrl(qaUrl: String) {
        preferences.edit {
            putString("qaUrl", qaUrl)
        }
    }

    fun getQaUrl(): String {
        // A missing key falls back to fallbackHost(). An empty string stored through setQaUrl is
        // returned as it is, not replaced.
        return preferences.getString("qaUrl", null) ?: fallbackHost()
    }

    fun setOfficialWeb(officialWeb: String) {
        preferences.edit {
            putString("officialWeb", officialWeb)
        }
    }

    fun getOfficialWeb(): String {
        // Follows the same fallback rule as getQaUrl, using its own key.
        return preferences.getString("officialWeb", null) ?: fallbackHost()
    }

    /**
     * The support hosts' address until the server has sent them (before sign-in): the setting
     * "support_host" (scheme, host and port) when set, as "backup_host" stands for the backup
     * sources' host.
     */
    private fun fallbackHost(): String {
        val host = ApplicationLoader.applicationContext.getSharedPreferences(ConnectionsManager.PREFS, Context.MODE_PRIVATE).getString("support_host", "")
        // A missing or empty support_host value in the ConnectionsManager.PREFS file selects the
        // built-in default address.
        return if (host.isNullOrEmpty()) "https://m.app.example" else host
    }

    fun setWalletPayType(payType: String) {
        preferences.edit().putString("WalletPayType", payType).apply()
    }

    fun getWalletPayType(): String {
        return preferences.getString("WalletPayType", "") ?: ""
    }

    fun setWalletQuotationKey(key: Int) {
        preferences.edit().putInt("WalletQuotationKey", key).apply()
    }

    fun getWalletQuotationKey(): Int {
        return preferences.getInt("WalletQuotationKey", 1)
    }

    fun setArchiveHidden(value: Boolean) {
        preferences.edit().putBoolean("archiveHidden", value).apply()
    }

    fun isArchiveHidden(): Boolean {
        // Reports hidden only when the stored flag is true and messagesController.getDialogs(1) is
        // empty, so a stored true is ignored once that list has entries.
        return preferences.getBoolean("archiveHidden", false) && messagesController.getDialogs(1).isEmpty()
    }

    fun updateArchiveHidden() {
        // Toggles the stored flag while getDialogs(1) is empty: a stored false makes
        // isArchiveHidden() false, so true is written, and a stored true writes false. When the
        // list has entries, the second test fails and false is written whatever was stored.
        setArchiveHidden(!isArchiveHidden() && messagesController.getDialogs(1).isEmpty())
    }

    fun setShowPOCRedPointVersion(version: Int) {
        preferences.edit().putInt("showPOCRedPointVersion", version).apply()
    }

    fun getShowPOCRedPointVersion(): Int {
        // -1 means no version has been stored yet.
        return preferences.getInt("showPOCRedPointVersion", -1)
    }

    @Synchronized
    fun setAuthorizationsNum(num: Int) {
        preferences.edit().putInt(keyAuthorizationsNum, num).apply()
    }

    @Synchronized
    fun getAuthorizationsNum(): Int {
        // Returns -1 until a count has been stored. The @Synchronized accessors lock on this
        // instance, and each one wraps a single read or a single write.
        return preferences.getInt(keyAuthorizationsNum, -1)
    }

    @Synchronized
    fun getTwoStepState(): Int {
        return preferences.getInt(keyTwoStepState, -1)
    }

    @Synchronized
    fun setTwoStepState(state: Int) {
        preferences.edit().putInt(keyTwoStepState, state).apply()
    }

    @Synchronized
    fun getMultiDeviceLoginUpdate(): Int {
        return preferences.getInt(keyUpdateMultiDeviceLogin, -1)
    }

    @Synchronized
    fun setMultiDeviceLoginUpdate(state: Int) {
        preferences.edit().putInt(keyUpdateMultiDeviceLogin, state).apply()
    }

    @Synchronized
    fun getMultiDeviceLogin(): Int {
        return preferences.getInt(keyAllowMultiDeviceLogin, -1)
    }

    @Synchronized
    fun setMultiDeviceLogin(isEnable: Int) {
        preferences.edit().putInt(keyAllowMultiDeviceLogin, isEnable).apply()
    }

    @Synchronized
    fun clearMultiDeviceLogin() {
        // Removes the key instead of writing a value, so getMultiDeviceLogin() returns -1 again.
        preferences.edit().remove(keyAllowMultiDeviceLogin).apply()
    }

    fun setMaxApply(id: Int, date: Int) {
        // Each value is committed in its own editor, the id before the date, and each commit
        // finishes before the next line runs.
        preferences.edit().putInt("max_apply_id", id).commit()
        preferences.edit().putInt("max_apply_date", date).commit()
    }

    fun getMaxApply(): Pair<Int, Int> {
        // Both values default to 0, so the result is (0, 0) when nothing has been stored.
        return Pair<Int, Int>(preferences.getInt("max_apply_id", 0), preferences.getInt("max_apply_date", 0))
    }

    fun setApplyUnReadCount(count: Int) {
        preferences.edit().putInt("applyUnReadCount", count).commit()
    }

    fun getApplyUnReadCount(): Int {
        return preferences.getInt("applyUnReadCount", 0)
    }

    fun clearFraudReminder() {
        // Both keys are removed in one commit that finishes before returning. Afterwards both
        // properties below read 0.
        preferences.edit(commit = true) {
            remove("fraudReminderInterval")
            remove("lastTimeForFraudReminderInterval")
        }
    }

    fun isFraudReminderSet(): Boolean {
        return this.fraudReminderSet
    }

    // 诈骗提醒初始提醒间隔
    var fraudReminderInterval: Long
        get() {
           return preferences.getLong("fraudReminderInterval", 0)
        }
        set(value) {
            preferences.edit().putLong("fraudReminderInterval", value).apply()
        }

    // 上次提醒诈骗的时间点
    var lastTimeForFraudReminderInterval: Long
        get() {
            return preferences.getLong("lastTimeForFraudReminderInterval", 0)
        }
        set(value) {
            preferences.edit()
                .putLong("lastTimeForFraudReminderInterval", value)
                .apply()
        }

    fun setKnockUsed(isUsed: Boolean) {
        preferences.edit()
            .putBoolean("knockUsed", isUsed)
            .apply()
    }

    fun isKnockUsed(): Boolean {
        return preferences.getBoolean("knockUsed", false)
    }

    fun setCurrentRpCurrency(currency: String) {
        preferences.edit().putString("currentRpCurrency", currency).commit()
    }

    fun getCurrentRpCurrency(): String {
        return preferences.getString("currentRpCurrency", "") ?: ""
    }

    fun setTransferCoin(markId: String?) {
        preferences.edit {
            // A null markId removes the key, because SharedPreferences treats putString(key, null)
            // as a removal; getTransferCoin then returns null.
            putString("TransferCoin", markId)
        }
    }

    fun getTransferCoin(): String? {
        return preferences.getString("TransferCoin", null)
    }

    fun setUserGuidanceInfo(userGuidanceInfo: String) {
        preferences.edit {
            putString("userGuidanceInfo", userGuidanceInfo)
        }
    }

    fun getUserGuidanceInfo(): String {
        return preferences.getString("userGuidanceInfo", "") ?: ""
    }

    fun setUserGuidanceNeedShowFlag(flag: Boolean) {
        preferences.edit {
            putBoolean("userGuidanceNeedShowFlag", flag)
        }
    }

    fun getUserGuidanceNeedShowFlag(): Boolean {
        return preferences.getBoolean("userGuidanceNeedShowFlag", false)
    }

    fun setOfficialOfferPersonalizedStatus(vector: TlObjects.StatusVector?) {
        if (vector == null) {
            // The key ends with the current locale's shortName, so each language keeps its own
            // vector and a locale change makes the getter read a different key. A null vector
            // deletes only the current locale's entry.
            preferences.edit { remove("officialOfferPersonalizedStatus_" + LocaleController.getInstance().getCurrentLocaleInfo().shortName) }
        } else {
            // The vector is serialized into a SerializedBuffer and its bytes are stored as Base64
            // text. The buffer is released with cleanup() only after toByteArray() has copied the
            // bytes out.
            val buffer = SerializedBuffer()
            vector.serializeToStream(buffer)
            preferences.edit {
                putString("officialOfferPersonalizedStatus_" + LocaleController.getInstance().getCurrentLocaleInfo().shortName, Base64.encodeToString(buffer.toByteArray(), Base64.DEFAULT))
            }
            buffer.cleanup()
        }
    }

    fun getOfficialOfferPersonalizedStatus(): TlObjects.StatusVector? {
        // Returns null when nothing is stored for the current locale.
        val param = preferences.getString("officialOfferPersonalizedStatus_" + LocaleController.getInstance().getCurrentLocaleInfo().shortName, null) ?: return null
        val b = Base64.decode(param, Base64.DEFAULT)
        val buffer = SerializedBuffer(b)
        // The stored bytes begin with a 32-bit constructor number, which is read first and passed
        // to TLdeserialize together with the buffer positioned after it.
        val date = TlObjects.StatusVector.TLdeserialize(buffer, buffer.readInt32 (false), false)
        buffer.cleanup ()
        return date
    }

    fun setCustomizedPersonalizedStatus(vector: TlObjects.StatusVector?) {
        if (vector == null) {
            // Unlike the official vector, this key has no locale suffix, so one value is shared by
            // all languages.
            preferences.edit { remove("customizedPersonalizedStatus") }
        } else {
            val buffer = SerializedBuffer()
            vector.serializeToStream(buffer)
            preferences.edit {
                putString("customizedPersonalizedStatus", Base64.encodeToString(buffer.toByteArray(), Base64.DEFAULT))
            }
            buffer.cleanup()
        }
    }

    fun getCustomizedPersonalizedStatus(): TlObjects.StatusVector? {
        val param = preferences.getString("customizedPersonalizedStatus", null) ?: return null
        val b = Base64.decode(param, Base64.DEFAULT)
        val buffer = SerializedBuffer(b)
        val date = TlObjects.StatusVector.TLdeserialize(buffer, buffer.readInt32 (false), false)
        buffer.cleanup ()
        return date
    }

    /**
     * A sync is due when no time has been stored (0), or when connectionsManager.getCurrentTime()
     * is more than 86400 (24*60*60) past the stored time. For example, a stored 1000 with a
     * current time of 87401 gives 86401, so a sync is due; a current time of 87400 gives exactly
     * 86400, so it is not.
     */
    val isPhoneBookSyncDue: Boolean
        get() = getSyncPhoneBookTime() == 0 || connectionsManager.getCurrentTime() - getSyncPhoneBookTime() > 24 * 60 * 60

    fun setSyncPhoneBookTime(syncPhoneBookTime: Int) {
        preferences.edit().putInt("syncPhoneBookTime", syncPhoneBookTime).apply()
    }

    fun getSyncPhoneBookTime(): Int {
        return preferences.getInt("syncPhoneBookTime", 0)
    }

    /** Files the server marks canCdn load from the CDN, unless the build runs standalone (the debug screen's CDN row). */
    fun isCdnEnabled(): Boolean = !BuildVars.IS_STANDALONE

    // 设置悬浮窗用户数据
    fun setFloatWindowData(jsonData: String) {
        preferences.edit{
            putString("floatWindowDataKey", jsonData)
        }
    }

    // 获取悬浮窗用户数据
    fun getFloatWindowData(): String {
        return preferences.getString("floatWindowDataKey", "") ?: ""
    }

    fun setMiniProgramRecentlyUsed(miniProgramRecentlyUsed: String) {
        preferences.edit {
            putString("miniProgramRecentlyUsedKey", miniProgramRecentlyUsed)
        }
    }

    fun setMiniProgramLaunchDataMap(miniProgramLaunchDataMap: String) {
        preferences.edit {
            putString("miniProgramLaunchDataMapKey", miniProgramLaunchDataMap)
        }
    }

    fun setMiniProgramRecommend(miniProgramRecommend: String) {
        preferences.edit {
            putString("miniProgramRecommendKey", miniProgramRecommend)
        }
    }

    fun getMiniProgramRecentlyUsed(): String {
        return preferences.getString("miniProgramRecentlyUsedKey", "") ?: ""
    }

    fun getMiniProgramLaunchDataMap(): String {
        return preferences.getString("miniProgramLaunchDataMapKey", "") ?: ""
    }

    fun getMiniProgramRecommend(): String {
        return preferences.getString("miniProgramRecommendKey", "") ?: ""
    }

    fun isMiniProgramShortCutTipsShow(): Boolean {
        // Defaults to true, so the tips keep showing until false has been written.
        return preferences.getBoolean("miniProgramShortCutTipsShow", true)
    }

    fun setMiniProgramShortCutTipsShow(flag: Boolean) {
        preferences.edit {
            putBoolean("miniProgramShortCutTipsShow", flag)
        }
    }

    fun setMomentsIsShowRedPoint(isShow: Boolean) {
        preferences.edit { putBoolean("momentsIsShowRedPoint", isShow) }
    }

    fun isMomentsIsShowRedPoint(): Boolean {
        return preferences.getBoolean("momentsIsShowRedPoint", false)
    }

    @Synchronized
    fun setMomentDraft(draft: String) {
        preferences.edit().putString(keyMomentDraft, draft).apply()
    }

    @Synchronized
    fun getMomentDraft(): String? {
        return preferences.getString(keyMomentDraft, "")
    }

    @Synchronized
    fun clearMomentDraft() {
        // Writes an empty string instead of removing the key, so getMomentDraft returns "" both
        // after clearing and when no draft was ever stored.
        preferences.edit().putString(keyMomentDraft, "").apply()
    }

    @Synchronized
    fun isSuperGroupAllBanned(chatId: Int): Boolean {
        // The key is built from the chat id, so chatId 42 reads "42_superGroupAllBanned", and each
        // chat defaults to false.
        return preferences.getBoolean("$chatId"+ "_" + keySuperGroupAllBanned, false)
    }

    @Synchronized
    fun setSuperGroupAllBanned(chatId: Int, isEnable: Boolean) {
        preferences.edit().putBoolean("$chatId"+ "_" + keySuperGroupAllBanned, isEnable).apply()
    }

    fun clearAll() {
        // Removes every key in this account's mainConfig file in one commit that finishes before
        // returning. The cached instance stays in instances, and fraudReminderSet keeps its old
        // value.
        preferences.edit().clear().commit()
    }
}
