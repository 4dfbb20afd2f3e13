/*
 * Typed click action that reports whether it consumed the given object.
 */
package org.welnovel.ui.floating.clickhandler

interface IClickHandle<T> {
    fun click(t:T):Boolean
}
