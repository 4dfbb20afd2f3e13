package wallet

/**
 * Description：远程移入：获得发币地址
 */
data class WalletChargeAddressReq(
        var coin_type: ArrayList<String> = arrayListOf()
) : LangVersionRequest()
