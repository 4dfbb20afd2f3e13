/*
 * Error consumer that logs the throwable, then wraps it in an Exception before passing it to the
 * supplied callback.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer

internal class MomentsProtoControllerLoadFirstPageUserMomentsErrorHandler(private val onError:(Exception) -> Unit) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        FileLog.e(t.message, t)
        onError.invoke(Exception(t))
    }
}
