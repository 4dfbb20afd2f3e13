package org.welnovel.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.Screens.waitFor;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.PrivacySettingsController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.Cells.TextCheckCell;
import org.welnovel.ui.ChatActivityTest;
import org.welnovel.ui.PrivacyControlActivity;
import org.welnovel.ui.ScopeSettingsFragment;
import org.welnovel.ui.SearchFragmentTest;
import org.welnovel.ui.ptactivities.MainActivity_V2;

import server.Loopback;
import server.MomentsServer;
import server.Screens;
import server.ServerTest;

/**
 * The privacy screen's second version (opened by nothing in the app, so pushed over the home screen as a screen
 * opens it): a rule picked on the rules screen its row opens is the one the row then reads; a switch row reads the
 * server's switch once its answer comes; and a moments scope the moments server could not save reads the scope kept
 * again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class PrivacySettingsFragmentTest extends ServerTest {

    /** Whether the screen's row of this title reads value. */
    private static boolean reads(PrivacySettingsFragment privacy, String title, String value) {
        View row = Screens.scrolledTo(privacy.getFragmentView(), title);
        return Screens.texts((View) row.getParent()).contains(value);
    }

    /** A finger on the row of this title, the rule of that title picked on the rules screen it opens, then Done. */
    private static void pick(ActionBarLayout layout, PrivacySettingsFragment privacy, String title, String rule) throws InterruptedException {
        Screens.scrolledTo(privacy.getFragmentView(), title);
        Screens.tap(privacy.getFragmentView(), view -> view instanceof TextView && title.equals(((TextView) view).getText().toString()));
        Screens.tapRow(Screens.withText(SearchFragmentTest.shown(layout, PrivacyControlActivity.class), rule));
        Screens.tap(layout.getLastFragment().getActionBar().createMenu().getChildAt(0));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void ruleOfTheRulesScreenIsTheOneItsRowReads() throws Exception {
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        int self = server.getSession(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id;
        ActionBarLayout layout = home.getParentLayout();
        PrivacySettingsFragment privacy = new PrivacySettingsFragment();
        assertTrue(layout.presentFragment(privacy));
        String lastSeen = LocaleController.getString("PrivacyLastSeen", R.string.PrivacyLastSeen);
        waitFor(() -> !layout.isTransitioning() && reads(privacy, lastSeen, LocaleController.getString("LastSeenEverybody", R.string.LastSeenEverybody)));

        // contacts and groups, then nobody: the server keeps each, the row reads each
        String contacts = LocaleController.getString("GroupAndContact", R.string.GroupAndContact);
        pick(layout, privacy, lastSeen, contacts);
        waitFor(() -> server.privacy.rulesOf(self, PrivacySettingsController.KEY_LAST_SEEN).get(0) instanceof TLRPC.PrivacyValueContacts);
        waitFor(() -> layout.getLastFragment() == privacy && reads(privacy, lastSeen, contacts));
        String nobody = LocaleController.getString("LastSeenNobody", R.string.LastSeenNobody);
        pick(layout, privacy, lastSeen, nobody);
        waitFor(() -> server.privacy.rulesOf(self, PrivacySettingsController.KEY_LAST_SEEN).get(0) instanceof TLRPC.PrivacyValueNobody);
        waitFor(() -> layout.getLastFragment() == privacy && reads(privacy, lastSeen, nobody));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void switchRowReadsTheServersSwitchOnceItsAnswerComes() throws Exception {
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        int self = server.getSession(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id;
        ActionBarLayout layout = home.getParentLayout();
        // the sensitive content filter set on the server the other way from what the phone last heard
        boolean closed = !PrivacySettingsController.getInstance(0).sensitiveFilterClosed;
        server.account.account(self).switches.put(TlObjects.InputSwitchGamma.constructor, closed);
        CountDownLatch answered = new CountDownLatch(1);
        NotificationCenter.NotificationCenterDelegate observer = new NotificationCenter.NotificationCenterDelegate() {
            @Override
            public void didReceivedNotification(int id, int account, Object... args) {
                answered.countDown();
            }
        };
        NotificationCenter.getInstance(0).addObserver(observer, NotificationCenter.sensitiveSettingsUpdated);
        PrivacySettingsFragment privacy = new PrivacySettingsFragment();
        assertTrue(layout.presentFragment(privacy));
        // the row shows at once; as on a phone, the screen is drawn again after each message the app handles
        String filter = LocaleController.getString("SensitiveCloseFilter", R.string.SensitiveCloseFilter);
        Screens.scrolledTo(privacy.getFragmentView(), filter);
        for (int a = 0; a < 3000 && answered.getCount() > 0; a++) {
            if (Shadows.shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
            }
            Screens.texts(privacy.getFragmentView());
        }
        NotificationCenter.getInstance(0).removeObserver(observer, NotificationCenter.sensitiveSettingsUpdated);
        assertEquals(0, answered.getCount());
        // the switch's answer is in: the row reads it
        assertEquals(closed, ((TextCheckCell) Screens.withText(privacy.getFragmentView(), filter).getParent()).isChecked());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void momentsScopeTheServerCouldNotSaveReadsTheKeptScopeAgain() throws Exception {
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        ActionBarLayout layout = home.getParentLayout();
        PrivacySettingsFragment privacy = new PrivacySettingsFragment();
        assertTrue(layout.presentFragment(privacy));
        String friends = LocaleController.getString("FriendSettingAllowScope", R.string.FriendSettingAllowScope);
        String all = LocaleController.getString("FriendSettingAll", R.string.FriendSettingAll);
        String halfYear = LocaleController.getString("FriendSettingHalfYear", R.string.FriendSettingHalfYear);
        // the scope the moments server keeps, all, is read
        waitFor(() -> !layout.isTransitioning() && ReflectionHelpers.getField(privacy, "setting") != null && reads(privacy, friends, all));

        // the moments server is out of reach when six months is picked
        MomentsServer gone = new MomentsServer(0, server);
        Loopback.pointAt(gone);
        gone.close();
        Screens.tapRow(Screens.scrolledTo(privacy.getFragmentView(), friends));
        Screens.tapRow(Screens.withText(SearchFragmentTest.shown(layout, ScopeSettingsFragment.class), halfYear));
        Screens.tap(layout.getLastFragment().getActionBar().createMenu().getChildAt(0));
        waitFor(() -> layout.getLastFragment() == privacy && reads(privacy, friends, all) && !reads(privacy, friends, halfYear));
    }
}
