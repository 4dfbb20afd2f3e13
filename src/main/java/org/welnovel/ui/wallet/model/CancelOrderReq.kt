/*
 * Order cancel request; userId defaults to the client user at construction.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.messenger.UserConfig

data class CancelOrderReq(
        var orderId:String="",
        var userId:Int=UserConfig.getClientUserId()
) : LanguageInfo(){
}
