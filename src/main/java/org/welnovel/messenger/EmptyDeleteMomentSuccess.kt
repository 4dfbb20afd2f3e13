/*
 * No-op success callback for moment deletion; completion is silently accepted.
 */
package org.welnovel.messenger

object EmptyDeleteMomentSuccess : () -> Unit {
    override fun invoke() {

    }
}
