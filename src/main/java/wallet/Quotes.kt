/*
 * Response wrapping a list of Quote entries; the list has no default value.
 */
package wallet

data class Quotes(var quotes: ArrayList<Quote>) : BaseResponse()
