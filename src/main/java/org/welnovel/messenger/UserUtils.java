/*
 * Static helpers over TLRPC.User that answer presence, role, contact and validity questions and
 * build display strings such as names, usernames, status text and photo locations. Many read
 * account state through UserConfig, ConnectionsManager and MessagesController2 for a given account
 * index. The status helpers call checkUserStatus before they inspect user.status. The display-name
 * helpers turn a null or hidden user into the localized HiddenName string.
 */
package org.welnovel.messenger;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.Theme;

public class UserUtils {


    public static final int ABBREV_NAME_LENGTH = 10;
    public static final int SHORT_NAME_LENGTH = 4;

    /**
     * True for the client's own account, for a user whose status expires after the server's
     * current time, or for any id present in the onlinePrivacy map. The user must not be null.
     */
    public static boolean isVisibleUser(int currentAccount, TLRPC.User user) {
        return user.id == UserConfig.getInstance(currentAccount).getClientUserId() ||
                user.status != null && user.status.expires > ConnectionsManager.getInstance(currentAccount).getCurrentTime() ||
                MessagesController2.getInstance(currentAccount).onlinePrivacy.containsKey(user.id);
    }

    /**
     * True when the object is a TLRPC.UserSelf or has its self flag set; null gives false.
     */
    public static boolean isSelfOrUnavailable(TLRPC.User user) {
        return user != null && (user instanceof TLRPC.UserSelf ||user.self);
    }


    /**
     * Verified users, bots whose id is a multiple of 1000, and one fixed id all count.
     */
    public static boolean isOfficialUser(TLRPC.User user) {
        return user != null && (user.verified || (user.bot && user.id % 1000 == 0)||user.id == 10100822);
    }


    /**
     * isSpecialUser and isSpecialDialogId check the same two fixed ids, one on a user object and
     * one on a raw dialog id.
     */
    public static boolean isSpecialUser(TLRPC.User user) {
        return user != null && (user.id == 708513 || user.id == 1271266957);
    }

    public static boolean isSpecialDialogId(long did) {
        return did == 708513L || did == 1271266957L;
    }

    public static boolean isSystemUserId(long user_id){
        return user_id == 333000L || user_id == 777000L || user_id == 42777L;
    }

    public static boolean isServiceUser(TLRPC.User user) {
        return user != null && user.id == 777000;
    }

    /**
     * The photo object must exist, and either the user allows showing it or the user is self.
     */
    public static boolean hasPhotoToShow(TLRPC.User user){
        return user != null
                && user.photo !=null
                && (user.showPhoto || isSelfOrUnavailable(user));
    }

    /**
     * true for a missing user or one that is neither the service account, self nor a bot
     */
    public static boolean isOrdinaryUser(TLRPC.User user) {
        return user == null || !isServiceUser(user) && !isSelfOrUnavailable(user) && !isBot(user);
    }


    /**
     * 获取用户首字母
     */
    public static String getPinyinInitial(TLRPC.User user) {
        // Fills user.pinyin first. The initial is the first character of the trimmed primary
        // pinyin, else of the trimmed secondary pinyin, else an empty string.
        updatePinyin(user);
        if (!user.pinyin.getPrimaryPinyin().trim().isEmpty()) {
            return user.pinyin.getPrimaryPinyin().trim().substring(0, 1);
        } else if (!user.pinyin.getSecondaryPinyin().trim().isEmpty()) {
            return user.pinyin.getSecondaryPinyin().trim().substring(0, 1);
        } else {
            return "";
        }
    }

    /**
     * update pinyin info
     */
    public static void updatePinyin(TLRPC.User user) {
        // Errors from the pinyin conversion are logged and not rethrown.
        try {
            org.welnovel.ui.fragments.utils.PinyinUtilKt.updateUserPinYin(user);
        } catch (Exception e) {
            Log.e("UserObject", "PinyinUtilKt.getUserPinyin error:" + e.toString());
        }
    }

    /**
     * 判断两个用户的姓名是否完全一致
     */
    public static boolean hasSameName(TLRPC.User user1, TLRPC.User user2) {
        // Null and empty name parts compare as equal, so a first name "Ann" with a null last name
        // matches "Ann" with an empty last name; a null user on either side yields false.
        if (user1 != null && user2 != null) {
            String name1First = TextUtils.isEmpty(user1.first_name) ? "" : user1.first_name;
            String name1Last = TextUtils.isEmpty(user1.last_name) ? "" : user1.last_name;

            String name2First = TextUtils.isEmpty(user2.first_name) ? "" : user2.first_name;
            String name2Last = TextUtils.isEmpty(user2.last_name) ? "" : user2.last_name;

            return name1First.equals(name2First) && name1Last.equals(name2Last);
        }
        return false;
    }

