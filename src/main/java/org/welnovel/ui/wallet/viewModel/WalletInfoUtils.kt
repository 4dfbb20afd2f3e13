package org.welnovel.ui.wallet.viewModel

import wallet.CoinSettings.LimitTips

object WalletInfoUtils {
    // Returns the info entry at index; name describes the entry in the error thrown when it is null
    @JvmStatic
    fun getInfoItem(limitTips: LimitTips, index:Int,name:String):Any{
        val info:Any? = limitTips.info.get(index)
        if (info == null) {
            // Callers get either a non-null value or this exception, with name in the message.
            throw NullPointerException("$name must not be null")
        }

        return info
    }
}
