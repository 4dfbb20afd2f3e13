package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.Screens.tapRow;
import static server.Screens.texts;
import static server.Screens.waitFor;
import static server.Screens.withText;

import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;

import server.HttpServer;
import server.Loopback;
import server.MessengerServer;

/** The profile's name row opens the name editor; the new name is saved on the server and shows on the profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditFragmentTest {

    private MessengerServer server;
    private HttpServer http;

    @After
    public void stopServer() throws Exception {
        server.close();
        http.close();
    }

    @Test
    public void nameIsChangedFromTheProfile() throws Exception {
        server = new MessengerServer(0);
        http = new HttpServer(0);
        Loopback.pointAt(server);
        UserConfig.getInstance(0).clearConfig();
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Loopback.pointAt(server, http);
        SearchFragmentTest.signUp(activity, SearchFragmentTest.requestCode(activity, server, "5550004001"), "Grace");
        SearchFragmentTest.start(activity);

        ProfileEditFragment profile = new ProfileEditFragment();
        activity.getActionBarLayout().presentFragment(profile);
        waitFor(() -> MessagesController.getInstance(0).getUserFull() != null);
        assertTrue(texts(profile.getFragmentView()).contains("Grace"));
        tapRow(withText(profile.getFragmentView(), LocaleController.getString("Name", R.string.Name)));
        waitFor(() -> activity.getCurrentFragment() instanceof EditSelfNameActivity);

        // the editor opens on the current name; Done saves the new one
        ((EditText) withText(activity.getCurrentFragment().getFragmentView(), "Grace")).setText("Hopper");
        withText(activity.getCurrentFragment().getActionBar(), LocaleController.getString("Completed", R.string.Completed)).performClick();
        waitFor(() -> activity.getCurrentFragment() == profile);
        assertEquals("Hopper", server.login.login("15550004001").user.first_name);
        assertTrue(texts(profile.getFragmentView()).contains("Hopper"));
    }
}
