package org.welnovel.messenger;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseLongArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.welnovel.messenger.config.NotificationSettings;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;

/**
 * The account's message notifications: whether a dialog notifies, with which sound, and the
 * notifications shown for a dialog. The sound settings and the per-dialog mute state live in the
 * account's "Notifications" preferences.
 */
public class NotificationsController {

    private static final NotificationsController[] Instance = new NotificationsController[UserConfig.MAX_ACCOUNT_COUNT];

    private final int currentAccount;
    public final AudioManager audioManager;

    public static NotificationsController getInstance(int num) {
        NotificationsController localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (NotificationsController.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new NotificationsController(num);
                }
            }
        }
        return localInstance;
    }

    public static NotificationsController getInstance() {
        return getInstance(UserConfig.selectedAccount);
    }

    private NotificationsController(int num) {
        currentAccount = num;
        audioManager = (AudioManager) ApplicationLoader.applicationContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public SharedPreferences getNotificationsSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences(currentAccount == 0 ? "Notifications" : "Notifications" + currentAccount, Context.MODE_PRIVATE);
    }

    public boolean isDialogMuted(long dialogId) {
        return MessagesController.getInstance(currentAccount).isDialogMuted(dialogId);
    }

    public boolean isDialogNotificationsEnabled(long dialogId) {
        return !isDialogMuted(dialogId);
    }

    /** Path of the sound new messages play, or "NoSound". */
    public String getGlobalSoundPath() {
        return getNotificationsSettings().getString("GlobalSoundPath", null);
    }

    /** Title of the sound new messages play, or "NoSound". */
    public String getSoundName() {
        return getNotificationsSettings().getString("GlobalSound", LocaleController.getString("SoundDefault", R.string.SoundDefault));
    }

    /** Takes the dialog's notifications off the status bar. */
    public void removeNotificationsForDialog(long dialogId) {
        NotificationManager manager = (NotificationManager) ApplicationLoader.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId(dialogId));
        }
    }

    /** Forgets the unread messages kept and takes their notifications off the status bar, as the account signs out. */
    public void cleanup() {
        synchronized (pushMessages) {
            for (Long dialogId : pushMessages.keySet()) {
                removeNotificationsForDialog(dialogId);
            }
            pushMessages.clear();
        }
    }

    /**
     * Sends the dialog's notification settings, as its dialog holds them (mute_until), to the
     * server, so that the account's other devices mute or unmute it too.
     */
    public void updateServerNotificationsSettings(long dialogId) {
        MessagesController messagesController = MessagesController.getInstance(currentAccount);
        TLRPC.TL_account_updateNotifySettings req = new TLRPC.TL_account_updateNotifySettings();
        req.peer = messagesController.getInputPeer((int) dialogId);
        req.settings = new TLRPC.TL_peerNotifySettings();
        TLRPC.Dialog dialog = messagesController.dialogs_dict.get(dialogId);
        if (dialog != null && dialog.notify_settings != null) {
            req.settings.mute_until = dialog.notify_settings.mute_until;
        }
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (error != null) {
                FileLog.e("updateNotifySettings " + dialogId + ": " + error.text);
            }
        });
    }

    // ---- message notifications

    private static final String CHANNEL_ID = "messages";

    /** The unread incoming messages that notify, by dialog, oldest first. */
    private final LinkedHashMap<Long, ArrayList<MessageObject>> pushMessages = new LinkedHashMap<>();

    /**
     * Keeps the new incoming messages of unmuted dialogs and shows their notifications; none while
     * the user shows a personalized status and the notification settings close them then.
     */
    public void processNewMessages(ArrayList<MessageObject> messages) {
        if (NotificationSettings.Companion.getInstance(currentAccount).isCloseNotifyWithPersonalizedStatus()
                && UserConfig.getInstance(currentAccount).hasPersonlizedStatus()) {
            return;
        }
        boolean added = false;
        synchronized (pushMessages) {
            for (MessageObject messageObject : messages) {
                long dialogId = messageObject.getDialogId();
                if (messageObject.isOut() || isDialogMuted(dialogId)) {
                    continue;
                }
                ArrayList<MessageObject> list = pushMessages.get(dialogId);
                if (list == null) {
                    list = new ArrayList<>();
                    pushMessages.put(dialogId, list);
                }
                list.add(messageObject);
                added = true;
            }
        }
        if (added) {
            showNotification();
        }
    }

    /** Shows (again) one notification per dialog with unread messages: its title, last text and count. */
    public void showNotification() {
        NotificationManager manager = getNotificationManager();
        if (manager == null) {
            return;
        }
        synchronized (pushMessages) {
            for (Map.Entry<Long, ArrayList<MessageObject>> entry : pushMessages.entrySet()) {
                ArrayList<MessageObject> list = entry.getValue();
                MessageObject last = list.get(list.size() - 1);
                CharSequence text = !TextUtils.isEmpty(last.messageText) ? last.messageText : last.messageOwner.message;
                Notification notification = newBuilder()
                        .setContentTitle(DialogObject.getDialogTitle(currentAccount, entry.getKey()))
                        .setContentText(text)
                        .setNumber(list.size())
                        .setWhen(last.messageOwner.date * 1000L)
                        .setShowWhen(true)
                        .build();
                manager.notify(notificationId(entry.getKey()), notification);
            }
        }
    }

    /**
     * Messages may have come while background data is restricted on a mobile network, so they
     * can't be fetched: one notification says that there are new messages.
     */
    public void showSingleBackgroundNotification() {
        NotificationManager manager = getNotificationManager();
        if (manager == null) {
            return;
        }
        Notification notification = newBuilder()
                .setContentTitle(LocaleController.getString("AppName", R.string.AppName))
                .setContentText(LocaleController.getString("NewMessagesNotice", R.string.NewMessagesNotice))
                .build();
        manager.notify(notificationId(0), notification);
    }

    /**
     * Drops the read messages: those of dialogId up to maxId (or, with maxId 0, sent up to
     * maxDate), and for each dialog of inbox those up to its max id. Notifications follow.
     */
    public void processReadMessages(SparseLongArray inbox, long dialogId, int maxDate, int maxId, boolean popup) {
        synchronized (pushMessages) {
            if (inbox != null) {
                for (int a = 0; a < inbox.size(); a++) {
                    removeReadMessages(inbox.keyAt(a), (int) inbox.valueAt(a), 0);
                }
            }
            if (dialogId != 0) {
                removeReadMessages(dialogId, maxId, maxDate);
            }
        }
        showNotification();
    }

    private void removeReadMessages(long dialogId, int maxId, int maxDate) {
        ArrayList<MessageObject> list = pushMessages.get(dialogId);
        if (list == null) {
            return;
        }
        Iterator<MessageObject> iterator = list.iterator();
        while (iterator.hasNext()) {
            MessageObject messageObject = iterator.next();
            if (maxId != 0 ? messageObject.getId() <= maxId : messageObject.messageOwner.date <= maxDate) {
                iterator.remove();
            }
        }
        if (list.isEmpty()) {
            pushMessages.remove(dialogId);
            removeNotificationsForDialog(dialogId);
        }
    }

    /** Dialogs whose unread count changed: a dialog read to the end (0, -1 from a popup) stops notifying. */
    public void processDialogsUpdateRead(HashMap<Long, Integer> dialogsToUpdate) {
        synchronized (pushMessages) {
            for (Map.Entry<Long, Integer> entry : dialogsToUpdate.entrySet()) {
                if (entry.getValue() <= 0 && pushMessages.remove(entry.getKey()) != null) {
                    removeNotificationsForDialog(entry.getKey());
                }
            }
        }
        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.pushMessagesUpdated);
    }

    /** Shows what came while the account's screens were not ready (notificationsPending). */
    public void processPending() {
        showNotification();
    }

    /** How many of the account's dialogs have unread messages and notify. */
    public int getUnReadDialogCount() {
        int count = 0;
        MessagesController messagesController = MessagesController.getInstance(currentAccount);
        for (TLRPC.Dialog dialog : messagesController.getDialogs(0)) {
            if ((dialog.unread_count > 0 || dialog.unread_mark) && !isDialogMuted(dialog.id)) {
                count++;
            }
        }
        return count;
    }

    private NotificationManager getNotificationManager() {
        NotificationManager manager = (NotificationManager) ApplicationLoader.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, LocaleController.getString("NewMessagesNotice", R.string.NewMessagesNotice), NotificationManager.IMPORTANCE_HIGH));
        }
        return manager;
    }

    private Notification.Builder newBuilder() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(ApplicationLoader.applicationContext, CHANNEL_ID)
                : new Notification.Builder(ApplicationLoader.applicationContext);
        return builder.setSmallIcon(R.drawable.notification).setAutoCancel(true);
    }

    /** The status bar id of the dialog's notification within this account. */
    public int notificationId(long dialogId) {
        return (int) (dialogId ^ (dialogId >>> 32)) * UserConfig.MAX_ACCOUNT_COUNT + currentAccount;
    }
}
