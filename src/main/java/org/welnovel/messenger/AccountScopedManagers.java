package org.welnovel.messenger;

import org.welnovel.messenger.ad.AdController;
import org.welnovel.messenger.config.AccountConfig;
import org.welnovel.messenger.config.AdPreferences;
import org.welnovel.messenger.config.AppConfig;
import org.welnovel.messenger.config.NotificationSettings;
import org.welnovel.messenger.query.DataQuery;
import org.welnovel.messenger.query.MediaDataController;
import org.welnovel.messenger.query.MediaDataController2;
import org.welnovel.messenger.query.QueryBase;
import org.welnovel.messenger.query.QueryHelper;
import org.welnovel.messenger.query.QueryManager;
import org.welnovel.messenger.query.QueryStore;
import org.welnovel.messenger.redpacket.RedPacketManager;
import org.welnovel.messenger.voip.db.CallDatabase;
import org.welnovel.messenger.wallet.WalletRequestManager;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.moment.db.MomentDatabase;
import org.welnovel.ui.nearby.NearbyController;

/**
 * Each getter looks up its per-account singleton from currentAccount on every call. Nothing is
 * cached, so changing currentAccount redirects all later calls.
 */
public class AccountScopedManagers {

    protected int currentAccount;

    public AccountScopedManagers(int currentAccount) {
        this.currentAccount = currentAccount;
    }

    public AccountController getAccountController() {
        return AccountController.getInstance(currentAccount);
    }

    /**
     * This returns QueryStore. getQueryStore below returns MediaDataController instead.
     */
    public QueryStore getQueryStoreManager() {
        return QueryStore.getInstance(currentAccount);
    }

    public SessionManager getSessionManager() {
        return SessionManager.getInstance(currentAccount);
    }

    public MessagesController2 getMessagesController2() {
        return MessagesController2.getInstance(currentAccount);
    }

    public MediaDataController2 getUserStatsManager() {
        return MediaDataController2.getInstance(currentAccount);
    }

    public AppConfig getConfigManager() {
        return AppConfig.Companion.getInstance(currentAccount);
    }

    public SyncManager getSyncManager() {
        return SyncManager.getInstance(currentAccount);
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
     * This returns AdPreferences, and getDialogStore returns AdController. Both are reached
     * through Kotlin companion objects.
     */
    public AdPreferences getConfigStore() {
        return AdPreferences.Companion.getInstance(currentAccount);
    }

    public AdController getDialogStore() {
        return AdController.Companion.getInstance(currentAccount);
    }

    public QueryBase getQueryBase() {
        return QueryBase.getInstance(currentAccount);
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

    public MomentDatabase getMomentDbManager() {
        return MomentDatabase.Companion.getInstance(currentAccount);
    }

    public WalletListItemBase getWalletListItemBase() {
        return WalletListItemBase.getInstance(currentAccount);
    }

    public DataQuery getQueryDbManager() {
        return DataQuery.getInstance(currentAccount);
    }

    public AccountManager2 getAccountManager2() {
        return AccountManager2.getInstance(currentAccount);
    }

    /**
     * This is the same global instance whatever currentAccount is. getNotificationCenter returns
     * the per-account one.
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

    public QueryManager getQueryManager() {
        return QueryManager.getInstance(currentAccount);
    }

    public QueryHelper getQueryHelper() {
        return QueryHelper.getInstance(currentAccount);
    }

    public MessagesStorage getMessagesStorage() {
        return MessagesStorage.getInstance(currentAccount);
    }

    public ImageLoader getImageLoader() {
        return ImageLoader.Companion.getInstance(currentAccount);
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

    public PlatformManager getPlatformManager() {
        return PlatformManager.getInstance(currentAccount);
    }

    public ObtainAddress getObtainAddressManager() {
        return ObtainAddress.Companion.getInstance(currentAccount);
    }

    public UserConfig2 getUserConfig2() {
        return UserConfig2.getInstance(currentAccount);
    }
}
