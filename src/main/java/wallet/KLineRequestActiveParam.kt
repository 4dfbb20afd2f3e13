package wallet

import model.DataModel

/**
 * Channel defaults to empty, so a no-argument instance can be built.
 */
data class KLineRequestActiveParam(public var channel : String = "") : DataModel
