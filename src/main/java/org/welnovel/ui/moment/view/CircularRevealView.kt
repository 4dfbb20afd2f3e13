/*
 * Draws a filled circle that grows from a given point until it covers the whole view, then tells a
 * listener and hides itself. startReveal must run after layout, since it works out the end radius
 * from the view's width and height. It runs a fade-in animator and a radius animator. Each radius
 * frame calls invalidate, so onDraw paints the circle at currentRadius. Once the radius reaches
 * maxRadius, onDraw also lays the scrim over the view.
 */
package org.welnovel.ui.moment.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * 圆形颜色扩散显示效果
 */
class CircularRevealView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private var centerX = 0f
    private var centerY = 0f
    private var maxRadius = 0f
    private var currentRadius = 0f
    private val paint = Paint()
    private var animationEndListener: AnimationEndListener? = null

    var animationDuration = 200L
    var revealColor = 0x3C323232
    var scrimColor = Color.parseColor("#28323232")  //Color translucent 15% #323232
    var animate = true

    init {
        // Without this a plain View skips onDraw, so the circle would never be painted.
        setWillNotDraw(false)
        paint.isAntiAlias = true
        // 默认隐藏圆形控件，等待揭露动画开始
        alpha = 0f
    }

    fun setOnAnimationEndListener(animationEnd: AnimationEndListener) {
        animationEndListener = animationEnd
    }

    fun startReveal(centerX: Float, centerY: Float) {
        // 如果没有动画则直接显示，否则在动画开始后显示
        if (!animate) alpha = 1f
        paint.color = revealColor
        this.centerX = centerX
        this.centerY = centerY
        // w1/w2 are the distances from the centre to the right and left edges, and h1/h2 to the
        // bottom and top. The end radius is the distance to the farthest corner. Example: width
        // 100, height 200, centre (30, 50) gives wMax 70 and hMax 150, so the radius is about
        // 165.5.
        val w1 = width - centerX
        val w2 = width - w1
        val h1 = height - centerY
        val h2 = height - h1
        val wMax = Math.max(w1, w2)
        val hMax = Math.max(h1, h2)
        maxRadius = Math.sqrt((wMax * wMax + hMax * hMax).toDouble()).toFloat()
        val revealAnimator = ValueAnimator.ofFloat(0f, maxRadius)
        val alphaAnimator = ValueAnimator.ofFloat(0f, 1f)
        alphaAnimator.addUpdateListener { animation ->
            alpha = animation!!.animatedValue as Float
        }
        alphaAnimator.duration = animationDuration
        if (animate) alphaAnimator.start()


        revealAnimator.interpolator = DecelerateInterpolator(2f)
        revealAnimator.addUpdateListener { animation ->
            currentRadius = animation!!.animatedValue as Float
            invalidate()
            // This matches only on the frame whose value equals the end value exactly, which is
            // the last one.
            if (currentRadius == maxRadius) {
                // 触发动画结束事件并且控件在动画结束后隐藏
                animationEndListener?.onAnimationEnd()
                // With animate off, the view stays visible after the reveal.
                if (animate) alpha = 0f
            }
        }
        // The reveal always takes twice the fade time, so the default 200 gives 400 ms.
        revealAnimator.duration = alphaAnimator.duration * 2
        revealAnimator.start()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(centerX, centerY, currentRadius, paint)
        // 完全展开后再铺上一层遮罩色
        if (currentRadius == maxRadius) {
            canvas.drawColor(scrimColor)
        }
    }

    interface AnimationEndListener {
        fun onAnimationEnd()
    }
}
