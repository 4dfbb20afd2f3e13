/*
 * Robolectric tests of the home screen's Discover tab, run against local messenger and HTTP
 * servers that each test opens and closes. Each test goes through discover, which signs in, points
 * the app at the servers, launches it and taps the tab. It then finds the tab's list with rowsIn
 * and checks a published mini-program ad, the rows' layout, or the touch report that opening
 * People nearby sends. closeApp runs after every test, whether it passed or failed.
 */
package org.welnovel.ui.main;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.LaunchActivityTest;
import org.welnovel.ui.NearbyPeopleActivity;
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.Switch;
import org.welnovel.ui.myviews.DotCounterView;
import org.welnovel.ui.miniProgram.activity.RecentUseActivity;
import org.welnovel.ui.nearby.ui.NearbySexSettingActivity;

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

    /**
     * Depth-first search from view. It returns the first child of the first DiscoveryView found,
     * and expects that child to be the list, since the cast would throw otherwise. It returns null
     * if no DiscoveryView is in the tree yet.
     */
    private static RecyclerListView rowsIn(View view) {
        if (view instanceof DiscoveryView) {
            return (RecyclerListView) ((ViewGroup) view).getChildAt(0);
        }
        // The instanceof test in the loop condition lets plain views fall straight through to the
        // null result.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerListView rows = rowsIn(((ViewGroup) view).getChildAt(i));
            if (rows != null) {
                return rows;
            }
        }
        return null;
    }

    /** Ada signed in, the app started with its services at the stand-ins, and a finger on its Discover tab: the home screen. */
    private static BaseFragment discover(MessengerServer server, HttpServer http) throws Exception {
        // The order matters: sign-in and the loopback addresses must be in place before the launch
        // so that the app starts signed in and talks to the local servers.
        LaunchActivityTest.signIn();
        Host.prepare();
        Loopback.pointAt(server, http);
        LaunchActivity activity = Screens.launch();
        // Running the main looper's queued work lets startup finish before the fragment stack is
        // read; index 0 is the bottom of the stack, the home fragment.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        BaseFragment home = activity.getActionBarLayout().fragmentsStack.get(0);
        Screens.tap(((BottomBar) home.getFragmentView().findViewById(R.id.bottomBarLayout)).getDiscoveryTab());
        return home;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theDiscoveryTabsMiniProgramAdShowsAndOpeningItReachesTheServer() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            // The game and its ad go on the HTTP server before the app starts.
            http.console.publish("snake", "Snake", "", "a snake game");
            http.console.publishDiscoveryAd("snake", "Snake: beat your best today");
            BaseFragment home = discover(server, http);
            LaunchActivity activity = (LaunchActivity) home.getParentActivity();

            RecyclerListView rows = rowsIn(home.getFragmentView());
            // The list fills asynchronously, so the test polls for the ad's text rather than
            // reading it once.
            Screens.waitFor(() -> Screens.texts(rows).contains("Snake: beat your best today"));
            // on a phone the row's title reads whole beside the ad's text
            TextView title = (TextView) Screens.withText(rows, LocaleController.getString("MiniProgram", R.string.MiniProgram));
            assertTrue(Screens.readsWhole(title) && Screens.apart(title, Screens.withText(rows, "Snake: beat your best today")));
            Screens.tapRow(Screens.withText(rows, "Snake: beat your best today"));
            Screens.waitFor(() -> activity.getCurrentFragment() instanceof RecentUseActivity);
            // The click record is matched against the client user id as text.
            String uid = String.valueOf(UserConfig.getInstance(0).getClientUserId());
            Screens.waitFor(() -> http.console.discoveryClicks.contains(uid));
        }
    }

    /** On a phone each row shows its name at a row's height, and neither a switch nor a dot the code did not show. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theDiscoveryTabsRowsShowTheirNamesOnAPhone() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            BaseFragment home = discover(server, http);

            RecyclerListView rows = rowsIn(home.getFragmentView());
            String miniProgram = LocaleController.getString("MiniProgram", R.string.MiniProgram);
            Screens.waitFor(() -> Screens.withText(rows, miniProgram) != null);
            // A fresh layout pass followed by draining the looper gives every row a measured
            // height before the heights are compared.
            rows.requestLayout();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(Screens.withText(rows, LocaleController.getString("Moments", R.string.Moments)));
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                TextView name = row.findViewById(R.id.textName);
                if (name != null) {
                    assertTrue(name.isShown() && name.getText().length() > 0);
                    TextView newTag = row.findViewById(R.id.nearbyNewText);
                    // The new tag passes if it is absent, hidden, or has text, and the row's name
                    // is the failure message.
                    assertTrue(name.getText().toString(), newTag == null || !newTag.isShown() || newTag.getText().length() > 0);
                    // a row's own list (the game live row's rooms) stands below it
                    View listed = row.findViewById(R.id.rcy_expand);
                    // Height taken by a shown nested list is subtracted before the limit applies.
                    // For example, a 300px row whose 200px list is shown counts as 100px.
                    int below = listed != null && listed.isShown() ? listed.getHeight() : 0;
                    // Rows holding the moments strip may reach 160dp and the rest 64dp. At xhdpi
                    // (density 2) that is 320px and 128px, and the test is strict, so a row of
                    // exactly 128px fails.
                    assertTrue(name.getText() + " " + row.getHeight(), row.getHeight() - below < AndroidUtilities.dp(row.findViewById(R.id.rcy_moment) != null ? 160 : 64));
                }
            }
            // The search covers the whole list, so one shown switch or dot counter in any row
            // fails the test.
            assertNull(Screens.find(rows, view -> (view instanceof Switch || view instanceof DotCounterView) && view.isShown()));
        }
    }

    /**
     * A finger on People nearby opens it and reports to the server the gesture that opened it, as the screen saw it:
     * the server keeps the report for the user, with its source (People nearby) and the finger's down and up on the row.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void peopleNearbyOpenedByFingerReportsItsGestureToTheServer() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            BaseFragment home = discover(server, http);

            RecyclerListView rows = rowsIn(home.getFragmentView());
            String nearby = LocaleController.getString("NearbyPeoples", R.string.NearbyPeoples);
            Screens.waitFor(() -> Screens.withText(rows, nearby) != null);
            View row = Screens.withText(rows, nearby);
            // The climb goes from the matched text up to the list's direct child, so top and
            // bottom are the row's bounds in the list's coordinates.
            while (row.getParent() != rows) {
                row = (View) row.getParent();
            }
            int top = row.getTop();
            int bottom = row.getBottom();
            Screens.tapRow(row);
            LaunchActivity activity = (LaunchActivity) home.getParentActivity();
            Screens.waitFor(() -> activity.getCurrentFragment() instanceof NearbyPeopleActivity || activity.getCurrentFragment() instanceof NearbySexSettingActivity);

            // The server finds the user through the session tied to the app's auth key id.
            int user = server.session(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id;
            Screens.waitFor(() -> server.nearbyReports.reports.containsKey(user));
            // Only the first report kept for the user is checked, through its "native" object.
            JsonObject report = server.nearbyReports.reports.get(user).get(0).getAsJsonObject("native");
            assertEquals(1, report.get("source").getAsInt());
            JsonArray touches = report.getAsJsonArray("touchInfo");
            assertEquals(2, touches.size());
            assertEquals("DOWN", touches.get(0).getAsJsonObject().get("action").getAsString());
            assertEquals("UP", touches.get(1).getAsJsonObject().get("action").getAsString());
            // Both reported touches must fall strictly inside the row's vertical bounds, so a y
            // equal to top or bottom fails.
            for (int i = 0; i < 2; i++) {
                float y = touches.get(i).getAsJsonObject().get("y").getAsFloat();
                assertTrue(top + " < " + y + " < " + bottom, top < y && y < bottom);
            }
        }
    }
}
