/*
 * Acts as a no-argument callback over the selected dialog ids: it refreshes them, deletes the
 * dialogs without the unread flag one at a time, and deletes the unread ones together in a single
 * batch call.
 */
package org.welnovel.ui.main

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

import org.welnovel.messenger.DeleteDialogParam
import org.welnovel.messenger.DialogUtils

class DialogBatchAction(
    private val dialogsView: ChatView,
    private val selects: ArrayList<Long>,
    private val forOtherSide: Ref.BooleanRef,
) : Function0<Unit> {
    override fun invoke() {
        dialogsView.fragment.getMessagesController().updateDialogs(selects)
        val unreads = HashSet<Long>()
        selects.forEach { dialogId ->
            if (DialogUtils.hasFlagUnread(dialogsView.fragment.getMessagesController().dialogsDict[dialogId])) {
                unreads.add(dialogId)
            } else {
                // forOtherSide is a shared Ref, so its current value is read as each delete runs,
                // not when this action was built.
                dialogsView.fragment.getMessagesController().deleteDialog(DeleteDialogParam(dialogId, 1, forOtherSide = forOtherSide.element))
            }
        }
        if (unreads.isNotEmpty()) {
            dialogsView.fragment.getMessagesController().deleteDialogs(true, unreads, true)
        }
    }
}
