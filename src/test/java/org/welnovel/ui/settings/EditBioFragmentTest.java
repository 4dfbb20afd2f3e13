package org.welnovel.ui.settings;

import static org.junit.Assert.assertEquals;
import static server.Screens.waitFor;

import android.os.Bundle;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welnovel.tgnet.ConnectionsManager;

import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/**
 * The bio editor opened as the profile screens open it (the current bio under "sign", no "map"):
 * Done saves the new bio on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class EditBioFragmentTest extends ServerTest {

    @Before
    public void start() throws Exception {
        org.welnovel.ui.LaunchActivityTest.signIn();
    }

    @Test
    public void doneSavesTheBio() throws Exception {
        MessengerServer.Session self = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        EditBioFragment fragment = new EditBioFragment();
        Bundle args = new Bundle();
        args.putString("sign", "Old bio");
        fragment.setArguments(args);
        Screens.stack().presentFragment(fragment);

        Field input = EditBioFragment.class.getDeclaredField("inputField");
        input.setAccessible(true);
        ((EditText) input.get(fragment)).setText("Counts the engines");
        Method done = EditBioFragment.class.getDeclaredMethod("saveSignature");
        done.setAccessible(true);
        done.invoke(fragment);
        waitFor(() -> "Counts the engines".equals(self.about));
        assertEquals("Counts the engines", self.about);
    }
}
