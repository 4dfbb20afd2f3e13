/*
 * Bottom-sheet style dialog that shows an emoji list in a panel whose height can be resized
 * between a minimum and a maximum. Two touch paths change the same contentLayout height. Dragging
 * the title row snaps the panel folded or unfolded through foldAnimator. Vertical moves over the
 * emoji list resize it directly, then fling it to either bound through expandingAnimator. Both
 * paths depend on maxContentHeight, minContentHeight and animateDistance, which the show listener
 * fills in. List selections and setting clicks are passed on through onSelect and onSettingClick.
 */
package org.welnovel.messenger

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import kotlin.math.min

import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.myviews.QuickJumpEmojiListView

class EmojiSelectorDialog(context: Context) : Dialog(context) {
    private val rootView: LinearLayout
    private val flContent: FrameLayout
    private val contentLayout: LinearLayout
    /**
     * Height bounds for contentLayout in pixels; both stay 0 until the show listener sets them.
     */
    private var maxContentHeight: Int = 0
    private var minContentHeight: Int = 0
    /**
     * Cleared on a title-row press when there is too little room to drag; nothing here sets it
     * back, so title dragging stays off for the rest of the dialog's life.
     */
    private var canDrag = true
    private var foldAnimator: ValueAnimator? = null
    /**
     * Set only when a fold or unfold animation ends; processDragEvent uses it to choose its snap
     * threshold on release.
     */
    private var folded = false
    private val expandDistance = AndroidUtilities.dp(30f)
    private val animatorDuration = 300L
    /**
     * Full travel between the two bounds; fold and unfold durations are scaled by the share of
     * this travel still left to cover.
     */
    private var animateDistance = 0
    private var expandingAnimator: ValueAnimator? = null
    /**
     * Used by the list touch listener: obtained on its first event, then recycled and nulled on
     * release or cancel.
     */
    private var velocityTracker: VelocityTracker? = null
    private var maxFlingVelocity = 0f
    private var minFlingVelocity = 0f
    /**
     * Last raw Y for title-row drags; the list listener keeps its own nullable lastY, which
     * shadows this one.
     */
    private var lastY = 0f
    var onSelect: (Any) -> Unit = {}
    var onSettingClick: (Long) -> Unit = {}


    init {
        window?.statusBarColor = Color.TRANSPARENT
        // 创建跟布局
        rootView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            isClickable = true
        }
        setContentView(rootView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Taps that no child consumes, such as on the empty area above the panel, reach the root
        // and close the dialog.
        rootView.setOnClickListener {
            dismiss()
        }

        flContent = FrameLayout(context)
        // Weight 1 gives this frame all the height left above the divider and the Cancel row, so
        // the panel anchored to its bottom grows upward.
        rootView.addView(flContent, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))


        rootView.addView(View(context).apply {
            setBackgroundColor(Theme.getColor("key_contacts_fragment_section_bg"))
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(5f)))

