package org.welnovel.ui;

import static server.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.PrivacySettingsController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.networkDetect.InviteCodeActivity;
import org.welnovel.ui.ptactivities.MineFragment;

import server.Screens;
import server.ServerTest;

/**
 * The account and security screen: it shows after how long an unused account is deleted, as the
 * server keeps it for the user, and picking another period sets it on the server; the invite-code screen it
 * opens shows its links; its phone and email rows bind a new number or address by the code sent to
 * it; Delete account, its last row, reads apart from the version at the foot and, confirmed twice,
 * deletes the account and signs the user out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest extends ServerTest {

    @Before
    public void start() throws Exception {
        LaunchActivityTest.signIn();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void deleteIfAwayPeriodIsLoadedAndSet() throws Exception {
        long authKeyId = ConnectionsManager.getInstance(0).getAuthKeyId();
        server.account.account(server.session(authKeyId)).ttlDays = 365;
        LaunchActivity activity = Screens.launch();
        AccountSecurityActivity fragment = new AccountSecurityActivity();
        // opening the screen asks the server for the period
        activity.getActionBarLayout().presentFragment(fragment);
        PrivacySettingsController privacy = PrivacySettingsController.getInstance(0);
        waitFor(() -> !privacy.isLoadingDeleteAccountTtl() && privacy.getDeleteAccountTtl() == 365);

        // the user taps its row and, in the periods offered, six months
        Screens.tapRow(Screens.scrolledTo(fragment.getFragmentView(), LocaleController.getString("DeleteAccountOffline", R.string.DeleteAccountOffline)));
        String sixMonths = LocaleController.formatPluralString("Months", 6);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sixMonths) != null);
        Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sixMonths));
        waitFor(() -> privacy.getDeleteAccountTtl() == 182);
        assertEquals(182, server.account.account(server.session(authKeyId)).ttlDays);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void deleteIfAwayPeriodStaysWithTheUserWhoSignedOut() throws Exception {
        // Ada signs up on the phone and picks a year
        UserConfig.getInstance(0).clearConfig();
        LaunchActivity activity = Screens.launch();
        SearchFragmentTest.signUp(activity, SearchFragmentTest.requestCode(activity, server, "5550001201"), "Ada");
        SearchFragmentTest.start(activity);
        String row = LocaleController.getString("DeleteAccountOffline", R.string.DeleteAccountOffline);
        String aYear = LocaleController.formatPluralString("Years", 1);
        AccountSecurityActivity adas = new AccountSecurityActivity();
        activity.getActionBarLayout().presentFragment(adas);
        PrivacySettingsController privacy = PrivacySettingsController.getInstance(0);
        waitFor(() -> !privacy.isLoadingDeleteAccountTtl());
        Screens.tapRow(Screens.scrolledTo(adas.getFragmentView(), row));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), aYear) != null);
        Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), aYear));
        waitFor(() -> privacy.getDeleteAccountTtl() == 365);

        // she signs out, Ben signs up on the same phone: his screen reads the six months a new account has
        adas.finishFragment();
        SearchFragmentTest.signOut(activity);
        SearchFragmentTest.signUp(activity, SearchFragmentTest.requestCode(activity, server, "5550001202"), "Ben");
        SearchFragmentTest.start(activity);
        AccountSecurityActivity bens = new AccountSecurityActivity();
        activity.getActionBarLayout().presentFragment(bens);
        waitFor(() -> !privacy.isLoadingDeleteAccountTtl());
        Screens.scrolledTo(bens.getFragmentView(), row);
        assertEquals(null, Screens.withText(bens.getFragmentView(), aYear));
        assertTrue(Screens.withText(bens.getFragmentView(), LocaleController.formatPluralString("Months", 6)) != null);
    }

    /**
     * Ada signed up on the phone by her number; Account security opened from Mine, and its row of this title tapped:
     * the number or address typed, a code sent to it, a wrong code typed and Done (refused), the code typed and Done;
     * returns the security screen shown again.
     */
    private AccountSecurityActivity bindFromItsRow(String row, String account, String sentTo) throws Exception {
        UserConfig.getInstance(0).clearConfig();
        LaunchActivity activity = Screens.launch();
        SearchFragmentTest.signUp(activity, SearchFragmentTest.requestCode(activity, server, "5550001301"), "Ada");
        SearchFragmentTest.start(activity);
        ActionBarLayout layout = activity.getActionBarLayout();
        MineFragment mine = LaunchActivityTest.openMine(layout);
        Screens.tapRow(Screens.scrolledTo(mine.getFragmentView(), LocaleController.getString("AccountSecurity", R.string.AccountSecurity)));
        AccountSecurityActivity security = (AccountSecurityActivity) layout.getLastFragment();
        Screens.tapRow(Screens.scrolledTo(security.getFragmentView(), row));
        BaseFragment bind = layout.getLastFragment();
        View screen = bind.getFragmentView();
        EditText accountField = (EditText) Screens.find(screen, view -> view instanceof EditText);
        Screens.tap(accountField);
        accountField.setText(account);
        Screens.tap(Screens.withText(screen, LocaleController.getString("SentCode", R.string.SentCode)));
        waitFor(() -> server.login.lastCode(sentTo) != null);
        String received = LocaleController.getString("ReceivedCode", R.string.ReceivedCode);
        EditText codeField = (EditText) Screens.find(screen, view -> view instanceof EditText && received.equals(String.valueOf(((EditText) view).getHint())));
        Screens.tap(codeField);
        // a wrong code is refused in the words the login screen has for it, and the screen stays
        String code = server.login.lastCode(sentTo);
        codeField.setText((code.startsWith("1") ? "2" : "1") + code.substring(1));
        Screens.tap(Screens.withText(bind.getActionBar(), LocaleController.getString("Done", R.string.Done)));
        String invalid = LocaleController.getString("InvalidCode", R.string.InvalidCode);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(invalid + "\n"));
        Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), LocaleController.getString("OK", R.string.OK)));
        assertEquals(bind, layout.getLastFragment());
        codeField.setText(code);
        Screens.tap(Screens.withText(bind.getActionBar(), LocaleController.getString("Done", R.string.Done)));
        waitFor(() -> layout.getLastFragment() == security);
        return security;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void emailBoundFromItsRowIsTheAccounts() throws Exception {
        AccountSecurityActivity security = bindFromItsRow(LocaleController.getString("Email", R.string.Email), "ada@example.com", "ada@example.com");
        // the account's status the server sends again reads it in the row, and it signs the account in
        waitFor(() -> Screens.texts(security.getFragmentView()).contains("ada@example.com"));
        assertEquals(server.login.login("15550001301"), server.login.loginByEmail("ada@example.com"));
        security.getFragmentView().requestLayout();
        DiscoveryRowsTest.saveScreen(security.getFragmentView(), new File("target/account-email-bound.png"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void phoneNumberChangedFromItsRowIsTheAccounts() throws Exception {
        AccountSecurityActivity security = bindFromItsRow(LocaleController.getString("PhoneNum", R.string.PhoneNum), "+1 555 000 1399", "15550001399");
        waitFor(() -> Screens.texts(security.getFragmentView()).contains("+15550001399"));
        // the account signs in by the new number, no longer by the old one
        assertEquals("Ada", server.login.login("15550001399").user.first_name);
        assertEquals(null, server.login.login("15550001301"));
        security.getFragmentView().requestLayout();
        DiscoveryRowsTest.saveScreen(security.getFragmentView(), new File("target/account-phone-changed.png"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void deleteAccountReadsApartFromTheVersionAndAsks() throws Exception {
        LaunchActivity activity = Screens.launch();
        AccountSecurityActivity fragment = new AccountSecurityActivity();
        activity.getActionBarLayout().presentFragment(fragment);
        // the last row, scrolled to, shows clear of the app's version at the foot of the screen
        android.view.View delete = Screens.scrolledTo(fragment.getFragmentView(), LocaleController.getString("deleteAccount", R.string.deleteAccount));
        android.view.View version = Screens.find(fragment.getFragmentView(), view -> view instanceof TextView
                && ((TextView) view).getText().toString().startsWith(LocaleController.getString("AppName", R.string.AppName) + " "));
        assertTrue(Screens.apart(delete, version));
        // a finger's tap on it (the window laid out anew, its row found again) asks to confirm
        Screens.tapRow(Screens.scrolledTo(fragment.getFragmentView(), LocaleController.getString("deleteAccount", R.string.deleteAccount)));
        String title = LocaleController.getString("ConfirmRemoveAccountTitle", R.string.ConfirmRemoveAccountTitle);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), title) != null);
        Screens.tap(button(LocaleController.getString("Delete", R.string.Delete)));
        // the second asks for the word typed in; then the snack bar tells it, and when it ends the
        // server deletes the account and the user is signed out
        waitFor(() -> Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), view -> view.getId() == R.id.editCheckText) != null);
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) Screens.find(dialog, view -> view.getId() == R.id.editCheckText)).setText("delete");
        Screens.tap(button(LocaleController.getString("accountDeleteSecondaryConfirm", R.string.accountDeleteSecondaryConfirm)));
        String deleted = LocaleController.getString("AccountDeleted1", R.string.AccountDeleted1);
        TextView snack = (TextView) Screens.withText(fragment.getFragmentView(), deleted);
        // its text light on its dark bar
        assertEquals(0xffffffff, snack.getCurrentTextColor());
        assertEquals(0xff272f38, ((ColorDrawable) ((android.view.View) snack.getParent().getParent()).getBackground()).getColor());
        long authKeyId = ConnectionsManager.getInstance(0).getAuthKeyId();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        waitFor(() -> server.account.account(server.session(authKeyId)).deleted);
        waitFor(() -> !UserConfig.getInstance(0).isClientActivated());
    }

    /** The button of the dialog shown last that reads this (buttons may show it in capitals). */
    private static android.view.View button(String text) {
        return Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), view -> view instanceof TextView
                && view.isShown() && ((TextView) view).getText().toString().equalsIgnoreCase(text));
    }

    @Test
    public void inviteCodeScreenOpensWithItsLinks() {
        LaunchActivity activity = Screens.launch();
        InviteCodeActivity fragment = new InviteCodeActivity();
        activity.getActionBarLayout().presentFragment(fragment);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TextView leaveMessage = fragment.getFragmentView().findViewById(R.id.leaveMsgTv);
        Spanned text = (Spanned) leaveMessage.getText();
        assertEquals(2, text.getSpans(0, text.length(), ClickableSpan.class).length);
    }
}
