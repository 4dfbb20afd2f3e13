/*
 * Emits one string and then completes a String emitter, doing nothing once the emitter is
 * disposed.
 */
package org.welnovel.messenger

import io.reactivex.ObservableEmitter

internal class StringNextAction(
        private val emitter: ObservableEmitter<String>
) : (String) -> Unit {

    override fun invoke(s: String) {
        if (!emitter.isDisposed) {
            emitter.onNext(s)
            emitter.onComplete()
        }
    }

}
