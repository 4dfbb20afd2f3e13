package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;

/**
 * What the screens ask of a chat object: what kind of chat it is and where the account stands
 * in it.
 */
public class ChatObject {

    public static boolean isChannel(TLRPC.Chat chat) {
        return chat instanceof TLRPC.TL_channel || chat instanceof TLRPC.TL_channelForbidden;
    }

    /** A channel whose members can all write: a supergroup. */
    public static boolean isMegagroup(TLRPC.Chat chat) {
        return isChannel(chat) && chat.megagroup;
    }

    /** A channel only its admins post to. */
    public static boolean isBroadcast(TLRPC.Chat chat) {
        return isChannel(chat) && !chat.megagroup;
    }

    public static boolean isBroadcastAndCreator(TLRPC.Chat chat) {
        return isBroadcast(chat) && chat.creator;
    }

    /** Whether the chat shows its member list: every chat but a broadcast channel. */
    public static boolean hasParticipantsList(TLRPC.Chat chat) {
        return chat != null && !isBroadcast(chat);
    }

    /** The account left, was removed, or the chat is gone. */
    public static boolean isNotInChat(TLRPC.Chat chat) {
        return chat == null || chat instanceof TLRPC.ChatEmpty || chat instanceof TLRPC.ChatForbidden || chat instanceof TLRPC.TL_channelForbidden
                || chat.left || chat.kicked || chat.deactivated;
    }

    public static boolean isInChat(TLRPC.Chat chat) {
        return !isNotInChat(chat);
    }

    public static boolean isCreator(TLRPC.Chat chat) {
        return chat != null && chat.creator;
    }

    /** The creator, or an admin with any right. */
    public static boolean hasAdminRights(TLRPC.Chat chat) {
        return chat != null && (chat.creator || chat.admin || chat.admin_rights != null && chat.admin_rights.flags != 0);
    }

    public static boolean hasAdminRight(TLRPC.Chat chat) {
        return hasAdminRights(chat);
    }

    /** The chat of a group or channel dialog (negative id), or null for a private dialog. */
    public static TLRPC.Chat getChatByDialog(int currentAccount, long dialogId) {
        if (dialogId >= 0) {
            return null;
        }
        return MessagesController.getInstance(currentAccount).getChat((int) -dialogId);
    }
}
