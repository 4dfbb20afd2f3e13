package org.welnovel.ui.main

import kotlin.jvm.functions.Function0

import org.welnovel.tgnet.TLRPC

class PinDialogAction(
    private val dialogsView: ChatView,
    private val dialog: TLRPC.Dialog,
) : Function0<Unit> {
    override fun invoke() {
        // Second argument (pin) is false in the main list (folderId 0), otherwise true.
        dialogsView.fragment.getMessagesController().pinDialog(dialog.id, dialogsView.folderId != 0, null, 0)
    }
}
