/*
 * Gives screens a per-account route to the app's controllers, stores and configs. currentAccount
 * picks the account slot, and nearly every getter passes it to the target class's getInstance
 * lookup. currentAccount starts at -1, so setCurrentAccount must be called with a value from 0 to
 * 4 before any getter guarded by checkCurrentAccount, or that getter throws. Several getters are
 * extra names that make the same getInstance call as another getter, so they resolve the same
 * per-account object.
 */
package org.welnovel.ui.ActionBar;

import org.welnovel.messenger.AccountInstance;
import org.welnovel.messenger.AccountManager;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.DeviceManager;
import org.welnovel.messenger.DialogOperateController;
import org.welnovel.messenger.DownloadController;
import org.welnovel.messenger.FileLoader;
import org.welnovel.messenger.LocationController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.MessagesStorage;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.NotificationsController;
import org.welnovel.messenger.ObtainAddress;
import org.welnovel.messenger.PrivacySettingsController;
import org.welnovel.messenger.RedpacketController;
import org.welnovel.messenger.RedPacketManager;
import org.welnovel.messenger.SecretChatHelper;
import org.welnovel.messenger.SendMessagesHelper;
import org.welnovel.messenger.StatsController;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.VoiceToTextController;
import org.welnovel.messenger.ad.AdController;
import org.welnovel.messenger.config.AccountConfig;
import org.welnovel.messenger.config.AdConfig;
import org.welnovel.messenger.config.DiscoverRedDotConfig;
import org.welnovel.messenger.config.MainConfig;
import org.welnovel.messenger.config.NotificationConfig;
import org.welnovel.messenger.config.SharedPreferencesController;
import org.welnovel.messenger.pwdRp.PwdRpController;
import org.welnovel.messenger.query.MediaDataController;
import org.welnovel.messenger.query.SearchQuery;
import org.welnovel.messenger.query.SharedMediaQuery;
import org.welnovel.messenger.query.StickersQuery;
import org.welnovel.messenger.redpacket.CNYRedPacketController;
import org.welnovel.messenger.voip.db.VoIPProtoController;
import org.welnovel.messenger.wallet.WalletRequestManager;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.moment.db.DBHelper;
import org.welnovel.ui.nearby.NearbyController;

/**
 * Holds only the account index. Each getter looks its object up again on every call instead of
 * caching it, so changing currentAccount redirects all later calls.
 */
public class BaseFragmentExt {
    /**
     * -1 means no account has been assigned yet. It fails the range check, so checked getters
     * throw until setCurrentAccount runs.
     */
    protected int currentAccount= -1;

    /**
     * Validates before returning, so callers never receive an index outside 0 to 4. Calling it
     * before setCurrentAccount throws.
     */
    public int getCurrentAccount() {
        checkCurrentAccount();
        return currentAccount;
    }

    /**
     * Stores the value without checking it. A bad index such as 5 is accepted here and only
     * surfaces when a checked getter next runs.
     */
    public void setCurrentAccount(int account) {
        currentAccount = account;
    }

    /**
     * Accepts 0 through 4, which limits this class to five account slots. For example, -1 and 5
     * both throw.
     */
    private void checkCurrentAccount() {
        if (currentAccount < 0 || currentAccount >= 5) {
            // The message carries the rejected value; with no account set it reads "Wrong account
            // number -1".
            throw new RuntimeException("Wrong account number " + this.currentAccount + "\n");
        }
    }

    /**
     * This is the form shared by the getters below: check the index, then resolve the class's
     * instance for it. The range test runs again inside getCurrentAccount, with the same result.
     */
    public MessagesController getMessagesController() {
        checkCurrentAccount();
        return MessagesController.getInstance(getCurrentAccount());
    }

    public MessagesStorage getMessagesStorage() {
        checkCurrentAccount();
        return MessagesStorage.getInstance(getCurrentAccount());
    }

    public ContactsController getContactsController() {
        checkCurrentAccount();
        return ContactsController.getInstance(getCurrentAccount());
    }

