package org.welnovel.messenger;

import java.util.AbstractMap;

import org.welnovel.tgnet.TLRPC;

/**
 * A message as the screens show it: the server's message (messageOwner), its kind (type), its
 * text, and what it says about itself (who sent it, where, in which state).
 */
public class MessageObject {

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_VOICE = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_DOCUMENT = 4;
    public static final int TYPE_MUSIC = 5;
    public static final int TYPE_STICKER = 6;

    public static final int MESSAGE_SEND_STATE_SENT = 0;
    public static final int MESSAGE_SEND_STATE_SENDING = 1;
    public static final int MESSAGE_SEND_STATE_SEND_ERROR = 2;

    public final int currentAccount;
    public TLRPC.Message messageOwner;
    public CharSequence messageText;
    public int type;
    /** How far the message's audio has played: 0 to 1, and in seconds. */
    public float audioProgress;
    public int audioProgressSec;
    /** Set when the message's state changed and its cell must lay itself out again. */
    public boolean needsRedraw;
    /** True while the voice-to-text request for this message is in flight. */
    public boolean isConverting;
    /** The year and month the message was sent in ("2024_03"): the section of the shared media lists. */
    public String monthKey;
    /** The text that goes with the message's photo or file, or null. */
    public CharSequence caption;
    /** A copy that only shows what is about to be sent (a forward's preview), never sent itself. */
    public boolean previewOnly;
    /** The cell a message list makes for it: 0 a message bubble, 1 a service line (ChatActionCell). */
    public int contentType;
    /** A date line a list puts between days, not a message. */
    public boolean isDateObject;
    /** The message this one answers, quoted above it. */
    public MessageObject replyMessageObject;
    /** The name shown for the answered message's sender in place of the user's, when set. */
    public String customReplyName;

    /** Messages sent as one album (one grouped id): their places in it. */
    public static class MessageGroup {
        public final java.util.ArrayList<MessageObject> messages = new java.util.ArrayList<>();
        /** Each message's row and column in the album, once calculated. */
        public final java.util.HashMap<MessageObject, int[]> positions = new java.util.HashMap<>();

        /** Puts the album's messages in the order sent and places them in rows of two, an odd last one alone. */
        public void calculate() {
            positions.clear();
            messages.sort(java.util.Comparator.comparingInt((MessageObject m) -> m.messageOwner.date).thenComparingInt(m -> Math.abs(m.getId())));
            for (int a = 0; a < messages.size(); a++) {
                positions.put(messages.get(a), new int[]{a / 2, a % 2});
            }
        }
    }

    public MessageObject(int accountNum, TLRPC.Message message, AbstractMap<Integer, TLRPC.User> users, boolean generateLayout) {
        this(accountNum, message, users, null, generateLayout);
    }

    public MessageObject(int accountNum, TLRPC.Message message, AbstractMap<Integer, TLRPC.User> users, AbstractMap<Integer, TLRPC.Chat> chats, boolean generateLayout) {
        currentAccount = accountNum;
        messageOwner = message;
        // the text's links take a tap
        messageText = new android.text.SpannableString(message.message == null ? "" : message.message);
        addLinks(isOutOwner(), messageText, false);
        if (message.action instanceof TLRPC.TL_messageActionPhoneCall) {
            // a call's service message says what call it was, as the call log does
            boolean missed = message.action.reason instanceof TLRPC.TL_phoneCallDiscardReasonMissed;
            if (isOutOwner()) {
                messageText = missed ? LocaleController.getString("CanceledCall", R.string.CanceledCall) : LocaleController.getString("OutGoingCall", R.string.OutGoingCall);
            } else {
                messageText = missed || message.action.reason instanceof TLRPC.TL_phoneCallDiscardReasonBusy
                        ? LocaleController.getString("MissedCall", R.string.MissedCall) : LocaleController.getString("InComingCall", R.string.InComingCall);
            }
        }
        caption = message.media != null && message.message != null && !message.message.isEmpty() ? message.message : null;
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis((long) message.date * 1000);
        monthKey = String.format(java.util.Locale.US, "%d_%02d", calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1);
        TLRPC.Document document = getDocument(message);
        if (document == null) {
            type = message.media != null && message.media.photo != null ? TYPE_PHOTO : TYPE_TEXT;
        } else if (isVoiceDocument(document)) {
            type = TYPE_VOICE;
        } else if (isVideoDocument(document)) {
            type = TYPE_VIDEO;
        } else if (isAudioDocument(document)) {
            type = TYPE_MUSIC;
        } else if (isStickerDocument(document)) {
            type = TYPE_STICKER;
        } else {
            type = TYPE_DOCUMENT;
        }
    }

