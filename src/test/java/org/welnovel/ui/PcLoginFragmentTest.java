/*
 * Tests the PC-login screen against the test server. The server account issues a login token, and
 * the token is handed to PcLoginFragment Base64-encoded as the "token" argument. The test waits
 * until the screen no longer requires a scan, then taps the Login button it finds by its text.
 * After that, the server must count the token as confirmed and the account's device list must hold
 * two entries.
 */
package org.welnovel.ui;

import static server.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.welnovel.messenger.DeviceManager;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;

import server.Screens;
import server.ServerTest;

/**
 * A PC shows a QR code with a login token; the phone's PC-login screen checks the token and, on
 * Login, lets the PC in: the server counts one more device for the account.
 */
@RunWith(RobolectricTestRunner.class)
public class PcLoginFragmentTest extends ServerTest {

    @Before
    public void start() throws Exception {
        LaunchActivityTest.signIn();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals text, or
     * null if none matches. contentEquals compares the CharSequence content, so spans and other
     * CharSequence types still match.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int a = 0; a < ((ViewGroup) view).getChildCount(); a++) {
                TextView found = findText(((ViewGroup) view).getChildAt(a), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void scannedTokenLetsThePcIn() throws Exception {
        byte[] token = server.account.issueLoginToken();
        LaunchActivity activity = Screens.launch();
        PcLoginFragment fragment = new PcLoginFragment();
        Bundle args = new Bundle();
        // URL_SAFE with NO_WRAP gives a single-line string with no newline.
        args.putString("token", Base64.encodeToString(token, Base64.URL_SAFE | Base64.NO_WRAP));
        fragment.setArguments(args);
        activity.getActionBarLayout().presentFragment(fragment);
        // Idling the main looper runs the posted work, so the fragment is created and begins
        // checking the token.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // the token was checked: Login now lets the PC in instead of opening the scanner again
        waitFor(() -> !fragment.getScanRequired());
        // Checking the token alone does not confirm it. Confirmation must wait for the Login tap.
        assertFalse(server.account.isLoginTokenConfirmed(token));

        TextView loginButton = findText(fragment.getFragmentView(), LocaleController.getString("Login", R.string.Login));
        assertNotNull(loginButton);
        Screens.tap(loginButton);
        waitFor(() -> server.account.isLoginTokenConfirmed(token));

        DeviceManager devices = DeviceManager.getInstance(0);
        devices.loadDevices();
        waitFor(() -> !devices.isLoading());
        // Two devices: the phone already signed in, plus the PC just let in.
        assertEquals(2, devices.getDeviceCount());
    }
}
