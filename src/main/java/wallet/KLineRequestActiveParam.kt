/*
 * Holds one mutable channel string, empty by default, typed as the imported DataModel.
 */
package wallet

import org.welnovel.proguard.IKeepMembers as DataModel

data class KLineRequestActiveParam(public var channel : String = "") : DataModel
