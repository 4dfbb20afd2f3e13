/*
 * Drives account 0's contacts controller against the test server and checks what it loads. The
 * server gets a contact for the signed-in session, the controller loads, and the test checks the
 * contact list, the user cache and the contacts tab's letter sections. A private await runs an
 * action and pumps the main looper until a given notification is posted. Another test checks that
 * a load cut off by the connection's cleanup does not hold back a later load. The last two tests
 * set the phone book directly and read the lists and letters the contact adapter builds from it.
 */
package org.welnovel.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.fragments.ContactAdapter;
import org.welnovel.ui.fragments.ContactsNeedSectionAdapter;

import server.MessengerServer;
import server.ServerTest;

/** A contact the account has on the server comes into the contacts tab's sections when the contacts load. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class ContactsControllerTest extends ServerTest {

    /**
     * The observer is added before the action runs, so a notification posted during the action is
     * not missed. Then each round idles the main looper and waits 20 ms, for up to 500 rounds:
     * roughly 10 s plus looper time before the wait fails.
     */
    private void await(int id, Runnable action) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        NotificationCenter.NotificationCenterDelegate observer = new NotificationCenter.NotificationCenterDelegate() {
            @Override
            public void didReceivedNotification(int notification, int account, Object... args) {
                done.countDown();
            }
        };
        NotificationCenter.getInstance(0).addObserver(observer, id);
        action.run();
        for (int a = 0; a < 500 && done.getCount() > 0; a++) {
            ShadowLooper.idleMainLooper();
            done.await(20, TimeUnit.MILLISECONDS);
        }
        // The observer is removed before the assertion, so a failed wait does not leave it
        // registered for later tests.
        NotificationCenter.getInstance(0).removeObserver(observer, id);
        assertTrue("notification " + id + " not posted", done.getCount() == 0);
    }

    @Test
    public void serverContactShowsInTheContactsTab() throws Exception {
        MessengerServer.Session self = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        // Asking the server for the next auth key id gives a second user, distinct from the
        // account's own, to serve as the contact.
        MessengerServer.Session friend = server.session(self.authKeyId + 1);
        friend.user.first_name = "Ada";
        friend.user.last_name = "Byron";
        server.contacts.add(self, friend);

        ContactsController controller = ContactsController.getInstance(0);
        await(NotificationCenter.contactsDidLoaded, () -> controller.loadContacts(false));
        assertEquals(1, controller.contacts.size());
        assertEquals(friend.user.id, controller.contactsDict.get(friend.user.id).user_id);
        assertEquals("Ada", MessagesController.getInstance(0).getUser(friend.user.id).first_name);

        // The contacts tab's adapter rebuilds its letter sections from the loaded contacts.
        ContactsNeedSectionAdapter adapter = new ContactsNeedSectionAdapter();
        adapter.updateData();
        // The looper is idled after updateData so any work it posted is done before the sections
        // are read.
        ShadowLooper.idleMainLooper();
        ArrayList<String> sections = adapter.getSectionArray();
        // With one contact whose first name is Ada, there is exactly one section, A, holding one
        // item.
        assertEquals(1, sections.size());
        assertEquals("A", sections.get(0));
        assertEquals(1, adapter.getSectionItemCount(0));
        TLRPC.TL_contact shown = controller.usersSectionsDict_v2.get("A").get(0);
        assertEquals(friend.user.id, shown.user_id);
    }

    @Test
    public void aLoadCutOffByTheConnectionsCleanupHoldsBackNoLaterLoad() throws Exception {
        ContactsController controller = ContactsController.getInstance(0);
        ConnectionsManager connection = ConnectionsManager.getInstance(0);
        await(NotificationCenter.contactsDidLoaded, () -> controller.loadContacts(false));

        // a code asked for (the sign-in screens clean the connection up) while the contacts load; the
        // connection's requests go in order, so the dropped one is answered before one made after it
        controller.loadContacts(false);
        // The cleanup runs while the load just started is still outstanding, cutting its request
        // off.
        connection.cleanup();
        CountDownLatch after = new CountDownLatch(1);
        // This request is queued after the dropped one. Since requests are answered in order, its
        // answer means the dropped load has been answered too. The final load then shows nothing
        // from the cut-off load still blocks.
        connection.sendRequest(new TlObjects.OffsetRequest(), (response, error) -> after.countDown());
        assertTrue(after.await(10, TimeUnit.SECONDS));
        await(NotificationCenter.contactsDidLoaded, () -> controller.loadContacts(false));
    }

    /** Puts these names in the phone book and groups it by letter, as a read of the phone book does. */
    private void phoneBook(String... names) {
        ContactsController controller = ContactsController.getInstance(0);
        ArrayList<ContactsController.Contact> entries = new ArrayList<>();
        for (String name : names) {
            ContactsController.Contact contact = new ContactsController.Contact();
            // Ids run 1, 2, 3 in the order the names are given, so no two entries share an id.
            contact.contact_id = entries.size() + 1;
            contact.first_name = name;
            contact.last_name = "";
            entries.add(contact);
        }
        controller.phoneBookContacts = entries;
        // The main looper is idled so any work the rebuild posted is finished before an adapter
        // reads the sections.
        controller.buildLocalContactsSectionsArrays(true);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aUsersOnlyListWithThePhoneBookShowsItsLastLetter() {
        phoneBook("Ada", "Bob");
        // Both names are expected in order, so Bob, the only entry under the last letter, must not
        // be left out.
        ContactAdapter adapter = new ContactAdapter(RuntimeEnvironment.getApplication(), 1, true);
        ArrayList<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof ContactsController.Contact) {
                shown.add(((ContactsController.Contact) item).first_name);
            }
        }
        assertEquals(Arrays.asList("Ada", "Bob"), shown);
    }

    @Test
    public void fastScrollToTheEndOfThePhoneBookShowsTheLastLetter() {
        phoneBook("Ada", "Bob", "Cy");
        ContactAdapter adapter = new ContactAdapter(RuntimeEnvironment.getApplication(), 0, true);
        // Scroll progress 1f is the very end of the list. With Ada, Bob and Cy, the letter there
        // must be C, the last section.
        assertEquals("C", adapter.getLetter(adapter.getPositionForScrollProgress(1f)));
    }
}
