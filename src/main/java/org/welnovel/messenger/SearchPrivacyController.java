/*
 * Keeps per-account privacy switches in sync with the server and reports results through
 * NotificationCenter. Read requests (enableSwitch*, fetchSwitchState) and write requests
 * (setSwitch*, sendSwitchUpdate, applySwitch) go through the account's ConnectionsManager. Their
 * callbacks update either the public allow flags or the PrivacyConfig switch status and sync
 * state. For the general switch, the sync-state codes 1, 3 and 4 written by applySwitch are read
 * back by canToggle, isSwitchEnabled and refreshSwitch to decide what to send next.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.RequestDelegate;

public class SearchPrivacyController extends AccountInstance {
	
	
	public boolean allowUsernameSearch;
	public boolean allowPhoneSearch;
	public boolean allowAddByContact;
	public boolean allowChatInvite;
	public boolean allowGroupInvite;

	private SearchPrivacyController(int instance) {
		super(instance);
	}
	
	/**
	 * One controller per account slot. num must be 0 to 4, and double-checked locking creates each
	 * slot at most once.
	 */
	private static volatile SearchPrivacyController[] Instance = new SearchPrivacyController[5];

	public static SearchPrivacyController getInstance(int num) {
	    SearchPrivacyController localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (SearchPrivacyController.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new SearchPrivacyController(num);
                }
            }
        }
        return localInstance;
    }
	
	private void sendSwitchRequest(TlObjects.InputSwitch inputSwitch) {
		TlObjects.SetInputSwitch req = new TlObjects.SetInputSwitch();
		req.inputSwitch = inputSwitch;
		getConnectionsManager().sendRequest(req, (response, error) -> handleSwitchResponse (inputSwitch, response, error));
	}

	/**
	 * On success, the queried switch's flag becomes true only for a TL_ok reply; for username and
	 * phone search, UserConfig must also allow it. On error, searchSwitchError is posted instead
	 * and the flag is left unchanged.
	 */
	private void handleSwitchResponse(TlObjects.InputSwitch inputSwitch, TLObject response, TLRPC.RpcError error) {
		if (error == null) {
			if(inputSwitch instanceof TlObjects.InputSwitchAuto){
				allowUsernameSearch = response instanceof TLRPC.TL_ok && getUserConfig ().isUsernameSearchAllowed ();
			} else if (inputSwitch instanceof TlObjects.InputSwitchPhoneSearch) {
				allowPhoneSearch = response instanceof TLRPC.TL_ok && getUserConfig ().isPhoneSearchAllowed ();
			}else if (inputSwitch instanceof TlObjects.InputSwitchChatInvite) {
				allowChatInvite = response instanceof TLRPC.TL_ok;
			}else if (inputSwitch instanceof TlObjects.InputSwitchGroupInvite) {
				allowGroupInvite = response instanceof TLRPC.TL_ok ;
			}else if (inputSwitch instanceof TlObjects.InputSwitchAddByContact) {
				allowAddByContact =  response instanceof TLRPC.TL_ok;
			}
			ImageLoaderUtils.postOnUiThread (new ResetSearchTask(this));
		} else {
			ImageLoaderUtils.postOnUiThread (new ErrorSearchTask(this));
			FileLog.accountError (accountId, "loadUserNameSearch error:" + error.code + ":" + error.text);
		}
	}

	public int getSwitchValue() {
		return getPrivacyConfig().getSwitchValue();
	}
	public void fetchSwitchState() {
		TlObjects.SetInputSwitch req = new TlObjects.SetInputSwitch();
		req.inputSwitch = new TlObjects.InputSwitchGeneral();
		getConnectionsManager().sendRequest(req, new RequestDelegate() {
			@Override
			public void run(TLObject response, TLRPC.RpcError error) {
				if(response != null && error == null){
					// The cast needs an EmptyTLObject response. TL_ok stores status 0 and anything
					// else stores 1, so after this fetch isSwitchOn is true only for a non-ok
					// reply and isSwitchOff is false.
					boolean value = (TLRPC.EmptyTLObject)response instanceof TLRPC.TL_ok;
					ImageLoaderUtils.postOnUiThread (new Runnable() {
						@Override
						public void run() {
							getNotificationCenter ().postNotificationName (NotificationCenter.searchSwitchLoaded);
							getPrivacyConfig ().setSwitchStatus (value ? 0 : 1);
						}
					});
				}
			}
		});
	}
	public int getRawSwitchValue() {
		return getPrivacyConfig().getRawSwitchValue();
	}
	
	public boolean isSwitchEnabled() {
		return getPrivacyConfig().getSwitchSyncState() != 3;
	}

	public boolean isSwitchOn() {
		return getPrivacyConfig().getSwitchStatus() == 1;
	}

	public boolean isSwitchOff() {
		return getPrivacyConfig().getSwitchStatus() == -1;
	}

	/**
	 * Sync states 1 and -1 block toggling. States 3 and 4, which applySwitch leaves while a
	 * request is pending or after it fails, allow it.
	 */
	public boolean canToggle() {
		return getPrivacyConfig().getSwitchSyncState() != 1 && getPrivacyConfig().getSwitchSyncState() != -1;
	}

	/**
	 * Example: sync state 4 makes isSwitchEnabled true and calls applySwitch(true), which stores
	 * state 3 and sends onoff false. State 3 does the reverse.
	 */
	public void refreshSwitch() {
		if (canToggle()) {
			boolean value = isSwitchEnabled();
			applySwitch(value);
		}
	}

	/**
	 * Letters map to switch types: A Auto, B ChatInvite, C GroupInvite, D PhoneSearch, E
	 * AddByContact; the setSwitch methods use the same mapping.
	 */
	public void enableSwitchA() {
		sendSwitchRequest(new TlObjects.InputSwitchAuto());
	}

	public void enableSwitchB() {
		sendSwitchRequest(new TlObjects.InputSwitchChatInvite());
	}

	public void enableSwitchC() {
		sendSwitchRequest(new TlObjects.InputSwitchGroupInvite());
	}

	public void enableSwitchD() {
		sendSwitchRequest(new TlObjects.InputSwitchPhoneSearch());
	}

	public void enableSwitchE() {
		sendSwitchRequest(new TlObjects.InputSwitchAddByContact());
	}


	public void setSwitchA(boolean b) {
		sendSwitchUpdate(new TlObjects.InputSwitchAuto(),b);
	}

	public void setSwitchB(boolean b) {
		sendSwitchUpdate(new TlObjects.InputSwitchChatInvite(), b);
	}

	/**
	 * On success, the username-search flag takes the requested value and the other flags take
	 * whether the reply was TL_ok. No success notification is posted, only searchSwitchError on
	 * failure.
	 */
	public void sendSwitchUpdate(TlObjects.InputSwitch way, boolean val) {
		TlObjects.SetInputSwitchState req = new TlObjects.SetInputSwitchState();
		req.onoff = val;
		req.inputSwitch = way;
		getConnectionsManager().sendRequest(req, new RequestDelegate() {
			@Override
			public void run(TLObject response, TLRPC.RpcError error) {
				if (error == null) {
					if(way instanceof TlObjects.InputSwitchAuto){
						allowUsernameSearch = val ;
					} else if (way instanceof TlObjects.InputSwitchPhoneSearch) {
						allowPhoneSearch = response instanceof TLRPC.TL_ok ;
					}else if (way instanceof TlObjects.InputSwitchChatInvite) {
						allowChatInvite = response instanceof TLRPC.TL_ok ;
					}else if (way instanceof TlObjects.InputSwitchGroupInvite) {
						allowGroupInvite = response instanceof TLRPC.TL_ok ;
					}else if (way instanceof TlObjects.InputSwitchAddByContact) {
						allowAddByContact = response instanceof TLRPC.TL_ok ;
					}
				} else {
					ImageLoaderUtils.postOnUiThread(new Runnable() {
						@Override
						public void run() {
							getNotificationCenter().postNotificationName(NotificationCenter.searchSwitchError);
						}
					});
					FileLog.accountError(accountId, "loadUserNameSearch error:" + error.code + ":" + error.text);
				}
			}
		});
	}

	public void setSwitchC(boolean b) {
		sendSwitchUpdate(new TlObjects.InputSwitchGroupInvite(),b);
	}

	public void setSwitchD(boolean b) {
		sendSwitchUpdate(new TlObjects.InputSwitchPhoneSearch(),b);
	}

	public void setSwitchE(boolean b) {
		sendSwitchUpdate(new TlObjects.InputSwitchAddByContact(),b);
	}

	public void fetchNumber() {
		TlObjects.AuthorizationsNumRequest req = new TlObjects.AuthorizationsNumRequest();
		getConnectionsManager().sendRequest(req, new RequestDelegate() {
			// Runs on the UI thread. An error leaves the stored number unchanged, and a successful
			// response must be an AuthorizationsNum for the cast.
			private void handleNumber(TLRPC.RpcError error, TLObject response) {
				if (error == null) {
					int number = ((TlObjects.AuthorizationsNum)response).number;
					getNotificationCenter().postNotificationName(NotificationCenter.authorizationsNumberLoaded);
					getPrivacyConfig().setAuthorizationsNumber(number);
				}
			}

			@Override
			public void run(TLObject response, TLRPC.RpcError error) {
				ImageLoaderUtils.postOnUiThread(() -> handleNumber(error, response));
			}
		});
	}

	/**
	 * Sends the inverse of value as onoff. Before sending, it marks sync state 3 for true or 4 for
	 * false, so a pending request still passes canToggle.
	 */
	public void applySwitch(boolean value) {
		TlObjects.SetInputSwitchState req = new TlObjects.SetInputSwitchState();
		req.inputSwitch = new TlObjects.InputSwitchGeneral();
		req.onoff = !value;
		getPrivacyConfig().setSwitchSyncState(value ? 3 : 4);
		getConnectionsManager().sendRequest(req, new RequestDelegate() {
			@Override
			public void run(TLObject response, TLRPC.RpcError error) {
				// Results go straight into PrivacyConfig inside the callback, not via the UI
				// thread. Success stores sync state 1, which blocks canToggle, and status 0 for
				// TL_ok or 1 otherwise.
				if(response != null && error == null){
					boolean ret = (TLRPC.EmptyTLObject)response instanceof TLRPC.TL_ok;
					getPrivacyConfig().setSwitchSyncState(1);
					getPrivacyConfig().setSwitchStatus(ret ? 0 : 1);
				}else {
					// Failure keeps the pre-request state 3 or 4, so refreshSwitch can send again.
					getPrivacyConfig().setSwitchSyncState(value ? 3 : 4);
				}
			}
		});
	}
}
