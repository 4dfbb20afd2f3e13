/*
 * Drives drag-to-reorder and swipe gestures for dialog rows in a RecyclerView through
 * ItemTouchHelper. getMovementFlags decides for each row whether it may be dragged vertically,
 * swiped left, or neither, based on its dialog id and pinned state. onMove accepts a drop only
 * onto a pinned, non-fixed dialog and forwards both adapter positions to the ItemOperaCallback.
 * The moved flag set there is reported once through onItemMoved when clearView ends the gesture,
 * and swipes on non-fixed dialogs are forwarded together with their cell.
 */
package org.welnovel.ui.fragments

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.DialogObject
import org.welnovel.messenger.MessagesController
import org.welnovel.messenger.UserConfig
import org.welnovel.ui.Cells.DialogCell

class DialogItemDragCallback(itemOperaCallback: ItemOperaCallback) : ItemTouchHelper.Callback() {
    var dragEnabled // 上下拖动的开关
            = false

    var longPressDragEnabled // 拖动是否可以通过长按 View 来触发
            = false
    var callback: ItemOperaCallback? = itemOperaCallback
    var allowSwipe = false
    var skipMove = false
    private var lastBoundCell: DialogCell? = null
    private var lastMovingCell: DialogCell? = null

    private var moved = false
    val tag = "DialogItemDragCallback"
    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Rejecting targets that are not cells, are missing from dialogsById, have id 0, are
        // unpinned or are fixed keeps pinned rows reordering only among other pinned rows.
        if (target.itemView !is DialogCell) {
            return false
        }
        val targetId = (target.itemView as DialogCell).getDialogId()
        val targetDialog = MessagesController.getInstance().dialogsById[targetId]
        if (targetDialog == null || targetDialog!!.id == 0L || !(targetDialog!!.pinned) || DialogObject.isFixedDialog(targetId)) {
            return false
        }
        val fromPosition = source.adapterPosition
        val toPosition = target.adapterPosition
        moved = true
        callback?.notifyItemMoved(fromPosition, toPosition)
        return true
    }

    /**
     * This counter is shared across drags. Each drag start (ACTION_STATE_DRAG, value 2) gives the
     * row the current value and then increments it, so the first drag gets 10 and the next 11. The
     * latest dragged row therefore draws above earlier ones. clearView resets the row to 0 but
     * never resets this counter.
     */
    private var elevation = 10f
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // 长按选中 Item 的时候开始调用
        if (actionState == 2) {
            // 每次拖动的 Item 都比上一个更高一层
            viewHolder?.itemView?.apply {
                this.elevation = this@DialogItemDragCallback.elevation++
            }
        }
        // The outer callback hears about the state change before the superclass handles it.
        callback?.onSelectedChanged(viewHolder, actionState)
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // 滑动时会调用该回调
        val cell = viewHolder.itemView as DialogCell
        // Swipes on fixed dialogs are dropped here; other cells are remembered in lastBoundCell
        // and handed to the callback.
        if (DialogObject.isFixedDialog(cell.getDialogId())) {
            return
        }
        lastBoundCell = cell
        callback?.onSwiped(viewHolder, direction, cell)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // 再次绑定后或者拖动结束后
        viewHolder.itemView?.elevation = 0f
        // onItemMoved runs once per drag that actually reordered something, and then the flag
        // resets.
        if (moved) {
            callback?.onItemMoved()
            moved = false
        }
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // 根据 View 决定可以拖动/滑动的方向：左右滑动/上下滑动
        if (skipMove){
            skipMove = false
            return 0
        }
        if (viewHolder.itemView !is DialogCell) {
            return 0
        }
        val cell = viewHolder.itemView as DialogCell
        val dialogId = cell.getDialogId()

        if (dialogId == 0L) {
            return 0
        }
        val dialog = MessagesController.getInstance().dialogsById[dialogId] ?: return 0
        val fixedDialog = DialogObject.isFixedDialog(cell.getDialogId())
        // The client user's own dialog, dialog 777000 and fixed dialogs are never swiped. The
        // first two may move up and down only when pinned, even with dragEnabled off; fixed
        // dialogs get no movement at all.
        if (dialogId == UserConfig.getClientUserId().toLong() || dialogId == 777000L || fixedDialog) {
            if ((dialogId == UserConfig.getClientUserId().toLong() || dialogId == 777000L) && dialog.pinned) {
                return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }
            return 0
        }
        // Unpinned dialogs may only be swiped left and are never dragged.
        if (!dialog.pinned) {
            cell.setDragging(true)
            return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT)
        }
        lastMovingCell = viewHolder.itemView as DialogCell
        cell.setDragging(true)
        // Pinned dialogs are never swiped, and they drag vertically only while dragEnabled is set.
        return if (dragEnabled) ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) else 0
    }

    override fun isLongPressDragEnabled(): Boolean {
        return longPressDragEnabled
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return true
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // The row must travel 30% of its width before a release counts as a swipe.
        return .3f
    }

    override fun getSwipeVelocityThreshold(defaultValue: Float): Float {
        // Float.MAX_VALUE removes the cap on measured fling speed, so any fling at or above the
        // 3500 px/s escape velocity below can complete a swipe.
        return Float.MAX_VALUE
    }

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        return 3500f
    }

}
