/*
 * Wraps WithdrawData as the payload of a BaseResult.
 */
package org.welnovel.messenger

data class WithdrawResult(val data: WithdrawData) : BaseResult()
