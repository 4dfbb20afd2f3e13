/*
 * Contract for supplying a dialog's popup menu entries, each a triple of label, optional icon and
 * click listener.
 */
package org.welnovel.ui.main.operatePopupWindow

import android.graphics.drawable.Drawable
import android.view.View
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.BaseFragment

interface IMenuData {

    fun getMenuItems(baseFragment: BaseFragment, dialog: TLRPC.TL_dialog?, currentUser: TLRPC.User?, currentChat: TLRPC.Chat?, chatInfo: TLRPC.ChatFull?): ArrayList<Triple<String, Drawable?, View.OnClickListener>>
}
