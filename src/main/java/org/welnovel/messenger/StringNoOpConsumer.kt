package org.welnovel.messenger

/**
 * Accepts a String and ignores it; an empty callback for string events.
 */
object StringNoOpConsumer : (String) -> Unit {
    override fun invoke(t: String) {
        // no-op
    }
}
