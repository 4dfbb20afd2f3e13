/*
 * Fits the (Exception) -> Unit error callback shape, and invoke returns without using the error.
 */
package org.welnovel.messenger

object MomentsProtoControllerSendTextMoment3 : (Exception) -> Unit {
    override fun invoke(error: Exception) {
    }
}
