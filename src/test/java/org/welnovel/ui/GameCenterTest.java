/*
 * Checks the game center by driving the app in Robolectric against a local messenger server and an
 * HTTP server. Each test starts signed in on Discover through startOnDiscover. It then taps a
 * bottom-bar tab or a Discover row and polls until the views reach the expected state. loaded
 * reads the URL last handed to the game view's WebView, and read fetches that URL's body. Together
 * they check both what the app asked for and what the server actually serves there.
 */
package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.main.DiscoveryView;
import org.welnovel.ui.main.GameCenterView;

import server.GameCenterHandlers;
import server.Host;
import server.HttpServer;
import server.Loopback;
import server.MessengerServer;
import server.Screens;

/**
 * The game center, with the configuration the stand-in server sent at an earlier start: the Game tab runs the game
 * the HTTP stand-in publishes, and Discover's game center row opens the discovery page's game center.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameCenterTest {

    /**
     * Runs after every test, passing or failing, so the next test's launch starts fresh.
     */
    @After
    public void closeApp() {
        Screens.closeLaunched();
    }

    @Test
    public void theGameTabShowsThePublishedGamesPage() throws Exception {
        // Port 0 lets each server take a free port. Try-with-resources closes both servers even
        // when an assertion throws: http first, then server.
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            // Discover puts the game's page beside it, with no word of a nameless shortcut
            BaseFragment home = startOnDiscover(server, http);
            // The bottom bar is found by its id and cast, and its game tab is tapped as a finger
            // would.
            Screens.tap(((BottomBar) home.getFragmentView().findViewById(R.id.bottomBarLayout)).getGameTab());
            View game = Screens.find(home.getFragmentView(), view -> view instanceof GameCenterView);
            // loaded returns null until the game view has a WebView with a URL, so this keeps
            // waiting until the view is shown and has been given an address.
            Screens.waitFor(() -> game.isShown() && loaded(game) != null);
            String url = loaded(game);
            // The expected address is the HTTP server's base URL followed by /webapps/, the game's
            // id and /index.html.
            assertEquals(http.getUrl() + "/webapps/" + GameCenterHandlers.GAME_ID + "/index.html", url);
            // Fetching the same URL proves the server serves that game's page, whose title carries
            // GAME_NAME.
            assertTrue(read(url).contains("<title>" + GameCenterHandlers.GAME_NAME + "</title>"));
            // Opening the game tab must not raise the CreateSortcutHint toast.
            assertFalse(ShadowToast.showedToast(LocaleController.getString("CreateSortcutHint", R.string.CreateSortcutHint)));
        }
    }

    @Test
    public void screenshotsTheGameForbidsStayAllowedWhileItsTabIsHidden() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            BaseFragment home = startOnDiscover(server, http);
            BottomBar bar = (BottomBar) home.getFragmentView().findViewById(R.id.bottomBarLayout);
            Screens.tap(bar.getGameTab());
            View game = Screens.find(home.getFragmentView(), view -> view instanceof GameCenterView);
            Screens.waitFor(() -> game.isShown() && loaded(game) != null);
            Screens.tap(bar.getDiscoveryTab());
            // getGlobalVisibleRect returns false once no part of the game view is on screen, so
            // this waits until Discover covers it completely.
            Screens.waitFor(() -> !game.getGlobalVisibleRect(new Rect()));

            // the game, behind Discover, forbids screenshots: the window stays open to them until its tab shows
            WebView page = (WebView) Screens.find(game, view -> view instanceof WebView);
            // The page's script bridge, registered under the name WebAppsNative, is fetched from
            // the shadow's record of JavaScript interfaces, the same object a script in the page
            // would call.
            Object bridge = Shadows.shadowOf(page).getJavascriptInterface("WebAppsNative");
            // invoke is found by its three String parameters and made accessible, so the
            // reflective call works even if the bridge's class is not public.
            Method invoke = bridge.getClass().getMethod("invoke", String.class, String.class, String.class);
            invoke.setAccessible(true);
            // The arguments are the action name, a JSON request to disable screenshots, and a
            // callback id "5" that the reply must echo.
            invoke.invoke(bridge, "system_config", "{\"method\":\"screen_shot\",\"value\":\"disable\"}", "5");
            // The bridge answers by evaluating webapps._response with the same id and result true.
            // Seeing that exact script means the request was handled.
            Screens.waitFor(() -> "webapps._response(\"5\",{\"result\":true})".equals(Shadows.shadowOf(page).getLastEvaluatedJavascript()));
            // Runs pending main-thread work, so any window-flag change would already have happened
            // before the check.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Window window = home.getParentActivity().getWindow();
            // A zero FLAG_SECURE bit means the window still permits screenshots while the game's
            // tab is hidden.
            assertEquals(0, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
            Screens.tap(bar.getGameTab());
            Screens.waitFor(() -> game.getGlobalVisibleRect(new Rect()));
            // Once the game tab is visible again, the earlier request takes effect and FLAG_SECURE
            // is set.
            assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        }
    }

    @Test
    public void discoversGameCenterRowOpensTheGameCenterPage() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            BaseFragment home = startOnDiscover(server, http);
            View discovery = Screens.find(home.getFragmentView(), view -> view instanceof DiscoveryView);
            String row = LocaleController.getString("GameCenter", R.string.GameCenter);
            // The row exists only after Discover's rows load, so the test waits for a view
            // carrying the localized GameCenter text.
            Screens.waitFor(() -> Screens.withText(discovery, row) != null);
            LaunchActivity activity = (LaunchActivity) home.getParentActivity();
            // Earlier started-activity records are cleared, so the next check sees only what this
            // tap starts.
            Shadows.shadowOf(activity).clearNextStartedActivities();
            Screens.tap(Screens.withText(discovery, row));
            // Advances the main looper 200 ms so the tap's delayed handling runs.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            String page = http.getUrl() + "/gamecenter";
            ChatActivityTest.assertOpenedInTheAppsBrowser(activity, page);
            assertTrue(read(page).contains("<title>Game center</title>"));
        }
    }

    /** The app started signed in, with the configuration the server sent (its web services at http); a finger on Discover. */
    private static BaseFragment startOnDiscover(MessengerServer server, HttpServer http) throws Exception {
        // Both servers are prepared and pointed at before sign-in and launch, so the app's first
        // requests already reach them.
        Host.prepare();
        Loopback.pointAt(server, http);
        LaunchActivityTest.signIn();
        // The home fragment is the root of the action bar layout's fragment stack, at index 0.
        BaseFragment home = Screens.launch().getActionBarLayout().fragmentsStack.get(0);
        Screens.tap(((BottomBar) home.getFragmentView().findViewById(R.id.bottomBarLayout)).getDiscoveryTab());
        return home;
    }

    /** What the page's web view was given to load, or null. */
    private static String loaded(View game) {
        // When the game view holds no WebView yet, find gives null, and this returns null instead
        // of throwing.
        WebView page = (WebView) Screens.find(game, view -> view instanceof WebView);
        return page == null ? null : Shadows.shadowOf(page).getLastLoadedUrl();
    }

    /**
     * Reads the whole body as UTF-8. An HTTP error makes openStream throw, which fails the calling
     * test.
     */
    private static String read(String url) throws Exception {
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
