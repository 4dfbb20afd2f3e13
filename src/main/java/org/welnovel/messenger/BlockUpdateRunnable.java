/*
 * Holds a user-blocked update and the controller, and when run only forwards the work to a
 * BlockUpdateApply through AndroidUtilities.runOnUIThread.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;

class BlockUpdateRunnable implements Runnable {
    final MessagesController2 controller;
    final TLRPC.UpdateUserBlocked update;

    BlockUpdateRunnable(final MessagesController2 controller, final TLRPC.UpdateUserBlocked update) {
        this.controller = controller;
        this.update = update;
    }

    @Override
    public void run() {
        AndroidUtilities.runOnUIThread(new BlockUpdateApply(this));
    }
}
