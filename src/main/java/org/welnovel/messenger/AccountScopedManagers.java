/*
 * Holds one account index and hands out the objects that each manager class's getInstance (or its
 * Companion's getInstance) returns for that index. Nothing is cached here, so each call repeats
 * the target's own lookup. Several getters lead to the same class under different names:
 * MediaDataController has six, and ConnectionsManager, MessagesController, UserConfig and
 * WalletRequestManager have two each. Three getters ignore the index: the global
 * NotificationCenter, ImageLoader2 and PushManager.
 */
package org.welnovel.messenger;

import org.welnovel.messenger.ad.AdController;
import org.welnovel.messenger.config.AccountConfig;
import org.welnovel.messenger.config.AdPreferences;
import org.welnovel.messenger.config.NotificationSettings;
import org.welnovel.messenger.query.MediaDataController;
import org.welnovel.messenger.query.MediaDataController2;
import org.welnovel.messenger.RedPacketManager;
import org.welnovel.messenger.voip.db.CallDatabase;
import org.welnovel.messenger.wallet.WalletRequestManager;
import org.welnovel.messenger.config.ConfigPreferences;
import org.welnovel.ui.moment.db.DBHelper;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.nearby.NearbyController;

public class AccountScopedManagers {

    /**
     * Index passed to every account-scoped lookup below. It is protected, so a subclass can change
     * it, and later calls then resolve against the new index.
     */
    protected int currentAccount;

    /**
     * The index is stored as given, with no range check.
     */
    public AccountScopedManagers(int currentAccount) {
        this.currentAccount = currentAccount;
    }

    public AccountManager getAccountController() {
        return AccountManager.getInstance(currentAccount);
    }

    public MediaDataController getQueryStoreManager() {
        return MediaDataController.getInstance(currentAccount);
    }

    public ConnectionsManager getSessionManager() {
        return ConnectionsManager.getInstance(currentAccount);
    }

    public MessagesController2 getMessagesController2() {
        return MessagesController2.getInstance(currentAccount);
    }

    public MediaDataController2 getUserStatsManager() {
        return MediaDataController2.getInstance(currentAccount);
    }

    public ConfigPreferences getConfigManager() {
        return ConfigPreferences.Companion.getInstance(currentAccount);
    }

    /**
     * Same MessagesController lookup as getMessagesController.
     */
    public MessagesController getSyncManager() {
        return MessagesController.getInstance(currentAccount);
    }

    public MediaDataController getQueryStore() {
        return MediaDataController.getInstance(currentAccount);
    }

    public UserConfig getUserConfig() {
        return UserConfig.getInstance(currentAccount);
    }

    public CallDatabase getVoipDbManager() {
        return CallDatabase.Companion.getInstance(currentAccount);
    }

    public WalletRequestManager getWalletManager() {
        return WalletRequestManager.Companion.getInstance(currentAccount);
    }

    /**
     * Returns the account's AdPreferences.
     */
    public AdPreferences getConfigStore() {
        return AdPreferences.Companion.getInstance(currentAccount);
    }

    /**
     * Returns the account's AdController.
     */
    public AdController getDialogStore() {
        return AdController.Companion.getInstance(currentAccount);
    }

    public MediaDataController getQueryBase() {
        return MediaDataController.getInstance(currentAccount);
    }

    public RedPacketManager getRedPacketManager() {
        return RedPacketManager.getInstance(currentAccount);
    }

    public ConnectionsManager getConnectionsManager() {
        return ConnectionsManager.getInstance(currentAccount);
    }

    public AccountInstance getAccountInstance() {
        return AccountInstance.getInstance(currentAccount);
    }

    public int getAccount() {
        return currentAccount;
    }

    public DBHelper getMomentDbManager() {
        return DBHelper.Companion.getInstance(currentAccount);
    }

    public WalletRequestManager getWalletListItemBase() {
        return WalletRequestManager.Companion.getInstance(currentAccount);
    }

    public MediaDataController getQueryDbManager() {
        return MediaDataController.getInstance(currentAccount);
    }

    /**
     * Returns the account's FileLoader.
     */
    public FileLoader getAccountManager2() {
        return FileLoader.getInstance(currentAccount);
    }

    /**
     * Not tied to currentAccount: it returns the global NotificationCenter, unlike
     * getNotificationCenter, which is per account.
     */
    public NotificationCenter getGlobalNotificationCenter() {
        return NotificationCenter.getGlobalInstance();
    }

    public RegionUtils getRegionUtils() {
        return RegionUtils.getInstance(currentAccount);
    }

    public AccountConfig getAccountConfig() {
        return AccountConfig.Companion.getInstance(currentAccount);
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }

    public MediaDataController getQueryManager() {
        return MediaDataController.getInstance(currentAccount);
    }

    public MediaDataController getQueryHelper() {
        return MediaDataController.getInstance(currentAccount);
    }

    public MessagesStorage getMessagesStorage() {
        return MessagesStorage.getInstance(currentAccount);
    }

    /**
     * Takes no account index, so wrappers for different accounts make the same no-argument lookup.
     */
    public ImageLoader2 getImageLoader() {
        return ImageLoader2.getInstance();
    }

    public NearbyController getNearbyManager() {
        return NearbyController.Companion.getInstance(currentAccount);
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    public NotificationSettings getNotificationSettings() {
        return NotificationSettings.Companion.getInstance(currentAccount);
    }

    /**
     * Also account-independent: the same no-argument PushManager lookup for every account.
     */
    public PushManager getPlatformManager() {
        return PushManager.getInstance();
    }

    public ObtainAddress getObtainAddressManager() {
        return ObtainAddress.Companion.getInstance(currentAccount);
    }

    public UserConfig getUserConfig2() {
        return UserConfig.getInstance(currentAccount);
    }
}
