package org.welnovel.messenger

import java.io.File

/**
 * Ignores the received file.
 */
internal object IgnoreFileCallback : (File) -> Unit {
    /**
     * Discards the file so a download can run without a success handler.
     */
    override fun invoke(file: File) {
    }
}
