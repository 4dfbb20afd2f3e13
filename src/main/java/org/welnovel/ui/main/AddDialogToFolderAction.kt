package org.welnovel.ui.main

import org.welnovel.tgnet.TLRPC

internal class AddDialogToFolderAction(private val view: ChatView, private val dialog: TLRPC.TL_dialog) : () -> Unit {
    override fun invoke() {
        // Folder id 0 maps to 1, and any other folder maps to 0.
        view.fragment.messagesController.addDialogToFolder(arrayListOf(dialog.id), if (view.folderId == 0) 1 else 0, -1, null, 0)
    }

}
