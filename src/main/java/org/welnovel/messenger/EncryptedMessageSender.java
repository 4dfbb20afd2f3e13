/*
 * Encrypts one outgoing secret-chat message and sends it as a single request. run wraps req in a
 * layer container with random bytes. It takes sequence numbers from the shared chat record, or
 * reuses those already stored on the message, and counts key use, possibly asking owner for a new
 * key. It then serializes, pads and hashes the bytes into a 16-byte message key, and sends the key
 * fingerprint, message key and AES-IGE ciphertext through the connections manager with an
 * EncryptedSendCallback. Because run changes chat and stores it, the order of these steps matters.
 */
package org.welnovel.messenger;

import com.jalvivo.mh.webapp_extensions.views.wheelView.WheelMath;

import org.welnovel.tgnet.NativeByteBuffer;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

class EncryptedMessageSender implements Runnable {
     final SecretChatHelper owner;
     final TLRPC.DecryptedMessage req;
     final TLRPC.Message newMsgObj;
     final TLRPC.UserEntity chat;
     final TLRPC.InputEncryptedFile encryptedFile;
     final String originalPath;
     final MessageObject newMsg;

    EncryptedMessageSender(SecretChatHelper that, TLRPC.UserEntity replaceChat, TLRPC.DecryptedMessage replaceReq, TLRPC.Message replaceNewMsg, TLRPC.InputEncryptedFile replaceEncryptedFile, MessageObject replaceNewMsgObj, String path) {
        owner = that;
        chat = replaceChat;
        req = replaceReq;
        newMsgObj = replaceNewMsg;
        encryptedFile = replaceEncryptedFile;
        newMsg = replaceNewMsgObj;
        originalPath = path;
    }

