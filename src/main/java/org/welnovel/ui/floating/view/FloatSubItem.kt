/*
 * Shows a floating item's cover as a draggable thumbnail that sits in a RelativeLayout and is
 * placed by its left and top margins. Touch down records where the finger grabs the item and stops
 * running animations. Move drags the item, reports whether the delete area should show and whether
 * the item is inside it, and vibrates once on entry. Up or cancel snaps the item back to its
 * resting margins; on up the caller is told whether to delete it. The open and close slides record
 * those resting margins when they end, and touch and slide code both need
 * RelativeLayout.LayoutParams on the item.
 */
package org.welnovel.ui.floating.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.util.Log
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout

import java.util.ArrayList

import org.welnovel.messenger.AndroidUtilities.checkDeviceHasNavigationBar
import org.welnovel.messenger.AndroidUtilities.dp
import org.welnovel.messenger.AndroidUtilities.getNavigationBarHeight
import org.welnovel.messenger.AndroidUtilities.getRealScreenSize
import org.welnovel.messenger.AndroidUtilities.runOnUIThread
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig.Companion.selectedAccount
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.Callback
import org.welnovel.ui.floating.DataModels
import org.welnovel.ui.floating.FloatWindowUtils.DELETE_AREA_HEIGHT

/**
 * floatingItem supplies the cover bitmap; openLocation and stopLocation give the start and end of
 * the vertical open and close slide.
 */
class FloatSubItem(context: Context, floatingItem: DataModels.FloatingItem, openLocation: Point?, stopLocation: Point?) : FrameLayout(context) {
    val TAG = "FloatSubItem"
    private var downX: Float = 0.toFloat()
    private var downY: Float = 0.toFloat()
    private var mAnimator: ValueAnimator? = null
    private var mAnimatorSet: AnimatorSet? = null
    private var interpolator: TimeInterpolator? = null
    private var decelerateInterpolator: TimeInterpolator? = null
    var x: Int = 0
    var y: Int = 0
    private var isClick: Boolean = false
    private var upX: Float = 0.toFloat()
    private var upY: Float = 0.toFloat()
    private var mSlop: Int = 0
    /**
     * Navigation bar height when the device has one, else 0; added to the item's bottom edge when
     * testing for the delete area.
     */
    private var blockMoveOffet: Int = 0
    /**
     * Resting margins, captured when a slide ends; every release or cancel snaps the item back
     * here.
     */
    private var origenX: Int = 0
    private var origenY: Int = 0
    private var deleteAreaCallback: Callback? = null
    private var moveInDeleteAreaCallback: Callback? = null
    private var doDeleteCallback: Callback? = null
    private var realWidth: Int = 0
    private var realHeight: Int = 0
    var floatingItem: DataModels.FloatingItem? = null

    /**
     * Counts down on each move inside the delete area and is reset to 1 outside it, so only the
     * first move after entry reaches 0.
     */
    private var needVibrationCount = 1

    var openLocation: Point? = null
    var stopLocation: Point? = null

    private var mainLP: RelativeLayout.LayoutParams? = null

    /**
     * Screen position of the finger at touch down, used to measure total drag distance; downX and
     * downY instead hold the finger's offset from the item's margins.
     */
    private var rawDownX: Float = 0.toFloat()
    private var rawDownY: Float = 0.toFloat()

    /**
     * Raw pixels, not dp: how far the finger must move in either axis before the delete area is
     * asked to show.
     */
    private val movedDistanceOffset = 50

    init {
        layoutParams = ViewGroup.LayoutParams(dp(62f), dp(62f))
        init(floatingItem, openLocation, stopLocation)

        realWidth = getRealScreenSize().x
        realHeight = getRealScreenSize().y
    }

    private fun setBlockMoveOffet() {
        blockMoveOffet = if (checkDeviceHasNavigationBar(ApplicationLoader.applicationContext)) getNavigationBarHeight(ApplicationLoader.applicationContext) else 0
    }

    // Vibrates once each time the item enters the delete area
    private fun checkAndVibration(view: View) {
        // Later moves push the count below zero, so the check stays false until the move handler
        // resets it to 1.
        needVibrationCount--
        if (needVibrationCount == 0)
            try {
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            } catch (e: Exception) {
            }
    }

    fun setDeleteAreaCallback(callback: Callback) {
        this.deleteAreaCallback = callback
    }

    fun setDoDeleteCallback(callback: Callback) {
        this.doDeleteCallback = callback
    }

    fun setMoveInDeleteAreaCallback(callback: Callback) {
        this.moveInDeleteAreaCallback = callback
    }

