/*
 * Success callback for decryption; it ignores the decrypted file.
 */
package org.welnovel.messenger

import java.io.File

private object DecryptOnSuccess : (File) -> Unit {
    override fun invoke(it: File) {
    }

}
