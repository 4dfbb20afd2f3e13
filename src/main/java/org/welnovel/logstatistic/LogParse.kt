/*
 * Declares a generic contract that turns a value of type T into a String.
 */
package org.welnovel.logstatistic

interface LogParse<T> {
    fun parse(info: T): String
}
