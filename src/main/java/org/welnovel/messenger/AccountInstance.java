package org.welnovel.messenger;

import org.welnovel.messenger.ad.AdController;
import org.welnovel.messenger.config.AccountConfig;
import org.welnovel.messenger.config.AdConfig;
import org.welnovel.messenger.config.ConfigPreferences;
import org.welnovel.messenger.config.DiscoverRedDotConfig;
import org.welnovel.messenger.config.NotificationSettings;
import org.welnovel.messenger.pwdRp.PwdRpController;
import org.welnovel.messenger.query.BotQueryController;
import org.welnovel.messenger.query.BuyCoinRateListAdapter;
import org.welnovel.messenger.query.QueryController;
import org.welnovel.messenger.query.QueryManager;
import org.welnovel.messenger.query.QueryRegistry;
import org.welnovel.messenger.query.QueryService;
import org.welnovel.messenger.query.StickersQuery;
import org.welnovel.messenger.redpacket.RedPacketController;
import org.welnovel.messenger.voip.db.VoipDatabase;
import org.welnovel.messenger.wallet.WalletRequestManager;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.moment.db.DBHelper;
import org.welnovel.ui.nearby.NearbyController;

/**
 * Per-account facade. Each getter looks its service up by accountId on every call and caches
 * nothing here. Reassigning the public accountId redirects all later calls.
 */
public class AccountInstance {

  /**
   * Public and mutable; no range check is applied.
   */
  public int accountId;

  public AccountInstance(int accountId) {
    this.accountId = accountId;
  }

  public int getAccountId() {
    return accountId;
  }

  public PwdRpController getPwdRp() {
    return PwdRpController.Companion.getInstance(accountId);
  }

  public AccountController getAccountController() {
    return AccountController.getInstance(accountId);
  }

  public BotQueryController getBotQueryController() {
    return BotQueryController.getInstance(accountId);
  }

  public AccountService getAccountService() {
    return AccountService.getInstance(accountId);
  }

  public MessagesController getMessagesController() {
    return MessagesController.getInstance(accountId);
  }

  public QueryManager getQueryManager() {
    return QueryManager.getInstance(accountId);
  }

  public ConfigPreferences getConfigPreferences() {
    return ConfigPreferences.Companion.getInstance(accountId);
  }

  public AccountRegistry getAccountRegistry() {
    return AccountRegistry.getInstance(accountId);
  }

  public StickersQuery getStickersQuery() {
    return StickersQuery.getInstance(accountId);
  }

  public ThemeKeys getThemeKeys() {
    return ThemeKeys.getInstance(accountId);
  }

  public VoipDatabase getVoipDb() {
    return VoipDatabase.Companion.getInstance(accountId);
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

  public QueryRegistry getQueryRegistry() {
    return QueryRegistry.getInstance(accountId);
  }

  public RedPacketController getRedPacket() {
    return RedPacketController.getInstance(accountId);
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

  public AutoDownloadConfig getAutoDownloadConfig() {
    return AutoDownloadConfig.getInstance(accountId);
  }

  public QueryController getQueryController() {
    return QueryController.getInstance(accountId);
  }

  public FileLoader getFileLoader() {
    return FileLoader.getInstance(accountId);
  }

  /**
   * Ignores accountId and returns the process-wide center, unlike getNotificationCenter.
   */
  public NotificationCenter getGlobalNotificationCenter() {
    return NotificationCenter.getGlobalInstance();
  }

  public AccountStore getAccountStore() {
    return AccountStore.getInstance(accountId);
  }

  public AccountConfig getAccountConfig() {
    return AccountConfig.Companion.getInstance(accountId);
  }
  
  public MessagesController2 getMessagesController2() {
    return MessagesController2.getInstance(accountId);
  }

  public QueryService getQueryService() {
    return QueryService.getInstance(accountId);
  }

  public BuyCoinRateListAdapter getBuyCoinRateListAdapter() {
    return BuyCoinRateListAdapter.getInstance(accountId);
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

  /**
   * Per-account center; pick this or the global one according to the listener's scope.
   */
  public NotificationCenter getNotificationCenter() {
    return NotificationCenter.getInstance(accountId);
  }

  public NotificationSettings getNotificationSettings() {
    return NotificationSettings.Companion.getInstance(accountId);
  }

  public PlaybackRegistry getPlaybackRegistry() {
    return PlaybackRegistry.getInstance(accountId);
  }

  public SearchPrivacyController getSearchPrivacyController() {
    return SearchPrivacyController.getInstance(accountId);
  }
}
