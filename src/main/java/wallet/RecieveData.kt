/*
 * Holds active, an errno code and an untyped data payload; only errno must be passed in.
 */
package wallet

import org.welnovel.proguard.IKeepMembers as DataModel

data class RecieveData constructor(
    var active: String = "",
    var errno: Int,
    var data:Any = Any()
): DataModel
