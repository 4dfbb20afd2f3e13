package org.welnovel.messenger

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlStream

/**
 * The signed-in user of one account and the account's own settings, kept in the preferences file
 * "userconfig" + account. The companion holds what is process-wide: the selected account, the
 * push token, the passcode lock. Members that Java also calls statically (getClientUserId,
 * getCurrentUser, loadConfig) answer for the selected account there; Kotlin reaches the account's
 * own through the instance.
 */
class UserConfig private constructor(val account: Int) {

    private val lock = Any()
    private var user: TLRPC.User? = null

    @get:JvmName("clientUserIdOfAccount")
    var clientUserId: Int = 0
        private set

    @JvmField
    var isLoaded = false

    var isLoggingOut = false

    /** A visitor account: signed in without registration. */
    var isGuest = false

    var accountType = 0
    var restricted = false
    var premium = false
    /** When the account's premium ends, in seconds since 1970 (0: none), as MessagesController.loadUserPremium last heard. */
    var premiumExpireTime = 0L
    var payEmailSet = false

    var isWalletActivated = false

    var currentRpCurrency: String = ""
    @JvmField
    var autoDeleteMinutes = 0
    var networkCheckEnabled = true
    /** The email the account is bound to, as its account status gives it. */
    var email: String? = null
    /** What the account is bound to, as the server last told (AccountManager.loadAccountStatus). */
    @JvmField
    var accountStatus: org.welnovel.tgnet.TlObjects.AccountStatus? = null

    /** Membership limits and what the account has of them, and the membership prices, as the server last told (MessagesController.loadUserPremium). */
    var premiumLimits: org.welnovel.tgnet.TlObjects.PremiumLimits? = null
    val archiveMax get() = premiumLimits?.archive_max ?: 0
    val archiveCount get() = premiumLimits?.archive_count ?: 0
    val addFriendMax get() = premiumLimits?.add_friend_max ?: 0
    val addFriendCount get() = premiumLimits?.add_friend_count ?: 0
    val groupMax get() = premiumLimits?.group_max ?: 0
    val groupCount get() = premiumLimits?.group_count ?: 0
    val joinMax get() = premiumLimits?.join_max ?: 0
    val joinCount get() = premiumLimits?.join_count ?: 0
    val captionMax get() = premiumLimits?.caption_max ?: 0
    val captionCount get() = premiumLimits?.caption_count ?: 0
    val uploadMax get() = premiumLimits?.upload_max ?: 0
    val uploadCount get() = premiumLimits?.upload_count ?: 0
    val cloudSaveDays get() = premiumLimits?.cloud_save_days ?: 0
    val priceMonth get() = premiumLimits?.price_month ?: 0
    val priceFull get() = premiumLimits?.price_full ?: 0
    val priceDiscount get() = premiumLimits?.price_discount ?: 0
    val priceFinal get() = premiumLimits?.price_final ?: 0
    val tierPrice get() = premiumLimits?.tier_price ?: 0

    private val dialogsLoadOffset = HashMap<Int, LongArray>()

    @get:JvmName("currentUserOfAccount")
    val currentUser: TLRPC.User?
        get() = synchronized(lock) { user }

    @JvmName("clientUserIdOf")
    fun getClientUserId(): Int = clientUserId

    @JvmName("currentUserOf")
    fun getCurrentUser(): TLRPC.User? = currentUser

    @get:JvmName("userIdOfAccount")
    val userId: Int
        get() = clientUserId

    fun getUserId(): Int = clientUserId

    fun setCurrentUser(user: TLRPC.User?) {
        synchronized(lock) {
            this.user = user
            clientUserId = user?.id ?: 0
        }
    }

    fun edit(): SharedPreferences.Editor = preferences().edit()

    private fun preferences(): SharedPreferences =
        ApplicationLoader.applicationContext.getSharedPreferences(if (account == 0) "userconfig" else "userconfig$account", Context.MODE_PRIVATE)

