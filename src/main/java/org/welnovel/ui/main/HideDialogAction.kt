/*
 * Sets the dialog's hidden state to hide through the dialogs controller, passing true for both
 * trailing flags.
 */
package org.welnovel.ui.main

internal class HideDialogAction(private val owner: MainScroller, private val dialogId: Long, private val hide: Boolean): () -> Unit {
    override fun invoke() {
        owner.host.messagesController.dialogsController.setDialogHidden(dialogId, hide, true,true)

    }

}
