/*
 * Mutable holder pairing an orientation string with a lock flag.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers

open class OrientationResult : IKeepMembers{
    /**
     * Empty until a caller assigns a value.
     */
    var orientation: String = ""
    var locked: Boolean = false
}