    public int getId() {
        return messageOwner.id;
    }

    public long getDialogId() {
        return getDialogId(messageOwner);
    }

    /** The dialog the message belongs to: the other user, or minus the chat or channel. */
    public static long getDialogId(TLRPC.Message message) {
        if (message.dialog_id != 0) {
            return message.dialog_id;
        }
        TLRPC.Peer peer = message.to_id;
        if (peer == null) {
            return 0;
        } else if (peer.channel_id != 0) {
            return -peer.channel_id;
        } else if (peer.chat_id != 0) {
            return -peer.chat_id;
        }
        return message.out ? peer.user_id : message.from_id;
    }

    public boolean isOut() {
        return messageOwner.out;
    }

    /** Sent by this account, whether or not it shows as outgoing. */
    public boolean isOutOwner() {
        return messageOwner.out || messageOwner.from_id == UserConfig.getInstance(currentAccount).getUserId();
    }

    public boolean isUnread() {
        return messageOwner.unread;
    }

    public boolean isSending() {
        return messageOwner.send_state == MESSAGE_SEND_STATE_SENDING && messageOwner.id < 0;
    }

    public boolean isSendError() {
        return messageOwner.send_state == MESSAGE_SEND_STATE_SEND_ERROR && messageOwner.id < 0;
    }

    public boolean isSent() {
        return messageOwner.send_state == MESSAGE_SEND_STATE_SENT || messageOwner.id > 0;
    }

    /** Sent by a user (not posted by a channel). */
    public boolean isFromUser() {
        return messageOwner.from_id > 0 && !messageOwner.post;
    }

    /** The album the message belongs to, or 0. */
    public long getGroupId() {
        return messageOwner.grouped_id;
    }

    /** Whether the message can be picked (to forward, delete ...): service messages can't. */
    public boolean isSelectable() {
        return !(messageOwner instanceof TLRPC.MessageService);
    }

    public boolean isForwarded() {
        return messageOwner.fwd_from != null;
    }

    public TLRPC.Document getDocument() {
        return getDocument(messageOwner);
    }

    public static TLRPC.Document getDocument(TLRPC.Message message) {
        return message == null || message.media == null ? null : message.media.document;
    }

    /** The mime type of the message's document, or empty. */
    public String getMimeType() {
        TLRPC.Document document = getDocument();
        return document == null || document.mime_type == null ? "" : document.mime_type;
    }

    public boolean isVoice() {
        return type == TYPE_VOICE;
    }

    /** The file name of the message's document. */
    public String getDocumentName() {
        return FileLoader.getDocumentName(getDocument(), false);
    }

    /** A photo sent with its original: a size larger than the one shown is there to fetch. */
    public static boolean isOriginPhoto(MessageObject messageObject) {
        TLRPC.MessageMedia media = messageObject.messageOwner.media;
        if (media == null || media.photo == null || media.photo.sizes.isEmpty()) {
            return false;
        }
        return FileLoader.findLargestPhotoSize(media.photo.sizes) != FileLoader.findPhotoSizeBySide(media.photo.sizes, AndroidUtilities.getPhotoSize(), false);
    }

