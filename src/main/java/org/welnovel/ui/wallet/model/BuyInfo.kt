/*
 * Serializable data holder for an order number, an origin and a flag.
 */
package org.welnovel.ui.wallet.model

import java.io.Serializable

/**
 * Every property has a default, so a no-argument instance is allowed.
 */
data class BuyInfo(
    var orderNum: String = "",
    var origin: String = "",
    var needOpenOrderList: Boolean = false
) : Serializable
