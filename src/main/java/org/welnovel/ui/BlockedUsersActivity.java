/*
 * Shows the blocked users in the shared block-list layout. On creation it registers for
 * blockedUsersDidLoad and updateInterfaces, then asks the messages controller to load the list.
 * Each load notification refills ids from the controller's set and rebuilds the rows. Interface
 * updates refresh only the cells currently on screen. Tapping a user asks for confirmation before
 * unblocking.
 */
package org.welnovel.ui;

import android.view.View;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.Cells.GroupCreateUserCell;

/**
 * The users the account blocked (MessagesController.blockedUsers), shown as the moments block
 * lists are; tapping one asks whether to unblock it. Users the messages controller does not know
 * are left out of the list.
 */
public class BlockedUsersActivity extends MomentBlockListActivity implements NotificationCenter.NotificationCenterDelegate {

    @Override
    public boolean onFragmentCreate() {
        // The observers are added before loadBlockedUsers, so a load that finishes quickly still
        // reaches this screen.
        getNotificationCenter().addObserver(this, NotificationCenter.blockedUsersDidLoad);
        getNotificationCenter().addObserver(this, NotificationCenter.updateInterfaces);
        getMessagesController().loadBlockedUsers();
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        // Both observers are removed here, matching onFragmentCreate; otherwise the notification
        // center would keep calling a destroyed screen.
        getNotificationCenter().removeObserver(this, NotificationCenter.blockedUsersDidLoad);
        getNotificationCenter().removeObserver(this, NotificationCenter.updateInterfaces);
        super.onFragmentDestroy();
    }

    @Override
    protected void updateUsers() {
        ids.clear();
        // The copy is made while holding the set's own lock, so no change can happen partway
        // through it.
        synchronized (getMessagesController().blockedUsers) {
            ids.addAll(getMessagesController().blockedUsers);
        }
        // ids is fully refilled before the base class runs.
        super.updateUsers();
    }

    @Override
    protected String getTitleText() {
        return LocaleController.getString("BlockedUsers", R.string.BlockedUsers);
    }

    @Override
    protected String getEmptyText() {
        return LocaleController.getString("NoBlocked", R.string.NoBlocked);
    }

    @Override
    protected void onUserClick(TLRPC.User user) {
        // The unblock request is sent only from the dialog's button callback, not on the tap
        // itself.
        showConfirmDialog(LocaleController.getString("AreYouSureUnblockContact", R.string.AreYouSureUnblockContact),
                LocaleController.getString("Unblock", R.string.Unblock), (dialog, which) -> getMessagesController().unblockUser(user.id));
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.blockedUsersDidLoad) {
            updateUsers();
        } else if (id == NotificationCenter.updateInterfaces && listView != null) {
            // Only cells that are currently attached are updated. args[0] is the update mask
            // handed to each GroupCreateUserCell; off-screen rows are bound afresh when they
            // scroll in.
            for (int a = 0; a < listView.getChildCount(); a++) {
                View child = listView.getChildAt(a);
                if (child instanceof GroupCreateUserCell) {
                    ((GroupCreateUserCell) child).update((Integer) args[0]);
                }
            }
        }
    }
}
