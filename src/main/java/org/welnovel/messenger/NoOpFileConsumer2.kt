/*
 * File callback whose invoke ignores the file it is given.
 */
package org.welnovel.messenger

import java.io.File

private object NoOpFileConsumer2 : (File) -> Unit {
    override fun invoke(file: File) {
    }
}
