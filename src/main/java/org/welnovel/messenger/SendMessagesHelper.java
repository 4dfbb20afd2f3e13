package org.welnovel.messenger;

import android.content.SharedPreferences;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

/**
 * Sends the account's messages. A message is made locally first (negative id, state sending),
 * kept in the storage and shown at once (didReceiveNewMessages); then its request goes through
 * ConnectionsManager. The server's answer gives it its id (messageReceivedByServer: old id, new
 * id, message, dialog id) or marks it failed (messageSendError). Media files are uploaded through
 * FileLoader first; the message is sent when fileDidUpload brings the uploaded file.
 */
public class SendMessagesHelper implements NotificationCenter.NotificationCenterDelegate {

    /** One file picked to be sent. */
    public static class SendingMediaInfo {
        public String path;
        public String caption;
        public boolean isVideo;
        public ArrayList<TLRPC.TL_inputDocument> masks;
        public int ttl;
        public VideoEditedInfo videoEditedInfo;
        /** A picture too large to go as the original file: it is sent as a photo. */
        public boolean oversize;
        /** What the file's document tells besides its name: a piece of music's title, performer and length. */
        public ArrayList<TLRPC.DocumentAttribute> attributes = new ArrayList<>();
    }

    /** A media message waiting for its file to be uploaded. */
    private static class DelayedMessage {
        final TLRPC.Message message;
        final MessageObject messageObject;
        final SendingMediaInfo info;
        final boolean photo;
        final String mimeType;

        DelayedMessage(TLRPC.Message message, MessageObject messageObject, SendingMediaInfo info, boolean photo, String mimeType) {
            this.message = message;
            this.messageObject = messageObject;
            this.info = info;
            this.photo = photo;
            this.mimeType = mimeType;
        }
    }

    private static final SendMessagesHelper[] Instance = new SendMessagesHelper[UserConfig.MAX_ACCOUNT_COUNT];
    private static final SecureRandom random = new SecureRandom();

    public final int currentAccount;
    private final HashMap<String, ArrayList<DelayedMessage>> delayedMessages = new HashMap<>();
    private int lastSendMessageId;
    /** The account's messages on their way to the server, by local id, until sent or failed. */
    private final android.util.SparseArray<TLRPC.Message> sendingMessages = new android.util.SparseArray<>();

