/*
 * Picks a popup menu builder for a chat-list entry and returns its items as label, icon and
 * click-listener triples.
 */
package org.welnovel.ui.main.operatePopupWindow

import android.graphics.drawable.Drawable
import android.view.View
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.BaseFragment
import kotlin.Triple

class DataContext {

    fun GenDatas(
        baseFragment: BaseFragment,
        dialog: TLRPC.TL_dialog?,
        currentUser: TLRPC.User?,
        currentChat: TLRPC.Chat?,
        chatInfo: TLRPC.ChatFull?
    ): ArrayList<Triple<String, Drawable?, View.OnClickListener>>? {


        // A folder dialog takes priority over a user, and a null dialog with no user falls through
        // to the group menu.
        return when {
            dialog is TLRPC.TL_dialogFolder -> DialogFolderMenuData()
            currentUser != null -> UserMenuData()
            else -> GroupMenuData()
        }.getMenuItems(baseFragment, dialog, currentUser, currentChat, chatInfo)
    }
}
