/*
 * Error consumer that prints the throwable's stack trace to standard error.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer

object ThrowableStackPrinter : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
