/*
 * Handles a push payload on the UI thread. The JSON text is parsed, its userId is mapped to an
 * account, and the work branches on loc_key. DC_UPDATE installs a new data-center address for all
 * accounts. MESSAGE_ANNOUNCEMENT becomes a service-notification update that is processed on the
 * stage queue. Otherwise, on API 24+ while the main interface is paused, it may show a background
 * notification. Afterwards, including after an exception, the account's connection is told a push
 * arrived and is unpaused. getTokenType chooses the push provider.
 */
package org.welnovel.messenger;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;

public class PushEvent {
  /**
   * Provider codes returned by getTokenType.
   */
  public static final int PUSH_FCM = 4;
  public static final int PUSH_HUAWEI = 5;
  public static final int PUSH_XIAOMI = 6;

  private TLRPC.TL_authorization authorization;

  public void setAuthorization(TLRPC.TL_authorization authorization) {
    this.authorization = authorization;
  }

  /**
   * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
   * makes that thread-safe.
   */
  private static class HOLDER {

    private static final PushEvent INSTANCE = new PushEvent();
  }

  public static PushEvent getInstance() {
    return HOLDER.INSTANCE;
  }

  public void handlePush(final long time, final String messageText) {
    AndroidUtilities.runOnUIThread(new Runnable() {
      @Override
      public void run() {
        ApplicationLoader.postInitApplication();
        // -1 means no account was resolved; the selected account is used as a fallback further
        // down.
        int currentAccount = -1;
        try {
          String loc_key = "";
          JSONObject json = null;
          // Empty text leaves loc_key "" and json null, so neither named branch matches and only
          // the background branch can run.
          if (!TextUtils.isEmpty(messageText)) {
            json = new JSONObject(messageText);
            loc_key = json.optString("loc_key");
            int uid = json.optInt("userId");
            currentAccount = UserConfig.getAccountById(uid);
          }
          if ("DC_UPDATE".equals(loc_key)) {
            int dc = json.optInt("dc");
            String addrPort = json.optString("addr");
            String[] addsArr = addrPort.split(":");
            if (addsArr.length != 2) {
              return;
            }
            String ip = addsArr[0];
            int port = Integer.parseInt(addsArr[1]);
            ArrayList<ObtainAddress.AddressInfo> addressInfos = new ArrayList<>();
            addressInfos.add(new ObtainAddress.AddressInfo(ip, port, 0));
            DataCenter dataCenter =
                new DataCenter(dc, addressInfos, false, new TLS(), new TLS());
            ConnectionsManager.applyDatacenterAddressRunMainThreadForAll(dataCenter);
          } else if ("MESSAGE_ANNOUNCEMENT".equals(loc_key)) {
            // Announcements for an unknown account are dropped.
            if (currentAccount != -1) {
              TLRPC.TL_updateServiceNotification update =
                  new TLRPC.TL_updateServiceNotification();
              update.popup = false;
              update.flags = 2;
              // Milliseconds to seconds: time 1500000 gives 1500.
              update.inbox_date = (int) (time / 1000);
              update.message = json.optString("message");
              update.type = "announcement";
              update.media = new TLRPC.TL_messageMediaEmpty();
              final TLRPC.TL_updates updates = new TLRPC.TL_updates();
              updates.updates.add(update);
              final int finalCurrentAccount = currentAccount;
              // The update is processed on stageQueue, not on the UI thread this runs on.
              Utilities.stageQueue.postRunnable(new Runnable() {
                @Override
                public void run() {
                  MessagesController.getInstance(finalCurrentAccount).processUpdates(updates,
                      false);
                }
              });
            }
          } else if (Build.VERSION.SDK_INT >= 24 && ApplicationLoader.mainInterfacePaused) {
            if (currentAccount == -1) {
              currentAccount = UserConfig.selectedAccount;
            }
            if (!UserConfig.getInstance(currentAccount).isClientActivated()) {
            } else if (time == -1 || UserConfig.lastAppPauseTime < time) {
              ConnectivityManager cm = (ConnectivityManager) ApplicationLoader.applicationContext
                  .getSystemService(Context.CONNECTIVITY_SERVICE);
              NetworkInfo netInfo = cm.getActiveNetworkInfo();
              if (BuildVars.DEBUG_VERSION) {
                FileLog.d("try show notification in background with time "
                    + time
                    + " with nework info "
                    + netInfo
                    + " and status "
                    + cm.getRestrictBackgroundStatus());
              }
              // Shows the notification only when background data is restricted and the active
              // network is mobile.
              if (cm.getRestrictBackgroundStatus()
                  == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
                  && netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                NotificationsController.getInstance(currentAccount)
                    .showSingleBackgroundNotification();
              }
            }
          }
        } catch (Exception e) {
          FileLog.e(e);
        }
        // Also reached after the catch, so a parse failure still falls back to the selected
        // account.
        if (currentAccount == -1) {
          currentAccount = UserConfig.selectedAccount;
        }
        ConnectionsManager.onInternalPushReceived(currentAccount);
        ConnectionsManager.getInstance(currentAccount).setAppPaused(false, false);
      }
    });
  }

  public int getTokenType() {
    // && binds tighter than ||, so Huawei or Xiaomi is chosen when the authorization country
    // contains "china" or Play Services are unavailable. Other ROMs get FCM in either case.
    if ((null != authorization) && !TextUtils.isEmpty(authorization.country) && authorization.country.toLowerCase().contains("china") || !AndroidUtilities.checkPlayServices()) {
      if (Rom.isHuawei()) {
        return PUSH_HUAWEI;
      } else if (Rom.isXiaomi()) {
        return PUSH_XIAOMI;
      }
    }
    return PUSH_FCM;
  }
}
