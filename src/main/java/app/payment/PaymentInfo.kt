/*
 * Payment record implementing DataModel, with user, amount, tips text and phone-number hash.
 */
package app.payment

import model.DataModel

data class PaymentInfo(val userId: Int, val amount: Float, val tips: String, val phoneNumberHash: Long): DataModel
