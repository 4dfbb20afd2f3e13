/*
 * Result type carrying a ResMonthSum payload on top of BaseResult.
 */
package org.welnovel.messenger

data class MonthSum(val data: ResMonthSum) : BaseResult()
