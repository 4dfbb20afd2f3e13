/*
 * Imitates the Xiaomi and Huawei push services by sending their broadcasts through the application
 * context, then checks what reaches the server that ServerTest runs. The token tests wait until
 * the server holds a token for the signed-in user and check its text and type. The announcement
 * test builds a nested JSON payload and follows the message into MessagesController and then into
 * the chat opened from its row. The Huawei test moves the app to a second server with a DC_UPDATE
 * push, and it must point the app back at the first server before it closes the second.
 */
package org.welnovel.push;

import static org.junit.Assert.assertEquals;
import static server.Screens.waitFor;

import android.content.Intent;

import com.huawei.hms.support.api.push.PushReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.ChatActivity;
import org.welnovel.ui.ChatActivityTest;
import org.welnovel.ui.LaunchActivityTest;
import org.welnovel.ui.ptactivities.MainActivity_V2;

import server.Loopback;
import server.MessengerServer;
import server.PushHandlers;
import server.ServerTest;

/**
 * The push services' broadcasts reach the receivers the manifest declares, and through them the
 * server; an announcement pushed shows in the service number's chat, opened from its row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class PushReceiverTest extends ServerTest {

    /**
     * Looks the token up by the user of the session that matches account 0's current auth key, so
     * it returns null until both sign-in and registration have reached that server.
     */
    private static PushHandlers.PushToken tokenOn(MessengerServer server) {
        return server.push.tokenOf(server.session(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id);
    }

    /** The Xiaomi push service hands the device's token over, as its broadcast does once the device is registered. */
    public static void handOver(String token) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).putExtra(PushMessageReceiver.EXTRA_MESSAGE,
                new MiPushCommandMessage("register", Collections.singletonList(token), 0, null));
        ApplicationLoader.applicationContext.sendBroadcast(intent);
    }

    @Test
    public void xiaomiTokenIsRegisteredWithTheServer() throws Exception {
        LaunchActivityTest.signIn();
        handOver("mi-token");

        // Registration happens asynchronously, so the test polls for the token; a single immediate
        // read could still see null.
        waitFor(() -> tokenOn(server) != null);
        assertEquals("mi-token", tokenOn(server).token);
        // The Huawei test expects type 5 for its token, so this number tells the two registration
        // paths apart on the server.
        assertEquals(6, tokenOn(server).type);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void announcementPushShowsAsAServiceMessageAndInItsChat() throws Exception {
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        // The payload is nested as strings: the announcement is serialized into field "a" of
        // content, content is serialized again into the outer "content" field, and the result
        // travels as UTF-8 bytes in the "msg_data" extra.
        JSONObject payload = new JSONObject().put("loc_key", "MESSAGE_ANNOUNCEMENT")
                .put("userId", UserConfig.getInstance(0).getClientUserId()).put("message", "Maintenance tonight");
        JSONObject content = new JSONObject().put("time", 1).put("a", payload.toString());
        String message = new JSONObject().put("content", content.toString()).toString();
        ApplicationLoader.applicationContext.sendBroadcast(new Intent(PushReceiver.ACTION_PUSH_MESSAGE)
                .putExtra("msg_data", message.getBytes(StandardCharsets.UTF_8)));

        // the service number's chat shows it
        MessagesController controller = MessagesController.getInstance(0);
        // The row can be found only when both the last message and the dialog entry for 777000
        // exist, so the test waits for both.
        waitFor(() -> controller.dialogMessage.get(777000L) != null && controller.dialogs_dict.containsKey(777000L));
        assertEquals("Maintenance tonight", controller.dialogMessage.get(777000L).messageOwner.message);
        // A from_id equal to the chat's id shows that the message is stored as sent by that chat
        // itself.
        assertEquals(777000, controller.dialogMessage.get(777000L).messageOwner.from_id);
        // opened from its row, the chat shows it
        ChatActivityTest.press(ChatActivityTest.chatRow(home, 777000), 50);
        // The pressed row must leave a ChatActivity as the layout's last fragment; the cast fails
        // if the tap opened anything else.
        ChatActivity chat = (ChatActivity) home.getParentLayout().getLastFragment();
        ChatActivityTest.waitFor(() -> ChatActivityTest.shown(chat).toString().contains("Maintenance tonight"));
    }

    @Test
    public void huaweiPushMovesTheAppToTheServerItNames() throws Exception {
        LaunchActivityTest.signIn();
        MessengerServer moved = new MessengerServer(0);
        try {
            // The second server's port is read back with getPort and placed in addr, so the push
            // names an address the test actually listens on.
            JSONObject payload = new JSONObject().put("loc_key", "DC_UPDATE").put("dc", 2).put("addr", "127.0.0.1:" + moved.getPort());
            JSONObject content = new JSONObject().put("time", 1).put("a", payload.toString());
            String message = new JSONObject().put("content", content.toString()).toString();
            ApplicationLoader.applicationContext.sendBroadcast(new Intent(PushReceiver.ACTION_PUSH_MESSAGE)
                    .putExtra("msg_data", message.getBytes(StandardCharsets.UTF_8)));
            // The push is handled (the app moved) before the token arrives.
            ShadowLooper.idleMainLooper();
            // The token is sent only after the move, so the test expects it to be registered with
            // the moved server and not with the original.
            ApplicationLoader.applicationContext.sendBroadcast(new Intent(PushReceiver.ACTION_TOKEN)
                    .putExtra("device_token", "hw-token".getBytes(StandardCharsets.UTF_8)));

            waitFor(() -> tokenOn(moved) != null);
            assertEquals("hw-token", tokenOn(moved).token);
            assertEquals(5, tokenOn(moved).type);
        } finally {
            // Pointing back at the original server and waiting until MessagesController has
            // stopped getting the difference leaves later tests a settled connection before the
            // second server is closed.
            Loopback.pointAt(server);
            waitFor(() -> !MessagesController.getInstance(0).gettingDifference);
            moved.close();
        }
    }
}
