/*
 * Request body naming one order, with userId defaulting from UserConfig.getClientUserId().
 */
package wallet

import org.welnovel.messenger.UserConfig

data class OrderDetailReq (var orderId: String = "",
                                var userId: Int = UserConfig.getClientUserId()) :LangVersionRequest()
