/*
 * Holds a coin type, picture URL and string value defaulting to "-1".
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem

data class Symbols(var coin_type: String = "", var pic_url: String = "", var value: String = "-1") : ModelItem
