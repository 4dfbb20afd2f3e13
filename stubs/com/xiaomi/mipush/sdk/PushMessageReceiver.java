// Stands in for the Xiaomi push SDK (MiPush), a push service that the registry does not serve.
// There is no push service here: the receiver turns the broadcasts it is sent into the callbacks
// the app overrides, and each base callback logs what arrived.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.Serializable;

/** Receives push broadcasts; the message rides in the Serializable extra "key_message". */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String ACTION_MESSAGE_CLICKED = "com.xiaomi.mipush.MESSAGE_CLICKED";
    public static final String EXTRA_MESSAGE = "key_message";
    private static final String TAG = "MiPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable extra = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (extra instanceof MiPushCommandMessage) {
            MiPushCommandMessage command = (MiPushCommandMessage) extra;
            onCommandResult(context, command);
            if ("register".equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            }
        } else if (extra instanceof MiPushMessage) {
            MiPushMessage message = (MiPushMessage) extra;
            onReceiveMessage(context, message);
            if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
                onNotificationMessageArrived(context, message);
            } else if (ACTION_MESSAGE_CLICKED.equals(intent.getAction())) {
                onNotificationMessageClicked(context, message);
            } else {
                onReceivePassThroughMessage(context, message);
            }
        }
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.d(TAG, "command result: " + message);
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.d(TAG, "register result: " + message);
    }

    public void onReceiveMessage(Context context, MiPushMessage message) {
        Log.d(TAG, "message: " + message);
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.d(TAG, "notification arrived: " + message);
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.d(TAG, "notification clicked: " + message);
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.d(TAG, "pass-through message: " + message);
    }

    /** The push service asks for these permissions before it can work. */
    public void onRequirePermissions(Context context, String[] permissions) {
        Log.d(TAG, "permissions required: " + String.join(", ", permissions));
    }
}
