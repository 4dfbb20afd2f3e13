/*
 * Holds a fan order's currency, trade number and amount, which defaults to "0".
 */
package org.welnovel.ui.fans

import model.DataModel

data class FansOrder(
        var currency: String,
        var amount: String = "0",
        var tradeNo: String
):DataModel
