/*
 * Wraps an untyped kdata payload with its channel name and an isFull flag.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem

data class KLineDataBase(
        var channel: String = "",
        var isFull: Boolean = false,
        var kdata: Any = Any()
) : ModelItem
