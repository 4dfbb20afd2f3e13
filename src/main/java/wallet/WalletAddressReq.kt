package wallet

/**
 * req for address
 */
data class WalletAddressReq(var coin_type: String = ""):LangVersionRequest()
