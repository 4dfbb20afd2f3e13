/*
 * Puts a photo into Ada's chat with herself, then walks through her chat with Ben: the attach
 * panel, the cloud-drive screen, ticking the photo and sending it. It then checks both ends.
 * Account 0 is Ada and account 1 is Ben. Ben's network is resumed and his contacts are loaded
 * before anything is sent. The send is awaited through the server's receipt notification, and
 * Ben's side is read from the latest message of his dialog with Ada.
 */
package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.Screens.await;
import static server.Screens.find;
import static server.Screens.waitFor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SendMessagesHelper;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.Cells.SharedPhotoVideoCell;
import org.welnovel.ui.components.CheckBox;

import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/** A photo of Ada's cloud disk, picked in her chat with Ben, is forwarded to him in one request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class CloudDiskForwardTest extends ServerTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void cloudDiskPhotoIsForwardedToTheChat() throws Exception {
        MessengerServer.Session[] users = Screens.adaAndBen(server);
        MessengerServer.Session ada = users[0];
        MessengerServer.Session ben = users[1];
        // Ben's account, index 1, is brought online and its contacts loaded; the wait ends once at
        // least one contact has arrived.
        ConnectionsManager.getInstance(1).resumeNetwork();
        ContactsController.getInstance(1).loadContacts(false);
        waitFor(() -> !ContactsController.getInstance(1).contacts.isEmpty());
        // Account 0 sends the photo to Ada's own id, so it lands in her chat with herself, where
        // the cloud drive's page later shows it. The id 7 is what the last check reads back on
        // Ben's side.
        TLRPC.MessageMediaPhoto photo = new TLRPC.MessageMediaPhoto();
        photo.photo = new TLRPC.Photo();
        photo.photo.id = 7;
        SendMessagesHelper.getInstance(0).sendMedia(photo, ada.user.id);
        // Waits until the server's search of Ada's chat with herself finds exactly one message
        // carrying a photo.
        waitFor(() -> server.messages.search(ada.user.id, ada.user.id, 0, 0, message -> message.media != null && message.media.photo != null).size() == 1);

        // Ada, in her chat with Ben, opens the cloud disk from the attach panel, picks the photo on its page and sends it
        ChatActivity chat = ChatAttachViewTest.open("user_id", ben.user.id);
        // the panel's first page holds eight buttons: a finger swipes to the second for the cloud disk's
        ChatActivityTest.openAttachPanel(chat);
        // Only the pager that is showing is swiped, since the search returns the first view that
        // matches.
        Screens.swipeLeft(find(chat.getFragmentView(), view -> view instanceof ViewPager && view.isShown()));
        Screens.tap(chat.getFragmentView(), view -> view instanceof TextView && "My cloud drive".contentEquals(((TextView) view).getText()));
        AllFilesActivity cloud = (AllFilesActivity) chat.getParentLayout().getLastFragment();
        // The action bar's 'Cloud drive' entry is tapped to bring up the disk's page before its
        // cells are looked for.
        Screens.tap(cloud.getActionBar(), view -> view instanceof TextView && "Cloud drive".contentEquals(((TextView) view).getText()));
        // A cell counts only once its first slot holds a message, so the wait ends when the
        // listing has loaded.
        waitFor(() -> find(cloud.getFragmentView(), view -> view instanceof SharedPhotoVideoCell && ((SharedPhotoVideoCell) view).getMessageObject(0) != null) != null);
        Screens.tap(find(find(cloud.getFragmentView(), view -> view instanceof SharedPhotoVideoCell), view -> view instanceof CheckBox));
        // The send button is told apart by the drawable resource it was created from, because
        // other image views on the page also have drawables.
        View send = find(cloud.getFragmentView(), view -> view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && Shadows.shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.btn_a_send_58x58);
        // The tap runs inside the await so the receipt notification is not missed; its third
        // argument is the message the server confirmed.
        TLRPC.Message sent = (TLRPC.Message) await(NotificationCenter.messageReceivedByServer, () -> Screens.tap(send))[2];

        // Ada's copy has the server's id; Ben gets it, forwarded from Ada
        assertTrue(sent.id > 0);
        MessagesController benChats = MessagesController.getInstance(1);
        // Ben's dialogs are keyed by Ada's id as a long. The wait needs the latest message there
        // to be a forward before the checks read its sender and photo id.
        waitFor(() -> benChats.dialogMessage.get((long) ada.user.id) != null && benChats.dialogMessage.get((long) ada.user.id).messageOwner.fwd_from != null);
        assertEquals(ada.user.id, benChats.dialogMessage.get((long) ada.user.id).messageOwner.fwd_from.from_id);
        assertEquals(7, benChats.dialogMessage.get((long) ada.user.id).messageOwner.media.photo.id);
    }
}
