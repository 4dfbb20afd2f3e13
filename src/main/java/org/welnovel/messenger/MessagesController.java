package org.welnovel.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;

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
    private final ConcurrentHashMap<Integer, TlObjects.UserFull> fullUsers = new ConcurrentHashMap<>(10, 1.0f, 2);
    private final ConcurrentHashMap<Integer, TLRPC.ChatFull> fullChats = new ConcurrentHashMap<>(10, 1.0f, 2);
    private final ConcurrentHashMap<Integer, Integer> loadingFullUsers = new ConcurrentHashMap<>();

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

    public static MessagesController getInstance(int num) {
        return MessagesController2.getInstance(num);
    }

    public static MessagesController getInstance() {
        return getInstance(UserConfig.selectedAccount);
    }

    public static MessagesController getCurrentInstance() {
        return getInstance(UserConfig.selectedAccount);
    }

    public static MessagesController getDefaultInstance() {
        return getInstance(UserConfig.selectedAccount);
    }

    protected MessagesController(int num) {
        currentAccount = num;
        fontSize = getGlobalMainSettings().getInt("msg_font_size", fontSize);
        linkPrefix = getGlobalMainSettings().getString("linkPrefix", linkPrefix);
        getConnectionsManager().setUpdatesReceiver(this);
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

    /** The account's own settings. */
    public SharedPreferences getMainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences(currentAccount == 0 ? "mainconfig" : "mainconfig" + currentAccount, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getGlobalMainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int size) {
        fontSize = size;
        getGlobalMainSettings().edit().putInt("msg_font_size", size).apply();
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
        if (user.id == getUserConfig().getClientUserId()) {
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
        int reqId = getConnectionsManager().sendRequest(req, (response, error) -> {
            loadingFullUsers.remove(userId);
            if (error == null && response instanceof TlObjects.UserFull) {
                TlObjects.UserFull userFull = (TlObjects.UserFull) response;
                fullUsers.put(userId, userFull);
                if (userFull.user_full != null && userFull.user_full.user != null) {
                    putUser(userFull.user_full.user, false);
                }
                AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.userInfoDidLoad, userId, userFull));
            }
            if (callback != null) {
                callback.run(response, error);
            }
        });
        loadingFullUsers.put(userId, reqId);
        if (classGuid != 0) {
            getConnectionsManager().bindRequestToGuid(reqId, classGuid);
        }
    }

    public void loadFullUser(TLRPC.User user, int classGuid, boolean force) {
        loadFullUser(user, classGuid, force, null);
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
        SharedPreferences preferences = getMainSettings();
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
        AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.collectsChanged, type));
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

    // ---- updates

    /** Applies what the server pushed or returned: its users and chats, then each update. */
    @Override
    public void processUpdates(TLRPC.Updates updates, boolean fromQueue) {
        if (updates == null) {
            return;
        }
        putUsers(updates.users, false);
        putChats(updates.chats, false);
        ArrayList<TLRPC.Message> messages = new ArrayList<>();
        int mask = 0;
        for (TLRPC.Update update : updates.updates) {
            if (update instanceof TLRPC.NewMessageUpdate) {
                messages.add(((TLRPC.NewMessageUpdate) update).message);
            } else if (update instanceof TLRPC.ChannelMessageUpdate) {
                messages.add(((TLRPC.ChannelMessageUpdate) update).message);
            } else if (update.status != null) {
                TLRPC.User user = getUser(update.id);
                if (user != null) {
                    user.status = update.status;
                    mask |= UPDATE_MASK_STATUS;
                }
            }
        }
        final int updateMask = mask | (updates.chats.isEmpty() ? 0 : UPDATE_MASK_CHAT_NAME | UPDATE_MASK_CHAT_AVATAR);
        AndroidUtilities.runOnUIThread(() -> {
            for (TLRPC.Message message : messages) {
                if (message != null) {
                    getNotificationCenter().postNotificationName(NotificationCenter.didReceiveNewMessages, message.dialog_id, message);
                }
            }
            if (updateMask != 0) {
                getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, updateMask);
            }
        });
    }
}