    public static boolean isBotServiceOrCurrentUser(TLRPC.User user) {
        // The self check uses the globally selected account, not an account passed by the caller.
        return user != null && (isBot(user) || isServiceUser(user) || isCurrentAccountUser(UserConfig.selectedAccount, user));
    }

    public static String getNameInfoText(UserNameInfo nameInfo) {
        if (nameInfo == null) {
            return "";
        }
        return ContactsController.formatName(nameInfo.getContact_first_name(), nameInfo.getContact_last_name());
    }

    public static boolean hasNameInfo(UserNameInfo nameInfo) {
        return nameInfo != null && (!TextUtils.isEmpty(nameInfo.getContact_first_name()) || !TextUtils.isEmpty(nameInfo.getContact_last_name()));
    }

    public static boolean hasValidPhone(TLRPC.User user) {
        // Rejects empty phones and exactly twelve zeros: "000000000000" fails, while eleven or
        // thirteen zeros pass.
        return user != null && !TextUtils.isEmpty(user.phone) && !Pattern.matches("^0{12}$",user.phone);
    }

    public static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && !Pattern.matches("^0{12}$",phone);
    }

    public static boolean isBot(TLRPC.User user) {
        return user != null && user.bot;
    }

    public static boolean isCurrentAccountUser(int currentAccount, TLRPC.User user) {
        return user != null && user.id == UserConfig.getInstance(currentAccount).getClientUserId();
    }

    public static boolean isContact(TLRPC.User user) {
        // Counts the UserContact subtype as well as the contact and mutual_contact flags.
        return user != null && (user instanceof TLRPC.UserContact || user.contact || user.mutual_contact);
    }

    public static boolean isMutualContact(TLRPC.User user) {
        return user != null && user.mutual_contact;
    }

    public static boolean isHiddenUser(TLRPC.User user) {
        // A null user also counts as hidden, so callers get the hidden-name fallback without a
        // separate null check.
        return user == null || user instanceof TLRPC.UserEmpty || user instanceof TLRPC.UserDeleted || user.deleted;
    }

    public static String getShortDisplayName(TLRPC.User user,boolean limit) {
        if (user == null || isHiddenUser(user)) {
            return LocaleController.getString("", R.string.HiddenName);
        }
        String text = user.first_name;
        // Falls back to the last name when the first is missing. With limit set, the text is cut
        // to SHORT_NAME_LENGTH, so "Alexander" becomes "Alex".
        if (text == null || text.length() == 0) {
            text = user.last_name;
        }
        if(limit){
            if(!TextUtils.isEmpty(text)&&text.length()>SHORT_NAME_LENGTH){
                text = text.substring(0,SHORT_NAME_LENGTH);
            }
        }
        // If both name parts are empty, the localized hidden name is returned instead of an empty
        // string.
        return TextUtils.isEmpty(text)?LocaleController.getString("HiddenName", R.string.HiddenName):text;
    }

    /**
     * 获取用户全名+用户名
     */
    public static String getFullNameWithUsername(TLRPC.User user) {
        if (user == null||isHiddenUser(user)) {
            return LocaleController.getString("HiddenName", R.string.HiddenName);
        }
        // Built from the full name with needSpace false, followed by the username in parentheses
        // when one exists, such as "(alice)".
        StringBuilder result = new StringBuilder(getFullNameText(user,false));
        String username = user.username;
        if (!TextUtils.isEmpty(username)) {
            result.append("(").append(username).append(")");
        }
        return result.toString();
    }

    public static TlObjects.StickerSetInfo getSelfStatus(int currentAccount) {
        // Loads the current client user from this account. A status is returned only when it is a
        // StickerSetInfo; otherwise the result is null.
        TLRPC.User user = MessagesController2.getInstance(currentAccount).getUser(UserConfig.getCurrentClientUserId());
        MessagesController2.getInstance(currentAccount).checkUserStatus(user);
        Object status = user.status;
        if (status instanceof TlObjects.StickerSetInfo) {
            return (TlObjects.StickerSetInfo) status;
        }
        return null;
    }

    public static TlObjects.StickerSetInfo updateAndGetStatus(int currentAccount, TLRPC.User user) {
        // Same check as getSelfStatus, but for a user the caller passes in.
        MessagesController2.getInstance(currentAccount).checkUserStatus(user);
        Object status = user.status;
        if (status instanceof TlObjects.StickerSetInfo) {
            return (TlObjects.StickerSetInfo) status;
        }
        return null;
    }

    /**
     * 获取用户状态
     */
    public static CharSequence getStatusText(int currentAccount, TLRPC.User user) {
        MessagesController2.getInstance(currentAccount).checkUserStatus(user);
        Object status = user.status;
        if (status instanceof TlObjects.StickerSetInfo) {
            TlObjects.StickerSetInfo setInfo = (TlObjects.StickerSetInfo) status;
            // A zero duration shows Forever. Otherwise the duration is in seconds and is
            // multiplied by 1000 to get milliseconds.
            if (setInfo.duration == 0L) {
                return LocaleController.getString("Forever", R.string.Forever);
            }
            Calendar c1 = Calendar.getInstance();
            int currentYear = c1.get(Calendar.YEAR);
            int currentMonth = c1.get(Calendar.MONTH);
            int currentDay = c1.get(Calendar.DATE);
            c1.setTime(new Date(setInfo.duration * 1000L));
            String date;
            // A date in a different year uses the year formatter, today's date uses the day
            // formatter, and any other date this year uses the day-month formatter.
            if (c1.get(Calendar.YEAR) != currentYear) {
                date = LocaleController.getInstance().formatterYear.format(c1.getTime());
            } else if (c1.get(Calendar.MONTH) == currentMonth && c1.get(Calendar.DATE) == currentDay) {
                date = LocaleController.getInstance().formatterDay.format(c1.getTime());
            } else {
                date = LocaleController.getInstance().formatterDayMonth.format(c1.getTime());
            }
            return LocaleController.getString("Until", R.string.Until) + date;
        } else {
            SpannableString string = new SpannableString(LocaleController.getString("currentOnline", R.string.currentOnline));
            // Colors the whole text with the theme color; 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            string.setSpan(new ForegroundColorSpan(Theme.getColor("key_global_theme_color")), 0, string.length(), 33);

            return string;
        }
    }

    public static TLRPC.FileLocation getUserPhoto(TLRPC.User user, boolean big) {
        if (hasPhotoToShow(user)) {
            // Prefers the requested size and falls back to the other when it is null. The result
            // is null only if both sizes are missing or the photo may not be shown.
            if (big) {
                return user.photo.photo_big == null ? user.photo.photo_small : user.photo.photo_big;
            } else {
                return user.photo.photo_small == null ? user.photo.photo_big : user.photo.photo_small;
            }
        } else {
            return null;
        }
    }

    public static String getDisplayName(TLRPC.User user) {
        return getShortDisplayName(user,false);
    }

    public static String getUsername(TLRPC.User user) {
        return getActiveUsername(user, false);
    }

    public static String getActiveUsername(TLRPC.User user, boolean allowEditable) {
        if (user == null) {
            return null;
        }
        if (!TextUtils.isEmpty(user.username)) {
            return user.username;
        }
        // Scans the extra usernames in order and returns the first non-empty one that is editable,
        // or active when allowEditable is false. With allowEditable true, only editable entries
        // qualify.
        if (user.usernames != null) {
            for (int i = 0; i < user.usernames.size(); i++) {
                final TLRPC.UserUsername userUsername = user.usernames.get(i);
                if (userUsername == null) {
                    continue;
                }
                if ((userUsername.active && !allowEditable) || userUsername.editable) {
                    if (!TextUtils.isEmpty(userUsername.username)) {
                        return userUsername.username;
                    }
                }
            }
        }
        return null;
    }


    public static CharSequence getTruncatedName(TLRPC.User u, int maxChars) {
        String userName = getFullNameText(u, true);
        // Cuts to maxChars and then adds an ellipsis, so an 11-character name with maxChars 3
        // keeps its first 3 characters followed by the ellipsis. Names within the limit come back
        // unchanged.
        if (userName.length() > maxChars) {
            String indicator = "\u2026";
            return userName.subSequence(0, maxChars) + indicator;
        } else {
            return userName;
        }
    }

    public static String getFullName(TLRPC.User user) {
        return getFullNameText(user,true);
    }

    public static String getFullNameText(TLRPC.User user, boolean needSpace) {
        if (user == null||isHiddenUser(user)) {
            return LocaleController.getString("HiddenName", R.string.HiddenName);
        }
        return ContactsController.formatFullName(user.first_name, user.last_name, needSpace);
    }

    public static boolean isBotAdded(int currentAccount,int uid){
        ArrayList<TlObjects.TagGameTagField> dynamicTagValue = MessagesController2.getInstance(currentAccount).gameBotTags;
        // Scans the account's gameBotTags in a loop for an entry whose botId equals uid.
        for (int i = 0; i < dynamicTagValue.size(); i++) {
            if(dynamicTagValue.get(i).botId == uid){
                return true;
            }
        }
        return false;
    }

    public static HashMap<String, String> pinyinCache = new HashMap<>();

}
