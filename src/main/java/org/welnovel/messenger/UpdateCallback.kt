/*
 * Forwards a check result to NotificationCenter when it reports an update, or for any check not
 * made at init, so init checks with no update stay silent.
 */
package org.welnovel.messenger

class UpdateCallback(private val isInit: Boolean):(UpdateController.UpdateMessage?) -> Unit {
    override fun invoke(message: UpdateController.UpdateMessage?) {
        handleUpdate(message)
    }

     fun handleUpdate(msg: UpdateController.UpdateMessage?) {
        if ((msg != null && msg.isUpdate) || !isInit) {
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.checkUpdateResult, msg)
        }
    }
}
