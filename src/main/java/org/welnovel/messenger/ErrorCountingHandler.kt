/*
 * Error callback that prints the stack trace and increments a counter shared by reference with
 * whoever created it.
 */
package org.welnovel.messenger

import kotlin.jvm.internal.Ref

class ErrorCountingHandler(
    private val errorCount: Ref.IntRef,
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        error.printStackTrace()
        errorCount.element++
    }
}
