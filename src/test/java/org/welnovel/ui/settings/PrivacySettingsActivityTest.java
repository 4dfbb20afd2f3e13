package org.welnovel.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.Screens.waitFor;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.PrivacySettingsController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SendMessagesHelper;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.Cells.CheckBoxCell;
import org.welnovel.ui.ChatActivity;
import org.welnovel.ui.ChatActivityTest;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.LaunchActivityTest;
import org.welnovel.ui.PrivacyControlActivity;
import org.welnovel.ui.SearchFragmentTest;
import org.welnovel.ui.chat.UserProfileActivity;
import org.welnovel.ui.ptactivities.MainActivity_V2;
import org.welnovel.ui.ptactivities.MineFragment;

import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/**
 * The privacy screen, opened from Mine by finger at a phone's size: "Find me by phone number"
 * turned off there keeps the user out of another user's search by that number. The switches are
 * the user's: after he signs out, another user signing in on the same phone finds his own. The
 * rules of who sees what are the account's, kept by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingsActivityTest extends ServerTest {

    /** The users Ben's search for the query finds, on the account he is signed in to. */
    private static List<TLRPC.User> bensSearch(int account, String query) throws InterruptedException {
        List<TLRPC.User> found = new ArrayList<>();
        boolean[] answered = new boolean[1];
        ContactsController.getInstance(account).searchUser(query, args -> {
            synchronized (found) {
                if (args[0] != null) {
                    found.addAll((List<TLRPC.User>) args[0]);
                }
                answered[0] = true;
            }
        });
        waitFor(() -> {
            synchronized (found) {
                return answered[0];
            }
        });
        return found;
    }

    /** The privacy screen, from the avatar of the home screen at the layout's root through Mine's Privacy row. */
    public static PrivacySettingsActivity openPrivacy(ActionBarLayout layout) throws InterruptedException {
        MineFragment mine = LaunchActivityTest.openMine(layout);
        Screens.tapRow(Screens.scrolledTo(mine.getFragmentView(), LocaleController.getString("PrivacyPermission", R.string.PrivacyPermission)));
        waitFor(() -> layout.getLastFragment() instanceof PrivacySettingsActivity && !layout.isTransitioning());
        return (PrivacySettingsActivity) layout.getLastFragment();
    }

    /** Whether the privacy screen's row of this title reads value. */
    public static boolean reads(PrivacySettingsActivity privacy, String title, String value) {
        View row = Screens.scrolledTo(privacy.getFragmentView(), title);
        return Screens.texts((View) row.getParent()).contains(value);
    }

    /**
     * Whether the check box of the screen's row reads on, in the row the list lays out: a row bound anew (a switch's
     * answer) animates its old copy away, which the test's paused clock keeps among the list's views.
     */
    private static boolean checked(PrivacySettingsActivity privacy, String row) {
        RecyclerView list = (RecyclerView) Screens.find(privacy.getFragmentView(), view -> view instanceof RecyclerView);
        Screens.scrolledTo(privacy.getFragmentView(), row);
        for (int i = 0; i < list.getLayoutManager().getChildCount(); i++) {
            View cell = list.getLayoutManager().getChildAt(i);
            if (cell instanceof CheckBoxCell && Screens.withText(cell, row) != null) {
                return ((CheckBoxCell) cell).isChecked();
            }
        }
        throw new AssertionError(row + " is not laid out");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void phoneSearchTurnedOffKeepsTheUserOutOfSearch() throws Exception {
        long authKeyId = ConnectionsManager.getInstance(0).getAuthKeyId();
        MessengerServer.Session ada = server.session(authKeyId);
        ada.user.first_name = "Ada";
        ada.user.phone = "15550001001";
        TLRPC.TL_user user = new TLRPC.TL_user();
        user.id = ada.user.id;
        user.first_name = "Ada";
        user.phone = ada.user.phone;
        UserConfig.getInstance(0).setCurrentUser(user);
        MessagesController.getInstance(0).putUser(user, false);
        server.session(ConnectionsManager.getInstance(1).getAuthKeyId());
        ConnectionsManager.getInstance(1).resumeNetwork();
        assertEquals(1, bensSearch(1, "+15550001001").size());

        // Mine's Privacy row, then the phone search's check box, tapped off
        ActionBarLayout layout = Screens.launch().getActionBarLayout();
        PrivacySettingsActivity privacy = openPrivacy(layout);
        String row = LocaleController.getString("LookupByPhone", R.string.LookupByPhone);
        Screens.tapRow(Screens.scrolledTo(privacy.getFragmentView(), row));
        waitFor(() -> !server.account.account(ada.user.id).switches.getOrDefault(TlObjects.InputSwitchAlpha.constructor, true));
        // the check box reads off once the screen's answers (its first load, then the change) are in
        waitFor(() -> !checked(privacy, row));

        // Ben's search by her number finds no one
        assertEquals(0, bensSearch(1, "+15550001001").size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void switchesStayWithTheUserWhoSignedOut() throws Exception {
        // Ada, with a username, signs up on the phone and turns both searches off
        server.session(ConnectionsManager.getInstance(0).getAuthKeyId()).user.username = "ada_lovelace";
        UserConfig.getInstance(0).clearConfig();
        LaunchActivity activity = Screens.launch();
        SearchFragmentTest.signUp(activity, SearchFragmentTest.requestCode(activity, server, "5550001101"), "Ada");
        SearchFragmentTest.start(activity);
        PrivacySettingsActivity privacy = openPrivacy(activity.getActionBarLayout());
        String byPhone = LocaleController.getString("LookupByPhone", R.string.LookupByPhone);
        String byUsername = LocaleController.getString("LookupByUserName", R.string.LookupByUserName);
        waitFor(() -> checked(privacy, byPhone) && checked(privacy, byUsername));
        Screens.tapRow(Screens.scrolledTo(privacy.getFragmentView(), byPhone));
        waitFor(() -> !checked(privacy, byPhone));
        // her finger taps the next row a moment later, as a quick hand does: a tap of its own
        ShadowSystemClock.advanceBy(Duration.ofMillis(150));
        Screens.tapRow(Screens.scrolledTo(privacy.getFragmentView(), byUsername));
        waitFor(() -> !checked(privacy, byUsername));

        // she signs out, Ben signs up on the same phone: his privacy screen reads both on, his own
        privacy.finishFragment();
        SearchFragmentTest.signOut(activity);
        SearchFragmentTest.signUp(activity, SearchFragmentTest.requestCode(activity, server, "5550001102"), "Ben");
        SearchFragmentTest.start(activity);
        PrivacySettingsActivity bens = openPrivacy(activity.getActionBarLayout());
        waitFor(() -> checked(bens, byPhone) && checked(bens, byUsername));

        // and his search finds her by neither
        assertEquals(0, bensSearch(0, "+15550001101").size());
        assertEquals(0, bensSearch(0, "ada_lovelace").size());
        // the screen's answers were in before the searches': his switches still read on
        assertTrue(checked(bens, byPhone) && checked(bens, byUsername));
    }

    /**
     * A new user's seven rules read the server's defaults; Ann's phone number, shown to nobody by her
     * finger on the rule's screen, is not in the profile Bob, no contact of hers, opens from their
     * chat, while his own rule reads the default; and she reads her rule again once she has signed
     * out and in.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void phoneNumberShownToNobodyIsNotInHerProfileForOthers() throws Exception {
        UserConfig.getInstance(0).clearConfig();
        LaunchActivity activity = Screens.launch();
        ActionBarLayout layout = activity.getActionBarLayout();
        SearchFragmentTest.signUp(activity, SearchFragmentTest.requestCode(activity, server, "5550001202"), "Bob");
        int bob = UserConfig.getInstance(0).getClientUserId();
        SearchFragmentTest.start(activity);
        SearchFragmentTest.signInAs(activity, server, "5550001201", "Ann");
        int ann = UserConfig.getInstance(0).getClientUserId();

        // her seven rows read the server's defaults
        PrivacySettingsActivity privacy = openPrivacy(layout);
        String everybody = LocaleController.getString("LastSeenEverybody", R.string.LastSeenEverybody);
        String phone = LocaleController.getString("PrivacyNumber", R.string.PrivacyNumber);
        for (String title : new String[] {LocaleController.getString("PrivacyLastSeen", R.string.PrivacyLastSeen),
                LocaleController.getString("Status", R.string.Status), LocaleController.getString("Calls", R.string.Calls), phone,
                LocaleController.getString("PrivacyGroupsAndChannels", R.string.PrivacyGroupsAndChannels),
                LocaleController.getString("Message", R.string.Message), LocaleController.getString("Avatar", R.string.Avatar)}) {
            waitFor(() -> reads(privacy, title, everybody));
        }

        // her phone number: Nobody, then Done; the server keeps it, the row reads it
        String nobody = LocaleController.getString("LastSeenNobody", R.string.LastSeenNobody);
        SearchFragmentTest.tapPrivacyRow(privacy, phone);
        Screens.tapRow(Screens.withText(SearchFragmentTest.shown(layout, PrivacyControlActivity.class), nobody));
        Screens.tap(layout.getLastFragment().getActionBar().createMenu().getChildAt(0));
        waitFor(() -> server.privacy.rulesOf(ann, PrivacySettingsController.KEY_PHONE).get(0) instanceof TLRPC.PrivacyValueNobody);
        waitFor(() -> layout.getLastFragment() == privacy && reads(privacy, phone, nobody));
        SendMessagesHelper.getInstance(0).sendMessage("Hi Bob", bob, null, null, true, null, null, null);
        waitFor(() -> server.messages.textsOf(bob).contains("Hi Bob"));

        // Bob signs in: his own rule reads the server's default, and her profile, opened from their chat, has no number
        SearchFragmentTest.signInAs(activity, server, "5550001202", "Bob");
        PrivacySettingsActivity his = openPrivacy(layout);
        waitFor(() -> reads(his, phone, everybody));
        MainActivity_V2 home = (MainActivity_V2) layout.fragmentsStack.get(0);
        SearchFragmentTest.backTo(home);
        ChatActivityTest.press(ChatActivityTest.chatRow(home, ann), 50);
        waitFor(() -> layout.getLastFragment() instanceof ChatActivity && !layout.isTransitioning());
        Screens.await(NotificationCenter.userInfoDidLoad, () -> Screens.tap(layout.getLastFragment().getActionBar()));
        waitFor(() -> layout.getLastFragment() instanceof UserProfileActivity && !layout.isTransitioning());
        String profile = Screens.texts(layout.getLastFragment().getFragmentView());
        assertTrue(profile, profile.contains("Ann") && !profile.contains(LocaleController.getString("PhoneNum", R.string.PhoneNum)) && !profile.contains("555"));

        // Ann, signed in again, reads her rule
        SearchFragmentTest.signInAs(activity, server, "5550001201", "Ann");
        PrivacySettingsActivity hers = openPrivacy(layout);
        waitFor(() -> reads(hers, phone, nobody));
    }
}
