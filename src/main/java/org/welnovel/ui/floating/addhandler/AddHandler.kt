/*
 * Base for handlers that decide whether an object can become a floating item. Each handler asks
 * the current floating view whether an item fits, and passes objects it does not match to the
 * handler set by setNextHandler.
 */
package org.welnovel.ui.floating.addhandler

import org.welnovel.ui.floating.FloatingData
import org.welnovel.ui.floating.view.FloatWindowConfig
import org.welnovel.ui.miniProgram.MiniProgramObject

/**
 * Chain of responsibility: an object not matched here is passed on to the next handler.
 */
abstract class AddHandler {

    private var nextHandler: AddHandler? = null

    /**
     * A matching object stops here; an unmatched object with no next handler is dropped silently.
     */
    fun handle(obj: Any) {
        if (!matches(obj)) {
            nextHandler?.handle(obj)
        }
    }

    fun canHandle(obj: MiniProgramObject): Boolean {
        return matches(obj)
    }

    protected abstract fun matches(obj: Any): Boolean

    fun canAddItem(floatingItem: FloatingData.FloatingItem): Boolean {
        // When no floating view exists, every item is accepted.
        if (FloatWindowConfig.getFloatingView()!=null) return FloatWindowConfig.getFloatingView()?.canAddItem(floatingItem) ?: return true
        return true
    }

    fun setNextHandler(next: AddHandler) {
        nextHandler = next
    }


}
