package org.welnovel.messenger;

import android.text.TextUtils;

import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;

/**
 * What the screens ask of a user object: its shown name and what kind of user it is.
 */
public class UserObject {

    public static boolean isDeleted(TLRPC.User user) {
        return user == null || user instanceof TLRPC.UserDeleted || user instanceof TLRPC.UserEmpty || user.deleted;
    }

    /** A user the server knows: not deleted, with an id. */
    public static boolean isValid(TLRPC.User user) {
        return user != null && user.id != 0 && !isDeleted(user);
    }

    public static boolean isUserSelf(TLRPC.User user) {
        return user != null && (user.self || user.id == UserConfig.getInstance(UserConfig.selectedAccount).getUserId());
    }

    /** The chat with oneself, where the account keeps its saved messages. */
    public static boolean isSavedMessages(TLRPC.User user) {
        return isUserSelf(user);
    }

    public static boolean isBot(TLRPC.User user) {
        return user != null && user.bot;
    }

    /** The account's own user: its chat with itself is the account's cloud disk. */
    public static boolean isCloudDisk(int currentAccount, TLRPC.User user) {
        return user != null && user.id == UserConfig.getInstance(currentAccount).getClientUserId();
    }

    /** The service number 777000, which sends the app's notices. */
    public static boolean isServerNumber(TLRPC.User user) {
        return user != null && user.id == 777000;
    }

    /**
     * A chat with oneself, a bot or the service number is deleted on this side only: it offers no
     * deleting for both sides.
     */
    public static boolean deletedDirectly(TLRPC.User user) {
        return isUserSelf(user) || isBot(user) || isServerNumber(user);
    }

    public static boolean hasValidPhone(TLRPC.User user) {
        return user != null && !TextUtils.isEmpty(user.phone);
    }

    /** First and last name, or the username, or the phone; "HiddenName" for a deleted user. */
    public static String getUserName(TLRPC.User user) {
        if (isDeleted(user)) {
            return LocaleController.getString("HiddenName", R.string.HiddenName);
        }
        String name = getAllName(user);
        if (!name.isEmpty()) {
            return name;
        } else if (!TextUtils.isEmpty(user.username)) {
            return user.username;
        } else if (!TextUtils.isEmpty(user.phone)) {
            return "+" + user.phone;
        }
        return LocaleController.getString("HiddenName", R.string.HiddenName);
    }

    /** First and last name joined by a space, empty when the user has neither. */
    public static String getAllName(TLRPC.User user) {
        if (user == null) {
            return "";
        }
        String first = user.first_name == null ? "" : user.first_name.trim();
        String last = user.last_name == null ? "" : user.last_name.trim();
        if (first.isEmpty()) {
            return last;
        } else if (last.isEmpty()) {
            return first;
        }
        return first + " " + last;
    }

    /** The name this account gave the contact, or null when it gave none. */
    public static String getAlias(UserNameInfo info) {
        if (info == null) {
            return null;
        }
        String alias = ContactsController.formatName(info.getContact_first_name(), info.getContact_last_name());
        return alias.isEmpty() ? null : alias;
    }

    /** Whether the user's alias goes unshown: this account gave them no name of its own. */
    public static boolean isAliasIgnored(TLRPC.User user) {
        TlObjects.UserFull full = MessagesController.getInstance(UserConfig.selectedAccount).getUserPtFull(user.id);
        return getAlias(full == null ? null : full.userNameInfo) == null;
    }

    /** The shown name cut to maxLength characters, with an ellipsis when cut. */
    public static String getUserNameLimitLen(TLRPC.User user, int maxLength) {
        String name = getUserName(user);
        return name.length() <= maxLength ? name : name.substring(0, maxLength) + "…";
    }

    /** The shown name; with needSpace false the first and last name are joined without a space. */
    public static String getUserName(TLRPC.User user, boolean needSpace) {
        if (needSpace || isDeleted(user)) {
            return getUserName(user);
        }
        String name = ContactsController.formatName(user.first_name, user.last_name, false);
        return name.isEmpty() ? getUserName(user) : name;
    }

    /** The user's avatar, small or big, or null when the user has none. */
    public static TLRPC.FileLocation getPhoto(TLRPC.User user, boolean big) {
        if (user == null || user.photo == null) {
            return null;
        }
        return big ? user.photo.photo_big : user.photo.photo_small;
    }

    public static TLRPC.FileLocation getAvatarLocation(TLRPC.User user, boolean big) {
        return getPhoto(user, big);
    }

    /** A bot that one of the game tags names. */
    public static boolean isGameBot(int currentAccount, int userId) {
        for (org.welnovel.tgnet.TlObjects.TagGameTagField tag : MessagesController2.getInstance(currentAccount).gameBotTags) {
            if (tag.botId == userId) {
                return true;
            }
        }
        return false;
    }

    /** Another real user: not oneself, the service number or a deleted user. */
    public static boolean canReport(TLRPC.User user) {
        return isValid(user) && !isUserSelf(user) && !isServerNumber(user);
    }

    /** The personalized status the account's own user set, or null for another user or none. */
    public static org.welnovel.tgnet.PTRPC2.PT_personalizedStatus getPersonalizedStatus(int currentAccount, TLRPC.User user) {
        UserConfig userConfig = UserConfig.getInstance(currentAccount);
        return user != null && user.id == userConfig.getClientUserId() ? userConfig.getPersonalizedStatus() : null;
    }
}