    private fun init(floatingItem: DataModels.FloatingItem?, openLocation: Point?, stopLocation: Point?) {
        // A null item leaves the view empty and without a touch listener.
        if (floatingItem == null) {
            return
        }
        this.floatingItem = floatingItem
        this.openLocation = openLocation
        this.stopLocation = stopLocation

        setBlockMoveOffet()

        val root: View? = View.inflate(ApplicationLoader.applicationContext, R.layout.floating_view_layout_in_subview, null)
        val backupImageView = BackupImageView(ApplicationLoader.applicationContext)
        val layoutMain = root?.findViewById<FrameLayout>(R.id.layoutMain)
        backupImageView.setRoundRadius(dp(60f))
        if (floatingItem.cover != null) {
            backupImageView.setImageBitmap(floatingItem.cover?.getBitmap())
        }
        layoutMain?.removeAllViews()
        // The 42dp cover is centred in the 62dp root, leaving (62 - 42) / 2 = 10dp on each side.
        val frameLayoutParamsTmp = FrameLayout.LayoutParams(dp(42f), dp(42f))
        frameLayoutParamsTmp.gravity = Gravity.CENTER
        layoutMain?.addView(backupImageView, frameLayoutParamsTmp)
        val frameLayoutParams = FrameLayout.LayoutParams(dp(62f), dp(62f))
        frameLayoutParams.gravity = Gravity.CENTER
        root?.layoutParams = frameLayoutParams
        addView(root)

        mSlop = ViewConfiguration.get(ApplicationLoader.applicationContext).scaledTouchSlop

        initOnTouch(this)
    }

