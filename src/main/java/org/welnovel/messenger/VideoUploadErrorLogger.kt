/*
 * An RxJava error consumer that writes a throwable's message to FileLog and prints its stack
 * trace.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer

internal object VideoUploadErrorLogger : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        FileLog.e(it.message)
        it.printStackTrace()
    }
}
