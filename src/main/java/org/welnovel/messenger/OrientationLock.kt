/*
 * Open, mutable holder of a lock flag and orientation string; starts unlocked.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

open class OrientationLock : PayData {
    var locked = false
    var orientation = ""
}
