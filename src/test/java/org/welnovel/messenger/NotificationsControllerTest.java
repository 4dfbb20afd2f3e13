/*
 * Feeds MessagesController one update batch holding a new message from another user, then reads
 * the shadow of the system notification manager to check that a single notification carries the
 * message text and that marking the dialog read removes it.
 */
package org.welnovel.messenger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.welnovel.tgnet.TLRPC;

/** A message that another user sends shows a notification until the dialog is read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class NotificationsControllerTest {

    @Test
    public void incomingMessageNotifiesUntilRead() {
        // The sender travels in the same Updates as the message, so the controller has the user
        // the message comes from.
        TLRPC.User sender = new TLRPC.User();
        sender.id = 5001;
        sender.first_name = "Ann";
        TLRPC.Message message = new TLRPC.Message();
        message.id = 10;
        message.from_id = sender.id;
        message.to_id = new TLRPC.Peer();
        message.to_id.user_id = 1;
        message.message = "hello";
        message.date = 1000;
        TLRPC.NewMessageUpdate update = new TLRPC.NewMessageUpdate();
        update.message = message;
        TLRPC.Updates updates = new TLRPC.Updates();
        updates.users.add(sender);
        updates.updates.add(update);

        MessagesController controller = MessagesController.getInstance(0);
        controller.processUpdates(updates, false);
        // Processing hands work to the main looper, and idling it lets the notification be built
        // and shown before the manager is read.
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) ApplicationLoader.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("hello", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Reading up to message 10, the one just received, clears the dialog's notification, which
        // the count shows right away, with no idle.
        controller.markDialogAsRead(sender.id, 10, 0, 0, false, false);
        assertEquals(0, notifications.size());
    }
}
