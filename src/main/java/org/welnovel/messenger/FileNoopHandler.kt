package org.welnovel.messenger

import java.io.File

/** Callback invoked with a file that requires no action. */
object FileNoopHandler : (File) -> Unit {
    /**
     * The file is ignored; it is neither read nor deleted.
     */
    override fun invoke(file: File) {}
}
