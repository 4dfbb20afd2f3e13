/*
 * Response holding an integer result and a fee kept as a string.
 */
package wallet

data class TransactionHandlingResData(
    var result: Int = 0,
    var fee: String = ""
)
    : BaseResponse()
