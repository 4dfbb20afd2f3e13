/*
 * Base push result holding active and errno as required strings.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers

open class WalletPushResult(
    var active: String,
    var errno: String
) : IKeepMembers
