package org.welnovel.messenger;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;

/**
 * The account's message notifications: whether a dialog notifies, with which sound, and the
 * notifications shown for a dialog. The sound settings live in the account's "Notifications"
 * preferences, the per-dialog mute state in its main settings.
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

    private SharedPreferences getNotificationsSettings() {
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

    /** The status bar id of the dialog's notification within this account. */
    public int notificationId(long dialogId) {
        return (int) (dialogId ^ (dialogId >>> 32)) * UserConfig.MAX_ACCOUNT_COUNT + currentAccount;
    }
}
