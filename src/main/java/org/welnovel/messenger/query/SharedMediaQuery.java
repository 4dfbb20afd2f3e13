/*
 * getMediaType sorts a single message into one of the six kinds. loadMedia uses it to filter
 * stored messages, or uses filterOf to ask the server for the same kind. Either path ends in
 * processLoadedMedia, which wraps the messages as MessageObjects off the main thread, then on the
 * UI thread registers users and chats and posts mediaDidLoad. A page from the database counts only
 * when it fills count; a short one makes loadMedia call itself again without the cache.
 */
package org.welnovel.messenger.query;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.SQLite.SQLiteCursor;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.MessagesStorage;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.NativeByteBuffer;
import org.welnovel.tgnet.TLRPC;

/**
 * The media of a chat by kind (photos, videos, files, voice, links, music), page by page: from
 * the local messages first when asked, else from the server's message search with the kind's
 * filter. Each page is posted as mediaDidLoad (dialog id, total count, MessageObjects, class
 * guid, kind, end reached).
 */
public class SharedMediaQuery {

    public static final int MEDIA_PHOTO = 0;
    public static final int MEDIA_VIDEO = 1;
    public static final int MEDIA_FILE = 2;
    public static final int MEDIA_AUDIO = 3;
    public static final int MEDIA_URL = 4;
    public static final int MEDIA_MUSIC = 5;
    /**
     * Number of kinds, one past the highest kind value (MEDIA_MUSIC = 5).
     */
    public static final int MEDIA_TYPES_COUNT = 6;

    public final int currentAccount;

    /**
     * Every account's object is the MediaDataController2 subclass, so this name and that one
     * return the same object.
     */
    public static SharedMediaQuery getInstance(int num) {
        return MediaDataController2.getInstance(num);
    }

    protected SharedMediaQuery(int num) {
        currentAccount = num;
    }

    /** The kind of media the message carries, or -1 for none of the kinds. */
    public static int getMediaType(TLRPC.Message message) {
        if (message == null) {
            return -1;
        }
        // A message counts as a photo when its media is a photo, or when it carries a photo
        // without a document; this test comes before the document checks.
        if (message.media instanceof TLRPC.MessageMediaPhoto || message.media != null && message.media.photo != null && message.media.document == null) {
            return MEDIA_PHOTO;
        }
        TLRPC.Document document = MessageObject.getDocument(message);
        if (document != null) {
            // The MessageObject is built only for its type and its voice and music tests, and for
            // the selected account rather than currentAccount.
            MessageObject object = new MessageObject(UserConfig.selectedAccount, message, null, false);
            // The order settles overlaps: voice wins over video, and video over music. Stickers
            // are no kind, and any other document is a file.
            if (object.isVoice()) {
                return MEDIA_AUDIO;
            } else if (object.type == MessageObject.TYPE_VIDEO) {
                return MEDIA_VIDEO;
            } else if (object.isMusic()) {
                return MEDIA_MUSIC;
            } else if (object.type == MessageObject.TYPE_STICKER) {
                return -1;
            }
            return MEDIA_FILE;
        }
        if (message.media instanceof TLRPC.MessageMediaWebPage || message.message != null && (message.message.contains("http://") || message.message.contains("https://"))) {
            return MEDIA_URL;
        }
        return -1;
    }

    /**
     * MEDIA_FILE and any value outside the listed kinds share the document filter, so both 2 and 7
     * ask for documents.
     */
    private static TLRPC.MessagesFilter filterOf(int type) {
        switch (type) {
            case MEDIA_PHOTO:
                return new TLRPC.TL_inputMessagesFilterPhotos();
            case MEDIA_VIDEO:
                return new TLRPC.TL_inputMessagesFilterVideo();
            case MEDIA_AUDIO:
                return new TLRPC.TL_inputMessagesFilterVoice();
            case MEDIA_URL:
                return new TLRPC.TL_inputMessagesFilterUrl();
            case MEDIA_MUSIC:
                return new TLRPC.TL_inputMessagesFilterMusic();
            default:
                return new TLRPC.TL_inputMessagesFilterDocument();
        }
    }

