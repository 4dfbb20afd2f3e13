package org.welnovel.ui.miniProgram.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.welnovel.messenger.BuildVars;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.ui.ChatActivityTest;
import org.welnovel.ui.miniProgram.MiniProgramUtils;

import java.lang.reflect.Method;
import java.time.Duration;

import server.Host;
import server.HttpServer;
import server.Loopback;
import server.MessengerServer;
import server.Screens;

@RunWith(RobolectricTestRunner.class)
public class MiniProgramFragmentTest {

    /**
     * The mini program of the launch link, opened from the activity as the app opens one (a tap long after any earlier
     * one, which the run's clock, set back at each test, may not show), its activity made as the system makes it.
     */
    public static MiniProgramFragment open(FragmentActivity from, String link) throws Exception {
        ReflectionHelpers.setStaticField(MiniProgramUtils.class, "lastClickTime", 0L);
        assertTrue(MiniProgramUtils.openMiniProgramUrl(from, link, -1));
        return RecentUseActivityTest.startedProgram(from);
    }

    @Test
    public void aPageCallReachesTheMiniProgramsPluginAndItsAnswerGoesBack() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            Host.prepare();
            Loopback.pointAt(server, http);
            http.console.publish("demo1", "Demo", "", "a demo");
            // opened from its launch link, as the app opens one: its page comes from the web-app host
            FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            WebView page = open(from, "webapp://game?appid=demo1&appName=Demo").getController();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("demo1", MiniProgramUtils.getTopAppId());
            assertEquals(http.getUrl() + "/webapps/demo1/index.html", shadowOf(page).getLastLoadedUrl());

            Object bridge = shadowOf(page).getJavascriptInterface("WebAppsNative");
            assertNotNull(bridge);
            Method invoke = bridge.getClass().getMethod("invoke", String.class, String.class, String.class);
            invoke.setAccessible(true);
            invoke.invoke(bridge, "getAppVersion", "{}", "7");
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("webapps._response(\"7\",{\"result\":\"" + BuildVars.getVersionName() + "\"})",
                    shadowOf(page).getLastEvaluatedJavascript());
            // What the run keeps for the next tests: no mini program open, no recent tap.
            MiniProgramUtils.closeMiniProgram("demo1");
            ReflectionHelpers.setStaticField(MiniProgramUtils.class, "lastClickTime", 0L);
        }
    }

    @Test
    public void aMiniProgramOpensAnotherThroughTheBridge() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            Host.prepare();
            Loopback.pointAt(server, http);
            http.console.publish("snake", "Snake", "", "a snake game");
            FragmentActivity launcher = (FragmentActivity) ChatActivityTest.startSignedIn(server).getParentActivity();
            WebView page = open(launcher, "webapp://game?appid=snake&appName=Snake").getController();
            Object bridge = shadowOf(page).getJavascriptInterface("WebAppsNative");
            Method invoke = bridge.getClass().getMethod("invoke", String.class, String.class, String.class);
            invoke.setAccessible(true);

            Object[] launched = Screens.await(NotificationCenter.callUplaunchActivityForLaunchMiniProgram, () -> {
                try {
                    invoke.invoke(bridge, "launchMiniProgram", "{\"appId\":\"chess\",\"appName\":\"Chess\",\"icon\":\"\",\"attach\":\"\"}", "1");
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
                // The plugin posts its launch 5 ms later.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            });
            assertEquals("webapp://game?appid=chess&appName=Chess&appIcon=&attach=", launched[0]);
            assertEquals("snake", MiniProgramUtils.INSTANCE.getPROMOTETION_MINI_PROGRAM_APP_ID());
            // What the run keeps for the next tests: no mini program open, no recent tap.
            MiniProgramUtils.closeMiniProgram("snake");
            MiniProgramUtils.closeMiniProgram("chess");
            ReflectionHelpers.setStaticField(MiniProgramUtils.class, "lastClickTime", 0L);
        }
    }
}
