/*
 * Passes an error to a String emitter only while it is not disposed, so a late error is dropped.
 */
package org.welnovel.messenger

import io.reactivex.ObservableEmitter

internal class StringErrorAction(
        private val emitter: ObservableEmitter<String>
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        if (!emitter.isDisposed) {
            emitter.onError(throwable)
        }
    }
}
