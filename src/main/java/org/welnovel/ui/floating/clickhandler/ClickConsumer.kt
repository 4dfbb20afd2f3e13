/*
 * Contract for a handler that takes one value and returns a boolean.
 */
package org.welnovel.ui.floating.clickhandler

interface ClickConsumer<T> {
    fun consume(data: T): Boolean
}
