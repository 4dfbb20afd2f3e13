/*
 * Builds the one-item popup menu for an archive folder entry in the chat list. The item's label
 * and icon depend on the archiveHidden setting. Either variant posts clickDisplayDialogFolderOrNot
 * followed by closeDialogOperateWindow.
 */
package org.welnovel.ui.main.operatePopupWindow

import android.graphics.drawable.Drawable
import android.view.View
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import kotlin.Triple

class DialogFolderMenuData: IMenuData {


    override fun getMenuItems(
        baseFragment: BaseFragment,
        dialog: TLRPC.TL_dialog?,
        currentUser: TLRPC.User?,
        currentChat: TLRPC.Chat?,
        chatInfo: TLRPC.ChatFull?
    ): ArrayList<Triple<String, Drawable?, View.OnClickListener>> {
        val mContext = baseFragment.parentActivity
        val all = ArrayList<Triple<String, Drawable?, View.OnClickListener>>(1)
        ArrayList<Long>(1).add(dialog?.id ?: 0L)

        val selectedVisble = Triple(
            LocaleController.getString("ChatHistoryVisible", R.string.ChatHistoryVisible),
            Theme.archiveDisplayDrawable,
            View.OnClickListener {
                // Both items post the same pair of notifications in the same order, so the current
                // setting changes only the label and icon, not the behavior.
                baseFragment.notificationCenter.postNotificationName(NotificationCenter.clickDisplayDialogFolderOrNot)
                baseFragment.notificationCenter.postNotificationName(NotificationCenter.closeDialogOperateWindow)

            }
        )

        val selectedHidden = Triple(
            LocaleController.getString("ChatHistoryHidden", R.string.ChatHistoryHidden),
            Theme.archiveHiddenDrawable,
            View.OnClickListener {
                baseFragment.notificationCenter.postNotificationName(NotificationCenter.clickDisplayDialogFolderOrNot)
                baseFragment.notificationCenter.postNotificationName(NotificationCenter.closeDialogOperateWindow)

            }
        )

        // When archiveHidden is false the ChatHistoryHidden item is offered, and when it is true
        // the ChatHistoryVisible item is offered, so the entry names the opposite of the current
        // setting.
        all.add(if (!baseFragment.mainConfig.archiveHidden) selectedHidden else selectedVisble )

        return all
    }
}
