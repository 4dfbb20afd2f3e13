/*
 * Shows a floating menu of bot actions as a scrollable row of item views between two arrow icons,
 * with a round close button on either side. When collapsed, only the first item's icon and one
 * arrow are visible, and tapping the row expands it. On expand, all items animate in with
 * staggered delays, the row widens to fit up to four items, and the arrow on the current side is
 * swapped for a close button; close reverses this. isStartSide picks which arrow and close pair is
 * used, and onSideChanged switches it. The delegate hears item clicks, expands and closes.
 */
package org.welnovel.ui.myviews

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.utils.widget.ImageFilterView
import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.min
import org.welnovel.messenger.AndroidUtilities.dp
import org.welnovel.messenger.R
import org.welnovel.tgnet.PTRPC2
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.ActionBar.Theme.getResDrawableWithColorFilter
import org.welnovel.ui.wallet.view.gradientDrawable

class BotFloatMenuView : LinearLayout {

    /**
     * Items in data order; the first has animatorType 1, the rest 2.
     */
    private val menuItemViews: MutableList<MenuItemView> = ArrayList()
    private val menuArrowImgEnd = ImageView(context)
    private val menuArrowImgStart = ImageView(context)
    private val menuCloseImgEnd = ImageFilterView(context)
    private val menuCloseImgStart = ImageFilterView(context)

    private val menuContainer = LinearLayout(context)
    private val menuScrollContainer = HorizontalScrollView(context)
    /**
     * False means the end-side arrow and close button are the ones shown.
     */
    private var isStartSide = false

    /**
     * Reused by expand and close, cleared at the start of each.
     */
    private val animators = mutableListOf<Animator>()

    /**
     * Raw screen coordinates of the last down event, compared on move to find the drag direction.
     */
    var touchDownX = 0f
    var touchDownY = 0f

    var drag = false

    /**
     * The corner values match half the container height in each state: 25dp for the 50dp expanded
     * row and 20dp for the 40dp collapsed one.
     */
    private val expandBackground =
        gradientDrawable(Theme.getColor("key_chat_bot_menu_bg"), dp(25f).toFloat())

    private val defaultBackground =
        gradientDrawable(Theme.getColor("key_chat_bot_menu_bg"), dp(20f).toFloat())

    private var isExpand = false

    var delegate: BotFloatMenuViewDelegate? = null

    /**
     * Styles and layout come from the two-argument constructor first. The children end up in this
     * order: start close button, then the scroll row (end arrow, items, start arrow), then end
     * close button.
     */
    constructor(context: Context, data: List<PTRPC2.PT_BotFloatAction>) : this(context, null) {

        // add close btn
        addView(menuCloseImgStart)

        // add arrows, item views
        menuContainer.addView(menuArrowImgEnd)
        data.forEachIndexed { index, action ->
            val botFloatMenu = MenuItemView(context, action)
            // Every item after the first starts dismissed. The first shows without its name, so
            // the collapsed menu is a single icon.
            if (index != 0) {
                botFloatMenu.animatorType = 2
                botFloatMenu.dismiss()
            } else {
                botFloatMenu.animatorType = 1
                botFloatMenu.hideName()
            }
            botFloatMenu.setOnClickListener {
                delegate?.onItemClick(action)
            }
            // Items stay non-clickable until expand, so a tap in the collapsed state reaches
            // menuContainer's listener and expands the menu.
            botFloatMenu.isClickable = false
            menuItemViews.add(botFloatMenu)
            menuContainer.addView(botFloatMenu)
        }
        menuContainer.addView(menuArrowImgStart)

        menuScrollContainer.addView(menuContainer)

        addView(menuScrollContainer)
        addView(menuCloseImgEnd)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        menuContainer.orientation = HORIZONTAL
        menuContainer.gravity = Gravity.CENTER_VERTICAL
        menuContainer.setOnClickListener {
            onClick()
        }

        menuScrollContainer.isHorizontalScrollBarEnabled = false
        menuScrollContainer.background = defaultBackground
        menuScrollContainer.overScrollMode = HorizontalScrollView.OVER_SCROLL_NEVER


        gravity = Gravity.CENTER_VERTICAL
        menuScrollContainer.setPadding(dp(10f), 0, dp(10f), 0)
        menuScrollContainer.layoutParams =
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(40f))

