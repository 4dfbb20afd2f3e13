/*
 * Error callback for decryption; it ignores the exception it receives.
 */
package org.welnovel.messenger

private object DecryptOnError : (Exception) -> Unit {
    override fun invoke(it: Exception) {
    }

}
