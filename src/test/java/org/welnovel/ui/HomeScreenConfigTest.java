/*
 * Launches the signed-in app against a local messenger server, with no web server, and checks the
 * home screen before and after the server's configuration arrives. The first test waits for
 * GlobalConfig's URL configuration and opens Discover. It gathers the text of every shown
 * TextView, including rows that appear only when each visible list is scrolled, then checks the
 * discovery rows and that each tab's title reads whole. The second test checks that, before any
 * configuration, the pager has four pages with the wallet tab shown, and that posting
 * openWalletTab brings the MainProfile page on screen.
 */
package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.config.GlobalConfig;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.main.MainProfile;

import server.Host;
import server.Loopback;
import server.MessengerServer;
import server.Screens;

/**
 * The first start against the stand-in server, with no configuration written by hand: the wallet
 * tab shows at once, the configuration the server sends turns on the discovery rows, and the home
 * screen stays up past the discovery page's delayed loads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeScreenConfigTest {

    /**
     * Runs after every test, passing or failing, so the next launch starts fresh.
     */
    @After
    public void closeApp() {
        Screens.closeLaunched();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theServersConfigurationTurnsOnTheHomeScreensPages() throws Exception {
        // Port 0 picks a free port; try-with-resources closes the server even when an assertion
        // throws.
        try (MessengerServer server = new MessengerServer(0)) {
            Loopback.pointAt(server);
            Host.prepare();
            LaunchActivityTest.signIn();
            LaunchActivity activity = Screens.launch();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            BaseFragment home = activity.getActionBarLayout().fragmentsStack.get(0);
            BottomBar bottomBar = home.getFragmentView().findViewById(R.id.bottomBarLayout);
            // The wallet tab is already visible right after launch, before the server's
            // configuration has been fetched.
            assertEquals(View.VISIBLE, bottomBar.getWalletTab().getVisibility());

            // Polls up to 500 times at 20 ms, about 10 s, idling the looper each round so
            // main-thread callbacks run. If the configuration never arrives, the loop simply ends
            // and the row checks fail.
            for (int i = 0; i < 500 && GlobalConfig.INSTANCE.getUrlConfigObject().isEmpty(); i++) {
                Thread.sleep(20);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            Screens.tap(bottomBar.getDiscoveryTab());
            // Advances the looper clock by 3 s so Discover's delayed loads run. The home fragment
            // must still be the current one afterwards.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(home, activity.getCurrentFragment());

            // texts keeps every string seen, duplicates included, because only contains is checked
            // later.
            List<String> texts = new ArrayList<>();
            collectTexts(home.getFragmentView(), texts);
            // the rows a finger scrolls through, one by one
            for (View v : listsOf(home.getFragmentView(), new ArrayList<>())) {
                // A RecyclerView binds views only for rows near its viewport, so each position is
                // scrolled to and read in turn. That reaches rows that start off screen.
                for (int a = 0; a < ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount(); a++) {
                    ((androidx.recyclerview.widget.RecyclerView) v).scrollToPosition(a);
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                    collectTexts(home.getFragmentView(), texts);
                }
            }
            // The rows are matched as exact English strings against everything collected.
            for (String row : new String[]{"My circle", "People nearby", "Mini program", "Knock Knock", "Bot store"}) {
                assertTrue(row + " in " + texts, texts.contains(row));
            }

            // each tab a finger switches to reads its whole title in the home's bar, not the first title's width
            TextView title = home.getActionBar().getTitleTextView();
            // For contacts, chats and discover, the title TextView must show its full text after
            // each tap. The failure message carries the title it read.
            for (View tab : new View[]{bottomBar.getContactsTab(), bottomBar.getChatTab(), bottomBar.getDiscoveryTab()}) {
                Screens.tap(tab);
                assertTrue(title.getText() + " whole", Screens.readsWhole(title));
            }
        }
    }

    @Test
    public void walletAskedForOnTheFirstStartOpensTheWalletPage() throws Exception {
        try (MessengerServer server = new MessengerServer(0)) {
            Loopback.pointAt(server);
            Host.prepare();
            LaunchActivityTest.signIn();
            LaunchActivity activity = Screens.launch();
            BaseFragment home = activity.getActionBarLayout().fragmentsStack.get(0);
            ViewPager pager = home.getFragmentView().findViewById(R.id.viewPager);
            // the start had no configuration, so no game page: the wallet is the pager's fourth page
            Screens.waitFor(() -> pager.getAdapter().getCount() == 4
                    && ((BottomBar) home.getFragmentView().findViewById(R.id.bottomBarLayout)).getWalletTab().isShown());
            // Posts openWalletTab through account 0's NotificationCenter, which is how the app's
            // other code would ask for the wallet.
            NotificationCenter.getInstance(0).postNotificationName(NotificationCenter.openWalletTab);
            // Succeeds once a MainProfile view exists in the pager and at least part of it is on
            // screen.
            Screens.waitFor(() -> {
                View wallet = Screens.find(pager, view -> view instanceof MainProfile);
                return wallet != null && wallet.getGlobalVisibleRect(new Rect());
            });
        }
    }

    /**
     * Depth-first walk that collects each RecyclerView that is shown and has an adapter. It does
     * not descend into a collected list, so a list nested inside one is not added separately. It
     * returns the list passed in, so a caller can start it with a fresh ArrayList.
     */
    private static List<View> listsOf(View view, List<View> lists) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.isShown() && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter() != null) {
            lists.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                listsOf(((ViewGroup) view).getChildAt(i), lists);
            }
        }
        return lists;
    }

    /**
     * Adds the text of each shown TextView in depth-first order. Hidden groups are still walked,
     * but their children fail isShown and add nothing.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
