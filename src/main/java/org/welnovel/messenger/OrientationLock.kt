package org.welnovel.messenger

/**
 * Open for subclassing; starts unlocked, and both fields stay reassignable.
 */
open class OrientationLock : PayData {
    var locked = false
    var orientation = ""
}
