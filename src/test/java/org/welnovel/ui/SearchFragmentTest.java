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

import androidx.recyclerview.widget.RecyclerView;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.TowStep.TwoStepPasswordFragment;
import org.welnovel.ui.ptactivities.QrScanActivity;

import server.HttpServer;
import server.Loopback;
import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/**
 * The login screen against the stand-in server, from the start with no account, tapped by a finger
 * at a phone's size: a new user signs up by phone and code (a wrong code is refused), sets a login
 * password on the security screen (one without a digit is refused with its message), signs out from
 * the profile, and signs in again by password; an account made by email shows its email and
 * password there, changes that password and sets a two-step password with a code to its email; a
 * user's QR code still finds the user once signed out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchFragmentTest extends ServerTest {

    private HttpServer http;
    private LaunchActivity activity;

    @Before
    public void start() throws Exception {
        http = new HttpServer(0);
        UserConfig.getInstance(0).clearConfig();
        activity = Screens.launch();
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

    /** A finger's tap on the shown view with this id. */
    private static void click(LaunchActivity activity, int id) {
        Screens.tap(shown(activity, id));
        idle();
    }

    /** On the login screen: sign in by phone, the number (country 1) sent; returns the code the phone got. */
    public static String requestCode(LaunchActivity activity, MessengerServer server, String number) throws Exception {
        click(activity, R.id.tv_phone_login);
        type(activity, R.id.etPhone, number);
        click(activity, R.id.tv_account_login);
        waitFor(() -> server.login.lastCode("1" + number) != null && shown(activity, R.id.edit_email_code) != null);
        return server.login.lastCode("1" + number);
    }

    /** The code of a new number typed in, then the first name: the new account is signed in and welcomed. */
    public static void signUp(LaunchActivity activity, String code, String firstName) throws Exception {
        type(activity, R.id.edit_email_code, code);
        waitFor(() -> shown(activity, R.id.etFirstName) != null);
        type(activity, R.id.etFirstName, firstName);
        click(activity, R.id.btnNext);
        waitFor(() -> UserConfig.getInstance(0).isClientActivated() && shown(activity, R.id.tv_start) != null);
    }

    /**
     * The second account signed in as the user the server made for it, named otherName, and on the phone (the first
     * account, its config cleared) the user of number (country 1) signed up as firstName; returns the phone's launcher.
     */
    public static LaunchActivity signUpBesideTheSecondAccount(MessengerServer server, String otherName, String number, String firstName) throws Exception {
        MessengerServer.Session other = server.session(ConnectionsManager.getInstance(1).getAuthKeyId());
        TLRPC.TL_user user = new TLRPC.TL_user();
        user.id = other.user.id;
        user.first_name = other.user.first_name = otherName;
        UserConfig.getInstance(1).setCurrentUser(user);
        UserConfig.getInstance(0).clearConfig();
        LaunchActivity activity = Screens.launch();
        signUp(activity, requestCode(activity, server, number), firstName);
        return activity;
    }

    /** The welcome's start button: the home screen. */
    public static void start(LaunchActivity activity) {
        click(activity, R.id.tv_start);
    }

    @Test
    public void signUpByCodeSignOutAndSignInByPassword() throws Exception {
        assertTrue(activity.getCurrentFragment() instanceof SearchFragment);
        String code = requestCode(activity, server, "5550002001");

        // the code step's Next reads in the middle of its button
        assertEquals(android.view.Gravity.CENTER, ((TextView) shown(activity, R.id.tv_email_next)).getGravity() & (android.view.Gravity.HORIZONTAL_GRAVITY_MASK | android.view.Gravity.VERTICAL_GRAVITY_MASK));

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

        // the security screen's password row sets a login password: one without a digit is refused
        // with its message, a good one is set
        AccountSecurityActivity security = new AccountSecurityActivity();
        activity.getActionBarLayout().presentFragment(security);
        String unset = LocaleController.getString("UnSet", R.string.UnSet);
        waitFor(() -> Screens.texts(security.getFragmentView()).contains(unset));
        Screens.tapRow(Screens.withText(security.getFragmentView(), LocaleController.getString("PotatoPassword", R.string.PotatoPassword)));
        waitFor(() -> activity.getCurrentFragment() instanceof SetPasswordFragment && shown(activity, R.id.etPwd) != null);
        type(activity, R.id.etPwd, "secretpw");
        type(activity, R.id.etConfirm, "secretpw");
        click(activity, R.id.btnNext);
        assertEquals(LocaleController.getString("InvalidPasswordPrompt", R.string.InvalidPasswordPrompt), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.etPwd, "secret99");
        type(activity, R.id.etConfirm, "secret99");
        click(activity, R.id.btnNext);
        String done = LocaleController.getString("SetSuccessful", R.string.SetSuccessful);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(done));
        ShadowDialog.getLatestDialog().dismiss();
        String set = LocaleController.getString("HasBeenSet", R.string.HasBeenSet);
        waitFor(() -> activity.getCurrentFragment() == security && Screens.texts(security.getFragmentView()).contains(set));

        signOut(activity);
        // and in again with the password
        click(activity, R.id.tv_methoder);
        click(activity, R.id.tv_account_login);
        type(activity, R.id.etPhone, "5550002001");
        type(activity, R.id.etPwd, "secret99");
        click(activity, R.id.tv_account_login);
        waitFor(() -> UserConfig.getInstance(0).isClientActivated());
        assertEquals(userId, UserConfig.getInstance(0).getClientUserId());

        // signed in with it, the security screen shows the password set
        AccountSecurityActivity again = new AccountSecurityActivity();
        activity.getActionBarLayout().presentFragment(again);
        waitFor(() -> Screens.texts(again.getFragmentView()).contains(set));
    }

    /** The profile's Log out row signs out: the login screen shows. */
    public static void signOut(LaunchActivity activity) throws Exception {
        ProfileEditFragment profile = new ProfileEditFragment();
        activity.getActionBarLayout().presentFragment(profile);
        RecyclerView rows = (RecyclerView) Screens.find(profile.getFragmentView(), view -> view instanceof RecyclerView);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Screens.texts(profile.getFragmentView());
        Screens.tapRow(Screens.withText(profile.getFragmentView(), LocaleController.getString("LogOut", R.string.LogOut)));
        Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), LocaleController.getString("OK", R.string.OK)));
        waitFor(() -> activity.getCurrentFragment() instanceof SearchFragment);
        assertTrue(!UserConfig.getInstance(0).isClientActivated());
    }

    /**
     * The phone's account signs out from the profile and the user of number (country 1) signs in by the code sent,
     * signing up as firstName when the number is new; the welcome's start opens the home screen.
     */
    public static void signInAs(LaunchActivity activity, MessengerServer server, String number, String firstName) throws Exception {
        signOut(activity);
        boolean known = server.login.login("1" + number) != null;
        String code = requestCode(activity, server, number);
        if (known) {
            type(activity, R.id.edit_email_code, code);
            waitFor(() -> UserConfig.getInstance(0).isClientActivated() && shown(activity, R.id.tv_start) != null);
        } else {
            signUp(activity, code, firstName);
        }
        start(activity);
    }

    /** Grace's QR code, scanned by Alan after she signed out and he signed up on the same phone, still finds her. */
    @Test
    public void qrCodeOfASignedOutUserFindsThem() throws Exception {
        signUp(activity, requestCode(activity, server, "5550002003"), "Grace");
        int grace = UserConfig.getInstance(0).getClientUserId();
        start(activity);
        signOut(activity);
        signUp(activity, requestCode(activity, server, "5550002004"), "Alan");
        start(activity);
        QrScanActivity scan = new QrScanActivity();
        activity.getActionBarLayout().presentFragment(scan);
        idle();
        // the code My QR code writes for her: her phone, then her name
        scan.handleResult("http://u.messenger.example/" + Base64.getEncoder().encodeToString("+15550002003-Grace-".getBytes(StandardCharsets.UTF_8)));
        waitFor(() -> activity.getCurrentFragment() instanceof ChatActivity);
        assertEquals(grace, activity.getCurrentFragment().getArguments().getInt("user_id"));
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
        Screens.tap(button(activity.getCurrentFragment().getFragmentView(), LocaleController.getString("Next", R.string.Next)));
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

        // the security screen finds the account by its email: the email bound, the password set
        AccountSecurityActivity security = new AccountSecurityActivity();
        activity.getActionBarLayout().presentFragment(security);
        String set = LocaleController.getString("HasBeenSet", R.string.HasBeenSet);
        waitFor(() -> Screens.texts(security.getFragmentView()).contains("lovelace@example.org") && Screens.texts(security.getFragmentView()).contains(set));

        // its password row changes the login password with the old one
        Screens.tapRow(Screens.withText(security.getFragmentView(), LocaleController.getString("PotatoPassword", R.string.PotatoPassword)));
        waitFor(() -> activity.getCurrentFragment() instanceof SetPasswordFragment && shown(activity, R.id.etOldPwd) != null);
        type(activity, R.id.etOldPwd, "engine1843");
        type(activity, R.id.etPwd, "analytic42");
        type(activity, R.id.etConfirm, "analytic42");
        click(activity, R.id.btnNext);
        String done = LocaleController.getString("SetSuccessful", R.string.SetSuccessful);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(done));
        ShadowDialog.getLatestDialog().dismiss();

        // the security screen's two-step row: a two-step password is set with a code to its email
        waitFor(() -> activity.getCurrentFragment() == security);
        Screens.tapRow(Screens.scrolledTo(security.getFragmentView(), LocaleController.getString("TwoStepVerification", R.string.TwoStepVerification)));
        waitFor(() -> activity.getCurrentFragment() instanceof TwoStepPasswordFragment && shown(activity, R.id.tv_goto_setpass) != null);
        click(activity, R.id.tv_goto_setpass);
        waitFor(() -> shown(activity, R.id.tv_vcode_sender) != null);
        click(activity, R.id.tv_vcode_sender);
        waitFor(() -> shown(activity, R.id.tv_vcode_sender) == null);
        type(activity, R.id.et_vcode, server.login.lastCode("lovelace@example.org"));
        waitFor(() -> shown(activity, R.id.pwdSetEditView) != null);
        type(activity, R.id.pwdSetEditView, "difference7");
        type(activity, R.id.pwdConfirmEditView, "difference7");
        type(activity, R.id.pwdHintEditView, "engine");
        Screens.tap(button(activity.getCurrentFragment().getActionBar(), LocaleController.getString("Next", R.string.Next)));
        waitFor(() -> shown(activity, R.id.et_emailaddress) != null);
        type(activity, R.id.et_emailaddress, "ada@example.org");
        Screens.tap(button(activity.getCurrentFragment().getActionBar(), LocaleController.getString("Next", R.string.Next)));
        waitFor(() -> server.login.loginByEmail("lovelace@example.org").hasTwoStepPassword());
    }
}
