/*
 * Chain of responsibility for adding objects: handlerAdd tries this handler's add and, on refusal,
 * forwards the object to the handler set by setNextHandler, stopping silently at the chain's end.
 * handlerAddMiniProgram bypasses the chain, and subclasses call insertList to place a built item.
 */
package org.welnovel.ui.floating.addhandler

import org.welnovel.ui.floating.DataModels
import org.welnovel.ui.floating.FloatWindowUtils
import org.welnovel.ui.miniProgram.MiniProgramObject

abstract class BaseAddHandler {
    private var nextHandler: BaseAddHandler? = null

    protected abstract fun add(obj: Any): Boolean

    public fun setNextHandler(next: BaseAddHandler) {
        nextHandler = next
    }

    fun handlerAdd(obj: Any) {
        if (add(obj)) {
            return
        }
        if (nextHandler != null) {
            nextHandler!!.handlerAdd(obj)
        }
    }

    fun handlerAddMiniProgram(obj: MiniProgramObject):Boolean {
        return add(obj)
    }

    fun insertList(floatingItem:DataModels.FloatingItem):Boolean{
        // With no floating window, the item counts as added.
        if(FloatWindowUtils.floatWindow !=null&& FloatWindowUtils.floatWindow?.insertFloatingItem(floatingItem) == false){
            return false
        }
        return true
    }
}
