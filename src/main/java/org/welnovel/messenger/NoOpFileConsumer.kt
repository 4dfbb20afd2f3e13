/*
 * A file callback that does nothing with the file it receives.
 */
package org.welnovel.messenger

import java.io.File

internal object NoOpFileConsumer : Function1<File, Unit> {
    override fun invoke(file: File) {}
}
