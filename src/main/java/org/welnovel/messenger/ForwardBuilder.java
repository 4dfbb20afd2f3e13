/*
 * Builds preview copies of messages being forwarded into the dialog given by dialogId. The
 * constructor walks the source list once. For each message it makes a new outgoing TLRPC.Message
 * with a forward header, wraps it in a preview-only MessageObject, and files it into a
 * MessageGroup when it has a nonzero group id. A second pass counts distinct senders, and each
 * group is then calculated. The wrappers read the shared cancelled flag, so setting it later makes
 * them unselectable. selectedIds starts with every source id set, and collectSelected turns it
 * back into a list of source messages.
 */
package org.welnovel.messenger;

import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.SparseBooleanArray;

import java.util.ArrayList;

import org.welnovel.tgnet.TLRPC;

public class ForwardBuilder {
    /**
     * Original messages in caller order; collectSelected filters this list, not forwardedMessages.
     */
    public ArrayList<MessageObject> sourceMessages;
    public ArrayList<MessageObject> forwardedMessages;
    public LongSparseArray<MessageObject.MessageGroup> groupsById;
    public SparseBooleanArray selectedIds;
    /**
     * Read by every preview wrapper each time isSelectable is called, so changing it also affects
     * previews already built.
     */
    public boolean cancelled;
    public boolean isPrivate;
    public boolean isEncrypted;
    public boolean isBroadcast;
    public boolean isChannel;
    /**
     * Set when at least one source message has a non-empty caption.
     */
    public boolean hasCaption;
    public boolean hasMultipleSources;
    public boolean hasMultipleSenders;

