/*
 * Wraps one RechargeData payload in a type that extends BaseResponse.
 */
package org.welnovel.messenger

data class RechargeResult(val data: RechargeData) : BaseResponse()
