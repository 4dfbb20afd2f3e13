package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static server.Screens.waitFor;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.welnovel.messenger.AccountManager;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;

import server.HttpServer;
import server.Loopback;
import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/**
 * The login screen against the stand-in server, from the start with no account: a new user signs
 * up by phone and code (a wrong code is refused), signs out, and signs in again by password.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest extends ServerTest {

    private HttpServer http;
    private LaunchActivity activity;

    @Before
    public void start() throws Exception {
        http = new HttpServer(0);
        UserConfig.getInstance(0).clearConfig();
        activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Loopback.pointAt(server, http);
        idle();
    }

    @After
    public void stopHttp() throws Exception {
        http.close();
    }

    static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with this id (a step's views share ids with other steps). */
    static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int a = 0; a < ((ViewGroup) view).getChildCount(); a++) {
                View found = shown(((ViewGroup) view).getChildAt(a), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View shown(LaunchActivity activity, int id) {
        return shown(activity.getCurrentFragment().getFragmentView(), id);
    }

    private static void type(LaunchActivity activity, int id, String text) {
        ((TextView) shown(activity, id)).setText(text);
        idle();
    }

    private static void click(LaunchActivity activity, int id) {
        shown(activity, id).performClick();
        idle();
    }

    /** On the login screen: sign in by phone, the number (country 1) sent; returns the code the phone got. */
    static String requestCode(LaunchActivity activity, MessengerServer server, String number) throws Exception {
        click(activity, R.id.tv_phone_login);
        type(activity, R.id.etPhone, number);
        click(activity, R.id.tv_account_login);
        waitFor(() -> server.login.lastCode("1" + number) != null && shown(activity, R.id.edit_email_code) != null);
        return server.login.lastCode("1" + number);
    }

    /** The code of a new number typed in, then the first name: the new account is signed in and welcomed. */
    static void signUp(LaunchActivity activity, String code, String firstName) throws Exception {
        type(activity, R.id.edit_email_code, code);
        waitFor(() -> shown(activity, R.id.etFirstName) != null);
        type(activity, R.id.etFirstName, firstName);
        click(activity, R.id.btnNext);
        waitFor(() -> UserConfig.getInstance(0).isClientActivated() && shown(activity, R.id.tv_start) != null);
    }

    /** The welcome's start button: the home screen. */
    static void start(LaunchActivity activity) {
        click(activity, R.id.tv_start);
    }

    @Test
    public void signUpByCodeSignOutAndSignInByPassword() throws Exception {
        assertTrue(activity.getCurrentFragment() instanceof SearchFragment);
        String code = requestCode(activity, server, "5550002001");

        // a wrong code is refused: no account, the code step stays
        type(activity, R.id.edit_email_code, code.equals("00000") ? "11111" : "00000");
        String invalid = LocaleController.getString("InvalidCode", R.string.InvalidCode);
        waitFor(() -> Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(invalid));
        assertNotNull(shown(activity, R.id.edit_email_code));
        assertNull(server.login.login("15550002001"));

        // the right code of a new number leads to the names, then into the app
        signUp(activity, code, "Grace");
        int userId = UserConfig.getInstance(0).getClientUserId();
        assertEquals(server.login.login("15550002001").user.id, userId);
        assertEquals("Grace", UserConfig.getInstance(0).getCurrentUser().first_name);

        // a login password is set, the user signs out and back in with it
        boolean[] set = new boolean[1];
        MessagesController.getInstance(0).setPassword(null, null, "secret99", args -> set[0] = true);
        waitFor(() -> set[0]);
        AccountManager.getInstance(0).logout(true);
        idle();
        click(activity, R.id.tv_methoder);
        click(activity, R.id.tv_account_login);
        type(activity, R.id.etPhone, "5550002001");
        type(activity, R.id.etPwd, "secret99");
        click(activity, R.id.tv_account_login);
        waitFor(() -> UserConfig.getInstance(0).isClientActivated());
        assertEquals(userId, UserConfig.getInstance(0).getClientUserId());
    }

    /** The shown button with this text (the steps' own buttons have no ids). */
    private static View button(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int a = 0; view instanceof ViewGroup && a < ((ViewGroup) view).getChildCount(); a++) {
            View found = button(((ViewGroup) view).getChildAt(a), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void signUpByEmail() throws Exception {
        // the email gets a code; with it, a new email goes on to the names and the login password
        click(activity, R.id.tv_introduction);
        type(activity, R.id.etEmail, "lovelace@example.org");
        button(activity.getCurrentFragment().getFragmentView(), LocaleController.getString("Next", R.string.Next)).performClick();
        waitFor(() -> server.login.lastCode("lovelace@example.org") != null && shown(activity, R.id.edit_email_code) != null);
        type(activity, R.id.edit_email_code, server.login.lastCode("lovelace@example.org"));
        waitFor(() -> shown(activity, R.id.etFirstName) != null);
        type(activity, R.id.etFirstName, "Augusta");
        click(activity, R.id.btnNext);
        type(activity, R.id.etOldPwd, "engine1843");
        type(activity, R.id.etConfirm, "engine1843");
        click(activity, R.id.tv_next);
        waitFor(() -> UserConfig.getInstance(0).isClientActivated() && shown(activity, R.id.tv_start) != null);
        assertEquals(server.login.loginByEmail("lovelace@example.org").user.id, UserConfig.getInstance(0).getClientUserId());
        assertEquals("Augusta", UserConfig.getInstance(0).getCurrentUser().first_name);
    }
}
