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

    /** Only who may change the chat's info may change its reactions. */
    public static boolean isReactionLocked(TLRPC.Chat chat) {
        return !ChatUtils.canChangeInfo(chat);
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

    /** Admin right bits of ChatAdminRights.flags. */
    private static final int RIGHT_BAN_USERS = 16;
    private static final int RIGHT_INVITE_USERS = 32;
    private static final int RIGHT_ADD_ADMINS = 512;

    private static boolean hasRight(TLRPC.Chat chat, int right) {
        return chat != null && (chat.creator || chat.admin_rights != null && (chat.admin_rights.flags & right) != 0);
    }

    public static boolean canAddAdmins(TLRPC.Chat chat) {
        return hasRight(chat, RIGHT_ADD_ADMINS);
    }

    public static boolean canBlockUsers(TLRPC.Chat chat) {
        return hasRight(chat, RIGHT_BAN_USERS);
    }

    /** The creator and admins with the right invite; in a group, members too unless their rights say no. */
    public static boolean canInviteUser(int currentAccount, TLRPC.Chat chat, TLRPC.ChatFull info, TLRPC.ChatBannedRights bannedRights) {
        if (chat == null || isNotInChat(chat)) {
            return false;
        }
        return hasRight(chat, RIGHT_INVITE_USERS) || !isBroadcast(chat) && (bannedRights == null || !bannedRights.invite_user);
    }

    /** Whether members may write to each other privately from the group. */
    public static boolean canPrivateChat(TLRPC.Chat chat) {
        return chat != null && (chat.isPrivateChat || hasAdminRights(chat));
    }

    /** Whether the account may send media: an admin always, a member unless the chat's or its own rights forbid it. */
    public static boolean canSendMedia(TLRPC.Chat chat) {
        if (chat == null || hasAdminRights(chat)) {
            return true;
        }
        return !(chat.banned_rights != null && chat.banned_rights.send_media) && !(chat.default_banned_rights != null && chat.default_banned_rights.send_media);
    }

    /** A supergroup that hides its history from new members: who adds one is asked whether to share it. */
    public static boolean needCheckMessageSync(TLRPC.Chat chat, TLRPC.ChatFull info) {
        return isMegagroup(chat) && info != null && info.hidden_prehistory;
    }

    /** The game bound to the group: the loaded game tag among the group's tag codes, or null. */
    public static org.welnovel.tgnet.PTRPC2.PT_tagGameTagField getGroupGame(int account, TLRPC.ChatFull info) {
        if (info == null || info.tagCodes == null) {
            return null;
        }
        for (org.welnovel.tgnet.PTRPC2.PT_tagGameTagField game : MessagesController.getInstance(account).groupGames) {
            if (info.tagCodes.contains(game.code)) {
                return game;
            }
        }
        return null;
    }

    /** The names of the tags, comma separated. */
    public static String getTagsText(java.util.ArrayList<Integer> tags) {
        return android.text.TextUtils.join(",", MessagesController.getInstance(UserConfig.selectedAccount).getTagNames(tags));
    }

    /** The place's name, else its address, else empty. */
    public static String getLocationText(TLRPC.GeoPoint geoPoint) {
        if (geoPoint == null) {
            return "";
        }
        return !android.text.TextUtils.isEmpty(geoPoint.name) ? geoPoint.name : geoPoint.address == null ? "" : geoPoint.address;
    }

    /** The chat's photo, small or big, or null. */
    public static TLRPC.FileLocation getSmallChatPhoto(TLRPC.Chat chat, boolean big) {
        if (chat == null || chat.photo == null) {
            return null;
        }
        return big ? chat.photo.photo_big : chat.photo.photo_small;
    }

    /** The app's service number. */
    public static boolean isPotatoService(TLRPC.User user) {
        return UserObject.isServerNumber(user);
    }

    public static boolean isRobot(TLRPC.User user) {
        return UserObject.isBot(user);
    }

    /** The account's chat with itself. */
    public static boolean isCloudDisk(TLRPC.User user) {
        return UserObject.isCloudDisk(UserConfig.selectedAccount, user);
    }

    /** The nickname the user gave itself in the group, or null. */
    public static String getNickNameInGroup(int currentAccount, int chatId, int userId) {
        TLRPC.ChannelParticipant participant = MessagesController.getInstance(currentAccount).getChannelParticipant(chatId, userId);
        return participant == null || android.text.TextUtils.isEmpty(participant.nick_name) ? null : participant.nick_name;
    }
}
