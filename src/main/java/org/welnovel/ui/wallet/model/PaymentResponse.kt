package org.welnovel.ui.wallet.model

import wallet.BaseResponse

/**
 * The answer to an order payment (premium or fans): e is 0 when it went through, result names the
 * order, its type and status.
 */
data class PaymentResponse(var result: PremiumOrFansOrderResData) : BaseResponse()
