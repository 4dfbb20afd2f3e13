/*
 * Wraps one PayFailureInfo as its data inside a BaseResponse subclass.
 */
package org.welnovel.messenger

data class PayResultFailure (val data: PayFailureInfo): BaseResponse()
