/*
 * Open request naming an action and coin type, both defaulting to empty strings.
 */
package wallet

open class CoinActionRequest(var action: String = "", var coin_type: String = "") : LangVersionRequest()
