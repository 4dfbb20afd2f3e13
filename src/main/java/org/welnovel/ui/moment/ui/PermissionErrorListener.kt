package org.welnovel.ui.moment.ui

import org.welnovel.messenger.ImageLoader

/**
 * Discards the error, so the fragment keeps its last settings.
 */
class PermissionErrorListener : ImageLoader.ErrorCallback {
    override fun onError(throwable: Throwable) {

    }
}
