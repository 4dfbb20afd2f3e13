package org.welnovel.messenger

/**
 * Both fields default to empty strings. The class is open so other results can extend it.
 */
open class ErrorInfo : PayData {
    var errno = ""
    var des = ""
}
