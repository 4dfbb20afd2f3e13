/*
 * Drives the share activities in Robolectric with intents shaped as another app sends them,
 * against the messenger server inherited from ServerTest and an HTTP server made for each test.
 * The text test walks the whole view tree to find the shown chat list and the Send button. It then
 * picks the first row and reads the server's stored messages for the signed-in user. The picture
 * tests write small real PNG files to the cache directory and expect a view on the screen to read
 * their file names.
 */
package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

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

/**
 * Text shared from another app opens the chat picker, and goes to the chat picked; a picture shared,
 * or several, show on the moments send screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class ShareActivityTest extends ServerTest {

    private HttpServer http;

    @Before
    public void start() throws Exception {
        http = new HttpServer(0);
        // Before each test, Loopback is pointed at the inherited server together with this fresh
        // HTTP server.
        Loopback.pointAt(server, http);
    }

    @After
    public void stopHttp() throws Exception {
        // Closed after each test, so the next test's server is a new one.
        http.close();
    }

    /**
     * Depth-first and parent first: a root group with two leaf children gives [root, child0,
     * child1]. Groups are added as well as leaves.
     */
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
        // Keeps the last shown RecyclerListView and the last TextView reading exactly "Send".
        // Because of the else, a list is never taken as the button.
        for (View view : views) {
            if (view instanceof RecyclerListView && view.isShown()) {
                list = (RecyclerListView) view;
            } else if (view instanceof TextView && "Send".contentEquals(((TextView) view).getText())) {
                send = view;
            }
        }
        // A copy the lambda can capture, since list is reassigned and so is not effectively final.
        // If no list was found, rows is null and the wait fails with a NullPointerException.
        RecyclerListView rows = list;
        ChatActivityTest.waitFor(() -> rows.getChildCount() > 0);
        ChatActivityTest.press(rows.getChildAt(0), 50);
        Screens.tap(send);

        // The signed-in user's id, found through the session of account 0's auth key.
        int selfId = server.getSession(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id;
        ChatActivityTest.waitFor(() -> server.messages.textsOf(selfId).contains("look at this"));
        // The wait only proves the text arrived. The exact list also fails if the share sent it
        // twice or placed it anywhere but after "first".
        assertEquals("[first, look at this]", server.messages.textsOf(selfId).toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void sharedPictureShowsOnTheMomentsSendScreen() throws Exception {
        ChatActivityTest.startSignedIn(server);
        File picture = new File(ApplicationLoader.applicationContext.getCacheDir(), "shared.png");
        // An 8×6 RGB image, so the shared URI points at a file that really exists.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The same single-picture intent is run through both activities, and each must show the
        // file name.
        for (Class<? extends Activity> type : Arrays.asList(ShareActivity.class, ShareToMomentsActivity.class)) {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            assertTrue(Screens.withText(activity.getWindow().getDecorView(), "shared.png") != null);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void sharedPicturesShowOnTheMomentsSendScreen() throws Exception {
        ChatActivityTest.startSignedIn(server);
        ArrayList<Uri> pictures = new ArrayList<>();
        for (String name : Arrays.asList("first.png", "second.png")) {
            File picture = new File(ApplicationLoader.applicationContext.getCacheDir(), name);
            ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", picture);
            pictures.add(Uri.fromFile(picture));
        }
        // The expected text joins the names with ", " in the order they were added to the list.
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png").putParcelableArrayListExtra(Intent.EXTRA_STREAM, pictures);
        Activity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertTrue(Screens.withText(activity.getWindow().getDecorView(), "first.png, second.png") != null);
    }
}
