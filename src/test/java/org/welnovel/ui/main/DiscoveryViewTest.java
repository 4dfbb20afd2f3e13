package org.welnovel.ui.main;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.LaunchActivityTest;
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.Switch;
import org.welnovel.ui.myviews.DotCounterView;
import org.welnovel.ui.miniProgram.activity.RecentUseActivity;

import server.Host;
import server.HttpServer;
import server.Loopback;
import server.MessengerServer;
import server.Screens;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryViewTest {

    @After
    public void closeApp() {
        Screens.closeLaunched();
    }

    private static RecyclerListView rowsIn(View view) {
        if (view instanceof DiscoveryView) {
            return (RecyclerListView) ((ViewGroup) view).getChildAt(0);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerListView rows = rowsIn(((ViewGroup) view).getChildAt(i));
            if (rows != null) {
                return rows;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theDiscoveryTabsMiniProgramAdShowsAndOpeningItReachesTheServer() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            LaunchActivityTest.signIn();
            Host.prepare();
            Loopback.pointAt(server, http);
            http.console.publish("snake", "Snake", "", "a snake game");
            http.console.publishDiscoveryAd("snake", "Snake: beat your best today");
            LaunchActivity activity = Screens.launch();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            BaseFragment home = activity.getActionBarLayout().fragmentsStack.get(0);
            Screens.tap(((BottomBar) home.getFragmentView().findViewById(R.id.bottomBarLayout)).getDiscoveryTab());

            RecyclerListView rows = rowsIn(home.getFragmentView());
            Screens.waitFor(() -> Screens.texts(rows).contains("Snake: beat your best today"));
            // on a phone the row's title reads whole beside the ad's text
            TextView title = (TextView) Screens.withText(rows, LocaleController.getString("MiniProgram", R.string.MiniProgram));
            assertTrue(Screens.readsWhole(title) && Screens.apart(title, Screens.withText(rows, "Snake: beat your best today")));
            Screens.tapRow(Screens.withText(rows, "Snake: beat your best today"));
            Screens.waitFor(() -> activity.getCurrentFragment() instanceof RecentUseActivity);
            String uid = String.valueOf(UserConfig.getInstance(0).getClientUserId());
            Screens.waitFor(() -> http.console.discoveryClicks.contains(uid));
        }
    }

    /** On a phone each row shows its name at a row's height, and neither a switch nor a dot the code did not show. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theDiscoveryTabsRowsShowTheirNamesOnAPhone() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            LaunchActivityTest.signIn();
            Host.prepare();
            Loopback.pointAt(server, http);
            LaunchActivity activity = Screens.launch();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            BaseFragment home = activity.getActionBarLayout().fragmentsStack.get(0);
            Screens.tap(((BottomBar) home.getFragmentView().findViewById(R.id.bottomBarLayout)).getDiscoveryTab());

            RecyclerListView rows = rowsIn(home.getFragmentView());
            String miniProgram = LocaleController.getString("MiniProgram", R.string.MiniProgram);
            Screens.waitFor(() -> Screens.withText(rows, miniProgram) != null);
            rows.requestLayout();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(Screens.withText(rows, LocaleController.getString("Moments", R.string.Moments)));
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                TextView name = row.findViewById(R.id.textName);
                if (name != null) {
                    assertTrue(name.isShown() && name.getText().length() > 0);
                    TextView newTag = row.findViewById(R.id.nearbyNewText);
                    assertTrue(name.getText().toString(), newTag == null || !newTag.isShown() || newTag.getText().length() > 0);
                    // a row's own list (the game live row's rooms) stands below it
                    View listed = row.findViewById(R.id.rcy_expand);
                    int below = listed != null && listed.isShown() ? listed.getHeight() : 0;
                    assertTrue(name.getText() + " " + row.getHeight(), row.getHeight() - below < AndroidUtilities.dp(row.findViewById(R.id.rcy_moment) != null ? 160 : 64));
                }
            }
            assertNull(Screens.find(rows, view -> (view instanceof Switch || view instanceof DotCounterView) && view.isShown()));
        }
    }
}
