// Stands in for the Huawei push SDK (HMS push 2.x), a push service that the registry does not
// serve. There is no push service here: the receiver turns the broadcasts it is sent into the
// callbacks the app overrides.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.nio.charset.StandardCharsets;

/** Receives the token ("device_token") and the messages ("msg_data") of the push service. */
public abstract class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_PUSH_MESSAGE = "com.huawei.android.push.intent.RECEIVE";
    private static final String TAG = "HMSPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (ACTION_TOKEN.equals(intent.getAction())) {
            byte[] token = intent.getByteArrayExtra("device_token");
            if (token != null) {
                onToken(context, new String(token, StandardCharsets.UTF_8), extras);
            }
        } else if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            byte[] message = intent.getByteArrayExtra("msg_data");
            if (message != null) {
                onPushMsg(context, message, extras);
            }
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
        Log.d(TAG, "token received");
    }

    /** Answers whether the message was handled. */
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        Log.d(TAG, "message of " + msg.length + " bytes");
        return true;
    }
}
