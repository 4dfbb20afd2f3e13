/*
 * Callbacks for a floating view's show, hide, tap, move, drag and dismiss events.
 */
package org.welnovel.ui.floating

interface FloatingViewListener {
    fun onShow()
    fun onHide()
    fun onTap()
    fun onMove(dx:Int, dy:Int)
    fun onDragStart()
    fun onDragEnd()
    fun onDismiss()
}
