/*
 * Implements the moments error callback and ignores any throwable it receives.
 */
package org.welnovel.ui.nearby.ui

import org.welnovel.messenger.MomentsProtoController

class AlbumErrorHandler : MomentsProtoController.OnError {
    override fun onError(throwable : Throwable) {
        // do nothing
    }
}
