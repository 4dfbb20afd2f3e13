package org.welnovel.ui.userguidance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.config.AccountConfig;
import org.welnovel.messenger.config.MainConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.Cells.CheckBoxCell;
import org.welnovel.ui.ChatActivityTest;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.LaunchActivityTest;
import org.welnovel.ui.StatesListActivity;
import org.welnovel.ui.ptactivities.MineFragment;
import org.welnovel.ui.settings.PrivacySettingsActivity;

import server.Screens;
import server.ServerTest;

/**
 * At the start the home screen asks the server which guidances the user still has to see, and the
 * first of them (open "me") shows over the app, then the chat page's (the chat menu); each "Got it"
 * tells the server that guidance, by its own type, is done. The friend-recommend tip that follows
 * turns friend recommendation on in the privacy settings; without it, the fraud reminder follows.
 */
@RunWith(RobolectricTestRunner.class)
public class UserGuidanceTest extends ServerTest {

    /** The app runs as account 2: the home screens earlier tests left open show the guidances of accounts 0 and 1. */
    private static final int ACCOUNT = 2;

    /** The "Got it" of the guidance shown over the app, once laid out, other than the one before; its word stands out from its button. */
    public static View gotIt(LaunchActivity app, View before) throws InterruptedException {
        View[] gotIt = new View[1];
        ChatActivityTest.waitFor(() -> {
            View shown = ReflectionHelpers.getField(app, "guidanceOverlay");
            gotIt[0] = shown == null ? null : Screens.withText(shown, "Got it");
            return gotIt[0] != null && gotIt[0] != before && gotIt[0].getWidth() > 0;
        });
        int button = ((GradientDrawable) gotIt[0].getBackground()).getColor().getDefaultColor();
        assertTrue(ColorUtils.calculateContrast(((TextView) gotIt[0]).getCurrentTextColor(), button) > 3);
        return gotIt[0];
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pendingGuidancesShowAtTheStartAndAreReportedDoneByTheirTypes() throws Exception {
        server.guidance.offer(8, 11);
        // the account's user has friend recommendation off
        Map<Integer, Boolean> switches = server.account.account(server.session(ConnectionsManager.getInstance(ACCOUNT).getAuthKeyId())).switches;
        switches.put(TlObjects.InputSwitchBeta.constructor, false);
        ActivityController<LaunchActivity> app = start();
        int user = UserConfig.getInstance(ACCOUNT).getClientUserId();
        View openMine = gotIt(app.get(), null);
        // its spotlight circles the avatar its text and arrow name, the home's left button that opens Mine
        View avatar = app.get().getActionBarLayout().fragmentsStack.get(0).getActionBar().getAvatarView();
        View spotlight = Screens.find(ReflectionHelpers.getField(app.get(), "guidanceOverlay"), v -> v instanceof SpotlightView);
        int[] avatarAt = new int[2], spotlightAt = new int[2];
        avatar.getLocationOnScreen(avatarAt);
        spotlight.getLocationOnScreen(spotlightAt);
        assertTrue(Arrays.equals(avatarAt, spotlightAt) && spotlight.getWidth() == avatar.getWidth() && avatar.isShown());
        ChatActivityTest.press(openMine, 50);
        ChatActivityTest.press(gotIt(app.get(), openMine), 50);
        Screens.waitFor(() -> server.guidance.doneBy(user).contains(11));
        assertEquals(new HashSet<>(Arrays.asList(8, 11)), server.guidance.doneBy(user));
        assertNull(ReflectionHelpers.getField(app.get(), "guidanceOverlay"));
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView cancel = (TextView) Screens.withText(tip, "CANCEL");
        TextView enable = (TextView) Screens.withText(tip, "ENABLE");
        assertTrue(Screens.apart(cancel, enable) && cancel.getLineCount() == 1 && enable.getLineCount() == 1);

        // its Enable turns friend recommendation on where privacy keeps it, on the server, and the
        // privacy screen opened from Mine reads it on (the tip, asked once more as it closes, is put away by Cancel)
        Screens.tap(enable);
        Screens.waitFor(() -> Boolean.TRUE.equals(switches.get(TlObjects.InputSwitchBeta.constructor)));
        Screens.waitFor(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView() != tip && ShadowDialog.getLatestDialog().isShowing());
        Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "CANCEL"));
        MineFragment mine = LaunchActivityTest.openMine(app.get().getActionBarLayout());
        Screens.tapRow(Screens.scrolledTo(mine.getFragmentView(), LocaleController.getString("PrivacyPermission", R.string.PrivacyPermission)));
        Screens.waitFor(() -> app.get().getCurrentFragment() instanceof PrivacySettingsActivity);
        View privacy = app.get().getCurrentFragment().getFragmentView();
        String recommend = LocaleController.getString("RecommendFriend", R.string.RecommendFriend);
        Screens.waitFor(() -> Screens.scrolledTo(privacy, recommend) != null && ((CheckBoxCell) Screens.withText(privacy, recommend).getParent()).isChecked());
        app.pause().stop().destroy();
    }

    /** With the chat page's guidance done elsewhere, nothing follows the open "me" one: its "Got it" uncovers the app. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void lastGuidanceDoneUncoversTheApp() throws Exception {
        server.guidance.offer(8, 11);
        int user = server.session(ConnectionsManager.getInstance(ACCOUNT).getAuthKeyId()).user.id;
        server.guidance.doneBy(user).add(11);
        ActivityController<LaunchActivity> app = start();
        ChatActivityTest.press(gotIt(app.get(), null), 50);
        Screens.waitFor(() -> server.guidance.doneBy(user).contains(8));
        assertNull(ReflectionHelpers.getField(app.get(), "guidanceOverlay"));
        app.pause().stop().destroy();
    }

    /** Mine, opened through the open "me" guidance's avatar, shows the status guidance, whose "Got it" uncovers Mine. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void statusGuidanceOnMineClosesWithGotIt() throws Exception {
        server.guidance.offer(8, 9);
        int user = server.session(ConnectionsManager.getInstance(ACCOUNT).getAuthKeyId()).user.id;
        ActivityController<LaunchActivity> app = start();
        View openMine = gotIt(app.get(), null);
        Screens.tap(Screens.find(ReflectionHelpers.getField(app.get(), "guidanceOverlay"), v -> v instanceof SpotlightView));
        ChatActivityTest.press(gotIt(app.get(), openMine), 50);
        Screens.waitFor(() -> server.guidance.doneBy(user).contains(9));
        assertNull(ReflectionHelpers.getField(app.get(), "guidanceOverlay"));
        MineFragment mine = (MineFragment) app.get().getActionBarLayout().getLastFragment();
        // a finger on Mine's Status, which the guidance covered, opens the statuses
        String status = LocaleController.getString("Status", R.string.Status);
        Screens.waitFor(() -> Screens.withText(mine.getFragmentView(), status) != null);
        Screens.tap(mine.getFragmentView(), v -> v instanceof TextView && status.equals(((TextView) v).getText().toString()));
        Screens.waitFor(() -> app.get().getCurrentFragment() instanceof StatesListActivity);
        app.pause().stop().destroy();
    }

    /**
     * Once the guidances are done, the home reminds of fraud when the server's interval has passed
     * since the last reminder (for a new user, at once); after its Got it, the app brought back
     * within the interval shows none.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void fraudReminderShowsOnceAnInterval() throws Exception {
        server.config.fraudReminderInterval = 24 * 60 * 60;
        MainConfig.Companion.getInstance(ACCOUNT).cleanFraudReminder();
        ActivityController<LaunchActivity> app = start();
        // the last guidance, the friend-recommend tip, put away by its Cancel (it asks once more)
        View cancel = inDialog("CANCEL");
        Dialog tip = ShadowDialog.getLatestDialog();
        Screens.tap(cancel);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != tip);
        Screens.tap(inDialog("CANCEL"));

        // the user leaves the app and comes back to the home, which reminds of fraud once; Got it puts it away
        app.pause().resume();
        String tips = LocaleController.getString("AntiTraudTips", R.string.AntiTraudTips);
        assertNotNull(inDialog(tips));
        assertNotNull(inDialog("Reminder"));
        Screens.tap(inDialog("GOT IT"));
        assertEquals("[false]", reminders(tips));

        // back again within the interval (an hour now, asked anew), the home shows no reminder
        server.config.fraudReminderInterval = 60 * 60;
        app.pause().resume();
        Screens.waitFor(() -> MainConfig.Companion.getInstance(ACCOUNT).getFraudReminderInterval() == 60 * 60);
        assertEquals("[false]", reminders(tips));
        app.pause().stop().destroy();
    }

    /** Whether each dialog shown with this text still shows. */
    private static String reminders(String text) {
        return ShadowDialog.getShownDialogs().stream().filter(d -> Screens.withText(d.getWindow().getDecorView(), text) != null)
                .map(Dialog::isShowing).collect(Collectors.toList()).toString();
    }

    /** The view of this text in the dialog shown over the app, once it shows. */
    private static View inDialog(String text) throws InterruptedException {
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** The app started for the account's user, none of whose guidance steps it has shown yet (the account's config outlives a test). */
    private ActivityController<LaunchActivity> start() {
        AccountConfig.Companion.getInstance(ACCOUNT).setUserGuidanceInfo("");
        TLRPC.TL_user user = new TLRPC.TL_user();
        user.id = server.session(ConnectionsManager.getInstance(ACCOUNT).getAuthKeyId()).user.id;
        UserConfig.getInstance(ACCOUNT).setCurrentUser(user);
        // the app's start puts the account's user among its controller's users, once a process: the avatar that opens Mine shows it
        MessagesController.getInstance(ACCOUNT).putUser(user, false);
        UserConfig.selectedAccount = ACCOUNT;
        return Robolectric.buildActivity(LaunchActivity.class).setup();
    }

    @After
    public void signOut() {
        UserConfig.getInstance(ACCOUNT).setCurrentUser(null);
        UserConfig.selectedAccount = 0;
    }
}
