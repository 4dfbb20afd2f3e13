/*
 * Runs account 0's messages controller against the test server and checks what it loads and keeps.
 * It covers dialogs and history after a note to self, and a history page the local storage only
 * partly fills. It also covers messages sent while offline arriving with the difference on
 * reconnect, pushed updates ordered by pts, blocking, and a personal status. The Before step makes
 * the server's user for account 0 the current user, so the controller knows its own id. The tests
 * that push messages from user 777 end by reading and deleting that dialog.
 */
package org.welnovel.messenger;

import static server.Screens.await;
import static server.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;

import server.MessengerServer;
import server.ServerTest;

/** MessagesController loads the dialogs and a dialog's history from the stand-in server and tells the screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class MessagesControllerTest extends ServerTest {

    @Before
    public void signIn() {
        // Only the id is set on the current user. The session is fetched or made for account 0's
        // auth key, so the id matches the server's user.
        TLRPC.TL_user user = new TLRPC.TL_user();
        user.id = server.session(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id;
        UserConfig.getInstance(0).setCurrentUser(user);
    }

    @Test
    public void dialogsAndHistoryComeFromTheServer() throws Exception {
        // The note goes through the raw connection, not the controller, so the dialog exists only
        // on the server until the load. random_id 42 marks it for finding later.
        CountDownLatch sent = new CountDownLatch(1);
        TLRPC.RpcError[] error = new TLRPC.RpcError[1];
        TLRPC.SendMessageRequest request = new TLRPC.SendMessageRequest();
        request.peer = new TLRPC.TL_inputPeerSelf();
        request.message = "note to self";
        request.random_id = 42;
        ConnectionsManager.getInstance(0).sendRequest(request, (response, e) -> {
            error[0] = e;
            sent.countDown();
        });
        assertTrue(sent.await(10, TimeUnit.SECONDS));
        assertNull(error[0]);
        int selfId = server.getSession(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id;

        MessagesController controller = MessagesController.getInstance(0);
        await(NotificationCenter.dialogsNeedReload, () -> controller.loadDialogs(0, 100, false));
        // A reload posted before the list was loaded may end the wait; the loaded list follows it.
        waitFor(() -> controller.dialogs_dict.get((long) selfId) != null);
        TLRPC.Dialog dialog = controller.dialogs_dict.get((long) selfId);
        assertNotNull(dialog);
        assertEquals("note to self", controller.dialogMessage.get((long) selfId).messageOwner.message);
        assertNotNull(controller.getUser(selfId));

        // The 7 passed to loadMessages comes back as args[10], which lets a test tell its own
        // answer from others.
        Object[] args = await(NotificationCenter.messagesDidLoad, () -> controller.loadMessages(selfId, 50, 0, 0, false, 0, 7, 0, 0, false, 0));
        // args[0] carries the dialog id as a long, and args[2] carries the loaded message objects.
        assertEquals((long) selfId, args[0]);
        @SuppressWarnings("unchecked")
        ArrayList<MessageObject> objects = (ArrayList<MessageObject>) args[2];
        // Earlier tests of this process may have left messages of another server's user with the same id in memory.
        assertTrue(objects.stream().anyMatch(object -> object.messageOwner.random_id == 42));
        assertEquals(7, args[10]);
    }

    /** Sends the server a note to self and waits for its answer. */
    private static void noteToSelf(String text, long randomId) throws InterruptedException {
        // The answer's content and any error are ignored; only its arrival within 10 seconds is
        // checked.
        CountDownLatch sent = new CountDownLatch(1);
        TLRPC.SendMessageRequest request = new TLRPC.SendMessageRequest();
        request.peer = new TLRPC.TL_inputPeerSelf();
        request.message = text;
        request.random_id = randomId;
        ConnectionsManager.getInstance(0).sendRequest(request, (response, e) -> sent.countDown());
        assertTrue(sent.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void aPageTheStorageCannotFillComesFromTheServerToo() throws Exception {
        int selfId = server.getSession(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id;
        MessagesController controller = MessagesController.getInstance(0);
        // the storage holds none of this dialog (earlier tests' users have its id)
        controller.getMessagesStorage().deleteDialog(selfId, true);
        // The three notes go to the server in order, so its history holds one, two and three with
        // random ids 1, 2 and 3.
        noteToSelf("one", 1);
        noteToSelf("two", 2);
        noteToSelf("three", 3);
        // the history is stored as the server sends it, all but "two" (which the phone never got)
        @SuppressWarnings("unchecked")
        ArrayList<MessageObject> history = (ArrayList<MessageObject>) await(NotificationCenter.messagesDidLoad, () -> controller.loadMessages(selfId, 50, 0, 0, false, 0, 8, 0, 0, false, 0))[2];
        // Every loaded message whose text is two has its id collected, so the storage can drop
        // that message while the server keeps it.
        ArrayList<Integer> lost = new ArrayList<>();
        for (MessageObject message : history) {
            if ("two".equals(message.messageOwner.message)) {
                lost.add(message.getId());
            }
        }
        // The storage now holds two of the three messages, short of the page of 50 asked for
        // below.
        controller.getMessagesStorage().markMessagesAsDeleted(lost);

        // loaded from the storage first, as a chat opens: the stored page is short, so the server's follows, with "two"
        ArrayList<String> loaded = new ArrayList<>();
        // Only answers echoing 9, the load below, are collected, so any late answer to the load
        // tagged 8 is ignored.
        NotificationCenter.NotificationCenterDelegate observer = new NotificationCenter.NotificationCenterDelegate() {
            @Override
            public void didReceivedNotification(int id, int account, Object... args) {
                if ((int) args[10] == 9) {
                    for (Object message : (ArrayList<?>) args[2]) {
                        loaded.add(((MessageObject) message).messageOwner.message);
                    }
                }
            }
        };
        NotificationCenter.getInstance(0).addObserver(observer, NotificationCenter.messagesDidLoad);
        try {
            // waitFor polls until some page tagged 9 brings two. The finally removes the observer
            // even if the wait fails.
            controller.loadMessages(selfId, 50, 0, 0, true, 0, 9, 0, 0, false, 0);
            waitFor(() -> loaded.contains("two"));
        } finally {
            NotificationCenter.getInstance(0).removeObserver(observer, NotificationCenter.messagesDidLoad);
        }
    }

    @Test
    public void messagesSentWhileOfflineComeWithTheDifferenceAtConnection() throws Exception {
        // Account 0 is Ben and account 1 is Ada, both on the same server. Ben is watched through
        // the controller, while Ada only sends raw requests.
        ConnectionsManager ben = ConnectionsManager.getInstance(0);
        ConnectionsManager ada = ConnectionsManager.getInstance(1);
        MessagesController controller = MessagesController.getInstance(0);
        int benId = server.session(ben.getAuthKeyId()).user.id;
        await(NotificationCenter.dialogsNeedReload, () -> controller.loadDialogs(0, 100, false));
        // Any difference fetch the load started is waited out first, so the later check sees one
        // caused by reconnecting.
        waitFor(() -> !controller.gettingDifference);
        // An empty current IP is read as not connected, so Ada's connection is waited on until it
        // has one.
        ada.resumeNetwork();
        waitFor(() -> !ada.getCurrentIp().isEmpty());

        // The network goes (Ada's open connection stays) and Ben's connection with it; Ada writes twice
        ConnectivityManager connectivity = (ConnectivityManager) ApplicationLoader.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Clearing the active network info tells the app the network is gone, and the earlier info
        // is kept to restore it. Ben's connection is then cleaned up and waited on until its IP is
        // empty.
        network.setActiveNetworkInfo(null);
        ben.cleanup();
        waitFor(() -> ben.getCurrentIp().isEmpty());
        // The latch counts both sends, so both messages are on the server before Ben reconnects.
        CountDownLatch sent = new CountDownLatch(2);
        for (String text : new String[]{"one", "two"}) {
            TLRPC.SendMessageRequest request = new TLRPC.SendMessageRequest();
            request.peer = new TLRPC.TL_inputPeerUser();
            request.peer.user_id = benId;
            request.message = text;
            ada.sendRequest(request, (response, e) -> sent.countDown());
        }
        assertTrue(sent.await(10, TimeUnit.SECONDS));
        int adaId = server.getSession(ada.getAuthKeyId()).user.id;

        // Restoring the network and resuming Ben's connection should bring both messages with the
        // difference. The test waits until Ada's dialog shows two, the later message, as its last.
        network.setActiveNetworkInfo(online);
        ben.resumeNetwork();
        waitFor(() -> controller.dialogs_dict.containsKey((long) adaId) && controller.dialogMessage.containsKey((long) adaId)
                && "two".equals(controller.dialogMessage.get((long) adaId).messageOwner.message));
        // The stored pts is expected to be 2 after the difference, for the two messages.
        assertEquals(2, controller.getMessagesStorage().lastPtsValue);
        // Ben reads them and deletes the chat: its notification goes, his list is as before
        controller.markDialogAsRead(adaId, controller.dialogMessage.get((long) adaId).getId(), 0, 0, false, false);
        controller.deleteDialog(adaId, 0);
    }

    @Test
    public void aRepeatedPtsIsSkippedAndAGapAsksTheDifference() throws Exception {
        MessagesController controller = MessagesController.getInstance(0);
        await(NotificationCenter.dialogsNeedReload, () -> controller.loadDialogs(0, 100, false));
        waitFor(() -> !controller.gettingDifference);
        // Pts 1 is taken. The second update repeats pts 1 and is skipped. Pts 5 after 1 leaves 2
        // to 4 missing, which starts a difference request.
        controller.processUpdates(pushed("one", 1), false);
        controller.processUpdates(pushed("again", 1), false);
        controller.processUpdates(pushed("after a gap", 5), false);
        // the difference brings nothing of the gap here: the server's state (no message) is taken
        waitFor(() -> !controller.gettingDifference && controller.getMessagesStorage().lastPtsValue == 0);
        // Dialog 777 must keep one as its last message: again, a repeat of pts 1, never replaced
        // it.
        waitFor(() -> controller.dialogMessage.containsKey(777L));
        assertEquals("one", controller.dialogMessage.get(777L).messageOwner.message);
        // Reading message 1 and deleting dialog 777 clear what this test added to the shared
        // controller.
        controller.markDialogAsRead(777, 1, 0, 0, false, false);
        controller.deleteDialog(777, 0);
    }

    @Test
    public void theNewestMessageIsTheDialogsLastEitherWayAndOnlyReceivedOnesCountUnread() throws Exception {
        MessagesController controller = MessagesController.getInstance(0);
        await(NotificationCenter.dialogsNeedReload, () -> controller.loadDialogs(0, 100, false));
        waitFor(() -> !controller.gettingDifference);
        // A received message with unread set counts once toward the dialog's unread count.
        TLRPC.Updates received = pushed("hello", 1);
        ((TLRPC.NewMessageUpdate) received.updates.get(0)).message.unread = true;
        controller.processUpdates(received, false);
        waitFor(() -> controller.dialogMessage.containsKey(777L));
        assertEquals(1, controller.dialogs_dict.get(777L).unread_count);
        // the account's answer to 777, sent from another device, comes pushed too
        TLRPC.Updates sent = pushed("answered elsewhere", 2);
        TLRPC.Message answer = ((TLRPC.NewMessageUpdate) sent.updates.get(0)).message;
        // With out set, from_id the account's own user and to_id pointing at 777, this is an
        // outgoing message in the same dialog. It becomes the last message, but the unread count
        // stays 1.
        answer.out = true;
        answer.unread = true;
        answer.from_id = UserConfig.getInstance(0).getClientUserId();
        answer.to_id.user_id = 777;
        controller.processUpdates(sent, false);
        waitFor(() -> "answered elsewhere".equals(controller.dialogMessage.get(777L).messageOwner.message));
        assertEquals(1, controller.dialogs_dict.get(777L).unread_count);
        controller.markDialogAsRead(777, 2, 0, 0, false, false);
        controller.deleteDialog(777, 0);
    }

    /** A new message from user 777 as the server pushes it, with its pts. */
    private static TLRPC.Updates pushed(String text, int pts) {
        // The message id equals the pts and pts_count is 1, so each call advances the expected pts
        // by one. to_id is an empty peer unless the caller fills it.
        TLRPC.NewMessageUpdate update = new TLRPC.NewMessageUpdate();
        update.message = new TLRPC.TL_message();
        update.message.id = pts;
        update.message.from_id = 777;
        update.message.to_id = new TLRPC.Peer();
        update.message.message = text;
        update.pts = pts;
        update.pts_count = 1;
        TLRPC.Updates updates = new TLRPC.Updates();
        updates.updates.add(update);
        return updates;
    }

    @Test
    public void aBlockedUserIsKeptOnceByTheServer() throws Exception {
        MessagesController controller = MessagesController.getInstance(0);
        MessengerServer.Session self = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        TLRPC.User ada = server.session(self.authKeyId + 1).user;
        // Ada's server user is put into the controller first, so the controller knows her before
        // she is blocked.
        controller.putUser(ada, false);
        await(NotificationCenter.blockedUsersDidLoad, () -> controller.blockUser(ada.id));
        // Blocking twice must still leave one entry in the reloaded list, and the server must hold
        // the block.
        await(NotificationCenter.blockedUsersDidLoad, () -> controller.blockUser(ada.id));
        await(NotificationCenter.blockedUsersDidLoad, controller::loadBlockedUsers);
        assertEquals(1, java.util.Collections.frequency(controller.blockedUsers, ada.id));
        assertTrue(server.blocks.blockedBy(self.user.id).contains(ada.id));
        await(NotificationCenter.blockedUsersDidLoad, () -> controller.unblockUser(ada.id));
        await(NotificationCenter.blockedUsersDidLoad, controller::loadBlockedUsers);
        assertFalse(controller.blockedUsers.contains(ada.id) || server.blocks.blockedBy(self.user.id).contains(ada.id));
    }

    /** The status picked on the status screens shows on the user's profile until cleared; each answer reaches the screen's callback. */
    @Test
    public void aPersonalizedStatusIsSetAndCleared() throws Exception {
        MessagesController controller = MessagesController.getInstance(0);
        int userId = server.session(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id;
        org.welnovel.tgnet.PTRPC2.PT_personalizedStatus busy = new org.welnovel.tgnet.PTRPC2.PT_personalizedStatus();
        busy.id = 3;
        busy.title = "Busy";
        busy.duration = 3600;
        Object[][] answer = new Object[1][];
        // Each answer's arguments reach the callback; on success the first one is a TL_boolTrue.
        controller.applyUserStatus(busy, null, false, args -> answer[0] = args);
        waitFor(() -> answer[0] != null);
        assertTrue(answer[0][0] instanceof TLRPC.TL_boolTrue);
        assertEquals("Busy", server.statuses.shownBy(userId).title);

        answer[0] = null;
        // Clearing with null sets statusUpdating at once, before any answer, and the flag drops
        // once the answer arrives.
        controller.applyUserStatus(null, null, false, args -> answer[0] = args);
        assertTrue(controller.statusUpdating);
        waitFor(() -> answer[0] != null);
        assertFalse(controller.statusUpdating);
        assertNull(server.statuses.shownBy(userId));
    }
}
