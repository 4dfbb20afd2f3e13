/*
 * Drives a mini program's live player through its JavaScript bridge and checks what the native
 * side does. Each bridge test opens the mini program live1 in its activity and takes the
 * WebAppsNative interface from the page's WebView. It calls that interface's invoke method by
 * reflection with a method name, a JSON argument and a request id. It then idles the main looper
 * so posted work runs before asserting on the fragment's views, the JavaScript last evaluated in
 * the page, or toasts. The last test calls the playing-state plugin directly with a listener.
 * Tests that open the mini program close it by id at the end.
 */
package com.mh.live_extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.mh.live_extensions.plugins.GetPlayerIsPlayingPlugin;
import com.mh.live_extensions.plugins.PlayerPlugin;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.welnovel.ui.miniProgram.MiniProgramUtils;
import org.welnovel.ui.miniProgram.activity.MiniProgramFragment;
import org.welnovel.ui.miniProgram.activity.MiniProgramUIActivity5;

import server.HttpServer;
import server.Loopback;
import server.MessengerServer;

/** A mini program's page plays a live stream from a loopback URL in its player view, then removes the player. */
@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    /**
     * Looks only at the direct children of root, so a player view nested deeper is not found.
     */
    private static boolean hasPlayerView(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof TXCloudVideoView) {
                return true;
            }
        }
        return false;
    }

    /** The live mini program, its page on the HTTP stand-in, opened in its activity. */
    private static ActivityController<MiniProgramUIActivity5> openLive(HttpServer http) {
        // The URL points the mini program at its index page on the local HTTP server, whose port
        // is only known once the server has started.
        HashMap<String, String> params = new HashMap<>();
        params.put("app_id", "live1");
        params.put("app_url", http.getUrl() + "/webapps/live1/index.html");
        // The app id is passed under two extra keys as well as inside initParams; FragmentClass
        // names the fragment class that the test later reads back as fragment 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniProgramUIActivity5.class)
                .putExtra("FragmentClass", MiniProgramFragment.class.getName())
                .putExtra("app_id_key_", "live1").putExtra("appID", "live1").putExtra("initParams", params);
        // setup() takes the activity through create, start, resume and becoming visible, so the
        // fragment and its WebView exist when this returns.
        return Robolectric.buildActivity(MiniProgramUIActivity5.class, intent).setup();
    }

    @Test
    public void aLoopbackStreamPlaysAndIsRemoved() throws Exception {
        // Port 0 lets each server take a free port; both close when the block ends, even if an
        // assertion fails.
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            Loopback.pointAt(server, http);
            String stream = http.getUrl() + "/live/demo.mp4";
            // Robolectric's MediaPlayer plays a source it is told about: ten seconds, ready at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(stream)),
                    new ShadowMediaPlayer.MediaInfo(10000, 0));
            ActivityController<MiniProgramUIActivity5> controller = openLive(http);
            MiniProgramUIActivity5 activity = controller.get();
            MiniProgramFragment fragment = (MiniProgramFragment) activity.getSupportFragmentManager().getFragments().get(0);
            WebView page = fragment.getController();
            // The third invoke argument is the request id: it comes back as the first argument of
            // webapps._response, as the assertion for id 9 shows.
            Object bridge = shadowOf(page).getJavascriptInterface("WebAppsNative");
            Method invoke = bridge.getClass().getMethod("invoke", String.class, String.class, String.class);
            // The method is public, but setAccessible lets the reflective call work even if the
            // bridge's own class is not public.
            invoke.setAccessible(true);

            invoke.invoke(bridge, "initPlayerAndInsertView", "{}", "1");
            invoke.invoke(bridge, "operationPlayer", "{\"action\":1,\"pullStreamUrl\":\"" + stream + "\"}", "2");
            // Bridge work is posted to the main looper; without idling, the player view and the
            // status event would not exist yet when asserted.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(hasPlayerView((ViewGroup) fragment.getView()));
            // Action 1 with a stream URL yields a playerStatusChange event with status 1, sent as
            // an event rather than as a response to request id 2.
            assertEquals("window.webapps&&webapps._event(\"playerStatusChange\",{\"success\":true,\"status\":1})",
                    shadowOf(page).getLastEvaluatedJavascript());
            invoke.invoke(bridge, "getPlayerIsPlaying", "{}", "3");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("当前正在播放", ShadowToast.getTextOfLatestToast());
            // Asked with no argument, the page hears the player's own state.
            invoke.invoke(bridge, "getPlayerIsPlaying", null, "9");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("webapps._response(\"9\",{\"isPlaying\":1,\"success\":true})", shadowOf(page).getLastEvaluatedJavascript());

            // Paused by the page, the stream stays paused when the app goes to the background and comes back.
            invoke.invoke(bridge, "operationPlayer", "{\"action\":2,\"pullStreamUrl\":\"" + stream + "\"}", "5");
            shadowOf(Looper.getMainLooper()).idle();
            // Takes the activity into the background and back to the foreground.
            controller.pause().stop().restart().resume();
            // Clears earlier toasts, so the null check below sees only what the request with id 6
            // produced.
            ShadowToast.reset();
            invoke.invoke(bridge, "getPlayerIsPlaying", "{}", "6");
            shadowOf(Looper.getMainLooper()).idle();
            // A null here means the request with id 6 showed no toast, unlike id 3 earlier while
            // the stream played.
            assertNull(ShadowToast.getTextOfLatestToast());
            // Stopped and played again, the page hears the stream's status again.
            invoke.invoke(bridge, "operationPlayer", "{\"action\":3,\"pullStreamUrl\":\"" + stream + "\"}", "7");
            invoke.invoke(bridge, "operationPlayer", "{\"action\":1,\"pullStreamUrl\":\"" + stream + "\"}", "8");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("window.webapps&&webapps._event(\"playerStatusChange\",{\"success\":true,\"status\":1})",
                    shadowOf(page).getLastEvaluatedJavascript());

            // Removing the player takes the TXCloudVideoView out of the fragment's root.
            invoke.invoke(bridge, "removePlayer", "{}", "4");
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(hasPlayerView((ViewGroup) fragment.getView()));
            MiniProgramUtils.closeMiniProgram("live1");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void thePlayerViewIsInsertedWhereThePageAsks() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            Loopback.pointAt(server, http);
            MiniProgramUIActivity5 activity = openLive(http).get();
            MiniProgramFragment fragment = (MiniProgramFragment) activity.getSupportFragmentManager().getFragments().get(0);
            WebView page = fragment.getController();
            Object bridge = shadowOf(page).getJavascriptInterface("WebAppsNative");
            Method invoke = bridge.getClass().getMethod("invoke", String.class, String.class, String.class);
            invoke.setAccessible(true);

            // the page asks for the player in a 320 x 180 box, 20 px from its left and 40 px from its top
            invoke.invoke(bridge, "initPlayerAndInsertView",
                    "{\"playerView_x\":20,\"playerView_y\":40,\"playerView_width\":320,\"playerView_height\":180}", "1");
            // Advances the main looper clock by 100 ms, so work posted with a delay up to that
            // time runs before the view's bounds are read.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ViewGroup root = (ViewGroup) fragment.getView();
            TXCloudVideoView player = null;
            // Keeps the last TXCloudVideoView among the root's direct children; if there is none,
            // player stays null and the first assertion fails with a NullPointerException.
            for (int i = 0; i < root.getChildCount(); i++) {
                if (root.getChildAt(i) instanceof TXCloudVideoView) {
                    player = (TXCloudVideoView) root.getChildAt(i);
                }
            }
            // Under xhdpi one dp is two pixels, yet the bounds equal the numbers the page sent, so
            // the page's values are applied as pixels: 20 and 40, not 40 and 80.
            assertEquals(20, player.getLeft());
            assertEquals(40, player.getTop());
            assertEquals(320, player.getWidth());
            assertEquals(180, player.getHeight());
            MiniProgramUtils.closeMiniProgram("live1");
        }
    }

    @Test
    public void thePlayingStateAnsweredIsThePlayersOwn() {
        // The listener only reports the player as playing; every other callback comes from
        // NoopListener.
        GetPlayerIsPlayingPlugin plugin = new GetPlayerIsPlayingPlugin(new PlayerPlugin.NoopListener() {
            @Override
            public boolean onCheckPlaying() {
                return true;
            }
        });
        // A one-element array lets the lambda store the result, since a lambda can only capture
        // effectively final locals.
        Object[] answer = new Object[1];
        // asked with no argument of its own, the page hears that the player plays
        plugin.handleRequest("{}", result -> answer[0] = result);
        // Gson serializes the result object, so the expected string pins the field names, their
        // values and their order.
        assertEquals("{\"playing\":1,\"success\":true}", new Gson().toJson(answer[0]));
    }
}
