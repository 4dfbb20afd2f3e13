/*
 * Takes any Throwable rather than only Exception, and invoke returns without using it.
 */
package org.welnovel.messenger

object MomentsProtoControllerSendVideoMoments3 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
    }
}