    /**
     * Loads up to count messages of the kind older than maxId (0: the newest) of the dialog.
     * With fromCache the stored messages are read first; when they fill no whole page, the
     * server is asked.
     */
    public void loadMedia(long uid, int count, int maxId, int type, boolean fromCache, int classGuid) {
        if (fromCache) {
            MessagesStorage storage = MessagesStorage.getInstance(currentAccount);
            storage.getStorageQueue().postRunnable(() -> {
                ArrayList<TLRPC.Message> messages = new ArrayList<>();
                SQLiteCursor cursor = null;
                try {
                    // With maxId 0 the scan starts at the newest message; otherwise only ids below
                    // maxId are read, newest first, so pages continue downward.
                    cursor = maxId != 0
                            ? storage.getDatabase().queryFinalized("SELECT data FROM messages WHERE uid = ? AND mid < ? ORDER BY mid DESC", uid, maxId)
                            : storage.getDatabase().queryFinalized("SELECT data FROM messages WHERE uid = ? ORDER BY mid DESC", uid);
                    // Rows are read until count matching messages are found. Rows of other kinds
                    // are still deserialized and skipped, so a dialog with few media of the kind
                    // may be scanned to its end.
                    while (messages.size() < count && cursor.next()) {
                        NativeByteBuffer data = cursor.byteBufferValue(0);
                        if (data != null) {
                            TLRPC.Message message = TLRPC.Message.TLdeserialize(data, data.readInt32(false), false);
                            data.reuse();
                            if (message != null && message.id > 0 && getMediaType(message) == type) {
                                messages.add(message);
                            }
                        }
                    }
                } catch (Exception e) {
                    FileLog.e(e);
                } finally {
                    if (cursor != null) {
                        cursor.dispose();
                    }
                }
                // An exception above also leaves a short list and falls back to the server; the
                // retry runs on the UI thread with fromCache false, so it does not come back here.
                if (messages.size() < count) {
                    AndroidUtilities.runOnUIThread(() -> loadMedia(uid, count, maxId, type, false, classGuid));
                } else {
                    // A full page from the database passes its own size as the total, endReached
                    // false, and no users or chats.
                    processLoadedMedia(uid, messages, null, null, messages.size(), classGuid, type, false);
                }
            });
            return;
        }
        TLRPC.TL_messages_search req = new TLRPC.TL_messages_search();
        req.peer = MessagesController.getInstance(currentAccount).getInputPeer((int) uid);
        req.filter = filterOf(type);
        req.limit = count;
        req.offset_id = maxId;
        req.q = "";
        int reqId = ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (error == null && response instanceof TLRPC.messages_Messages) {
                TLRPC.messages_Messages res = (TLRPC.messages_Messages) response;
                MessagesStorage.getInstance(currentAccount).putUsersAndChats(res.users, res.chats, true, true);
                for (TLRPC.Message message : res.messages) {
                    // Messages that arrive without a dialog id are given uid before updateMessage
                    // stores them.
                    if (message.dialog_id == 0) {
                        message.dialog_id = uid;
                    }
                    MessagesStorage.getInstance(currentAccount).updateMessage(message);
                }
                // The total is never below the messages in hand: a count of 0 with 20 messages
                // reports 20.
                int total = Math.max(res.count, res.messages.size());
                // endReached holds when the server returned fewer than asked, for example 12 for a
                // count of 20.
                processLoadedMedia(uid, res.messages, res.users, res.chats, total, classGuid, type, res.messages.size() < count);
            }
        });
        // Binding to classGuid lets cancelRequestsForGuid(classGuid) drop the search; its reply is
        // then ignored and nothing is posted.
        ConnectionsManager.getInstance(currentAccount).bindRequestToGuid(reqId, classGuid);
    }

    /**
     * users and chats are null for database pages, and the dictionaries then stay empty while the
     * MessageObjects are built.
     */
    private void processLoadedMedia(long uid, ArrayList<TLRPC.Message> messages, ArrayList<TLRPC.User> users, ArrayList<TLRPC.Chat> chats, int total, int classGuid, int type, boolean endReached) {
        HashMap<Integer, TLRPC.User> usersDict = new HashMap<>();
        HashMap<Integer, TLRPC.Chat> chatsDict = new HashMap<>();
        if (users != null) {
            for (TLRPC.User user : users) {
                usersDict.put(user.id, user);
            }
        }
        if (chats != null) {
            for (TLRPC.Chat chat : chats) {
                chatsDict.put(chat.id, chat);
            }
        }
        ArrayList<MessageObject> objects = new ArrayList<>();
        for (TLRPC.Message message : messages) {
            objects.add(new MessageObject(currentAccount, message, usersDict, chatsDict, false));
        }
        // Users and chats are put into MessagesController in the same UI-thread run, before the
        // notification is posted.
        AndroidUtilities.runOnUIThread(() -> {
            MessagesController controller = MessagesController.getInstance(currentAccount);
            if (users != null) {
                controller.putUsers(users, false);
            }
            if (chats != null) {
                controller.putChats(chats, false);
            }
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.mediaDidLoad, uid, total, objects, classGuid, type, endReached);
        });
    }
}
