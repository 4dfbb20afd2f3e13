/*
 * Holds a received message as an active string, an integer errno and an untyped data payload.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers

data class RecieveData(
    var active: String = "",
    var errno: Int,
    var data: Any = Any()
) : IKeepMembers
