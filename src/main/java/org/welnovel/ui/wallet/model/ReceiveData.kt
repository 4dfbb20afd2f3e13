/*
 * Wraps incoming data with its active tag, an errno code and an untyped payload.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem

data class ReceiveData(var active: String = "",
                       var errno: Int,
                       var data: Any = Any()) : ModelItem {
    /**
     * Replaces the generated toString with a fixed label and the same three fields.
     */
    override fun toString(): String {
        return "RecieveData(active=$active, errno=$errno, data=$data)"
    }
}