        rootView.addView(TextView(context).apply {
            maxLines = 1
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            setBackgroundColor(Theme.getColor("dialogBackground"))
            text = LocaleController.getString("Cancel", R.string.Cancel)
            setTextColor(Theme.getColor("key_global_general_text_color"))
            setOnClickListener {
                dismiss()
            }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49f)))


        contentLayout = LinearLayout(context)
        // This initial height is replaced by minContentHeight in the show listener.
        flContent.addView(contentLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(290f), Gravity.BOTTOM))


        contentLayout.apply rl@{
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                setColor(Theme.getColor("dialogBackground"))
                // Only the first four entries, the top-left and top-right corners, are rounded, so
                // the bottom edge stays square.
                cornerRadii = floatArrayOf(
                    AndroidUtilities.dpf2(16f), AndroidUtilities.dpf2(16f), AndroidUtilities.dpf2(16f),
                    AndroidUtilities.dpf2(16f), 0f, 0f, 0f, 0f
                )
            }


            addView(TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                gravity = Gravity.CENTER
                maxLines = 1
                setTextColor(Theme.getColor("key_global_general_text_color"))
                text = LocaleController.getString("", R.string.SelectEmoji)
                // The title row is the fold handle; returning true keeps the rest of the gesture
                // coming to this view.
                setOnTouchListener { _, event ->
                    processDragEvent(event)
                    true
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49f)))

            addView(View(context).apply {
                setBackgroundColor(Theme.getColor("key_contacts_fragment_section_bg"))
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(1f)))

            val emojiListView = QuickJumpEmojiListView(context)
            emojiListView.onSelect = {
                onSelect(it)
            }
            emojiListView.onOnSettingClick = {
                onSettingClick(it)
            }
            // Lets vertical moves over the list resize the panel before the list scrolls, then
            // flings the panel to a bound on release.
            emojiListView.setEmojiListOnTouchListener(object : View.OnTouchListener {

                var expanding = false
                private var firstX = 0f
                private var firstY = 0f
                private var lastY: Float? = null

                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    // While a fling runs, every event is consumed, so the list neither scrolls nor
                    // starts a new resize.
                    if (expandingAnimator?.isRunning == true) {
                        return true
                    }
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain()
                    }
                    velocityTracker?.addMovement(event)

                    var intercept = false
                    when (event?.actionMasked) {
                        MotionEvent.ACTION_MOVE -> {
                            // ACTION_DOWN is not handled here, so the first MOVE only records the
                            // start point and resizing begins on the second MOVE.
                            if (lastY == null) {
                                lastY = event!!.rawY
                                firstX = event.rawX
                                firstY = event.rawY
                                expanding = false
                            } else {
                                // dy is positive when the finger moves up, which grows the panel.
                                val dy = lastY!! - event!!.rawY
                                // Once resizing starts it stays on until release. Moving up starts
                                // it while the panel is below the maximum. Moving down starts it
                                // only while the panel is above the minimum and the list reports
                                // it cannot scroll down, so otherwise the list keeps its own
                                // scrolling.
                                if (expanding.not()) {
                                    expanding =
                                        (dy > 0 && contentLayout.measuredHeight < maxContentHeight) || (dy < 0 && contentLayout.measuredHeight > minContentHeight && emojiListView.canScrollDown.not())
                                }
                                if (expanding) {
                                    val layoutParams = contentLayout.layoutParams
                                    layoutParams.height = (layoutParams.height + dy).toInt()
                                    // Clamped, e.g. height 1750 plus dy 80 with maximum 1800 gives
                                    // 1800, not 1830.
                                    if (layoutParams.height > maxContentHeight) {
                                        layoutParams.height = maxContentHeight
                                    } else if (layoutParams.height < minContentHeight) {
                                        layoutParams.height = minContentHeight
                                    }
                                    contentLayout.layoutParams = layoutParams
                                    // Returning true claims the event so the list does not also
                                    // scroll with it.
                                    intercept = true
                                }
                                lastY = event.rawY
                            }
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            val curY = lastY
                            velocityTracker?.computeCurrentVelocity(1000, maxFlingVelocity)
                            if (expanding && curY != null) {
                                // Direction comes from net movement since the first MOVE, not from
                                // the velocity sign: ending above the start expands, otherwise it
                                // collapses.
                                animateContentLayoutOnFling(curY < firstY, velocityTracker?.yVelocity ?: minFlingVelocity)
                            }
                            velocityTracker?.recycle()
                            velocityTracker = null
                            lastY = null
                            expanding = false
                        }
                    }
                    return intercept
                }
            })
            addView(emojiListView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        setOnShowListener {
            // The maximum leaves 55dp free above the panel. The minimum is 290dp but never above
            // the maximum, so on a short window both are equal. The panel opens at the minimum.
            maxContentHeight = (findViewById<View>(android.R.id.content).measuredHeight - AndroidUtilities.dpf2(55f)).toInt()
            minContentHeight = min(maxContentHeight, AndroidUtilities.dp2(290f))
            val layoutParams = contentLayout.layoutParams
            layoutParams.height = minContentHeight
            contentLayout.layoutParams = layoutParams
            animateDistance = maxContentHeight - minContentHeight
        }
        val configuration = ViewConfiguration.get(context)
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity.toFloat()
        minFlingVelocity = configuration.scaledMinimumFlingVelocity.toFloat()
    }

    /**
     * Animates the panel from its measured height to the bound chosen by up, at a speed tied to
     * the release velocity.
     */
    private fun animateContentLayoutOnFling(up: Boolean, yVelocity: Float) {
        expandingAnimator?.cancel()
        val startHeight = contentLayout.measuredHeight
        val targetHeight = if (up) {
            maxContentHeight
        } else {
            minContentHeight
        }
        // Slow releases are raised to the minimum fling velocity, which keeps the velocity-based
        // duration finite.
        val animatedVelocity = if (Math.abs(yVelocity) < minFlingVelocity) {
            minFlingVelocity
        } else {
            Math.abs(yVelocity)
        }
        // Duration is the shorter of distance over speed and 300ms scaled by the share of full
        // travel. With bounds 800 and 1800 px, start 1200 and 2000 px/s upward: velocityTime = 600
        // / 2 = 300ms, time = 300 * 600 / 1000 = 180ms, so 180ms is used.
        val velocityTime = (Math.abs((targetHeight - startHeight) / (animatedVelocity / 1000))).toLong()
        val time = (animatorDuration * Math.abs(targetHeight - startHeight)) / (maxContentHeight - minContentHeight)
        // The animated value is an offset added to startHeight, and the update listener clamps the
        // result to the bounds.
        val anim = ValueAnimator.ofInt(targetHeight - startHeight).setDuration(if (velocityTime > time) time else velocityTime)
        expandingAnimator = anim
        expandingAnimator?.interpolator = LinearInterpolator()
        expandingAnimator?.addUpdateListener {
            val layoutParams = contentLayout.layoutParams
            layoutParams.height = startHeight + it.animatedValue as Int
            if (layoutParams.height < minContentHeight) {
                layoutParams.height = minContentHeight
            } else if (layoutParams.height > maxContentHeight) {
                layoutParams.height = maxContentHeight
            }
            contentLayout.layoutParams = layoutParams
        }
        expandingAnimator?.start()
    }

    /**
     * Handles touches on the title row: it follows the finger within the bounds and snaps to
     * folded or unfolded on release. It ignores input while a fold animation runs or after
     * dragging has been turned off.
     */
    private fun processDragEvent(event: MotionEvent) {
        if (canDrag.not()) {
            return
        }
        if (foldAnimator?.isRunning == true) {
            return
        }
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            if (this.folded.not()) {
                // Checked only while unfolded: if the root height minus 55dp leaves less than
                // expandDistance above the minimum, dragging is turned off and this gesture is
                // dropped.
                val measuredHeight1 = rootView.measuredHeight - AndroidUtilities.dp(55f)
                if (measuredHeight1 - minContentHeight < expandDistance) {
                    canDrag = false
                    return
                }
            }
            this.lastY = event.rawY
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            // dy is positive when the finger moves down; subtracting it makes upward drags grow
            // the panel.
            val dy = event.rawY - lastY
            lastY = event.rawY
            val layoutParams = contentLayout.layoutParams
            val height = layoutParams.height - dy.toInt()
            // Heights outside the bounds are skipped rather than clamped, while lastY still
            // advances.
            if (height in minContentHeight..maxContentHeight) {
                layoutParams.height = height
                contentLayout.requestLayout()
            }
        } else if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            val measuredHeight = contentLayout.measuredHeight
            // Thresholds depend on state. With bounds 800 and 1800 px and expandDistance 90 px:
            // when folded, a release above 890 unfolds. When not folded, only a release above 1710
            // unfolds, and anything lower folds.
            if ((this.folded && measuredHeight > minContentHeight + expandDistance) ||
                (this.folded.not() && measuredHeight > maxContentHeight - expandDistance)
            ) {
                animateUnFold()
            } else {
                animateFold()
            }
        }
    }

    /**
     * Shrinks the panel to the minimum and marks it folded when done. Duration scales with the
     * distance left, e.g. from 1300 px with minimum 800 and animateDistance 1000: 300 * 500 / 1000
     * = 150ms.
     */
    private fun animateFold() {
        val measuredHeight = contentLayout.measuredHeight
        foldAnimator = ValueAnimator.ofInt(measuredHeight, minContentHeight).apply {
            duration = animatorDuration * (measuredHeight - minContentHeight) / animateDistance
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    this@EmojiSelectorDialog.folded = true
                }
            })
            addUpdateListener {
                val layoutParams = contentLayout.layoutParams
                val animatedValue = it.animatedValue as Int
                layoutParams.height = animatedValue
                contentLayout.requestLayout()
            }
        }
        foldAnimator?.start()
    }

    /**
     * Mirrors animateFold toward the maximum and clears folded when done. From 1300 px with
     * maximum 1800 the duration is 300 * 500 / 1000 = 150ms.
     */
    private fun animateUnFold() {
        val measuredHeight = contentLayout.measuredHeight
        foldAnimator = ValueAnimator.ofInt(measuredHeight, maxContentHeight).apply {
            duration = animatorDuration * (maxContentHeight - measuredHeight) / animateDistance
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    this@EmojiSelectorDialog.folded = false
                }
            })
            addUpdateListener {
                val layoutParams = contentLayout.layoutParams
                val animatedValue = it.animatedValue as Int
                layoutParams.height = animatedValue
                contentLayout.requestLayout()
            }
        }
        foldAnimator?.start()
    }
}