    public ForwardBuilder(ArrayList<MessageObject> messages, long dialogId) {
        this.groupsById = new LongSparseArray<>();
        this.selectedIds = new SparseBooleanArray();
        this.cancelled = false;

        sourceMessages = messages;
        hasCaption = false;
        isBroadcast = false;
        isChannel = DialogObject.isChannel(dialogId);
        hasMultipleSources = false;

        forwardedMessages = new ArrayList<>();

        for (int i = 0; i < messages.size(); i++) {
            MessageObject msgObject = messages.get(i);
            if (!TextUtils.isEmpty(msgObject.caption)) {
                hasCaption = true;
            }
            // Every source id starts out selected; a repeated id just overwrites the same entry.
            selectedIds.put(msgObject.getId(), true);

            TLRPC.Message newMsg = new TLRPC.Message();

            // An already-forwarded message has its existing header copied field by field into a
            // fresh header, so the preview keeps crediting that earlier source.
            if (msgObject.isForwarded()) {
                newMsg.fwd_from = new TLRPC.TLMessageFwdHeader();
                newMsg.fwd_from.flags = msgObject.messageOwner.fwd_from.flags;
                newMsg.fwd_from.from_id = msgObject.messageOwner.fwd_from.from_id;
                newMsg.fwd_from.date = msgObject.messageOwner.fwd_from.date;
                newMsg.fwd_from.channel_id = msgObject.messageOwner.fwd_from.channel_id;
                newMsg.fwd_from.channel_post = msgObject.messageOwner.fwd_from.channel_post;
                newMsg.fwd_from.post_author = msgObject.messageOwner.fwd_from.post_author;
                newMsg.date = msgObject.messageOwner.date;
                newMsg.flags = 4;
            } else {
                // Otherwise a header is built from this message, and each field that gets filled
                // also sets its own bit in fwd_from.flags: channel_post 4, from_id 1, channel_id
                // 2, post_author 8.
                newMsg.fwd_from = new TLRPC.TLMessageFwdHeader();
                newMsg.fwd_from.channel_post = msgObject.getId();
                newMsg.fwd_from.flags |= 4;

                if (msgObject.isFromUser()) {
                    newMsg.fwd_from.from_id = msgObject.messageOwner.from_id;
                    newMsg.fwd_from.flags |= 1;
                } else {
                    newMsg.fwd_from.channel_id = msgObject.messageOwner.to_id.channel_id;
                    newMsg.fwd_from.flags |= 2;
                }
                if (msgObject.messageOwner.post_author != null) {
                    newMsg.fwd_from.post_author = msgObject.messageOwner.post_author;
                    newMsg.fwd_from.flags |= 8;
                } else if (!msgObject.isOut() && msgObject.messageOwner.from_id > 0 && msgObject.messageOwner.post) {
                    TLRPC.User sign = MessagesController2.getInstance(msgObject.currentAccount).getUser(msgObject.messageOwner.from_id);
                    if (sign != null && msgObject.isFromUser()) {
                        newMsg.fwd_from.post_author = ContactsController.formatName(sign.first_name, sign.last_name);
                        newMsg.fwd_from.flags |= 8;
                    }
                }
                newMsg.date = msgObject.messageOwner.date;
                newMsg.flags = 4;
            }

            newMsg.id = msgObject.messageOwner.id;
            newMsg.grouped_id = msgObject.messageOwner.grouped_id;
            newMsg.from_id = msgObject.messageOwner.from_id;
            newMsg.message = msgObject.messageOwner.message;
            newMsg.media = msgObject.messageOwner.media;
            newMsg.action = msgObject.messageOwner.action;
            newMsg.edit_date = 0;
            // The entities are added into the new message's own list rather than assigning the
            // source list.
            if (msgObject.messageOwner.entities != null) {
                newMsg.entities.addAll(msgObject.messageOwner.entities);
            }
            // The copy is shown as an outgoing, already-read message.
            newMsg.out = true;
            newMsg.unread = false;

            newMsg.via_bot_id = msgObject.messageOwner.via_bot_id;
            newMsg.reply_markup = msgObject.messageOwner.reply_markup;

            newMsg.post = msgObject.messageOwner.post;
            newMsg.replyMessage = msgObject.messageOwner.replyMessage;

            newMsg.to_id = MessagesController2.getInstance(msgObject.currentAccount).getPeer((int) dialogId);

            newMsg.dialog_id = dialogId;

            // Anonymous subclass so that isSelectable returns false once cancelled is set, and
            // falls back to the normal rule otherwise.
            MessageObject newMsgObject = new MessageObject(msgObject.currentAccount, newMsg, null, true) {
                @Override
                public boolean isSelectable() {
                    if (cancelled) {
                        return false;
                    }
                    return super.isSelectable();
                }
            };
            newMsgObject.previewOnly = true;
            // Messages sharing a grouped_id collect into one MessageGroup, which is created the
            // first time that id is seen.
            if (newMsgObject.getGroupId() != 0) {
                MessageObject.MessageGroup messageGroup = groupsById.get(newMsgObject.getGroupId(), null);
                if (messageGroup == null) {
                    messageGroup = new MessageObject.MessageGroup();
                    groupsById.put(newMsgObject.getGroupId(), messageGroup);
                }
                messageGroup.messages.add(newMsgObject);
            }

            // Index i always equals the current size here, so this appends and keeps
            // forwardedMessages parallel to messages.
            forwardedMessages.add(i, newMsgObject);
        }

        ArrayList<Long> fromObjects = new ArrayList<>();


        ArrayList<Long> chatIds = new ArrayList<>();
        int sources = fromObjects.size() + chatIds.size();
        // There is one key per sender. User messages use from_id, megagroups use the
        // negated channel id, and every other chat shares key 0.
        for (int i = 0; i < messages.size(); i++) {
            MessageObject msgObject = messages.get(i);
            long key;
            if (msgObject.isFromUser()) {
                key = msgObject.messageOwner.from_id;
            } else {
                // For non-user messages, the chat looked up by to_id.channel_id decides the key.
                TLRPC.Chat chat = MessagesController2.getInstance(msgObject.currentAccount).getChat(msgObject.messageOwner.to_id.channel_id);
                if (ChatObject.isChannel(chat) && chat.megagroup) {
                    key = -msgObject.messageOwner.to_id.channel_id;
                } else {
                    key = 0;
                }
            }
            if (!chatIds.contains(key)) {
                chatIds.add(key);
            }
        }
        // Two users with ids 5 and 7 give keys 5 and 7, so the flag is set; two posts from
        // ordinary channels both map to 0 and leave it false.
        if (chatIds.size() + sources > 1) {
            hasMultipleSenders = true;
        }
        // Groups are calculated only after the loop above, once every member has been added.
        for (int i = 0; i < groupsById.size(); i++) {
            groupsById.valueAt(i).calculate();
        }
    }

    /**
     * Clears msgs and refills it with the source messages whose id is marked true in selectedIds,
     * in source order; if several messages share a selected id, all of them are added.
     */
    public void collectSelected(ArrayList<MessageObject> msgs) {
        msgs.clear();
        for (int i = 0; i < sourceMessages.size(); i++) {
            MessageObject msgObject = sourceMessages.get(i);
            int msgId = msgObject.getId();
            if (selectedIds.get(msgId, false)) {
                msgs.add(msgObject);
            }
        }
    }
}
