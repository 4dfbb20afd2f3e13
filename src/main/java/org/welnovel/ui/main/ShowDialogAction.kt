/*
 * Calls setDialogHidden with the inverse of hide, the third flag false and the fourth true.
 */
package org.welnovel.ui.main

internal class ShowDialogAction(private val owner: MainScroller, private val dialogId: Long, private val hide: Boolean): () -> Unit {
    override fun invoke() {
        owner.host.messagesController.dialogsController.setDialogHidden(dialogId, !hide,false,true)

    }

}
