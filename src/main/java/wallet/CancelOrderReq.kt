/*
 * Carries an order id and a user id as a LangVersionRequest subtype.
 */
package wallet

import org.welnovel.messenger.UserConfig

/**
 * The userId default is read from UserConfig at each construction.
 */
data class CancelOrderReq(
        var orderId: String = "",
        var userId: Int = UserConfig.currentUserId()
) : LangVersionRequest()
