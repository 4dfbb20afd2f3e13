/*
 * Response holding an integer result, defaulting to zero, and a fee string.
 */
package org.welnovel.ui.wallet.model

data class TransactionHandlingResData(
    var result: Int = 0,
    var fee: String = ""
) : BaseResponse()
