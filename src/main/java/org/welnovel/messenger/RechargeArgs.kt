/*
 * Carries one RechargeArgsData2 payload as the data field of a BaseResponse.
 */
package org.welnovel.messenger

data class RechargeArgs(
		val data: RechargeArgsData2
):BaseResponse()
