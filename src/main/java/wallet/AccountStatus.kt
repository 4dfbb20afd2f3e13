package wallet

import d5.DataModel

/**
 * With no defaults there is no no-argument constructor, and open allows subclassing.
 */
open class AccountStatus(var active: String,
                         var errno: String
) : DataModel