    public ConnectionsManager getConnectionsManager() {
        checkCurrentAccount();
        return ConnectionsManager.getInstance(getCurrentAccount());
    }

    public NotificationsController getNotificationsController() {
        checkCurrentAccount();
        return NotificationsController.getInstance(getCurrentAccount());
    }

    public NotificationCenter getNotificationCenter() {
        checkCurrentAccount();
        return NotificationCenter.getInstance(getCurrentAccount());
    }

    /**
     * Returns the app-wide center, not a per-account one, but it still runs the check, so it also
     * throws while no account is set.
     */
    public NotificationCenter getGlobalNotificationCenter() {
        checkCurrentAccount();
        return NotificationCenter.getGlobalInstance();
    }

    public LocationController getLocationController() {
        checkCurrentAccount();
        return LocationController.getInstance(getCurrentAccount());
    }

    public UserConfig getUserConfig() {
        checkCurrentAccount();
        return UserConfig.getInstance(getCurrentAccount());
    }

    public AccountInstance getAccountInstance() {
        checkCurrentAccount();
        return AccountInstance.getInstance(getCurrentAccount());
    }

    public DownloadController getDownloadController() {
        checkCurrentAccount();
        return DownloadController.getInstance(getCurrentAccount());
    }

    public SendMessagesHelper getSendMessagesHelper() {
        checkCurrentAccount();
        return SendMessagesHelper.getInstance(getCurrentAccount());
    }

    public SecretChatHelper getSecretChatHelper() {
        checkCurrentAccount();
        return SecretChatHelper.getInstance(getCurrentAccount());
    }

    public StatsController getStatsController() {
        checkCurrentAccount();
        return StatsController.getInstance(getCurrentAccount());
    }

    public FileLoader getFileLoader() {
        checkCurrentAccount();
        return FileLoader.getInstance(getCurrentAccount());
    }

    /**
     * getDraftQuery, getMediaDataController, getMessagesQuery, getMessagesSearchQuery and
     * getBotQuery all make the same MediaDataController.getInstance call for the current account.
     */
    public MediaDataController getDraftQuery() {
        checkCurrentAccount();
        return MediaDataController.getInstance(getCurrentAccount());
    }
    public SharedMediaQuery getSharedMediaQuery() {
        checkCurrentAccount();
        return SharedMediaQuery.getInstance(getCurrentAccount());
    }
    public MediaDataController getMediaDataController() {
        checkCurrentAccount();
        return MediaDataController.getInstance(getCurrentAccount());
    }
    public StickersQuery getStickersQuery() {
        checkCurrentAccount();

        return StickersQuery.getInstance(getCurrentAccount());
    }
    /**
     * Some classes expose their lookup on a Companion object. This getter and the other Companion
     * getters below reach it that way, with the same check first.
     */
    public SharedPreferencesController getSharedPreferencesController(){
        checkCurrentAccount();
        return SharedPreferencesController.Companion.getInstance(getCurrentAccount());
    }

    public MediaDataController getMessagesQuery() {
        checkCurrentAccount();

        return MediaDataController.getInstance(getCurrentAccount());
    }

    public MediaDataController getMessagesSearchQuery() {
        checkCurrentAccount();

        return MediaDataController.getInstance(getCurrentAccount());
    }

    public PrivacySettingsController getPrivacySettingsController() {
        checkCurrentAccount();

        return PrivacySettingsController.getInstance(getCurrentAccount());
    }

    /**
     * The privacy rules, the search switches and the inactivity TTL are kept by one controller;
     * the screens reach it under these names too.
     */
    public PrivacySettingsController getPrivacyController() {
        return getPrivacySettingsController();
    }

    public PrivacySettingsController getPrivacySwitches() {
        return getPrivacySettingsController();
    }

    public PrivacySettingsController getPrivacyRulesController() {
        return getPrivacySettingsController();
    }

    public AccountManager getAccountManager() {
        checkCurrentAccount();
        return AccountManager.getInstance(getCurrentAccount());
    }

    public DeviceManager getDeviceManager() {
        checkCurrentAccount();
        return DeviceManager.getInstance(getCurrentAccount());
    }

