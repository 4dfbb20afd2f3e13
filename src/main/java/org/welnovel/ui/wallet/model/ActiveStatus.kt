/*
 * Holds the active and errno strings, both required and mutable; the class is open for
 * subclassing.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem

open class ActiveStatus(var active: String, var errno: String) : ModelItem
