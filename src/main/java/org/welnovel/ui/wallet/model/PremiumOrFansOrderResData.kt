/*
 * Order number, status and type, all three required constructor arguments.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem

data class PremiumOrFansOrderResData (
        var orderno:String,
        var status:Int,
        var type:String
) : ModelItem{
}
