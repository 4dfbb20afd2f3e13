/*
 * Emits the token as the only item, then completes the emitter.
 */
package org.welnovel.messenger

import io.reactivex.ObservableEmitter

class AttachTokenSuccess (
    private val emitter: ObservableEmitter<String>
) : (String) -> Unit {

    override fun invoke(it: String) {
        emitter.onNext(it)
        emitter.onComplete()
    }
}
