package org.welnovel.messenger

import io.reactivex.functions.BiPredicate

internal object UploadImageQueueErrorPredicate : BiPredicate<Int, Throwable> {
    /**
     * Only the "continue" signal passes. An error with a null message does not.
     */
    override fun test(t1: Int, t2: Throwable): Boolean = t2.message?.contains("continue") == true
}
