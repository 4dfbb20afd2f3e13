/*
 * Keyed record with nullable month sum and order history; isEnd defaults to false.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

data class MoneyDetail(
    val key: String,
    var monthSum: ResMonthSum?,
    var orderHistories: OrderHistory?,
    var isEnd: Boolean = false
) : PayData
