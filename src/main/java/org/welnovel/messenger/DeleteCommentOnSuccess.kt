/*
 * Success callback for deleting a comment; it does nothing.
 */
package org.welnovel.messenger

private object DeleteCommentOnSuccess : () -> Unit {
    override fun invoke() {
    }

}
