/*
 * Applies a user-blocked update to the controller's blockedUsers collection, adding or removing
 * the user id, then posts blockedUsersDidLoad to the notification center.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;

class BlockUpdateApply implements Runnable {
    final BlockUpdateRunnable runnable;

    BlockUpdateApply(final BlockUpdateRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        TLRPC.UpdateUserBlocked update = runnable.update;
        if (update.blocked) {
            // The contains check keeps the id from being added twice.
            if (!runnable.controller.blockedUsers.contains(update.user_id)) {
                runnable.controller.blockedUsers.add(runnable.update.user_id);
            }
        } else {
            // Boxing the id removes by value, not by index.
            runnable.controller.blockedUsers.remove(Integer.valueOf(update.user_id));
        }
        runnable.controller.getNotificationCenter().postNotificationName(NotificationCenter.blockedUsersDidLoad);
    }
}
