/*
 * Open, mutable holder for errno and des strings, both starting as empty strings.
 */
package org.welnovel.messenger

import org.welnovel.proguard.IKeepMembers as PayData

open class ErrorInfo : PayData {
    var errno = ""
    var des = ""
}