    /** Where the original of the message's photo is on this device, or null when it is not here. */
    public static String getValidOriginPhotoPath(TLRPC.Message message) {
        if (message.attachPath != null && message.attachPath.length() != 0 && new java.io.File(message.attachPath).exists()) {
            return message.attachPath;
        }
        java.io.File file = FileLoader.getPathToMessage(message, true);
        return file != null && file.exists() ? file.getAbsolutePath() : null;
    }

    public boolean isMusic() {
        return type == TYPE_MUSIC;
    }

    /** A voice message or a piece of music. */
    public boolean isAudio() {
        return type == TYPE_VOICE || type == TYPE_MUSIC;
    }

    /** The voice message's converted text is shown (convert_state 2). */
    public boolean isConverted() {
        return messageOwner.convert_state == 2;
    }

    /** A voice message whose text may be asked for: not converted, not being converted. */
    public boolean canRecognize() {
        return isVoice() && messageOwner.convert_state == 0;
    }

    /** A message of a secret chat, whose dialog id has a zero low word. */
    public boolean isSecret() {
        long dialogId = getDialogId();
        return (int) dialogId == 0 && (int) (dialogId >> 32) != 0;
    }

    /** A photo or video that destroys itself once seen: its media has a time to live. */
    public boolean isSecretPhoto() {
        TLRPC.MessageMedia media = messageOwner.media;
        return media != null && media.ttl_seconds != 0 && (media.photo != null || media.document != null);
    }

    /** Seconds the audio or video lasts, from its document's attributes. */
    public int getDuration() {
        TLRPC.DocumentAttribute attribute = findAttribute(getDocument());
        return attribute == null ? 0 : attribute.duration;
    }

    public String getMusicTitle() {
        TLRPC.DocumentAttribute attribute = findAttribute(getDocument());
        if (attribute != null && attribute.title != null && !attribute.title.isEmpty()) {
            return attribute.title;
        }
        // without a title, the file's name (the server's copy keeps it in a file name attribute)
        return getDocumentName();
    }

    public String getMusicAuthor() {
        TLRPC.DocumentAttribute attribute = findAttribute(getDocument());
        return attribute == null || attribute.performer == null ? "" : attribute.performer;
    }

    private static TLRPC.DocumentAttribute findAttribute(TLRPC.Document document) {
        if (document != null) {
            for (Object attribute : document.attributes) {
                if (attribute instanceof TLRPC.DocumentAttribute && !(attribute instanceof TLRPC.DocumentAttributeFilename || attribute instanceof TLRPC.TlDocumentAttributeFilename)) {
                    return (TLRPC.DocumentAttribute) attribute;
                }
            }
        }
        return null;
    }

    private static boolean hasMime(TLRPC.Document document, String prefix) {
        return document != null && document.mime_type != null && document.mime_type.toLowerCase().startsWith(prefix);
    }

    private static final java.util.regex.Pattern LINK_WORD = java.util.regex.Pattern.compile("(^|\\s)([@#]\\w+|/[a-zA-Z]\\w*(@\\w+)?)");
    private static final java.util.regex.Pattern MINI_PROGRAM_LINK = java.util.regex.Pattern.compile("(webapp://|pt://startapp)\\S*");

