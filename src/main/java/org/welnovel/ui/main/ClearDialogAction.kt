/*
 * Deletes the given dialog through the host's messages controller, passing 0 when revokeMode is 0
 * and 1 otherwise.
 */
package org.welnovel.ui.main

import org.welnovel.tgnet.TLRPC

internal class ClearDialogAction(private val owner: MainScroller, private val dialog: TLRPC.Dialog): () -> Unit {
    override fun invoke() {
        owner.host.messagesController.deleteDialog(
            dialog.id,
            if (owner.revokeMode == 0) 0 else 1,
            -1,
            0
        )
    }

}