    private fun initOnTouch(view: View) {
        view.setOnTouchListener(object : View.OnTouchListener {
            var newX: Int = 0
            var newY: Int = 0
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val tX = event.rawX
                val tY = event.rawY
                if (event.action == MotionEvent.ACTION_DOWN) {
                    setBlockMoveOffet()

                    rawDownX = event.getRawX()
                    rawDownY = event.getRawY()
                    isClick = false

                    if (mainLP == null) {
                        // Throws ClassCastException unless the parent has given the item
                        // RelativeLayout.LayoutParams.
                        mainLP = layoutParams as RelativeLayout.LayoutParams
                    }
                    if (mainLP != null) {
                        // Offset of the finger from the item's left edge, which keeps the grab
                        // point under the finger: margin 100 and rawX 130 give downX 30, so a
                        // later rawX of 200 places the item at 170.
                        downX = event.rawX - mainLP!!.leftMargin
                        downY = event.rawY - mainLP!!.topMargin
                    }
                    // Stops any slide so it doesn't fight the drag; ending the set jumps it to its
                    // final value and runs its end listener, which records the resting margins.
                    cancelAnimator()
                    NotificationCenter.getInstance(selectedAccount).postNotificationName(NotificationCenter.hiddenKeyboard)
                } else if (event.action == MotionEvent.ACTION_MOVE) {
                    newX = (tX - downX).toInt()
                    newY = (tY - downY).toInt()
                    // Clamps x to 0..(screen width - 67dp); at density 3 on a 1080px screen the
                    // limit is 1080 - 201 = 879, so a newX of 950 becomes 879. y is left
                    // unclamped.
                    val xResult = if (newX <= 0) {
                        0
                    } else if (newX >= getRealScreenSize().x - dp(67f)) {
                        getRealScreenSize().x - dp(67f)
                    } else {
                        newX
                    }
                    val yResult = newY

                    val moveX = event.rawX - rawDownX
                    val moveY = event.rawY - rawDownY

                    // The item follows the finger only while its top is above the screen height
                    // less half the delete area; below that it stays still, but the checks after
                    // this block still run.
                    if (v.y <= getRealScreenSize().y - DELETE_AREA_HEIGHT / 2) {
                        updateXY(xResult, yResult)

                        // Runs on every move once the drag passes 50px in either axis, not just
                        // the first time.
                        if (deleteAreaCallback != null && (Math.abs(moveX) > movedDistanceOffset || Math.abs(moveY) > movedDistanceOffset)) {
                            deleteAreaCallback!!.callback(true)
                        }
                    }
                    Log.d(TAG, "v.y:" + v.y)
                    if (moveInDeleteAreaCallback != null) {
                        // The item counts as inside the delete area when its bottom edge plus the
                        // navigation bar offset reaches the area's top; with a 2400px screen, a
                        // 300px area, a 120px offset and a 186px item, that is y >= 1794.
                        moveInDeleteAreaCallback!!.callback(v.y + height + blockMoveOffet >= getRealScreenSize().y - DELETE_AREA_HEIGHT)
                    }
                    if (v.y + height + blockMoveOffet >= getRealScreenSize().y - DELETE_AREA_HEIGHT) {
                        checkAndVibration(v)
                    } else {
                        needVibrationCount = 1
                    }
                } else if (event.action == MotionEvent.ACTION_UP) {
                    upX = event.getRawX()
                    upY = event.getRawY()

                    // True when the finger moved beyond the touch slop; the event is then consumed
                    isClick = Math.abs(upX - rawDownX) > mSlop || Math.abs(upY - rawDownY) > mSlop

                    // The item snaps back even when it is then deleted.
                    updateXY(origenX, origenY)

                    if (deleteAreaCallback != null) {
                        deleteAreaCallback!!.callback(false)
                    }

                    if (doDeleteCallback != null) {
                        // v.y still gives the dragged position because the margins just set take
                        // effect only on the next layout pass.
                        if (v.y + height + blockMoveOffet >= getRealScreenSize().y - DELETE_AREA_HEIGHT) {
                            runOnUIThread {
                                NotificationCenter.getInstance(selectedAccount).postNotificationName(NotificationCenter.removedItemFromFloatingWindow)
                            }
                            doDeleteCallback!!.callback(true)
                        } else {
                            doDeleteCallback!!.callback(false)
                        }
                    }
                } else if (event.action == MotionEvent.ACTION_CANCEL) {
                    // Cancel restores the position and hides the delete area but never asks
                    // doDeleteCallback to delete.
                    updateXY(origenX, origenY)

                    if (deleteAreaCallback != null) {
                        deleteAreaCallback!!.callback(false)
                    }
                }
                // Down resets isClick to false and move leaves it alone, so only up can return
                // true; that consumes a drag so the view's own click handling doesn't run.
                return isClick
            }
        })
    }

    /**
     * Slides translationY from the open y to the stop y when opening, and back when closing; only
     * the y of each point drives the slide.
     */
    private fun startAnimation(isOpen: Boolean) {
        if (openLocation != null && stopLocation != null) {
            val animList = ArrayList<Animator>()
            val x = stopLocation!!.x
            val startY = (if (isOpen) openLocation!!.y else stopLocation!!.y).toFloat()
            val endY = (if (isOpen) stopLocation!!.y else openLocation!!.y).toFloat()
            animList.add(ObjectAnimator.ofFloat(this, "translationY", startY, endY))

            val set = AnimatorSet()
            set.addListener(object : AnimatorListenerAdapter() {

                // translationY keeps its end value; only the margins are recorded as the resting
                // position and written back.
                override fun onAnimationEnd(animation: Animator) {
                    if (mainLP == null) {
                        mainLP = layoutParams as RelativeLayout.LayoutParams
                    }
                    origenX = mainLP!!.leftMargin
                    origenY = mainLP!!.topMargin

                    updateXY(origenX, origenY)
                }

                override fun onAnimationCancel(animation: Animator) {

                }
            })
            set.playTogether(animList)
            set.duration = 300
            // Kept so cancelAnimator can end the slide when a touch starts.
            mAnimatorSet = set
            set.start()
        }
    }

    fun startOpenAnimation() {
        startAnimation(true)
    }

    fun startCloseAnimation() {
        startAnimation(false)
    }

    /**
     * Writes the margins and reassigns layoutParams to trigger a relayout; until a touch or a
     * finished slide has captured mainLP, only the x and y fields change.
     */
    fun updateXY(x: Int, y: Int) {
        this.x = x
        this.y = y
        if (mainLP != null) {
            mainLP!!.leftMargin = x
            if (mainLP != null) {
                mainLP!!.topMargin = y
            }
            layoutParams = mainLP
        }
    }

    /**
     * Moves the item horizontally only, leaving the top margin as it is.
     */
    fun updateX(x: Int) {
        this.x = x
        if (mainLP != null) {
            mainLP!!.leftMargin = x
            layoutParams = mainLP
        }
    }

    /**
     * Defaults the interpolator to a shared DecelerateInterpolator, then runs mAnimator for 300ms;
     * the end listener clears it so cancelAnimator later sees null.
     */
    private fun startAnimator() {
        if (interpolator == null) {
            if (decelerateInterpolator == null) {
                decelerateInterpolator = DecelerateInterpolator()
            }
            interpolator = decelerateInterpolator
        }
        mAnimator?.interpolator = interpolator
        mAnimator?.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                mAnimator?.removeAllUpdateListeners()
                mAnimator?.removeAllListeners()
                mAnimator = null
            }
        })
        mAnimator?.setDuration(300)?.start()
    }

    /**
     * The single animator is cancelled and stops where it is, while the set is ended and jumps to
     * its final value.
     */
    private fun cancelAnimator() {
        if (mAnimator != null && mAnimator!!.isRunning) {
            mAnimator!!.cancel()
        }
        if (mAnimatorSet != null && mAnimatorSet!!.isRunning) {
            mAnimatorSet!!.end()
        }
    }
}