    /**
     * Marks the links of a text: web addresses open in the browser, the app's own mini-program links
     * (webapp://, pt://startapp) open the mini program; @usernames, #hashtags and, with botCommands,
     * /commands become URLSpanNoUnderline spans whose URL is the word itself.
     */
    public static void addLinks(boolean isOut, CharSequence messageText, boolean botCommands) {
        if (!(messageText instanceof android.text.Spannable)) {
            return;
        }
        android.text.Spannable text = (android.text.Spannable) messageText;
        android.text.util.Linkify.addLinks(text, android.text.util.Linkify.WEB_URLS);
        android.text.util.Linkify.addLinks(text, MINI_PROGRAM_LINK, null);
        java.util.regex.Matcher matcher = LINK_WORD.matcher(text);
        while (matcher.find()) {
            String word = matcher.group(2);
            if (!botCommands && word.startsWith("/")) {
                continue;
            }
            text.setSpan(new org.welnovel.ui.components.URLSpanNoUnderline(word), matcher.start(2), matcher.end(2), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** A document the server sends gzip-compressed (application/gzip); it is inflated after the download. */
    /** Where the document's thumbnail is, or null when it has none. */
    public static TLRPC.FileLocation getDocumentThumbFileLocation(TLRPC.Document document) {
        return document == null ? null : document.thumb;
    }

    public static boolean isCompressedDocument(TLRPC.Document document) {
        return hasMime(document, "application/gzip") || hasMime(document, "application/x-gzip");
    }

    private static boolean isVoiceDocument(TLRPC.Document document) {
        return hasMime(document, "audio/ogg");
    }

    public static boolean isAudioDocument(TLRPC.Document document) {
        return hasMime(document, "audio/");
    }

    public static boolean isVideoDocument(TLRPC.Document document) {
        return hasMime(document, "video/");
    }

    private static boolean isStickerDocument(TLRPC.Document document) {
        return hasMime(document, "image/webp") || lottieMimeType(document);
    }

    /** An animated sticker: a Lottie animation. */
    public static boolean isAnimatedSticker(TLRPC.Document document) {
        return lottieMimeType(document);
    }

    /** A Lottie animation, sent as application/x-lottie. */
    public static boolean lottieMimeType(TLRPC.Document document) {
        return document != null && "application/x-lottie".equals(document.mime_type);
    }

    /** The file name's extension in upper case, or the mime type's subtype when it has none. */
    public static String getDocumentExtension(TLRPC.Document document) {
        String name = document.file_name;
        int dot = name == null ? -1 : name.lastIndexOf('.');
        if (dot != -1 && dot < name.length() - 1) {
            return name.substring(dot + 1).toUpperCase();
        }
        String mime = document.mime_type;
        int slash = mime == null ? -1 : mime.indexOf('/');
        return slash == -1 ? "" : mime.substring(slash + 1).toUpperCase();
    }

    /** The server's empty document (a load without a document is one by location). */
    public static boolean isInvalidDocument(TLRPC.Document document) {
        return document instanceof TLRPC.TL_documentEmpty || document instanceof TLRPC.MediaEmpty;
    }

    private static boolean webMime(TLRPC.WebDocument document, String prefix) {
        return document != null && document.mime_type != null && document.mime_type.toLowerCase().startsWith(prefix);
    }

    public static boolean isImageWebDocument(TLRPC.WebDocument document) {
        return webMime(document, "image/");
    }

    public static boolean isAudioWebDocument(TLRPC.WebDocument document) {
        return webMime(document, "audio/");
    }

    public static boolean isVideoWebDocument(TLRPC.WebDocument document) {
        return webMime(document, "video/");
    }

    public static boolean isVideo(TLRPC.Message message) {
        return isVideoDocument(getDocument(message));
    }

    public static boolean isGif(TLRPC.Message message) {
        TLRPC.Document document = getDocument(message);
        return document != null && "image/gif".equals(document.mime_type);
    }

    public static boolean isDocument(TLRPC.Message message) {
        return getDocument(message) != null;
    }

    /** The dialog of the message replied to: the reply's own dialog. */
    public static long getReplyDialogId(TLRPC.Message message) {
        return getDialogId(message);
    }

    /** A message of a secret chat. */
    public static boolean isEncryptedMessage(TLRPC.Message message) {
        return DialogObject.isEncryptedChat(getDialogId(message));
    }

    /** A message whose media deletes itself ttl_seconds after it is sent. */
    public static boolean isSelfDestructing(TLRPC.Message message) {
        return message.media != null && message.media.ttl_seconds != 0;
    }
}
