/*
 * Success callback for clearing the message list; it does nothing.
 */
package org.welnovel.messenger

private object ClearMessageListOnSuccess : () -> Unit {
    override fun invoke() {
    }

}
