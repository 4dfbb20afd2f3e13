/*
 * Holds two Double totals; `in` needs backquotes because it is a Kotlin keyword.
 */
package org.welnovel.messenger

data class ResMonthSum(val `in`: Double, val out: Double) : BaseResponse()
