/*
 * Stores per-account client settings in one SharedPreferences file, obtained once per account slot
 * from SharedPreferencesController and held in config. Each property reads its key on every access
 * with a fixed default and writes through a fresh editor, mostly with apply(). A few spots use
 * commit() so the write is finished on return. Two status properties hold PT_OnlineStatusResult
 * objects serialized with SerializedData and stored as Base64 text. Instances are created lazily
 * through getInstance, one per account index, and some values combine stored flags with live data
 * from messagesController or connectionsManager.
 */
package org.welnovel.messenger.config

import android.content.SharedPreferences
import android.util.Base64

import org.welnovel.messenger.BaseController
import org.welnovel.messenger.LocaleController
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.SerializedData

/**
 * The constructor is private; obtain instances through getInstance so every caller for an account
 * shares the same object and the same lock.
 */
class MainConfig private constructor(val num: Int) : BaseController(num) {

    /**
     * Resolved once at construction; every accessor below reads and writes this same preferences
     * object.
     */
    private val config = SharedPreferencesController.getInstance(num).mainConfig_2

    /**
     * Evaluated once when the instance is built, so later writes to fraudReminderInterval or a
     * call to cleanFraudReminder do not change it.
     */
    val existFraudReminderInterval = config.contains("fraudReminderInterval")

    /**
     * Wipes every key in this account's file and commits synchronously, so readers after return
     * see only defaults.
     */
    fun clean(){
        config.edit().clear().commit()
    }

    /**
     * 多设备登陆选项是否被开启
     */
    @get:Synchronized
    @set:Synchronized
    var allowMultiDeviceLogin: Int
        get() = config.getInt(Companion.allowMultiDeviceLogin, -1)
        set(value) = config.edit().putInt(Companion.allowMultiDeviceLogin, value).apply()

    @get:Synchronized
    @set:Synchronized
    var authorizationsNum: Int
        get() = config.getInt(Companion.authorizationsNum, -1)
        set(value) = config.edit().putInt(Companion.authorizationsNum, value).apply()

    /**
     * Writes the same key that twoStepState reads, and both lock on this instance.
     */
    @Synchronized
    fun updateTwoStepState(value: Int) {
        config.edit().putInt(Companion.twoStepState, value).apply()
    }

    @get:Synchronized
    val twoStepState: Int
        get() = config.getInt(Companion.twoStepState, -1)

    /**
     * Writes a key separate from allowMultiDeviceLogin, so the two values are stored and cleared
     * independently.
     */
    @Synchronized
    fun updateMultiDeviceLogin(value: Int) {
        config.edit().putInt(Companion.updateMultiDeviceLogin, value).apply()
    }

    @get:Synchronized
    val updateMultiDeviceLogin: Int
        get() = config.getInt(Companion.updateMultiDeviceLogin, -1)

    /**
     * Removes only the allowMultiDeviceLogin key, after which it reads -1 again; the
     * updateMultiDeviceLogin value is left in place.
     */
    @Synchronized
    fun cleanMultiDeviceLogin() {
        config.edit().remove(Companion.allowMultiDeviceLogin).apply()
    }

    @Synchronized
    fun setMomentDraft(draft: String) {
        config.edit().putString(Companion.momentDraft, draft).apply()
    }

    /**
     * Stores an empty string rather than removing the key, which reads the same as a draft never
     * saved, since momentDraft defaults to "".
     */
    @Synchronized
    fun clearMomentDraft() {
        config.edit().putString(Companion.momentDraft, "").apply()
    }

    @get:Synchronized
    val momentDraft: String?
        get() = config.getString(Companion.momentDraft, "")

    /**
     * The key is the dialog id joined to the flag name, e.g. dialog -42 gives
     * "-42_superGroupAllBanned"; getSuperGroupAllBanned builds the same key and defaults to false.
     */
    @Synchronized
    fun setSuperGroupAllBanned(dialogId: Int, value: Boolean) {
        config.edit().putBoolean("${dialogId}_$superGroupAllBanned", value).apply()
    }

    @Synchronized
    fun getSuperGroupAllBanned(dialogId: Int): Boolean {
        return config.getBoolean("${dialogId}_${superGroupAllBanned}", false)
    }

    /**
     * Not synchronized. Reads true only when the stored flag is set and folder 1 from
     * messagesController.getDialogs is empty, so any archived dialog makes it read false whatever
     * is stored.
     */
    var archiveHidden: Boolean
        get() = config.getBoolean("archiveHidden", false) && messagesController.getDialogs(1).isEmpty()
        set(value) = config.edit().putBoolean("archiveHidden", value).apply()

