/*
 * Open base that response models extend, carrying a numeric code, an e field and a message string.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem

open class BaseResponse : ModelItem {

    var code: Int = 0
    var e: Int = 0
    var message: String = ""
}
