package org.welnovel.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBarLayout;

import server.Loopback;
import server.MessengerServer;

/** A text typed in a chat and sent goes through SendMessagesHelper to the server and is in the dialog's history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class ChatActivityTest {

    private MessengerServer server;

    @Before
    public void startServer() throws Exception {
        server = new MessengerServer(0);
        Loopback.pointAt(server);
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    private Object[] await(int id, Runnable action) throws InterruptedException {
        Object[][] received = new Object[1][];
        CountDownLatch done = new CountDownLatch(1);
        NotificationCenter.NotificationCenterDelegate observer = new NotificationCenter.NotificationCenterDelegate() {
            @Override
            public void didReceivedNotification(int notification, int account, Object... args) {
                received[0] = args;
                done.countDown();
            }
        };
        NotificationCenter.getInstance(0).addObserver(observer, id);
        action.run();
        for (int a = 0; a < 500 && done.getCount() > 0; a++) {
            ShadowLooper.idleMainLooper();
            done.await(20, TimeUnit.MILLISECONDS);
        }
        NotificationCenter.getInstance(0).removeObserver(observer, id);
        assertTrue("notification " + id + " not posted", done.getCount() == 0);
        return received[0];
    }

    @Test
    public void sentTextReachesTheServer() throws Exception {
        // A first note to self opens the session; loading the dialogs gives the controller the user.
        CountDownLatch opened = new CountDownLatch(1);
        TLRPC.SendMessageRequest first = new TLRPC.SendMessageRequest();
        first.peer = new TLRPC.TL_inputPeerSelf();
        first.message = "first";
        first.random_id = 1;
        ConnectionsManager.getInstance(0).sendRequest(first, (response, error) -> opened.countDown());
        assertTrue(opened.await(10, TimeUnit.SECONDS));
        int selfId = server.getSession(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id;
        MessagesController controller = MessagesController.getInstance(0);
        await(NotificationCenter.dialogsNeedReload, () -> controller.loadDialogs(0, 100, false));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarLayout layout = new ActionBarLayout(activity);
        layout.init(new ArrayList<>());
        activity.setContentView(layout);
        Bundle args = new Bundle();
        args.putInt("user_id", selfId);
        ChatActivity chat = new ChatActivity(args);
        assertTrue(layout.presentFragment(chat));

        ViewGroup input = (ViewGroup) ((ViewGroup) chat.getFragmentView()).getChildAt(1);
        ((EditText) input.getChildAt(0)).setText("  hello from the chat ");
        ((TextView) input.getChildAt(1)).performClick();

        boolean found = false;
        for (int attempt = 0; attempt < 20 && !found; attempt++) {
            Object[] loaded = await(NotificationCenter.messagesDidLoad, () -> controller.loadMessages(selfId, 50, 0, 0, false, 0, 11, 0, 0, false, 0));
            @SuppressWarnings("unchecked")
            ArrayList<MessageObject> objects = (ArrayList<MessageObject>) loaded[2];
            for (MessageObject object : objects) {
                found |= "hello from the chat".equals(object.messageOwner.message);
            }
        }
        assertTrue(found);
    }
}
