package org.welnovel.messenger;

/**
 * MessagesController under the second name its callers use; one object per account answers to
 * both. The switches the server sends for the account's features are kept here.
 */
public class MessagesController2 extends MessagesController {

    /** Text size of the messages chosen on the message size screen, in dp. */
    public static int messageFontSize = 16;
    /** Whether the phone number privacy row and the profile editing are offered. */
    public static boolean phoneNumberEnabled = true;
    public static boolean profileEnabled = true;

    /** Emojis the user picked as favourites in the emoji games. */
    public static java.util.HashSet<String> favoriteEmojis;
    /** Tags the game bots show, as the server configured them. */
    public final java.util.ArrayList<org.welnovel.tgnet.TlObjects.TagGameTagField> gameBotTags = new java.util.ArrayList<>();

    public boolean walletDisabled;
    public boolean showFansX;
    public boolean paySettingsVisited;

    private static final MessagesController2[] Instance = new MessagesController2[UserConfig.MAX_ACCOUNT_COUNT];

    public static MessagesController2 getInstance(int num) {
        MessagesController2 localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (MessagesController2.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new MessagesController2(num);
                }
            }
        }
        return localInstance;
    }

    public static MessagesController2 getInstance() {
        return getInstance(UserConfig.selectedAccount);
    }

    private MessagesController2(int num) {
        super(num);
        messageFontSize = getGlobalMainSettings().getInt("message_font_size", messageFontSize);
    }

    /** The channel a channel message update is about: its message's channel. */
    public static long getUpdateChannelId(org.welnovel.tgnet.TLRPC.ChannelMessageUpdate update) {
        return update.message.to_id.channel_id;
    }

    public boolean isWalletDisabled() {
        return walletDisabled;
    }

    /** Closes the fraud alert with this id in the peer's chat; the callback gets the closed alert, on the UI thread. */
    public void closeFraudAlert(int id, org.welnovel.tgnet.TLRPC.InputPeer peer, Utilities.Callback<Object[]> callback) {
        org.welnovel.tgnet.TlObjects.PeerRequest req = new org.welnovel.tgnet.TlObjects.PeerRequest();
        req.peer = peer;
        req.id = id;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (response instanceof org.welnovel.tgnet.TlObjects.FraudAlert) {
                org.welnovel.tgnet.TlObjects.FraudAlert closed = (org.welnovel.tgnet.TlObjects.FraudAlert) response;
                org.welnovel.tgnet.PTRPC2.FraudAlert alert = new org.welnovel.tgnet.PTRPC2.FraudAlert();
                alert.id = closed.id;
                alert.message = closed.message;
                alert.peer = closed.peer;
                alert.type = closed.type;
                AndroidUtilities.runOnUIThread(() -> callback.run(new Object[]{alert}));
            } else if (error != null) {
                FileLog.e(currentAccount, "close fraud alert: " + error.text);
            }
        });
    }

    /** The personalized status's title with when it ends: "Until" and the day, or "Forever". */
    public String formatStatus(org.welnovel.tgnet.TlObjects.StickerSetInfo status) {
        String until = status.duration == 0L ? LocaleController.getString("Forever", R.string.Forever)
                : LocaleController.getString("Until", R.string.Until) + LocaleController.getInstance().formatterDayMonth.format(new java.util.Date(status.duration * 1000L));
        return android.text.TextUtils.isEmpty(status.title) ? until : status.title + " " + until;
    }

    /** Takes a personalized status whose time is over off the user (it shows as plain online again). */
    public void checkUserStatus(org.welnovel.tgnet.TLRPC.User user) {
        Object status = user == null ? null : user.status;
        if (status instanceof org.welnovel.tgnet.TlObjects.StickerSetInfo) {
            long end = ((org.welnovel.tgnet.TlObjects.StickerSetInfo) status).duration;
            if (end != 0 && end < getConnectionsManager().getCurrentTime()) {
                user.status = null;
            }
        }
    }

    /**
     * Asks the server again for the switches of the discovery page (which entries show and which
     * the user may turn off): they come with the app's configuration and are kept in the main settings.
     */
    public void refreshDiscoverySettings() {
        loadGlobalSettings();
    }
}
