/*
 * No-op download success callback; the finished file is left untouched.
 */
package org.welnovel.messenger

import java.io.File

object IgnoreDownloadedFile : (File) -> Unit {
    override fun invoke(file: File) {

    }
}
