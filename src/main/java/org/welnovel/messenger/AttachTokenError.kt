/*
 * Forwards a token retrieval failure to the emitter as its error.
 */
package org.welnovel.messenger

import io.reactivex.ObservableEmitter

class AttachTokenError (
    private val emitter: ObservableEmitter<String>
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        emitter.onError(it)
    }

}