    fun toggleArchiveHidden(){
        // Reading archiveHidden already requires an empty archive (folder 1), so the stored flag
        // becomes true only if it reads false now and the archive is empty; with any archived
        // dialog it is always stored as false.
        archiveHidden = !archiveHidden && messagesController.getDialogs(1).isEmpty()
    }

    var pocRedPointVersion: Int
        get() = config.getInt("showPOCRedPointVersion", -1)
        set(value) = config.edit().putInt("showPOCRedPointVersion", value).apply()

    var userGuidanceNeedShow: Boolean
        get() = config.getBoolean("userGuidanceNeedShowFlag", false)
        set(value) = config.edit().putBoolean("userGuidanceNeedShowFlag", value).apply()

    /**
     * These string getters turn a null from getString into an empty string, so the properties
     * never return null.
     */
    var miniProgramRecentlyUsed: String
        get() = config.getString("miniProgramRecentlyUsedKey", "") ?: ""
        set(value) = config.edit().putString("miniProgramRecentlyUsedKey", value).apply()

    var miniProgramRecommend: String
        get() = config.getString("miniProgramRecommendKey", "") ?: ""
        set(value) = config.edit().putString("miniProgramRecommendKey", value).apply()

    var floatWindowData: String
        get() = config.getString("floatWindowDataKey", "") ?: ""
        set(value) = config.edit().putString("floatWindowDataKey", value).apply()

    var miniProgramLaunchData: String
        get() = config.getString("miniProgramLaunchDataMapKey", "") ?: ""
        set(value) = config.edit().putString("miniProgramLaunchDataMapKey", value).apply()

    var miniProgramShortCutTipsShow: Boolean
        get() = config.getBoolean("miniProgramShortCutTipsShow", true)
        set(value) = config.edit().putBoolean("miniProgramShortCutTipsShow", value).apply()

    var userGuidanceInfoData: String
        get() = config.getString("userGuidanceInfo", "") ?: ""
        set(value) = config.edit().putString("userGuidanceInfo", value).apply()

    var officialWeb: String
        get() = config.getString("officialWeb", "https://m.messenger.example") ?: "https://m.messenger.example"
        set(value) = config.edit().putString("officialWeb", value).apply()

    var qaUrl: String
        get() = config.getString("qaUrl", "https://m.messenger.example") ?: "https://m.messenger.example"
        set(value) = config.edit().putString("qaUrl", value).apply()

    var knockUsed: Boolean
        get() = config.getBoolean("knockUsed", false)
        set(value) = config.edit().putBoolean("knockUsed", value).apply()

    /**
     * 上一次的转币信息
     */
    var lastestTransferCoin: String?
        get() = config.getString("TransferCoin", null)
        set(transferCoin) = config.edit().putString("TransferCoin", transferCoin).apply()

    var latestWalletPayType: String
        get() = config.getString("WalletPayType", "") ?: ""
        set(walletPayType) = config.edit().putString("WalletPayType", walletPayType).apply()

    /**
     * Defaults to 1, not 0, when never stored.
     */
    var walletQuotationKey: Int
        get() = config.getInt("WalletQuotationKey", 1)
        set(quotationKey) = config.edit().putInt("WalletQuotationKey", quotationKey).apply()

    /**
     * Stored as Base64 of the object's serialized bytes; the getter returns null when the key is
     * absent, and assigning null removes the key.
     */
    var customizedPersonalizedStatus: PTRPC2.PT_OnlineStatusResult?
        get() {
            val encoded = config.getString("customizedPersonalizedStatus", null) ?: return null

            val data = SerializedData(Base64.decode(encoded, Base64.DEFAULT))
            // The first int32 of the stream is read and passed to TLdeserialize as the constructor
            // value before the remaining bytes are parsed.
            val result = PTRPC2.PT_OnlineStatusResult.TLdeserialize(data, data.readInt32(false), false)
            data.cleanup()
            return result
        }
        set(value) {
            if (value == null) {
                config.edit().remove("customizedPersonalizedStatus").apply()
            } else {
                val data = SerializedData()
                value.serializeToStream(data)
                config.edit().putString("customizedPersonalizedStatus", Base64.encodeToString(data.toByteArray(), android.util.Base64.DEFAULT)).apply()
                data.cleanup()
            }
        }


