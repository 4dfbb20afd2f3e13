/*
 * Keeps a per-account SQLite cache of users, chats, dialogs, messages, wallpapers, bot lists and
 * the update sequence. getInstance creates one object per account index, and its constructor opens
 * or creates the tables and loads the stored update sequence. Most public methods post a runnable
 * to storageQueue and return at once. Getters such as getUser, getMessages and updateSentMessageId
 * touch the database directly and are called on that queue, while getChatSync and getDialogReadMax
 * post the read and block until it finishes. Most SQL goes through the execute helper or the
 * Reader class, and results reach the UI as NotificationCenter posts or callbacks run on the UI
 * thread.
 */
package org.welnovel.messenger;

import android.util.SparseArray;

import androidx.collection.LongSparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;

import org.welnovel.SQLite.SQLiteCursor;
import org.welnovel.SQLite.SQLiteDatabase;
import org.welnovel.SQLite.SQLitePreparedStatement;
import org.welnovel.tgnet.NativeByteBuffer;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TlStream;

/**
 * The account's local copy of what the server sent: users, chats, dialogs, messages, in the
 * SQLite file cache4.db of the account's files folder. Work that touches the file runs on
 * storageQueue; the getters that return a value directly are meant to be called there.
 */
public class MessagesStorage {

    /**
     * One slot per account index; getInstance with a number at or above
     * UserConfig.MAX_ACCOUNT_COUNT throws ArrayIndexOutOfBoundsException on this array.
     */
    private static final MessagesStorage[] Instance = new MessagesStorage[UserConfig.MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    /**
     * Tag for FileLog entries, e.g. "MessagesStorage2" for account 2, so each account's storage
     * errors can be told apart.
     */
    public final String logTag;
    /**
     * Every runnable this class posts goes to this queue; getChatSync and getDialogReadMax also
     * reach the database through it.
     */
    public final DispatchQueue storageQueue;
    /**
     * Opened in the constructor and public, so code outside this class can run statements on the
     * same connection.
     */
    public SQLiteDatabase database;

    /**
     * Double-checked creation: the first read skips the lock once the slot is filled, and the
     * second read inside the lock makes two racing threads create only one object.
     */
    public static MessagesStorage getInstance(int num) {
        MessagesStorage localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (MessagesStorage.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new MessagesStorage(num);
                }
            }
        }
        return localInstance;
    }

    public static MessagesStorage getInstance() {
        return getInstance(UserConfig.selectedAccount);
    }

    /**
     * The database opens on the caller's thread, so the first getInstance call for an account pays
     * for creating the tables and reading the params.
     */
    private MessagesStorage(int num) {
        currentAccount = num;
        logTag = "MessagesStorage" + num;
        storageQueue = new DispatchQueue("storageQueue_" + num);
        openDatabase();
    }

    public DispatchQueue getStorageQueue() {
        return storageQueue;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Account 0 keeps cache4.db directly in the files folder; any other account gets a subfolder,
     * e.g. account 2 uses account2/cache4.db, created by mkdirs if missing.
     */
    private void openDatabase() {
        File dir = ApplicationLoader.getFilesDirFixed();
        if (currentAccount != 0) {
            dir = new File(dir, "account" + currentAccount);
            dir.mkdirs();
        }
        database = new SQLiteDatabase(new File(dir, "cache4.db"));
        // Every statement uses IF NOT EXISTS, so reopening is harmless; a table already in the
        // file keeps its old columns even if its statement here changes.
        String[] schema = {
                "CREATE TABLE IF NOT EXISTS users(uid INTEGER PRIMARY KEY, name TEXT, status INTEGER, data BLOB)",
                "CREATE TABLE IF NOT EXISTS chats(uid INTEGER PRIMARY KEY, name TEXT, data BLOB)",
                "CREATE TABLE IF NOT EXISTS enc_chats(uid INTEGER PRIMARY KEY, user INTEGER, data BLOB)",
                "CREATE TABLE IF NOT EXISTS chat_settings_v2(uid INTEGER PRIMARY KEY, info BLOB)",
                "CREATE TABLE IF NOT EXISTS user_settings(uid INTEGER PRIMARY KEY, info BLOB)",
                "CREATE TABLE IF NOT EXISTS dialogs(did INTEGER PRIMARY KEY, date INTEGER, unread_count INTEGER, last_mid INTEGER, inbox_max INTEGER, outbox_max INTEGER, unread_count_i INTEGER, unread_mark INTEGER, pinned INTEGER, folder_id INTEGER)",
                "CREATE TABLE IF NOT EXISTS dialog_settings(did INTEGER PRIMARY KEY, flags INTEGER)",
                "CREATE TABLE IF NOT EXISTS messages(mid INTEGER PRIMARY KEY, uid INTEGER, read_state INTEGER, send_state INTEGER, date INTEGER, data BLOB, out INTEGER, ttl INTEGER)",
                "CREATE INDEX IF NOT EXISTS uid_date_mid_idx_messages ON messages(uid, date, mid)",
                "CREATE TABLE IF NOT EXISTS user_photos(uid INTEGER, id INTEGER, data BLOB, PRIMARY KEY (uid, id))",
                "CREATE TABLE IF NOT EXISTS enc_tasks_v2(mid INTEGER PRIMARY KEY, date INTEGER)",
                "CREATE TABLE IF NOT EXISTS web_recent_v3(id TEXT, type INTEGER, image_url TEXT, thumb_url TEXT, local_url TEXT, width INTEGER, height INTEGER, size INTEGER, date INTEGER, document BLOB, PRIMARY KEY (id, type))",
                "CREATE TABLE IF NOT EXISTS hashtag_recent_v2(id TEXT PRIMARY KEY, date INTEGER)",
                "CREATE TABLE IF NOT EXISTS stickers_v2(id INTEGER PRIMARY KEY, data BLOB, date INTEGER, hash INTEGER)",
                "CREATE TABLE IF NOT EXISTS stickers_featured(id INTEGER PRIMARY KEY, data BLOB, unread BLOB, date INTEGER, hash INTEGER)",
                "CREATE TABLE IF NOT EXISTS wallpapers(uid INTEGER PRIMARY KEY, data BLOB)",
                "CREATE TABLE IF NOT EXISTS botsquare(type INTEGER, id INTEGER, data BLOB, hash TEXT, PRIMARY KEY (type, id))",
                "CREATE TABLE IF NOT EXISTS params(id INTEGER PRIMARY KEY, seq INTEGER, pts INTEGER, date INTEGER, qts INTEGER)",
                "CREATE TABLE IF NOT EXISTS channel_pts(uid INTEGER PRIMARY KEY, pts INTEGER)",
                "CREATE TABLE IF NOT EXISTS messages_replies(uid INTEGER, mid INTEGER, replies INTEGER, PRIMARY KEY (uid, mid))",
        };
        // Each schema statement is stepped once and disposed, in array order, so the index comes
        // after the messages table it is built on.
        for (String sql : schema) {
            database.executeFast(sql).stepThis().dispose();
        }
        // Runs only after the params and channel_pts tables surely exist, since it reads both.
        loadDiffParams();
    }

    /**
     * Sizes the native buffer from getObjectSize before writing, so the buffer holds exactly the
     * object's TL bytes, which bindByteBuffer then stores as the blob.
     */
    private static NativeByteBuffer serialize(TLObject object) {
        NativeByteBuffer data = new NativeByteBuffer(object.getObjectSize());
        object.serializeToStream(data);
        return data;
    }

    /**
     * Builds the lower-cased search text: first and last name joined by a space and trimmed, then
     * ";;;" and the username. E.g. first "Ann", last null, username "ann_b" gives "Ann " trimmed
     * to "Ann", then "Ann;;;ann_b", then "ann;;;ann_b".
     */
    private static String nameOf(TLRPC.User user) {
        String name = ((user.first_name == null ? "" : user.first_name) + " " + (user.last_name == null ? "" : user.last_name)).trim();
        if (user.username != null && !user.username.isEmpty()) {
            name += ";;;" + user.username;
        }
        return name.toLowerCase();
    }

    // ---- users and chats

    /** Stores the users and chats, on storageQueue when useQueue, inside one transaction when withTransaction. */
    public void putUsersAndChats(ArrayList<TLRPC.User> users, ArrayList<TLRPC.Chat> chats, boolean withTransaction, boolean useQueue) {
        // Nothing is posted when both lists are null or empty.
        if ((users == null || users.isEmpty()) && (chats == null || chats.isEmpty())) {
            return;
        }
        // With useQueue false, the write runs on the caller's thread, which is expected to be
        // storageQueue already.
        if (useQueue) {
            storageQueue.postRunnable(() -> putUsersAndChatsInternal(users, chats, withTransaction));
        } else {
            putUsersAndChatsInternal(users, chats, withTransaction);
        }
    }

    /**
     * One prepared statement per table is reused for all rows; requery resets it before each row
     * is bound. REPLACE overwrites any row with the same uid.
     */
    private void putUsersAndChatsInternal(ArrayList<TLRPC.User> users, ArrayList<TLRPC.Chat> chats, boolean withTransaction) {
        try {
            if (withTransaction) {
                database.beginTransaction();
            }
            if (users != null && !users.isEmpty()) {
                SQLitePreparedStatement state = database.executeFast("REPLACE INTO users VALUES(?, ?, ?, ?)");
                for (TLRPC.User user : users) {
                    // Null entries in either list are skipped rather than failing the batch.
                    if (user == null) {
                        continue;
                    }
                    state.requery();
                    state.bindInteger(1, user.id);
                    state.bindString(2, nameOf(user));
                    // The status column holds the status's expires value, or 0 when the user has
                    // no status.
                    state.bindInteger(3, user.status == null ? 0 : user.status.expires);
                    state.bindByteBuffer(4, serialize(user));
                    state.step();
                }
                state.dispose();
            }
            if (chats != null && !chats.isEmpty()) {
                SQLitePreparedStatement state = database.executeFast("REPLACE INTO chats VALUES(?, ?, ?)");
                for (TLRPC.Chat chat : chats) {
                    if (chat == null) {
                        continue;
                    }
                    state.requery();
                    state.bindInteger(1, chat.id);
                    // Chat names are stored lower-cased, and empty when the chat has no title.
                    state.bindString(2, chat.title == null ? "" : chat.title.toLowerCase());
                    state.bindByteBuffer(3, serialize(chat));
                    state.step();
                }
                state.dispose();
            }
            // Commits only a transaction this call opened; with withTransaction false, the caller
            // may wrap several writes in its own transaction.
            if (withTransaction) {
                database.commitTransaction();
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so callers get no signal that rows were not
            // written.
            FileLog.e(logTag, e);
        }
    }

    /**
     * Returns the first row's parsed user, or null when there is no row, the blob is null or
     * parsing fails. Call on storageQueue.
     */
    public TLRPC.User getUser(int userId) {
        try (Reader<TLRPC.User> reader = new Reader<>("SELECT data FROM users WHERE uid = ?", userId)) {
            return reader.next((data, constructor) -> TLRPC.User.TLdeserialize(data, constructor, false));
        }
    }

    public TLRPC.Chat getChat(int chatId) {
        try (Reader<TLRPC.Chat> reader = new Reader<>("SELECT data FROM chats WHERE uid = ?", chatId)) {
            return reader.next((data, constructor) -> TLRPC.Chat.TLdeserialize(data, constructor, false));
        }
    }

    /** The chat, read on storageQueue while the calling thread waits. */
    public TLRPC.Chat getChatSync(int chatId) {
        // A one-element array lets the lambda hand its result back across threads.
        TLRPC.Chat[] result = new TLRPC.Chat[1];
        CountDownLatch done = new CountDownLatch(1);
        storageQueue.postRunnable(() -> {
            result[0] = getChat(chatId);
            done.countDown();
        });
        // Must be called from a thread other than storageQueue, since await returns only after the
        // posted runnable has run there. If interrupted, null may be returned.
        try {
            done.await();
        } catch (InterruptedException e) {
            FileLog.e(logTag, e);
        }
        return result[0];
    }

    /** Stores the user as the controller now holds it, with its new photo. */
    public void cacheUserPhoto(int userId) {
        // Takes the user from MessagesController's memory, not from the database, and queues a
        // plain write without a transaction.
        TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(userId);
        if (user != null) {
            ArrayList<TLRPC.User> users = new ArrayList<>();
            users.add(user);
            putUsersAndChats(users, null, false, true);
        }
    }

    public void clearUserPhotos(int userId) {
        // Removes every stored photo row of the user, on the queue.
        storageQueue.postRunnable(() -> execute("DELETE FROM user_photos WHERE uid = ?", userId));
    }

    /**
     * Same lookup as getUser, against enc_chats; call on storageQueue.
     */
    public TLRPC.EncryptedChat getEncryptedChat(int chatId) {
        try (Reader<TLRPC.EncryptedChat> reader = new Reader<>("SELECT data FROM enc_chats WHERE uid = ?", chatId)) {
            return reader.next((data, constructor) -> TLRPC.EncryptedChat.TLdeserialize(data, constructor, false));
        }
    }

    /**
     * The user column holds the chat's user_id; REPLACE overwrites any earlier row of the chat id.
     */
    public void updateEncryptedChat(TLRPC.EncryptedChat chat, boolean useQueue) {
        Runnable runnable = () -> {
            try {
                SQLitePreparedStatement state = database.executeFast("REPLACE INTO enc_chats VALUES(?, ?, ?)");
                state.bindInteger(1, chat.id);
                state.bindInteger(2, chat.user_id);
                state.bindByteBuffer(3, serialize(chat));
                state.step();
                state.dispose();
            } catch (Exception e) {
                FileLog.e(logTag, e);
            }
        };
        if (useQueue) {
            storageQueue.postRunnable(runnable);
        } else {
            runnable.run();
        }
    }

    // ---- full chats and users

    /** Stores the chat's full info; with ifExist only when one is stored already. */
    public void updateChatInfo(TLRPC.ChatFull info, boolean ifExist) {
        // The existence check and the write run in the same runnable, so nothing else on the queue
        // runs between them.
        storageQueue.postRunnable(() -> {
            try {
                if (ifExist) {
                    SQLiteCursor cursor = database.queryFinalized("SELECT uid FROM chat_settings_v2 WHERE uid = ?", info.id);
                    boolean exists = cursor.next();
                    cursor.dispose();
                    if (!exists) {
                        return;
                    }
                }
                SQLitePreparedStatement state = database.executeFast("REPLACE INTO chat_settings_v2 VALUES(?, ?)");
                state.bindInteger(1, info.id);
                state.bindByteBuffer(2, serialize(info));
                state.step();
                state.dispose();
            } catch (Exception e) {
                FileLog.e(logTag, e);
            }
        });
    }

    /**
     * Reads the chat's full info into MessagesController and posts chatInfoDidLoad (info, 0,
     * byChannelUsers, force); semaphore, when given, is released once the info is in.
     */
    public void loadChatInfo(int chatId, Semaphore semaphore, boolean force, boolean byChannelUsers) {
        // Reads the info column of chat_settings_v2, the blob updateChatInfo wrote.
        storageQueue.postRunnable(() -> {
            TLRPC.ChatFull info;
            try (Reader<TLRPC.ChatFull> reader = new Reader<>("SELECT info FROM chat_settings_v2 WHERE uid = ?", chatId)) {
                info = reader.next((data, constructor) -> TLRPC.ChatFull.TLdeserialize(data, constructor, false));
            }
            // With nothing stored, no notification is posted, but the semaphore below is still
            // released, so a caller waiting on it never blocks forever.
            if (info != null) {
                // The info goes into MessagesController on the storage thread before the UI hears
                // of it, so listeners of chatInfoDidLoad find it there.
                MessagesController.getInstance(currentAccount).putChatFull(info);
                AndroidUtilities.runOnUIThread(() -> NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.chatInfoDidLoad, info, 0, byChannelUsers, force));
            }
            if (semaphore != null) {
                semaphore.release();
            }
        });
    }

    /** Stores a user's full info; with ifExist only when one is stored already. */
    public void updateUserInfo(TLRPC.UserFull info, boolean ifExist) {
        // Info without a user is dropped, since the row key is the user's id.
        if (info == null || info.user == null) {
            return;
        }
        storageQueue.postRunnable(() -> {
            try {
                if (ifExist) {
                    SQLiteCursor cursor = database.queryFinalized("SELECT uid FROM user_settings WHERE uid = ?", info.user.id);
                    boolean exists = cursor.next();
                    cursor.dispose();
                    if (!exists) {
                        return;
                    }
                }
                SQLitePreparedStatement state = database.executeFast("REPLACE INTO user_settings VALUES(?, ?)");
                state.bindInteger(1, info.user.id);
                state.bindByteBuffer(2, serialize(info));
                state.step();
                state.dispose();
            } catch (Exception e) {
                FileLog.e(logTag, e);
            }
        });
    }

    // ---- dialogs and messages

    /** The id of the last message read in the dialog, outgoing or incoming. */
    public int getDialogReadMax(boolean outbox, long dialogId) {
        // Returns 0 when the dialog has no row or the query fails. E.g. inbox_max 57 stored for
        // the dialog: getDialogReadMax(false, id) returns 57.
        int[] result = new int[1];
        CountDownLatch done = new CountDownLatch(1);
        storageQueue.postRunnable(() -> {
            try {
                // outbox selects outbox_max (how far the other side has read our messages);
                // otherwise inbox_max is read.
                SQLiteCursor cursor = database.queryFinalized(outbox ? "SELECT outbox_max FROM dialogs WHERE did = ?" : "SELECT inbox_max FROM dialogs WHERE did = ?", dialogId);
                if (cursor.next()) {
                    result[0] = cursor.intValue(0);
                }
                cursor.dispose();
            } catch (Exception e) {
                FileLog.e(logTag, e);
            }
            done.countDown();
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            FileLog.e(logTag, e);
        }
        return result[0];
    }

    /** The dialog's notification flags (mute settings). */
    public void setDialogFlags(long dialogId, long flags) {
        // REPLACE inserts the row when the dialog has none yet, unlike the UPDATE-based setters
        // below, which change nothing for a dialog without a row.
        storageQueue.postRunnable(() -> execute("REPLACE INTO dialog_settings VALUES(?, ?)", dialogId, flags));
    }

    public void setDialogUnread(long dialogId, boolean unread) {
        storageQueue.postRunnable(() -> execute("UPDATE dialogs SET unread_mark = ? WHERE did = ?", unread ? 1 : 0, dialogId));
    }

    public void resetMentionsCount(long dialogId, int count) {
        storageQueue.postRunnable(() -> execute("UPDATE dialogs SET unread_count_i = ? WHERE did = ?", count, dialogId));
    }

    /** Marks the dialog's incoming messages up to maxId read and its unread count 0. */
    public void markDialogAsRead(long dialogId, int maxId) {
        storageQueue.postRunnable(() -> {
            // max() keeps inbox_max from moving back: stored 50 with maxId 40 stays 50; with maxId
            // 60 it becomes 60. The unread count and the unread mark are cleared either way.
            execute("UPDATE dialogs SET unread_count = 0, unread_mark = 0, inbox_max = max(inbox_max, ?) WHERE did = ?", maxId, dialogId);
            // Only incoming rows (out = 0) with mid at or below maxId are marked read; outgoing
            // rows keep their read_state.
            execute("UPDATE messages SET read_state = 1 WHERE uid = ? AND mid <= ? AND out = 0", dialogId, maxId);
        });
    }

    public void setDialogPinned(long dialogId, boolean pinned) {
        storageQueue.postRunnable(() -> execute("UPDATE dialogs SET pinned = ? WHERE did = ?", pinned ? 1 : 0, dialogId));
    }

    public void setDialogFolder(long dialogId, int folderId) {
        storageQueue.postRunnable(() -> execute("UPDATE dialogs SET folder_id = ? WHERE did = ?", folderId, dialogId));
    }

    /** Deletes the dialog's stored messages, and with onlyHistory false the dialog too. */
    public void deleteDialog(long dialogId, boolean onlyHistory) {
        storageQueue.postRunnable(() -> {
            // Messages go in both cases; onlyHistory keeps the dialog row but zeroes its counters
            // and last_mid, while a full delete also drops its notification flags.
            execute("DELETE FROM messages WHERE uid = ?", dialogId);
            if (onlyHistory) {
                execute("UPDATE dialogs SET unread_count = 0, unread_count_i = 0, unread_mark = 0, last_mid = 0 WHERE did = ?", dialogId);
            } else {
                execute("DELETE FROM dialogs WHERE did = ?", dialogId);
                execute("DELETE FROM dialog_settings WHERE did = ?", dialogId);
            }
        });
    }

    /** Forgets the stored messages of these ids. */
    public void markMessagesAsDeleted(ArrayList<Integer> messageIds) {
        // Copies the list, so the caller may change its own list after this returns.
        ArrayList<Integer> ids = new ArrayList<>(messageIds);
        storageQueue.postRunnable(() -> {
            for (Integer id : ids) {
                // One DELETE per id, matched by mid alone across all dialogs.
                execute("DELETE FROM messages WHERE mid = ?", id);
            }
        });
    }

    /** Rewrites a stored message, for a change of its text, media or state. */
    public void updateMessage(TLRPC.Message message) {
        storageQueue.postRunnable(() -> {
            try {
                // Bind order follows the table's columns: mid, uid, read_state, send_state, date,
                // data, out, ttl.
                SQLitePreparedStatement state = database.executeFast("REPLACE INTO messages VALUES(?, ?, ?, ?, ?, ?, ?, ?)");
                state.bindInteger(1, message.id);
                state.bindLong(2, message.dialog_id);
                // read_state is the inverse of unread: an unread message is stored as 0, a read
                // one as 1.
                state.bindInteger(3, message.unread ? 0 : 1);
                state.bindInteger(4, message.send_state);
                state.bindInteger(5, message.date);
                // The message is serialized when the runnable runs, not when it is posted, so
                // changes made to the object in between are stored too.
                state.bindByteBuffer(6, serialize(message));
                state.bindInteger(7, message.out ? 1 : 0);
                state.bindInteger(8, message.ttl_period);
                state.step();
                state.dispose();
            } catch (Exception e) {
                FileLog.e(logTag, e);
            }
        });
    }

    /** Keeps a voice message's voice-to-text state (0, 1, 2) and its text with the stored message. */
    public void updateConvertState(MessageObject messageObject, int convertState, String convertedString) {
        // The in-memory message is changed first, so the queued write stores the new state.
        messageObject.messageOwner.convert_state = convertState;
        messageObject.messageOwner.converted_string = convertedString;
        updateMessage(messageObject.messageOwner);
    }

    /** Keeps with the stored message that its voice has been played. */
    public void updateAudioPlayed(MessageObject messageObject) {
        messageObject.messageOwner.audio_played = 1;
        updateMessage(messageObject.messageOwner);
    }

    /** Up to count stored messages of the dialog older than maxId (0: the newest), newest first, of local ids (below 0) only incoming ones (a service notice); call on storageQueue. */
    public ArrayList<TLRPC.Message> getMessages(long dialogId, int maxId, int count) {
        ArrayList<TLRPC.Message> result = new ArrayList<>();
        // Two query forms because maxId 0 means no upper bound. E.g. maxId 100, count 20 returns
        // up to 20 rows with mid 99 and below. Rows with mid at or below 0 are kept only when out
        // = 0.
        String sql = maxId != 0 ? "SELECT data FROM messages WHERE uid = ? AND mid < ? AND (mid > 0 OR out = 0) ORDER BY mid DESC LIMIT ?" : "SELECT data FROM messages WHERE uid = ? AND (mid > 0 OR out = 0) ORDER BY mid DESC LIMIT ?";
        // Argument order matches the placeholders of the chosen query.
        Object[] args = maxId != 0 ? new Object[]{dialogId, maxId, count} : new Object[]{dialogId, count};
        try (Reader<TLRPC.Message> reader = new Reader<>(sql, args)) {
            TLRPC.Message message;
            // Reading stops at the first null, which also happens when a row's blob is null or
            // fails to parse, so later rows are not returned.
            while ((message = reader.next((data, constructor) -> TLRPC.Message.TLdeserialize(data, constructor, false))) != null) {
                result.add(message);
            }
        }
        return result;
    }

    /** Stores the dialogs' rows: date, unread count, top message, pin and folder. */
    public void putDialogs(ArrayList<TLRPC.Dialog> dialogs, ArrayList<TLRPC.Message> topMessages) {
        storageQueue.postRunnable(() -> {
            // The date comes from the top message whose id and dialog both match, and the last
            // match in the list wins; with no match the row's date is 0.
            for (TLRPC.Dialog dialog : dialogs) {
                int date = 0;
                for (TLRPC.Message message : topMessages) {
                    if (message.id == dialog.top_message && MessageObject.getDialogId(message) == dialog.id) {
                        date = message.date;
                    }
                }
                // REPLACE removes the old row before inserting, but the subselects run first and
                // carry the old inbox_max, outbox_max and unread_count_i into the new row; a
                // dialog not yet stored gets 0 for all three.
                execute("REPLACE INTO dialogs VALUES(?, ?, ?, ?, IFNULL((SELECT inbox_max FROM dialogs WHERE did = ?), 0), IFNULL((SELECT outbox_max FROM dialogs WHERE did = ?), 0), IFNULL((SELECT unread_count_i FROM dialogs WHERE did = ?), 0), ?, ?, ?)", dialog.id, date, dialog.unread_count, dialog.top_message, dialog.id, dialog.id, dialog.id, dialog.unread_mark ? 1 : 0, dialog.pinned ? 1 : 0, dialog.folder_id);
            }
        });
        // The top messages' writes are posted after the dialogs' runnable, so they follow the
        // dialog rows on the queue.
        for (TLRPC.Message message : topMessages) {
            updateMessage(message);
        }
    }

    public void updateMessageMedia(TLRPC.Message message) {
        updateMessage(message);
    }

    /** Moves a sent message's stored copy, and its dialog's top, from its local id to the server's; call on storageQueue. */
    public void updateSentMessageId(long randomId, int oldId, int newId, int date, boolean scheduled, int channelId) {
        // Equal ids leave everything as is.
        if (oldId != newId) {
            // UPDATE OR REPLACE lets the moved row win if a row with newId already exists, instead
            // of failing on the primary key.
            execute("UPDATE OR REPLACE messages SET mid = ? WHERE mid = ?", newId, oldId);
            TLRPC.Message message;
            try (Reader<TLRPC.Message> reader = new Reader<>("SELECT data FROM messages WHERE mid = ?", newId)) {
                message = reader.next((data, constructor) -> TLRPC.Message.TLdeserialize(data, constructor, false));
            }
            if (message != null) {
                // The stored blob still carries the local id and sending state; it is rewritten
                // with the new id and send_state 0 so the blob and the columns agree.
                message.id = newId;
                message.send_state = 0;
                try {
                    SQLitePreparedStatement state = database.executeFast("UPDATE messages SET data = ?, send_state = 0 WHERE mid = ?");
                    state.bindByteBuffer(1, serialize(message));
                    state.bindInteger(2, newId);
                    state.step();
                    state.dispose();
                } catch (Exception e) {
                    FileLog.e(logTag, e);
                }
            }
            // Any dialog whose last_mid was the local id now points at the server's id.
            execute("UPDATE dialogs SET last_mid = ? WHERE last_mid = ?", newId, oldId);
        }
    }

    /**
     * A message sent from here that the server took while the answer was lost (the difference
     * names it by random id): it gets the server's id and counts as sent. Returns its dialog and
     * its local id, or null when no message of that random id (or of oldId, when given) waits
     * here. Call on storageQueue.
     */
    public long[] getSecretChatIds(long randomId, Integer oldId, int newId, int date, boolean scheduled, int channelId) {
        // Scans every outgoing row not yet marked sent and stops at the first match, by id when
        // oldId is given, otherwise by random_id.
        long[] ids = null;
        try (Reader<TLRPC.Message> reader = new Reader<>("SELECT data FROM messages WHERE out = 1 AND send_state != 0")) {
            TLRPC.Message message;
            while (ids == null && (message = reader.next((data, constructor) -> TLRPC.Message.TLdeserialize(data, constructor, false))) != null) {
                if (oldId != null ? message.id == oldId : message.random_id == randomId) {
                    ids = new long[]{message.dialog_id, message.id};
                }
            }
        }
        if (ids != null) {
            // ids[1] holds the local message id widened to long; it is narrowed back for the move.
            updateSentMessageId(randomId, (int) ids[1], newId, date, scheduled, channelId);
            // Also covers the case oldId equals newId, where updateSentMessageId changes nothing
            // and the send state is still cleared here.
            execute("UPDATE messages SET send_state = 0 WHERE mid = ?", newId);
        }
        return ids;
    }

    /** Stores the message of the object. */
    public void addMessage(MessageObject messageObject) {
        updateMessage(messageObject.messageOwner);
    }

    /** Stores the messages as they are now. */
    public void putMessages(ArrayList<TLRPC.Message> messages, boolean withTransaction, boolean useQueue, boolean doNotUpdateDialogDate, int downloadMask) {
        // Each message gets its own queued write, with no shared transaction.
        for (TLRPC.Message message : messages) {
            updateMessage(message);
        }
    }

    /** Stores the message as one that could not be sent. */
    public void saveFailedMessage(TLRPC.Message message) {
        // The failed state is set on the caller's object too, not only in the stored copy.
        message.send_state = MessageObject.MESSAGE_SEND_STATE_SEND_ERROR;
        updateMessage(message);
    }

    /** Adds the replies counted by dialog and message to the stored reply counts (sets them without inc). */
    public void putMessageReplies(TLRPC.Chat chat, LongSparseArray<SparseArray<TlObjects.MessageReplies>> replies, boolean inc, boolean useQueue) {
        storageQueue.postRunnable(() -> {
            // Outer keys are dialog ids, inner keys message ids.
            for (int a = 0; a < replies.size(); a++) {
                SparseArray<TlObjects.MessageReplies> array = replies.valueAt(a);
                for (int b = 0; b < array.size(); b++) {
                    // INSERT OR IGNORE creates a zero row when missing, so the UPDATE that follows
                    // always finds one. E.g. stored 3 and value 2 gives 5 with inc, 2 without.
                    execute("INSERT OR IGNORE INTO messages_replies VALUES(?, ?, 0)", replies.keyAt(a), array.keyAt(b));
                    execute(inc ? "UPDATE messages_replies SET replies = replies + ? WHERE uid = ? AND mid = ?" : "UPDATE messages_replies SET replies = ? WHERE uid = ? AND mid = ?", array.valueAt(b).replies, replies.keyAt(a), array.keyAt(b));
                }
            }
        });
    }

    /** Keeps the time a self-destructing message goes: period seconds after its date. */
    public void scheduleSelfDestruct(long dialogId, int messageId, int period, TLRPC.Message message) {
        // One row per message id; the end time is the message's date plus period, e.g. date 1000
        // and period 30 store 1030.
        storageQueue.postRunnable(() -> execute("REPLACE INTO enc_tasks_v2 VALUES(?, ?)", messageId, message.date + period));
    }

    // ---- the update sequence

    /** The account's update sequence as last applied, kept in the params table. */
    public volatile int lastSeqValue, lastPtsValue, lastDateValue, lastQtsValue;
    /** Each channel's pts, by channel id, kept in the channel_pts table. */
    public final java.util.concurrent.ConcurrentHashMap<Integer, Integer> channelsPts = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Only the params row with id 1 is read; without it the four fields stay 0. Every channel_pts
     * row is loaded into channelsPts.
     */
    private void loadDiffParams() {
        try {
            SQLiteCursor cursor = database.queryFinalized("SELECT seq, pts, date, qts FROM params WHERE id = 1");
            if (cursor.next()) {
                lastSeqValue = cursor.intValue(0);
                lastPtsValue = cursor.intValue(1);
                lastDateValue = cursor.intValue(2);
                lastQtsValue = cursor.intValue(3);
            }
            cursor.dispose();
            cursor = database.queryFinalized("SELECT uid, pts FROM channel_pts");
            while (cursor.next()) {
                channelsPts.put(cursor.intValue(0), cursor.intValue(1));
            }
            cursor.dispose();
        } catch (Exception e) {
            FileLog.e(logTag, e);
        }
    }

    /** Saves the kept update sequence. */
    public void saveDiffParams() {
        // Copies the fields before posting, so the row gets the values of this call even if the
        // fields change before the runnable runs.
        int seq = lastSeqValue, pts = lastPtsValue, date = lastDateValue, qts = lastQtsValue;
        storageQueue.postRunnable(() -> execute("REPLACE INTO params VALUES(1, ?, ?, ?, ?)", seq, pts, date, qts));
    }

    /** Forgets the kept update sequence and the channels' pts, for the next user of the account. */
    public void clearDiffParams() {
        // The fields are zeroed before saveDiffParams copies them, so the zeros are what it
        // writes.
        lastSeqValue = lastPtsValue = lastDateValue = lastQtsValue = 0;
        channelsPts.clear();
        saveDiffParams();
        storageQueue.postRunnable(() -> execute("DELETE FROM channel_pts"));
    }

    /** Keeps the channel's pts. */
    public void saveChannelPts(int channelId, int pts) {
        // The map changes at once, the table later on the queue.
        channelsPts.put(channelId, pts);
        storageQueue.postRunnable(() -> execute("REPLACE INTO channel_pts VALUES(?, ?)", channelId, pts));
    }

    /** Deletes every stored message; without onlyMessages the stored users' photos go too. */
    public void clearLocalMessages(boolean onlyMessages) {
        // The self-destruct schedule in enc_tasks_v2 is emptied with the messages; the
        // notification is posted only after the deletes have run.
        storageQueue.postRunnable(() -> {
            execute("DELETE FROM messages");
            execute("DELETE FROM enc_tasks_v2");
            if (!onlyMessages) {
                execute("DELETE FROM user_photos");
            }
            AndroidUtilities.runOnUIThread(() -> NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.localMessagesCleared, onlyMessages));
        });
    }

    /**
     * Deletes every dialog row and its flags, then tells the UI through dialogsNeedReload.
     */
    public void clearLocalDialogs() {
        storageQueue.postRunnable(() -> {
            execute("DELETE FROM dialogs");
            execute("DELETE FROM dialog_settings");
            AndroidUtilities.runOnUIThread(() -> NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.dialogsNeedReload));
        });
    }

    /**
     * Commits a transaction a caller began on the database itself, such as one wrapping
     * putUsersAndChats calls made with withTransaction false.
     */
    public void commitTransaction() {
        database.commitTransaction();
    }

    /**
     * Binds each argument by its Java type, at 1-based positions: Integer as integer, Long as
     * long, null as null and anything else as its toString text, so callers pass booleans already
     * turned into 1 or 0.
     */
    private void execute(String sql, Object... args) {
        try {
            SQLitePreparedStatement state = database.executeFast(sql);
            for (int a = 0; a < args.length; a++) {
                Object value = args[a];
                if (value instanceof Integer) {
                    state.bindInteger(a + 1, (Integer) value);
                } else if (value instanceof Long) {
                    state.bindLong(a + 1, (Long) value);
                } else {
                    state.bindString(a + 1, value == null ? null : value.toString());
                }
            }
            state.step();
            state.dispose();
        } catch (Exception e) {
            // Errors are logged and swallowed; the caller cannot tell a failed statement from a
            // successful one.
            FileLog.e(logTag, e);
        }
    }

    /** Reads TL objects from the first column of a query's rows. */
    // ---- wallpapers and the bot square lists

    /** Replaces the stored wallpapers with the list the server sent. */
    public void putWallpapers(ArrayList<TLRPC.TLWallpaper> wallpapers) {
        // Copies the list before posting, so later changes to the caller's list do not reach the
        // write.
        ArrayList<TLRPC.TLWallpaper> list = new ArrayList<>(wallpapers);
        storageQueue.postRunnable(() -> {
            try {
                // The delete and all inserts run in one transaction, so the new list replaces the
                // old one in a single commit.
                database.beginTransaction();
                database.executeFast("DELETE FROM wallpapers").stepThis().dispose();
                SQLitePreparedStatement state = database.executeFast("REPLACE INTO wallpapers VALUES(?, ?)");
                for (TLRPC.TLWallpaper wallpaper : list) {
                    state.requery();
                    state.bindInteger(1, wallpaper.id);
                    state.bindByteBuffer(2, serialize(wallpaper));
                    state.step();
                }
                state.dispose();
                database.commitTransaction();
            } catch (Exception e) {
                FileLog.e(logTag, e);
            }
        });
    }

    /** Reads the stored wallpapers and posts them with wallpapersDidLoad. */
    public void getWallpapers() {
        storageQueue.postRunnable(() -> {
            ArrayList<TLRPC.TLWallpaper> wallpapers = new ArrayList<>();
            try (Reader<TLRPC.TLWallpaper> reader = new Reader<>("SELECT data FROM wallpapers")) {
                TLRPC.TLWallpaper wallpaper;
                while ((wallpaper = reader.next((data, constructor) -> TLRPC.TLWallpaper.TLdeserialize(data, constructor, false))) != null) {
                    wallpapers.add(wallpaper);
                }
            }
            // The list is posted even when empty, so listeners always get an answer.
            AndroidUtilities.runOnUIThread(() -> NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.wallpapersDidLoad, wallpapers));
        });
    }

    /** Forgets the stored bot list of the type (1 official, 2 developer, 3 the account's own, 4 collected). */
    public void cleanBotsquareData(int type) {
        storageQueue.postRunnable(() -> {
            try {
                SQLitePreparedStatement state = database.executeFast("DELETE FROM botsquare WHERE type = ?");
                state.bindInteger(1, type);
                state.step();
                state.dispose();
            } catch (Exception e) {
                FileLog.e(logTag, e);
            }
        });
    }

    /** Adds the bots to the stored list of the type, with the list's hash. */
    public void putBotsquareData(int type, ArrayList<? extends TLObject> bots, String hash) {
        if (bots == null) {
            return;
        }
        ArrayList<TLObject> list = new ArrayList<>(bots);
        storageQueue.postRunnable(() -> {
            try {
                // New bots are appended after the ones already stored: with 5 rows of the type,
                // the new ones get ids 5, 6 and so on, the order getBotSquareData reads back.
                SQLiteCursor cursor = database.queryFinalized("SELECT COUNT(*) FROM botsquare WHERE type = ?", type);
                int position = cursor.next() ? cursor.intValue(0) : 0;
                cursor.dispose();
                database.beginTransaction();
                SQLitePreparedStatement state = database.executeFast("REPLACE INTO botsquare VALUES(?, ?, ?, ?)");
                for (TLObject bot : list) {
                    state.requery();
                    state.bindInteger(1, type);
                    state.bindInteger(2, position++);
                    state.bindByteBuffer(3, serialize(bot));
                    state.bindString(4, hash == null ? "" : hash);
                    state.step();
                }
                state.dispose();
                // The latest hash is then written to every row of the type, so the whole list
                // carries one hash.
                state = database.executeFast("UPDATE botsquare SET hash = ? WHERE type = ?");
                state.bindString(1, hash == null ? "" : hash);
                state.bindInteger(2, type);
                state.step();
                state.dispose();
                database.commitTransaction();
            } catch (Exception e) {
                FileLog.e(logTag, e);
            }
        });
    }

    /** Reads the stored bot list of the type into the bot square's lists, then runs onDone on the UI thread. */
    public void getBotSquareData(int type, Runnable onDone) {
        storageQueue.postRunnable(() -> {
            ArrayList<TLObject> bots = new ArrayList<>();
            try (Reader<TLObject> reader = new Reader<>("SELECT data FROM botsquare WHERE type = ? ORDER BY id", type)) {
                TLObject bot;
                // Type 4 rows are parsed as collected-bot entries, every other type as plain bot
                // entries.
                while ((bot = reader.next((data, constructor) -> type == 4
                        ? org.welnovel.tgnet.PTRPC2.PT_CollectBotIdInfo.TLdeserialize(data, constructor, false)
                        : org.welnovel.tgnet.PTRPC2.PT_BotIdInfo.TLdeserialize(data, constructor, false))) != null) {
                    bots.add(bot);
                }
            }
            // The controller's lists and MessagesController's users are filled on the UI thread;
            // each bot's user is put in before the bot is added.
            AndroidUtilities.runOnUIThread(() -> {
                org.welnovel.ui.BotSquare.BotSquareController controller = org.welnovel.ui.BotSquare.BotSquareController.getInstance();
                for (TLObject bot : bots) {
                    if (bot instanceof org.welnovel.tgnet.PTRPC2.PT_CollectBotIdInfo) {
                        MessagesController.getInstance(currentAccount).putUser(((org.welnovel.tgnet.PTRPC2.PT_CollectBotIdInfo) bot).user, true);
                        controller.collectedBots.add((org.welnovel.tgnet.PTRPC2.PT_CollectBotIdInfo) bot);
                    } else if (bot instanceof org.welnovel.tgnet.PTRPC2.PT_BotIdInfo) {
                        org.welnovel.tgnet.PTRPC2.PT_BotIdInfo info = (org.welnovel.tgnet.PTRPC2.PT_BotIdInfo) bot;
                        MessagesController.getInstance(currentAccount).putUser(info.user, true);
                        (type == 1 ? controller.officalBots : type == 2 ? controller.developerBots : controller.myCreateBots).add(info);
                    }
                }
                onDone.run();
            });
        });
    }

    /** The account's contacts with their stored users, each contact carrying its user's phone. */
    public HashMap<TLRPC.TL_contact, TLRPC.User> getPhoneBookContactUser() {
        // The contact list is copied under its lock and the users are read afterwards, so the lock
        // is not held during database reads; getUser runs directly, so call this on storageQueue.
        HashMap<TLRPC.TL_contact, TLRPC.User> result = new HashMap<>();
        ArrayList<TLRPC.TL_contact> contacts;
        ContactsController contactsController = ContactsController.getInstance(currentAccount);
        synchronized (contactsController.contacts) {
            contacts = new ArrayList<>(contactsController.contacts);
        }
        for (TLRPC.TL_contact contact : contacts) {
            TLRPC.User user = getUser(contact.user_id);
            if (user != null && user.phone != null && !user.phone.isEmpty()) {
                // The phone is written into the contact object that ContactsController's list also
                // holds. Contacts with no stored user, or whose user has no phone, are left out.
                if (contact.phone == null || contact.phone.isEmpty()) {
                    contact.phone = user.phone;
                }
                result.put(contact, user);
            }
        }
        return result;
    }

    /**
     * AutoCloseable, so try-with-resources disposes the cursor. A failed query leaves the cursor
     * null, and next then returns null.
     */
    private class Reader<T> implements AutoCloseable {
        private final SQLiteCursor cursor;

        Reader(String sql, Object... args) {
            SQLiteCursor c = null;
            try {
                c = database.queryFinalized(sql, args);
            } catch (Exception e) {
                FileLog.e(logTag, e);
            }
            cursor = c;
        }

        /**
         * Advances one row and reads the first column's blob; its first four bytes are taken as
         * the TL constructor id for the parser. It returns null at the end of the rows, on a null
         * blob, or on any exception.
         */
        T next(Parser<T> parser) {
            try {
                if (cursor != null && cursor.next()) {
                    NativeByteBuffer data = cursor.byteBufferValue(0);
                    if (data != null) {
                        return parser.parse(data, data.readInt32(false));
                    }
                }
            } catch (Exception e) {
                FileLog.e(logTag, e);
            }
            return null;
        }

        @Override
        public void close() {
            if (cursor != null) {
                cursor.dispose();
            }
        }
    }

    /**
     * Builds a TL object from the stream once its constructor id has been read.
     */
    private interface Parser<T> {
        T parse(TlStream data, int constructor);
    }
}
