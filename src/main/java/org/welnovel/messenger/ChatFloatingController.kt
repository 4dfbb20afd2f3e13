/*
 * Shows the current chat's or user's avatar as a draggable floating window. While it is dragged, a
 * bottom background strip and a close icon also appear. Every touch on the avatar goes first
 * through a GestureDetector whose listener sets per-gesture flags. The touch handler then reads
 * those flags to follow the finger and, on release, to snap the window to a side edge with an
 * overshoot. A long-press-timeout runnable and the scroll callback both decide whether to show or
 * hide the strip, and both go through playBackgroundAnim, which owns the single backgroundAnimSet.
 * Set context before calling createView, which creates every view the other methods touch.
 */
package org.welnovel.messenger

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.widget.ImageView

import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.FloatingView
import org.welnovel.ui.components.LayoutHelper

class ChatFloatingController private constructor() : BaseFloatingController() {
    companion object {
        /**
         * Created on first access and then shared. Because the constructor is private, views and
         * gesture state live in this one object.
         */
        val instance: ChatFloatingController by lazy { ChatFloatingController() }
    }

    /**
     * Must be assigned before createView, which uses it for every view and for the gesture
     * detector.
     */
    lateinit var context: Context

    private lateinit var floatingAvatarView: FloatingView

    private lateinit var floatingBackgroundView: FloatingView

    private lateinit var closeView: FloatingView

    private var avatarImageView: BackupImageView? = null

    private var gestureDetector: GestureDetector? = null

    private var longPressTask: LongPressTask? = null

    private var backgroundViewParams: WindowManager.LayoutParams? = null

    private var closeViewParams: WindowManager.LayoutParams? = null

    private var avatarDrawable: AvatarDrawable? = null

    private var avatar: TLRPC.FileLocation? = null

    /**
     * Replaced on each playBackgroundAnim call, so it always holds the latest show or hide
     * animation.
     */
    private var backgroundAnimSet: AnimatorSet = AnimatorSet()

    /**
     * Dp value used for the avatar's corner radius, the bottom limit in fixCurrentY and the
     * right-hand snap position; it is also passed as the avatar's layout size.
     */
    val roundRadius = 64f

    /**
     * Dp by which a snapped avatar is placed past a screen edge.
     */
    val beyondScreen = 8f

    private val backgroundAlphas = arrayOf(0f, 1f)

    private val floatingGenericListener = FloatingGenericListener()

    override fun createView(): View {
        floatingAvatarView = object: FloatingView(context, null) {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouchEvent(event: MotionEvent?): Boolean {
                var isTouched: Boolean
                // The detector's answer becomes the return value. It runs before the action
                // switch, so onScroll and onFling have already updated the flags for this same
                // event.
                gestureDetector?.let { isTouched = it.onTouchEvent(event) } ?: kotlin.run { isTouched = super.onTouchEvent(event)}
                when(event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        floatingGenericListener.initPosition(event)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Nothing moves until the detector reports a scroll or fling, so small
                        // jitters inside the touch slop leave the window still.
                        if (!floatingGenericListener.isClick) floatingGenericListener.move(event)
                    }
                    // Order matters here: the long-press runnable is cancelled so it cannot reopen
                    // the strip, snapping reads fling flags before reset clears them, and hiding
                    // reads moveContinuous.
                    MotionEvent.ACTION_UP -> {
                        floatingGenericListener.showCloseView = false
                        AndroidUtilities.cancelRunOnUIThread(longPressTask)
                        floatingGenericListener.scaleAnimStart()
                        if (!floatingGenericListener.isClick) floatingGenericListener.finalCoordinates()
                        hideBackgroundView()
                        floatingGenericListener.reset()
                    }
                }
                return isTouched
            }
        }
        gestureDetector = GestureDetector(context,floatingGenericListener)
        // The built-in long press is turned off; onDown posts LongPressTask with the same timeout
        // instead.
        gestureDetector?.setIsLongpressEnabled(false)

