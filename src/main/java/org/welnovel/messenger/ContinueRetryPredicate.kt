package org.welnovel.messenger

// Retries while the upload stream reports that more files are left.
internal object ContinueRetryPredicate : Function2<Int, Throwable, Boolean> {
    override fun invoke(retryCount: Int, e: Throwable): Boolean {
        // retryCount is ignored; whether the message contains "continue" alone decides the retry.
        return e.message?.contains("continue") == true
    }
}
