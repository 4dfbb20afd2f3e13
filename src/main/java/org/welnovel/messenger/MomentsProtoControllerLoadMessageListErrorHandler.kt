/*
 * Error consumer for the message-list request that prints the stack trace and forwards the
 * possibly null throwable to the runnable's onError.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer

internal class MomentsProtoControllerLoadMessageListErrorHandler(private val owner: MomentsProtoControllerLoadMessageListRunnable)
    : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        t?.printStackTrace()
        owner.onError.invoke(t)
    }
}
