/*
 * Base of a handler chain: handleAdd offers an object to add, and only when add returns false does
 * it pass the object to the next handler. An object that no handler claims is silently dropped at
 * the end of the chain.
 */
package org.welnovel.logstatistic.loghandler

/**
 * 责任链基类
 */
abstract class BaseLogHandler {
    private var nextHandler : BaseLogHandler? = null

    fun setNextHandler(next: BaseLogHandler) {
        this.nextHandler = next
    }

    fun handleAdd(obj: Any) {
        if (!add(obj)) {
            nextHandler?.handleAdd(obj)
        }
    }

    protected abstract fun add(obj: Any): Boolean
}
