/*
 * Draws a filled wave band, rotated 135 degrees, and a rounded square, rotated 45 degrees, that
 * slides left and right between minX and maxX. onMeasure sets the paint, the wave size and the
 * square's start position. onDraw paints both shapes and then calls advance. advance moves the
 * wave phase and the square, then posts another invalidate, so each frame schedules the next one.
 */
package org.welnovel.ui.nearby

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.ActionBar.Theme

class NearByWaveView : View {

    private var centerY: Float = 0f;
    private var waveWidth = 0
    private var phase = 0f
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Distance in pixels of each curve control point above or below centerY.
     */
    private var amplitude = 90.0f
    private var screenWidth = AndroidUtilities.displayMetrics.widthPixels //屏幕宽度
    private val rect = RectF()
    private var rectSize = AndroidUtilities.dp(380f)
    /* 开始的边界值 */
    private var maxX: Int = AndroidUtilities.dp(275f)
    /**
     * minX and maxX bound rect.left. speed starts at -1 and rect.left starts at maxX, so the
     * square first moves left, one pixel per frame.
     */
    private var minX: Int = AndroidUtilities.dp(265f)
    /* 开始的弧度 */
    private var cornerRadius: Float = AndroidUtilities.dp(50f).toFloat()
    /* 默认方块移动的一个速度 */
    private var speed = -1; // 方块移速动的速度

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * 构建贝塞尔曲线
     */
    private fun buildWavePath(): Path {
        // Builds five quadratic segments, each half a wave wide, from x = -1.5 waveWidth to x = +1
        // waveWidth, with every point shifted right by phase. Example: screenWidth 1080 gives
        // waveWidth 1620 and halfWidth 810, so the curve runs from -2430 to 1620 + phase.
        val halfWidth = waveWidth / 2.0f
        val path = Path()
        path.moveTo(-halfWidth * 3, centerY)
        var x = -3
        while (x < 2) {
            val baseX = x * halfWidth
            val nextX = baseX + halfWidth
            path.quadTo(baseX + halfWidth / 2 + phase, waveYAt(x).toFloat(),
                    nextX + phase, centerY)
            x++
        }
        // Closes the shape down to the bottom corners so that the FILL paint set in onMeasure
        // fills the area below the curve.
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(0f, height.toFloat())
        path.close()
        return path
    }

    /**
     * Even indices put the control point below centerY (larger y) and odd indices put it above. In
     * Kotlin -2 % 2 is 0 and -3 % 2 is -1, so negative indices alternate the same way.
     */
    private fun waveYAt(num: Int): Int {
        if (num % 2 == 0) {
            return (centerY + amplitude).toInt()
        }
        return (centerY - amplitude).toInt()
    }

    /**
     * 水平移动波浪曲线
     * 移动方块
     */
    private fun advance() {
        // The pattern repeats every waveWidth, because two half-width segments form one up-down
        // pair. Wrapping phase to 0 after one full width therefore leaves no visible jump.
        phase += 3f
        if (phase > waveWidth) {
            phase = 0f
        }
        rect.left += speed
        // The direction flips only once rect.left has passed a bound, so the square overshoots
        // each bound by one step before it turns back.
        if (rect.left > maxX || rect.left < minX) {
            speed = -speed
        }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // The rotation pivot (screenWidth/2, screenWidth/2) matches centerY on both axes.
        canvas.rotate(135f, screenWidth / 2.0f, screenWidth / 2.0f)
        canvas.drawPath(buildWavePath(), paint)
        canvas.restore()

        canvas.save()
        canvas.rotate(45f, rect.left + rect.width() / 2, rect.top + rect.height() / 2)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        canvas.restore()

        // Motion is tied to the frame rate: each draw moves the shapes one step and requests the
        // next frame.
        advance()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        paint.color = Theme.getColor("key_nearbyWaveDefault")
        paint.style = Paint.Style.FILL

        // Runs on every measure pass, which resets the square to maxX. The square's bottom edge is
        // the real screen height, not the view's own height.
        waveWidth = (1.5 * screenWidth).toInt()
        centerY = screenWidth / 2.0f
        rect.left = maxX.toFloat()
        val x = rect.left
        rect.bottom = AndroidUtilities.realScreenSize.y.toFloat()
        val y = rect.bottom
        rect.top = y - rectSize
        rect.right = x + rectSize
    }
}
