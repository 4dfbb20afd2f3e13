/*
 * Describes a QR payment target by user id, guid, username and coin type.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem

data class QrCodePaymentInfo(
    var userId: Int = 0,
    var guid: String = "",
    var username: String = "",
    var coinType: String = ""
) : ModelItem