    @Override
    public void run() {
        try {
            TLRPC.DecryptedMessageLayer decryptedMessage = new TLRPC.DecryptedMessageLayer();
            // The layer is each side's version floored at 46, then the lower of the two; my 101
            // and peer 73 give 73, and peer 20 gives 46.
            decryptedMessage.layer = Math.min(Math.max(46, AndroidUtilities.getMyLayerVersion(chat.layer)), Math.max(46, AndroidUtilities.getPeerLayerVersion(chat.layer)));
            decryptedMessage.message = req;
            decryptedMessage.random_bytes = new byte[15];
            Utilities.random.nextBytes(decryptedMessage.random_bytes);

            // peers on layer 73 and above use the newer message key scheme
            int keyVersion = AndroidUtilities.getPeerLayerVersion(chat.layer) >= 73 ? 2 : 1;

            // first message in this chat: seed the sequence numbers
            if (chat.seq_in == 0 && chat.seq_out == 0) {
                // The creator starts with out 1 and in -2, the other side with in -1 and out 0.
                // After the +2 below, the creator's first message carries in 0, out 1 and the
                // other side's carries in 1, out 0, so the two sides' out numbers differ in
                // parity.
                if (chat.admin_id == owner.getUserConfig().getClientUserId()) {
                    chat.seq_out = 1;
                    chat.seq_in = -2;
                } else {
                    chat.seq_in = -1;
                }
            }
            // A message that already has numbers, such as a resend, keeps them and does not
            // advance chat.seq_out.
            if (newMsgObj.seq_in == 0 && newMsgObj.seq_out == 0) {
                decryptedMessage.in_seq_no = chat.seq_in;
                if (decryptedMessage.in_seq_no <= 0) {
                    decryptedMessage.in_seq_no += 2;
                }
                decryptedMessage.out_seq_no = chat.seq_out;
                // Each new message moves the outgoing number by 2, keeping its parity.
                chat.seq_out += 2;
                if (AndroidUtilities.getPeerLayerVersion(chat.layer) >= 20) {
                    if (chat.key_create_date == 0) {
                        chat.key_create_date = owner.getConnectionsManager().getCurrentTime();
                    }
                    chat.key_use_count_out++;
                    // Asks for a new key after 100 outgoing uses or once the key is older than
                    // 60*60*24*7 units of getCurrentTime, but only while no exchange or future key
                    // is pending.
                    if ((chat.key_use_count_out >= 100 || chat.key_create_date < owner.getConnectionsManager().getCurrentTime() - 60 * 60 * 24 * 7) && chat.exchange_id == 0 && chat.future_key_fingerprint == 0) {
                        owner.requestNewSecretChatKey(chat);
                    }
                }
                // The advanced counters are stored before the request is built and sent.
                owner.getMessagesStorage().updateEncryptedChat(chat, false);

                if (newMsgObj != null) {
                    newMsgObj.seq_in = decryptedMessage.in_seq_no;
                    newMsgObj.seq_out = decryptedMessage.out_seq_no;
                    // Stored on the message so a later run takes the else branch and reuses them.
                    owner.getMessagesStorage().setMessageSeq(newMsgObj.id, newMsgObj.seq_in, newMsgObj.seq_out);
                }
            } else {
                decryptedMessage.in_seq_no = newMsgObj.seq_in;
                decryptedMessage.out_seq_no = newMsgObj.seq_out;
            }
            FileLog.debug(owner.accountId, String.valueOf(req) + " send message with in_seq = " + decryptedMessage.in_seq_no + " out_seq = " + decryptedMessage.out_seq_no);

            int length = decryptedMessage.getObjectSize();
            // 4 extra bytes for the int32 length written before the serialized object.
            NativeByteBuffer toEncryptedBuffer = new NativeByteBuffer(length + 4);
            toEncryptedBuffer.writeInt32(length);
            decryptedMessage.serializeToStream(toEncryptedBuffer);

            byte[] messageKey;
            int message_len = toEncryptedBuffer.length();
            // Pads to a multiple of 16 for AES: 37 bytes give 16 - 5 = 11 padding bytes, 48 in
            // total, and a multiple of 16 gets none.
            int paddingLength = (message_len % 16 != 0 ? 16 - message_len % 16 : 0);

            NativeByteBuffer buffer;
            if (keyVersion == 2) {
                // For the newer scheme the padding is recomputed by WheelMath.combine from a
                // random value in 0 to 2, the numbers 2 and 16, and the base padding.
                paddingLength = WheelMath.combine(Utilities.random.nextInt(3), 2, 16, paddingLength);
            }
            buffer = new NativeByteBuffer(message_len + paddingLength);
            // Rewinds so writeBytes copies the plaintext from its start; random bytes then fill
            // the padding.
            toEncryptedBuffer.position(0);
            buffer.writeBytes(toEncryptedBuffer);
            if (paddingLength != 0) {
                byte[] pad = new byte[paddingLength];
                Utilities.random.nextBytes(pad);
                buffer.writeBytes(pad);
            }

            // Set only for the newer scheme when this client is not the chat's creator. It moves
            // the auth key slice hashed below from offset 88 to 96 and is also passed to the key
            // derivation.
            boolean isOut = keyVersion == 2 && chat.admin_id != owner.getUserConfig().getClientUserId();

            messageKey = new byte[16];
            if (keyVersion == 2) {
                // Newer scheme: bytes 8 to 23 of SHA-256 over 32 auth key bytes and the whole
                // padded plaintext. Older scheme: last 16 bytes of SHA-1 over the unpadded
                // length-prefixed bytes.
                byte[] messageKeyFull = Utilities.computeSHA256(chat.auth_key, 88 + (isOut ? 8 : 0), 32, buffer.buffer, 0, buffer.buffer.limit());
                System.arraycopy(messageKeyFull, 8, messageKey, 0, 16);
            } else {
                byte[] toEncryptedBytes = Utilities.computeSHA1(toEncryptedBuffer.buffer);
                System.arraycopy(toEncryptedBytes, toEncryptedBytes.length - 16, messageKey, 0, 16);
            }
            // Released only after the SHA-1 branch has read it.
            toEncryptedBuffer.reuse();

            MessageKeys keyIvPair = MessageKeys.fromAuthKey(chat.auth_key, messageKey, isOut, keyVersion);
            // Encrypts the padded buffer in place with the key and IV derived from auth_key and
            // the message key.
            Utilities.aesIgeEncryption(buffer.buffer, keyIvPair.aesKey, keyIvPair.aesIv, true, false, 0, buffer.limit());

            // 24 extra bytes: the 8-byte key fingerprint and the 16-byte message key, followed by
            // the ciphertext.
            NativeByteBuffer toSendBuffer = new NativeByteBuffer(buffer.length() + 24);
            buffer.position(0);
            toSendBuffer.writeInt64(chat.key_fingerprint);
            toSendBuffer.writeBytes(messageKey);
            toSendBuffer.writeBytes(buffer);
            buffer.reuse();

            toSendBuffer.position(0);
            // Holds only the chat id and goes to the callback together with this sender.
            TLRPC.ChatRequest reqToSend = new TLRPC.ChatIdRequest();
            reqToSend.chat_id = chat.id;
            TLObject futureEncryptedSend;
            // A file makes a SendEncryptedFile, a service message a SendEncryptedService, and
            // anything else a SendEncrypted; all carry the same data, random_id and peer.
            if (encryptedFile == null) {
                if (req instanceof TLRPC.DecryptedServiceMessage) {
                    TLRPC.SendEncryptedService encryptedRequest = new TLRPC.SendEncryptedService();
                    futureEncryptedSend = encryptedRequest;
                    encryptedRequest.data = toSendBuffer;
                    encryptedRequest.random_id = req.random_id;
                    TLRPC.InputEncryptedChat peer = new TLRPC.InputEncryptedChat();
                    encryptedRequest.peer = peer;
                    peer.chat_id = chat.id;
                    peer.access_hash = chat.access_hash;
                } else {
                    TLRPC.SendEncrypted encryptedRequest = new TLRPC.SendEncrypted();
                    futureEncryptedSend = encryptedRequest;
                    encryptedRequest.data = toSendBuffer;
                    encryptedRequest.random_id = req.random_id;
                    TLRPC.InputEncryptedChat peer = new TLRPC.InputEncryptedChat();
                    encryptedRequest.peer = peer;
                    peer.chat_id = chat.id;
                    peer.access_hash = chat.access_hash;
                }
            } else {
                TLRPC.SendEncryptedFile encryptedRequest = new TLRPC.SendEncryptedFile();
                futureEncryptedSend = encryptedRequest;
                encryptedRequest.data = toSendBuffer;
                encryptedRequest.random_id = req.random_id;
                TLRPC.InputEncryptedChat peer = new TLRPC.InputEncryptedChat();
                encryptedRequest.peer = peer;
                peer.chat_id = chat.id;
                peer.access_hash = chat.access_hash;
                encryptedRequest.file = encryptedFile;
            }
            owner.getConnectionsManager().sendRequest(futureEncryptedSend, new EncryptedSendCallback(this, reqToSend), 64);
        } catch (Exception e) {
            // Any failure is logged; if it comes before sendRequest nothing is sent, and changes
            // already made to chat and the stored sequence numbers stay.
            FileLog.error(owner.accountId, e);
        }
    }
}
