package org.welnovel.messenger

import pay.PayData

/**
 * A PayData holding two source-trade values; being a data class gives value equality.
 */
data class RefundExtra(val fromTradeAction: Long, val fromTradeTo: Long) : PayData
