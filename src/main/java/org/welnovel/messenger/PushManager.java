/*
 * Keeps a single shared instance that chooses a push route and handles incoming push payloads.
 * getRouteType picks one of three route constants from the stored authorization's country and a
 * region check. processPushPayload moves to the UI thread and parses the JSON payload. Depending
 * on loc_key, it applies a new data center address, queues an announcement for the account, or may
 * show a notification while the interface is paused. After that, unless the address is malformed,
 * it signals the push to the connection layer.
 */
package org.welnovel.messenger;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;

public class PushManager {
	/**
	 * Written by setAuthorization and read only by getRouteType. While it is null, only the region
	 * check can select a non-default route.
	 */
	private TLRPC.TL_authorization authorization;

	/**
	 * The holder class is initialised on the first getInstance call, so the instance is created
	 * once and only when first needed.
	 */
	private static class InstanceHolder {
		final static PushManager INSTANCE = new PushManager();

		private InstanceHolder() {}
	}

	public static PushManager getInstance() {
		return PushManager.InstanceHolder.INSTANCE;
	}

	public static final int ROUTE_DEFAULT = 4;
	public static final int ROUTE_ALT_A = 5;
	public static final int ROUTE_ALT_B = 6;

	public int getRouteType() {
		// An alternative route is tried when the country contains "china" in any letter case, or
		// when the device is outside the global region. A is preferred over B, and if neither is
		// available the default route is returned.
		if ((authorization != null && !TextUtils.isEmpty(authorization.country) && authorization.country.toLowerCase().contains("china")) || !AndroidUtilities.isGlobalRegion()) {
			if (PushSupport.isAltAAvailable()) {
				return ROUTE_ALT_A;
			} else if (PushSupport.isAltBAvailable()) {
				return ROUTE_ALT_B;
			}
		}
		return ROUTE_DEFAULT;
	}

	public void processPushPayload(final long sentTime,final String payload) {
		AndroidUtilities.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				ApplicationLoader.postInitApplication();
				int account = -1;
				try {
					JSONObject json = null;
					String locKey = "";
					// For an empty payload, json stays null and locKey stays empty, so only the
					// paused-interface branch can run.
					if (!TextUtils.isEmpty(payload)) {
						json = new JSONObject(payload);
						locKey = json.optString("loc_key");
						account = UserConfig.getAccountForUser(json.optInt("userId"));
					}
					if ("DC_UPDATE".equals(locKey)) {
						int dc = json.optInt("dc");
						String address = json.optString("addr");
						// The address must split into exactly two parts, host and port. Any other
						// shape returns early and skips the signalling at the end. A port that is
						// not a number throws, and the exception is caught below.
						String[] parts = address.split(":");
						if (parts.length != 2) {
							return;
						}
						String ip = parts[0];
						int port = Integer.parseInt(parts[1]);
						ArrayList<ObtainAddress.AddressInfo> addressInfoList = new ArrayList<>();
						addressInfoList.add(new ObtainAddress.AddressInfo(ip, port,0));
						ConnectionsManager.applyDataCenter(new DataCenter(dc, addressInfoList, false, new TLS(), new TLS()));
					} else if ("MESSAGE_ANNOUNCEMENT".equals(locKey)) {
						if (account != -1) {
							TLRPC.Message message = new TLRPC.Message();
							message.popup = false;
							message.flags = 2;
							message.inbox_date = (int) (sentTime / 1000);
							message.message = json.optString("message");
							message.type = "announcement";
							message.media = new TLRPC.TLMessageMediaEmpty();
							final TLRPC.TLDataObject updates = new TLRPC.TLDataObject();
							updates.updates.add(message);
							final int i = account;
							Utilities.stageQueue.postRunnable(new Runnable() {
								@Override
								public void run() {
									MessagesController2.getInstance(i).processUpdates(updates, false);
								}
							});
						}
					} else if (ApplicationLoader.mainInterfacePaused) {
						if (account == -1) {
							account = UserConfig.selectedAccount;
						}
						if(UserConfig.getAccountInstance(account).isClientActivated()) {
							FileLog.log("PushTag sentTime " + sentTime + " lastAppPauseTime: " + UserConfig.lastAppPauseTime);
							// A sentTime of -1 skips the age check. Otherwise the push must have
							// been sent after the last app pause.
							if (sentTime == -1 || UserConfig.lastAppPauseTime < sentTime) {
								ConnectivityManager cm = (ConnectivityManager) ApplicationLoader.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
								NetworkInfo networkInfo = cm.getActiveNetworkInfo();
								FileLog.log("try show notification in background with time " + sentTime + " with nework info " + networkInfo + " and status " + cm.getRestrictBackgroundStatus());
								if (cm.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
									NotificationsController.getInstance(account).showNotification();
								}
							}
						}
					}
				} catch (Exception e) {
					FileLog.logException(e);
				}
				// Falls back to the selected account when the account is still -1, whether because
				// the payload was empty or because parsing failed before the account was set.
				if (account == -1) {
					account = UserConfig.selectedAccount;
				}
				ConnectionsManager.onInternalPushReceived(account);
				ConnectionsManager.getInstance(account).refreshNetworkState(false, false);
			}
		});
	}

	public void setAuthorization(TLRPC.TL_authorization authorization){
		this.authorization = authorization;
	}
}
