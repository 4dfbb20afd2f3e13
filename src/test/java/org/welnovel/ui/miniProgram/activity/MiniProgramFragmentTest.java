package org.welnovel.ui.miniProgram.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.welnovel.messenger.BuildVars;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.ui.ChatActivityTest;
import org.welnovel.ui.miniProgram.MiniProgramUtils;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.time.Duration;
import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import server.Host;
import server.HttpServer;
import server.Loopback;
import server.MessengerServer;
import server.Screens;

@RunWith(RobolectricTestRunner.class)
public class MiniProgramFragmentTest {

    @Test
    public void aPageCallReachesTheMiniProgramsPluginAndItsAnswerGoesBack() throws Exception {
        MockWebServer console = new MockWebServer();
        console.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"app_id\":\"demo1\",\"name\":\"Demo\",\"logo\":\"\"}}"));
        console.start(InetAddress.getLoopbackAddress(), 0);
        MessengerServer server = new MessengerServer(0);
        try {
            String host = console.url("/").toString();
            Loopback.pointAt(server, host.substring(0, host.length() - 1));
            HashMap<String, String> params = new HashMap<>();
            params.put("app_id", "demo1");
            params.put("app_url", host + "webapps/demo1/index.html");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniProgramUIActivity5.class)
                    .putExtra("FragmentClass", MiniProgramFragment.class.getName())
                    .putExtra("app_id_key_", "demo1")
                    .putExtra("appID", "demo1")
                    .putExtra("initParams", params);

            MiniProgramUIActivity5 activity = Robolectric.buildActivity(MiniProgramUIActivity5.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("demo1", MiniProgramUtils.getTopAppId());

            Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
            WebView page = ((MiniProgramFragment) fragment).getController();
            Object bridge = shadowOf(page).getJavascriptInterface("WebAppsNative");
            assertNotNull(bridge);
            Method invoke = bridge.getClass().getMethod("invoke", String.class, String.class, String.class);
            invoke.setAccessible(true);
            invoke.invoke(bridge, "getAppVersion", "{}", "7");
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("webapps._response(\"7\",{\"result\":\"" + BuildVars.getVersionName() + "\"})",
                    shadowOf(page).getLastEvaluatedJavascript());
        } finally {
            console.shutdown();
            server.close();
        }
    }

    @Test
    public void aMiniProgramOpensAnotherThroughTheBridge() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            Host.prepare();
            Loopback.pointAt(server, http);
            http.console.publish("snake", "Snake", "", "a snake game");
            ChatActivityTest.startSignedIn(server);
            HashMap<String, String> params = new HashMap<>();
            params.put("app_id", "snake");
            params.put("app_url", http.getUrl() + "/webapps/snake/index.html");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniProgramUIActivity5.class)
                    .putExtra("FragmentClass", MiniProgramFragment.class.getName())
                    .putExtra("app_id_key_", "snake").putExtra("appID", "snake").putExtra("initParams", params);
            MiniProgramUIActivity5 activity = Robolectric.buildActivity(MiniProgramUIActivity5.class, intent).setup().get();
            WebView page = ((MiniProgramFragment) activity.getSupportFragmentManager().getFragments().get(0)).getController();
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
