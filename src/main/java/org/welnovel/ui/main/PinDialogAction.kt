package org.welnovel.ui.main

import kotlin.jvm.functions.Function0

import org.welnovel.tgnet.TLRPC

class PinDialogAction(
    private val dialogsView: ChatView,
    private val dialog: TLRPC.Dialog,
) : Function0<Unit> {
    override fun invoke() {
        // Second argument is 0 in the main list (folderId 0), otherwise 1.
        dialogsView.fragment.getMessagesController().pinDialog(dialog.id, if (dialogsView.folderId == 0) 0 else 1, -1, 0)
    }
}
