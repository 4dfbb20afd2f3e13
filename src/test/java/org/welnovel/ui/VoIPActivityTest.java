package org.welnovel.ui;

import static org.junit.Assert.assertTrue;
import static server.Screens.texts;
import static server.Screens.waitFor;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.CallLog.CallLogNewVersionActivity;

import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/**
 * A voice call started from a chat shows the call screen while the server holds the call; hanging
 * up closes it, and the call log lists the call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class VoIPActivityTest extends ServerTest {

    @Test
    public void startedCallShowsTheCallScreenAndTheLogListsIt() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MessengerServer.Session self = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        MessengerServer.Session ada = server.session(self.authKeyId + 1);
        ada.user.first_name = "Ada";
        org.welnovel.tgnet.TLRPC.TL_user me = new org.welnovel.tgnet.TLRPC.TL_user();
        me.id = self.user.id;
        UserConfig.getInstance(0).setCurrentUser(me);
        MessagesController.getInstance(0).putUser(ada.user, false);

        ActionBarLayout stack = Screens.stack();
        Bundle args = new Bundle();
        args.putInt("user_id", ada.user.id);
        ChatActivity chat = new ChatActivity(args);
        assertTrue(stack.presentFragment(chat));
        chat.getActionBar().createMenu().getItem(2).performClick();

        Intent started = Shadows.shadowOf(chat.getParentActivity()).getNextStartedActivity();
        VoIPActivity call = Robolectric.buildActivity(VoIPActivity.class, started).setup().get();
        View screen = call.findViewById(android.R.id.content);
        waitFor(() -> texts(screen).contains("Ada") && texts(screen).contains("Call waiting"));

        ViewGroup content = (ViewGroup) ((ViewGroup) screen).getChildAt(0);
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertTrue(call.isFinishing());

        CallLogNewVersionActivity log = new CallLogNewVersionActivity();
        assertTrue(stack.presentFragment(log));
        waitFor(() -> texts(log.getFragmentView()).contains("Ada"));
    }
}
