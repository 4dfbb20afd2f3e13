/*
 * Static helpers that answer questions about chats, users and their full info: what kind of chat
 * it is, what the current account may do, which tags and location it has, and which strings to
 * show. Checks given an id fetch the chat, user or participant from the MessagesController
 * instance of that account. The other checks read only the fields of the TLRPC objects passed in.
 * Most permission checks follow one pattern: the creator flag, or a non-null admin_rights carrying
 * the matching right. The send checks combine isMegagroup with getEffectiveBannedRights.
 */
package org.welnovel.messenger;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlTypes;
import org.welnovel.tgnet.TlTypes.GameTagField;

public class ChatUtils {

	public static final int TAG_NONE = 0;
	public static final int TAG_ONE = 1;
	public static final int TAG_TWO = 2;
	public static final int TAG_THREE = 3;
	public static final int TAG_FOUR = 4;
	public static final int TAG_FIVE = 5;

	/**
	 * Looks up a tag only when hasTagInRange accepts chatFull, meaning it has exactly one code
	 * between 12040000 and 12040999 inclusive. That single code is the key into the account's
	 * tagInfos. In every other case the result stays null.
	 */
	public static GameTagField getChatTagInfo(int account, TLRPC.ChatFull chatFull) {
		GameTagField tag = null;
		if (hasTagInRange(chatFull)) {
			int code = chatFull.tagCodes.get(0);
			tag = MessagesController.getInstance(account).tagInfos.get(code);
		}
		return tag;
	}

	public static String getChatLocationText(TLRPC.ChatFull chatFull) {
		if (chatFull == null) {
			return "";
		}
		if (chatFull.geoPoint == null) {
			return "";
		}
		return getGeoPointText(chatFull.geoPoint);
	}

