/*
 * Wraps a list of OrderHistory records as the data of a BaseResponse.
 */
package org.welnovel.messenger

data class OrderHistories(
		val data: List<OrderHistory>
):BaseResponse()
