package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static server.Screens.waitFor;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SendMessagesHelper;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.config.AccountConfig;
import org.welnovel.push.PushReceiverTest;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.Cells.TextDetailCell_New;
import org.welnovel.ui.Contact.GroupsActivity;
import org.welnovel.ui.TowStep.TwoStepPasswordFragment;
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.chat.GroupManageActivity;
import org.welnovel.ui.chat.GroupMembersActivity;
import org.welnovel.ui.chat.ProfileSettingActivity;
import org.welnovel.ui.chat.UserProfileActivity;
import org.welnovel.ui.components.dialog.LoadingDialog;
import org.welnovel.ui.floating.FloatWindowUtils;
import org.welnovel.ui.floating.view.FloatWindowConfig;
import org.welnovel.ui.miniProgram.MiniProgramShareTest;
import org.welnovel.ui.miniProgram.MiniProgramUtils;
import org.welnovel.ui.miniProgram.activity.MiniProgramFragment;
import org.welnovel.ui.miniProgram.activity.MiniProgramFragmentTest;
import org.welnovel.ui.ptactivities.InnerBrowseActivity;
import org.welnovel.ui.ptactivities.MainActivity_V2;
import org.welnovel.ui.ptactivities.QrScanActivity;
import org.welnovel.ui.settings.AboutPtActivityTest;
import org.welnovel.ui.settings.PrivacySettingsActivity;
import org.welnovel.ui.settings.PrivacySettingsActivityTest;
import org.welnovel.ui.userguidance.UserGuidanceTest;