    var officialOfferPersonalizedStatus: PTRPC2.PT_OnlineStatusResult?
        get() {
            // The key includes the current locale's shortName, so each language keeps its own
            // entry; after a locale change the getter reads a different key and may return null.
            val encoded = config.getString("officialOfferPersonalizedStatus_${LocaleController.getInstance().currentLocaleInfo.shortName}", null)
                    ?: return null

            val data = SerializedData(Base64.decode(encoded, Base64.DEFAULT))
            val result = PTRPC2.PT_OnlineStatusResult.TLdeserialize(data, data.readInt32(false), false)
            data.cleanup()
            return result
        }
        set(value) {
            if (value == null) {
                // Removal and writes also target only the current locale's key, leaving entries
                // stored for other locales untouched.
                config.edit().remove("officialOfferPersonalizedStatus_${LocaleController.getInstance().currentLocaleInfo.shortName}").apply()
            } else {
                val data = SerializedData()
                value.serializeToStream(data)
                config.edit().putString("officialOfferPersonalizedStatus_${LocaleController.getInstance().currentLocaleInfo.shortName}", Base64.encodeToString(data.toByteArray(), android.util.Base64.DEFAULT)).apply()
                data.cleanup()
            }
        }

    var syncPhoneBookTime:Int
        get() = config.getInt("syncPhoneBookTime", 0)
        set(value) = config.edit().putInt("syncPhoneBookTime", value).apply()

    /**
     * True when no sync was ever recorded (0) or when more than 86400 (24*60*60) units of
     * connectionsManager.currentTime have passed; e.g. stored 1000 and current 87401 gives 86401 >
     * 86400, so true, while current 87400 gives false.
     */
    fun checkNeedSyncPhoneBook(): Boolean {
        return syncPhoneBookTime == 0 || connectionsManager.currentTime - syncPhoneBookTime > 24 * 60 * 60
    }

    var momentsIsShowRedPoint:Boolean
        get() = config.getBoolean("momentsIsShowRedPoint", false)
        set(value) = config.edit().putBoolean("momentsIsShowRedPoint", value).apply()

    var fraudReminderInterval:Long
        get() = config.getLong("fraudReminderInterval", 0)
        set(value) = config.edit().putLong("fraudReminderInterval", value).apply()

    var lastTimeForFraudReminderInterval:Long
        get() = config.getLong("lastTimeForFraudReminderInterval", 0)
        set(value) = config.edit().putLong("lastTimeForFraudReminderInterval", value).apply()

    /**
     * Both keys are removed in one editor and committed together, so the interval and its last
     * time are cleared at once.
     */
    fun cleanFraudReminder(){
        config.edit().apply{
            this.remove("fraudReminderInterval")
            this.remove("lastTimeForFraudReminderInterval")
        }.commit()

    }

    /**
     * Returns (id, date), each 0 if never saved.
     */
    fun getMaxApply(): Pair<Int, Int> {
        return Pair(config.getInt("max_apply_id", 0), config.getInt("max_apply_date", 0))
    }

    /**
     * Each value goes through its own editor and is committed synchronously, so getMaxApply sees
     * both once this returns.
     */
    fun saveMaxApply(maxApplyId: Int, maxApplyDate: Int) {
        config.edit().putInt("max_apply_id", maxApplyId)
                .commit()
        config.edit().putInt("max_apply_date", maxApplyDate)
                .commit()
    }

    var applyUnReadCount:Int
        get() = config.getInt("applyUnReadCount", 0)
        set(value) {
            // Uses commit, so the count is written before the setter returns.
            config.edit().putInt("applyUnReadCount", value).commit()
        }

    companion object {

        /**
         * These key constants share names with member properties, and inside the class the members
         * shadow them. That is why accessors write Companion.allowMultiDeviceLogin: the bare name
         * would refer to the property itself.
         */
        private const val allowMultiDeviceLogin = "allowMultiDeviceLogin"

        private const val authorizationsNum = "authorizationsNum"

        private val twoStepState = "twoStepState"

        private val updateMultiDeviceLogin = "updateMultiDeviceLogin"

        private val momentDraft = "momentDraft"

        private val superGroupAllBanned = "superGroupAllBanned"

        /**
         * One slot per account index; getInstance with num outside 0..4 throws
         * ArrayIndexOutOfBoundsException.
         */
        private val instances = arrayOfNulls<MainConfig>(5)

        /**
         * Checks the slot without locking first, then rechecks inside synchronized(this), so two
         * threads racing on an empty slot create only one instance.
         */
        fun getInstance(num: Int): MainConfig {
            var config: MainConfig? = instances[num]
            if (config == null) {
                synchronized(this) {
                    config = instances[num]
                    if (config == null) {
                        config = MainConfig(num)
                        instances[num] = config
                    }
                }
            }
            return config!!
        }
    }

}
