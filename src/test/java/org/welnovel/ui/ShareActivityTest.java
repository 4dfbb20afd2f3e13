package org.welnovel.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.components.RecyclerListView;

import server.HttpServer;
import server.Loopback;
import server.Screens;
import server.ServerTest;

/** Text shared from another app opens the chat picker, and goes to the chat picked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class ShareActivityTest extends ServerTest {

    private HttpServer http;

    @Before
    public void start() throws Exception {
        http = new HttpServer(0);
        Loopback.pointAt(server, http);
    }

    @After
    public void stopHttp() throws Exception {
        http.close();
    }

    private static void collect(View view, ArrayList<View> found) {
        found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void sharedTextReachesThePickedChat() throws Exception {
        ChatActivityTest.startSignedIn(server);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "look at this");
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();

        ArrayList<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        RecyclerListView list = null;
        View send = null;
        for (View view : views) {
            if (view instanceof RecyclerListView && view.isShown()) {
                list = (RecyclerListView) view;
            } else if (view instanceof TextView && "Send".contentEquals(((TextView) view).getText())) {
                send = view;
            }
        }
        RecyclerListView rows = list;
        ChatActivityTest.waitFor(() -> rows.getChildCount() > 0);
        ChatActivityTest.press(rows.getChildAt(0), 50);
        Screens.tap(send);

        int selfId = server.getSession(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id;
        ChatActivityTest.waitFor(() -> server.messages.textsOf(selfId).contains("look at this"));
        assertEquals("[first, look at this]", server.messages.textsOf(selfId).toString());
    }
}
