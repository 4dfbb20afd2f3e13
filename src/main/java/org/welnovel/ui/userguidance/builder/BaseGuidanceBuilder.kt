/*
 * Creates the building blocks of guidance overlays: styled buttons, tip text, a row of one or two
 * icons, and a highlight view that reproduces a target view inside a FrameLayout. The
 * TRANSPARENT_TYPE constants choose the highlight style. The circle and curved-edge styles take a
 * bitmap snapshot of the target when its next global layout pass runs, while the Lottie style adds
 * the target view itself. The builders read the context given to the constructor: buildButton and
 * buildTips dereference it with !!, and buildHeightLightView throws when it is null.
 */
package org.welnovel.ui.userguidance.builder

import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.userguidance.IGuidanceBuilder

/**
 * function:视图基类构建器
 */
class BaseGuidanceBuilder(context: Context?) : IGuidanceBuilder {

    /**
     * These style codes are the values accepted by the style argument of buildHeightLightView.
     */
    companion object {

        //透明类型(圆形)
        const val TRANSPARENT_TYPE_CIRCLE = 0
        //透明类型(不规则图形)
        const val TRANSPARENT_TYPE_NOT_CIRCLE = 1
        //透明类型(lottie动画)
        const val TRANSPARENT_TYPE_LOTTIE_ANIMATION = 2


        const val BTN_WIDTH = 113

        const val BTN_HEIGHT = 38
    }

    val context: Context? = context

    fun buildButton(text: String, bgResId: Int): Button {

        return buildButton(text, bgResId, null)
    }

    override fun buildButton(text: String, bgResId: Int, callback: Callback?): Button {
        val btn = Button(context)

        btn.text = text
        btn.gravity = Gravity.CENTER
        btn.setTextColor(context!!.resources.getColor(R.color.colorffffff))
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        btn.background = context.resources.getDrawable(bgResId)
        // Turning off all-caps keeps the text's own case instead of the platform's uppercase
        // button styling.
        btn.isAllCaps = false

        return btn
    }

    override fun buildIconView(resId1: Int, spaceWidth: Int, resId2: Int): View {

        return buildIconView(resId1, spaceWidth, resId2, 0)
    }

    /**
     * Lays out the left icon, an optional spacer and an optional right icon in a horizontal row. A
     * spaceWidth of 0 or less adds no spacer, a resId2 of 0 adds no right icon, and a
     * res2TopMargin of 0 adds the right icon with default params.
     */
    override fun buildIconView(resId1: Int, spaceWidth: Int, resId2: Int, res2TopMargin: Int): View {
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        val imageViewLeft = ImageView(context)
        imageViewLeft.setImageResource(resId1)
        linearLayout.addView(imageViewLeft, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP))

        //添加间隔视图
        if (spaceWidth > 0) {
            val spaceView = View(context)
            linearLayout.addView(spaceView, LayoutHelper.createLinear(spaceWidth, LayoutHelper.WRAP_CONTENT))
        }
        //添加右侧imageView
        if (resId2 != 0) {
            val imageViewRight = ImageView(context)
            imageViewRight.setImageResource(resId2)
            if (res2TopMargin != 0) {
                // A nonzero margin pushes only the right icon down, so it can sit lower than the
                // top-aligned left icon.
                val params = LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0f, res2TopMargin.toFloat(), 0f, 0f)
                linearLayout.addView(imageViewRight, params)
            } else {
                linearLayout.addView(imageViewRight)
            }
        }
        return linearLayout
    }

    override fun buildTips(tips: CharSequence): TextView {
        val tipsTextView = TextView(context)
        tipsTextView.text = tips
        tipsTextView.gravity = Gravity.CENTER_HORIZONTAL
        tipsTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        tipsTextView.setTextColor(context!!.resources.getColor(R.color.colorffffff))
        return tipsTextView
    }

    fun buildHeightLightView(style: Int, needHeightLight: View?): View {

        return buildHeightLightView(style, needHeightLight, null)
    }

    override fun buildHeightLightView(style: Int, needHeightLight: View?, callback: Callback?): View {

        if (context == null) {
            throw Exception("context cannot be null!")
        }

        val view = View(context)
        val imageView = ImageView(context)
        //add heightLightView screen capture
        var bitmap: Bitmap? = null
        // With no target, the shape view is dimmed to 0.3 alpha and no snapshot is taken.
        needHeightLight?.let {
            if (style == TRANSPARENT_TYPE_LOTTIE_ANIMATION) {

            } else {
                val vto = it.viewTreeObserver
                // Capture waits for the next layout pass so the target has a real size. The
                // listener then removes itself, so the snapshot is taken once per call.
                vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (style == TRANSPARENT_TYPE_NOT_CIRCLE) {
                            // The curved-edge style passes 65 to the bitmap helper, while the
                            // circle style uses the helper's default.
                            bitmap = AndroidUtilities.getBitmapFromView(needHeightLight, 65)
                        } else {
                            bitmap = AndroidUtilities.getBitmapFromView(needHeightLight)
                        }
                        bitmap?.let {
                            imageView.setImageBitmap(it)
                        } ?: view.setAlpha(0.3f)
                        val liveVto = it.viewTreeObserver
                        if (liveVto.isAlive) {
                            liveVto.removeOnGlobalLayoutListener(this)
                        }
                    }
                })
            }
        } ?: view.setAlpha(0.3f)

        val frameLayout = FrameLayout(context)
        // The Lottie style gets no background shape.
        when (style) {
            TRANSPARENT_TYPE_CIRCLE -> view.background = context.resources.getDrawable(R.drawable.circle_bg)
            TRANSPARENT_TYPE_NOT_CIRCLE -> view.background = context.resources.getDrawable(R.drawable.curved_edge_bg)
        }
        frameLayout.addView(view)
        // In dark theme the snapshot ImageView is never added and the shape view is set to 0.4
        // alpha. In light theme the snapshot is added for the circle and curved styles only.
        if (Theme.isDarkTheme()) view.alpha = 0.4f else if (style != TRANSPARENT_TYPE_LOTTIE_ANIMATION) {

            frameLayout.addView(imageView)
        }
        if (style == TRANSPARENT_TYPE_LOTTIE_ANIMATION && needHeightLight != null) {
            // The target itself becomes a child here, so it must not already have a parent,
            // because ViewGroup.addView throws otherwise.
            frameLayout.addView(needHeightLight)
        }
        if (bitmap != null) {
            bitmap?.let {
                it.recycle()
            }
        }
        // The frame holds the shape view first, with the snapshot or target drawn above it.
        return frameLayout
    }
}
