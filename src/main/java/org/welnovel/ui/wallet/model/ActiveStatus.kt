package org.welnovel.ui.wallet.model

import entity.ModelItem

/**
 * Not a data class, so equality is by reference.
 */
open class ActiveStatus(var active: String, var errno: String) : ModelItem
