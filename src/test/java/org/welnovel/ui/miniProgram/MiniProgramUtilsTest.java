/*
 * Tests MiniProgramUtils through its static entry points: a webapp link or a stored
 * MiniProgramObject is turned into a started intent for one of five pool activities, with the
 * app's id, name and launch parameters as extras. A MockWebServer plays the console and serves one
 * canned JSON answer, so the shareinfo request the open makes can be checked. The pool test
 * empties activityQueue and appIdTaskMap first, so all five activities start free. Every test sets
 * lastClickTime back to 0 before it opens a program and after it ends, because that static value
 * lasts across the run.
 */
package org.welnovel.ui.miniProgram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.welnovel.messenger.config.AccountConfig;
import org.welnovel.ui.miniProgram.activity.MiniProgramFragment;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import server.HttpServer;
import server.Loopback;
import server.MessengerServer;

@RunWith(RobolectricTestRunner.class)
public class MiniProgramUtilsTest {

    @Test
    public void aWebAppLinkOpensTheMiniProgramInAPoolActivity() throws Exception {
        MockWebServer console = new MockWebServer();
        // Only one response is queued, and it is the one the shareinfo request checked below
        // receives.
        console.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"app_id\":\"demo1\",\"name\":\"Demo\",\"logo\":\"\"}}"));
        console.start(InetAddress.getLoopbackAddress(), 0);
        MessengerServer server = new MessengerServer(0);
        try {
            String host = console.url("/").toString();
            Loopback.pointAt(server, host.substring(0, host.length() - 1));
            // A plain FragmentActivity is enough to start from, because Robolectric records the
            // started intent instead of running that activity.
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            String link = "webapp://game?appid=demo1&appName=Demo";

            // The call returns true when it accepts the link and starts the program.
            assertTrue(MiniProgramUtils.openMiniProgramUrl(activity, link, LaunchFrom.NO_NEED_RECORD));

            Intent intent = shadowOf(activity).getNextStartedActivity();
            // Which pool activity is used depends on which ones are free, so any of the five names
            // passes; the assertion message is the name actually used.
            assertTrue(intent.getComponent().getClassName(), Arrays.asList(
                    "org.welnovel.ui.miniProgram.activity.MiniProgramUIActivity",
                    "org.welnovel.ui.miniProgram.activity.MiniProgramUIActivity2",
                    "org.welnovel.ui.miniProgram.activity.MiniProgramUIActivity3",
                    "org.welnovel.ui.miniProgram.activity.MiniProgramUIActivity4",
                    "org.welnovel.ui.miniProgram.activity.MiniProgramUIActivity5")
                    .contains(intent.getComponent().getClassName()));
            assertEquals(MiniProgramFragment.class.getName(), intent.getStringExtra("FragmentClass"));
            assertEquals("demo1", intent.getStringExtra("appID"));
            assertEquals("Demo", intent.getStringExtra("app_name_key_"));
            // initParams is a serializable map that carries the original link and the app id to
            // the opened program.
            Map<?, ?> params = (Map<?, ?>) intent.getSerializableExtra("initParams");
            assertEquals(link, params.get("app_url"));
            assertEquals("demo1", params.get("app_id"));

            // No icon is cached for the app yet, so its description is asked of the console.
            RecordedRequest request = console.takeRequest(5, TimeUnit.SECONDS);
            // takeRequest gives null if nothing arrives within 5 s, and this line then fails the
            // test.
            assertEquals("/console/applet/shareinfo", request.getPath());
            // The body is matched by substring, so the order of fields in the JSON does not
            // matter.
            assertTrue(request.getBody().readUtf8().contains("\"app_id\":\"demo1\""));
        } finally {
            // What the run keeps for the next tests: no recent tap.
            ReflectionHelpers.setStaticField(MiniProgramUtils.class, "lastClickTime", 0L);
            console.shutdown();
            server.close();
        }
    }

    @Test
    public void aStoredMiniProgramOpensWithItsBetaType() throws Exception {
        MockWebServer console = new MockWebServer();
        console.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"app_id\":\"demo2\",\"name\":\"Demo\",\"logo\":\"\"}}"));
        console.start(InetAddress.getLoopbackAddress(), 0);
        MessengerServer server = new MessengerServer(0);
        try {
            String host = console.url("/").toString();
            Loopback.pointAt(server, host.substring(0, host.length() - 1));
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

            // "trial" is passed as the sixth constructor argument and must come back as the
            // bate_type_key_ extra.
            MiniProgramUtils.openMiniProgram(activity, new MiniProgramObject("demo2", "Demo", "", "", "", "trial", false), LaunchFrom.NO_NEED_RECORD);

            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals("demo2", intent.getStringExtra("appID"));
            assertEquals("trial", intent.getStringExtra("bate_type_key_"));
        } finally {
            // What the run keeps for the next tests: no recent tap.
            ReflectionHelpers.setStaticField(MiniProgramUtils.class, "lastClickTime", 0L);
            console.shutdown();
            server.close();
        }
    }

    /** A mini program opened from its launch link, as the app opens one; the activity class it is started in. */
    private static String openedIn(FragmentActivity activity, String appId) {
        // Reset before every open, so each call in a loop starts from the same last-tap time.
        ReflectionHelpers.setStaticField(MiniProgramUtils.class, "lastClickTime", 0L);
        assertTrue(MiniProgramUtils.openMiniProgramUrl(activity, "webapp://game?appid=" + appId + "&appName=" + appId, LaunchFrom.NO_NEED_RECORD));
        // getNextStartedActivity removes the intent it returns, so each call reads only its own
        // launch.
        String className = shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
        // its task is recorded 50 ms after the launch
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        return className;
    }

    @Test
    public void aMiniProgramOpenedInTheActivityOfOneItClosedIsNotClosedByTheNextOne() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            Loopback.pointAt(server, http);
            // no mini program open yet: the five activities are free
            ReflectionHelpers.setStaticField(MiniProgramUtils.class, "activityQueue", new LinkedList<String>());
            // The task map is also emptied, so getLaunchAppData finds only the programs this test
            // opens.
            ReflectionHelpers.setStaticField(MiniProgramUtils.class, "appIdTaskMap", new HashMap<String, LaunchAppData>());
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            for (int i = 1; i <= 5; i++) {
                http.console.publish("pool" + i, "pool" + i, "", "");
                openedIn(activity, "pool" + i);
            }
            // a sixth takes the activity of the first, which it closes
            http.console.publish("pool6", "pool6", "", "");
            String sixth = openedIn(activity, "pool6");
            assertNotNull(MiniProgramUtils.INSTANCE.getLaunchAppData("pool6"));

            // the next one takes another activity, and the sixth stays open
            http.console.publish("pool7", "pool7", "", "");
            // The pool activity class names are compared: pool7 must not take the activity that
            // pool6 now holds.
            assertNotEquals(sixth, openedIn(activity, "pool7"));
            assertNotNull(MiniProgramUtils.INSTANCE.getLaunchAppData("pool6"));
        } finally {
            // What the run keeps for the next tests: no mini program open, no recent tap.
            for (int i = 1; i <= 7; i++) {
                MiniProgramUtils.closeMiniProgram("pool" + i);
            }
            ReflectionHelpers.setStaticField(MiniProgramUtils.class, "lastClickTime", 0L);
        }
    }

    @Test
    public void recentlyUsedMiniProgramsOfAnAccountThatStoredNoneAreNone() {
        // An empty stored string must read back as no recently used apps.
        AccountConfig.Companion.getInstance(0).setMiniProgramRecentlyUsed("");
        assertTrue(MiniProgramUtils.INSTANCE.getUsedApps(0).isEmpty());
        // one stored reads back
        MiniProgramUtils.INSTANCE.saveUsedApps(0, Arrays.asList(new MiniProgramObject("demo3", "Demo", "", "", "", "", false)));
        // A save followed by a read is a round trip through AccountConfig for account 0.
        assertEquals("demo3", MiniProgramUtils.INSTANCE.getUsedApps(0).get(0).getAppId());
    }
}
