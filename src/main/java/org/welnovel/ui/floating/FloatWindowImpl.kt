/*
 * Drives an overlay bubble that keeps up to five saved items, drawing their covers as one
 * composite icon and fanning them out as separate views when opened. Items and the last position
 * are read through FloatWindowUtils.getFloatingData and written back with
 * AppConfig.saveFloatingData after every change, so no list is held here between calls. A touch
 * listener on the content view drags the window through the positioner, shows a delete area, and
 * on release snaps it to the nearer side or clears every item when dropped on that area. Callers
 * show the bubble through collapse, open the list through release, and close it through expand.
 */
package org.welnovel.ui.floating

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.Point
import android.util.Log
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import java.util.ArrayList
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.AppConfig
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.ui.components.ActionCallback
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.Callback
import org.welnovel.ui.floating.view.FloatContainer
import org.welnovel.ui.floating.view.FloatSubItemView
import org.welnovel.ui.floating.view.FloatWindowAdapter
import org.welnovel.ui.floating.view.FloatWindowConfig
import org.welnovel.ui.floating.view.FloatingWindow

/**
 * Builder2 must carry non-null offsetX and offsetY, because init dereferences both with !!; its
 * context, size, gravity, margins, interpolator, duration and listener are read here for the life
 * of the window.
 */
internal class FloatWindowImpl(private var build: FloatWindowConfig.Builder2) : FloatingView() {

    companion object {
        const val TAG = "IFloatWindowImpl"
    }

    private var isShowing: Boolean = false
    private var coverView: FloatContainer? = null
    private var positioner: FloatWindowAdapter? = null
    private var animator: ValueAnimator? = null
    private var interpolator: TimeInterpolator? = null
    /**
     * Raw screen coordinates of the current gesture's ACTION_DOWN, shared with the touch listener
     * so MOVE and UP can measure total travel from it.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    private var upRawX = 0f
    private var upRawY = 0f
    /**
     * Set on each ACTION_UP or ACTION_CANCEL and returned from onTouch for every event, so it also
     * decides whether DOWN and MOVE events are consumed.
     */
    private var moved = false
    private var touchSlop = 0
    private var attached = false
    /**
     * True while release has the item list open; release returns at once when it is already true,
     * and expand resets it to false.
     */
    private var expanded = false
    /**
     * Vertical correction added to the bottom clamp and the delete-area test; it is set by
     * computeEdgeOffset at init and again on every ACTION_DOWN.
     */
    private var edgeOffset = 0
    private val itemSize = AndroidUtilities.dp(57f)
    private val dragThreshold = 50
    /**
     * Counts down once per MOVE event that is over the delete area; haptic feedback fires only
     * when it reaches zero, and it is reset to 1 when the finger leaves the area or lifts.
     */
    private var hapticCountdown = 1

    /**
     * The order matters: setupTouchListener calls getView, which loads touchSlop, before any touch
     * can arrive; without that call touchSlop would stay 0 and every release would count as a
     * move.
     */
    init {
        computeEdgeOffset()
        coverView = FloatContainer(build.context)
        positioner = FloatingWindow(build.context)
        setupTouchListener()
        positioner?.setSize(build.width, build.height)
        positioner?.setGravityOffset(build.gravity, build.offsetX!!, build.offsetY!!)
        positioner?.setContentView(build.contentView)
    }

    /**
     * Calling it again does not show the positioner a second time, because attached is already
     * true. It still adds the delete and background areas to the cover and replaces the touch
     * listener, which clears the listener's own last-position state.
     */
    override fun show() {
        coverView?.addDeleteArea()
        coverView?.addBgArea()
        if (!attached)
            positioner?.show()
        attached = true
        setupTouchListener()
    }

    private fun cancelRunningAnimator() {
        if (animator?.isRunning == true) animator?.cancel()
    }

    /**
     * The content is taken down before the position is stored, and savePosition reads the offsets
     * from the positioner as they are after hide.
     */
    override fun hide() {
        attached = false
        positioner?.hide()
        isShowing = false
        build.viewStateListener?.onDismiss()
        coverView?.removeAllWindowView()
        savePosition()
    }

    /**
     * Throws when nothing is stored or the stored list is null; the result is the stored list
     * object itself.
     */
    override fun getItems(): ArrayList<FloatingData.FloatingItem> {
        val data = floatingData()
        return data!!.itemList!!
    }