    public static SendMessagesHelper getInstance(int num) {
        SendMessagesHelper localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (SendMessagesHelper.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new SendMessagesHelper(num);
                }
            }
        }
        return localInstance;
    }

    private SendMessagesHelper(int num) {
        currentAccount = num;
        lastSendMessageId = getPreferences().getInt("lastSendMessageId", -210000);
        AndroidUtilities.runOnUIThread(() -> {
            NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.fileDidUpload);
            NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.fileDidFailUpload);
        });
    }

    private SharedPreferences getPreferences() {
        return MessagesController.getInstance(currentAccount).getMainSettings();
    }

    /** A local id no other message had (sent from here, or a notice): they count down from -210000. */
    synchronized int getNewMessageId() {
        int id = lastSendMessageId--;
        getPreferences().edit().putInt("lastSendMessageId", lastSendMessageId).apply();
        return id;
    }

    // ---- text and stickers

    /** Sends a text; the web page preview, link search, entities, markup and params are the server's to make. */
    public void sendMessage(String message, long peer, MessageObject replyToMsg, TLRPC.WebPage webPage, boolean searchLinks, ArrayList<TLObject> entities, TLRPC.ReplyMarkup replyMarkup, HashMap<String, String> params) {
        if (message == null || peer == 0) {
            return;
        }
        TLRPC.Message newMsg = createMessage(peer, replyToMsg);
        newMsg.message = message;
        if (entities != null) {
            newMsg.entities = entities;
        }
        newMsg.reply_markup = replyMarkup;
        MessageObject messageObject = announce(newMsg);
        TLRPC.SendMessageRequest req = new TLRPC.SendMessageRequest();
        req.peer = MessagesController.getInstance(currentAccount).getInputPeer((int) peer);
        req.message = message;
        req.random_id = newMsg.random_id;
        req.reply_to_msg_id = newMsg.reply_to_msg_id;
        performSendMessageRequest(req, newMsg, messageObject);
    }

    public void sendSticker(TLRPC.Document document, long peer, MessageObject replyToMsg) {
        if (document == null || peer == 0) {
            return;
        }
        TLRPC.Message newMsg = createMessage(peer, replyToMsg);
        newMsg.message = "";
        newMsg.media = new TLRPC.TL_messageMediaDocument();
        newMsg.media.document = document;
        MessageObject messageObject = announce(newMsg);
        TLRPC.TL_inputMediaDocument media = new TLRPC.TL_inputMediaDocument();
        media.id = new TLRPC.TL_inputDocument();
        media.id.id = document.id;
        media.id.access_hash = document.access_hash;
        media.id.file_reference = document.file_reference;
        performSendMessageRequest(mediaRequest(newMsg, media), newMsg, messageObject);
    }

    /** Sends a message whose media the server makes from the given object (a link card, a shared post ...). */
    public void sendMedia(TLObject media, long peer) {
        if (media == null || peer == 0) {
            return;
        }
        TLRPC.Message newMsg = createMessage(peer, null);
        newMsg.message = "";
        MessageObject messageObject = announce(newMsg);
        performSendMessageRequest(mediaRequest(newMsg, media), newMsg, messageObject);
    }

    // ---- forwards

    /**
     * Forwards the messages (of one dialog) to peer in one request: each is copied with its forward
     * header (ForwardBuilder), kept and shown at once under a local id, and the server's copies take
     * their places when the answer comes (SendRequestCallback).
     */
    public void sendMessage(ArrayList<MessageObject> messages, long peer) {
        if (messages == null || messages.isEmpty() || peer == 0) {
            return;
        }
        ForwardBuilder forward = new ForwardBuilder(messages, peer);
        ArrayList<MessageObject> selected = new ArrayList<>();
        forward.collectSelected(selected);
        MessagesController controller = MessagesController.getInstance(currentAccount);
        TLRPC.ForwardMessagesRequest req = new TLRPC.ForwardMessagesRequest();
        req.from_peer = controller.getInputPeer((int) messages.get(0).getDialogId());
        req.peer = controller.getInputPeer((int) peer);
        ArrayList<MessageObject> objects = new ArrayList<>();
        ArrayList<String> originalPaths = new ArrayList<>();
        for (int a = 0; a < messages.size(); a++) {
            if (!selected.contains(messages.get(a))) {
                continue;
            }
            TLRPC.Message newMsg = forward.forwardedMessages.get(a).messageOwner;
            TLRPC.Message local = createMessage(peer, null);
            if (newMsg.fwd_from.date == 0) {
                newMsg.fwd_from.date = messages.get(a).messageOwner.date;
            }
            newMsg.local_id = newMsg.id = local.id;
            newMsg.random_id = local.random_id;
            newMsg.date = local.date;
            newMsg.from_id = local.from_id;
            newMsg.unread = true;
            newMsg.send_state = local.send_state;
            newMsg.attachPath = messages.get(a).messageOwner.attachPath;
            req.id.add(messages.get(a).getId());
            req.random_id.add(newMsg.random_id);
            objects.add(announce(newMsg));
            originalPaths.add(newMsg.attachPath);
        }
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, new SendRequestCallback(controller, req, objects, originalPaths));
    }

    // ---- media files

    /**
     * Sends each file as its own message: a picture as a photo (unless forceDocument), a video or
     * any other file as a document. The files are uploaded first.
     */
    public void prepareSendingMedia(ArrayList<SendingMediaInfo> media, long dialogId, MessageObject replyToMsg, Object inputContent, boolean forceDocument, boolean groupPhotos) {
        if (media == null || dialogId == 0) {
            return;
        }
        for (SendingMediaInfo info : media) {
            if (info == null || info.path == null || !new File(info.path).exists()) {
                continue;
            }
            String fileName = new File(info.path).getName();
            int dot = fileName.lastIndexOf('.');
            String extension = dot < 0 ? null : fileName.substring(dot + 1);
            String mime = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            if (mime == null) {
                mime = info.isVideo ? "video/mp4" : "application/octet-stream";
            }
            boolean photo = (!forceDocument || info.oversize) && !info.isVideo && mime.startsWith("image/") && !mime.equals("image/gif");
            TLRPC.Message newMsg = createMessage(dialogId, replyToMsg);
            newMsg.message = info.caption != null ? info.caption : "";
            newMsg.attachPath = info.path;
            newMsg.ttl_period = info.ttl;
            if (photo) {
                newMsg.media = new TLRPC.MessageMediaPhoto();
            } else {
                TLRPC.TL_document document = new TLRPC.TL_document();
                document.mime_type = mime;
                document.file_name = new File(info.path).getName();
                document.size = (int) new File(info.path).length();
                document.attributes.addAll(info.attributes);
                newMsg.media = new TLRPC.TL_messageMediaDocument();
                newMsg.media.document = document;
            }
            MessageObject messageObject = announce(newMsg);
            synchronized (delayedMessages) {
                ArrayList<DelayedMessage> list = delayedMessages.get(info.path);
                if (list == null) {
                    list = new ArrayList<>();
                    delayedMessages.put(info.path, list);
                }
                list.add(new DelayedMessage(newMsg, messageObject, info, photo, mime));
            }
            int type = photo ? FileLoader.TYPE_IMAGE : info.isVideo ? FileLoader.TYPE_VIDEO : FileLoader.TYPE_DOCUMENT;
            FileLoader.getInstance(currentAccount).loadFileLocation(info.path, false, photo, type);
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.fileDidUpload) {
            String location = (String) args[0];
            TLRPC.InputFile file = (TLRPC.InputFile) args[1];
            ArrayList<DelayedMessage> list;
            synchronized (delayedMessages) {
                list = delayedMessages.remove(location);
            }
            if (list == null) {
                return;
            }
            for (DelayedMessage delayed : list) {
                TLRPC.InputMedia media;
                if (delayed.photo) {
                    TLRPC.TL_inputMediaUploadedPhoto uploaded = new TLRPC.TL_inputMediaUploadedPhoto();
                    uploaded.file = file;
                    uploaded.caption = delayed.message.message;
                    media = uploaded;
                } else {
                    TLRPC.TL_inputMediaUploadedDocument uploaded = new TLRPC.TL_inputMediaUploadedDocument();
                    uploaded.file = file;
                    uploaded.mime_type = delayed.mimeType;
                    uploaded.caption = delayed.message.message;
                    uploaded.attributes.addAll(delayed.info.attributes);
                    TLRPC.DocumentAttributeFilename name = new TLRPC.DocumentAttributeFilename();
                    name.file_name = new File(location).getName();
                    uploaded.attributes.add(name);
                    media = uploaded;
                }
                performSendMessageRequest(mediaRequest(delayed.message, media), delayed.message, delayed.messageObject);
            }
        } else if (id == NotificationCenter.fileDidFailUpload) {
            ArrayList<DelayedMessage> list;
            synchronized (delayedMessages) {
                list = delayedMessages.remove((String) args[0]);
            }
            if (list != null) {
                for (DelayedMessage delayed : list) {
                    markFailed(delayed.message);
                }
            }
        }
    }

    // ---- the request

    private TLRPC.SendMediaRequest mediaRequest(TLRPC.Message newMsg, TLObject media) {
        TLRPC.SendMediaRequest req = new TLRPC.SendMediaRequest();
        req.peer = MessagesController.getInstance(currentAccount).getInputPeer((int) newMsg.dialog_id);
        req.media = media;
        req.message = newMsg.message;
        req.random_id = newMsg.random_id;
        req.reply_to_msg_id = newMsg.reply_to_msg_id;
        return req;
    }

    private TLRPC.Message createMessage(long peer, MessageObject replyToMsg) {
        TLRPC.TL_message newMsg = new TLRPC.TL_message();
        newMsg.local_id = newMsg.id = getNewMessageId();
        long randomId = 0;
        while (randomId == 0) {
            randomId = random.nextLong();
        }
        newMsg.random_id = randomId;
        newMsg.date = ConnectionsManager.getInstance(currentAccount).getCurrentTime();
        newMsg.out = true;
        newMsg.unread = true;
        newMsg.from_id = UserConfig.getInstance(currentAccount).getClientUserId();
        newMsg.dialog_id = peer;
        newMsg.to_id = MessagesController.getInstance(currentAccount).getPeer((int) peer);
        newMsg.send_state = MessageObject.MESSAGE_SEND_STATE_SENDING;
        if (replyToMsg != null) {
            newMsg.reply_to_msg_id = replyToMsg.getId();
        }
        return newMsg;
    }

    /** Keeps the local message and shows it in its chat, and as its dialog's last message in the chats list. */
    private MessageObject announce(TLRPC.Message newMsg) {
        MessageObject messageObject = new MessageObject(currentAccount, newMsg, null, false);
        synchronized (sendingMessages) {
            sendingMessages.put(newMsg.id, newMsg);
        }
        MessagesStorage.getInstance(currentAccount).updateMessage(newMsg);
        ArrayList<MessageObject> objects = new ArrayList<>();
        objects.add(messageObject);
        AndroidUtilities.runOnUIThread(() -> {
            MessagesController.getInstance(currentAccount).putDialogMessages(newMsg.dialog_id, objects, true);
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.didReceiveNewMessages, newMsg.dialog_id, objects);
        });
        return messageObject;
    }

    private void performSendMessageRequest(TLObject req, TLRPC.Message newMsg, MessageObject messageObject) {
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, new SendMessageCallback(MessagesController.getInstance(currentAccount), req, newMsg, messageObject, newMsg.attachPath));
    }

    private void markFailed(TLRPC.Message newMsg) {
        MessagesStorage.getInstance(currentAccount).saveFailedMessage(newMsg);
        removeSendingMessage(newMsg.id);
        AndroidUtilities.runOnUIThread(() -> NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.messageSendError, newMsg.id));
    }

    /** The message is no longer on its way: it was sent or failed. */
    void removeSendingMessage(int id) {
        synchronized (sendingMessages) {
            sendingMessages.remove(id);
        }
    }

    /** Drops the message from those waiting for their file's upload. */
    void removeFromSendQueue(int id) {
        synchronized (delayedMessages) {
            for (ArrayList<DelayedMessage> list : delayedMessages.values()) {
                list.removeIf(delayed -> delayed.message.id == id);
            }
        }
    }
}
