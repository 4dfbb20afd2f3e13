package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.main.DiscoveryView;

import server.HttpServer;
import server.Loopback;
import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/**
 * Discover's game live row, which lists the rooms the server keeps live and opens a room's page,
 * and its app market row, which opens the app market's page, both turned on by the server's
 * configuration, from the app's start by finger at a phone's size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoveryRowsTest extends ServerTest {

    @Test
    public void gameLiveRowListsTheRoomsLiveAndARoomTapOpensItsPage() throws Exception {
        try (HttpServer http = new HttpServer(0)) {
            server.wallet.gameLive.open("Speedrun night", "Ben", 320);
            long chess = server.wallet.gameLive.open("Chess blitz", "Cleo", 75);
            // the row lists the two rooms live before its More cell
            DiscoveryView discovery = discover(http);
            View rooms = row(discovery, "Game live");
            waitFor(() -> Screens.withText(rooms, "Chess blitz") != null);
            assertTrue(Screens.withText(rooms, "Speedrun night") != null && Screens.withText(rooms, "Cleo") != null && Screens.withText(rooms, "More live games") != null);
            // each room's hot count has its icon before it
            ImageView hot = rooms.findViewById(R.id.hotIcon);
            assertTrue(hot.getDrawable() != null && hot.isShown() && hot.getWidth() > 0);
            saveScreen(discovery, new File("target/discovery-game-live.png"));

            // a tap on a room opens its page in the app's browser: the room, and the user its sign-in names
            LaunchActivity activity = (LaunchActivity) discovery.getFragment().getParentActivity();
            Shadows.shadowOf(activity).clearNextStartedActivities();
            Screens.tap(discovery, view -> view instanceof TextView && "Chess blitz".contentEquals(((TextView) view).getText()));
            String url = Shadows.shadowOf(activity).peekNextStartedActivity().getDataString();
            assertTrue(url, url.startsWith(http.getUrl() + "/gamelive?uid=") && url.contains("&roomid=" + chess + "&token="));
            ChatActivityTest.assertOpenedInTheAppsBrowser(activity, url);
            String page = page(url);
            assertTrue(page, page.contains("Game live: Chess blitz") && page.contains("Cleo is live") && page.contains("Signed in as Ada"));
        }
    }

    @Test
    public void gameLiveRowShowsItsMoreCellAloneWhileNoOneIsLive() throws Exception {
        try (HttpServer http = new HttpServer(0)) {
            DiscoveryView discovery = discover(http);
            View row = row(discovery, "Game live");
            // the server's answer came, with no room
            waitFor(() -> ReflectionHelpers.getField(discovery, "livesData") != null);
            assertTrue(Screens.withText(row, "More live games") != null);
            assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) row.findViewById(R.id.rcy_expand)).getChildCount());
            saveScreen(discovery, new File("target/discovery-game-live-none.png"));
        }
    }

    @Test
    public void appMarketRowOpensTheAppMarketsPage() throws Exception {
        try (HttpServer http = new HttpServer(0)) {
            DiscoveryView discovery = discover(http);
            // the list scrolled to its end, where the row shows
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) Screens.find(discovery, view -> view instanceof RecyclerListView);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            View market = row(discovery, "App market");
            saveScreen(discovery, new File("target/discovery-app-market.png"));
            LaunchActivity activity = (LaunchActivity) discovery.getFragment().getParentActivity();
            Shadows.shadowOf(activity).clearNextStartedActivities();
            Screens.tap(market);
            String url = http.getUrl() + "/appmarket";
            ChatActivityTest.assertOpenedInTheAppsBrowser(activity, url);
            assertTrue(page(url).contains("<h1>App market</h1>"));
        }
    }

    /** Ada, the server's user of account 0, signed in, the web services at http; the app started, and Discover tapped in its bottom bar. */
    private DiscoveryView discover(HttpServer http) throws Exception {
        Loopback.pointAt(server, http);
        MessengerServer.Session self = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        self.user.first_name = "Ada";
        TLRPC.TL_user user = new TLRPC.TL_user();
        user.id = self.user.id;
        user.first_name = "Ada";
        UserConfig.getInstance(0).setCurrentUser(user);
        UserConfig.getInstance(0).saveConfig(true);
        UserConfig.selectedAccount = 0;
        BaseFragment home = Screens.launch().getActionBarLayout().fragmentsStack.get(0);
        ShadowLooper.idleMainLooper();
        BottomBar bottomBar = home.getFragmentView().findViewById(R.id.bottomBarLayout);
        Screens.tap(bottomBar.getDiscoveryTab());
        // the pager's turn to Discover
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DiscoveryView discovery = (DiscoveryView) Screens.find(home.getFragmentView(), view -> view instanceof DiscoveryView);
        waitFor(discovery::isShown);
        return discovery;
    }

    /** The row of Discover's list whose title shows. */
    private static View row(DiscoveryView discovery, String title) throws InterruptedException {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        View view = Screens.withText(discovery, title);
        assertTrue(title + " shown", view != null);
        while (!(view.getParent() instanceof RecyclerListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Runs the main looper, frames included, until condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int a = 0; a < 1500 && !condition.getAsBoolean(); a++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String page(String url) throws Exception {
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    public static void saveScreen(View view, File file) throws Exception {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        View screen = view.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