    /**
     * Refreshes touchSlop from the system on each call, so every caller, including
     * setupTouchListener and renderCover, also reloads it.
     */
    override fun getView(): View? {
        touchSlop = ViewConfiguration.get(build.context).scaledTouchSlop
        return build.contentView
    }

    override fun getX(): Int {
        return positioner?.getOffsetX() ?: 0
    }

    override fun getY(): Int {
        return positioner?.getOffsetY() ?: 0
    }

    /**
     * Sets the content to INVISIBLE rather than GONE, so it keeps its size, and posts
     * floatingWindowHide for other screens to react.
     */
    override fun refresh() {
        getView()?.visibility = View.INVISIBLE
        isShowing = false
        build.viewStateListener?.onHide()
        NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.floatingWindowHide)
        Log.d(TAG, "hide")
    }

    /**
     * With no stored data a new list holding only this item is saved at location (0, 0). Otherwise
     * a list of five rejects the item, and an item whose target appId already appears is skipped.
     * Such a skipped item still re-renders, saves and returns true, so true does not prove the
     * item was added.
     */
    override fun canAddItem(floatingItem: FloatingData.FloatingItem): Boolean {
        var data = floatingData()
        if (data == null) {
            val itemList = ArrayList<FloatingData.FloatingItem>()
            itemList.add(floatingItem)
            data = FloatingData.FloatingViewData(itemList, Point(0, 0))
        } else {
            val itemList = data.itemList ?: ArrayList()
            if (itemList.size >= 5) return false
            if (floatingItem.targetObj != null) {
                if (isUniqueItem(floatingItem, itemList))
                    itemList.add(floatingItem)
            } else {
                itemList.add(floatingItem)
            }
            data.itemList = itemList
        }
        renderCover(data)
        AppConfig.saveFloatingData(data)
        return true
    }

    override fun isShowing(): Boolean {
        return isShowing
    }

    override fun isAttached(): Boolean {
        // Reports expanded, the flag for the open item list, rather than attached.
        return expanded
    }

    /**
     * Empties the stored item list and saves it. It returns false only when there is no stored
     * data or its list is null.
     */
    override fun isDragging(): Boolean {
        val data = floatingData() ?: return false
        val itemList = data.itemList ?: return false
        itemList.clear()
        AppConfig.saveFloatingData(data)
        return true
    }

    /**
     * An index outside the list makes removeAt throw, which is caught here, so the list stays the
     * same and the method still saves and returns true.
     */
    override fun removeItem(index: Int): Boolean {
        val data = floatingData() ?: return false
        val itemList = data.itemList ?: return false
        try {
            itemList.removeAt(index)
        } catch (_: Exception) {
        }
        AppConfig.saveFloatingData(data)
        return true
    }

    /**
     * Closes the opened list: it hides the cover and clears expanded so release can open it again.
     */
    override fun expand() {
        positioner?.onAttached()
        coverView?.hidden()
        expanded = false
    }

    /**
     * Nothing happens without overlay permission or while the feature is disabled. An empty list
     * only moves the window to the top-right corner and does not show it.
     */
    override fun collapse() {
        if (!FloatWindowUtils.hasPermission(ApplicationLoader.getAppContext())) return
        if (FloatWindowUtils.isDisabled()) return

        val data = floatingData() ?: return
        if (data.itemList == null || data.itemList!!.size <= 0) {
            placeAtTopRight()
            return
        }
        // show always leaves attached true, so the block below runs whenever this point is
        // reached, making the content visible and redrawing the composite cover.
        show()
        if (attached) {
            getView()?.visibility = View.VISIBLE
            isShowing = true
            build.viewStateListener?.onDragEnd()
            renderCover(data)
        }
    }

    /**
     * Opens the list. expanded is set before the data lookup, so a second call returns straight
     * away until expand clears it.
     */
    override fun release() {
        if (expanded) return
        expanded = true

        val data = floatingData() ?: return

        val context = build.context
        if (coverView == null) coverView = FloatContainer(context)
        coverView?.removeAllItem()
        // Tapping the cover background closes the list and then shows the bubble again.
        coverView?.setRootViewCallback(object : Callback {
            override fun callback(vararg args: Any?) {
                expand()
                collapse()
            }
        })
        coverView?.show()
        val x = getX()
        val y = getY()
        val spacing = AndroidUtilities.dp(5f)

        if (context != null) {
            // Item i starts at the window position and ends (itemSize + spacing) * i away from it,
            // so item 0 stays in place. With itemSize 57 and spacing 5 px, item 2 moves 124 px up,
            // or 124 px down when shouldExpandDownward holds.
            val items: ArrayList<FloatingData.FloatingItem> = data.itemList!!
            val count = items.size
            for (i in 0 until count) {
                val startPoint = Point().apply {
                    this@apply.x = x
                    this@apply.y = y
                }
                val endPoint = Point().apply {
                    this@apply.x = x
                    this@apply.y = y - (itemSize + spacing) * i * if (shouldExpandDownward(items)) -1 else 1
                }
                val item = items[i]
                val itemView = FloatSubItemView(context, item, startPoint, endPoint)
                // The lambda captures this loop's i, so each view opens its own item.
                itemView.setOnClickListener { onItemClicked(items, i, it) }
                itemView.setDragCallback(object : ActionCallback {
                    override fun onResult(vararg args: Any) {
                        if (args.isNotEmpty()) {
                            val active = args[0] as Boolean
                            coverView?.ifShowDeleteArea(active)
                        }
                    }
                })
                // A true first argument removes this item by its index, saves the list, and then
                // closes and reopens the bubble so the cover shows the shorter list.
                itemView.setReleaseCallback(object : ActionCallback {
                    override fun onResult(vararg args: Any) {
                        if (args.isNotEmpty()) {
                            val long = args[0] as Boolean
                            if (long) {
                                removeItem(i)
                                expand()
                                collapse()
                            }
                        }
                    }
                })
                itemView.setMoveCallback(object : ActionCallback {
                    override fun onResult(vararg args: Any) {
                        if (args.isNotEmpty()) {
                            val onBottomEdge = args[0] as Boolean
                            coverView?.moveInDeleteArea(onBottomEdge)
                        }
                    }
                })

                coverView?.addView(itemView, startPoint.x)

                itemView.animateToStop()
            }
        }
    }


    private fun floatingData(): FloatingData.FloatingViewData? {
        return FloatWindowUtils.getFloatingData()
    }

    private fun setupTouchListener() {
        // A new listener object replaces the old one on each call, so lastRawX and lastRawY start
        // again at zero and are set on the next DOWN.
        getView()?.setOnTouchListener(object : View.OnTouchListener {
            private var lastRawX = 0f
            private var lastRawY = 0f
            private var deltaX: Float = 0.toFloat()
            private var deltaY: Float = 0.toFloat()
            private var viewX: Int = 0
            private var viewY: Int = 0


            // Moves only the x coordinate during the snap; y is read again from the positioner on
            // every frame.
            private inline fun onAnimationUpdate(owner: FloatWindowImpl, animator: ValueAnimator) {
                val x = animator.animatedValue as Int
                owner.positioner?.onPositionChanged(x, owner.getY())
                if (owner.build.viewStateListener != null) owner.build.viewStateListener?.onMove(x, owner.getY())
            }

            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        moved = false
                        computeEdgeOffset()
                        downRawX = event.rawX
                        downRawY = event.rawY
                        lastRawX = event.rawX
                        lastRawY = event.rawY
                        // Stops a snap that is still running, so it cannot move the window under
                        // the finger.
                        cancelRunningAnimator()
                        NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.floatingWindowTouchDown)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // The delta is measured from the previous event and added to the
                        // positioner's current offset. toInt drops the fraction of each delta.
                        deltaX = event.rawX - lastRawX
                        deltaY = event.rawY - lastRawY
                        if (positioner != null) {
                            viewX = getX() + deltaX.toInt()
                            viewY = getY() + deltaY.toInt()
                        }

                        // keep the window below the top inset and above the delete area
                        var clampedY = viewY
                        if (clampedY <= AndroidUtilities.dp(60f)) {
                            clampedY = AndroidUtilities.dp(60f)
                        } else if (viewY > AndroidUtilities.getRealScreenSize().y - (FloatWindowUtils.getDeleteAreaHeight() - AndroidUtilities.dp(10f)) - (view.height - edgeOffset)) {
                            clampedY = AndroidUtilities.getRealScreenSize().y - (FloatWindowUtils.getDeleteAreaHeight() - AndroidUtilities.dp(10f)) - (view.height - edgeOffset)
                        }
                        positioner?.onPositionChanged(viewX, clampedY)
                        val xOffset = event.rawX - downRawX
                        val yOffset = event.rawY - downRawY

                        // Uses total travel since DOWN in raw pixels. A finger that went from
                        // (100, 100) to (130, 160) has yOffset 60, which is over 50, so the delete
                        // area is shown.
                        if (coverView != null && (Math.abs(xOffset) > dragThreshold || Math.abs(yOffset) > dragThreshold)) {
                            coverView?.ifShowDeleteArea(true)
                        }
                        if (build != null)
                            build.viewStateListener?.onMove(viewX, viewY)
                        if (isOverBottomEdge(viewY, view)) {
                            performHapticOnce(view)
                            coverView?.moveInDeleteArea(true)
                        } else {
                            hapticCountdown = 1
                            coverView?.moveInDeleteArea(false)
                        }

                        lastRawX = event.rawX
                        lastRawY = event.rawY
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        upRawX = event.rawX
                        upRawY = event.rawY
                        // Only an ACTION_UP or ACTION_CANCEL that travelled beyond touchSlop from the down point
                        // sets moved, so onTouch returns true only for that event. DOWN and MOVE
                        // return false, leaving short taps to the view's own handling.
                        moved = Math.abs(upRawX - downRawX) > touchSlop || Math.abs(upRawY - downRawY) > touchSlop
                        val fromX = getX()
                        val toX: Int
                        // Compares the window's centre with half the screen width. On a 1080 px
                        // screen with a 150 px view, fromX 500 gives 1150 > 1080 and snaps right
                        // to 930 minus rightMargin. fromX 400 gives 950 and snaps to leftMargin.
                        if (fromX * 2 + view.width > AndroidUtilities.getRealScreenSize().x) {
                            //是否 靠近右边
                            toX = AndroidUtilities.getRealScreenSize().x - view.width - (build?.rightMargin
                                    ?: 0)
                        } else {
                            toX = (build?.leftMargin ?: 0)
                        }
                        animator = ObjectAnimator.ofInt(fromX, toX)
                        animator?.addUpdateListener { v -> onAnimationUpdate(this@FloatWindowImpl, animator = v) }
                        animateToEdge()
                        coverView?.let {
                            it.ifShowDeleteArea(false)
                            it.hidden()
                        }

                        // viewY is worked out again from the last delta, so the drop test below
                        // uses the final finger position and not the one from the previous MOVE.
                        deltaX = event.rawX - lastRawX
                        deltaY = event.rawY - lastRawY
                        if (positioner != null) {
                            viewX = getX() + deltaX.toInt()
                            viewY = getY() + deltaY.toInt()
                        }
                        // Dropping over the delete area clears all items, resets expanded, hides
                        // the content, parks the window at the top right and posts
                        // floatingWindowCleared. The snap animation started above is cancelled
                        // first, so it does not move the parked window back to a side.
                        if (event.action == MotionEvent.ACTION_UP && isOverBottomEdge(viewY, view)) {
                            isDragging()
                            expand()
                            refresh()
                            cancelRunningAnimator()
                            placeAtTopRight()
                            NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.floatingWindowCleared)
                        }
                        hapticCountdown = 1
                    }
                }

                return moved
            }
        })
    }

    /**
     * True when the point one and a half view heights below y, plus the dp2(10) term, minus
     * edgeOffset, reaches the top of the delete area. With height 100, edgeOffset 30, a term of
     * 10, y 1500, a 1920 screen and a 300 delete area, 1630 >= 1620 gives true.
     */
    private fun isOverBottomEdge(y: Int, view: View): Boolean {
        return (y + view.height + view.height / 2 + AndroidUtilities.dp2(10f) - edgeOffset >= AndroidUtilities.getRealScreenSize().y - FloatWindowUtils.getDeleteAreaHeight())
    }

    /**
     * True when stacking every item upward from the current y would cross the top of the screen.
     * With itemSize 57, y 200 and four items, 200 - 228 = -28 ≤ 0, so the list opens downward.
     */
    private fun shouldExpandDownward(itemList: ArrayList<FloatingData.FloatingItem>): Boolean {
        val itemCount = itemList.size
        return getY() - itemCount * itemSize <= 0
    }

    private fun performHapticOnce(view: View) {
        hapticCountdown--
        if (hapticCountdown == 0) {
            try {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            } catch (_: Exception) {

            }
        }
    }

    /**
     * Places the window with START|TOP gravity one dpRound(67) in from the right edge and the same
     * distance from the top. On a 1080 px screen where that value is 201, the window sits at (879,
     * 201).
     */
    private fun placeAtTopRight() {
        if (positioner != null) {
            val top = AndroidUtilities.dpRound(67f)
            positioner!!.setGravityOffset(Gravity.START or Gravity.TOP, AndroidUtilities.getRealScreenSize().x - top, top)
        }
    }

    /**
     * Does nothing when no data is stored; otherwise it writes the positioner's current offsets as
     * the saved location.
     */
    private fun savePosition() {
        floatingData()?.let {
            it.currentLocation = Point().apply {
                x = getX()
                y = getY()
            }
            AppConfig.saveFloatingData(it)
        }
    }

    /**
     * The value is negative when the device has a navigation bar, which moves both the bottom
     * clamp and the delete-area test upward.
     */
    private fun computeEdgeOffset() {
        edgeOffset = AndroidUtilities.dp(if (AndroidUtilities.hasNavigationBar(ApplicationLoader.getAppContext())) -15f else 30f)

    }

    /**
     * The comparison uses Kotlin's nullable equals, so two targets whose appId are both null also
     * count as duplicates.
     */
    private fun isUniqueItem(floatingItem: FloatingData.FloatingItem, itemList: ArrayList<FloatingData.FloatingItem>): Boolean {
        if (floatingItem.targetObj != null) {
            for (item in itemList) {
                if (floatingItem.targetObj?.appId.equals(item.targetObj?.appId))
                    return false
            }
        }
        return true
    }

    /**
     * Closes the list and shows the bubble again before opening the item's target, which may be
     * null for items added without one.
     */
    private fun onItemClicked(itemList: ArrayList<FloatingData.FloatingItem>, i: Int, it: View) {
        expand()
        collapse()
        FloatWindowUtils.openMiniProgram(itemList[i].targetObj)
    }

    /**
     * A default DecelerateInterpolator is created once and stored in build, so later snaps use it
     * too.
     */
    private fun animateToEdge() {
        if (build.interpolator == null) {
            if (interpolator == null) interpolator = DecelerateInterpolator()
            build.interpolator = interpolator
        }
        animator?.interpolator = build.interpolator
        // When the snap ends, the animator drops its listeners and is set to null, so
        // cancelRunningAnimator then has nothing to cancel.
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animator?.removeAllUpdateListeners()
                animator?.removeAllListeners()
                animator = null
                build.viewStateListener?.onDragStart()
            }
        })
        animator?.setDuration(build.duration)?.start()
        // onTap is called as soon as the snap starts, and onDragStart is called only when it ends.
        build.viewStateListener?.onTap()
    }

    /**
     * The content view must contain a RelativeLayout with id layoutMain, which is cleared and
     * given one layout centred in an itemSize square. A count of 0 or more than 5 returns and
     * leaves the old cover in place.
     */
    private fun renderCover(data: FloatingData.FloatingViewData?) {
        getView()?.let { root ->
            val rlRoot: RelativeLayout = root.findViewById(R.id.layoutMain)
            val iconLayoutParams = RelativeLayout.LayoutParams(itemSize, itemSize)
            iconLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            val iconSize = AndroidUtilities.dp(60f)
            val items = data?.itemList
            val itemCount = items?.size ?: 0
            when (itemCount) {
                1 -> {
                    // A single item with a null cover also leaves the old cover in place, whereas
                    // the layouts for two to five items are drawn even when some covers are null.
                    val image = items!![0].cover
                    if (image != null) {
                        val imageView = BackupImageView(ApplicationLoader.getAppContext())
                        imageView.setRoundRadius(iconSize)
                        imageView.setImageBitmap(image.getBitmap())
                        rlRoot.removeAllViews()
                        rlRoot.addView(imageView, iconLayoutParams)
                    }
                }
                2 -> {
                    val layout = View.inflate(ApplicationLoader.getAppContext(), R.layout.floating_window_cover_2_items, null)
                    val left = layout.findViewById<BackupImageView>(R.id.ivItemLeft)
                    val right = layout.findViewById<BackupImageView>(R.id.ivItemRight)
                    left.setRoundRadius(iconSize)
                    right.setRoundRadius(iconSize)
                    left.setImageBitmap(items!![0].cover?.getBitmap())
                    right.setImageBitmap(items[1].cover?.getBitmap())
                    rlRoot.removeAllViews()
                    rlRoot.addView(layout, iconLayoutParams)
                }
                3 -> {
                    val layout = View.inflate(ApplicationLoader.getAppContext(), R.layout.floating_window_cover_3_items, null)
                    val left = layout.findViewById<BackupImageView>(R.id.ivItemLeft)
                    val right = layout.findViewById<BackupImageView>(R.id.ivItemRight)
                    val top = layout.findViewById<BackupImageView>(R.id.ivItemTop)
                    left.setRoundRadius(iconSize)
                    right.setRoundRadius(iconSize)
                    top.setRoundRadius(iconSize)
                    left.setImageBitmap(items!![0].cover?.getBitmap())
                    right.setImageBitmap(items[1].cover?.getBitmap())
                    top.setImageBitmap(items[2].cover?.getBitmap())

                    rlRoot.removeAllViews()
                    rlRoot.addView(layout, iconLayoutParams)
                }
                4 -> {
                    val layout = View.inflate(ApplicationLoader.getAppContext(), R.layout.floating_window_cover_4_items, null)
                    val ivItemLeft = layout.findViewById<BackupImageView>(R.id.ivItemLeft)
                    val ivItemRight = layout.findViewById<BackupImageView>(R.id.ivItemRight)
                    val ivItemTop = layout.findViewById<BackupImageView>(R.id.ivItemTop)
                    val ivItemBottom = layout.findViewById<BackupImageView>(R.id.ivItemBottom)
                    ivItemLeft.setRoundRadius(iconSize)
                    ivItemRight.setRoundRadius(iconSize)
                    ivItemTop.setRoundRadius(iconSize)
                    ivItemBottom.setRoundRadius(iconSize)
                    ivItemLeft.setImageBitmap(items!![0].cover?.getBitmap())
                    ivItemRight.setImageBitmap(items[1].cover?.getBitmap())
                    ivItemTop.setImageBitmap(items[2].cover?.getBitmap())
                    ivItemBottom.setImageBitmap(items[3].cover?.getBitmap())
                    rlRoot.removeAllViews()
                    rlRoot.addView(layout, iconLayoutParams)
                }
                5 -> {
                    val layout = View.inflate(ApplicationLoader.getAppContext(), R.layout.floating_window_cover_5_items, null)
                    val ivItemLeft = layout.findViewById<BackupImageView>(R.id.ivItemLeft)
                    val ivItemRight = layout.findViewById<BackupImageView>(R.id.ivItemRight)
                    val ivItemTop = layout.findViewById<BackupImageView>(R.id.ivItemTop)
                    val ivItemBottomLeft = layout.findViewById<BackupImageView>(R.id.ivItemBottomLeft)
                    val ivItemBottomRight = layout.findViewById<BackupImageView>(R.id.ivItemBottomRight)
                    ivItemLeft.setRoundRadius(iconSize)
                    ivItemRight.setRoundRadius(iconSize)
                    ivItemTop.setRoundRadius(iconSize)
                    ivItemBottomLeft.setRoundRadius(iconSize)
                    ivItemBottomRight.setRoundRadius(iconSize)
                    ivItemLeft.setImageBitmap(items!![0].cover?.getBitmap())
                    ivItemRight.setImageBitmap(items[1].cover?.getBitmap())
                    ivItemTop.setImageBitmap(items[2].cover?.getBitmap())
                    ivItemBottomLeft.setImageBitmap(items[3].cover?.getBitmap())
                    ivItemBottomRight.setImageBitmap(items[4].cover?.getBitmap())

                    rlRoot.removeAllViews()
                    rlRoot.addView(layout, iconLayoutParams)
                }
                else -> {
                    return
                }
            }
        }
    }
}
