package org.welnovel.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import org.welnovel.messenger.config.GlobalConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TlTypes;
import org.welnovel.ui.components.Callback;

/**
 * The account's users, chats and dialogs as the server last sent them, and the requests that
 * change them. Loads go through ConnectionsManager; their results are kept here, and the
 * NotificationCenter id that the screens observe is posted on the UI thread.
 */
public class MessagesController implements ConnectionsManager.UpdatesReceiver {

    public static final int UPDATE_MASK_NAME = 1;
    public static final int UPDATE_MASK_AVATAR = 2;
    public static final int UPDATE_MASK_STATUS = 4;
    public static final int UPDATE_MASK_CHAT_AVATAR = 8;
    public static final int UPDATE_MASK_CHAT_NAME = 16;
    public static final int UPDATE_MASK_CHAT_MEMBERS = 32;
    public static final int UPDATE_MASK_USER_PRINT = 64;
    public static final int UPDATE_MASK_USER_PHONE = 128;
    public static final int UPDATE_MASK_READ_DIALOG_MESSAGE = 256;
    public static final int UPDATE_MASK_SELECT_DIALOG = 512;
    public static final int UPDATE_MASK_PHONE = 1024;
    public static final int UPDATE_MASK_NEW_MESSAGE = 2048;
    public static final int UPDATE_MASK_SEND_STATE = 4096;
    public static final int UPDATE_MASK_CHANNEL = 8192;
    public static final int UPDATE_MASK_CHAT_ADMINS = 16384;
    public static final int UPDATE_MASK_ALL = UPDATE_MASK_AVATAR | UPDATE_MASK_STATUS | UPDATE_MASK_NAME | UPDATE_MASK_CHAT_AVATAR | UPDATE_MASK_CHAT_NAME | UPDATE_MASK_CHAT_MEMBERS | UPDATE_MASK_USER_PRINT | UPDATE_MASK_USER_PHONE | UPDATE_MASK_READ_DIALOG_MESSAGE | UPDATE_MASK_PHONE;

    /** Text size of the chat messages, in dp. */
    public static int fontSize = 16;

    /** Host of the app's share links, as the server configured it. */
    public static String linkPrefix = "";

    /** Saved groups (type 1) and saved channels (type 2), in the order they are shown. */
    public static final ArrayList<TLRPC.Dialog> collectedGroups = new ArrayList<>();
    public static final ArrayList<TLRPC.Dialog> collectedChannels = new ArrayList<>();

    private static final MessagesController[] Instance = new MessagesController[UserConfig.MAX_ACCOUNT_COUNT];

    public final int currentAccount;

    private final ConcurrentHashMap<Integer, TLRPC.User> users = new ConcurrentHashMap<>(100, 1.0f, 2);
    private final ConcurrentHashMap<Integer, TLRPC.Chat> chats = new ConcurrentHashMap<>(100, 1.0f, 2);
    private final ConcurrentHashMap<Integer, TLRPC.EncryptedChat> encryptedChats = new ConcurrentHashMap<>(10, 1.0f, 2);
    private final ConcurrentHashMap<String, TLRPC.User> objectsByUsernames = new ConcurrentHashMap<>(100, 1.0f, 2);
    final ConcurrentHashMap<Integer, TlObjects.UserFull> fullUsers = new ConcurrentHashMap<>(10, 1.0f, 2);
    private final ConcurrentHashMap<Integer, TLRPC.ChatFull> fullChats = new ConcurrentHashMap<>(10, 1.0f, 2);
    final ConcurrentHashMap<Integer, Integer> loadingFullUsers = new ConcurrentHashMap<>();

    /** Every dialog, and the same dialogs by id under each name the screens use. */
    public final ArrayList<TLRPC.Dialog> allDialogs = new ArrayList<>();
    public final ConcurrentHashMap<Long, TLRPC.Dialog> dialogs_dict = new ConcurrentHashMap<>(100, 1.0f, 2);
    public final ConcurrentHashMap<Long, TLRPC.Dialog> dialogsDict = dialogs_dict;
    public final ConcurrentHashMap<Long, TLRPC.Dialog> dialogsById = dialogs_dict;
    public final ConcurrentHashMap<Long, TLRPC.Dialog> dialogsByIdMap = dialogs_dict;
    public final SparseBooleanArray dialogsEndReached = new SparseBooleanArray();
    public final SparseBooleanArray serverDialogsEndReached = new SparseBooleanArray();
    public final SparseBooleanArray loadingDialogsPage = new SparseBooleanArray();

    public final ArrayList<Integer> blockedUsers = new ArrayList<>();
    /** Users whose last seen is hidden from this account, by user id. */
    public final ConcurrentHashMap<Integer, Boolean> onlinePrivacy = new ConcurrentHashMap<>();

    public TlObjects.AppChannelConfig appChannelConfig;
    public boolean voiceToTextEnabled;
    public boolean sdkEnabled;
    /** Start-up flags the home screen reads once: open the first page, show the QR dialog, share what another app sent. */
    public boolean openFirstPage;
    public boolean showQrDialog;
    public Object pendingShareData;

    /** The dialogs under the names the load and update tasks use: all of them, and the saved channels. */
    public final ArrayList<TLRPC.Dialog> dialogs = allDialogs;
    public final ArrayList<TLRPC.Dialog> dialogList = allDialogs;
    public final ArrayList<TLRPC.Dialog> channelDialogList = collectedChannels;
    /** The last read incoming and outgoing message id of each dialog. */
    public final ConcurrentHashMap<Long, Integer> readInboxMaxIds = new ConcurrentHashMap<>(100, 1.0f, 2);
    public final ConcurrentHashMap<Long, Integer> readOutboxMaxIds = new ConcurrentHashMap<>(100, 1.0f, 2);
    public final ConcurrentHashMap<Long, Integer> dialogsReadInboxMaxId = readInboxMaxIds;
    public final ConcurrentHashMap<Long, Integer> dialogsReadOutboxMaxId = readOutboxMaxIds;
    public final ConcurrentHashMap<Long, Integer> dialogReadIds = readOutboxMaxIds;
    /** Chats whose full info is being loaded or is here, users whose full info is here, users waiting to be loaded. */
    public final ArrayList<Integer> loadingFullChats = new ArrayList<>();
    public final ArrayList<Integer> loadedFullChats = new ArrayList<>();
    public final ArrayList<Integer> loadedFullUsers = new ArrayList<>();
    public final ArrayList<Integer> pendingUserIds = new ArrayList<>();
    /** The full chats by chat id, under the name the full chat tasks use. */
    public final ConcurrentHashMap<Integer, TLRPC.ChatFull> chatInfoCache;
    /** The most members a supergroup and a basic group take. */
    public int maxMegagroupCount = 200000;
    public int maxGroupCount = 200;
    /** The invite link of each chat, by chat id. */
    public final ConcurrentHashMap<Integer, TLRPC.ExportedChatInvite> exportedInvites = new ConcurrentHashMap<>(10, 1.0f, 2);
    /** Message ids of a dialog being reloaded from the server. */
    public final HashMap<Long, ArrayList<Integer>> reloadingMessages = new HashMap<>();
    /** Dialogs a typing action is being sent to, by action. */
    public final SparseArray<HashMap<Long, Boolean>> sendingTypings = new SparseArray<>();
    public int pendingGlobalNotifyLoads;
    public int unreadUnmutedDialogs;
    public boolean resettingDialogs;
    public boolean syncingDialogs;
    public final Context context = ApplicationLoader.applicationContext;
    /** Tag of this controller's log lines and error alerts. */
    public final String logTag;

    public static MessagesController getInstance(int num) {
        return MessagesController2.getInstance(num);
    }

    public static MessagesController getInstance() {
        return getInstance(UserConfig.selectedAccount);
    }

    /**
     * Tells the server the push service's token for this device (type 5 Huawei, 6 Xiaomi), from
     * every signed-in account, so its pushes reach them.
     */
    public static void registerForPush(String token, int type) {
        if (token == null || token.isEmpty()) {
            return;
        }
        for (int a = 0; a < UserConfig.MAX_ACCOUNT_COUNT; a++) {
            if (!UserConfig.getInstance(a).isClientActivated()) {
                continue;
            }
            TLRPC.TL_account_registerDevice req = new TLRPC.TL_account_registerDevice();
            req.token_type = type;
            req.token = token;
            ConnectionsManager.getInstance(a).sendRequest(req, (response, error) -> {
                if (error != null) {
                    FileLog.e("registerForPush " + error.code + " " + error.text);
                }
            });
        }
    }

    public static MessagesController getCurrentInstance() {
        return getInstance(UserConfig.selectedAccount);
    }

    public static MessagesController getDefaultInstance() {
        return getInstance(UserConfig.selectedAccount);
    }

    protected MessagesController(int num) {
        currentAccount = num;
        logTag = "MessagesController" + num;
        chatInfoCache = fullChats;
        fontSize = GlobalConfig.INSTANCE.getFonsSize();
        linkPrefix = getGlobalMainSettings().getString("linkPrefix", linkPrefix);
        getConnectionsManager().setUpdatesReceiver(this);
        applyAppChannelConfig(SharedPreferencesUtilities.Companion.getDigitalWalletConfig(currentAccount, true));
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    public NotificationCenter getGlobalNotificationCenter() {
        return NotificationCenter.getGlobalInstance();
    }

    public UserConfig getUserConfig() {
        return UserConfig.getInstance(currentAccount);
    }

    public ConnectionsManager getConnectionsManager() {
        return ConnectionsManager.getInstance(currentAccount);
    }

    public MessagesStorage getMessagesStorage() {
        return MessagesStorage.getInstance(currentAccount);
    }

    public MessagesStorage getStorage() {
        return getMessagesStorage();
    }

    public MessagesController2 getMessagesController2() {
        return MessagesController2.getInstance(currentAccount);
    }

    public NotificationsController getNotificationsController() {
        return NotificationsController.getInstance(currentAccount);
    }

    public NotificationsController getPlaybackRegistry() {
        return getNotificationsController();
    }

    public StatsController getStatsController() {
        return StatsController.getInstance(currentAccount);
    }

    public org.welnovel.messenger.query.MediaDataController getMediaDataController() {
        return org.welnovel.messenger.query.MediaDataController.getInstance(currentAccount);
    }

    public org.welnovel.messenger.query.MediaDataController getStickersController() {
        return getMediaDataController();
    }

    /** The account's own settings. */
    public SharedPreferences getMainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences(currentAccount == 0 ? "mainconfig" : "mainconfig" + currentAccount, Context.MODE_PRIVATE);
    }

