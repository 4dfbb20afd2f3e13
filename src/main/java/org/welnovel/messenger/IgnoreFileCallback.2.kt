package org.welnovel.messenger

import java.io.File

/**
 * No-op success callback for callers that do not need the resulting file.
 */
object IgnoreFileCallback: (File)-> Unit{
    override fun invoke(file: File) {

    }
}
