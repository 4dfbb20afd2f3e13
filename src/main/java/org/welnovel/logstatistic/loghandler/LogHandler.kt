/*
 * Passes an object along a linked chain until some handler's accepts returns true.
 */
package org.welnovel.logstatistic.loghandler

abstract class LogHandler {

    private var next: LogHandler? = null

    fun handle(obj: Any) {
        val accepted = accepts(obj)
        if (!accepted) {
            // With no next set, a rejected object is dropped.
            next?.handle(obj)
        }
    }

    fun setNext(next: LogHandler) {
        this.next = next
    }

    protected abstract fun accepts(obj: Any): Boolean
}
