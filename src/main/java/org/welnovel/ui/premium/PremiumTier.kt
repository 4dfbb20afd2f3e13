package org.welnovel.ui.premium

import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R

/**
 * One purchase option of the premium offer: [months] of membership for [priceFinal], shown with
 * its monthly price, its full price and the discount.
 */
data class PremiumTier(val id: Int, val months: Int, val priceMonth: Int, val priceFull: Int, val priceDiscount: Int, val priceFinal: Int) {

    /** The buy button's label: the price to pay for this option. */
    fun buttonText(): String = LocaleController.formatString("PremiumBuyTier", R.string.PremiumBuyTier, priceFinal)
}
