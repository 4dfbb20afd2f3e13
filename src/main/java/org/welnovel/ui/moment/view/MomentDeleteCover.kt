/*
 * Shows a tinted cover whose alpha fades in over 200 ms once start is called, while a circle grows
 * from the given point to the farthest corner. At full radius the cover calls the registered
 * AnimationEnd listener and becomes transparent again. onDraw paints only that circle.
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

class MomentDeleteCover @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr) {
    //半径
    private var mMaxRadius = 0f
    //圆心坐标
    private var mCenterX = 0f
    private var mCenterY:Float = 0f
    //画笔
    private var mPaint = Paint()
    //画笔颜色
    private val mRippleColor = 0x3C323232
    private var mCurrRadius = 0f
    private var animationEnd:AnimationEnd? = null

    init {
        // Without this, onDraw would not run and the circle would not be painted.
        setWillNotDraw(false)
        mPaint.color = mRippleColor
        mPaint.isAntiAlias = true
        setBackgroundColor(Color.parseColor("#28323232"))
        // The cover stays invisible until start fades it in, and reaching full radius sets this
        // back to zero.
        alpha = 0f
    }

    /**
     * 外部调用
     */
    fun setAnimationEnd(animationEnd:AnimationEnd){
        this.animationEnd = animationEnd
    }

    fun start(centerX:Float,centerY:Float){
        this.mCenterX = centerX
        this.mCenterY = centerY
        val radiusX = width -centerX
        val radiusX2 = width -radiusX
        val radiusY = height -centerY
        val radiusY2 = height -radiusY
        // radiusX2 equals centerX, so these keep the larger distance to a side edge and to a top
        // or bottom edge. For a 100x50 view touched at (30,20), they are 70 and 30, and the
        // maximum radius is sqrt(4900+900), about 76.2, which reaches the farthest corner.
        val radiusX3 = Math.max(radiusX,radiusX2)
        val radiusY3 = Math.max(radiusY,radiusY2)
        mMaxRadius = Math.sqrt((radiusX3*radiusX3 + radiusY3*radiusY3).toDouble()).toFloat()
        val bgAnim = ValueAnimator.ofFloat(0f,1f)
        bgAnim.addUpdateListener { alpha = it.animatedValue as Float }
        bgAnim.duration = 200
        bgAnim.start()
        ValueAnimator.ofFloat(0f, mMaxRadius).apply {
            interpolator = DecelerateInterpolator(2f)
            addUpdateListener {
                mCurrRadius = it.animatedValue as Float
                invalidate()
                // This matches only when the animator gives its end value, which happens on its
                // last frame.
                if(mCurrRadius == mMaxRadius){
                    animationEnd?.onAnimationEnd()
                    alpha = 0f
                }
            }
            // This lasts 400 ms, so the circle keeps growing after the 200 ms fade-in has
            // finished.
            duration = bgAnim.duration* 2
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(mCenterX,mCenterY,mCurrRadius,mPaint)
    }

    interface AnimationEnd{
        fun onAnimationEnd()
    }

}
