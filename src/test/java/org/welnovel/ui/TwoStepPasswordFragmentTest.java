package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.Screens.waitFor;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.welnovel.messenger.AccountManager;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.TowStep.TwoStepPasswordFragment;

import server.HttpServer;
import server.Loopback;
import server.MessengerServer;
import server.Screens;

/**
 * The two-step password from its screens, by a finger at a phone's size: a signed-up user sets one
 * from Mine, Account and security, Two-step verification (with a code to the phone and a recovery
 * email), is asked for it at the next sign-in, and recovers it by the emailed code; changing it
 * asks for the current one, a wrong one told in words.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TwoStepPasswordFragmentTest {

    private static final String PHONE = "15550003001";
    private MessengerServer server;
    private HttpServer http;

    @After
    public void stopServer() throws Exception {
        Screens.closeLaunched();
        server.close();
        http.close();
    }

    /** The shown text field or button of the current screen whose text or hint is this. */
    private static TextView withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && (text.equals(((TextView) view).getText().toString()) || text.equals(String.valueOf(((TextView) view).getHint())))) {
            return (TextView) view;
        }
        for (int a = 0; view instanceof ViewGroup && a < ((ViewGroup) view).getChildCount(); a++) {
            TextView found = withText(((ViewGroup) view).getChildAt(a), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View shown(LaunchActivity activity, int id) {
        return SearchFragmentTest.shown(activity.getCurrentFragment().getFragmentView(), id);
    }

    private static void type(View field, String text) {
        ((TextView) field).setText(text);
        SearchFragmentTest.idle();
    }

    private static void next(LaunchActivity activity) {
        Screens.tap(withText(activity.getCurrentFragment().getActionBar(), LocaleController.getString("Next", R.string.Next)));
        SearchFragmentTest.idle();
    }

    /** The OK of the dialog shown last. */
    private static void ok() throws Exception {
        String ok = LocaleController.getString("OK", R.string.OK);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ok) != null);
        Screens.tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ok));
        SearchFragmentTest.idle();
    }

    /**
     * A new account signed up with PHONE sets its two-step password from Mine, Account and security,
     * Two-step verification: with no password yet the screen offers to set one, which asks for a
     * code to the phone, then the password, its hint and a recovery email.
     */
    private LaunchActivity signUpAndSetPassword() throws Exception {
        server = new MessengerServer(0);
        http = new HttpServer(0);
        Loopback.pointAt(server);
        UserConfig.getInstance(0).clearConfig();
        LaunchActivity activity = Screens.launch();
        Loopback.pointAt(server, http);
        SearchFragmentTest.signUp(activity, SearchFragmentTest.requestCode(activity, server, PHONE.substring(1)), "Alan");
        SearchFragmentTest.start(activity);

        ActionBarLayout layout = activity.getActionBarLayout();
        Screens.tapRow(Screens.scrolledTo(LaunchActivityTest.openMine(layout).getFragmentView(), LocaleController.getString("AccountSecurity", R.string.AccountSecurity)));
        waitFor(() -> layout.getLastFragment() instanceof AccountSecurityActivity);
        Screens.tapRow(Screens.scrolledTo(layout.getLastFragment().getFragmentView(), LocaleController.getString("TwoStepVerification", R.string.TwoStepVerification)));
        waitFor(() -> layout.getLastFragment() instanceof TwoStepPasswordFragment && shown(activity, R.id.tv_goto_setpass) != null);
        Screens.tap(shown(activity, R.id.tv_goto_setpass));
        sendAndTypeCode(activity, "turing42", "enigma");
        waitFor(() -> shown(activity, R.id.et_emailaddress) != null);
        type(shown(activity, R.id.et_emailaddress), "alan@example.org");
        next(activity);
        ok();
        assertTrue(server.login.login(PHONE).hasTwoStepPassword());
        assertEquals("alan@example.org", server.login.login(PHONE).recoveryEmail);
        return activity;
    }

    @Test
    public void passwordIsSetAskedAtSignInAndRecovered() throws Exception {
        LaunchActivity activity = signUpAndSetPassword();

        // signed out and in by code again, the password is asked for with its hint
        AccountManager.getInstance(0).logout(true);
        SearchFragmentTest.idle();
        String code = SearchFragmentTest.requestCode(activity, server, PHONE.substring(1));
        type(shown(activity, R.id.edit_email_code), code);
        waitFor(() -> withText(activity.getCurrentFragment().getFragmentView(), "enigma") != null);
        assertFalse(UserConfig.getInstance(0).isClientActivated());

        // forgotten: a code goes to the recovery email, and with it the user is in, the password off
        Screens.tap(withText(activity.getCurrentFragment().getFragmentView(), LocaleController.getString("ForgotPassword", R.string.ForgotPassword)));
        ok();
        String codeHint = LocaleController.getString("PasswordCode", R.string.PasswordCode);
        waitFor(() -> withText(activity.getCurrentFragment().getFragmentView(), codeHint) != null);
        type(withText(activity.getCurrentFragment().getFragmentView(), codeHint), server.login.lastCode("alan@example.org"));
        Screens.tap(withText(activity.getCurrentFragment().getFragmentView(), LocaleController.getString("Next", R.string.Next)));
        waitFor(() -> UserConfig.getInstance(0).isClientActivated());
        assertEquals(server.login.login(PHONE).user.id, UserConfig.getInstance(0).getClientUserId());
        assertFalse(server.login.login(PHONE).hasTwoStepPassword());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void passwordIsChangedAndTurnedOff() throws Exception {
        LaunchActivity activity = signUpAndSetPassword();
        ActionBarLayout layout = activity.getActionBarLayout();
        activity.getCurrentFragment().finishFragment();
        SearchFragmentTest.idle();
        waitFor(() -> layout.getLastFragment() instanceof AccountSecurityActivity && !layout.isTransitioning());
        pause();
        Screens.tapRow(Screens.scrolledTo(layout.getLastFragment().getFragmentView(), LocaleController.getString("TwoStepVerification", R.string.TwoStepVerification)));
        waitFor(() -> layout.getLastFragment() instanceof TwoStepPasswordFragment && shown(activity, R.id.et_twopass) != null);
        // a wrong current password is told in words, not by the server's code
        type(shown(activity, R.id.et_twopass), "turing41");
        next(activity);
        String invalid = LocaleController.getString("InvalidPasswordText", R.string.InvalidPasswordText);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), invalid) != null);
        ok();
        type(shown(activity, R.id.et_twopass), "turing42");
        next(activity);

        // Change password: a code to the phone, then the new password and its hint
        String change = LocaleController.getString("ChangePassword", R.string.ChangePassword);
        waitFor(() -> Screens.withText(activity.getCurrentFragment().getFragmentView(), change) != null);
        // the note that a password is on reads on a light strip
        View note = Screens.withText(activity.getCurrentFragment().getFragmentView(), LocaleController.getString("EnabledPasswordText", R.string.EnabledPasswordText));
        assertTrue(Color.red(Screens.pixels(activity.getCurrentFragment().getFragmentView(), note, new Rect(0, 0, 1, 1))[0]) > 0xc0);
        Screens.tapRow(Screens.withText(activity.getCurrentFragment().getFragmentView(), change));
        sendAndTypeCode(activity, "hopper7", "cobol");
        ok();

        // Turn password off, confirmed and with a code to the phone: the server holds none, which
        // it gives only for the hash of the changed password
        String turnOff = LocaleController.getString("TurnPasswordOff", R.string.TurnPasswordOff);
        waitFor(() -> Screens.withText(activity.getCurrentFragment().getFragmentView(), turnOff) != null);
        pause();
        Screens.tapRow(Screens.withText(activity.getCurrentFragment().getFragmentView(), turnOff));
        ok();
        sendAndTypeCode(activity);
        waitFor(() -> !server.login.login(PHONE).hasTwoStepPassword());
    }

    /** A finger's second tap on a list comes a second after its first, not as a double tap. */
    private static void pause() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The code step: the code sent to the phone and typed in. */
    private void sendAndTypeCode(LaunchActivity activity) throws Exception {
        waitFor(() -> shown(activity, R.id.tv_vcode_sender) != null);
        Screens.tap(shown(activity, R.id.tv_vcode_sender));
        waitFor(() -> shown(activity, R.id.tv_vcode_sender) == null);
        type(shown(activity, R.id.et_vcode), server.login.lastCode(PHONE));
    }

    /** The code step, then the password step: the password twice and its hint, and Next. */
    private void sendAndTypeCode(LaunchActivity activity, String password, String hint) throws Exception {
        sendAndTypeCode(activity);
        waitFor(() -> shown(activity, R.id.pwdSetEditView) != null);
        type(shown(activity, R.id.pwdSetEditView), password);
        type(shown(activity, R.id.pwdConfirmEditView), password);
        type(shown(activity, R.id.pwdHintEditView), hint);
        next(activity);
    }
}