	/**
	 * The name is preferred. The address is used only when the name is null or empty, and an empty
	 * string results when both are.
	 */
	public static String getGeoPointText(TLRPC.GeoPoint geo) {
		if (geo == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		sb.append(TextUtils.isEmpty(geo.name) ? "" : geo.name);
		// This length check makes the address a fallback instead of appending it after the name.
		if (sb.length() == 0) {
			sb.append(TextUtils.isEmpty(geo.address) ? "" : geo.address);
		}
		return sb.toString();
	}

	/**
	 * Names are joined with commas and no spaces, so names a and b give "a,b". A null name list
	 * gives an empty string.
	 */
	public static String getTagNames(ArrayList<Integer> codes) {
		List<String> names = MessagesController.getDefaultInstance().getTagNames(codes);
		if (names == null) {
			return "";
		}
		return TextUtils.join(",", names);
	}

	/**
	 * Same joining as getTagNames, but the codes come from getChatTagCodes, which gives null for
	 * chat types that carry no tags.
	 */
	public static String getChatTagNames(TLRPC.ChatFull chatFull) {
		ArrayList<Integer> codes = getChatTagCodes(chatFull);
		List<String> names = MessagesController.getDefaultInstance().getTagNames(codes);
		if (names == null) {
			return "";
		}
		return TextUtils.join(",", names);
	}

	/**
	 * Only channel full info, ChatFull2 and ChatFullWithTags count as carrying tags, and a null
	 * chatFull fails every instanceof. The returned list is the chatFull's own field, so changing
	 * it changes the chat info.
	 */
	public static ArrayList<Integer> getChatTagCodes(TLRPC.ChatFull chatFull) {
		if (chatFull instanceof TLRPC.TL_channelFull || chatFull instanceof TlTypes.ChatFull2
		        || chatFull instanceof TLRPC.ChatFullWithTags) {
			return chatFull.tagCodes;
		} else {
			return null;
		}

	}

	public static String getNickname(int account, int cid, int uid) {
		return getNicknameChecked(account, cid, uid, true);
	}

	/**
	 * A nickname is found only in megagroups (see isChatActive). When checkAlias is set and the
	 * user has an alias that UserObject does not ignore, the method returns empty before it looks
	 * at the participant.
	 */
	public static String getNicknameChecked(int account, int cid, int uid, boolean checkAlias) {
		if (isChatActive(account, cid)) {
			TLRPC.User user = MessagesController.getInstance(account).getUser(uid);
			if (user != null && user.hasAlias) {
				if (!UserObject.isAliasIgnored(user)) {
					if (checkAlias) {
						return "";
					}
				}
			}
			// The participant lookup takes the negated chat id, so chat 123 is queried as -123.
			TLRPC.ChannelParticipant member = MessagesController.getInstance(account).getChannelParticipant(-cid, uid);
			if (member != null) {
				if (!TextUtils.isEmpty(member.nick_name)) {
					return member.nick_name;

				}
			}
		}
		return "";
	}

	/**
	 * Never returns null. The result is either the chat's own participant list or a fresh empty
	 * list when any link in the chain is null. Adding to that fresh list does not reach the chat.
	 */
	public static ArrayList<TLRPC.ChatParticipant> getParticipantsList(TLRPC.ChatFull chatFull) {
		if (chatFull != null) {
			final TLRPC.ChatParticipants participants = chatFull.participants;
			if (participants != null) {
				final ArrayList<TLRPC.ChatParticipant> list = participants.participants;
				if (list != null) {
					return list;
				}
			}
		}
		return new ArrayList<>();
	}

	public static TLRPC.FileLocation getChatPhoto(TLRPC.Chat chat, boolean big) {
		if (chat == null || chat.photo == null) {
			return null;
		}
		return big ? chat.photo.photo_big : chat.photo.photo_small;
	}

	/**
	 * Only megagroup members have a rank. The participant's rank is returned as stored, while a
	 * missing chat or member gives an empty string.
	 */
	public static String getRank(int account, int cid, int uid) {
		if (isChatActive(account, cid)) {
			TLRPC.ChannelParticipant member = MessagesController.getInstance(account).getChannelParticipant(-cid, uid);
			if (member != null) {
				return member.rank;
			}
		}
		return "";
	}

	/**
	 * Channels are judged by their admin rights, and other chats by the legacy creator, admin and
	 * admins_enabled flags.
	 */
	public static boolean isChatAdmin(TLRPC.Chat chat) {
		if (isChannel(chat)) {
			return hasAnyAdminRights(chat);
		} else {
			return isLegacyAdmin(chat);
		}
	}

	/**
	 * Any non-zero admin_rights flags value counts, whatever right it holds.
	 */
	public static boolean hasAnyAdminRights(TLRPC.Chat chat) {
		return chat != null && ((chat.creator || chat.admin_rights != null && chat.admin_rights.flags != 0));
	}

	/**
	 * Forbidden chats are never admin. When admins_enabled is false, every member passes this
	 * check.
	 */
	public static boolean isLegacyAdmin(TLRPC.Chat chat) {
		return chat != null && !(chat instanceof TLRPC.ChatForbidden) && !(chat instanceof TLRPC.ChatForbiddenLegacy) &&
		        (chat.creator || chat.admin || !chat.admins_enabled);
	}

	public static boolean hasChatLocation(TLRPC.ChatFull chatFull) {
		return !TextUtils.isEmpty(getChatLocationText(chatFull));
	}

	public static boolean hasTagCodes(TLRPC.ChatFull chatFull) {
		ArrayList<Integer> codes = getChatTagCodes(chatFull);
		return codes != null && !codes.isEmpty();
	}

	public static boolean isBroadcastChannel(TLRPC.Chat chat) {
		return isChannel(chat) && chat.broadcast;
	}

	public static boolean isBroadcastOwner(TLRPC.Chat chat) {
		return isBroadcastChannel(chat) && isCreatorChat(chat);
	}

	/**
	 * The megagroup flag alone is enough here, whatever the member's rights are.
	 */
	public static boolean isChatPoster(int account, int cid) {
		TLRPC.Chat chat = MessagesController.getInstance(account).getChat(cid);
		return chat != null && ((chat.creator || chat.admin_rights != null && chat.admin_rights.post_messages) || chat.megagroup);
	}

	/**
	 * Takes the chat id first and the account second, the reverse of the other id-based helpers.
	 * It gives false for a chat missing from the cache.
	 */
	public static boolean isChannelById(int cid, int account) {
		TLRPC.Chat chat = MessagesController.getInstance(account).getChat(cid);
		return chat instanceof TLRPC.TL_channel || chat instanceof TLRPC.TL_channelForbidden;
	}

	public static boolean isChannel(TLRPC.Chat chat) {
		return chat instanceof TLRPC.TL_channel || chat instanceof TLRPC.TL_channelForbidden;
	}

	public static boolean isPureChannel(TLRPC.Chat chat) {
		return isChannel(chat) && !isMegagroup(chat);
	}

	/**
	 * Only TL_channel passes, because the forbidden channel type is excluded.
	 */
	public static boolean isChannelNotSuper(TLRPC.Chat chat) {
		return isChannel(chat) && !(chat instanceof TLRPC.TL_channelForbidden);
	}

	public static boolean isChannelAdminParticipant(TLRPC.ChannelParticipant participant) {

		return participant instanceof TLRPC.TL_channelParticipantAdmin || participant instanceof TLRPC.TL_channelParticipantCreator;
	}

	public static boolean isSpecialChat(int account, int cid) {
		TLRPC.Chat chat = MessagesController.getInstance(account).getChat(cid);
		return chat instanceof TLRPC.SpecialChat;
	}

	public static boolean isSelf(int account, TLRPC.User user) {
		return user != null && user.id == UserConfig.getInstance(account).getClientUserId();
	}

	/**
	 * The lower bound is strict here but inclusive in hasTagInRange. So a single code of 12040000
	 * passes hasTagInRange and isTagExactDefault but not this check, and 12040001 passes this
	 * check and hasTagInRange. A list with two codes fails all three checks.
	 */
	public static boolean isTagInFirstRange(TLRPC.ChatFull chatFull) {
		return chatFull != null && chatFull.tagCodes != null && chatFull.tagCodes.size() == 1 && chatFull.tagCodes.get(0) > 12040000 && chatFull.tagCodes.get(0) <= 12040999;
	}

	public static boolean isCreatorChat(TLRPC.Chat chat) {
		return chat != null && chat.creator;
	}

	public static boolean canAddAdmins(TLRPC.Chat chat) {
		return chat != null && ((chat.creator || chat.admin_rights != null && chat.admin_rights.add_admins));
	}

	public static boolean hasTagInRange(TLRPC.ChatFull chatFull) {
		return chatFull != null && chatFull.tagCodes != null && chatFull.tagCodes.size() == 1 && chatFull.tagCodes.get(0) >= 12040000 && chatFull.tagCodes.get(0) <= 12040999;
	}

	public static boolean canInviteUsers(TLRPC.Chat chat) {
		return chat != null && ((chat.creator || chat.admin_rights != null && chat.admin_rights.invite_users));
	}

	public static boolean hasPublicUsername(TLRPC.Chat chat) {
		return chat instanceof TLRPC.TL_channel && chat.username != null && !chat.username.isEmpty();
	}

	public static boolean canInviteLink(TLRPC.Chat chat) {
		return chat != null && ((chat.creator || chat.admin_rights != null && chat.admin_rights.invite_link));
	}

	// Returns true when the chat is missing or unavailable, or viewing its messages is banned.
	public static boolean canViewMessages(TLRPC.Chat chat) {
		return chat == null || chat instanceof TLRPC.ChatEmpty || chat instanceof TLRPC.ChatForbidden
		        || chat instanceof TLRPC.TL_channelForbidden || chat.kicked || chat.deactivated
		        || chat.banned_rights != null && chat.banned_rights.view_messages;
	}

	/**
	 * Needs the creator flag plus one tag code in range. Because a creator already passes
	 * isChatAdmin for channels and for non-forbidden legacy chats, the creator flag decides most
	 * results.
	 */
	public static boolean canManageChat(TLRPC.Chat chat, TLRPC.ChatFull chatFull) {
		return isChatAdmin(chat) && hasTagInRange(chatFull) && isCreatorChat(chat);
	}

	/**
	 * Checks left but not kicked, unlike isChatInactive, which checks both.
	 */
	public static boolean isChatUnavailable(TLRPC.Chat chat) {
		return chat == null || chat instanceof TLRPC.ChatEmpty || chat instanceof TLRPC.ChatForbidden
		        || chat instanceof TLRPC.TL_channelForbidden || chat.left || chat.deactivated;
	}

	public static boolean canBanUsers(TLRPC.Chat chat) {
		return chat != null && ((chat.creator || chat.admin_rights != null && chat.admin_rights.ban_users));
	}

	/**
	 * True only when the cached chat is a megagroup channel. A chat missing from the cache gives
	 * false, because isChannel(null) is false.
	 */
	public static boolean isChatActive(int account, int chat_id) {

		return isMegagroup(MessagesController.getInstance(account).getChat(chat_id));
	}

	public static boolean canChangeInfo(TLRPC.Chat chat) {
		return chat != null && ((chat.creator || chat.admin_rights != null && chat.admin_rights.change_info));
	}

	public static boolean isMegagroup(TLRPC.Chat chat) {
		return isChannel(chat) && chat.megagroup;
	}

	/**
	 * True for a null chat, for non-channels and for non-broadcast channels. Broadcast channels
	 * need the creator flag or the delete_messages right.
	 */
	public static boolean canDeleteMessages(TLRPC.Chat chat) {
		return chat == null || !isChannel(chat) || !chat.broadcast || (chat.creator || chat.admin_rights != null && chat.admin_rights.delete_messages);
	}

	public static boolean isChatInactive(TLRPC.Chat chat) {
		return chat == null || chat instanceof TLRPC.ChatEmpty || chat instanceof TLRPC.ChatForbidden
		        || chat instanceof TLRPC.TL_channelForbidden || chat.left || chat.kicked || chat.deactivated;
	}

	public static boolean isChatOwner(TLRPC.Chat chat) {
		return chat != null && chat.creator;
	}

	/**
	 * Matches three fixed ids and also anything MessagesController.isServiceUserId accepts.
	 */
	public static boolean isServiceUser(TLRPC.User user) {

		return user != null && (user.id == 777000 || user.id == 429000 || user.id == 4244000 || MessagesController.isServiceUserId(user.id));
	}

	public static boolean canEditInfo(TLRPC.Chat chat) {
		return chat != null && ((chat.creator || chat.admin_rights != null && chat.admin_rights.change_info));
	}

	public static boolean hasNoUsername(TLRPC.Chat chat) {
		return chat != null && TextUtils.isEmpty(chat.username);
	}

	/**
	 * Returns false when either argument is null. Broadcast channels always fall through to the
	 * final false.
	 */
	public static boolean canJoinChat(int account, TLRPC.Chat chat, TLRPC.ChatFull chatFull, TLRPC.ChatBannedRights banned_rights) {
		if (chat == null || chatFull == null) {
			return false;
		}
		if (isChannel(chat) && chat.megagroup) {
			// The group counts as full once the count reaches the limit. With a limit of 200000, a
			// count of exactly 200000 already blocks joining.
			boolean full = chatFull.participants_count >= MessagesController.getInstance(account).maxMegagroupCount;
			if (full) {
				return false;
			}
			boolean canAddUsers = chat.creator || chat.admin_rights != null && chat.admin_rights.invite_users;
			boolean isDemocracy = chat.democracy;
			boolean banned_invite_user = banned_rights != null && banned_rights.invite_user;
			// Inviting rights are enough on their own. Otherwise the group must be democratic and
			// the member must not have invite_user banned.
			return canAddUsers || isDemocracy && !banned_invite_user;
		} else if (!isChannel(chat)) {
			// Precondition: for non-channel chats, chatFull.participants and its list must be
			// non-null, since both are read without a check.
			boolean isNotFull = chatFull.participants.participants.size() < MessagesController.getInstance(account).maxGroupCount;
			boolean chatParticipantsForbidden = chatFull.participants instanceof TLRPC.TL_chatParticipantsForbidden;
			// This flag is true for an ordinary member of a group with admins enabled, and such a
			// member is refused.
			boolean canAddUsers = !chat.admin && !chat.creator && chat.admins_enabled;
			return isNotFull && !chatParticipantsForbidden && !canAddUsers;
		}
		return false;
	}

	public static boolean isPrivateMegagroup(TLRPC.Chat chat) {
		return isChannel(chat) && chat.megagroup && chat.isPrivateChat;
	}

	public static boolean canPostMessages(TLRPC.Chat chat) {
		return chat != null && ((chat.creator || chat.admin_rights != null && chat.admin_rights.post_messages));
	}

	public static boolean isBot(TLRPC.User user) {
		return user != null && user.bot;
	}

	/**
	 * A forbidden channel gives false. In a megagroup the creator always passes, and a private
	 * megagroup also requires some admin rights. Every other chat, including null, gives true.
	 */
	public static boolean canSendInChat(TLRPC.Chat chat) {
		if (chat instanceof TLRPC.TL_channelForbidden) {
			return false;
		}
		if (isMegagroup(chat)) {
			if (chat.creator) return true;
			if (chat.isPrivateChat) {
				if (!hasAnyAdminRights(chat)) return false;
			}
		}
		return true;
	}

	public static boolean isRestricted(TLRPC.Chat chat) {
		return chat != null && chat.restricted;
	}

	public static boolean isRealUser(TLRPC.User user) {
		// Unverified bots still count as real users. Only bots that are also verified are
		// excluded, along with service users.
		return user != null && !isServiceUser(user) && !(user.bot && user.verified);
	}

	/**
	 * Precondition: chatInfo must be non-null whenever currentChat is a non-null megagroup, since
	 * its hidden_prehistory is then read.
	 */
	public static boolean isHiddenHistoryGroup(TLRPC.Chat currentChat, TLRPC.ChatFull chatInfo) {
		return currentChat != null && currentChat.megagroup && chatInfo.hidden_prehistory && isChatAdmin(currentChat) && hasNoUsername(currentChat);
	}

	/**
	 * Non-megagroups always pass. In a megagroup, the creator or any non-null admin_rights object
	 * passes regardless of bans. Otherwise the effective bans must not include media or links.
	 */
	public static boolean canSendMedia(TLRPC.Chat chat, TLRPC.ChatFull chatFull) {
		TLRPC.ChatBannedRights rights = getEffectiveBannedRights(chat, chatFull);
		return !isMegagroup(chat) || isMegagroup(chat) && (chat.creator || chat.admin_rights != null || rights == null || !rights.send_media && !rights.embed_links);
	}

	public static boolean isTagExactDefault(TLRPC.ChatFull chatFull) {
		return chatFull != null && chatFull.tagCodes != null && chatFull.tagCodes.size() == 1 && chatFull.tagCodes.get(0) == 12040000;
	}

	/**
	 * Fails if any of the message, media or GIF bans is set. For example, a ban on media alone
	 * makes this and canSendMedia false while canSendText stays true.
	 */
	public static boolean canSendMessages(TLRPC.Chat chat, TLRPC.ChatFull chatFull) {
		TLRPC.ChatBannedRights rights = getEffectiveBannedRights(chat, chatFull);
		return !isMegagroup(chat) || isMegagroup(chat) && (chat.creator || chat.admin_rights != null || rights == null || !rights.send_messages && !rights.send_media && !rights.send_gifs);
	}

	/**
	 * Needs both text and media to be unbanned. canSendMediaOrText delegates here, so it applies
	 * the same stricter rule.
	 */
	public static boolean canSendTextAndMedia(TLRPC.Chat chat, TLRPC.ChatFull chatFull) {
		TLRPC.ChatBannedRights rights = getEffectiveBannedRights(chat, chatFull);
		return !isMegagroup(chat) || isMegagroup(chat) && (chat.creator || chat.admin_rights != null || rights == null || !rights.send_messages && !rights.send_media);
	}

	public static boolean canSendText(TLRPC.Chat chat, TLRPC.ChatFull chatFull) {
		TLRPC.ChatBannedRights rights = getEffectiveBannedRights(chat, chatFull);
		return !isMegagroup(chat) || isMegagroup(chat) && (chat.creator || chat.admin_rights != null || rights == null || !rights.send_messages);
	}

	public static boolean canSendMediaOrText(TLRPC.Chat chat, TLRPC.ChatFull chatFull) {
		return canSendTextAndMedia(chat, chatFull);
	}

	/**
	 * A null chat gives true, because isChannel(null) is false.
	 */
	public static boolean isPostAllowed(TLRPC.Chat chat) {
		return !isChannel(chat) || chat.creator || (chat.admin_rights != null && chat.admin_rights.post_messages) || !chat.broadcast;
	}

	public static boolean isPublicGroup(TLRPC.Chat chat) {
		return chat != null && !(chat instanceof TLRPC.TL_channelForbidden) && !chat.isPrivateChat;
	}

	@androidx.annotation.Nullable
	public static TLRPC.ChatBannedRights getEffectiveBannedRights(TLRPC.Chat chat, TLRPC.ChatFull chatFull) {
		TLRPC.ChatBannedRights rights = null;

		if (chat != null && chat.banned_rights != null) {
			rights = chat.banned_rights;
		} else if (chatFull != null && chatFull.defaultBannedRight != null) {
			rights = chatFull.defaultBannedRight;
		}

		return rights;
	}

	/**
	 * The leading empty string makes every + a string concatenation; without it the 0/1 values
	 * would be summed as ints. The result is nine digits followed by until_date in decimal. For
	 * example, a ban on send_media alone with until_date 0 gives "0010000000". rights must be
	 * non-null.
	 */
	public static String bannedRightsKey(TLRPC.ChatBannedRights rights) {
		return "" + (rights.view_messages ? 1 : 0) + (rights.send_messages ? 1 : 0) + (rights.send_media ? 1 : 0) + (rights.send_stickers ? 1 : 0)
		        + (rights.send_gifs ? 1 : 0) + (rights.send_games ? 1 : 0) + (rights.send_inline ? 1 : 0) + (rights.embed_links ? 1 : 0)
		        + (rights.invite_user ? 1 : 0) + rights.until_date;
	}

	/**
	 * Unlike getChatPhoto, the flag here selects the small photo when true.
	 */
	public static TLRPC.FileLocation getChatAvatar(TLRPC.Chat chat, boolean small) {
		if (chat == null || chat.photo == null) {
			return null;
		}

		TLRPC.FileLocation photoBig = chat.photo.photo_big;
		TLRPC.FileLocation photoSmall = chat.photo.photo_small;

		TLRPC.FileLocation location;

		if (small) {
			location = photoSmall;
		} else {
			location = photoBig;
		}

		return location;
	}

	public static TLRPC.Chat getChatByDialogId(int accountNum, long dialogId) {
		// The cast keeps the low 32 bits of the dialog id. Negative values name chats, so -42
		// becomes getChat(42), while zero and positive ids give null.
		int chatId = (int) dialogId;

		if (chatId < 0) {
			return MessagesController.getInstance(accountNum).getChat(-chatId);
		} else {
			return null;
		}
	}

	public static GameTagField getTagInfoByCode(int accountNum, int tagId) {
		return MessagesController.getInstance(accountNum).tagInfos.get(tagId);
	}
}
