/*
 * Helpers for 64-bit dialog ids, whose low and high 32-bit halves select which kind of entity an
 * id refers to, plus name lookup, peer-to-id conversion and flag tests. getDialogName decodes an
 * id with the id getters below, fetches the entity from the account's MessagesController and
 * passes it to getDialogNameFromEntity, which falls back to the localized hidden-name text.
 * isHiddenName and isDeletedTitle compare against that same localized text, so their result
 * follows the current locale.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;

public class DialogUtils {

    /**
     * Only folder_id 1 counts; a null dialog gives false.
     */
    public static boolean isFolderDialog(TLRPC.Dialog dialog) {
        return dialog != null && dialog.folder_id == 1;
    }

    /**
     * The layouts are tried in order. A positive low half with a high half other than 1 is looked
     * up as a user; otherwise a getChannelId result is looked up as a chat; otherwise a high-half
     * id with a zero low half is looked up as an encrypted chat, whose user_id selects the user.
     * For example, 5 looks up user 5, -100 looks up chat 100, and (1L<<32)|7 looks up chat 7. When
     * nothing matches, or the encrypted chat is not loaded, the hidden-name text is returned.
     */
    public static String getDialogName(int currentAccount, long peerId) {
        int chatId = DialogUtils.getChatIdFromDialog(peerId);
        String name;
        if (chatId != 0) {
            TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(chatId);
            name = getDialogNameFromChat(null, user);
        } else if (DialogUtils.getChannelId(peerId) != 0) {
            TLRPC.Chat chat = MessagesController.getInstance(currentAccount).getChat(DialogUtils.getChannelId(peerId));
            name = getDialogNameFromChat(chat, null);
        } else {
            int userId = DialogUtils.getUserIdFromDialog(peerId);
            TLRPC.EncryptedChat encryptedChat = userId != 0 ? MessagesController.getInstance(currentAccount).getEncryptedChat(userId) : null;
            if (encryptedChat != null) {
                TLRPC.User user2 = MessagesController.getInstance(currentAccount).getUser(encryptedChat.user_id);
                name = getDialogNameFromChat(null, user2);
            } else {
                name = LocaleController.getString("HiddenName", R.string.HiddenName);
            }
        }
        return name;
    }

    public static String getDialogNameFromChat(TLRPC.Chat chat, TLRPC.User user) {
        return getDialogNameFromEntity(chat, user, 0);
    }

    /**
     * A chat takes precedence over a user, and title + "" turns a null title into "null". did is
     * used only in the debug line, which is written whenever the result equals the hidden-name
     * text, including when both arguments are null.
     */
    public static String getDialogNameFromEntity(TLRPC.Chat chat, TLRPC.User user, long did) {
        String name;
        if (chat != null) {
            name = chat.title + "";
        } else if (user != null) {
            if (UserObject.isUserSelf(user)) {
                name = LocaleController.getString("SavedMessages", R.string.SavedMessages);
            } else {
                name = UserObject.getUserName(user);
            }
        } else {
            name = LocaleController.getString("HiddenName", R.string.HiddenName);
        }
        if (DialogUtils.isDeletedTitle(name)) {
            FileLog.debug("Deleted title, chat = \"" + DialogUtils.describeChat(chat) + "\", user = \"" + DialogUtils.describeUser(user) + "\" at " + did);
        }
        return name;
    }

    /**
     * Users map to their id, basic chats to the negated chat_id, and channels to the negated
     * channel_id, checked in that order. When all three fields are 0, the channel branch still
     * runs and yields 0.
     */
    public static long getPeerIdFromUser(TLRPC.InputPeer inputPeer) {
        if (inputPeer == null) {
            return 0;
        }
        long id;
        if (inputPeer.user_id != 0) {
            id = inputPeer.user_id;
        } else if (inputPeer.chat_id != 0) {
            id = -inputPeer.chat_id;
        } else {
            id = -inputPeer.channel_id;
        }
        return id;
    }

    /**
     * Same sign mapping as getPeerIdFromUser, applied to a Peer.
     */
    public static long getPeerIdFromChat(TLRPC.Peer inputPeer) {
        if (inputPeer == null) {
            return 0;
        }
        long id;
        if (inputPeer.user_id != 0) {
            id = inputPeer.user_id;
        } else if (inputPeer.chat_id != 0) {
            id = -inputPeer.chat_id;
        } else {
            id = -inputPeer.channel_id;
        }
        return id;
    }

    /**
     * Fills dialog.id only while it is 0, so an id already set is never overwritten. Peer dialogs
     * get the signed peer id, and folder dialogs get folderIdToDialogId of their folder id. Other
     * subclasses, and peer dialogs with a null peer, keep 0.
     */
    public static void normalizeDialogId(TLRPC.Dialog dialog) {
        if (dialog == null || dialog.id != 0) {
            return;
        }
        if (dialog instanceof TLRPC.PeerDialog) {
            if (dialog.peer == null) {
                return;
            }
            if (dialog.peer.user_id != 0) {
                dialog.id = dialog.peer.user_id;
            } else if (dialog.peer.chat_id != 0) {
                dialog.id = -dialog.peer.chat_id;
            } else {
                dialog.id = -dialog.peer.channel_id;
            }
        } else if (dialog instanceof TLRPC.Dialog2Folder) {
            dialog.id = folderIdToDialogId(((TLRPC.Dialog2Folder) dialog).folder.id);
        }
    }

    /**
     * Tests bit 0 of flags; a null dialog gives false.
     */
    public static boolean hasFlagUnread(TLRPC.Dialog dialog) {
        return dialog != null && (dialog.flags & 1) != 0;
    }


    public static boolean isChannelId(long dialogId) {
        int channelId = DialogUtils.getChannelId(dialogId);

        return channelId != 0;
    }

    /**
     * Closable unless it is an ad dialog whose adInfo is present and reports disableClose().
     * Non-ad dialogs, and ad dialogs without adInfo, return true.
     */
    public static boolean canClose(TLRPC.Dialog dialog) {
        return !(dialog instanceof TLRPC.Dialog2Ad) || (((TLRPC.Dialog2Ad) dialog).adInfo == null ? true : !((TLRPC.Dialog2Ad) dialog).adInfo.disableClose());
    }

    /**
     * Runs the full getDialogName lookup. The result is true both when it fell back to the
     * hidden-name text and when a real name happens to equal that text.
     */
    public static boolean isHiddenName(int currentAccount, long did) {
        return LocaleController.getString("HiddenName", R.string.HiddenName).equals(DialogUtils.getDialogName(currentAccount, did));
    }

    public static boolean isDeletedTitle(String title) {
        return LocaleController.getString("HiddenName", R.string.HiddenName).equals(title);
    }

    /**
     * dialog must not be null, because dialog.id is read before any check. The id is cast to int,
     * so only its low 32 bits reach getPeer. The result is true only for a loaded channel chat
     * with megagroup set.
     */
    public static boolean isMegagroup(int currentAccount, TLRPC.Dialog dialog) {
        TLRPC.Peer peer = MessagesController.getInstance(currentAccount).getPeer((int) dialog.id);

        if (peer != null && peer.channel_id != 0) {
            TLRPC.Chat chat = MessagesController.getInstance(currentAccount).getChat(peer.channel_id);
            return chat != null && chat.megagroup;
        }

        return false;
    }

    public static boolean isChatId(long dialogId) {
        return DialogUtils.getChatIdFromDialog(dialogId) != 0;
    }


    private static String describeChat(TLRPC.Chat chat) {
        if (chat == null) {
            return "null";
        }
        return "chatId = " + chat.id;
    }

    private static String describeUser(TLRPC.User user) {
        if (user == null) {
            return "null";
        }
        return "userId = " + user.id + ", isDeleted = " + UserObject.isDeleted(user) + ", firstName = " + user.first_name + ", lastName = " + user.last_name;
    }

    // folder dialogs are marked by bit 33 above the folder id
    public static long folderIdToDialogId(int folderId) {
        // OR with a non-negative id leaves the high half at 2 and the low half as the folder id,
        // e.g. folder 1 gives 0x200000001. A negative int is sign-extended first and fills every
        // high bit.
        return 0x200000000L | folderId;
    }

    /**
     * A high half of 1 marks the low half as a channel id, returned as is; with any other high
     * half, only a negative low half counts and is negated. For example, -100 gives 100,
     * (1L<<32)|7 gives 7, and 5 gives 0. Integer.MIN_VALUE negates to itself.
     */
    public static int getChannelId(long dialogId) {
        int lower_id = (int) dialogId;
        int high_id = (int) (dialogId >> 32);
        if (lower_id != 0) {
            if (high_id == 1) {
                return lower_id;
            } else {
                if (lower_id < 0) {
                    return -lower_id;
                }
            }
        }
        return 0;
    }

    // the id sits in the high 32 bits only when the low 32 bits are zero
    public static int getUserIdFromDialog(long dialogId) {
        int high_id = (int) (dialogId >> 32);
        if ((int) dialogId == 0) {
            // For example, 7L<<32 gives 7, while any id with a non-zero low half gives 0.
            return high_id;
        }
        return 0;
    }

    /**
     * A positive low half counts unless the high half is 1 (the channel layout): 42 gives 42, -42
     * gives 0, and (1L<<32)|42 gives 0.
     */
    public static int getChatIdFromDialog(long dialogId) {
        int lower_id = (int) dialogId;
        int high_id = (int) (dialogId >> 32);
        if (high_id != 1 && lower_id > 0) {
            return lower_id;
        }
        return 0;
    }

    public static boolean hasFlagPinned(int flags) {
        // Tests bit 3 (value 8) of a raw flags word.
        return (flags & 8) != 0;
    }


    public static boolean isEncryptedDialog(long did) {
        // The zero-low-half layout that getUserIdFromDialog reads.
        return (int) did == 0 && (int) (did >> 32) != 0;
    }

    public static boolean isSecretDialog(long did) {
        return (int) did != 0 && (int) (did >> 32) == 2;
    }

    /**
     * True for any non-zero low half, positive or negative, outside the high-half 1 and 2 layouts;
     * for example -100 and 5 both give true.
     */
    public static boolean isGroupDialog(long did) {
        int lower_id = (int) did;
        int high_id = (int) (did >> 32);
        return lower_id != 0 && high_id != 2 && high_id != 1;
    }

    /**
     * Only the low half is examined, so zero-low-half ids with any high half also give true.
     */
    public static boolean isZeroId(long did) {
        int lower_id = (int) did;
        return lower_id == 0;
    }
}
