package server;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

import org.welnovel.messenger.PrivacySettingsController;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's media answers (part of MessengerServer, which registers them): a photo or
 * file sent to a user from a file uploaded to FileHandlers (which keeps it) or sent again (kept with
 * the other messages, as MessageHandlers keeps them), and the search of the user's messages by
 * kind (photos, videos, files, voice, music, links, calls), in one dialog or in all; no sticker sets.
 */
public class MediaHandlers {

    private final MessengerServer server;
    private final MessageHandlers messages;
    private final FileHandlers files;

    MediaHandlers(MessengerServer server, MessageHandlers messages, FileHandlers files) {
        this.server = server;
        this.messages = messages;
        this.files = files;
        server.on(TLRPC.SendMediaRequest.constructor, this::sendMedia);
        server.on(TLRPC.TL_messages_search.constructor, this::search);
        // The sticker sets installed and featured: none, as the server keeps no stickers.
        server.on(TLRPC.TL_messages_getAllStickers.constructor, (session, params) -> new TLRPC.AllStickers());
        server.on(TLRPC.TL_messages_getFeaturedStickers.constructor, (session, params) -> new TLRPC.TL_messages_featuredStickers());
    }

    /**
     * messages.sendMedia to a user (or the user's own notes) of an uploaded photo or file: the
     * message with the media made from it, as sendMessage answers.
     */
    private TLObject sendMedia(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.SendMediaRequest request = new TLRPC.SendMediaRequest();
        request.readParams(params, true);
        int toId = request.peer instanceof TLRPC.TL_inputPeerUser ? request.peer.user_id : request.peer instanceof TLRPC.TL_inputPeerSelf ? session.user.id : 0;
        server.privacy.check(session.user.id, toId, PrivacySettingsController.KEY_MESSAGES);
        TLRPC.MessageMedia media;
        if (request.media instanceof TLRPC.TL_inputMediaUploadedPhoto) {
            byte[] data = files.uploaded(session, ((TLRPC.TL_inputMediaUploadedPhoto) request.media).file);
            TLRPC.PhotoSize size = new TLRPC.PhotoSize();
            size.location = files.keep(data);
            size.size = data.length;
            try {
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
                if (image == null) {
                    throw new MessengerServer.RpcException(400, "PHOTO_INVALID_DIMENSIONS");
                }
                size.w = image.getWidth();
                size.h = image.getHeight();
            } catch (java.io.IOException e) {
                throw new MessengerServer.RpcException(400, "PHOTO_INVALID_DIMENSIONS");
            }
            TLRPC.Photo photo = new TLRPC.Photo();
            photo.id = size.location.local_id;
            photo.sizes.add(size);
            media = new TLRPC.MessageMediaPhoto();
            media.photo = photo;
        } else if (request.media instanceof TLRPC.TL_inputMediaUploadedDocument) {
            TLRPC.TL_inputMediaUploadedDocument uploaded = (TLRPC.TL_inputMediaUploadedDocument) request.media;
            byte[] data = files.uploaded(session, uploaded.file);
            TLRPC.TL_document document = new TLRPC.TL_document();
            document.id = files.keep(data).local_id;
            document.mime_type = uploaded.mime_type;
            document.size = data.length;
            document.attributes = uploaded.attributes;
            document.dc_id = 1;
            media = new TLRPC.TL_messageMediaDocument();
            media.document = document;
        } else if (request.media instanceof TLRPC.MessageMedia && (((TLRPC.MessageMedia) request.media).photo != null || ((TLRPC.MessageMedia) request.media).document != null)) {
            // A photo or file already sent goes again as it is.
            media = (TLRPC.MessageMedia) request.media;
        } else {
            throw new MessengerServer.RpcException(400, "MEDIA_INVALID");
        }
        return messages.deliver(session, toId, request.message == null ? "" : request.message, request.random_id, request.reply_to_msg_id, media, null);
    }

    private static String mimeOf(TLRPC.Message message) {
        return message.media != null && message.media.document != null && message.media.document.mime_type != null ? message.media.document.mime_type : null;
    }

    /** Whether the message is of the kind the filter asks for. */
    private static Predicate<TLRPC.Message> kind(TLRPC.MessagesFilter filter) throws MessengerServer.RpcException {
        if (filter instanceof TLRPC.TL_inputMessagesFilterPhotos) {
            return message -> message.media != null && message.media.photo != null && message.media.document == null;
        } else if (filter instanceof TLRPC.TL_inputMessagesFilterVideo) {
            return message -> mimeOf(message) != null && mimeOf(message).startsWith("video/");
        } else if (filter instanceof TLRPC.TL_inputMessagesFilterVoice) {
            return message -> "audio/ogg".equals(mimeOf(message));
        } else if (filter instanceof TLRPC.TL_inputMessagesFilterMusic) {
            return message -> mimeOf(message) != null && mimeOf(message).startsWith("audio/") && !"audio/ogg".equals(mimeOf(message));
        } else if (filter instanceof TLRPC.TL_inputMessagesFilterDocument) {
            return message -> mimeOf(message) != null && !mimeOf(message).startsWith("video/") && !mimeOf(message).startsWith("audio/");
        } else if (filter instanceof TLRPC.TL_inputMessagesFilterUrl) {
            return message -> message.media instanceof TLRPC.MessageMediaWebPage
                    || message.message != null && (message.message.contains("http://") || message.message.contains("https://"));
        } else if (filter instanceof TLRPC.TL_inputMessagesFilterPhoneCalls) {
            return message -> message.action instanceof TLRPC.TL_messageActionPhoneCall;
        }
        throw new MessengerServer.RpcException(400, "FILTER_NOT_SUPPORTED");
    }

    /**
     * messages.search: the user's messages of the filter's kind holding the text q, newest first,
     * older than offset_id, in the dialog with the peer (every dialog for inputPeerEmpty).
     */
    private TLObject search(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.TL_messages_search request = new TLRPC.TL_messages_search();
        request.readParams(params, true);
        int userId = session.user.id;
        int peerId = request.peer instanceof TLRPC.TL_inputPeerSelf ? userId : request.peer instanceof TLRPC.TL_inputPeerEmpty ? 0 : request.peer.user_id;
        Predicate<TLRPC.Message> kind = kind(request.filter);
        String q = request.q == null ? "" : request.q;
        TLRPC.messages_Messages result = new TLRPC.messages_Messages();
        result.messages = messages.search(userId, peerId, request.offset_id, request.limit,
                message -> kind.test(message) && (q.isEmpty() || message.message != null && message.message.contains(q)));
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(userId);
        for (TLRPC.Message message : result.messages) {
            ids.add((int) message.dialog_id);
        }
        result.users = messages.users(ids);
        result.count = result.messages.size();
        return result;
    }
}
