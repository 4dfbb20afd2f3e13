package org.welnovel.ui.wallet.model

import java.util.ArrayList
import model.ModelItem

// Nested model types of WalletMainInfo: SupportSymbol, and WalletBroadcast with its WalletBroadcastInfo entries.
class WalletMainInfo:BaseResponse(){
    /**
     * Every field defaults to an empty string, so no-argument construction works.
     */
    data class SupportSymbol (
            var symbol: String="",
            var asserttips: String="",
            var pic_url:String = ""
    ): ModelItem

    /**
     * Each instance gets its own empty info list, so entries added to one broadcast never show up
     * in another.
     */
    data class WalletBroadcast(
            var state: Int = 0,
            var time: Int = 0,
            var info: ArrayList<WalletBroadcastInfo> = ArrayList()

    ): ModelItem{
        data class WalletBroadcastInfo(
                var v: String = "",
                var title: String = "",
                var link:String = ""
        ): ModelItem
    }
}