    public NearbyController getNearbyController(){
        checkCurrentAccount();

        return NearbyController.Companion.getInstance(getCurrentAccount());
    }

    public MomentsProtoController getMomentsProtoController(){
        checkCurrentAccount();
        return MomentsProtoController.Companion.getInstance(getCurrentAccount());
    }

    /**
     * The moments' settings and feed are kept by one controller; the screens reach it under these
     * names too.
     */
    public MomentsProtoController getMomentController() {
        return getMomentsProtoController();
    }

    public MomentsProtoController getMomentsController() {
        return getMomentsProtoController();
    }

    public MomentsProtoController getMomentSettingsController() {
        return getMomentsProtoController();
    }
    /**
     * The database helper is also resolved per account index, so each account slot gets its own
     * lookup.
     */
    public DBHelper getDBHelper() {
        checkCurrentAccount();
        return DBHelper.Companion.getInstance(getCurrentAccount());
    }
    public VoIPProtoController getVoIPProtoController() {
        checkCurrentAccount();
        return VoIPProtoController.Companion.getInstance(getCurrentAccount());
    }
    public VoiceToTextController getVoiceToTextController() {
        checkCurrentAccount();
        return VoiceToTextController.Companion.getInstance(getCurrentAccount());
    }
    public DialogOperateController getDialogOperateController() {
        checkCurrentAccount();
        return DialogOperateController.Companion.getInstance(getCurrentAccount());
    }

    public RedpacketController getRedpacketController() {
        checkCurrentAccount();
        return RedpacketController.getInstance(getCurrentAccount());
    }

    /** The account's red packets of coins: their args, themes, pay config and sends. */
    public RedPacketManager getRpmController() {
        checkCurrentAccount();
        return RedPacketManager.getInstance(getCurrentAccount());
    }

    public PwdRpController getPwdRpController() {
        checkCurrentAccount();
        return PwdRpController.Companion.getInstance(getCurrentAccount());
    }

    public CNYRedPacketController getCNYRedPacketController(){
        checkCurrentAccount();
        return CNYRedPacketController.getInstance(getCurrentAccount());
    }

    public SearchQuery getSearchQuery() {
        checkCurrentAccount();
        return SearchQuery.getInstance(getCurrentAccount());
    }

    public MediaDataController getBotQuery() {
        checkCurrentAccount();
        return MediaDataController.getInstance(getCurrentAccount());
    }

    /**
     * Checks the index, then passes the field directly. That is the same value getCurrentAccount
     * would return, and the getters down to getAccountConfig follow this form.
     */
    public WalletRequestManager getWalletRequestManager(){
        checkCurrentAccount();
        return WalletRequestManager.Companion.getInstance(currentAccount);
    }
    /**
     * The wallet's requests under the name the payment screens use.
     */
    public WalletRequestManager getWalletController(){
        return getWalletRequestManager();
    }
    public NotificationConfig getNotificationsConfig() {
        checkCurrentAccount();
        return NotificationConfig.Companion.getInstance(currentAccount);
    }
    public AdController getAdController(){
        checkCurrentAccount();
        return AdController.Companion.getInstance(currentAccount);
    }
    public AdConfig getAdConfig(){
        checkCurrentAccount();
        return AdConfig.Companion.getInstance(currentAccount);
    }
    public MainConfig getMainConfig(){
        checkCurrentAccount();
        return MainConfig.Companion.getInstance(currentAccount);
    }

    public AccountConfig getAccountConfig(){
        checkCurrentAccount();
        return AccountConfig.Companion.getInstance(currentAccount);
    }

    /**
     * This getter and getDiscoverRedDotConfig pass currentAccount without the range check. With
     * the default -1, that value goes straight to getInstance, and the outcome depends on how
     * getInstance treats it.
     */
    public ObtainAddress getObtainAddress(){
        return ObtainAddress.Companion.getInstance(currentAccount);
    }

    public DiscoverRedDotConfig getDiscoverRedDotConfig(){
        return DiscoverRedDotConfig.Companion.getInstance(currentAccount);
    }
}
