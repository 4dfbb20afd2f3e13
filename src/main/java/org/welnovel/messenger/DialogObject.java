/*
 * Decodes 64-bit dialog ids by splitting them into a low 32-bit word (the cast to int) and a high
 * word (the id shifted right by 32). Each kind of dialog is told apart by the high word, the sign
 * of the low word, or bits 62 and 63. The title helpers turn an id back into a user, chat or
 * encrypted chat through MessagesController2 and fall back to the localized HiddenName string.
 * isHiddenDialog and isHiddenTitle compare against that same string. The remaining helpers read a
 * Dialog's flags, folder_id, peer and subclass.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;

public class DialogObject {
    /**
     * Only used to build the log line in getTitle; a null user prints as "null".
     */
    private static String describeUser(TLRPC.User user) {
        if (user == null) {
            return "null";
        }
        return "userId = " + user.id
                + ", isDeleted = " + UserUtils.isHiddenUser(user)
                + ", firstName = " + user.first_name
                + ", lastName = " + user.last_name;
    }

    /**
     * Example: folderId 1 gives (1 << 33) | 1 = 8589934593, whose high word is 2 and whose low
     * word is the folder id.
     */
    public static long folderDialogId(int folderId) {
        long dialogId = 1;
        dialogId <<= 33;

        return dialogId | folderId;
    }

    public static boolean isArchived(TLRPC.Dialog dialog) {
        // Folder id 1 is the only one counted as archived.
        return dialog != null && dialog.folder_id == 1;
    }

    /**
     * Examples: (1L << 32) | 7 has high word 1, so it returns 7; -5 has low word -5 and high word
     * -1, so it returns 5; a positive plain id such as 42 returns 0.
     */
    public static int getChatId(long dialogId) {
        final int lowId = (int) dialogId;
        final int highId = (int) (dialogId >> 32);
        if (lowId != 0 && highId == 1) {
            return lowId;
        } else if (lowId < 0) {
            return -lowId;
        } else {
            return 0;
        }
    }

    public static String getDialogTitle(int currentAccount, long dialogId) {
        // The lookups run in this order: user, then chat, then encrypted chat. The first non-zero
        // id decides which cache is consulted.
        int userId = DialogObject.getUserId(dialogId);
        if (userId != 0) {
            return DialogObject.getTitle(null, MessagesController2.getInstance(currentAccount).getUser(userId));
        }

        int chatId = DialogObject.getChatId(dialogId);
        if (chatId != 0) {
            return DialogObject.getTitle(MessagesController2.getInstance(currentAccount).getChat(chatId), null);
        }

        int encryptedChatId = DialogObject.getEncryptedChatId(dialogId);
        if (encryptedChatId != 0) {
            TLRPC.EncryptedChat encryptedChat = MessagesController2.getInstance(currentAccount).getEncryptedChat(encryptedChatId);
            if (encryptedChat != null) {
                TLRPC.User user = MessagesController2.getInstance(currentAccount).getUser(encryptedChat.user_id);
                return DialogObject.getTitle(null, user);
            }
        }

        // Reached when no id kind matches, or when the encrypted chat is not in the cache.
        return LocaleController.getString("HiddenName", R.string.HiddenName);
    }

    public static String getTitle(TLRPC.Chat chat, TLRPC.User user) {
        return getTitle(chat, user, 0L);
    }

    /**
     * A chat takes precedence when both are given. Concatenating with "" turns a null chat title
     * into the text "null". The timestamp is used only in the log line.
     */
    public static String getTitle(TLRPC.Chat chat, TLRPC.User user, long timestamp) {
        String title;

        if (chat != null) {
            title = "" + chat.title;
        } else if (user != null) {
            if (UserUtils.isSelfOrUnavailable(user)) {
                title = LocaleController.getString("SavedMessages", R.string.SavedMessages);
            } else {
                title = UserUtils.getFullNameText(user, true);
            }
        } else {
            title = LocaleController.getString("HiddenName", R.string.HiddenName);
        }

        // Any title that equals the localized placeholder is logged, whether it came from a null
        // chat and user, from an unresolved dialog, or from a name that happens to match.
        if (isHiddenTitle(title)) {
            FileLog.d("Deleted title, chat = \"" + describeChat(chat) + "\", user = \"" + describeUser(user) + "\" at " + timestamp);
        }

        return title;
    }

    /**
     * Example: 3L << 32 has low word 0 and returns its high word 3; any id with a non-zero low
     * word returns 0.
     */
    public static int getEncryptedChatId(long dialogId) {
        final int highId = (int) (dialogId >> 32);
        if ((int) dialogId == 0) {
            return highId;
        }
        return 0;
    }

    /**
     * Users map to positive ids, and chats and channels to negated ids, in that priority; a peer
     * with every id at zero yields -0, which is 0.
     */
    public static long getDialogId(TLRPC.PeerRef2 peer) {
        if (peer == null) {
            return 0;
        } else if (peer.user_id != 0) {
            return peer.user_id;
        } else if (peer.chat_id != 0) {
            return -peer.chat_id;
        } else {
            return -peer.channel_id;
        }
    }

    public static long getDialogId(TLRPC.Peer peer) {
        if (peer == null) {
            return 0;
        } else if (peer.user_id != 0) {
            return peer.user_id;
        } else if (peer.chat_id != 0) {
            return -peer.chat_id;
        } else {
            return -peer.channel_id;
        }
    }

    public static int getUserId(long dialogId) {
        // Example: 42 returns 42; -5 (negative low word) and (1L << 32) | 7 (high word 1) both
        // return 0.
        final long lowId = (int) dialogId;
        final long highId = (int) (dialogId >> 32);

        if (lowId == 0 || highId == 1 || lowId < 0) {
            return 0;
        } else {
            return (int) lowId;
        }
    }

    public static boolean hasFlag8(int flags) {
        // Tests bit 3, the value 8.
        return (flags & (1 << 3)) != 0;
    }

    public static void fillDialogId(TLRPC.Dialog dialog) {
        // Only a dialog whose id is still 0 gets filled, so an id that is already set is never
        // overwritten.
        if (dialog == null || dialog.id != 0) {
            return;
        }
        if (dialog instanceof TLRPC.Dialog2Peer) {
            // A peer dialog without a peer keeps id 0.
            if (dialog.peer == null) return;
            if (dialog.peer.user_id != 0) {
                dialog.id = dialog.peer.user_id;
            } else if (dialog.peer.chat_id != 0) {
                dialog.id = -dialog.peer.chat_id;
            } else {
                dialog.id = -dialog.peer.channel_id;
            }
        } else if (dialog instanceof TLRPC.Dialog2Folder) {
            // Folder entries get the synthetic id from folderDialogId.
            dialog.id = folderDialogId(((TLRPC.Dialog2Folder) dialog).folder.id);
        }
    }

    public static boolean isPinned(TLRPC.Dialog dialog) {
        // Bit 0 of the flags marks a pinned dialog.
        return dialog != null && (dialog.flags & 1) != 0;
    }

    public static boolean isChatDialog(long dialogId) {
        return getChatId(dialogId) != 0;
    }

    public static boolean isRegularChat(long dialogId) {
        // Any negative id passes as long as it is neither secret nor a channel id.
        return !isSecretDialog(dialogId) && !isChannelDialog(dialogId) && dialogId < 0;
    }

    public static boolean canCloseDialog(TLRPC.Dialog dialog) {
        // Only an ad dialog whose adInfo is present and reports disableClose() is locked; every
        // other dialog, null included, returns true.
        if (dialog instanceof TLRPC.Dialog2Ad && ((TLRPC.Dialog2Ad) dialog).adInfo != null && ((TLRPC.Dialog2Ad) dialog).adInfo.disableClose()) {
            return false;
        }
        return true;
    }

    /**
     * Resolves the title and compares it to the localized placeholder, so the answer depends on
     * the cache contents and on the current locale.
     */
    public static boolean isHiddenDialog(int currentAccount, long dialogId) {
        String deleteHidden = LocaleController.getString("HiddenName", R.string.HiddenName);
        String dialogTitle = getDialogTitle(currentAccount, dialogId);
        return deleteHidden.equals(dialogTitle);
    }

    public static boolean isHiddenTitle(String title) {
        return LocaleController.getString("HiddenName", R.string.HiddenName).equals(title);
    }

    public static boolean isEncryptedChat(long dialogId) {
        return (int) dialogId == 0 && (int) (dialogId >> 32) != 0;
    }

    public static boolean isSecretDialog(long dialogId) {
        // Bit 62 set and sign bit 63 clear, so every matching id is positive and at least 2^62.
        return (dialogId & (1L << 62)) != 0 && (dialogId & (1L << 63)) == 0;
    }

    public static boolean isChannelDialog(long dialogId) {
        // High word 2 with a non-zero low word; example (2L << 32) | 9 matches.
        return (int) dialogId != 0 && (int) (dialogId >> 32) == 2;
    }

    public static boolean isChannel(long dialogId) {
        return isChannelDialog(dialogId);
    }

    /** Whether the dialog is a channel's (or supergroup's): its peer is a channel. */
    public static boolean isChannel(TLRPC.Dialog dialog) {
        return dialog != null && (dialog.peer != null && dialog.peer.channel_id != 0 || isChannelDialog(dialog.id));
    }

    public static boolean isMegagroup(int currentAccount, TLRPC.Dialog dialog) {
        // The dialog must be non-null. Its id is cut to the low 32 bits before the lookup.
        TLRPC.Peer peerRef = MessagesController2.getInstance(currentAccount).getPeerRef((int) dialog.id);
        if (peerRef != null && peerRef.channel_id != 0) {
            TLRPC.Chat chat = MessagesController2.getInstance(currentAccount).getChat(peerRef.channel_id);
            return chat != null && chat.megagroup;
        }
        return false;
    }

    public static boolean isUserDialog(long dialogId) {
        int lowId = (int) dialogId;
        int highId = (int) (dialogId >> 32);
        // Only the high word and a non-zero low word are tested, so a negative id such as -5 (high
        // word -1) also returns true.
        return lowId != 0 && highId != 2 && highId != 1;
    }

    public static boolean hasNoLowId(long dialogId) {
        return (int) dialogId == 0;
    }

    public static boolean hasUserId(long dialogId) {
        return getUserId(dialogId) != 0;
    }

    public static boolean isRegularUser(long dialogId) {
        return !isSecretDialog(dialogId) && !isChannelDialog(dialogId) && dialogId > 0;
    }

    private static String describeChat(TLRPC.Chat chat) {
        if (chat == null) {
            return "null";
        }

        return "chatId = " + chat.id;
    }

    public static boolean archived(TLRPC.Dialog dialog) {
        return isArchived(dialog);
    }

    public static boolean isSecretDialogId(long dialogId) {
        return isSecretDialog(dialogId);
    }

    /** The archive's entry in the list (folderDialogId(1)): it stays where it is and cannot be dragged. */
    public static boolean isFixedDialog(long dialogId) {
        return dialogId == folderDialogId(1);
    }
}
