/*
 * Declares a generic contract that turns a value of type T into text.
 */
package org.welnovel.logstatistic

interface Stringifier<T> {
    fun convert(t: T): String
}
