/*
 * An image-send failure callback that posts knockSendError with the message uuid for the manager's
 * current account; the send-image callback uses it.
 */
package org.welnovel.ui.knockknock

import org.welnovel.messenger.NotificationCenter

internal class SessionManagerSendImageFailure(
    private val manager: SessionManager,
    private val uuid: String
) : () -> Unit {
    override fun invoke() {
        NotificationCenter.getInstance(manager.currentAccount)
            .postNotificationName(NotificationCenter.knockSendError, uuid)
    }
}