import server.Host;
import server.HttpServer;
import server.Loopback;
import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/**
 * The login screen against the stand-in server, from the start with no account, tapped by a finger
 * at a phone's size: a new user signs up by phone and code (a wrong code is refused; Resend code, once
 * its countdown is over, sends a new one, which signs up), sets a login
 * password on the security screen (one without a digit is refused with its message), signs out from
 * the profile, and signs in again by password; a forgotten login password is reset by a code to the
 * number, and only the new one signs in; an account made by email (whose code step's Didn't get the email? opens
 * the FAQ at the support host the settings name, no host having come from the server) shows its email and
 * password there, changes that password and sets a two-step password with a code to its email; a
 * user's QR code still finds the user once signed out; what the phone keeps of a user who signed out
 * is hers, not the next user's.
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
        Loopback.pointSignedOutAt(server, http);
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

    static void type(LaunchActivity activity, int id, String text) {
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
        nameTheSecondAccount(server, otherName);
        UserConfig.getInstance(0).clearConfig();
        LaunchActivity activity = Screens.launch();
        signUp(activity, requestCode(activity, server, number), firstName);
        return activity;
    }

    /** The second account signed in as the user the server made for it, named name; returns the user's id. */
    public static int nameTheSecondAccount(MessengerServer server, String name) {
        MessengerServer.Session other = server.session(ConnectionsManager.getInstance(1).getAuthKeyId());
        TLRPC.TL_user user = new TLRPC.TL_user();
        user.id = other.user.id;
        user.first_name = other.user.first_name = name;
        UserConfig.getInstance(1).setCurrentUser(user);
        return user.id;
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

        // once the countdown is over, Resend code sends the number a new code in place of the first
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(LocaleController.getString("resendVcode", R.string.resendVcode), ((TextView) shown(activity, R.id.tv_send_code)).getText().toString());
        click(activity, R.id.tv_send_code);
        waitFor(() -> !code.equals(server.login.lastCode("15550002001")));

        // the new code of a new number leads to the names, then into the app
        signUp(activity, server.login.lastCode("15550002001"), "Grace");
        int userId = UserConfig.getInstance(0).getClientUserId();
        assertEquals(server.login.login("15550002001").user.id, userId);
        assertEquals("Grace", UserConfig.getInstance(0).getCurrentUser().first_name);

        // the security screen's password row sets a login password: one without a digit is refused
        // with its message, a good one is set
        AccountSecurityActivity security = openPasswordRow(activity);
        type(activity, R.id.etPwd, "secretpw");
        type(activity, R.id.etConfirm, "secretpw");
        click(activity, R.id.btnNext);
        assertEquals(LocaleController.getString("InvalidPasswordPrompt", R.string.InvalidPasswordPrompt), ShadowToast.getTextOfLatestToast());
        String set = setPassword(activity, security, "secret99");

        signOut(activity);
        // and in again with the password
        click(activity, R.id.tv_methoder);
        click(activity, R.id.tv_account_login);
        signInByPassword(activity, "5550002001", "secret99");
        waitFor(() -> UserConfig.getInstance(0).isClientActivated());
        assertEquals(userId, UserConfig.getInstance(0).getClientUserId());

        // signed in with it, the security screen shows the password set
        AccountSecurityActivity again = new AccountSecurityActivity();
        activity.getActionBarLayout().presentFragment(again);
        waitFor(() -> Screens.texts(again.getFragmentView()).contains(set));
    }

    /** The security screen opened over the signed-in account with no login password, and its password row tapped. */
    private static AccountSecurityActivity openPasswordRow(LaunchActivity activity) throws Exception {
        AccountSecurityActivity security = new AccountSecurityActivity();
        activity.getActionBarLayout().presentFragment(security);
        String unset = LocaleController.getString("UnSet", R.string.UnSet);
        waitFor(() -> Screens.texts(security.getFragmentView()).contains(unset));
        Screens.tapRow(Screens.withText(security.getFragmentView(), LocaleController.getString("PotatoPassword", R.string.PotatoPassword)));
        waitFor(() -> activity.getCurrentFragment() instanceof SetPasswordFragment && shown(activity, R.id.etPwd) != null);
        return security;
    }

    /** On the password row's screen the password typed twice and Next: it is set, and security reads so; returns that text. */
    private static String setPassword(LaunchActivity activity, AccountSecurityActivity security, String password) throws Exception {
        type(activity, R.id.etPwd, password);
        type(activity, R.id.etConfirm, password);
        click(activity, R.id.btnNext);
        String done = LocaleController.getString("SetSuccessful", R.string.SetSuccessful);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(done));
        ShadowDialog.getLatestDialog().dismiss();
        String set = LocaleController.getString("HasBeenSet", R.string.HasBeenSet);
        waitFor(() -> activity.getCurrentFragment() == security && Screens.texts(security.getFragmentView()).contains(set));
        return set;
    }

    /** On the login screen's password step: the number (country 1) and the password, Login. */
    private static void signInByPassword(LaunchActivity activity, String number, String password) {
        type(activity, R.id.etPhone, number);
        type(activity, R.id.etPwd, password);
        click(activity, R.id.tv_account_login);
    }

    /**
     * Forgot password? on the password step: a number with no account refused with its message, a code
     * to the user's number, a wrong one refused with its message, the right one, and a new password; the
     * user then signs in with it and not the old.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loginPasswordResetByCodeSignsInWithTheNewPasswordOnly() throws Exception {
        signUp(activity, requestCode(activity, server, "5550002011"), "Ida");
        int userId = UserConfig.getInstance(0).getClientUserId();
        setPassword(activity, openPasswordRow(activity), "forgot11");
        signOut(activity);

        click(activity, R.id.tv_methoder);
        click(activity, R.id.tv_account_login);
        click(activity, R.id.tvForgotPwd);
        waitFor(() -> shown(activity, R.id.edit_phone) != null);
        type(activity, R.id.edit_nation_code, "1");
        // a number with no account gets no code, and is told so
        type(activity, R.id.edit_phone, "5550002099");
        click(activity, R.id.tv_next);
        String unoccupied = LocaleController.getString("PhoneNumberUnoccupied", R.string.PhoneNumberUnoccupied);
        waitFor(() -> unoccupied.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.login.lastCode("15550002099"));
        type(activity, R.id.edit_phone, "5550002011");
        click(activity, R.id.tv_next);
        waitFor(() -> server.login.lastCode("15550002011") != null && shown(activity, R.id.edit_email_code) != null);
        String code = server.login.lastCode("15550002011");
        type(activity, R.id.edit_email_code, code.equals("00000") ? "11111" : "00000");
        String invalid = LocaleController.getString("InvalidCode", R.string.InvalidCode);
        waitFor(() -> invalid.equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(shown(activity, R.id.edit_email_code));
        type(activity, R.id.edit_email_code, code);
        waitFor(() -> shown(activity, R.id.etOldPwd) != null);
        type(activity, R.id.etOldPwd, "remember22");
        type(activity, R.id.etConfirm, "remember22");
        click(activity, R.id.tv_next);
        waitFor(() -> shown(activity, R.id.tv_continue) != null);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        save(activity.getWindow().getDecorView(), "target/login-password-reset.png");
        click(activity, R.id.tv_continue);

        // the old password is refused, the new one signs in
        signInByPassword(activity, "5550002011", "forgot11");
        String wrong = LocaleController.getString("InvalidPasswordText", R.string.InvalidPasswordText);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(wrong));
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(UserConfig.getInstance(0).isClientActivated());
        signInByPassword(activity, "5550002011", "remember22");
        waitFor(() -> UserConfig.getInstance(0).isClientActivated());
        assertEquals(userId, UserConfig.getInstance(0).getClientUserId());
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

    /**
     * What the phone keeps of a user is hers. Ann, signing up on the phone Bob left, is shown the guidance he was,
     * and the phone's push token, which his sign-out took back from him, is registered as hers; the members of her
     * group include Bob, signed out. Once she has star-marked and blocked Carl, shown her last seen to nobody,
     * floated a mini program in the floating window and signs out, Bob, signing in on the phone, finds none of her
     * groups there before the server's (his My groups waits for it), his own last seen, no blocked user, Carl not
     * star-marked, her mini program closed and no floating window, and the push token his again; Ann, signed in
     * again, finds hers.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void nextUserOfThePhoneFindsNoneOfHersAndSheFindsHersAgain() throws Exception {
        // the guidances of the home screen (open "me", then the chat menu) are offered to every user; the phone has
        // shown none of their steps yet
        server.guidance.offer(8, 11);
        AccountConfig.Companion.getInstance(0).setUserGuidanceInfo("");
        int carl = nameTheSecondAccount(server, "Carl");
        ConnectionsManager.getInstance(1).resumeNetwork();
        signUp(activity, requestCode(activity, server, "5550002005"), "Bob");
        int bob = UserConfig.getInstance(0).getClientUserId();
        start(activity);
        guidancesPutAway(bob);
        // Carl is his contact, and the phone's push service hands its token over: it is registered as his
        MessengerServer.Session phone = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        MessengerServer.Session carls = server.session(ConnectionsManager.getInstance(1).getAuthKeyId());
        server.contacts.add(phone, carls);
        PushReceiverTest.handOver("phone-token");
        waitFor(() -> server.push.tokenOf(bob) != null && "phone-token".equals(server.push.tokenOf(bob).token));
        signInAs(activity, server, "5550002006", "Ann");
        int ann = UserConfig.getInstance(0).getClientUserId();
        guidancesPutAway(ann);
        // the token is hers now, no longer his; Carl is her contact too
        waitFor(() -> server.push.tokenOf(ann) != null && "phone-token".equals(server.push.tokenOf(ann).token));
        assertNull(server.push.tokenOf(bob));
        server.contacts.add(phone, carls);
        MainActivity_V2 home = (MainActivity_V2) activity.getActionBarLayout().fragmentsStack.get(0);

        // Ann makes a group with Carl and Bob, and another with Carl; the first's members, as its admins' picker lists them, are both
        ActionBarLayout layout = activity.getActionBarLayout();
        group("Book club", carl, bob);
        group("Chess club", carl);
        GroupsActivity groups = myGroups(home, false);
        waitFor(() -> Screens.withText(groups.getFragmentView(), "Book club") != null && Screens.withText(groups.getFragmentView(), "Chess club") != null);
        Screens.tap(Screens.withText(groups.getFragmentView(), "Book club"));
        waitFor(() -> layout.getLastFragment() instanceof ChatActivity && !layout.isTransitioning());
        Screens.tap(layout.getLastFragment().getActionBar());
        View info = shown(layout, GroupManageActivity.class);
        Screens.tapRow(Screens.withText(info, LocaleController.getString("setGroupAdmin", R.string.setGroupAdmin)));
        View admins = shown(layout, ChannelUsersActivity.class);
        String addAdmin = LocaleController.getString("EditAdminAddAdmins", R.string.EditAdminAddAdmins);
        waitFor(() -> Screens.texts(admins).contains(addAdmin));
        Screens.tapRow(Screens.withText(admins, addAdmin));
        View picker = shown(layout, GroupMembersActivity.class);
        waitFor(() -> Screens.texts(picker).contains("Carl") && Screens.texts(picker).contains("Bob"));
        backTo(home);

        // Carl writes to her; from his profile's settings she star-marks him (the mark is sent a moment after the tap),
        // and blocks him
        SendMessagesHelper.getInstance(1).sendMessage("Hello Ann", ann, null, null, true, null, null, null);
        View settings = profileSettings(home, carl);
        assertFalse(starMarked(settings));
        Screens.tapRow(Screens.withText(settings, LocaleController.getString("SetStarFriend", R.string.SetStarFriend)));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> server.contacts.starredBy(ann).contains(carl) && starMarked(settings));
        Screens.tapRow(Screens.withText(settings, LocaleController.getString("AddToBlackListRow", R.string.AddToBlackListRow)));
        Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), LocaleController.getString("OK", R.string.OK)));
        waitFor(() -> MessagesController.getInstance(0).blockedUsers.contains(carl));
        backTo(home);
        // in her privacy settings, her last seen is shown to nobody
        PrivacySettingsActivity privacy = PrivacySettingsActivityTest.openPrivacy(layout);
        String lastSeen = LocaleController.getString("PrivacyLastSeen", R.string.PrivacyLastSeen);
        String nobody = LocaleController.getString("LastSeenNobody", R.string.LastSeenNobody);
        // the row opens once its rules have come (Everybody, the server's default)
        waitFor(() -> PrivacySettingsActivityTest.reads(privacy, lastSeen, LocaleController.getString("LastSeenEverybody", R.string.LastSeenEverybody)));
        tapPrivacyRow(privacy, lastSeen);
        Screens.tapRow(Screens.withText(shown(layout, PrivacyControlActivity.class), nobody));
        Screens.tap(layout.getLastFragment().getActionBar().createMenu().getChildAt(0));
        waitFor(() -> layout.getLastFragment() == privacy && PrivacySettingsActivityTest.reads(privacy, lastSeen, nobody));
        backTo(home);
        statusGuidancePutAway(ann);
        // she opens a mini program and, from its menu (online: it asks the console for the program's share details),
        // floats it in the floating window
        http.console.publish("chess", "Chess Club", "", "a chess game");
        Host.prepare();
        ShadowSettings.setCanDrawOverlays(true);
        MiniProgramFragment program = MiniProgramFragmentTest.open(activity, "webapp://game?appid=chess&appName=Chess");
        ReflectionHelpers.setStaticField(MiniProgramUtils.class, "lastClickTime", 0L);
        MiniProgramShareTest.openMenu(program);
        Screens.tap(MiniProgramShareTest.clickable(LocaleController.getString("floating", R.string.floating)));
        waitFor(() -> FloatWindowConfig.getFloatingView() != null && FloatWindowConfig.getFloatingView().getView().isShown()
                && FloatWindowUtils.getFloatingData().getItemList().stream().anyMatch(item -> item.getTargetObj() != null && "chess".equals(item.getTargetObj().getApp_id())));

        // she signs out and Bob signs in: his My groups waits for the server (its loading dialog), and shows his group only
        signInAs(activity, server, "5550002005", "Bob");
        MainActivity_V2 bobs = (MainActivity_V2) layout.fragmentsStack.get(0);
        GroupsActivity his = myGroups(bobs, true);
        waitFor(() -> Screens.withText(his.getFragmentView(), "Book club") != null);
        assertNull(Screens.withText(his.getFragmentView(), "Chess club"));
        backTo(bobs);
        // his privacy settings: his last seen, shown to everybody (as the server has it for a user who set none), and
        // no blocked user
        PrivacySettingsActivity bobsPrivacy = PrivacySettingsActivityTest.openPrivacy(layout);
        waitFor(() -> PrivacySettingsActivityTest.reads(bobsPrivacy, lastSeen, LocaleController.getString("LastSeenEverybody", R.string.LastSeenEverybody)));
        save(bobsPrivacy.getFragmentView(), "target/next-user-privacy.png");
        View none = blockedUsers(bobsPrivacy);
        waitFor(() -> Screens.withText(none, LocaleController.getString("NoBlocked", R.string.NoBlocked)) != null);
        assertFalse(Screens.texts(none).contains("Carl"));
        backTo(bobs);
        statusGuidancePutAway(bob);
        // her mini program closed at her sign-out, and the floating window neither shows nor holds it, so he cannot
        // open it again; the push token is registered as his, no longer hers
        assertTrue(program.requireActivity().isFinishing());
        assertFalse(FloatWindowConfig.getFloatingView().getView().isShown());
        assertEquals(0, FloatWindowUtils.getFloatingItemCount());
        waitFor(() -> server.push.tokenOf(bob) != null && "phone-token".equals(server.push.tokenOf(bob).token));
        assertNull(server.push.tokenOf(ann));
        // Carl writes to him: his profile's settings read him not star-marked
        SendMessagesHelper.getInstance(1).sendMessage("Hello Bob", bob, null, null, true, null, null, null);
        View bobsSettings = profileSettings(bobs, carl);
        save(bobsSettings, "target/next-user-star.png");
        assertFalse(starMarked(bobsSettings));

        // Ann signs in again: her last seen is shown to nobody, Carl is blocked, and his profile's settings read him
        // star-marked
        signInAs(activity, server, "5550002006", "Ann");
        PrivacySettingsActivity hers = PrivacySettingsActivityTest.openPrivacy(layout);
        waitFor(() -> PrivacySettingsActivityTest.reads(hers, lastSeen, nobody));
        View blocked = blockedUsers(hers);
        waitFor(() -> Screens.texts(blocked).contains("Carl"));
        save(blocked, "target/signed-in-again-blocked.png");
        MainActivity_V2 again = (MainActivity_V2) layout.fragmentsStack.get(0);
        backTo(again);
        // the status guidance her Mine showed is put away, as his was
        statusGuidancePutAway(ann);
        View herSettings = profileSettings(again, carl);
        save(herSettings, "target/signed-in-again-star.png");
        assertTrue(starMarked(herSettings));
    }

    /** The group of this title that the phone's user makes with these users, as the new group screen asks the server for it. */
    private static void group(String title, int... members) throws InterruptedException {
        TlObjects.ChatCreation req = new TlObjects.ChatCreation();
        req.megagroup = true;
        req.title = title;
        req.about = "";
        for (int member : members) {
            TLRPC.TL_inputUser user = new TLRPC.TL_inputUser();
            user.user_id = member;
            req.users.add(user);
        }
        Object[] answer = new Object[1];
        ConnectionsManager.getInstance(0).sendRequest(req, (response, error) -> answer[0] = response != null ? response : error);
        waitFor(() -> answer[0] != null);
        assertTrue(answer[0] instanceof TLRPC.Updates);
    }

    /** The home screen's guidances, each put away by its Got it, as the server has them done by the user. */
    private void guidancesPutAway(int userId) throws InterruptedException {
        View openMine = UserGuidanceTest.gotIt(activity, null);
        ChatActivityTest.press(openMine, 50);
        ChatActivityTest.press(UserGuidanceTest.gotIt(activity, openMine), 50);
        waitFor(() -> server.guidance.doneBy(userId).contains(11));
    }

    /** The profile settings of the user whose chat the chats list shows, opened from the chat's header and the profile's menu. */
    public static View profileSettings(MainActivity_V2 home, int userId) throws InterruptedException {
        ActionBarLayout layout = home.getParentLayout();
        ChatActivityTest.press(ChatActivityTest.chatRow(home, userId), 50);
        waitFor(() -> layout.getLastFragment() instanceof ChatActivity && !layout.isTransitioning());
        Screens.tap(layout.getLastFragment().getActionBar());
        shown(layout, UserProfileActivity.class);
        Screens.tap(layout.getLastFragment().getActionBar().createMenu().getChildAt(0));
        return shown(layout, ProfileSettingActivity.class);
    }

    /** Whether the profile settings' Star friend switch reads on. */
    private static boolean starMarked(View settings) {
        View title = Screens.withText(settings, LocaleController.getString("SetStarFriend", R.string.SetStarFriend));
        while (!(title instanceof TextDetailCell_New)) {
            title = (View) title.getParent();
        }
        return ((TextDetailCell_New) title).isChecked();
    }

    /** The status guidance that Mine (the way to the privacy screen) shows a moment after it opens, put away by its Got it. */
    private void statusGuidancePutAway(int userId) throws InterruptedException {
        ChatActivityTest.press(UserGuidanceTest.gotIt(activity, null), 50);
        waitFor(() -> server.guidance.doneBy(userId).contains(9));
    }

    /** My groups, opened from the contacts tab of the home screen; once it has shown its loading dialog when waits. */
    private static GroupsActivity myGroups(MainActivity_V2 home, boolean waits) throws InterruptedException {
        List<Dialog> before = new ArrayList<>(ShadowDialog.getShownDialogs());
        Screens.tap(((BottomBar) home.getFragmentView().findViewById(R.id.bottomBarLayout)).getContactsTab());
        Screens.texts(home.getFragmentView());
        Screens.tap(Screens.withText(home.getFragmentView(), LocaleController.getString("myGroup", R.string.myGroup)));
        if (waits) {
            waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof LoadingDialog && !before.contains(dialog)));
        }
        return (GroupsActivity) home.getParentLayout().getLastFragment();
    }

    /** The blocked users screen, opened from the privacy screen's row. */
    private static View blockedUsers(PrivacySettingsActivity privacy) throws InterruptedException {
        ActionBarLayout layout = privacy.getParentLayout();
        tapPrivacyRow(privacy, LocaleController.getString("BlockedUsers", R.string.BlockedUsers));
        return shown(layout, BlockedUsersActivity.class);
    }

    /** A finger's tap on the privacy screen's row of this title, scrolled to where the window shows it. */
    public static void tapPrivacyRow(PrivacySettingsActivity privacy, String title) {
        Screens.scrolledTo(privacy.getFragmentView(), title);
        Screens.tap(privacy.getFragmentView(), view -> view instanceof TextView && title.equals(((TextView) view).getText().toString()));
    }

    /** The window of the screen, laid out as it shows (not at the size texts() lays the screen out at), saved to path. */
    public static void save(View screen, String path) throws Exception {
        screen.requestLayout();
        DiscoveryRowsTest.saveScreen(screen, new File(path));
    }

    /** The screen of this class once it tops the stack and has come in, laid out at a phone's size. */
    public static View shown(ActionBarLayout layout, Class<?> screen) throws InterruptedException {
        waitFor(() -> screen.isInstance(layout.getLastFragment()) && !layout.isTransitioning());
        View view = layout.getLastFragment().getFragmentView();
        Screens.texts(view);
        return view;
    }

    /** The screens over the home screen closed. */
    public static void backTo(MainActivity_V2 home) {
        while (home.getParentLayout().getLastFragment() != home) {
            home.getParentLayout().getLastFragment().finishFragment(false);
        }
        idle();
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
        // Didn't get the email? opens the FAQ at the support host's fallback, before any host came from the server
        click(activity, R.id.tv_email_not_received);
        waitFor(() -> activity.getCurrentFragment() instanceof InnerBrowseActivity && !activity.getActionBarLayout().isTransitioning());
        String faq = AboutPtActivityTest.loadedUrl(activity.getActionBarLayout());
        assertEquals(http.getUrl() + "/faq/", faq);
        assertEquals("FAQ", AboutPtActivityTest.pageTitle(faq));
        Screens.tap(activity.getCurrentFragment().getActionBar().getBackButton());
        waitFor(() -> shown(activity, R.id.edit_email_code) != null && !activity.getActionBarLayout().isTransitioning());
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
