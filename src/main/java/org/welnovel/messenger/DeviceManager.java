/*
 * Keeps, per account, the number of signed-in devices and the multi-device switch, fetching both
 * from the server and reporting each result on the UI thread through the notification center.
 * loadDevices allows one count request at a time, tracked by loadRequestId, which cancelLoading
 * clears so a late answer is ignored. The switch is read by loadMultiDeviceSetting and set by
 * setMultiDeviceLogin; both end in applyMultiDeviceLogin, which stores the value and posts
 * multiDeviceLoginChanged.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;

/**
 * The devices signed in to the account: how many there are, and whether the account may be
 * signed in on several devices at once. Answers come as devicesLoaded and multiDeviceLoginChanged.
 */
public class DeviceManager extends BaseController {

    /**
     * One manager per account index, made on first use; num must be below
     * UserConfig.MAX_ACCOUNT_COUNT or the array access throws.
     */
    private static final DeviceManager[] Instance = new DeviceManager[UserConfig.MAX_ACCOUNT_COUNT];

    public static DeviceManager getInstance(int num) {
        DeviceManager localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (DeviceManager.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new DeviceManager(num);
                }
            }
        }
        return localInstance;
    }

    /** -1 until the server told the count. */
    private int deviceCount = -1;
    /**
     * Id of the running count request, 0 when none; isLoading and the stale-answer check in
     * loadDevices both rely on it.
     */
    private int loadRequestId;
    private boolean multiDeviceLogin = true;

    public DeviceManager(int num) {
        super(num);
    }

    public boolean isLoading() {
        return loadRequestId != 0;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public boolean isMultiDeviceLogin() {
        return multiDeviceLogin;
    }

    public void loadDevices() {
        if (loadRequestId != 0) {
            return;
        }
        // A one-slot array lets the callback, written before sendRequest returns the id, read that
        // id later and tell its own answer from one that was cancelled or replaced.
        int[] requestId = new int[1];
        requestId[0] = loadRequestId = getConnectionsManager().sendRequest(new TlObjects.AuthorizationsNumRequest(), (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            // An answer to a cancelled request (loadRequestId now 0) or to an older one is ignored
            // and leaves the count as it is.
            if (loadRequestId != requestId[0]) {
                return;
            }
            loadRequestId = 0;
            if (response instanceof TlObjects.AuthorizationsNum) {
                deviceCount = ((TlObjects.AuthorizationsNum) response).number;
            }
            // Posted on errors too, with the last known count, which is -1 if no answer ever came.
            getNotificationCenter().postNotificationName(NotificationCenter.devicesLoaded, deviceCount);
        }));
    }

    public void cancelLoading() {
        if (loadRequestId != 0) {
            getConnectionsManager().cancelRequest(loadRequestId, true);
            loadRequestId = 0;
        }
    }

    /**
     * Asks the server for the multi-device switch: an ok answer means it is on.
     */
    public void loadMultiDeviceSetting() {
        TlObjects.SetInputSwitch req = new TlObjects.SetInputSwitch();
        req.inputSwitch = PrivacySettingsController.inputSwitch(5);
        getConnectionsManager().sendRequest(req, (response, error) -> {
            // A failed read changes nothing and posts nothing; a successful one stores the value
            // only on the UI thread.
            if (error == null) {
                boolean value = response instanceof TLRPC.TL_ok;
                AndroidUtilities.runOnUIThread(() -> applyMultiDeviceLogin(value));
            }
        });
    }

    /**
     * Sets the switch on the server; when it refuses, the old value is shown again.
     */
    public void setMultiDeviceLogin(boolean value) {
        // The new value shows at once, and old is kept so an error can restore it: switching from
        // on to off while the server answers with an error ends with the switch on again.
        boolean old = multiDeviceLogin;
        multiDeviceLogin = value;
        TlObjects.SetInputSwitchState req = new TlObjects.SetInputSwitchState();
        req.inputSwitch = PrivacySettingsController.inputSwitch(5);
        req.onoff = value;
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (error != null) {
                FileLog.e("multi-device login: " + error.code + " " + error.text);
            }
            applyMultiDeviceLogin(error == null ? value : old);
        }));
    }

    private void applyMultiDeviceLogin(boolean value) {
        multiDeviceLogin = value;
        getNotificationCenter().postNotificationName(NotificationCenter.multiDeviceLoginChanged);
    }
}
