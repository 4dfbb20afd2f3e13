/*
 * Models the reply to WalletChargeAddressReq as nested data classes, with one entry per coin type
 * and, inside each entry, a list of addresses per chain.
 */
package wallet

import org.welnovel.proguard.IKeepMembers as DataModel

data class WalletChargeAddressRes(
        var address: ArrayList<ChargeAddress> = arrayListOf()
) : BaseResponse() {

        data class ChargeAddress(
                var coin_type: String = "",
                var tips: String = "",
                var pic_url: String = "",
                var min_recharge: String = "",
                var list: ArrayList<AddressData> = arrayListOf()
        ) : DataModel {

                /**
                 * Holds one chain's address. A coin type may list several chains, and each chain
                 * carries its own memo and alternate address forms.
                 */
                data class AddressData(
                        var chain: String = "",
                        var address: String = "",
                        var address_Legacy: String = "",
                        var address_Bitpay: String = "",
                        var memo: String = ""
                ) : DataModel
        }
}
