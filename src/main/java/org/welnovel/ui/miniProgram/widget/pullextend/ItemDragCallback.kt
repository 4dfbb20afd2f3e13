/*
 * Lets a list item be long-press dragged toward a delete area at the screen bottom, with no
 * reordering or swiping. When a drag starts, the code posts a cover notification, hides the item's
 * image and name, and passes the image to the ItemOperaCallback. On each draw frame it records the
 * item's screen position and reports whether the item is in the delete area. On release it reports
 * that result using the last frame's position. clearView then restores the views and refreshes the
 * list.
 */
package org.welnovel.ui.miniProgram.widget.pullextend

import android.graphics.Canvas
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import com.google.android.exoplayer2.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.floating.FloatWindowUtils

class ItemDragCallback(itemOperaCallback : ItemOperaCallback, private val currentAccount: Int) : ItemTouchHelper.Callback() {

    val TAG:String = "ItemDragCallback"

    /**
     * Assumed item height in pixels; it is added to the item's top screen y to test the item's
     * lower edge against deleteAreaY.
     */
    private val ITEM_HEIGHT = AndroidUtilities.dp(80f)
    private var itemOperaCallback: ItemOperaCallback? = itemOperaCallback
    /**
     * Set by onChildDraw on every frame; the idle branch of onSelectedChanged reads them at
     * release, so they hold the last drawn frame's values.
     */
    private var releaseX = 0
    private var releaseY = 0
    private var oldX: Float = 0f
    private var oldY: Float = 0f
    private var currentPosition: Int = 0
    /**
     * Screen y where the delete area begins; it is recomputed each time ItemTouchHelper queries
     * isLongPressDragEnabled.
     */
    private var deleteAreaY = 0
    /**
     * Subtracted in the delete-area test. With a navigation bar it is minus half the bar height,
     * so the item counts as inside sooner; otherwise it is the bar height; in landscape it is
     * zero.
     */
    var blockMoveOffet = 0

    private fun initBlockMoveOffet() {
        if (AndroidUtilities.checkDeviceHasNavigationBar(ApplicationLoader.applicationContext)) {
            this.blockMoveOffet = -AndroidUtilities.getNavigationBarHeight(ApplicationLoader.applicationContext) / 2
        }else {
            this.blockMoveOffet = AndroidUtilities.getNavigationBarHeight(ApplicationLoader.applicationContext)
        }

        if(AndroidUtilities.isLandscapeByXY()) blockMoveOffet = 0
    }

