/*
 * Nests a list of per-coin address groups, each holding per-chain address records, inside a
 * BaseResponse subclass. Every field has a default, so any level can be built without arguments.
 */
package org.welnovel.ui.wallet.model

import java.util.ArrayList
import org.welnovel.proguard.IKeepMembers as ModelItem

data class WalletChargeAddressRes(var address: ArrayList<ChargeAddress> = ArrayList()) : BaseResponse() {

    data class ChargeAddress(var coin_type: String = "", var tips: String = "", var pic_url: String = "", var min_recharge: String = "", var list: ArrayList<AddressData> = ArrayList()) : ModelItem {

        /**
         * Each entry pairs one chain with address, address_Legacy, address_Bitpay and memo
         * strings.
         */
        data class AddressData(var chain: String = "",
                               var address: String = "",
                               var address_Legacy: String = "",
                               var address_Bitpay: String = "",
                               var memo: String = "") : ModelItem
    }

}
