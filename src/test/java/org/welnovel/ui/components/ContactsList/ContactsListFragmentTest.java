/*
 * Reaches the contact picker from the launched home screen and searches it. It reads the second
 * session's display name as the app formats it. It finds the add menu by the text of its popup
 * entry and taps through to the picker. It waits for the name to be listed, then types the name's
 * first three letters into the picker's SearchView and waits for a visible RecyclerListView to
 * list the full name.
 */
package org.welnovel.ui.components.ContactsList;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserObject;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.ActionBar.ActionBarMenuItem;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.components.SearchView;

import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/**
 * The contact picker that the home screen's add menu opens searches its contacts: a tap on the
 * header's search bar opens it, and what is typed lists the contacts it matches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class ContactsListFragmentTest extends ServerTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theHeadersSearchBarFindsAContact() throws Exception {
        MessengerServer.Session ben = Screens.adaAndBen(server)[1];
        // The name comes from account 0's cached user through UserObject.getUserName, so the
        // expected text matches what the app itself renders.
        String name = UserObject.getUserName(MessagesController.getInstance(0).getUser(ben.user.id));
        ActionBarLayout layout = Screens.launch().getActionBarLayout();
        View bar = layout.getLastFragment().getActionBar();
        String entry = LocaleController.getString("NewSecretChat", R.string.NewSecretChat);
        // The button is matched by its popup, not by an id: it is an ActionBarMenuItem whose
        // sub-item text equals the localized entry. The cast assumes every sub-item view is a
        // TextView.
        ActionBarMenuItem add = (ActionBarMenuItem) Screens.find(bar, v -> v instanceof ActionBarMenuItem && ((ActionBarMenuItem) v).getSubItemIds().stream()
                .anyMatch(id -> entry.equals(((TextView) ((ActionBarMenuItem) v).getSubItemView(id)).getText().toString())));
        Screens.tap(add);
        Screens.tap(Screens.withText(add.getPopupWindow().getContentView(), entry));
        View picker = layout.getLastFragment().getFragmentView();
        // After the two taps the top fragment must be the picker, or the searches below would look
        // in the wrong view.
        assertTrue(layout.getLastFragment() instanceof ContactsListFragment);
        // Waiting for the full list first means the search below filters loaded contacts rather
        // than racing their load.
        Screens.waitFor(() -> Screens.texts(picker).contains(name));

        SearchView search = (SearchView) Screens.find(picker, v -> v instanceof SearchView);
        Screens.tap(search);
        // For a name such as "Benjamin", "Ben" is typed. A name shorter than three characters
        // makes substring throw.
        search.getEditText().setText(name.substring(0, 3));
        // Only a VISIBLE RecyclerListView counts, so a list hidden while the search shows is
        // skipped.
        View results = Screens.find(picker, v -> v instanceof org.welnovel.ui.components.RecyclerListView && v.getVisibility() == View.VISIBLE);
        Screens.waitFor(() -> Screens.texts(results).contains(name));
    }
}
