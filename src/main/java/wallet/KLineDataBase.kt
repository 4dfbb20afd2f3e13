/*
 * Holds a channel name, a full flag and an untyped kdata payload, each with a default.
 */
package wallet

import org.welnovel.proguard.IKeepMembers as ConfigModel

data class KLineDataBase(var channel: String = "",
                         var isFull: Boolean = false,
                         var kdata: Any = Any()) : ConfigModel