        floatingAvatarView.windowParams = getWindowParams()
        floatingAvatarView.layoutParams = LayoutHelper.createRelative(-2, -2)

        avatarImageView = BackupImageView(context)
        avatarImageView?.setRoundRadius(AndroidUtilities.dp(roundRadius))
        avatarDrawable = AvatarDrawable()
        // A chat takes precedence over a user; with neither set, avatar stays null and the
        // drawable gets no info.
        if (currentChat != null) {
            avatar = currentChat?.photo?.photo_small
            avatarDrawable?.setInfo(currentChat)
        } else if (currentUser != null) {
            avatar = currentUser?.photo?.photo_small
            avatarDrawable?.setInfo(currentUser)
        }
        avatarImageView?.setImage(avatar, "50_50", avatarDrawable)

        floatingAvatarView.addView(avatarImageView, LayoutHelper.createRelative(roundRadius.toInt(), roundRadius.toInt()))

        // The background strip and close icon are created hidden with the avatar and are only
        // shown while dragging.
        addBackgroundView()
        addCloseView()
        return floatingAvatarView
    }

    // touch effect
    inner class FloatingGenericListener: GestureDetector.SimpleOnGestureListener() {
        // true表示点击,无滑动
        var isClick = true
            private set

        /**
         * Set by onScroll and cleared on fling, release and reset; LongPressTask and
         * showBackgroundView read it.
         */
        var showCloseView = false

        var moveStartTime = 0L
            private set

        /**
         * Milliseconds from onDown to the latest scroll. A short drag lets playBackgroundAnim hide
         * the close icon at once instead of sliding it.
         */
        var moveContinuous = 0L
            private set

        // 是否惯性滑动
        var isFling = false
            private set

        // flag for fling type
        private var fastLeftSlide = false
        private var fastRightSlide = false
        private var fastUpSlide = false
        private var fastDownSlide = false

        private var isDownSlide = false
        private var isUPSlide = false

        /**
         * Only lastY feeds move(); horizontal placement uses the absolute finger position.
         */
        private var lastX = 0f
        private var lastY = 0f
        private var nowX = 0f
        private var nowY = 0f
        private var tranX = 0f
        private var tranY = 0f
        /**
         * Extra vertical travel from a fling, in pixels; it stays 0 after reset when no fling
         * happens.
         */
        private var moveDistanceY = 0
        private var finalX = 0
        private var finalY = 0

        /**
         * Normal size and pressed size of the avatar image.
         */
        private val scales = arrayOf(1f, 0.9f)

        /**
         * Clamps y to 0 through screen height minus status bar minus dp(roundRadius). For example,
         * 1920 − 72 − 192 at density 3 gives a maximum of 1656.
         */
        private fun fixCurrentY(currentY: Int, roundRadius: Float): Int {
            var currentY1 = currentY
            if (currentY1 < 0) {
                currentY1 = 0
            } else if (currentY1 > AndroidUtilities.displayMetrics.heightPixels - AndroidUtilities.statusBarHeight - AndroidUtilities.dp(roundRadius)) {
                currentY1 = AndroidUtilities.displayMetrics.heightPixels - AndroidUtilities.statusBarHeight - AndroidUtilities.dp(roundRadius)
            }
            return currentY1
        }

        /**
         * Scales the image view, not the window, on both axes together over 300 ms.
         */
        private fun scaleAnimStart(startValue: Float, endValue: Float) {
            val scaleAnimSet = AnimatorSet()
            val scaleXAnim = ObjectAnimator.ofFloat(avatarImageView, "scaleX", startValue, endValue)
            val scaleYAnim = ObjectAnimator.ofFloat(avatarImageView, "scaleY", startValue, endValue)
            scaleAnimSet.setDuration(300)
            scaleAnimSet.playTogether(scaleXAnim, scaleYAnim)
            scaleAnimSet.start()
        }

        /**
         * Returns the image to full size on release, starting from the pressed 0.9.
         */
        fun scaleAnimStart() {
            scaleAnimStart(scales[1], scales[0])
        }

        /**
         * A confirmed tap sends the window to (dp(8), dp(8)) over 500 ms with an overshoot.
         */
        private fun clickTapAnim() {
            val moveAnimSet = AnimatorSet()
            moveAnimSet.duration = 500
            moveAnimSet.interpolator = OvershootInterpolator()
            val moveXAnim = ObjectAnimator.ofFloat(floatingAvatarView, "windowParamsX", floatingAvatarView.windowParams?.x?.toFloat()?:0f, AndroidUtilities.dp(8f).toFloat())
            val moveYAnim = ObjectAnimator.ofFloat(floatingAvatarView, "windowParamsY", floatingAvatarView.windowParams?.y?.toFloat()?:0f, AndroidUtilities.dp(8f).toFloat())
            moveAnimSet.playTogether(moveXAnim, moveYAnim)
            moveAnimSet.start()
        }

        /**
         * Leaves moveStartTime, moveContinuous, isFling, finalX and finalY untouched.
         */
        fun reset() {
            fastLeftSlide = false
            fastRightSlide = false
            fastUpSlide = false
            fastDownSlide = false
            isDownSlide = false
            isUPSlide = false
            isClick = true
            showCloseView = false
            moveDistanceY = 0
            lastX = 0f
            lastY = 0f
            nowX = 0f
            nowY = 0f
            tranX = 0f
            tranY = 0f
        }

        fun finalCoordinates() {
            // && binds tighter than ||, so a fast right slide always picks the first branch and a
            // fast left slide always picks the second. Only without a fling does the position
            // decide. At width 1080 and density 3 the targets are −24 or 1080 − 168 = 912.
            if (floatingAvatarView.windowParams!!.x < AndroidUtilities.displayMetrics.widthPixels / 2
                    && !fastLeftSlide || fastRightSlide) {
                finalX = -AndroidUtilities.dp(beyondScreen)
            } else {
                finalX = (AndroidUtilities.displayMetrics.widthPixels - AndroidUtilities.dp(roundRadius - beyondScreen))
            }
            // y grows downward (see move), so an upward gesture subtracts the fling distance.
            // isUPSlide is checked first when both flags are set.
            if (isUPSlide) {
                finalY = floatingAvatarView.windowParams!!.y - moveDistanceY
            } else if (isDownSlide) {
                finalY = floatingAvatarView.windowParams!!.y + moveDistanceY
            }
            // A long fling is stopped at the top or bottom limit instead of leaving the screen.
            finalY = fixCurrentY(finalY, roundRadius)
            val moveXAnim = ObjectAnimator.ofFloat(floatingAvatarView, "windowParamsX", floatingAvatarView.windowParams?.x?.toFloat()?:0f, finalX.toFloat())
            val moveAnimSet = AnimatorSet()
            moveAnimSet.duration = 500
            moveAnimSet.interpolator = OvershootInterpolator()
            val moveYAnim = ObjectAnimator.ofFloat(floatingAvatarView, "windowParamsY", floatingAvatarView.windowParams?.y?.toFloat()?:0f, finalY.toFloat())
            moveAnimSet.playTogether(moveXAnim, moveYAnim)
            moveAnimSet.start()
        }
        /**
         * Records the press point so the first move() measures its vertical delta from here.
         */
        fun initPosition(e: MotionEvent?) {
            e?.let {
                lastX = it.rawX
                lastY = it.rawY
            }
        }

        /**
         * x is set straight from the finger, as width minus rawX; with width 1080 and rawX 900, x
         * becomes 180, so x grows as the finger moves left. y moves by the change in rawY since
         * the last event. The first call therefore also applies the slop travelled before
         * scrolling began.
         */
        fun move(e: MotionEvent?) {
            e?.let {
                nowX = it.rawX
                nowY = it.rawY
                tranX = AndroidUtilities.displayMetrics.widthPixels - nowX
                tranY = nowY - lastY
                floatingAvatarView.windowParams?.let { params ->
                    params.x = tranX.toInt()
                    params.y += tranY.toInt()
                    updateView(floatingAvatarView, floatingAvatarView.windowParams)
                }
                lastX = nowX
                lastY = nowY
            }
        }

        /**
         * Runs during ACTION_UP processing, before the touch handler snaps the window, so the
         * flags set here choose the snap side and distance.
         */
        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            AndroidUtilities.cancelRunOnUIThread(longPressTask)
            isClick = false
            showCloseView = false
            isFling = true
            FileLog.d("aa@ onFling")

            FileLog.d("onFling velocityX:$velocityX velocityY:$velocityY e1x:${e1?.rawX} e2x:${e2?.rawX} e1y:${e1?.rawY} e2y:${e2?.rawY}")

            if (e1 != null && e2 != null) {
                // e1 is the press and e2 the release. More than 10 px of net horizontal travel
                // counts as a fast slide; anything less counts as neither.
                if (e1.rawX - e2.rawX > 10) {
                    fastLeftSlide = true
                    fastRightSlide = false
                } else if (e1.rawX - e2.rawX < -10) {
                    fastRightSlide = true
                    fastLeftSlide = false
                } else {
                    fastLeftSlide = false
                    fastRightSlide = false
                }
                // Holds the absolute vertical velocity in px/s; half of it becomes moveDistanceY,
                // so −2400 gives 1200 px.
                val finalXBeforeCalc = Math.abs(velocityY)
                if (e1.rawY - e2.rawY < 0) {
                    fastUpSlide = false
                    fastDownSlide = true
                } else {
                    fastUpSlide = true
                    fastDownSlide = false
                }
                moveDistanceY = (finalXBeforeCalc / 2).toInt()
                FileLog.d("finalY:${finalXBeforeCalc / 2}")
            } else {
                // Without both events, no direction can be judged, so the direction flags are
                // cleared and only position decides the snap.
                fastLeftSlide = false
                fastRightSlide = false
                isUPSlide = false
                isDownSlide = false
            }
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        /**
         * Fires after a brief press without movement and shrinks the avatar to 0.9.
         */
        override fun onShowPress(e: MotionEvent?) {
            super.onShowPress(e)
            isFling = false
            scaleAnimStart(scales[0], scales[1])
        }

        /**
         * Arrives after the double-tap timeout, so the release handling has already reset the
         * listener.
         */
        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
            isClick = true
            clickTapAnim()
            return super.onSingleTapConfirmed(e)
        }

        /**
         * Each scroll compares the current point with the press point, not with the previous
         * event. It also opens the strip right away, without waiting for LongPressTask.
         */
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            showCloseView = true
            isClick = false
            if (e1 != null && e2 != null) {
                if (e1.rawY - e2.rawY < 0) {
                    isDownSlide = true
                } else if(e1.rawY - e2.rawY > 0) {
                    isUPSlide = true
                } else {
                    isDownSlide = false
                    isUPSlide = false
                }
            }
            showBackgroundView()
            FileLog.d("aa@ onScroll")
            moveContinuous = System.currentTimeMillis() - moveStartTime
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        /**
         * Reuses one runnable instance and reposts it on every press; it is cancelled by a fling
         * or by release.
         */
        override fun onDown(e: MotionEvent?): Boolean {
            moveStartTime = System.currentTimeMillis()
            longPressTask ?: kotlin.run {
                longPressTask = LongPressTask()
            }
            AndroidUtilities.runOnUIThread(longPressTask, ViewConfiguration.getLongPressTimeout().toLong())
            return super.onDown(e)
        }
    }

    /**
     * Shows the strip if the press has turned into a drag by the timeout, and hides it otherwise.
     */
    inner class LongPressTask: Runnable {
        override fun run() {
            if (floatingGenericListener.showCloseView) {
                showBackgroundView()
            } else {
                hideBackgroundView()
            }
        }
    }

    /**
     * Uses the app's launcher icon as the close target.
     */
    fun addCloseView() {
        closeView = FloatingView(context, null)
        val imageView = ImageView(context)
        imageView.setImageResource(R.drawable.ic_launcher)
        closeView.addView(imageView, LayoutHelper.createRelative(-2, -2))
        closeViewParams = generateWindowParams()
        // With bottom gravity, windowParamsY is an offset up from the bottom edge, so negative
        // values move the icon below the screen.
        closeViewParams?.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        closeView.windowParams = closeViewParams
        addView(closeView, closeViewParams)
    }

    /**
     * A full-width strip 136 dp tall at the bottom, kept invisible until a drag shows it.
     */
    fun addBackgroundView() {
        floatingBackgroundView = FloatingView(context, null)
        floatingBackgroundView.setBackgroundResource(R.drawable.floating_close_view_background)
        floatingBackgroundView.visibility = View.INVISIBLE
        backgroundViewParams = generateWindowParams()
        backgroundViewParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        backgroundViewParams?.height = AndroidUtilities.dp(136f)
        backgroundViewParams?.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        addView(floatingBackgroundView, backgroundViewParams)
    }

    /**
     * Acts only during a drag and only once per appearance. It parks the close icon below the
     * screen first, so the slide starts off-screen.
     */
    fun showBackgroundView() {
        if (floatingGenericListener.showCloseView && floatingBackgroundView.visibility != View.VISIBLE) {
            closeView.windowParamsY = -((AndroidUtilities.statusBarHeight + closeView.height).toFloat())
            floatingBackgroundView.visibility = View.VISIBLE
            playBackgroundAnim(backgroundAlphas[0], backgroundAlphas[1], true)
        }
    }

    /**
     * Hides only a visible strip; visibility itself drops only when the fade ends.
     */
    fun hideBackgroundView() {
        if (floatingBackgroundView.visibility == View.VISIBLE) {
            playBackgroundAnim(backgroundAlphas[1], backgroundAlphas[0], false)
        }
    }

    /**
     * Showing fades the strip in, then slides the close icon up so its top sits 120 dp above the
     * bottom; each step takes 300 ms. Hiding either slides it down while fading, or drops it at
     * once if it is already at or below the edge or the drag was short.
     */
    fun playBackgroundAnim(startValue: Float, endValue: Float, showClose: Boolean = false) {
        // Cancelling the set stops a running show or hide before the opposite one begins; a new
        // set keeps the earlier animators from playing again with this one.
        backgroundAnimSet.cancel()
        backgroundAnimSet = AnimatorSet()
        var closeViewAnim: ObjectAnimator? = null
        val alphaAnim = ObjectAnimator.ofFloat(floatingBackgroundView, "alpha", startValue, endValue)
        backgroundAnimSet.duration = 300
        if (showClose) {
            closeViewAnim = ObjectAnimator.ofFloat(closeView, "windowParamsY", -((AndroidUtilities.statusBarHeight + closeView.height).toFloat()), AndroidUtilities.dp(120f) - closeView.height.toFloat())
            backgroundAnimSet.playSequentially(alphaAnim, closeViewAnim)
        } else if (closeView.windowParamsY <= 0f
                || floatingGenericListener.moveContinuous < ViewConfiguration.getLongPressTimeout()) {
            closeView.visibility = View.INVISIBLE
            backgroundAnimSet.play(alphaAnim)
        } else {
            closeViewAnim = ObjectAnimator.ofFloat(closeView, "windowParamsY", AndroidUtilities.dp(120f) - closeView.height.toFloat(), -((AndroidUtilities.statusBarHeight + closeView.height).toFloat()))
            backgroundAnimSet.playTogether(alphaAnim, closeViewAnim)
        }
        // Visibility is settled when the fade ends. A running fade that is cancelled still reaches
        // its end callback and applies its own settings.
        alphaAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                if (showClose) {
                    floatingBackgroundView.visibility = View.VISIBLE
                    closeView.visibility = View.VISIBLE
                } else {
                    closeView.visibility = View.INVISIBLE
                    floatingBackgroundView.visibility = View.INVISIBLE
                }
            }
        })
        backgroundAnimSet.start()
    }

}