        // One transition object is shared by all three levels, so any setDuration call on it
        // changes the timing for all of them.
        val transition = LayoutTransition()
        layoutTransition = transition
        menuContainer.layoutTransition = transition
        menuScrollContainer.layoutTransition = transition


        menuCloseImgEnd.apply {
            setOnClickListener {
                close()
            }
        }
        menuCloseImgStart.apply {
            setOnClickListener {
                close()
            }
        }


        menuArrowImgEnd.apply {
            setImageDrawable(
                getResDrawableWithColorFilter(
                    Theme.getColor("key_chat_bot_menu_icon"),
                    R.drawable.icon_auxiliaryrobot_unfold
                )
            )
            layoutParams = LayoutParams(dp(26f), dp(20f))
            setPadding(0, 0, dp(6f), 0)
        }
        menuArrowImgStart.apply {
            setImageDrawable(
                getResDrawableWithColorFilter(
                    Theme.getColor("key_chat_bot_menu_icon"),
                    R.drawable.icon_auxiliaryrobot_fold
                )
            )
            layoutParams = LayoutParams(dp(26f), dp(20f))
            setPadding(dp(6f), 0, 0, 0)
            // Collapsed on the end side is the starting state, so only the end arrow is visible at
            // first.
            visibility = View.GONE
        }

