/*
 * Refreshes the selected dialogs and then posts dialogsChanged, so observers of that notification
 * hear of it only after the update call has been made.
 */
package org.welnovel.ui.main

import kotlin.jvm.functions.Function0

import org.welnovel.messenger.NotificationCenter

class ShowMessageAction(
    private val dialogsView: ChatView,
    private val selects: ArrayList<Long>,
) : Function0<Unit> {
    override fun invoke() {
        dialogsView.fragment.getMessagesController().updateDialogs(selects)
        dialogsView.fragment.getNotificationCenter().postNotificationName(NotificationCenter.dialogsChanged)
    }
}
