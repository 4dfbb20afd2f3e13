/*
 * Draws the scan screen's overlay, a translucent black shade over everything except a centred
 * square frame outlined in white, 240 dp wide and 140 dp below the top. A tips label sits 16 dp
 * under that frame and stays hidden until showTips finds text that setTips put there. A Help label
 * at the bottom centre passes its taps to the listener given to setOnHelpClickListener.
 */
package org.welnovel.ui.components.qrCode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.LayoutHelper

/**
 * Overlay of the scan screen: dims all but the square scan frame, shows tips under it and a help link.
 */
class QrScanView(context: Context) : FrameLayout(context) {

    /**
     * Both sizes are in dp and become pixels only in onDraw; getScanFrameBottom adds them to 380
     * dp for layout.
     */
    private val frameSize = 240f
    private val frameTop = 140f
    private val dimPaint = Paint().apply { color = 0x99000000.toInt() }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = AndroidUtilities.dp(2f).toFloat()
    }
    private val frame = RectF()
    private val tipsView = TextView(context)
    private val helpView = TextView(context)

    init {
        // FrameLayout skips onDraw by default; without this call the shade and the frame would
        // never be drawn.
        setWillNotDraw(false)
        tipsView.setTextColor(Color.WHITE)
        tipsView.gravity = Gravity.CENTER
        tipsView.visibility = GONE
        // The top margin is getScanFrameBottom plus 16, so the tips start at 396 dp, just under
        // the frame.
        addView(tipsView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, -2f, Gravity.TOP, 24f, getScanFrameBottom() + 16f, 24f, 0f))
        helpView.setTextColor(Color.WHITE)
        helpView.text = "Help"
        helpView.gravity = Gravity.CENTER
        addView(helpView, LayoutHelper.createFrame(48, 48f, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0f, 0f, 0f, 32f))
    }

    /** Bottom edge of the scan frame, in dp from the top of the view. */
    fun getScanFrameBottom(): Float = frameTop + frameSize

    fun setOnHelpClickListener(listener: () -> Unit) {
        helpView.setOnClickListener { listener() }
    }

    fun setTips(tips: String?) {
        tipsView.text = tips
    }

    fun showTips() {
        // setTips alone never reveals the label; showTips must follow it, and null or empty text
        // keeps the label hidden.
        tipsView.visibility = if (tipsView.text.isNullOrEmpty()) GONE else VISIBLE
    }

    override fun onDraw(canvas: Canvas) {
        val size = AndroidUtilities.dp(frameSize).toFloat()
        // At a density of 3, a 1080 px wide view with dp(240) = 720 px gives left = 180 px.
        val left = (width - size) / 2
        val top = AndroidUtilities.dp(frameTop).toFloat()
        frame.set(left, top, left + size, top + size)
        // Four rectangles shade above, below, left and right of the frame and leave its inside
        // clear; the outline is drawn last, on top.
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top, dimPaint)
        canvas.drawRect(0f, frame.bottom, width.toFloat(), height.toFloat(), dimPaint)
        canvas.drawRect(0f, frame.top, frame.left, frame.bottom, dimPaint)
        canvas.drawRect(frame.right, frame.top, width.toFloat(), frame.bottom, dimPaint)
        canvas.drawRect(frame, framePaint)
    }
}
