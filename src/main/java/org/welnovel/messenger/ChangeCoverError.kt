/*
 * An error consumer that logs the message to FileLog and prints the stack trace.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer

object ChangeCoverError : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        FileLog.e(it.message)
        it.printStackTrace()
    }

}
