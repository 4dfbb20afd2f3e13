package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;

import java.util.ArrayList;

/**
 * Counts the unread messages of one account's main chat list, leaving muted chats out; a chat
 * marked unread without a count counts as one. The home screen reads it for the accounts that are
 * not shown, to badge the account switch.
 */
public class UnreadCounter extends BaseController {

    private static final UnreadCounter[] instances = new UnreadCounter[UserConfig.MAX_ACCOUNT_COUNT];

    private UnreadCounter(int num) {
        super(num);
    }

    public static UnreadCounter getInstance(int num) {
        UnreadCounter local = instances[num];
        if (local == null) {
            synchronized (UnreadCounter.class) {
                local = instances[num];
                if (local == null) {
                    instances[num] = local = new UnreadCounter(num);
                }
            }
        }
        return local;
    }

    public int getUnreadCount() {
        ArrayList<TLRPC.Dialog> dialogs = getMessagesController().getDialogs(0);
        int count = 0;
        if (dialogs != null) {
            for (TLRPC.Dialog dialog : dialogs) {
                if (getMessagesController().isDialogMuted(dialog.id)) {
                    continue;
                }
                count += dialog.unread_count > 0 ? dialog.unread_count : (dialog.unread_mark ? 1 : 0);
            }
        }
        return count;
    }
}
