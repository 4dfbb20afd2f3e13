package org.welnovel.messenger;

import org.welnovel.messenger.config.ConfigPreferences;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.moment.messenger.MomentsController;

/**
 * The account's sign-in side: what it is bound to (email, Google, Apple, a login password), binding
 * a Google account, and signing out of this device.
 */
public class AccountManager extends BaseController {

    private static final AccountManager[] Instance = new AccountManager[UserConfig.MAX_ACCOUNT_COUNT];

    public static AccountManager getInstance(int num) {
        AccountManager localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (AccountManager.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new AccountManager(num);
                }
            }
        }
        return localInstance;
    }

    public AccountManager(int num) {
        super(num);
    }

    /**
     * Asks the server what the account is bound to. The status is kept in UserConfig and posted as
     * accountStatusUpdated; callback gets (status, null) or (null, error) on the UI thread. A
     * request with a screen's guid is dropped when that screen closes; 0 binds it to none.
     */
    public void loadAccountStatus(int guid, Callback callback) {
        int requestId = getConnectionsManager().sendRequest(new TlObjects.EmptyLoginRequest(), (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (response instanceof TlObjects.AccountStatus) {
                getUserConfig().accountStatus = (TlObjects.AccountStatus) response;
                getNotificationCenter().postNotificationName(NotificationCenter.accountStatusUpdated, response);
            }
            if (callback != null) {
                callback.callback(response, error);
            }
        }));
        if (guid != 0) {
            getConnectionsManager().bindRequestToGuid(requestId, guid);
        }
    }

    /**
     * Binds the Google account of the ID token to this account. callback gets (TL_ok, null) once
     * the server took it, else (null, error); with reloadStatus the account status is asked again
     * after a success.
     */
    public void bindGoogleToken(String idToken, boolean reloadStatus, Callback callback) {
        TlObjects.TokenRequest req = new TlObjects.TokenRequest();
        req.token = idToken;
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (error == null && reloadStatus) {
                loadAccountStatus(0, null);
            }
            if (callback != null) {
                callback.callback(error == null ? new TLRPC.TL_ok() : null, error);
            }
        }));
    }

    /**
     * Signs the account out of this device: the server no longer pushes to her on the device's push
     * token, her user, status, message notifications, dialogs, the users held with her marks on
     * them, messages and moments are forgotten, and so are the account's settings that hold what the
     * server keeps of the user (the guidance steps shown, her groups ...), and with notify the
     * screens are told (mainUserInfoChanged), so the start shows the login again.
     */
    public void logout(boolean notify) {
        if (!UserConfig.pushString.isEmpty()) {
            TLRPC.TL_account_unregisterDevice req = new TLRPC.TL_account_unregisterDevice();
            req.token_type = UserConfig.pushType;
            req.token = UserConfig.pushString;
            getConnectionsManager().sendRequest(req, (response, error) -> {
                if (error != null) {
                    FileLog.e("unregisterDevice " + error.code + " " + error.text);
                }
            });
        }
        getNotificationsController().cleanup();
        getMessagesController().cleanup();
        getMomentsController().cleanUp();
        MomentsController.getInstance().cleanUp(ApplicationLoader.applicationContext);
        SharedPreferencesUtilities.Companion.clearAccountPreferences(currentAccount);
        ConfigPreferences.Companion.getInstance(currentAccount).getUserGroupAndChannelConfig().edit().clear().apply();
        UserConfig userConfig = getUserConfig();
        userConfig.accountStatus = null;
        userConfig.setCurrentUser(null);
        userConfig.saveConfig(true);
        getMessagesStorage().clearDiffParams();
        if (notify) {
            getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
        }
    }
}
