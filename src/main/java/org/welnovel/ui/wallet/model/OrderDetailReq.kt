/*
 * Request that names an order, with userId defaulting to the current client's id.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.messenger.UserConfig

data class OrderDetailReq(var orderId: String = "",
                          var userId: Int = UserConfig.getClientUserId()) : LanguageInfo()
