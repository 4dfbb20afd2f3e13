package org.welnovel.messenger

/** Callback invoked when a [Throwable] occurs but requires no action. */
object ThrowableNoopHandler : (Throwable) -> Unit {
    /**
     * Swallows the throwable; it is neither logged nor rethrown.
     */
    override fun invoke(error: Throwable) {}
}
