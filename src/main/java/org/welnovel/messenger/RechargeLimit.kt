/*
 * Response subclass of BaseResponse carrying a RechargeLimitData payload.
 */
package org.welnovel.messenger

data class RechargeLimit(

	val data: RechargeLimitData
	
) : BaseResponse()
