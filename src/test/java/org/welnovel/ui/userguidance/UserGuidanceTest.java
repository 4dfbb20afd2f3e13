package org.welnovel.ui.userguidance;

import android.view.View;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.LaunchActivity;

import server.Screens;
import server.ServerTest;

/**
 * At the start the home screen asks the server which guidances the user still has to see, and the
 * first of them (open "me") shows over the app; "Got it" tells the server it is done.
 */
@RunWith(RobolectricTestRunner.class)
public class UserGuidanceTest extends ServerTest {

    /** The app runs as account 2: the home screens earlier tests left open show the guidances of accounts 0 and 1. */
    private static final int ACCOUNT = 2;

    @Test
    public void aPendingGuidanceShowsAtTheStartAndIsReportedDone() throws Exception {
        server.guidance.offer(8);
        TLRPC.TL_user user = new TLRPC.TL_user();
        user.id = server.session(ConnectionsManager.getInstance(ACCOUNT).getAuthKeyId()).user.id;
        UserConfig.getInstance(ACCOUNT).setCurrentUser(user);
        UserConfig.selectedAccount = ACCOUNT;
        ActivityController<LaunchActivity> app = Robolectric.buildActivity(LaunchActivity.class).setup();
        Field overlay = LaunchActivity.class.getDeclaredField("guidanceOverlay");
        overlay.setAccessible(true);
        View[] gotIt = new View[1];
        Screens.waitFor(() -> {
            try {
                View shown = (View) overlay.get(app.get());
                return shown != null && (gotIt[0] = Screens.withText(shown, "Got it")) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        gotIt[0].performClick();
        Screens.waitFor(() -> server.guidance.doneBy(user.id).contains(8));
        app.pause().stop().destroy();
    }

    @After
    public void signOut() {
        UserConfig.getInstance(ACCOUNT).setCurrentUser(null);
        UserConfig.selectedAccount = 0;
    }
}
