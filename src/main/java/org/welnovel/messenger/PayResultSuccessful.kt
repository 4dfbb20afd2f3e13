/*
 * Carries one Long tradeId as a BaseResponse, printed by toString.
 */
package org.welnovel.messenger

data class PayResultSuccessful(val tradeId: Long): BaseResponse() {
    override fun toString(): String = "PayResultSuccessful(tradeId=$tradeId)"
}
