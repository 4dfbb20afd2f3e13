/*
 * Applies one loaded global notification setting to the controller and tracks how many such loads
 * are still pending.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class GlobalNotifyResult implements Runnable {
    final GlobalNotifyCallback callback;
    final TLObject response;
    final TLRPC.RpcError error;

    GlobalNotifyResult(final GlobalNotifyCallback callback, final TLObject response, final TLRPC.RpcError error) {
        this.callback = callback;
        this.response = response;
        this.error = error;
    }

    @Override
    public void run() {
        // Only a response counts the load down and applies the settings for this type; listeners
        // get notificationsSettingsUpdated after each one.
        if (response != null) {
            callback.controller.pendingGlobalNotifyLoads--;
            TLRPC.PeerNotifySettings peerNotifySettings = (TLRPC.PeerNotifySettings) response;
            callback.controller.applyGlobalNotifySettings(peerNotifySettings, callback.type);
            // Once the count reaches zero, for example after the third of three loads, the
            // settings are marked loaded and saved.
            if (callback.controller.pendingGlobalNotifyLoads == 0) {
                callback.controller.getNotificationsSettings().loaded = true;
                callback.controller.getNotificationsSettings().save(false);
            }
            callback.controller.getNotificationCenter().postNotificationName(NotificationCenter.notificationsSettingsUpdated);
        }
        // An error is only logged with its text and code.
        if (error != null) {
            FileLog.error(callback.controller.currentAccount, "load global notification setting fail. error text = " + error.text + " code:" + error.code);
        }
    }
}
