/*
 * Error callback for deleting a comment; it ignores the exception.
 */
package org.welnovel.messenger

private object DeleteCommentOnError : (Exception) -> Unit {
    override fun invoke(it: Exception) {
    }

}
