/*
 * File callback that ignores the file it receives and does nothing.
 */
package org.welnovel.messenger

import java.io.File

internal object FileNoOpConsumer : (File) -> Unit {
    override fun invoke(it: File) {}
}
