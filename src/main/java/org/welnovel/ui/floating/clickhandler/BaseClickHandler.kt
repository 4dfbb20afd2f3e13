/*
 * Chain of responsibility for click targets: handlerClick ignores null, tries handle, and passes
 * the object on only when handle returns false and a next handler is set.
 */
package org.welnovel.ui.floating.clickhandler

abstract class BaseClickHandler {
    private var nextHandler: BaseClickHandler?=null
    fun setNextHandler(next :BaseClickHandler){
        nextHandler=next
    }
    fun handlerClick(obj: Any?) {
        if(obj==null){
            return
        }
        if(!handle(obj)&& nextHandler!=null){
            nextHandler?.handlerClick(obj)
        }
    }
    protected abstract fun handle(obj: Any):Boolean
}