    init {

        initBlockMoveOffet()

        }
    /**
     * Items whose root view is a TextView cannot be dragged; all other items drag in any direction
     * and have no swipe flags.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if(viewHolder?.itemView!=null && viewHolder?.itemView is TextView){
            return 0
        }else{
            return makeMovementFlags(ItemTouchHelper.DOWN or ItemTouchHelper.UP or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,0)
        }

    }

    override fun isLongPressDragEnabled(): Boolean {
        var point = AndroidUtilities.getRealScreenSize()
        deleteAreaY = point.y - FloatWindowUtils.DELETE_AREA_HEIGHT

        // In landscape the delete area starts only 15 dp above the screen bottom.
        if (AndroidUtilities.isLandscapeByXY()) {
            deleteAreaY = AndroidUtilities.getRealScreenSize().y - AndroidUtilities.dp(15f)
        }
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    /**
     * Returning false means items never swap places; the dragged item only floats over the list.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        var iv_item: BackupImageView? = viewHolder?.itemView?.findViewById(R.id.iv_img)
        var name_item: TextView? = viewHolder?.itemView?.findViewById(R.id.tv_name)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            isClearedView = false

            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.showCoverAfterDialogFolderLongClick,
                    AndroidUtilities.getRealScreenSize().y)
            // Recomputed on every drag because the orientation may have changed since the last
            // one, and landscape forces zero.
            initBlockMoveOffet()

            if (!(viewHolder == null || viewHolder.itemView == null)) {
                val loc2 = IntArray(2)
                if (viewHolder.itemView != null) {
                    viewHolder.itemView.getLocationOnScreen(loc2)
                }
                oldX = loc2[0].toFloat()
                oldY = loc2[1].toFloat()
            }


            // Haptic failures are ignored so they cannot stop the drag from starting.
            try {
                viewHolder?.itemView?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            } catch (e: Exception) {
            }

            if (iv_item != null && name_item != null) {
                // Hides the original item during the drag; clearView restores scale, alpha and
                // visibility whatever this flag is.
                if (needHiddenOriginalView) {
                    iv_item?.setScaleX(1.45f)
                    iv_item?.setScaleY(1.45f)
                    iv_item?.setAlpha(0f)
                    name_item?.visibility = View.GONE
                }

                itemOperaCallback?.run {

                    this.longPressItem(iv_item)
                }
            }
        }


        // ItemTouchHelper reports idle with a null holder, so the release test uses the position
        // saved by onChildDraw. For example, releaseY 1500 plus ITEM_HEIGHT 240 minus offset -60
        // gives 1800, which counts as in the delete area if deleteAreaY is 1800 or less.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {

            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.hiddenCoverAfterDialogFolderLongClick)

            itemOperaCallback?.run {
                releasePressItem(releaseY + ITEM_HEIGHT - this@ItemDragCallback.blockMoveOffet >= deleteAreaY, currentPosition)
            }

        }
        super.onSelectedChanged(viewHolder, actionState)

    }

    private var isClearedView = true

    /**
     * Runs once the dragged item has settled. It posts the hide notification again and, for items
     * that have both the image and name views, undoes the drag-start changes.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        Log.d(TAG, "clearView")
        isClearedView = true

        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.hiddenCoverAfterDialogFolderLongClick)

        var iv_item: BackupImageView? = viewHolder?.itemView?.findViewById(R.id.iv_img)
        var name_item: TextView? = viewHolder?.itemView?.findViewById(R.id.tv_name)

        if (iv_item != null && name_item != null) {

            itemOperaCallback?.run {
                this.clearedView()
            }


            iv_item?.setScaleX(1f)
            iv_item?.setScaleY(1f)
            iv_item?.setAlpha(1f)
            name_item?.visibility = View.VISIBLE
            // cancel pending clicks and refresh the list shortly after the drag ends
            if(recyclerView!=null){
                try {
                    // If the list is not a RecyclerListView, the cast throws here and the catch
                    // skips both the click cancel and the refresh.
                    var view = recyclerView as RecyclerListView
                    view?.cancelClickRunnables(false)
                    AndroidUtilities.runOnUIThread(Runnable {
                        if(view?.adapter !=null) {
                            view?.adapter?.notifyDataSetChanged()
                        }
                    },160)
                }catch (e:Exception){

                }
            }
        }


    }


    var needHiddenOriginalView: Boolean = true

    /**
     * Also runs while ItemTouchHelper animates the released item, so the position and delete-area
     * state keep updating until it settles.
     */
    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
            if (viewHolder != null && viewHolder.itemView != null) {
                val loc2 = IntArray(2)
                if (viewHolder.itemView != null) {
                    viewHolder.itemView.getLocationOnScreen(loc2)
                }
                releaseX = loc2[0]
                releaseY = loc2[1]
                // adapterPosition is NO_POSITION (-1) if the item left the adapter during the
                // drag.
                currentPosition = viewHolder.adapterPosition

                itemOperaCallback?.apply {
                    updateDragingXY(releaseX,releaseY)
                    if (releaseY + ITEM_HEIGHT - this@ItemDragCallback.blockMoveOffet >= deleteAreaY) {
                        itemInDeleteArea()
                    }else{
                        itemNotInDeleteArea()

                    }
                }



        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }




}