    /**
     * Asks the server's fraud check for this peer (type 3: a red packet being sent there); the
     * callback gets the alert, or its empty form, on the UI thread.
     */
    public void loadFraudAlert(int type, TLRPC.InputPeer peer, Utilities.Callback<Object[]> callback) {
        TlObjects.PeerTypeRequest req = new TlObjects.PeerTypeRequest();
        req.peer = peer;
        req.type = type;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (response instanceof TlObjects.FraudAlert) {
                AndroidUtilities.runOnUIThread(() -> callback.run(new Object[]{response}));
            } else if (error != null) {
                FileLog.e(currentAccount, "load fraud alert: " + error.text);
            }
        });
    }

    public static SharedPreferences getGlobalMainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int size) {
        fontSize = size;
        GlobalConfig.INSTANCE.setFonsSize(size);
    }

    public String getLinkPrefix() {
        return linkPrefix;
    }

    // ---- users and chats

    public TLRPC.User getUser(Integer id) {
        return id == null ? null : users.get(id);
    }

    public TLRPC.User getUser(long id) {
        return users.get((int) id);
    }

    public TLRPC.User getUser(String username) {
        return username == null ? null : objectsByUsernames.get(username.toLowerCase());
    }

    public TLRPC.Chat getChat(Integer id) {
        return id == null ? null : chats.get(id);
    }

    public TLRPC.Chat getChat(long id) {
        return chats.get((int) id);
    }

    public TLRPC.EncryptedChat getEncryptedChat(Integer id) {
        return id == null ? null : encryptedChats.get(id);
    }

    /** Id of the secret chat with the user, or 0. */
    public int getEncryptedChatId(int userId) {
        for (TLRPC.EncryptedChat chat : encryptedChats.values()) {
            if (chat.user_id == userId) {
                return chat.id;
            }
        }
        return 0;
    }

    /**
     * Keeps the user, unless it came from the cache and a copy from the server is already here.
     * Returns whether a user the screens show changed its name, photo or status.
     */
    public boolean putUser(TLRPC.User user, boolean fromCache) {
        if (user == null) {
            return false;
        }
        if (user.username != null && !user.username.isEmpty()) {
            objectsByUsernames.put(user.username.toLowerCase(), user);
        }
        TLRPC.User oldUser = users.get(user.id);
        if (fromCache && oldUser != null) {
            return false;
        }
        users.put(user.id, user);
        if (user.id == getUserConfig().getUserId()) {
            getUserConfig().setCurrentUser(user);
            getUserConfig().saveConfig(true);
        }
        return oldUser != null && (oldUser.status != user.status || oldUser.photo != user.photo);
    }

    public void putUsers(ArrayList<TLRPC.User> users, boolean fromCache) {
        if (users == null || users.isEmpty()) {
            return;
        }
        boolean updateStatus = false;
        for (TLRPC.User user : users) {
            if (putUser(user, fromCache)) {
                updateStatus = true;
            }
        }
        if (updateStatus) {
            AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, UPDATE_MASK_STATUS));
        }
    }

    public void putChat(TLRPC.Chat chat, boolean fromCache) {
        if (chat == null) {
            return;
        }
        if (fromCache && chats.containsKey(chat.id)) {
            return;
        }
        chats.put(chat.id, chat);
    }

    public void putChats(ArrayList<TLRPC.Chat> chats, boolean fromCache) {
        if (chats == null) {
            return;
        }
        for (TLRPC.Chat chat : chats) {
            putChat(chat, fromCache);
        }
    }

    public void putEncryptedChat(TLRPC.EncryptedChat encryptedChat, boolean fromCache) {
        if (encryptedChat == null || fromCache && encryptedChats.containsKey(encryptedChat.id)) {
            return;
        }
        encryptedChats.put(encryptedChat.id, encryptedChat);
    }

    public TLRPC.InputUser getInputUser(TLRPC.User user) {
        TLRPC.TL_inputUser inputUser = new TLRPC.TL_inputUser();
        if (user != null) {
            inputUser.user_id = user.id;
            inputUser.access_hash = user.access_hash;
        }
        return inputUser;
    }

    public TLRPC.InputUser getInputUser(int userId) {
        return getInputUser(getUser(userId));
    }

    /** The input peer of a dialog id: a user for a positive id, the chat or channel for a negative one. */
    public TLRPC.InputPeer getInputPeer(int id) {
        if (id > 0) {
            TLRPC.TL_inputPeerUser peer = new TLRPC.TL_inputPeerUser();
            peer.user_id = id;
            TLRPC.User user = getUser(id);
            if (user != null) {
                peer.access_hash = user.access_hash;
            }
            return peer;
        }
        TLRPC.Chat chat = getChat(-id);
        if (chat != null && (chat.channel_id != 0 || chat.broadcast || chat.megagroup)) {
            TLRPC.TL_inputPeerChannel peer = new TLRPC.TL_inputPeerChannel();
            peer.channel_id = -id;
            peer.access_hash = chat.access_hash;
            return peer;
        }
        TLRPC.TL_inputPeerChat peer = new TLRPC.TL_inputPeerChat();
        peer.chat_id = -id;
        return peer;
    }

    /** The peer of a dialog id: a user for a positive id, the chat or channel for a negative one. */
    public TLRPC.Peer getPeer(int id) {
        TLRPC.Peer peer = new TLRPC.Peer();
        if (id > 0) {
            peer.user_id = id;
        } else {
            TLRPC.Chat chat = getChat(-id);
            if (chat != null && chat.channel_id != 0) {
                peer.channel_id = -id;
            } else {
                peer.chat_id = -id;
            }
        }
        return peer;
    }

    public TLRPC.Peer getPeerRef(int id) {
        return getPeer(id);
    }

    // ---- full users and chats

    public TlObjects.UserFull getUserFull(int userId) {
        return fullUsers.get(userId);
    }

    public TlObjects.UserFull getUserPtFull(int userId) {
        return fullUsers.get(userId);
    }

    /** The full profile of the account's own user. */
    public TlObjects.UserFull getUserFull() {
        return fullUsers.get(getUserConfig().getClientUserId());
    }

    public TlObjects.UserFull getSelfUserPtFull() {
        return getUserFull();
    }

    public TlObjects.UserFull getUserFullInfo() {
        return getUserFull();
    }

    public TLRPC.ChatFull getChatFull(int chatId) {
        return fullChats.get(chatId);
    }

    /**
     * Loads the group's or channel's full info unless a load runs or, without force, it is here.
     * ChatFullInfoCallback keeps the reply and posts chatInfoDidLoad.
     */
    public void loadFullChat(int chatId, int classGuid, boolean force) {
        synchronized (loadingFullChats) {
            if (loadingFullChats.contains(chatId) || !force && loadedFullChats.contains(chatId)) {
                return;
            }
            loadingFullChats.add(chatId);
        }
        TLRPC.Chat chat = getChat(chatId);
        TLObject request;
        if (ChatObject.isChannel(chat)) {
            TLRPC.TL_channels_getFullChannel req = new TLRPC.TL_channels_getFullChannel();
            req.channel = getInputChannel(chatId);
            request = req;
        } else {
            TLRPC.TL_messages_getFullChat req = new TLRPC.TL_messages_getFullChat();
            req.chat_id = chatId;
            request = req;
        }
        int reqId = getConnectionsManager().sendRequest(request, new ChatFullInfoCallback(MessagesController2.getInstance(currentAccount), chat, -chatId, chatId, classGuid));
        if (classGuid != 0) {
            getConnectionsManager().bindRequestToGuid(reqId, classGuid);
        }
    }

    /** Asks for the channel's participants that filter selects, from offset, at most limit; returns the request id. */
    public int loadChannelParticipants(int chatId, TLRPC.TLChannelParticipantsRequest filter, int offset, int limit, RequestDelegate delegate) {
        TLRPC.TL_channels_getParticipants req = new TLRPC.TL_channels_getParticipants();
        req.channel = getInputChannel(chatId);
        req.filter = filter;
        req.offset = offset;
        req.limit = limit;
        return getConnectionsManager().sendRequest(req, delegate);
    }

    /** Turns the authors' signatures under the channel's posts on or off; the server's updates follow. */
    public void toogleChannelSignatures(int chatId, boolean enabled) {
        sendChannelToggle(new TlTypes.ToggleChannelSignatures(), chatId, enabled, null);
    }

    /** Lets the group's admins mention all members, or stops them; toggleAdminAtAll tells the value the server took. */
    public void toggleChatAdminAtAll(int chatId, boolean enabled) {
        sendChannelToggle(new TlTypes.ToggleChatAdminAtAll(), chatId, enabled,
                () -> getNotificationCenter().postNotificationName(NotificationCenter.toggleAdminAtAll, enabled));
    }

    /** Lets every member of the group add users, or only its admins; the server's updates follow. */
    public void toggleChatDemocracy(int chatId, boolean enabled) {
        sendChannelToggle(new TlTypes.ToggleChatDemocracy(), chatId, enabled, null);
    }

    /** Sends the switch for the chat and applies the server's updates; done, when given, runs on the UI thread after. */
    private void sendChannelToggle(TlTypes.ChannelToggle req, int chatId, boolean enabled, Runnable done) {
        req.channel = getInputChannel(chatId);
        req.enabled = enabled;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error != null) {
                FileLog.e(currentAccount, req.getClass().getSimpleName() + " " + chatId + ": " + error.text);
                return;
            }
            processUpdates((TLRPC.Updates) response, false);
            if (done != null) {
                AndroidUtilities.runOnUIThread(done);
            }
        });
    }

    /**
     * Sets what the member may do in the channel or supergroup (empty rights lift every
     * restriction); an error is shown on the parent fragment.
     */
    public void setUserBannedRole(int chatId, TLRPC.User user, TLRPC.ChatBannedRights rights, boolean isChannel, org.welnovel.ui.ActionBar.BaseFragment parentFragment) {
        if (user == null || rights == null) {
            return;
        }
        TLRPC.TL_channels_editBanned req = new TLRPC.TL_channels_editBanned();
        req.channel = getInputChannel(chatId);
        req.user_id = getInputUser(user);
        req.banned_rights = rights;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (response instanceof TLRPC.Updates) {
                processUpdates((TLRPC.Updates) response, false);
                AndroidUtilities.runOnUIThread(() -> loadFullChat(chatId, 0, true));
            } else if (error != null && parentFragment != null) {
                AndroidUtilities.runOnUIThread(() -> parentFragment.showAlertDialog(error.text));
            }
        });
    }

    /** A full chat could not be loaded; a later loadFullChat asks again. */
    public void onChatLoadError(String text, int chatId) {
        FileLog.e(currentAccount, "full chat " + chatId + ": " + text);
    }

    /** Keeps the dialog's mute state as the server gave it, where isDialogMuted reads it. */
    public void updatePeerNotifySettings(long dialogId, TLRPC.PeerNotifySettings settings) {
        if (settings == null) {
            return;
        }
        SharedPreferences.Editor editor = getNotificationsController().getNotificationsSettings().edit();
        int now = getConnectionsManager().getCurrentTime();
        if (settings.mute_until > now) {
            if (settings.mute_until - now > 365 * 24 * 60 * 60) {
                editor.putInt("notify2_" + dialogId, 2);
            } else {
                editor.putInt("notify2_" + dialogId, 3);
                editor.putInt("notifyuntil_" + dialogId, settings.mute_until);
            }
        } else {
            editor.remove("notify2_" + dialogId).remove("notifyuntil_" + dialogId);
        }
        editor.apply();
        AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.notificationsSettingsUpdated));
    }

    public void putChatFull(TLRPC.ChatFull chatFull) {
        if (chatFull != null) {
            fullChats.put(chatFull.id, chatFull);
        }
    }

    /**
     * Loads the user's full profile unless a load for it is running or, without force, it is
     * already here. Posts userInfoDidLoad (user id, full user) and hands the result to callback.
     */
    public void loadFullUser(TLRPC.User user, int classGuid, boolean force, RequestDelegate callback) {
        if (user == null || loadingFullUsers.containsKey(user.id) || !force && fullUsers.containsKey(user.id)) {
            return;
        }
        final int userId = user.id;
        TlObjects.GetFullUser req = new TlObjects.GetFullUser();
        req.id = getInputUser(user);
        req.updateUserPhoto = true;
        loadingFullUsers.put(userId, 0);
        int reqId = getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error == null && response instanceof TlObjects.UserFull && ((TlObjects.UserFull) response).user_full != null && ((TlObjects.UserFull) response).user_full.user != null) {
                AndroidUtilities.runOnUIThread(new UserFullInfoLoaded(getMessagesController2(), response, callback, user, classGuid));
                return;
            }
            loadingFullUsers.remove(userId);
            if (callback != null) {
                callback.run(response, error);
            }
        });
        loadingFullUsers.replace(userId, 0, reqId);
        if (classGuid != 0) {
            getConnectionsManager().bindRequestToGuid(reqId, classGuid);
        }
    }

    public void loadFullPtUser(TLRPC.User user, int classGuid, boolean force, RequestDelegate callback) {
        loadFullUser(user, classGuid, force, callback);
    }

    /** Keeps the user here and in the storage. */
    public void putUserToCache(TLRPC.User user, boolean fromCache) {
        putUser(user, fromCache);
        getMessagesStorage().putUsersAndChats(new ArrayList<>(Collections.singletonList(user)), null, false, true);
    }

    /** The service number, which sends the app's notices. */
    public static boolean isServiceUserId(int userId) {
        return userId == 777000;
    }

    public void loadFullUser(TLRPC.User user, int classGuid, boolean force) {
        loadFullUser(user, classGuid, force, null);
    }

    /** loadFullUser under the name the profile screens use; userInfoDidLoad is posted as for any load. */
    public void loadUserFull(TLRPC.User user, int classGuid, boolean force, RequestDelegate callback, boolean notify) {
        loadFullUser(user, classGuid, force, callback);
    }

    public void loadUserFull(int userId) {
        loadFullUser(getUser(userId), 0, true, null);
    }

    public void reloadUserInfo(int userId) {
        loadFullUser(getUser(userId), 0, true, null);
    }

    public void cancelLoadFullUser(int userId) {
        Integer reqId = loadingFullUsers.remove(userId);
        if (reqId != null) {
            getConnectionsManager().cancelRequest(reqId, true);
        }
    }

    public void cancelLoadFullPtUser(int userId) {
        cancelLoadFullUser(userId);
    }

    // ---- dialogs

    /** The dialogs of a folder, in the order they are shown. */
    public ArrayList<TLRPC.Dialog> getDialogs(int folderId) {
        ArrayList<TLRPC.Dialog> result = new ArrayList<>();
        synchronized (allDialogs) {
            for (TLRPC.Dialog dialog : allDialogs) {
                if (dialog.folder_id == folderId) {
                    result.add(dialog);
                }
            }
        }
        return result;
    }

    public int getTotalPinnedCount() {
        int count = 0;
        synchronized (allDialogs) {
            for (TLRPC.Dialog dialog : allDialogs) {
                if (dialog.pinned) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Whether one more dialog may be pinned: five at most, secret chats apart. */
    public boolean canPinDialog(boolean secret) {
        int count = 0;
        synchronized (allDialogs) {
            for (TLRPC.Dialog dialog : allDialogs) {
                if (dialog.pinned && (((long) dialog.id >>> 32) != 0) == secret) {
                    count++;
                }
            }
        }
        return count < 5;
    }

    public boolean isDialogMuted(long dialogId) {
        SharedPreferences preferences = getNotificationsController().getNotificationsSettings();
        int type = preferences.getInt("notify2_" + dialogId, 0);
        if (type == 2) {
            return true;
        } else if (type == 3) {
            return preferences.getInt("notifyuntil_" + dialogId, 0) >= getConnectionsManager().getCurrentTime();
        }
        return false;
    }

    /** Rebuilds the saved groups (type 1) or channels (type 2) from the dialogs with the saved mark. */
    public void updateCollectedDialog(int type) {
        ArrayList<TLRPC.Dialog> target = type == 1 ? collectedGroups : collectedChannels;
        SharedPreferences preferences = getMainSettings();
        ArrayList<TLRPC.Dialog> result = new ArrayList<>();
        synchronized (allDialogs) {
            for (TLRPC.Dialog dialog : allDialogs) {
                TLRPC.Chat chat = dialog.id < 0 ? getChat((int) -dialog.id) : null;
                boolean channel = chat != null && chat.broadcast;
                if (chat != null && channel == (type == 2) && preferences.getBoolean("collected_" + dialog.id, false)) {
                    result.add(dialog);
                }
            }
        }
        synchronized (target) {
            target.clear();
            target.addAll(result);
        }
    }

    /**
     * Loads the saved groups (type 1) or channels (type 2): they are made from the dialogs, which
     * are loaded first (dialogsNeedReload) when none are here. collectedLoaded follows.
     */
    public void getCollectionDialogs(int type, boolean reload) {
        boolean empty;
        synchronized (allDialogs) {
            empty = allDialogs.isEmpty();
        }
        if (empty && reload) {
            loadDialogs(0, 100, true);
        }
        updateCollectedDialog(type);
        AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.collectedLoaded, type));
    }

    /**
     * Saves the group (type 1) or channel (type 2) to the account's collection, or takes it out;
     * the server is told and CollectionCallback reports the result (collectResult).
     */
    public static void setCollectionDialog(int type, TLRPC.InputPeer peer, boolean collected) {
        MessagesController2 controller = MessagesController2.getInstance(UserConfig.selectedAccount);
        TlObjects.ContactCollectionRequest req = new TlObjects.ContactCollectionRequest();
        req.peer = peer;
        req.collection = collected ? new TLRPC.TL_ok() : new TLRPC.EmptyTLObject();
        CollectionCallback callback = new CollectionCallback(controller, type, peer, collected);
        controller.getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error == null && response instanceof TLRPC.TL_ok) {
                long dialogId = peer.channel_id != 0 ? -peer.channel_id : -peer.chat_id;
                controller.getMainSettings().edit().putBoolean("collected_" + dialogId, collected).apply();
                AndroidUtilities.runOnUIThread(() -> controller.getNotificationCenter().postNotificationName(NotificationCenter.collectsChanged, !collected, 0));
            }
            callback.run(response, error);
        });
    }

    /** Orders the saved groups or channels by title. */
    public void sortCollectedDialog(int type) {
        ArrayList<TLRPC.Dialog> target = type == 1 ? collectedGroups : collectedChannels;
        synchronized (target) {
            Collections.sort(target, (a, b) -> {
                TLRPC.Chat chatA = getChat((int) -a.id);
                TLRPC.Chat chatB = getChat((int) -b.id);
                String titleA = chatA == null || chatA.title == null ? "" : chatA.title;
                String titleB = chatB == null || chatB.title == null ? "" : chatB.title;
                return titleA.compareToIgnoreCase(titleB);
            });
        }
    }

    // ---- dialog operations (the dialog list's menu)

    /** The secret chat with the user that is reopened instead of starting another, or 0. */
    public int isExit(int userId) {
        return getEncryptedChatId(userId);
    }

    /**
     * Whether the chat that the arguments of a chat screen name (user_id, chat_id or enc_id) is
     * known here and may be opened; when not, the fragment tells the user.
     */
    public boolean checkCanOpenChat(android.os.Bundle bundle, org.welnovel.ui.ActionBar.BaseFragment fragment) {
        if (bundle == null) {
            return true;
        }
        boolean known;
        int encId = bundle.getInt("enc_id", 0);
        int chatId = bundle.getInt("chat_id", 0);
        int userId = bundle.getInt("user_id", 0);
        if (encId != 0) {
            known = getEncryptedChat(encId) != null;
        } else if (chatId != 0) {
            TLRPC.Chat chat = getChat(chatId);
            known = chat != null && !chat.left && !chat.kicked;
        } else {
            known = userId == 0 || getUser(userId) != null;
        }
        if (!known && fragment != null && fragment.getParentActivity() != null) {
            AndroidUtilities.showToast(LocaleController.getString("ChannelCantOpenPrivate", R.string.ChannelCantOpenPrivate));
        }
        return known;
    }

    /** Marks the dialog unread (the unread mark of the list) until it is read. */
    public void markDialogAsUnread(long dialogId, TLRPC.InputPeer peer, long taskId) {
        TLRPC.Dialog dialog = dialogs_dict.get(dialogId);
        if (dialog != null) {
            dialog.unread_mark = true;
        }
        getMessagesStorage().setDialogUnread(dialogId, true);
        getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, UPDATE_MASK_READ_DIALOG_MESSAGE);
        getNotificationCenter().postNotificationName(NotificationCenter.dialogsUnreadCounterChanged);
    }

    /**
     * Marks the dialog's incoming messages up to maxPositiveId read: its unread count and mark are
     * cleared here, in the storage and on the server (whose dialogs count those after it as unread),
     * and the screens are told.
     */
    public void markDialogAsRead(long dialogId, int maxPositiveId, int maxNegativeId, int maxDate, boolean popup, boolean countDiff) {
        TLRPC.Dialog dialog = dialogs_dict.get(dialogId);
        if (dialog != null) {
            dialog.unread_count = 0;
            dialog.unread_mark = false;
        }
        Integer readMax = readInboxMaxIds.get(dialogId);
        readInboxMaxIds.put(dialogId, Math.max(readMax == null ? 0 : readMax, maxPositiveId));
        getMessagesStorage().markDialogAsRead(dialogId, maxPositiveId);
        TLRPC.TL_messages_readHistory req = new TLRPC.TL_messages_readHistory();
        req.peer = getInputPeer((int) dialogId);
        req.max_id = maxPositiveId;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error != null) {
                FileLog.e(currentAccount, "read dialog " + dialogId + ": " + error.text);
            }
        });
        getNotificationsController().processReadMessages(null, dialogId, maxDate, maxPositiveId, popup);
        getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, UPDATE_MASK_READ_DIALOG_MESSAGE);
        getNotificationCenter().postNotificationName(NotificationCenter.dialogsUnreadCounterChanged);
    }

    /** One mention (messageId) of the dialog has been read: the dialog's mention count drops. */
    public void markMentionMessageAsRead(int messageId, int channelId, long dialogId) {
        TLRPC.Dialog dialog = dialogs_dict.get(dialogId);
        if (dialog != null && dialog.unread_mentions_count > 0) {
            dialog.unread_mentions_count--;
            getMessagesStorage().resetMentionsCount(dialogId, dialog.unread_mentions_count);
            getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, UPDATE_MASK_READ_DIALOG_MESSAGE);
        }
    }

    /** Every mention of the dialog has been read. */
    public void markMentionsAsRead(long dialogId) {
        TLRPC.Dialog dialog = dialogs_dict.get(dialogId);
        if (dialog != null) {
            dialog.unread_mentions_count = 0;
        }
        getMessagesStorage().resetMentionsCount(dialogId, 0);
        getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, UPDATE_MASK_READ_DIALOG_MESSAGE);
    }

    /**
     * Clears the dialog's history (mode 1 and 2: the dialog stays in the list) or deletes the
     * dialog (mode 0). The server is asked to clear it too.
     */
    public void deleteDialog(long dialogId, int mode) {
        boolean onlyHistory = mode != 0;
        MessageObject top = dialogMessage.remove(dialogId);
        if (onlyHistory) {
            TLRPC.Dialog dialog = dialogs_dict.get(dialogId);
            if (dialog != null) {
                dialog.unread_count = 0;
                dialog.unread_mentions_count = 0;
                dialog.unread_mark = false;
                dialog.top_message = 0;
            }
        } else {
            removeDialogs(Collections.singletonList(dialogId));
        }
        getMessagesStorage().deleteDialog(dialogId, onlyHistory);
        TlTypes.ReadHistoryRequest req = new TlTypes.ReadHistoryRequest();
        req.include_peers = new ArrayList<>();
        req.include_peers.add(getInputPeer((int) dialogId));
        req.just_clear_message = onlyHistory;
        // a top message still being sent (or failed) has a local id below 0, which the server holds no message up to
        req.max_id = top == null || top.getId() <= 0 ? Integer.MAX_VALUE : top.getId();
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error != null) {
                FileLog.e(currentAccount, "delete dialog " + dialogId + ": " + error.text);
            }
        });
        getNotificationCenter().postNotificationName(NotificationCenter.dialogsNeedReload);
    }

    /**
     * Deletes the messages here, in the storage and, unless they belong to a secret chat (whose
     * random ids stay on this device), on the server, for the other side too when forAll is set.
     * The screens get messagesDeleted with the ids and the channel.
     */
    public void deleteMessages(ArrayList<Integer> messages, ArrayList<Long> randoms, TLRPC.EncryptedChat encryptedChat, int channelId, boolean forAll) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        ArrayList<Integer> ids = new ArrayList<>(messages);
        getMessagesStorage().markMessagesAsDeleted(ids);
        getNotificationCenter().postNotificationName(NotificationCenter.messagesDeleted, ids, channelId);
        if (encryptedChat != null) {
            return;
        }
        TLRPC.TL_messages_deleteMessages req = new TLRPC.TL_messages_deleteMessages();
        req.id = ids;
        req.revoke = forAll;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error != null) {
                FileLog.e(currentAccount, "delete messages " + ids + ": " + error.text);
            }
        });
    }

    /** Pins the dialog to the top of the list, or unpins it. */
    public boolean pinDialog(long dialogId, boolean pin, TLRPC.InputPeer peer, long taskId) {
        TLRPC.Dialog dialog = dialogs_dict.get(dialogId);
        if (dialog == null || dialog.pinned == pin) {
            return dialog != null;
        }
        dialog.pinned = pin;
        getMessagesStorage().setDialogPinned(dialogId, pin);
        sortDialogs();
        getNotificationCenter().postNotificationName(NotificationCenter.dialogsNeedReload);
        return true;
    }

    /**
     * Moves the dialogs into the folder (1 the archive, 0 the main list), here, in the storage and
     * on the server. peers, when given, are sent instead of the ones made from dialogIds.
     */
    public void addDialogToFolder(ArrayList<Long> dialogIds, int folderId, int pinnedNum, ArrayList<TlObjects.InputFolderPeer> peers, long taskId) {
        TlObjects.FolderPeers req = new TlObjects.FolderPeers();
        if (peers != null) {
            req.folder_peers.addAll(peers);
        }
        for (Long dialogId : dialogIds) {
            TLRPC.Dialog dialog = dialogs_dict.get(dialogId);
            if (dialog == null || dialog.folder_id == folderId) {
                continue;
            }
            dialog.folder_id = folderId;
            if (folderId == 1) {
                dialog.pinned = false;
            }
            getMessagesStorage().setDialogFolder(dialogId, folderId);
            if (peers == null) {
                TlObjects.InputFolderPeer folderPeer = new TlObjects.InputFolderPeer();
                folderPeer.peer = getInputPeer((int) (long) dialogId);
                folderPeer.folder_id = folderId;
                req.folder_peers.add(folderPeer);
            }
        }
        if (!req.folder_peers.isEmpty()) {
            getConnectionsManager().sendRequest(req, (response, error) -> {
                if (response instanceof TLRPC.Updates) {
                    processUpdates((TLRPC.Updates) response, false);
                }
            });
        }
        getNotificationCenter().postNotificationName(NotificationCenter.dialogsNeedReload);
    }

    public TLRPC.InputChannel getInputChannel(TLRPC.Chat chat) {
        TLRPC.TL_inputChannel inputChannel = new TLRPC.TL_inputChannel();
        if (chat != null) {
            inputChannel.channel_id = chat.id;
            inputChannel.access_hash = chat.access_hash;
        }
        return inputChannel;
    }

    public TLRPC.InputChannel getInputChannel(int chatId) {
        TLRPC.TL_inputChannel inputChannel = new TLRPC.TL_inputChannel();
        inputChannel.channel_id = chatId;
        TLRPC.Chat chat = getChat(chatId);
        if (chat != null) {
            inputChannel.access_hash = chat.access_hash;
        }
        return inputChannel;
    }

    /** Adds one user to the group or channel (forwardCount: how many earlier messages a basic group shows the user). */
    public void addUserToChat(int chatId, TLRPC.User user, TLRPC.ChatFull info, int forwardCount, String botHash, org.welnovel.ui.ActionBar.BaseFragment fragment) {
        ArrayList<TLRPC.InputUser> users = new ArrayList<>();
        if (user != null) {
            users.add(getInputUser(user));
        }
        addUserToChat(chatId, user, users, info, forwardCount, botHash, true, fragment, 0L);
    }

    /**
     * Adds the users to the chat: a channel or supergroup takes them all at once, a basic group
     * takes user. withHistory tells whether they see the earlier messages; the caller has put its
     * choice (hidden_prehistory, pre_history_day/date) into info. The server's updates are applied
     * and the chat's member count and screens follow.
     */
    public void addUserToChat(int chatId, TLRPC.User user, ArrayList<TLRPC.InputUser> users, TLRPC.ChatFull info, int forwardCount, String botHash, boolean withHistory, org.welnovel.ui.ActionBar.BaseFragment fragment, long taskId) {
        TLRPC.Chat chat = getChat(chatId);
        TLObject request;
        int added;
        if (ChatObject.isChannel(chat)) {
            TLRPC.TL_channels_inviteToChannel req = new TLRPC.TL_channels_inviteToChannel();
            req.channel = getInputChannel(chatId);
            if (users != null) {
                req.users.addAll(users);
            }
            request = req;
            added = req.users.size();
        } else if (user != null) {
            TLRPC.TL_messages_addChatUser req = new TLRPC.TL_messages_addChatUser();
            req.chat_id = chatId;
            req.user_id = getInputUser(user);
            req.fwd_limit = forwardCount;
            request = req;
            added = 1;
        } else {
            return;
        }
        if (added == 0) {
            return;
        }
        if (user != null && added == 1) {
            getConnectionsManager().sendRequest(request, new ChannelJoinCallback(getMessagesController2(), user, chatId, ChatObject.isChannel(chat), getInputUser(user)));
            return;
        }
        getConnectionsManager().sendRequest(request, (response, error) -> {
            if (error != null) {
                FileLog.e(currentAccount, "add to chat " + chatId + ": " + error.text);
                return;
            }
            if (response instanceof TLRPC.Updates) {
                processUpdates((TLRPC.Updates) response, false);
            }
            AndroidUtilities.runOnUIThread(() -> {
                if (info != null) {
                    info.participants_count += added;
                }
                getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, UPDATE_MASK_CHAT_MEMBERS);
            });
        });
    }

    /** A user joined the chat: its full info counts one member more and the screens are told. */
    void onChatUserAdded(int chatId, int userId) {
        AndroidUtilities.runOnUIThread(() -> {
            TLRPC.ChatFull info = fullChats.get(chatId);
            if (info != null) {
                info.participants_count++;
            }
            getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, UPDATE_MASK_CHAT_MEMBERS);
        });
    }

    /** The same, with the history the new members see given in days and from a date. */
    public void addUserToChat(int chatId, TLRPC.User user, ArrayList<TLRPC.InputUser> users, TLRPC.ChatFull info, int forwardCount, String botHash, boolean withHistory, org.welnovel.ui.ActionBar.BaseFragment fragment, int historyDays, long historyDate, long taskId) {
        addUserToChat(chatId, user, users, info, forwardCount, botHash, withHistory, fragment, taskId);
    }

    /**
     * Removes the user from the chat. For the account's own user this leaves the chat: its dialog
     * goes from the list at once. Otherwise the user leaves info's member list.
     */
    public void deleteUserFromChat(int chatId, TLRPC.User user, TLRPC.ChatFull info) {
        if (user == null) {
            return;
        }
        TLRPC.Chat chat = getChat(chatId);
        boolean self = user.id == getUserConfig().getClientUserId();
        TLObject request;
        if (self && ChatObject.isChannel(chat)) {
            TLRPC.TL_channels_leaveChannel req = new TLRPC.TL_channels_leaveChannel();
            req.channel = getInputChannel(chatId);
            request = req;
        } else {
            TLRPC.TL_messages_deleteChatUser req = new TLRPC.TL_messages_deleteChatUser();
            req.chat_id = chatId;
            req.user_id = getInputUser(user);
            request = req;
        }
        // Sent before the lists hear of it: a list that reloads from the server on
        // dialogsNeedReload asks after the server has the change.
        getConnectionsManager().sendRequest(request, (response, error) -> {
            if (error != null) {
                FileLog.e(currentAccount, "delete from chat " + chatId + ": " + error.text);
            } else if (response instanceof TLRPC.Updates) {
                processUpdates((TLRPC.Updates) response, false);
            }
        });
        if (self) {
            if (chat != null) {
                chat.left = true;
            }
            removeDialogs(Collections.singletonList((long) -chatId));
            getNotificationCenter().postNotificationName(NotificationCenter.dialogsNeedReload);
        } else if (info != null && info.participants != null) {
            if (info.participants.participants.removeIf(participant -> participant.user_id == user.id)) {
                info.participants_count--;
                getNotificationCenter().postNotificationName(NotificationCenter.chatInfoDidLoad, info, 0, false, null);
            }
        }
    }

    /** Takes the dialogs out of the list at once, while their deletion is asked for. */
    public void preDeleteDialogs(ArrayList<Long> dialogIds) {
        if (dialogIds != null) {
            removeDialogs(dialogIds);
        }
    }

    /** Takes the ad dialogs out of the list. */
    public void preDeleteDialogAds(ArrayList<TLRPC.DialogAd> ads) {
        if (ads == null) {
            return;
        }
        ArrayList<Long> ids = new ArrayList<>();
        for (TLRPC.DialogAd ad : ads) {
            ids.add(ad.id);
        }
        removeDialogs(ids);
    }

    public SparseBooleanArray getDialogsEndReachedArray() {
        return dialogsEndReached;
    }

    public SparseBooleanArray getServerDialogsEndReached() {
        return serverDialogsEndReached;
    }

    /** Mutes the dialog for good: no notifications, here and on the account's other devices. */
    public void closeDialogNotification(long dialogId) {
        setDialogMuted(dialogId, true);
    }

    /** Lets the dialog notify again. */
    public void openDialogNotification(long dialogId) {
        setDialogMuted(dialogId, false);
    }

    private void setDialogMuted(long dialogId, boolean mute) {
        SharedPreferences.Editor editor = getNotificationsController().getNotificationsSettings().edit().remove("notifyuntil_" + dialogId);
        if (mute) {
            editor.putInt("notify2_" + dialogId, 2);
        } else {
            editor.remove("notify2_" + dialogId);
        }
        editor.apply();
        TLRPC.Dialog dialog = dialogs_dict.get(dialogId);
        if (dialog != null) {
            if (dialog.notify_settings == null) {
                dialog.notify_settings = new TLRPC.TL_peerNotifySettings();
            }
            dialog.notify_settings.mute_until = mute ? Integer.MAX_VALUE : 0;
        }
        getMessagesStorage().setDialogFlags(dialogId, mute ? 1 : 0);
        getNotificationsController().updateServerNotificationsSettings(dialogId);
        if (mute) {
            getNotificationsController().removeNotificationsForDialog(dialogId);
        }
        getNotificationCenter().postNotificationName(NotificationCenter.notificationsSettingsUpdated);
    }

    /** Unblocks the user. */
    public void unblockUser(int userId) {
        applyBlocked(userId, false);
    }

    /** Blocks the user: the user is kept in blockedUsers and the screens are told. */
    public void blockUser(int userId) {
        applyBlocked(userId, true);
    }

    /**
     * Asks the server, which keeps the account's blocked users, to block or unblock the user; once it has, edits
     * blockedUsers as a user-blocked update does (BlockUpdateApply, which tells the screens).
     */
    private void applyBlocked(int userId, boolean blocked) {
        TLRPC.TL_contacts_setBlocked req = new TLRPC.TL_contacts_setBlocked();
        req.id = getInputUser(userId);
        req.blocked = blocked;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (!(response instanceof TLRPC.TL_boolTrue)) {
                FileLog.e(currentAccount, "block " + userId + ": " + (error != null ? error.text : "refused"));
                return;
            }
            TLRPC.UpdateUserBlocked update = new TLRPC.UpdateUserBlocked();
            update.user_id = userId;
            update.blocked = blocked;
            new BlockUpdateRunnable(getMessagesController2(), update).run();
        });
    }

    private void removeDialogs(java.util.Collection<Long> dialogIds) {
        synchronized (allDialogs) {
            for (Long dialogId : dialogIds) {
                TLRPC.Dialog dialog = dialogs_dict.remove(dialogId);
                if (dialog != null) {
                    allDialogs.remove(dialog);
                }
                dialogMessage.remove(dialogId);
            }
        }
        synchronized (collectedChannels) {
            collectedChannels.removeIf(dialog -> dialogIds.contains(dialog.id));
        }
        synchronized (collectedGroups) {
            collectedGroups.removeIf(dialog -> dialogIds.contains(dialog.id));
        }
    }

    /** Orders the dialogs: pinned first, then by the date of their top message. */
    private void sortDialogs() {
        synchronized (allDialogs) {
            Collections.sort(allDialogs, (a, b) -> {
                if (a.pinned != b.pinned) {
                    return a.pinned ? -1 : 1;
                }
                MessageObject topA = dialogMessage.get(a.id);
                MessageObject topB = dialogMessage.get(b.id);
                int dateA = topA == null ? 0 : topA.messageOwner.date;
                int dateB = topB == null ? 0 : topB.messageOwner.date;
                return Integer.compare(dateB, dateA);
            });
        }
    }

    /** The top message of each loaded dialog, by dialog id. */
    public final ConcurrentHashMap<Long, MessageObject> dialogMessage = new ConcurrentHashMap<>(100, 1.0f, 2);
    private boolean loadingDialogs;

    /**
     * Loads a page of count dialogs: from the start (offset 0) or after those held (-1); with
     * fromCache the stored ones are shown first. The dialogs, their top messages, users and chats
     * are kept here and dialogsNeedReload is posted.
     */
    public void loadDialogs(int offset, int count, boolean fromCache) {
        if (loadingDialogs) {
            return;
        }
        loadingDialogs = true;
        if (fromCache) {
            getMessagesStorage().getStorageQueue().postRunnable(() -> {
                ArrayList<TLRPC.Message> messages = new ArrayList<>();
                ArrayList<TLRPC.Dialog> dialogs = new ArrayList<>();
                org.welnovel.SQLite.SQLiteCursor cursor = null;
                try {
                    cursor = getMessagesStorage().getDatabase().queryFinalized("SELECT did, last_mid, unread_count, unread_mark, pinned, folder_id FROM dialogs ORDER BY pinned DESC, date DESC LIMIT ?", count);
                    while (cursor.next()) {
                        TLRPC.Dialog dialog = new TLRPC.Dialog();
                        dialog.id = cursor.longValue(0);
                        dialog.top_message = cursor.intValue(1);
                        dialog.unread_count = cursor.intValue(2);
                        dialog.unread_mark = cursor.intValue(3) != 0;
                        dialog.pinned = cursor.intValue(4) != 0;
                        dialog.folder_id = cursor.intValue(5);
                        dialog.peer = getPeer((int) dialog.id);
                        dialogs.add(dialog);
                        messages.addAll(getMessagesStorage().getMessages(dialog.id, dialog.top_message + 1, 1));
                    }
                } catch (Exception e) {
                    FileLog.e(e);
                } finally {
                    if (cursor != null) {
                        cursor.dispose();
                    }
                }
                AndroidUtilities.runOnUIThread(() -> {
                    applyDialogs(dialogs, messages, true);
                    loadingDialogs = false;
                    loadDialogs(offset, count, false);
                });
            });
            return;
        }
        TLRPC.TL_messages_getDialogs req = new TLRPC.TL_messages_getDialogs();
        req.limit = count;
        req.offset_peer = new TLRPC.TL_inputPeerEmpty();
        if (offset == -1) {
            synchronized (allDialogs) {
                for (TLRPC.Dialog dialog : allDialogs) {
                    MessageObject top = dialogMessage.get(dialog.id);
                    if (top != null && (req.offset_date == 0 || top.messageOwner.date < req.offset_date)) {
                        req.offset_date = top.messageOwner.date;
                        req.offset_id = top.getId();
                    }
                }
            }
        }
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            loadingDialogs = false;
            if (!(response instanceof TLRPC.DialogsResult)) {
                return;
            }
            TLRPC.DialogsResult res = (TLRPC.DialogsResult) response;
            putUsers(res.users, false);
            putChats(res.chats, false);
            getMessagesStorage().putUsersAndChats(res.users, res.chats, true, true);
            dialogsEndReached.put(0, res.dialogs.size() < count);
            serverDialogsEndReached.put(0, res.dialogs.size() < count);
            applyDialogs(res.dialogs, res.messages, false);
            getMessagesStorage().putDialogs(res.dialogs, res.messages);
        }));
    }

    private void applyDialogs(ArrayList<TLRPC.Dialog> dialogs, ArrayList<TLRPC.Message> messages, boolean fromCache) {
        for (TLRPC.Message message : messages) {
            long dialogId = MessageObject.getDialogId(message);
            if (message.dialog_id == 0) {
                message.dialog_id = dialogId;
            }
            dialogMessage.put(dialogId, new MessageObject(currentAccount, message, users, chats, false));
        }
        synchronized (allDialogs) {
            for (TLRPC.Dialog dialog : dialogs) {
                if (dialog.id == 0 && dialog.peer != null) {
                    dialog.id = dialog.peer.user_id != 0 ? dialog.peer.user_id : dialog.peer.chat_id != 0 ? -dialog.peer.chat_id : -dialog.peer.channel_id;
                }
                if (fromCache && dialogs_dict.containsKey(dialog.id)) {
                    continue;
                }
                TLRPC.Dialog old = dialogs_dict.put(dialog.id, dialog);
                if (old != null) {
                    // a pin is kept on this device alone (pinDialog tells no server): the server's dialog keeps it
                    dialog.pinned = old.pinned;
                    allDialogs.remove(old);
                }
                allDialogs.add(dialog);
            }
        }
        sortDialogs();
        getNotificationCenter().postNotificationName(NotificationCenter.dialogsNeedReload);
    }

    /**
     * Loads count messages of the dialog older than maxId (0: the newest), from the storage when
     * fromCache and it has them, and from the server when it has fewer. Posts messagesDidLoad:
     * dialog id, count, MessageObjects, from cache, first unread, last message id, unread count,
     * last date, load type, end reached, class guid, load index, max id.
     */
    public void loadMessages(long dialogId, int count, int maxId, int offsetDate, boolean fromCache, int midDate, int classGuid, int loadType, int lastMessageId, boolean isChannel, int loadIndex) {
        if (fromCache) {
            getMessagesStorage().getStorageQueue().postRunnable(() -> {
                ArrayList<TLRPC.Message> messages = getMessagesStorage().getMessages(dialogId, maxId, count);
                if (!messages.isEmpty()) {
                    processLoadedMessages(dialogId, count, messages, true, classGuid, loadType, lastMessageId, loadIndex, maxId, false);
                }
                // a page the storage can't fill may lack messages it never got: the server's page follows
                if (messages.size() < count) {
                    AndroidUtilities.runOnUIThread(new HistoryReloadRunnable(new LoadMessagesTask(this, dialogId, count, maxId, offsetDate, classGuid, loadType, lastMessageId, isChannel, loadIndex, false, 0)));
                }
            });
            return;
        }
        TLRPC.TL_messages_getHistory req = new TLRPC.TL_messages_getHistory();
        req.peer = getInputPeer((int) dialogId);
        req.offset_id = maxId;
        req.offset_date = offsetDate;
        req.limit = count;
        int reqId = getConnectionsManager().sendRequest(req, (response, error) -> {
            if (!(response instanceof TLRPC.messages_Messages)) {
                return;
            }
            TLRPC.messages_Messages res = (TLRPC.messages_Messages) response;
            getMessagesStorage().putUsersAndChats(res.users, res.chats, true, true);
            for (TLRPC.Message message : res.messages) {
                message.dialog_id = dialogId;
                getMessagesStorage().updateMessage(message);
            }
            AndroidUtilities.runOnUIThread(() -> {
                putUsers(res.users, false);
                putChats(res.chats, false);
                processLoadedMessages(dialogId, count, res.messages, false, classGuid, loadType, lastMessageId, loadIndex, maxId, res.messages.size() < count);
            });
        });
        if (classGuid != 0) {
            getConnectionsManager().bindRequestToGuid(reqId, classGuid);
        }
    }

    private void processLoadedMessages(long dialogId, int count, ArrayList<TLRPC.Message> messages, boolean fromCache, int classGuid, int loadType, int lastMessageId, int loadIndex, int maxId, boolean isEnd) {
        ArrayList<MessageObject> objects = new ArrayList<>();
        for (TLRPC.Message message : messages) {
            message.dialog_id = dialogId;
            objects.add(new MessageObject(currentAccount, message, users, chats, true));
        }
        int lastDate = messages.isEmpty() ? 0 : messages.get(0).date;
        AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.messagesDidLoad, dialogId, count, objects, fromCache, 0, lastMessageId, 0, lastDate, loadType, isEnd, classGuid, loadIndex, maxId));
    }

    // ---- start-up loads (the home screen calls them once it is created)

    /** Whether the home screen is laid out in landscape; the discovery page reads it when it lays out again. */
    public boolean landscape;
    /** Whether the "+" menu offers receiving money by QR code: the wallet is on for this app channel. */
    public boolean showCollectItem;
    /** Set when the account left or gave away a group, so the groups list reloads when shown. */
    public boolean updateGroupList;
    /** Whether game groups can be made: the server sent game tags. */
    public boolean enableGameGroup;
    /** Red packets in wallet coins (rpm) and in money (v2), in groups and in channels, as this app channel offers them. */
    public boolean rpm_enabled;
    public boolean rpm_enabled_v2;
    public boolean chan_rpm_enabled;
    public boolean chan_rpm_enabled_v2;

    /**
     * Asks the server which features this app channel has (AppChannelConfig): the last answer is
     * used until a new one comes, is kept for the next start, and appConfigUpdated is posted.
     */
    public void loadGlobalSettings() {
        loadJsonUrls();
        loadSupportHosts();
        TlObjects.AppChannelRequest req = new TlObjects.AppChannelRequest();
        req.version = BuildVars.APP_VERSION_NAME;
        req.channel = "";
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (response instanceof TlObjects.AppChannelConfig) {
                AndroidUtilities.runOnUIThread(() -> {
                    applyAppChannelConfig((TlObjects.AppChannelConfig) response);
                    SharedPreferencesUtilities.Companion.setDigitalWalletConfig(currentAccount, appChannelConfig);
                    getNotificationCenter().postNotificationName(NotificationCenter.appConfigUpdated);
                });
            } else if (error != null) {
                FileLog.e(currentAccount, "app channel config: " + error.text);
            }
        });
    }

    /**
     * Asks the server for the app's configuration JSON: the addresses of its web services, kept as
     * the URL config, and the feature switches (its true/false entries), kept in the main config
     * where the home screen's pages read them; getConfig is posted.
     */
    private void loadJsonUrls() {
        getConnectionsManager().sendRequest(new TlObjects.JsonUrlsWrapper(), (response, error) -> {
            if (response instanceof TlObjects.JsonUrls) {
                AndroidUtilities.runOnUIThread(() -> {
                    SharedPreferencesUtilities.Companion.applyJsonUrls((TlObjects.JsonUrls) response);
                    try {
                        JSONObject json = new JSONObject(GlobalConfig.INSTANCE.getUrlConfigObject());
                        SharedPreferences.Editor editor = getMainSettings().edit();
                        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            if (json.get(key) instanceof Boolean) {
                                editor.putBoolean(key, json.getBoolean(key));
                            }
                        }
                        editor.apply();
                    } catch (JSONException e) {
                        FileLog.e(e);
                    }
                    getNotificationCenter().postNotificationName(NotificationCenter.getConfig);
                });
            } else if (error != null) {
                FileLog.e(currentAccount, "json urls: " + error.text);
            }
        });
    }

    /**
     * Asks the server for the support hosts (the official site and the suggestion page's host), kept
     * where the network check's proxy tool, the FAQ and the suggestion page read them.
     */
    private void loadSupportHosts() {
        getConnectionsManager().sendRequest(new TlObjects.HostConfigWrapper(), (response, error) -> {
            if (response instanceof TlObjects.ConfigHosts) {
                AndroidUtilities.runOnUIThread(() -> SharedPreferencesUtilities.Companion.saveSupportHosts((TlObjects.ConfigHosts) response));
            } else if (error != null) {
                FileLog.e(currentAccount, "support hosts: " + error.text);
            }
        });
    }

    /** Takes the features of the app channel; the red packet switches are kept where the red packet screens read them. */
    private void applyAppChannelConfig(TlObjects.AppChannelConfig config) {
        appChannelConfig = config;
        showCollectItem = config.hasDigitalWallet;
        rpm_enabled = chan_rpm_enabled = config.hasRedpacket && config.hasDigitalWallet;
        rpm_enabled_v2 = chan_rpm_enabled_v2 = config.hasRedpacket;
        getMainSettings().edit().putBoolean("rpm_enabled", rpm_enabled).putBoolean("chan_rpm_enabled", chan_rpm_enabled)
                .putBoolean("rpm_enabled_v2", rpm_enabled_v2).putBoolean("chan_rpm_enabled_v2", chan_rpm_enabled_v2).apply();
    }

    /** Reads the notification flags kept for each dialog (setDialogFlags) back into the mute settings. */
    public void loadPeerSettings() {
        getMessagesStorage().getStorageQueue().postRunnable(() -> {
            SharedPreferences.Editor editor = getNotificationsController().getNotificationsSettings().edit();
            org.welnovel.SQLite.SQLiteCursor cursor = null;
            try {
                cursor = getMessagesStorage().getDatabase().queryFinalized("SELECT did, flags FROM dialog_settings");
                while (cursor.next()) {
                    if (cursor.intValue(1) != 0) {
                        editor.putInt("notify2_" + cursor.longValue(0), 2);
                    }
                }
            } catch (Exception e) {
                FileLog.e(e);
            } finally {
                if (cursor != null) {
                    cursor.dispose();
                }
            }
            editor.apply();
            AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.notificationsSettingsUpdated));
        });
    }

    /** The server pushes updates over the open connection: this makes sure it is up. */
    public void startPolling() {
        getConnectionsManager().resumeNetwork();
    }

    /** Loads the friend requests the account has received since the last ones it got. */
    public void loadFriendRequests() {
        ContactsController.getInstance(currentAccount).getContactsApplyDifference();
    }

    /** The first page of dialogs of the account's user, from the cache first when fromCache. */
    public void loadDialogs(TLRPC.User user, int classGuid, boolean fromCache, Object filter, boolean force) {
        if (user != null) {
            loadDialogs(0, 100, fromCache);
        }
    }

    /** Loads the first page of dialogs again from the server. */
    public void reloadDialogs() {
        loadDialogs(0, 100, false);
    }

    /** Loads the users the signed-in user blocked from the server, which keeps them, and posts blockedUsersDidLoad. */
    public void loadBlockedUsers() {
        getConnectionsManager().sendRequest(new TLRPC.TL_contacts_getBlocked(), (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (!(response instanceof TLRPC.TL_contacts_blocked)) {
                FileLog.e(currentAccount, "blocked users: " + (error != null ? error.text : "none"));
                return;
            }
            TLRPC.TL_contacts_blocked res = (TLRPC.TL_contacts_blocked) response;
            putUsers(res.users, false);
            synchronized (blockedUsers) {
                blockedUsers.clear();
                for (TLRPC.User user : res.users) {
                    blockedUsers.add(user.id);
                }
            }
            getNotificationCenter().postNotificationName(NotificationCenter.blockedUsersDidLoad);
        }));
    }

    /** Loads the account's wallet binding (the wallet's account state). */
    public void loadWalletInfo() {
        org.welnovel.messenger.wallet.WalletRequestManager.Companion.getInstance(currentAccount).loadBindInfo();
    }

    /** Loads whether the wallet pays without a password. */
    public void loadWalletState() {
        org.welnovel.messenger.wallet.WalletRequestManager.Companion.getInstance(currentAccount).getSecretFreePaymentStatus();
    }

    /** Whether the digital wallet is offered: this app channel has it and the server did not turn it off. */
    public boolean isWalletEnabled() {
        return appChannelConfig != null && appChannelConfig.hasDigitalWallet && !getMessagesController2().isWalletDisabled();
    }

    /** Whether the web3 wallet is offered: the server configured its address. */
    public boolean isWeb3WalletEnabled() {
        UrlConfigObject urls = SharedPreferencesUtilities.Companion.parseUrlConfig();
        return urls != null && !urls.getWeb3_url().isEmpty();
    }

    /** Loads the game tags the group bots show (the game group and the game tag pickers read them). */
    public void loadGameConfig() {
        loadGameTags(false);
    }

    /** The game tags by code, and as the game group screens take them; gameTagLoaded follows each load. */
    public final ConcurrentHashMap<Integer, TlTypes.GameTagField> tagInfos = new ConcurrentHashMap<>();
    public final ArrayList<org.welnovel.tgnet.PTRPC2.PT_tagGameTagField> groupGames = new ArrayList<>();

    /**
     * Loads the game tags in the app's language; they are kept by code, as the game bots' tags
     * and as the game groups' tags. Without force the held tags are used when there are some.
     */
    public void loadGameTags(boolean force) {
        if (!force && !tagInfos.isEmpty()) {
            getNotificationCenter().postNotificationName(NotificationCenter.gameTagLoaded);
            return;
        }
        TlTypes.GameTagListRequest req = new TlTypes.GameTagListRequest();
        req.lang_code = LocaleController.getInstance().getCurrentLocale().shortName;
        req.limit = 100;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (!(response instanceof TlTypes.GameTagListFull)) {
                return;
            }
            ArrayList<TlTypes.GameTagField> tags = ((TlTypes.GameTagListFull) response).chatGameTagList;
            AndroidUtilities.runOnUIThread(() -> {
                tagInfos.clear();
                groupGames.clear();
                getMessagesController2().gameBotTags.clear();
                for (TlTypes.GameTagField tag : tags) {
                    if (tag == null) {
                        continue;
                    }
                    tagInfos.put(tag.code, tag);
                    TlObjects.TagGameTagField botTag = new TlObjects.TagGameTagField();
                    botTag.flag = tag.flag;
                    botTag.hide = tag.hide;
                    botTag.code = tag.code;
                    botTag.name = tag.name;
                    botTag.botId = tag.botId;
                    botTag.botName = tag.botName;
                    getMessagesController2().gameBotTags.add(botTag);
                    org.welnovel.tgnet.PTRPC2.PT_tagGameTagField game = new org.welnovel.tgnet.PTRPC2.PT_tagGameTagField();
                    game.code = tag.code;
                    game.name = tag.name;
                    game.botId = String.valueOf(tag.botId);
                    game.botName = tag.botName;
                    groupGames.add(game);
                }
                enableGameGroup = !groupGames.isEmpty();
                getNotificationCenter().postNotificationName(NotificationCenter.gameTagLoaded);
            });
        });
    }

    /** The names of the tags with these codes, in their order; codes not loaded are left out. */
    public java.util.List<String> getTagNames(ArrayList<Integer> codes) {
        ArrayList<String> names = new ArrayList<>();
        if (codes != null) {
            for (Integer code : codes) {
                TlTypes.GameTagField tag = tagInfos.get(code);
                if (tag != null && tag.name != null) {
                    names.add(tag.name);
                }
            }
        }
        return names;
    }

    /**
     * Gives the group these tag codes. When the server has applied them, editGroupSuccess carries
     * the peer, 1 and the codes.
     */
    public void updateChatTags(TLRPC.InputPeer peer, ArrayList<Integer> tags) {
        TlObjects.PeerChatTags req = new TlObjects.PeerChatTags();
        req.peer = peer;
        req.chatTag = new ArrayList<>(tags);
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error != null) {
                FileLog.e(currentAccount, "chat tags: " + error.text);
                return;
            }
            if (response instanceof TLRPC.Updates) {
                processUpdates((TLRPC.Updates) response, false);
            }
            AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.editGroupSuccess, peer, 1, tags));
        });
    }

    /**
     * Loads a group's statistics. channelContentInfo carries them as they come, groupExpansionLoaded
     * in the form of PTRPC2.PT_channel_ChannelExpansion.
     */
    public void loadChannelExpansion(int chatId) {
        TlObjects.GetChannelExpansion req = new TlObjects.GetChannelExpansion();
        req.inputChannel = getInputChannel(chatId);
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (response instanceof TlObjects.ChannelExpansion) {
                TlObjects.ChannelExpansion expansion = (TlObjects.ChannelExpansion) response;
                org.welnovel.tgnet.PTRPC2.PT_channel_ChannelExpansion data = new org.welnovel.tgnet.PTRPC2.PT_channel_ChannelExpansion();
                data.admins_count = expansion.admins_count;
                data.average_age = String.valueOf(expansion.average_age);
                data.female_count = expansion.female_count;
                data.male_female_ratio = expansion.male_female_ratio;
                data.message_count = expansion.message_count;
                data.participants_count = expansion.participants_count;
                data.user_count = expansion.user_count;
                AndroidUtilities.runOnUIThread(() -> {
                    getNotificationCenter().postNotificationName(NotificationCenter.channelContentInfo, expansion);
                    getNotificationCenter().postNotificationName(NotificationCenter.groupExpansionLoaded, data);
                });
            } else if (error != null) {
                FileLog.e(currentAccount, "channel expansion: " + error.text);
            }
        });
    }

    /** Asks for a peer's QR code, the own one for TL_inputPeerSelf; the callback gets it on the UI thread. */
    public void getQrCode(TLRPC.InputPeer peer, Utilities.Callback<org.welnovel.tgnet.PTRPC2.GroupQrCode> callback) {
        org.welnovel.tgnet.PTRPC2.GroupQrCodeReq req = new org.welnovel.tgnet.PTRPC2.GroupQrCodeReq();
        req.peer = peer;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (response instanceof org.welnovel.tgnet.PTRPC2.GroupQrCode) {
                AndroidUtilities.runOnUIThread(() -> callback.run((org.welnovel.tgnet.PTRPC2.GroupQrCode) response));
            } else if (error != null) {
                FileLog.e(currentAccount, "qr code: " + error.text);
            }
        });
    }

    /** The non-empty names of the tags whose codes the text lists, comma separated. */
    public java.util.List<String> getChatTagFilterEmptyByCode(String codes) {
        ArrayList<Integer> list = new ArrayList<>();
        if (codes != null) {
            for (String code : codes.split(",")) {
                if (!code.trim().isEmpty()) {
                    list.add(Integer.parseInt(code.trim()));
                }
            }
        }
        java.util.List<String> names = getTagNames(list);
        names.removeIf(String::isEmpty);
        return names;
    }

    /** The title a personalized status is shown with. */
    public String getPersonalizedStatusTitle(org.welnovel.tgnet.PTRPC2.PT_personalizedStatus status) {
        return status == null || status.title == null ? "" : status.title;
    }

    /**
     * Loads the count of unread moment comments and likes: it is kept where the discovery page and
     * the bottom bar read it (momentUnreadMessageCount), with the sender of the newest (momentLastUid),
     * and posted to them.
     */
    public void loadMomentConfig() {
        MomentsProtoController.Companion.getInstance(currentAccount).loadUnreadMessageList(list -> {
            SharedPreferences preferences = SharedPreferencesUtilities.Companion.getMainConfig();
            // who sent the newest of them: the feed's new-messages row shows that user's avatar
            int lastUid = 0;
            long lastTime = Long.MIN_VALUE;
            for (srv.comment.Comment.MsgInfo info : list) {
                if (info.getPostTime() >= lastTime) {
                    lastTime = info.getPostTime();
                    lastUid = info.getCommentUid();
                }
            }
            preferences.edit().putInt("momentUnreadMessageCount", list.size()).putInt("momentLastUid", lastUid).apply();
            getNotificationCenter().postNotificationName(NotificationCenter.momentUnreadMessageCount, list.size(), preferences.getInt("momentLastUid", 0));
            getNotificationCenter().postNotificationName(NotificationCenter.momentsUpdated);
            getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, UPDATE_MASK_AVATAR);
            return kotlin.Unit.INSTANCE;
        }, e -> {
            FileLog.e(e);
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Whether the user (the account's own) has unread moment notices. */
    public boolean hasUnreadNotice(int userId) {
        return userId == getUserConfig().getClientUserId() && SharedPreferencesUtilities.Companion.getMainConfig().getInt("momentUnreadMessageCount", 0) > 0;
    }

    /** Loads the favourite stickers. */
    public void loadFavorites() {
        getMediaDataController().loadRecents(org.welnovel.messenger.query.MediaDataController.TYPE_FAVE, false, true, false, false);
    }

    /** Loads the installed sticker sets. */
    public void loadStickerSets() {
        getMediaDataController().loadStickers(org.welnovel.messenger.query.MediaDataController.TYPE_IMAGE, true, false);
    }

    /** Loads the privacy rules of the account. */
    public void loadPrivacySettings() {
        PrivacySettingsController.getInstance(currentAccount).loadPrivacySettings();
    }

    /**
     * Whether the feature (broadcast_create ...) may be used by this account: a restricted account
     * may not, and the fragment tells the user so.
     */
    public boolean checkFeatureAllowed(String feature, org.welnovel.ui.ActionBar.BaseFragment fragment) {
        if (!getUserConfig().isRestricted()) {
            return true;
        }
        if (fragment != null && fragment.getParentActivity() != null) {
            AndroidUtilities.showToast(LocaleController.getString("FeatureUnavailable", R.string.FeatureUnavailable));
        }
        return false;
    }

    /** Whether the wallet page offers receiving money by QR code. */
    public boolean getReceiveByQrCodeEnable() {
        return showCollectItem;
    }

    /**
     * Asks when the account's premium ends (premium while that is to come) and the membership's
     * limits and prices; each is kept for the account (UserConfig) and Mine's premium row is told
     * (premiumStatusChanged).
     */
    public void loadUserPremium(int userId) {
        if (userId != getUserConfig().getClientUserId()) {
            return;
        }
        getConnectionsManager().sendRequest(new TlObjects.PremiumExpireRequest(), (response, error) -> {
            if (response instanceof TlObjects.PremiumExpire) {
                AndroidUtilities.runOnUIThread(() -> {
                    long expire = ((TlObjects.PremiumExpire) response).expire;
                    getUserConfig().setPremiumExpireTime(expire);
                    getUserConfig().setPremium(expire > getConnectionsManager().getCurrentTime());
                    getUserConfig().saveConfig(false);
                    getNotificationCenter().postNotificationName(NotificationCenter.premiumStatusChanged);
                });
            }
        });
        getConnectionsManager().sendRequest(new TlObjects.PremiumLimitsRequest(), (response, error) -> {
            if (response instanceof TlObjects.PremiumLimits) {
                AndroidUtilities.runOnUIThread(() -> {
                    getUserConfig().setPremiumLimits((TlObjects.PremiumLimits) response);
                    getUserConfig().saveConfig(false);
                    getNotificationCenter().postNotificationName(NotificationCenter.premiumStatusChanged);
                });
            }
        });
    }

    /** Cancels the profile loads still running. */
    public void clearPendingRequests() {
        for (Integer userId : new ArrayList<>(loadingFullUsers.keySet())) {
            cancelLoadFullUser(userId);
        }
    }

    /** Drops the full profiles held, so they are loaded again when next shown. */
    public void clearUserCache() {
        fullUsers.clear();
        loadedFullUsers.clear();
    }

    /** Brings the order of the dialog list up to date after the dialogs changed. */
    public void updateDialogs(ArrayList<Long> dialogIds) {
        sortDialogs();
        getNotificationCenter().postNotificationName(NotificationCenter.dialogsNeedReload);
    }

    /** Clears or deletes one dialog as the parameters say. */
    public void deleteDialog(DeleteDialogParam param) {
        deleteDialog(param.getDialogId(), param.getOnlyHistory());
    }

    /** Deletes the dialogs from the list, the storage and the server in one request. */
    public void deleteDialogs(boolean first, java.util.Collection<Long> dialogIds, boolean forOtherSide) {
        if (dialogIds == null || dialogIds.isEmpty()) {
            return;
        }
        TlTypes.ReadHistoryRequest req = new TlTypes.ReadHistoryRequest();
        req.include_peers = new ArrayList<>();
        for (Long dialogId : dialogIds) {
            dialogMessage.remove(dialogId);
            req.include_peers.add(getInputPeer((int) (long) dialogId));
            getMessagesStorage().deleteDialog(dialogId, false);
        }
        removeDialogs(new ArrayList<>(dialogIds));
        req.max_id = Integer.MAX_VALUE;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error != null) {
                FileLog.e(currentAccount, "delete dialogs: " + error.text);
            }
        });
        getNotificationCenter().postNotificationName(NotificationCenter.dialogsNeedReload);
    }

    /**
     * Opens the chat with the user of that username (a bot such as the support one): the user
     * held here, else the one a search finds.
     */
    public void openByUserName(String username, org.welnovel.ui.ActionBar.BaseFragment fragment, int type) {
        TLRPC.User user = getUser(username);
        if (user != null) {
            openChatWithUser(user, fragment);
            return;
        }
        ContactsController.getInstance(currentAccount).searchUser(username, args -> {
            ArrayList<TLRPC.User> found = (ArrayList<TLRPC.User>) args[0];
            if (found == null) {
                return;
            }
            for (TLRPC.User result : found) {
                if (username.equalsIgnoreCase(result.username)) {
                    AndroidUtilities.runOnUIThread(() -> {
                        putUser(result, false);
                        openChatWithUser(result, fragment);
                    });
                    return;
                }
            }
        });
    }

    private void openChatWithUser(TLRPC.User user, org.welnovel.ui.ActionBar.BaseFragment fragment) {
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("user_id", user.id);
        if (fragment != null && checkCanOpenChat(args, fragment)) {
            fragment.presentFragment(new org.welnovel.ui.ChatActivity(args));
        }
    }

    /**
     * Forgets the dialogs of the user who signs out here, those held and those stored with their
     * messages: the server keeps them for her, and the next user of the phone gets his own; and
     * the users held, which carry her marks (putUser keeps them on the server's copies), and the
     * users she blocked, whom the server keeps too.
     */
    public void cleanup() {
        removeDialogs(new ArrayList<>(dialogs_dict.keySet()));
        users.clear();
        blockedUsers.clear();
        objectsByUsernames.clear();
        getMessagesStorage().clearLocalMessages(false);
        getMessagesStorage().clearLocalDialogs();
    }

    /** Signs the account out of this device; with notify the screens show the login again. */
    public void logoutUser(boolean notify) {
        AccountManager.getInstance(currentAccount).logout(notify);
    }

    /**
     * The user's member record: the server sends it with the user in a chat's member list, so it
     * is the one of the chat whose members were loaded last. Null when none came.
     */
    public TLRPC.ChannelParticipant getChannelParticipant(int chatId, int userId) {
        TLRPC.User user = getUser(userId);
        return user == null ? null : user.channelParticipant;
    }

    /**
     * Creates a group (chatType 4, 5 a supergroup or game group, 6 an anonymous one) or a channel
     * (chatType 2) with the users and the members of the groups given, its tags, place and
     * auto-delete period. chatDidCreated (chat id) or chatDidFailCreate follows. Returns the
     * request id.
     */
    public int createChat(String title, ArrayList<Integer> userIds, ArrayList<Integer> groupIds, String about, int chatType, org.welnovel.ui.ActionBar.BaseFragment fragment,
                          ArrayList<Integer> tags, TLRPC.GeoPoint place, int ttlPeriod) {
        TlObjects.ChatCreation req = new TlObjects.ChatCreation();
        req.title = title;
        req.about = about;
        req.broadcast = chatType == 2;
        req.megagroup = chatType == 4 || chatType == 5 || chatType == 6;
        req.geoPoint = place;
        req.ttl_period = ttlPeriod;
        if (tags != null) {
            req.tagCode.addAll(tags);
        }
        if (userIds != null) {
            for (Integer userId : userIds) {
                req.users.add(getInputUser(userId));
            }
        }
        if (groupIds != null) {
            for (Integer groupId : groupIds) {
                req.channels.add(getInputChannel(groupId));
            }
        }
        return getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error != null || !(response instanceof TLRPC.Updates) || ((TLRPC.Updates) response).chats.isEmpty()) {
                FileLog.e(currentAccount, "create chat: " + (error == null ? "no chat" : error.text));
                AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.chatDidFailCreate));
                return;
            }
            TLRPC.Updates updates = (TLRPC.Updates) response;
            processUpdates(updates, false);
            int chatId = updates.chats.get(0).id;
            AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.chatDidCreated, chatId));
        });
    }

    /** Hands a photo uploaded for a chat still being made to the screen that made it, on the UI thread. */
    public void processUploadedPhoto(TLRPC.InputFile file, org.welnovel.ui.components.ActionCallback callback) {
        AndroidUtilities.runOnUIThread(() -> callback.onResult(file));
    }

    /** processUploadedPhoto for a chat that is already made: the callback gets the uploaded file on the UI thread. */
    public void uploadAndCheckChatPhoto(TLRPC.InputFile file, Callback callback) {
        processUploadedPhoto(file, args -> callback.callback(args));
    }

    /**
     * Takes a profile photo of the account off: photo names it, null the one shown now. The user
     * shows no photo at once; mainUserInfoChanged and updateInterfaces follow.
     */
    public void deleteUserPhoto(TLRPC.InputPhoto photo) {
        TlTypes.PhotoHolder req = new TlTypes.PhotoHolder();
        req.photo = photo != null ? photo : new TLRPC.InputPhoto();
        if (photo == null) {
            showProfilePhoto(null);
        }
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error != null) {
                FileLog.e(currentAccount, "delete profile photo: " + error.text);
            }
        });
    }

    /**
     * Makes the uploaded file the account's profile photo; null removes the current one
     * (deleteUserPhoto). The new photo shows once the server has it.
     */
    public void setProfilePhoto(TLRPC.InputFile file) {
        if (file == null) {
            deleteUserPhoto(null);
            return;
        }
        TLRPC.TL_photos_uploadProfilePhoto req = new TLRPC.TL_photos_uploadProfilePhoto();
        req.file = file;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (!(response instanceof TLRPC.TL_photos_photo)) {
                FileLog.e(currentAccount, "set profile photo: " + (error == null ? "no photo" : error.text));
                return;
            }
            TLRPC.Photo photo = ((TLRPC.TL_photos_photo) response).photo;
            TLRPC.TL_userProfilePhoto profilePhoto = new TLRPC.TL_userProfilePhoto();
            profilePhoto.photo_id = photo.id;
            TLRPC.PhotoSize small = FileLoader.getClosestPhotoSizeWithSize(photo.sizes, 100);
            TLRPC.PhotoSize big = FileLoader.getClosestPhotoSizeWithSize(photo.sizes, 1000);
            profilePhoto.photo_small = small != null ? small.location : null;
            profilePhoto.photo_big = big != null ? big.location : profilePhoto.photo_small;
            AndroidUtilities.runOnUIThread(() -> showProfilePhoto(profilePhoto));
        });
    }

    /** Gives the account's user the photo (null: none) and tells the screens. */
    private void showProfilePhoto(TLRPC.UserPhoto photo) {
        TLRPC.User user = getUser(getUserConfig().getClientUserId());
        if (user == null) {
            user = getUserConfig().getCurrentUser();
        }
        if (user == null) {
            return;
        }
        user.photo = photo;
        putUser(user, false);
        getMessagesStorage().clearUserPhotos(user.id);
        getNotificationCenter().postNotificationName(NotificationCenter.mainUserInfoChanged);
        getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, UPDATE_MASK_AVATAR);
    }

    /** Renames the group or channel. The server's updates are applied and updateInterfaces follows. */
    public void changeChatTitle(int chatId, String title) {
        TLObject request;
        if (ChatObject.isChannel(getChat(chatId))) {
            TLRPC.TL_channels_editTitle req = new TLRPC.TL_channels_editTitle();
            req.channel = getInputChannel(chatId);
            req.title = title;
            request = req;
        } else {
            TLRPC.TL_messages_editChatTitle req = new TLRPC.TL_messages_editChatTitle();
            req.chat_id = chatId;
            req.title = title;
            request = req;
        }
        getConnectionsManager().sendRequest(request, (response, error) -> {
            if (error != null) {
                FileLog.e(currentAccount, "chat title " + chatId + ": " + error.text);
                return;
            }
            if (response instanceof TLRPC.Updates) {
                processUpdates((TLRPC.Updates) response, false);
            }
            AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, UPDATE_MASK_CHAT_NAME));
        });
    }

    /** Sets the user's nickname in the group; groupNickNameChanged carries it once the server has taken it. */
    public void changeChatNickName(int chatId, int userId, String nickName) {
        TlObjects.UpdateChannelNick req = new TlObjects.UpdateChannelNick();
        req.inputChannel = getInputChannel(chatId);
        req.inputUser = getInputUser(userId);
        req.nick_name = nickName;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error != null) {
                FileLog.e(currentAccount, "nickname in " + chatId + ": " + error.text);
                return;
            }
            if (response instanceof TLRPC.Updates) {
                processUpdates((TLRPC.Updates) response, false);
            }
            AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.groupNickNameChanged, nickName));
        });
    }

    /**
     * Gives the group a place, or takes it away with an EmptyGeoPoint. When the server has applied
     * it, editGroupSuccess carries the peer, 2 and the place.
     */
    public void updateChatLocation(TLRPC.InputPeer peer, TLRPC.GeoPoint geoPoint) {
        TlObjects.PeerGeoPoint req = new TlObjects.PeerGeoPoint();
        req.peer = peer;
        req.geoPoint = geoPoint;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error != null) {
                FileLog.e(currentAccount, "chat place: " + error.text);
                return;
            }
            if (response instanceof TLRPC.Updates) {
                processUpdates((TLRPC.Updates) response, false);
            }
            AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.editGroupSuccess, peer, 2, geoPoint));
        });
    }

    /** Sets what members of the group may do by default; SetChatDefaultRightsResult takes the answer. */
    public void setDefaultBannedRights(int chatId, TLRPC.ChatBannedRights rights) {
        TlObjects.ChannelBannedRightsRequest req = new TlObjects.ChannelBannedRightsRequest();
        req.channel = getInputChannel(chatId);
        req.banned_rights = rights;
        getConnectionsManager().sendRequest(req, (response, error) ->
                AndroidUtilities.runOnUIThread(new SetChatDefaultRightsResult(MessagesController2.getInstance(currentAccount), error, response, chatId, req)));
    }

    /** Sets how many seconds a member of the group must wait between two messages (0: no wait). */
    public void setSlowModeSeconds(int chatId, int seconds) {
        TlObjects.SlowModeRequest req = new TlObjects.SlowModeRequest();
        req.channel = getInputChannel(chatId);
        req.seconds = seconds;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error != null) {
                FileLog.e(currentAccount, "slow mode " + chatId + ": " + error.text);
            } else if (response instanceof TLRPC.Updates) {
                processUpdates((TLRPC.Updates) response, false);
            }
        });
    }

    /**
     * Sets the about text of the group or channel. Once the server has taken it, info (when given)
     * holds it too and is stored.
     */
    public void updateChatAbout(int chatId, String about, TLRPC.ChatFull info) {
        TLRPC.TL_messages_editChatAbout req = new TLRPC.TL_messages_editChatAbout();
        req.peer = getInputPeer(-chatId);
        req.about = about;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (!(response instanceof TLRPC.TL_boolTrue)) {
                if (error != null) {
                    FileLog.e(currentAccount, "chat about " + chatId + ": " + error.text);
                }
                return;
            }
            AndroidUtilities.runOnUIThread(() -> {
                if (info != null) {
                    info.about = about;
                    getMessagesStorage().updateChatInfo(info, false);
                }
                getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, UPDATE_MASK_CHANNEL);
            });
        });
    }

    /**
     * Gives the chat the uploaded photo, or removes its photo (file null). The server's updates
     * are applied and updateInterfaces follows.
     */
    public void changeChatAvatar(int chatId, TLRPC.InputFile file) {
        TLRPC.InputChatPhoto photo;
        if (file != null) {
            TLRPC.TL_inputChatUploadedPhoto uploaded = new TLRPC.TL_inputChatUploadedPhoto();
            uploaded.file = file;
            photo = uploaded;
        } else {
            photo = new TLRPC.TL_inputChatPhotoEmpty();
        }
        TLObject request;
        if (ChatObject.isChannel(getChat(chatId))) {
            TLRPC.TL_channels_editPhoto req = new TLRPC.TL_channels_editPhoto();
            req.channel = getInputChannel(chatId);
            req.photo = photo;
            request = req;
        } else {
            TLRPC.TL_messages_editChatPhoto req = new TLRPC.TL_messages_editChatPhoto();
            req.chat_id = chatId;
            req.photo = photo;
            request = req;
        }
        getConnectionsManager().sendRequest(request, (response, error) -> {
            if (error != null) {
                FileLog.e(currentAccount, "chat photo " + chatId + ": " + error.text);
                return;
            }
            if (response instanceof TLRPC.Updates) {
                processUpdates((TLRPC.Updates) response, false);
            }
            AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, UPDATE_MASK_CHAT_AVATAR));
        });
    }

    /** How many groups with a place the user may have, as the server last set it (0: no limit shown). */
    public int getGeoGroupLimit() {
        return getMainSettings().getInt("geoGroupLimit", 0);
    }

    /**
     * Whether the group the peer names may take a place: it has one already, or the groups with a
     * place the account created are fewer than getGeoGroupLimit(). The callback gets TL_boolTrue or
     * TL_boolFalse on the UI thread.
     */
    public void getCanEditGeoInfo(TLRPC.InputPeer peer, org.welnovel.ui.components.ActionCallback callback) {
        int chatId = peer.channel_id != 0 ? peer.channel_id : peer.chat_id;
        int limit = getGeoGroupLimit();
        int placed = 0;
        boolean hasPlace = false;
        for (TLRPC.Chat chat : chats.values()) {
            if (chat.creator && chat.address != null && !chat.address.isEmpty()) {
                placed++;
                hasPlace |= chat.id == chatId;
            }
        }
        boolean allowed = hasPlace || limit <= 0 || placed < limit;
        AndroidUtilities.runOnUIThread(() -> callback.onResult(allowed ? new TLRPC.TL_boolTrue() : new TLRPC.TL_boolFalse()));
    }

    /**
     * Whether the group or channel the peer names is saved to the account's collection, as
     * setCollectionDialog keeps it; the callback, when given, is told it too.
     */
    public boolean getDialogCollectedStatus(TLRPC.InputPeer peer, org.welnovel.ui.components.ActionCallback callback) {
        long dialogId = peer.channel_id != 0 ? -peer.channel_id : -peer.chat_id;
        boolean collected = getMainSettings().getBoolean("collected_" + dialogId, false);
        if (callback != null) {
            callback.onResult(collected);
        }
        return collected;
    }

    /** createChat without tags, place or auto-delete period. */
    public int createSimpleChat(String title, ArrayList<Integer> userIds, ArrayList<Integer> groupIds, String about, int chatType, org.welnovel.ui.ActionBar.BaseFragment fragment) {
        return createChat(title, userIds, groupIds, about, chatType, fragment, null, null, 0);
    }

    // ---- login password

    /** The hash the server checks a password by: SHA-256 of the salt, the password and the salt again. */
    private static byte[] passwordHash(byte[] salt, String password) {
        byte[] passwordBytes = password.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] hash = new byte[salt.length * 2 + passwordBytes.length];
        System.arraycopy(salt, 0, hash, 0, salt.length);
        System.arraycopy(passwordBytes, 0, hash, salt.length, passwordBytes.length);
        System.arraycopy(salt, 0, hash, hash.length - salt.length, salt.length);
        return Utilities.computeSHA256(hash);
    }

    /** Whether the account has a login password and which sign-ins are bound (AccountPasswordInfo, or the error). */
    public void getPasswordInfo(int classGuid, Callback callback) {
        int reqId = getConnectionsManager().sendRequest(new TlTypes.GetPasswordRequest(), (response, error) -> AndroidUtilities.runOnUIThread(() -> callback.callback(response != null ? response : error)));
        getConnectionsManager().bindRequestToGuid(reqId, classGuid);
    }

    /** The salts of the account's login password (PasswordSalt, or the error). */
    public void getPasswordSalt(int classGuid, Callback callback) {
        TLRPC.User user = getUserConfig().getCurrentUser();
        TlTypes.GetPasswordSaltRequest req = new TlTypes.GetPasswordSaltRequest();
        req.account = user == null || user.phone == null ? "" : user.phone;
        req.type = 1;
        int reqId = getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> callback.callback(response != null ? response : error)));
        getConnectionsManager().bindRequestToGuid(reqId, classGuid);
    }

    /** The salts of the login password of account (a phone number for type 1): PT_accunt_LoginPassword, or the error. */
    public void getLoginPassword(int classGuid, String account, int type, Callback callback) {
        TlTypes.GetPasswordSaltRequest req = new TlTypes.GetPasswordSaltRequest();
        req.account = account;
        req.type = type;
        int reqId = getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> callback.callback(response != null ? response : error)));
        getConnectionsManager().bindRequestToGuid(reqId, classGuid);
    }

    /**
     * Sets the login password, or changes it when the account has one (check holds its salts and
     * oldPassword is the current one). The callback gets BoolSuccess, or the error.
     */
    public void setPassword(TlTypes.PasswordSalt check, String oldPassword, String newPassword, Callback callback) {
        TlTypes.PasswordInputSettings settings = new TlTypes.PasswordInputSettings();
        byte[] newSalt = new byte[(check == null ? 0 : check.newSalt.length) + 8];
        Utilities.random.nextBytes(newSalt);
        if (check != null) {
            System.arraycopy(check.newSalt, 0, newSalt, 0, check.newSalt.length);
        }
        settings.newSalt = newSalt;
        settings.newPasswordHash = passwordHash(newSalt, newPassword);
        if (check != null && check.currentSalt.length > 0 && oldPassword != null && !oldPassword.isEmpty()) {
            settings.oldPasswordHash = passwordHash(check.currentSalt, oldPassword);
        }
        TlTypes.UpdatePasswordSettingsRequest req = new TlTypes.UpdatePasswordSettingsRequest();
        req.newSetting = settings;
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> callback.callback(error == null ? new TLRPC.BoolSuccess() : error)));
    }

    /**
     * Signs in to account (a phone number for type 1) with its login password: the password's salt
     * is asked for first. A captcha answer goes with captchaToken when the server asked for one.
     * The callback gets the server's answer (an authorization, a captcha request) or the error.
     */
    public void signInWithPassword(String account, int type, String password, String captchaToken, String captchaAnswer, Callback callback) {
        TlTypes.GetPasswordSaltRequest saltReq = new TlTypes.GetPasswordSaltRequest();
        saltReq.account = account;
        saltReq.type = type;
        getConnectionsManager().sendRequest(saltReq, (saltResponse, saltError) -> {
            if (!(saltResponse instanceof TlTypes.PasswordSalt)) {
                AndroidUtilities.runOnUIThread(() -> callback.callback(saltError));
                return;
            }
            TlTypes.CheckPasswordRequest2 req = new TlTypes.CheckPasswordRequest2();
            req.type = type;
            req.account = account;
            req.passwordHash = passwordHash(((TlTypes.PasswordSalt) saltResponse).currentSalt, password);
            if (!android.text.TextUtils.isEmpty(captchaToken) && captchaAnswer != null) {
                req.captcha_token = captchaToken;
                req.captcha_answer = new TLRPC.TL_dataJSON();
                req.captcha_answer.data = captchaAnswer;
            }
            getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> callback.callback(response != null ? response : error)));
        });
    }

    /**
     * Creates an account for email, confirmed by the emailed code (codeHash is the hash of that
     * code's request), with a name and a login password. The callback gets the authorization, or
     * the error.
     */
    public void requestRegisterEmail(String email, String codeHash, String emailCode, String firstName, String lastName, String password, Callback callback) {
        TlObjects.EmailSignUp req = new TlObjects.EmailSignUp();
        req.email = email;
        req.email_code_hash = codeHash;
        req.email_code = emailCode;
        req.first_name = firstName == null ? "" : firstName;
        req.last_name = lastName == null ? "" : lastName;
        byte[] newSalt = new byte[8];
        Utilities.random.nextBytes(newSalt);
        req.new_settings.newSalt = newSalt;
        req.new_settings.newPasswordHash = passwordHash(newSalt, password);
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> callback.callback(response != null ? response : error)));
    }

    /**
     * Sets a new login password for account (an email, or else a phone number) with the code sent
     * to it (codeHash is the hash of that code's request). A null newPassword only checks the
     * code. The callback gets the server's answer (TL_boolTrue), or the error.
     */
    public void resetPassword(String account, String code, String codeHash, String newPassword, Callback callback) {
        TlObjects.PasswordInputSettings settings = null;
        if (newPassword != null) {
            settings = new TlObjects.PasswordInputSettings();
            settings.newSalt = new byte[8];
            Utilities.random.nextBytes(settings.newSalt);
            settings.newPasswordHash = passwordHash(settings.newSalt, newPassword);
        }
        TLObject req;
        if (account != null && account.contains("@")) {
            TlObjects.EmailChangeRequest emailRequest = new TlObjects.EmailChangeRequest();
            emailRequest.email = account;
            emailRequest.code = code;
            emailRequest.codeHash = codeHash;
            emailRequest.newSetting = settings;
            emailRequest.code_check_only = settings == null;
            req = emailRequest;
        } else {
            TlObjects.PhoneChangeRequest phoneRequest = new TlObjects.PhoneChangeRequest();
            phoneRequest.phone = account;
            phoneRequest.code = code;
            phoneRequest.codeHash = codeHash;
            phoneRequest.newSetting = settings;
            phoneRequest.code_check_only = settings == null;
            req = phoneRequest;
        }
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> callback.callback(response != null ? response : error)));
    }

    /**
     * Sends the code that lets the login password of account be reset: to a phone number (type 2,
     * with the captcha answer when the server asked for one) or to an email address (type 3). The
     * callback gets the server's answer (the sent code, or a captcha to solve) or the error, then
     * the request.
     */
    public void requestPasswordReset(int type, String account, String captchaToken, String captchaAnswer, Callback callback) {
        TLObject req;
        if (type == 3) {
            TlObjects.EmailOnlyRequest emailRequest = new TlObjects.EmailOnlyRequest();
            emailRequest.email = account;
            req = emailRequest;
        } else {
            TlObjects.PhoneCaptchaRequest phoneRequest = new TlObjects.PhoneCaptchaRequest();
            phoneRequest.phoneNumber = account;
            phoneRequest.token = captchaToken;
            phoneRequest.answer = captchaAnswer;
            req = phoneRequest;
        }
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> callback.callback(response != null ? response : error, req)));
    }

    /** Sends the code to account again from the code-entry step: the same request and answers as requestPasswordReset. */
    public void sendBindCode(int type, String account, String captchaToken, String captchaAnswer, Callback callback) {
        requestPasswordReset(type, account, captchaToken, captchaAnswer, callback);
    }

    // ---- media token

    /** Asks the server for the token of the media downloads; the callback gets the reply, a TlObjects.MomentToken, or null. */
    public void requestToken(Callback callback) {
        TlObjects.MomentTokenRequest req = new TlObjects.MomentTokenRequest();
        req.randomInt = Utilities.random.nextInt();
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error != null) {
                FileLog.e(currentAccount, "media token: " + error.text);
            }
            callback.callback(response);
        });
    }

    /** Asks the server how often the wallet refreshes (TlObjects.SystemNotification); the callback gets it on the UI thread. */
    public void loadSystemNotification(Callback callback) {
        getConnectionsManager().sendRequest(new TlObjects.SystemNotificationRequest(), (response, error) -> {
            if (response instanceof TlObjects.SystemNotification) {
                AndroidUtilities.runOnUIThread(() -> callback.callback(response));
            } else if (error != null) {
                FileLog.e(currentAccount, "system notification: " + error.text);
            }
        });
    }

    // ---- sending

    /** A message to send to one dialog whose media the server makes from media (a link card, a shared post ...). */
    public static class SendMessageRequest {
        public long dialogId;
        public TLObject media;
    }

    public void sendMessage(SendMessageRequest request) {
        SendMessagesHelper.getInstance(currentAccount).sendMedia(request.media, request.dialogId);
    }

    // ---- what the send steps read

    /** The storage, under the names the send steps use for it. */
    public MessagesStorage getAccountDispatcher() {
        return getMessagesStorage();
    }

    public MessagesStorage getSelfDestructManager() {
        return getMessagesStorage();
    }

    public MessagesController getDialogsManager() {
        return this;
    }

    /** Drops the dialog's cached read max of sent messages; it is read from the storage again when needed. */
    public void clearDialogCache(long dialogId) {
        readOutboxMaxIds.remove(dialogId);
    }

    /**
     * New messages of the dialog, received or sent, in the order sent: the newest becomes the
     * dialog's top message, whichever way it went, and the received ones not read yet count as
     * unread. With resort the dialogs are ordered again; the list is told.
     */
    public void putDialogMessages(long dialogId, ArrayList<MessageObject> messages, boolean resort) {
        MessageObject newest = messages.get(messages.size() - 1);
        dialogMessage.put(dialogId, newest);
        TLRPC.Dialog dialog = dialogs_dict.get(dialogId);
        if (dialog == null) {
            // A message of a dialog not held yet (a group the user was added to, a first message ...) opens it in the list.
            dialog = new TLRPC.Dialog();
            dialog.id = dialogId;
            dialog.peer = getPeer((int) dialogId);
            applyDialogs(new ArrayList<>(Collections.singletonList(dialog)), new ArrayList<>(), false);
        }
        dialog.top_message = newest.getId();
        for (MessageObject message : messages) {
            if (!message.isOutOwner() && message.isUnread()) {
                dialog.unread_count++;
            }
        }
        if (resort) {
            sortDialogs();
        }
        getNotificationCenter().postNotificationName(NotificationCenter.dialogsNeedReload);
    }

    /** The sent message takes the server copy's media, and keeps the local file it was made from. */
    public void updateSentMessageObject(MessageObject messageObject, TLRPC.Message sent, String originalPath, boolean post) {
        if (sent.media != null) {
            messageObject.messageOwner.media = sent.media;
        }
        messageObject.messageOwner.attachPath = originalPath;
    }

    public void removeSendingMessage(int id) {
        SendMessagesHelper.getInstance(currentAccount).removeSendingMessage(id);
    }

    public void removeFromSendQueue(int id) {
        SendMessagesHelper.getInstance(currentAccount).removeFromSendQueue(id);
    }

    /** Deletes a copy made in the app's cache for a send; the user's own files stay. */
    public void deleteAttachFile(String path) {
        if (path != null && path.startsWith(context.getCacheDir().getPath())) {
            new java.io.File(path).delete();
        }
    }

    /**
     * Moves the account's update sequence (-1: not given). A pts past the kept one is taken and
     * saved (a pushed update that leaves a gap asks the difference instead, see takesPts). A pts
     * at or before the kept one was applied already: false.
     */
    public boolean applyPts(int seq, int pts, int date, int ptsCount) {
        MessagesStorage storage = getMessagesStorage();
        boolean moved = pts != -1 && pts > storage.lastPtsValue;
        if (moved) {
            storage.lastPtsValue = pts;
        }
        if (date != -1) {
            storage.lastDateValue = date;
        }
        if (seq != -1) {
            storage.lastSeqValue = seq;
        }
        storage.saveDiffParams();
        return moved;
    }

    /** The same for a channel's own sequence. */
    public boolean updateChannelPts(int pts, int ptsCount, int channelId) {
        Integer kept = getMessagesStorage().channelsPts.get(channelId);
        if (kept != null && pts <= kept) {
            return false;
        }
        getMessagesStorage().saveChannelPts(channelId, pts);
        return true;
    }

    // ---- updates

    /**
     * Applies what the server pushed or returned: its users and chats, then each update. While the
     * difference is asked, updates of the update sequence (with a pts) wait and are applied after it.
     */
    @Override
    public void processUpdates(TLRPC.Updates updates, boolean fromQueue) {
        if (updates == null) {
            return;
        }
        synchronized (heldUpdates) {
            if (gettingDifference && updates.updates.stream().anyMatch(update -> update.pts != 0)) {
                heldUpdates.add(updates);
                return;
            }
        }
        processUpdateArray(updates.updates, updates.users, updates.chats, false);
    }

    /** Whether the difference is being asked; updates with a pts that come meanwhile wait in heldUpdates. */
    public boolean gettingDifference;
    private final ArrayList<TLRPC.Updates> heldUpdates = new ArrayList<>();
    /** The asks of the difference so far: only the answer to the latest is applied. */
    private volatile int differenceAsks;

    /**
     * Asks the server what the signed-in account got after the kept update sequence: at each connection (an
     * ask made on an earlier connection may never be answered), and when an update leaves a gap.
     * DifferenceUpdatesRunnable stores the answer's users and chats and the sent messages it names;
     * DifferenceNotifyRunnable applies the rest.
     */
    @Override
    public void getDifference() {
        if (!getUserConfig().isClientActivated()) {
            return;
        }
        int ask;
        synchronized (heldUpdates) {
            gettingDifference = true;
            ask = ++differenceAsks;
        }
        TLRPC.TL_updates_getDifference req = new TLRPC.TL_updates_getDifference();
        req.pts = getMessagesStorage().lastPtsValue;
        req.date = getMessagesStorage().lastDateValue;
        req.qts = getMessagesStorage().lastQtsValue;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (ask != differenceAsks) {
                return;
            }
            if (!(response instanceof TLRPC.DifferenceResult)) {
                FileLog.e(currentAccount, "difference: " + (error == null ? null : error.text));
                Utilities.stageQueue.postRunnable(this::endDifference);
                return;
            }
            TLRPC.DifferenceResult res = (TLRPC.DifferenceResult) response;
            ArrayList<TLRPC.Update> msgUpdates = new ArrayList<>();
            ArrayList<TLRPC.Update> listenAudioUpdates = new ArrayList<>();
            for (TLRPC.Update update : res.other_updates) {
                if (update instanceof TLRPC.SecretMessageUpdate) {
                    msgUpdates.add(update);
                } else if (update instanceof TLRPC.ListenAudioUpdate) {
                    listenAudioUpdates.add(update);
                }
            }
            HashMap<Integer, TLRPC.User> usersDict = new HashMap<>();
            for (TLRPC.User user : res.users) {
                usersDict.put(user.id, user);
            }
            HashMap<Integer, TLRPC.Chat> chatsDict = new HashMap<>();
            for (TLRPC.Chat chat : res.chats) {
                chatsDict.put(chat.id, chat);
            }
            getMessagesStorage().getStorageQueue().postRunnable(new DifferenceUpdatesRunnable(getMessagesController2(), res, msgUpdates, listenAudioUpdates, usersDict, chatsDict));
        });
    }

    /** The difference was applied (or could not be had): the updates held meanwhile are applied now. */
    void endDifference() {
        ArrayList<TLRPC.Updates> held;
        synchronized (heldUpdates) {
            gettingDifference = false;
            held = new ArrayList<>(heldUpdates);
            heldUpdates.clear();
        }
        for (TLRPC.Updates updates : held) {
            processUpdates(updates, true);
        }
    }

    /**
     * Whether a pushed update's pts is the next of the kept sequence (it is kept then). One at or
     * before the kept pts was applied already; one further on leaves a gap: the difference is
     * asked, and brings this update too.
     */
    private boolean takesPts(TLRPC.Update update) {
        if (update.pts > getMessagesStorage().lastPtsValue + update.pts_count) {
            getDifference();
            return false;
        }
        return applyPts(-1, update.pts, -1, update.pts_count);
    }

    /** Applies what a push carried: its updates, and its messages as new messages. */
    public void processUpdates(TLRPC.TLDataObject data, boolean fromQueue) {
        if (data == null) {
            return;
        }
        TLRPC.Updates updates = new TLRPC.Updates();
        for (TLObject object : data.updates) {
            if (object instanceof TLRPC.Update) {
                updates.updates.add((TLRPC.Update) object);
            } else if (object instanceof TLRPC.Message) {
                TLRPC.NewMessageUpdate update = new TLRPC.NewMessageUpdate();
                update.message = (TLRPC.Message) object;
                updates.updates.add(update);
            }
        }
        processUpdates(updates, fromQueue);
    }

    /** Applies a list of updates, with the users and chats they name (either may be null). */
    public boolean processUpdateArray(ArrayList<TLRPC.Update> updateList, ArrayList<TLRPC.User> usersArr, ArrayList<TLRPC.Chat> chatsArr, boolean fromGetDifference) {
        if (updateList == null) {
            return false;
        }
        putUsers(usersArr, false);
        putChats(chatsArr, false);
        ArrayList<TLRPC.Message> messages = new ArrayList<>();
        int mask = 0;
        for (TLRPC.Update update : updateList) {
            if (update instanceof TLRPC.UpdateUserBlocked) {
                new BlockUpdateRunnable(getMessagesController2(), (TLRPC.UpdateUserBlocked) update).run();
            } else if (update instanceof TLRPC.NewMessageUpdate) {
                if (fromGetDifference || update.pts == 0 || takesPts(update)) {
                    messages.add(((TLRPC.NewMessageUpdate) update).message);
                }
            } else if (update instanceof TLRPC.ChannelMessageUpdate) {
                messages.add(((TLRPC.ChannelMessageUpdate) update).message);
            } else if (update instanceof TLRPC.TL_updateServiceNotification) {
                messages.add(serviceNotificationMessage((TLRPC.TL_updateServiceNotification) update));
            } else if (update instanceof TlObjects.ContactApplyUpdate) {
                // a friend request came: the requests, their unread count and the contacts tab's badge load again
                loadFriendRequests();
            } else if (update instanceof TlObjects.ContactPeerUpdate) {
                // the peer's contact changed (a request of either was accepted): the contacts load again
                ContactsController.getInstance(currentAccount).loadContacts(false);
            } else if (update.status != null) {
                TLRPC.User user = getUser(update.id);
                if (user != null) {
                    user.status = update.status;
                    mask |= UPDATE_MASK_STATUS;
                }
            }
        }
        final int updateMask = mask | (chatsArr == null || chatsArr.isEmpty() ? 0 : UPDATE_MASK_CHAT_NAME | UPDATE_MASK_CHAT_AVATAR);
        java.util.LinkedHashMap<Long, ArrayList<MessageObject>> byDialog = new java.util.LinkedHashMap<>();
        for (TLRPC.Message message : messages) {
            if (message == null) {
                continue;
            }
            long dialogId = MessageObject.getDialogId(message);
            message.dialog_id = dialogId;
            getMessagesStorage().updateMessage(message);
            ArrayList<MessageObject> list = byDialog.get(dialogId);
            if (list == null) {
                list = new ArrayList<>();
                byDialog.put(dialogId, list);
            }
            list.add(new MessageObject(currentAccount, message, users, chats, true));
        }
        AndroidUtilities.runOnUIThread(() -> {
            for (java.util.Map.Entry<Long, ArrayList<MessageObject>> entry : byDialog.entrySet()) {
                ArrayList<MessageObject> list = entry.getValue();
                putDialogMessages(entry.getKey(), list, true);
                getNotificationCenter().postNotificationName(NotificationCenter.didReceiveNewMessages, entry.getKey(), list);
                getNotificationsController().processNewMessages(list);
                MediaController.getInstance().autoSavePhotos(currentAccount, entry.getKey(), list);
            }
            if (updateMask != 0) {
                getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, updateMask);
            }
        });
        return true;
    }

    /**
     * A notice (an announcement) as a message of the service number in its chat; the number is
     * made known here when the app has not met it yet.
     */
    private TLRPC.Message serviceNotificationMessage(TLRPC.TL_updateServiceNotification update) {
        if (getUser(777000) == null) {
            TLRPC.TL_user user = new TLRPC.TL_user();
            user.id = 777000;
            user.verified = true;
            user.first_name = LocaleController.getString("AppName", R.string.AppName);
            putUser(user, false);
        }
        TLRPC.TL_message message = new TLRPC.TL_message();
        message.local_id = message.id = SendMessagesHelper.getInstance(currentAccount).getNewMessageId();
        message.unread = true;
        message.date = update.inbox_date != 0 ? update.inbox_date : getConnectionsManager().getCurrentTime();
        message.from_id = 777000;
        message.dialog_id = 777000;
        message.to_id = getPeer(getUserConfig().getClientUserId());
        message.message = update.message;
        message.media = update.media;
        return message;
    }

    // ---- personalized status

    /** The statuses the server offers in the app's language, and the user's own; null until loaded. */
    public static TlObjects.StatusVector officialStatusResult;
    public TlObjects.StatusVector customizedStatusResult;

    /** Loads the statuses the server offers; officialPersonalizedStatusListLoaded follows. */
    public void getOfficialOfferPersonalizedStatus() {
        getConnectionsManager().sendRequest(new TlObjects.LangRequest(), (response, error) -> {
            if (response instanceof TlObjects.StatusVector) {
                AndroidUtilities.runOnUIThread(() -> {
                    officialStatusResult = (TlObjects.StatusVector) response;
                    org.welnovel.messenger.config.AccountConfig.Companion.getInstance(currentAccount).setOfficialOfferPersonalizedStatus(officialStatusResult);
                    getNotificationCenter().postNotificationName(NotificationCenter.officialPersonalizedStatusListLoaded);
                });
            }
        });
    }

    /** Loads the statuses the user made; customizedPersonalizedStatusListLoaded follows. */
    public void getCustomizedPersonalizedStatus() {
        getConnectionsManager().sendRequest(new TlObjects.EmptyRequestD7(), (response, error) -> {
            if (response instanceof TlObjects.StatusVector) {
                AndroidUtilities.runOnUIThread(() -> {
                    customizedStatusResult = (TlObjects.StatusVector) response;
                    org.welnovel.messenger.config.AccountConfig.Companion.getInstance(currentAccount).setCustomizedPersonalizedStatus(customizedStatusResult);
                    getNotificationCenter().postNotificationName(NotificationCenter.customizedPersonalizedStatusListLoaded);
                });
            }
        });
    }

    /** Saves the user's status id (a new one, or an edit); a null status deletes it. The callback gets the reply or the error. */
    public void editUserStatus(int id, org.welnovel.tgnet.PTRPC2.PT_personalizedStatus status, Callback callback) {
        TlObjects.IdStatusRequest req = new TlObjects.IdStatusRequest();
        req.id = id;
        req.status = status;
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(new UserStatusRunnable(getMessagesController2(), status, callback, response, error)));
    }

    /** True while a clear of the user's status (applyUserStatus with none) waits for its answer. */
    public boolean statusUpdating;

    public void setStatusUpdating(boolean updating) {
        statusUpdating = updating;
    }

    /**
     * Shows status on the user's profile, for the official duration it holds or until the picked
     * custom time; a null status clears it. With sync2Moment the status is posted to moments too.
     */
    public void applyUserStatus(org.welnovel.tgnet.PTRPC2.PT_personalizedStatus status, org.welnovel.ui.EditOnlineStatusActivity.Duration duration, boolean sync2Moment, Callback callback) {
        if (status != null && duration instanceof org.welnovel.ui.EditOnlineStatusActivity.CustomizeDuration) {
            org.welnovel.ui.EditOnlineStatusActivity.CustomizeDuration until = (org.welnovel.ui.EditOnlineStatusActivity.CustomizeDuration) duration;
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.set(until.getYear(), until.getMonth(), until.getDay(), until.getHour(), until.getMinute(), 0);
            status.duration = Math.max(0, calendar.getTimeInMillis() / 1000 - getConnectionsManager().getCurrentTime());
        }
        TlObjects.StatusRequest req = new TlObjects.StatusRequest();
        req.status = status;
        req.sync2Moment = sync2Moment;
        if (status == null) {
            setStatusUpdating(true);
        }
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(new UserStatusRunnable(getMessagesController2(), status, callback, response, error)));
    }

    /**
     * Asks the server whether notifications stay on while a personalized status is set, keeps the
     * answer as the close-notify setting and posts personalizedNotifySwitchChanged.
     */
    public void checkPersonalizedStatuNotifySetting() {
        getConnectionsManager().sendRequest(new TlObjects.EmptyRequestC7(), (response, error) -> {
            if (response instanceof TLRPC.PeerNotifySettings) {
                boolean notify = ((TLRPC.PeerNotifySettings) response).notifyWhenPersonlizedStatus;
                AndroidUtilities.runOnUIThread(() -> editPersonalizeStatusNotify(!notify));
            }
        });
    }

    /** Asks the server whether a personalized status may be posted to moments too; the callback gets the answer on the UI thread. */
    public void checkStatusCanSync2Moment(Utilities.Callback<Boolean> callback) {
        checkCanSync2Moment(new TLRPC.TL_account_checkStatusSync2Moment(), callback);
    }

    /** Asks the server whether a new bio may be posted to moments too; the callback gets the answer on the UI thread. */
    public void checkAboutCanSync2Moment(Utilities.Callback<Boolean> callback) {
        checkCanSync2Moment(new TLRPC.TL_account_checkAboutSync2Moment(), callback);
    }

    private void checkCanSync2Moment(TLObject req, Utilities.Callback<Boolean> callback) {
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error != null) {
                FileLog.e(currentAccount, "sync to moments: " + error.text);
            }
            boolean allowed = response instanceof TLRPC.TL_boolTrue;
            AndroidUtilities.runOnUIThread(() -> callback.run(allowed));
        });
    }

    /** Keeps whether notifications are closed while a personalized status is set; personalizedNotifySwitchChanged follows. */
    public void editPersonalizeStatusNotify(boolean close) {
        org.welnovel.messenger.config.NotificationSettings.Companion.getInstance(currentAccount).setCloseNotifyWithPersonalizedStatus(close);
        getNotificationCenter().postNotificationName(NotificationCenter.personalizedNotifySwitchChanged);
    }

    // ---- group tags

    private final ArrayList<TlTypes.TagSubject> chatTagSubjects = new ArrayList<>();
    private int chatTagsHash;

    /** The group tag subjects last loaded (each a main tag with its sub tags). */
    public ArrayList<TlTypes.TagSubject> getLocalChatTagSubjects() {
        return chatTagSubjects;
    }

    /**
     * Loads the group tag subjects in the app's language. With fromLocal the ones held are
     * announced (groupTagLoaded with true, on which the screens ask the server) when there are
     * some; else the server is asked and groupTagLoaded with false follows its answer.
     */
    public void loadChatTags(boolean fromLocal) {
        if (fromLocal && !chatTagSubjects.isEmpty()) {
            getNotificationCenter().postNotificationName(NotificationCenter.groupTagLoaded, true);
            return;
        }
        TlTypes.GetLangTagsRequest req = new TlTypes.GetLangTagsRequest();
        req.langCode = LocaleController.getInstance().getCurrentLocale().shortName;
        req.hash = chatTagsHash;
        req.limit = 100;
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (response instanceof TlTypes.TagSubjectListFull) {
                TlTypes.TagSubjectListFull list = (TlTypes.TagSubjectListFull) response;
                chatTagsHash = list.hash;
                chatTagSubjects.clear();
                chatTagSubjects.addAll(list.tagSubjects);
            }
            getNotificationCenter().postNotificationName(NotificationCenter.groupTagLoaded, false);
        }));
    }

    // ---- group owner

    /**
     * Makes user the owner of channel, confirmed by the current user's password hash:
     * transferGroupSuccess follows, or transferGroupFailed with the request and the error.
     */
    public void transferGroup(TLRPC.InputChannel channel, TLRPC.TL_inputUser user, byte[] passwordHash) {
        org.welnovel.tgnet.PTRPC2.PT_EditChannelCreator req = new org.welnovel.tgnet.PTRPC2.PT_EditChannelCreator();
        req.channel = channel;
        req.user_id = user;
        req.password_hash = passwordHash;
        req.email_code = "";
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error == null) {
                processUpdates((TLRPC.Updates) response, false);
                AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.transferGroupSuccess));
            } else {
                AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.transferGroupFailed, req, error));
            }
        });
    }
}