    /** Writes the account's settings, and the user too when withFile. */
    fun saveConfig(withFile: Boolean) {
        synchronized(lock) {
            val editor = preferences().edit()
                .putBoolean("guest", isGuest)
                .putInt("accountType", accountType)
                .putBoolean("restricted", restricted)
                .putBoolean("premium", premium)
                .putLong("premiumExpireTime", premiumExpireTime)
                .putBoolean("payEmailSet", payEmailSet)
                .putBoolean("walletActivated", isWalletActivated)
                .putString("currentRpCurrency", currentRpCurrency)
                .putInt("autoDeleteMinutes", autoDeleteMinutes)
                .putBoolean("networkCheckEnabled", networkCheckEnabled)
                .putString("email", email)
            premiumLimits?.let { editor.putString("premiumLimits", Base64.encodeToString(TlStream().also { stream -> it.serializeToStream(stream) }.toByteArray(), Base64.DEFAULT)) }
            val current = user
            if (current == null) {
                editor.remove("user")
            } else if (withFile || !preferences().contains("user")) {
                val stream = TlStream()
                current.serializeToStream(stream)
                editor.putString("user", Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT))
            }
            editor.commit()
        }
    }

    /** Forgets the signed-in user and the account's settings, before another user signs in here. */
    fun clearConfig() {
        synchronized(lock) {
            preferences().edit().clear().commit()
            MessagesStorage.getInstance(account).clearDiffParams()
            setCurrentUser(null)
            isGuest = false
            accountType = 0
            restricted = false
            premium = false
            premiumExpireTime = 0
            premiumLimits = null
            payEmailSet = false
            isWalletActivated = false
            currentRpCurrency = ""
            autoDeleteMinutes = 0
            networkCheckEnabled = true
            email = null
            accountStatus = null
            dialogsLoadOffset.clear()
        }
    }

    @JvmName("loadAccountConfig")
    fun loadConfig() {
        synchronized(lock) {
            if (isLoaded) {
                return
            }
            val preferences = preferences()
            isGuest = preferences.getBoolean("guest", false)
            accountType = preferences.getInt("accountType", 0)
            restricted = preferences.getBoolean("restricted", false)
            premium = preferences.getBoolean("premium", false)
            premiumExpireTime = preferences.getLong("premiumExpireTime", 0)
            payEmailSet = preferences.getBoolean("payEmailSet", false)
            isWalletActivated = preferences.getBoolean("walletActivated", false)
            currentRpCurrency = preferences.getString("currentRpCurrency", null) ?: ""
            autoDeleteMinutes = preferences.getInt("autoDeleteMinutes", 0)
            networkCheckEnabled = preferences.getBoolean("networkCheckEnabled", true)
            email = preferences.getString("email", null)
            preferences.getString("premiumLimits", null)?.let {
                val stream = TlStream(Base64.decode(it, Base64.DEFAULT))
                stream.readInt32(false)
                premiumLimits = org.welnovel.tgnet.TlObjects.PremiumLimits().apply { readParams(stream, false) }
            }
            val saved = preferences.getString("user", null)
            if (saved != null) {
                val stream = TlStream(Base64.decode(saved, Base64.DEFAULT))
                setCurrentUser(TLRPC.User.TLdeserialize(stream, stream.readInt32(false), false))
            }
            isLoaded = true
        }
    }

    fun isClientActivated(): Boolean = synchronized(lock) { user != null }

    fun isLoggedOut(): Boolean = !isClientActivated()

    fun isVisitor(): Boolean = isGuest

    fun isRestricted(): Boolean = restricted

    fun isPremium(): Boolean = premium

    /** 1 for a signed-in account, 2 for a visitor, 0 signed out. */
    fun getState(): Int = if (!isClientActivated()) 0 else if (isGuest) 2 else 1

    fun isSelf(user: TLRPC.User?): Boolean = user != null && user.id == clientUserId

    fun hasPhone(): Boolean = !currentUser?.phone.isNullOrEmpty()

    fun hasPhoneNumber(): Boolean = hasPhone()

    fun isPhoneBound(): Boolean = hasPhone()

    /** Others can find the account by username only once it has one. */
    fun isUsernameSearchAllowed(): Boolean = !currentUser?.username.isNullOrEmpty()

    /** Others can find the account by phone number only once one is bound. */
    fun isPhoneSearchAllowed(): Boolean = hasPhone()

    fun hasBoundPhone(): Boolean = hasPhone()

    fun hasPhoneOrEmail(): Boolean = hasPhone() || !email.isNullOrEmpty()

    fun hasUsername(): Boolean = !currentUser?.username.isNullOrEmpty()

    fun hasWallet(): Boolean = isWalletActivated

    fun isNetworkCheckEnabled(): Boolean = networkCheckEnabled

    fun getAutoDeleteMinutes(): Int = autoDeleteMinutes

    /** The personalized status the account's user shows, as the user carries it; null when none. */
    fun getPersonalizedStatus(): PTRPC2.PT_personalizedStatus? = MessagesController.getInstance(account).getUser(clientUserId)?.status as? PTRPC2.PT_personalizedStatus

    fun hasPersonlizedStatus(): Boolean = getPersonalizedStatus() != null

    fun checkIsCurrentPersonlizedStatus(id: Int): Boolean = getPersonalizedStatus()?.id == id

    /** Where the next page of the folder's dialogs starts: message id, date, user, chat, channel, access hash. */
    fun getDialogsLoadOffset(folderId: Int): LongArray = synchronized(lock) {
        dialogsLoadOffset.getOrPut(folderId) { LongArray(6) }
    }

    companion object {
        const val MAX_ACCOUNT_COUNT = 5

        @JvmField
        var selectedAccount = 0

        @JvmField
        var lastAppPauseTime = 0L

        /** Push service the token comes from (5 Huawei, 6 Xiaomi) and the token. */
        @JvmField
        var pushType = 0

        @JvmField
        var pushString = ""

        var pushToken: String?
            get() = pushString
            set(value) {
                pushString = value ?: ""
            }

        /** The chats list is hidden behind the passcode. */
        @JvmField
        var chatLocked = false

        private val Instance = arrayOfNulls<UserConfig>(MAX_ACCOUNT_COUNT)

        @JvmStatic
        fun getInstance(num: Int): UserConfig {
            var localInstance = Instance[num]
            if (localInstance == null) {
                synchronized(UserConfig::class.java) {
                    localInstance = Instance[num]
                    if (localInstance == null) {
                        localInstance = UserConfig(num)
                        Instance[num] = localInstance
                    }
                }
            }
            return localInstance!!
        }

        @JvmStatic
        fun getAccountInstance(num: Int): UserConfig = getInstance(num)

        val currentAccount: Int
            get() = selectedAccount

        @JvmStatic
        fun getSelectedAccount(): Int = selectedAccount

        @JvmStatic
        fun getClientUserId(): Int = getInstance(selectedAccount).clientUserId

        @JvmStatic
        fun getCurrentClientUserId(): Int = getClientUserId()

        @JvmStatic
        fun getCurrentUserId(): Int = getClientUserId()

        @JvmStatic
        fun currentUserId(): Int = getClientUserId()

        @JvmStatic
        fun getCurrentUser(): TLRPC.User? = getInstance(selectedAccount).currentUser

        /** Loads every account's config. */
        @JvmStatic
        fun loadConfig() {
            for (a in 0 until MAX_ACCOUNT_COUNT) {
                getInstance(a).loadConfig()
            }
        }

        /** The accounts with a signed-in user, the selected one first. */
        @JvmStatic
        fun getActiveAccounts(): ArrayList<Int> {
            val result = ArrayList<Int>()
            if (getInstance(selectedAccount).isClientActivated()) {
                result.add(selectedAccount)
            }
            for (a in 0 until MAX_ACCOUNT_COUNT) {
                if (a != selectedAccount && getInstance(a).isClientActivated()) {
                    result.add(a)
                }
            }
            return result
        }

        @JvmStatic
        fun getActivatedAccounts(): ArrayList<Int> = getActiveAccounts()

        @JvmStatic
        fun getActiveAccountNumbers(): ArrayList<Int> = getActiveAccounts()

        val accountList: ArrayList<Int>
            get() = getActiveAccounts()

        /** The first account with nobody signed in, for adding an account; -1 when all are taken. */
        @JvmStatic
        fun getFreeAccountNum(): Int {
            for (a in 0 until MAX_ACCOUNT_COUNT) {
                if (!getInstance(a).isClientActivated()) {
                    return a
                }
            }
            return -1
        }

        @JvmStatic
        fun getActiveAccountIndex(): Int = getFreeAccountNum()

        val currentAccountIndex: Int
            get() = getFreeAccountNum()

        /** The account the user is signed in on, or -1. */
        @JvmStatic
        fun getAccountForUser(userId: Int): Int {
            for (a in 0 until MAX_ACCOUNT_COUNT) {
                if (userId != 0 && getInstance(a).clientUserId == userId) {
                    return a
                }
            }
            return -1
        }

        @JvmStatic
        fun getAccountById(userId: Int): Int = getAccountForUser(userId)

        private fun globalPreferences(): SharedPreferences =
            ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE)

        @JvmStatic
        fun hasPasscode(): Boolean = !globalPreferences().getString("passcodeHash1", "").isNullOrEmpty()

        @JvmStatic
        fun hasPassCode(): Boolean = hasPasscode()

        @JvmStatic
        fun isPasscodeEnabled(): Boolean = hasPasscode()

        @JvmStatic
        fun isSdkEnabled(): Boolean = globalPreferences().getBoolean("sdkEnabled", true)
    }
}
