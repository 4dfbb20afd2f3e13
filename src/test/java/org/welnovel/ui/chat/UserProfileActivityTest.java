package org.welnovel.ui.chat;

import static org.junit.Assert.assertTrue;
import static server.Screens.texts;
import static server.Screens.waitFor;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.tgnet.ConnectionsManager;

import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/** A contact's profile shows the bio the server holds for them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class UserProfileActivityTest extends ServerTest {

    @Test
    public void profileShowsTheServersBio() throws Exception {
        MessengerServer.Session self = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        MessengerServer.Session ada = server.session(self.authKeyId + 1);
        ada.user.first_name = "Ada";
        ada.about = "Counts the engines";

        Bundle args = new Bundle();
        args.putInt("user_id", ada.user.id);
        UserProfileActivity profile = new UserProfileActivity(args);
        profile.setCurrentUser(ada.user);
        assertTrue(Screens.stack().presentFragment(profile));
        waitFor(() -> texts(profile.getFragmentView()).contains("Counts the engines"));
        assertTrue(texts(profile.getFragmentView()).contains("Ada"));
    }
}
