/*
 * Receives moments controller error callbacks and takes no action on any of them.
 */
package org.welnovel.ui.moment.ui

import org.welnovel.messenger.MomentsProtoController

class PermissionErrorListener : MomentsProtoController.OnError {
    override fun onError(throwable: Throwable) {

    }
}
