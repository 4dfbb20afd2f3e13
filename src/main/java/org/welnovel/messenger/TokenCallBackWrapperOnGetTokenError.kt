/*
 * A callback that ignores the Throwable it receives.
 */
package org.welnovel.messenger

object TokenCallBackWrapperOnGetTokenError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {

    }
}
