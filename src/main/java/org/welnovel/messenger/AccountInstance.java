/*
 * Gives one object per account slot that hands out that account's services and settings by passing
 * its accountId to each class's own per-account getInstance. Slots are created lazily in a static
 * array under double-checked locking. getGlobalNotificationCenter ignores the index, and
 * getPrivacyConfig builds a new object on each call instead of looking one up. Several getters
 * differ only in name and make the same getInstance call, so callers may use whichever name they
 * like.
 */
package org.welnovel.messenger;

import org.welnovel.messenger.ad.AdController;
import org.welnovel.messenger.config.AccountConfig;
import org.welnovel.messenger.config.AdConfig;
import org.welnovel.messenger.config.ConfigPreferences;
import org.welnovel.messenger.config.DiscoverRedDotConfig;
import org.welnovel.messenger.config.NotificationSettings;
import org.welnovel.messenger.pwdRp.PwdRpController;
import org.welnovel.messenger.query.StickersQuery;
import org.welnovel.messenger.wallet.WalletRequestManager;
import org.welnovel.messenger.query.MediaDataController;
import org.welnovel.messenger.redpacket.CNYRedPacketController;
import org.welnovel.messenger.voip.db.VoipDBInstance;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.moment.db.DBHelper;
import org.welnovel.ui.nearby.NearbyController;

public class AccountInstance {

  /**
   * Public and not final. Every getter reads it on each call, so changing it sends all later
   * lookups to another account.
   */
  public int accountId;

  /**
   * Sized by UserConfig.MAX_ACCOUNT_COUNT, so getInstance needs 0 <= num < MAX_ACCOUNT_COUNT or it
   * throws ArrayIndexOutOfBoundsException.
   */
  private static final AccountInstance[] Instance = new AccountInstance[UserConfig.MAX_ACCOUNT_COUNT];

  /**
   * The first read skips the lock for speed. The second read under the class lock makes sure two
   * threads racing on an empty slot create only one instance.
   */
  public static AccountInstance getInstance(int num) {
    AccountInstance localInstance = Instance[num];
    if (localInstance == null) {
      synchronized (AccountInstance.class) {
        localInstance = Instance[num];
        if (localInstance == null) {
          Instance[num] = localInstance = new AccountInstance(num);
        }
      }
    }
    return localInstance;
  }

  /**
   * Public, but an object built here is never stored in the array, so getInstance for the same
   * number returns a different object.
   */
  public AccountInstance(int accountId) {
    this.accountId = accountId;
  }

  public int getAccountId() {
    return accountId;
  }

  /**
   * The same index under the name the per-account controllers read.
   */
  public int getCurrentAccount() {
    return accountId;
  }

  public PwdRpController getPwdRp() {
    return PwdRpController.Companion.getInstance(accountId);
  }

  public AccountManager getAccountController() {
    return AccountManager.getInstance(accountId);
  }

  /**
   * Same call as getQueryManager, getQueryRegistry, getQueryController and getQueryService; any of
   * them can be used.
   */
  public MediaDataController getBotQueryController() {
    return MediaDataController.getInstance(accountId);
  }

  public AccountManager getAccountService() {
    return AccountManager.getInstance(accountId);
  }

  public MessagesController getMessagesController() {
    return MessagesController.getInstance(accountId);
  }

  public MediaDataController getQueryManager() {
    return MediaDataController.getInstance(accountId);
  }

  public ConfigPreferences getConfigPreferences() {
    return ConfigPreferences.Companion.getInstance(accountId);
  }

  public UserConfig getAccountRegistry() {
    return UserConfig.getInstance(accountId);
  }

  public StickersQuery getStickersQuery() {
    return StickersQuery.getInstance(accountId);
  }

  public UserConfig getUserConfig() {
    return UserConfig.getInstance(accountId);
  }

  /**
   * Goes through getUserConfig, so it reads the client user id of this object's accountId at the
   * time of the call.
   */
  public int getClientUserId() {
    return getUserConfig().getClientUserId();
  }

  public VoipDBInstance getVoipDb() {
    return VoipDBInstance.Companion.getInstance(accountId);
  }

  public WalletRequestManager getWalletInstance() {
    return WalletRequestManager.Companion.getInstance(accountId);
  }

  public AdConfig getAdConfig() {
    return AdConfig.Companion.getInstance(accountId);
  }

  public AdController getAdInstance() {
    return AdController.Companion.getInstance(accountId);
  }

  public MediaDataController getQueryRegistry() {
    return MediaDataController.getInstance(accountId);
  }

  public CNYRedPacketController getRedPacket() {
    return CNYRedPacketController.getInstance(accountId);
  }

  public ConnectionsManager getConnectionsManager() {
    return ConnectionsManager.getInstance(accountId);
  }

  public ContactsController getContactsController() {
    return ContactsController.getInstance(accountId);
  }

  public DBHelper getMomentDb() {
    return DBHelper.Companion.getInstance(accountId);
  }

  public DiscoverRedDotConfig getDiscoverRedDotConfig() {
    return DiscoverRedDotConfig.Companion.getInstance(accountId);
  }

  public DownloadController getAutoDownloadConfig() {
    return DownloadController.getInstance(accountId);
  }

  public MediaDataController getQueryController() {
    return MediaDataController.getInstance(accountId);
  }

  public FileLoader getFileLoader() {
    return FileLoader.getInstance(accountId);
  }

  /**
   * Unlike getNotificationCenter, this ignores accountId and returns the single global center.
   */
  public NotificationCenter getGlobalNotificationCenter() {
    return NotificationCenter.getGlobalInstance();
  }

  public MessagesStorage getAccountStore() {
    return MessagesStorage.getInstance(accountId);
  }

  public AccountConfig getAccountConfig() {
    return AccountConfig.Companion.getInstance(accountId);
  }
  
  public MessagesController2 getMessagesController2() {
    return MessagesController2.getInstance(accountId);
  }

  public MediaDataController getQueryService() {
    return MediaDataController.getInstance(accountId);
  }

  public BuyCoinManager getBuyCoinRateListAdapter() {
    return BuyCoinManager.Companion.getInstance(accountId);
  }

  public MessagesStorage getMessagesStorage() {
    return MessagesStorage.getInstance(accountId);
  }

  public MomentsProtoController getMomentsProtoController() {
    return MomentsProtoController.Companion.getInstance(accountId);
  }

  public NearbyController getNearby() {
    return NearbyController.Companion.getInstance(accountId);
  }

  public NotificationCenter getNotificationCenter() {
    return NotificationCenter.getInstance(accountId);
  }

  public NotificationSettings getNotificationSettings() {
    return NotificationSettings.Companion.getInstance(accountId);
  }

  /**
   * Despite its name, this returns the same NotificationsController lookup as
   * getNotificationsController.
   */
  public NotificationsController getPlaybackRegistry() {
    return NotificationsController.getInstance(accountId);
  }

  public NotificationsController getNotificationsController() {
    return NotificationsController.getInstance(accountId);
  }

  public SearchPrivacyController getSearchPrivacyController() {
    return SearchPrivacyController.getInstance(accountId);
  }

  public PrivacyConfig getPrivacyConfig() {
    // A new PrivacyConfig is built for accountId on every call; it is not cached in this object.
    return new PrivacyConfig(accountId);
  }
}
