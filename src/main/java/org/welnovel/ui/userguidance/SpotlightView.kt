/*
 * Draws a circle or a rounded rectangle with a CLEAR transfer mode, which erases the pixels it
 * covers instead of painting them. onSizeChanged records the size, the centre and a radius of half
 * the width. onDraw then picks the shape from type, which setDisplayType sets. Each setter calls
 * invalidate, so the next draw uses the new value.
 */
package org.welnovel.ui.userguidance

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.google.android.exoplayer2.util.Log

class SpotlightView : View {

    val TAG = "SpotlightView"
    companion object {
        const val TYPE_CIRCLE = 0
        const val TYPE_ROUND_RECTANGLE = 1
    }

    /**
     * Overwritten with half the width on every size change, so the starting value of 50 is
     * replaced at the first layout.
     */
    private var radius:Float = 50f
    private var cornerValue:Float = 20f
    private var cx:Float = 0f
    private var cy:Float = 0f
    private var mHeight:Int = 0
    private var mWidth:Int = 0
    private var rectF: RectF? = null
    /**
     * Holds TYPE_CIRCLE or TYPE_ROUND_RECTANGLE; with any other value onDraw draws nothing.
     */
    private var type:Int = 0
    val maskPaint: Paint =  Paint().apply {
        strokeWidth = 5f
        style = Paint.Style.FILL
        color = Color.WHITE
        isAntiAlias = true
        isDither = true
    }

    constructor(context: Context):super(context)

    constructor(context: Context,attributeSet: AttributeSet):super(context,attributeSet)

    private fun setCircleRadius(radius:Float){
        this.radius = radius
        invalidate()
    }

    fun setCornerValue(corner:Float){
        this.cornerValue = corner
        invalidate()
    }

    fun setDisplayType(type:Int){
        this.type = type
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        // Example: a 200x100 view gives a centre of (100, 50) and a radius of 100, so the circle
        // spans the full width and runs past the top and bottom edges.
        cx = w/2f
        cy = h/2f
        setCircleRadius(w/2f)
        Log.d(TAG,"mWidth:"+mWidth)
        Log.d(TAG,"mHeight:"+mHeight)
        Log.d(TAG,"cx:"+cx)
        Log.d(TAG,"cy:"+cy)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        when(type) {
            TYPE_CIRCLE -> {drawCircle(canvas)}
            TYPE_ROUND_RECTANGLE ->{drawRoundRectangle(canvas)}
        }
    }

    private fun drawRoundRectangle(canvas: Canvas?) {
        canvas?.let {
            // The rectangle always equals the view bounds, so everything is erased except the
            // small areas outside the rounded corners.
            maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            val rect = RectF(0f,0f,mWidth.toFloat(),mHeight.toFloat())
            rectF = rect
            it.drawRoundRect(rect, cornerValue, cornerValue, maskPaint)
        }
    }

    private fun drawCircle(canvas: Canvas?) {
        canvas?.let {
            maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            it.drawCircle(cx,cy,radius,maskPaint)
        }
    }
}