        menuCloseImgEnd.apply {
            setImageDrawable(
                getResDrawableWithColorFilter(
                    Theme.getColor("key_chat_bot_menu_text"),
                    R.drawable.icon_auxiliaryrobot_fold
                )
            )
            layoutParams = LayoutParams(dp(40f), dp(40f)).apply {
                setMargins(dp(5f), 0, dp(5f), 0)
            }
            // A round percent of 1 makes the button a circle.
            roundPercent = 1f
            setBackgroundColor(Theme.getColor("key_chat_bot_menu_bg"))
            scaleType = ImageView.ScaleType.CENTER
            visibility = View.GONE
        }
        menuCloseImgStart.apply {
            setImageDrawable(
                getResDrawableWithColorFilter(
                    Theme.getColor("key_chat_bot_menu_text"),
                    R.drawable.icon_auxiliaryrobot_unfold
                )
            )
            layoutParams = LayoutParams(dp(40f), dp(40f)).apply {
                setMargins(dp(5f), 0, dp(5f), 0)
            }
            roundPercent = 1f
            setBackgroundColor(Theme.getColor("key_chat_bot_menu_bg"))
            scaleType = ImageView.ScaleType.CENTER
            visibility = View.GONE
        }

    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // when expanded with more items than fit, keep horizontal drags away from the parent
        if (isExpand && menuItemViews.size > 4) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownX = ev.rawX
                    touchDownY = ev.rawY
                    parent.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_MOVE -> {
                    if (abs(touchDownX - ev.rawX) > abs(touchDownY - ev.rawY)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            return super.dispatchTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Passing false leaves the menu as it is.
     */
    fun show(expand: Boolean) {
        if (expand) {
            expand()
        }
    }

    fun onClick() {
        if (isExpand) close() else expand()
    }

    private fun close() {
        // Collapsing runs the shared layout transitions at 600 ms; expand sets them back to 300
        // ms.
        layoutTransition.setDuration(600L)
        animators.clear()
        val animatorSet = AnimatorSet()
        if (isStartSide) {
            menuCloseImgStart.visibility = View.GONE
            menuArrowImgStart.visibility = View.VISIBLE
        } else {
            menuCloseImgEnd.visibility = View.GONE
            menuArrowImgEnd.visibility = View.VISIBLE
        }
        menuScrollContainer.layoutParams.width = LayoutParams.WRAP_CONTENT
        menuScrollContainer.layoutParams.height = dp(40f)
        var startDelay = 0L
        // Delays are counted from the last item backwards in steps of 100 ms, but the first item
        // (type 1) always starts at once. With three items, the delays are third 0, second 100 and
        // first 0.
        menuItemViews.reversed().forEachIndexed { index, botFloatMenuItem ->
            botFloatMenuItem.isClickable = false
            val animator = botFloatMenuItem.getDismissAnim(isStartSide)
            if (botFloatMenuItem.animatorType == 1) {
                animator.startDelay = 0L
            } else {
                animator.startDelay = startDelay
            }
            startDelay += 100L
            animators.add(animator)
        }
        isExpand = false
        animatorSet.playTogether(animators)
        animatorSet.start()
        // Type 2 items are set GONE right after the set starts, so the shared layout transition
        // collapses the row while their dismiss animations run.
        menuItemViews.forEach {
            if (it.animatorType == 2) {
                it.visibility = View.GONE
            }
        }

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // The collapsed background returns only when every item animation has ended.
            override fun onAnimationEnd(animation: Animator) {
                menuScrollContainer.background = defaultBackground
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        // The delegate is told at once, not when the animations end.
        delegate?.onClose()
    }

    private fun expand() {
        layoutTransition.setDuration(300L)
        animators.clear()
        val animatorSet = AnimatorSet()
        // Width fits at most four 44dp items plus the 10dp padding on each side. For example, 6
        // items give 4 × 44 + 20 = 196dp and 2 items give 108dp; the rest scroll.
        menuScrollContainer.layoutParams.width =
            dp(min(4, menuItemViews.size) * 44f + 20f)
        menuScrollContainer.background = expandBackground
        menuScrollContainer.layoutParams.height = dp(50f)
        menuScrollContainer.setPadding(dp(10f), 0, dp(10f), 0)
        if (isStartSide) {
            menuArrowImgStart.visibility = View.GONE
            menuCloseImgStart.visibility = View.VISIBLE
        } else {
            menuArrowImgEnd.visibility = View.GONE
            menuCloseImgEnd.visibility = View.VISIBLE
        }
        var startDelay = 0L
        // Items animate in data order, each 100 ms after the previous one, and become clickable so
        // taps go to them instead of toggling the menu.
        menuItemViews.forEachIndexed { index, botFloatMenuItem ->
            val animator = botFloatMenuItem.getShowAnim(isStartSide)
            animator.startDelay = startDelay
            startDelay += 100L
            animators.add(animator)
            botFloatMenuItem.isClickable = true
        }
        isExpand = true
        animatorSet.playTogether(animators)
        animatorSet.start()

        delegate?.onExpand()
    }

    fun onSideChanged(isStart: Boolean) {
        if (isStartSide == isStart) return
        // The shared transition is shortened to 100 ms for the swap and then left at 300 ms. In
        // each state, only the visible control moves to the new side: the close button when
        // expanded, the arrow when collapsed.
        menuContainer.layoutTransition.setDuration(100L)
        isStartSide = isStart
        if (isExpand) {
            if (isStart) {
                menuCloseImgStart.visibility = View.VISIBLE
                menuCloseImgEnd.visibility = View.GONE
            } else {
                menuCloseImgStart.visibility = View.GONE
                menuCloseImgEnd.visibility = View.VISIBLE
            }
        } else {
            if (isStart) {
                menuArrowImgStart.visibility = View.VISIBLE
                menuArrowImgEnd.visibility = View.GONE
            } else {
                menuArrowImgStart.visibility = View.GONE
                menuArrowImgEnd.visibility = View.VISIBLE
            }
        }
        menuContainer.layoutTransition.setDuration(300L)
    }

    /**
     * Callbacks are made from the UI thread inside the click handlers and expand or close calls.
     */
    interface BotFloatMenuViewDelegate {
        fun onItemClick(action: PTRPC2.PT_BotFloatAction)
        fun onExpand()
        fun onClose()
    }
}
