package org.welnovel.ui.settings;

import static org.junit.Assert.assertEquals;
import static server.Screens.waitFor;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.Cells.CheckBoxCell;
import org.welnovel.ui.LaunchActivityTest;
import org.welnovel.ui.ptactivities.MineFragment;

import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/**
 * The privacy screen, opened from Mine by finger at a phone's size: "Find me by phone number"
 * turned off there keeps the user out of another user's search by that number.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingsActivityTest extends ServerTest {

    /** The users Ben's search for the query finds. */
    private static List<TLRPC.User> bensSearch(String query) throws InterruptedException {
        List<TLRPC.User> found = new ArrayList<>();
        boolean[] answered = new boolean[1];
        ContactsController.getInstance(1).searchUser(query, args -> {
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
        assertEquals(1, bensSearch("+15550001001").size());

        // Mine's Privacy row, then the phone search's check box, tapped off
        ActionBarLayout layout = Screens.launch().getActionBarLayout();
        MineFragment mine = LaunchActivityTest.openMine(layout);
        Screens.tapRow(Screens.scrolledTo(mine.getFragmentView(), LocaleController.getString("PrivacyPermission", R.string.PrivacyPermission)));
        waitFor(() -> layout.getLastFragment() instanceof PrivacySettingsActivity && !layout.isTransitioning());
        PrivacySettingsActivity privacy = (PrivacySettingsActivity) layout.getLastFragment();
        String row = LocaleController.getString("LookupByPhone", R.string.LookupByPhone);
        Screens.tapRow(Screens.scrolledTo(privacy.getFragmentView(), row));
        waitFor(() -> !server.account.account(authKeyId).switches.getOrDefault(TlObjects.InputSwitchAlpha.constructor, true));
        // the check box reads off once the screen's answers (its first load, then the change) are in
        waitFor(() -> {
            View cell = Screens.scrolledTo(privacy.getFragmentView(), row);
            while (!(cell instanceof CheckBoxCell)) {
                cell = (View) cell.getParent();
            }
            return !((CheckBoxCell) cell).isChecked();
        });

        // Ben's search by her number finds no one
        assertEquals(0, bensSearch("+15550001001").size());
    }
}
