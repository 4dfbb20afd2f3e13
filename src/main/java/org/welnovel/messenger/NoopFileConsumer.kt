/*
 * File callback that ignores the File it receives; nothing happens.
 */
package org.welnovel.messenger

import java.io.File

internal object NoopFileConsumer : (File) -> Unit {
    override fun invoke(it: File) {
    }
}
