package org.welnovel.messenger

/**
 * Wraps one OrderDetailData as the data of a BaseResult.
 */
data class OrderDetail(val data: OrderDetailData) : BaseResult()
