/*
 * Receives push-service callbacks: a new token is stored in UserConfig with push type 5 and
 * registered through MessagesController on the UI thread. Each incoming message is unwrapped from
 * two levels of JSON and handed to PushEvent.
 */
package org.welnovel.push;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;

import org.json.JSONException;
import org.json.JSONObject;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.PushEvent;
import org.welnovel.messenger.UserConfig;

public class HWPushReceiver extends PushReceiver {

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        // The token work is posted to the UI thread, so super.onToken below runs on the calling
        // thread without waiting for it.
        AndroidUtilities.runOnUIThread(() -> {
            FileLog.d("PushTag huaweipush token received");
            UserConfig.pushType = 5;
            UserConfig.pushString = token;
            ApplicationLoader.postInitApplication();
            MessagesController.getInstance().registerForPush(token, 5);
        });
        super.onToken(context, token, extras);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            String data = new String(msg);
            FileLog.d("PushTag onPushMsg : " + data);
            // The outer object carries the real body as a JSON string under content, which is
            // parsed a second time. A parse failure at either level is logged, and the superclass
            // result is still returned.
            JSONObject jsonObject = new JSONObject(data);
            String content = jsonObject.optString("content");
            jsonObject = new JSONObject(content);
            long date = jsonObject.optLong("time");
            String payload = jsonObject.optString("a");
            // time is scaled by 1000 before it is handed on, so 1500 becomes 1500000; a missing
            // time gives 0.
            PushEvent.getInstance().handlePush(date * 1000, payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return super.onPushMsg(context, msg, bundle);
    }
}
