/*
 * Builds the overlay drawn over a QR scanner: a QRCoverView filling the layout, a hint text under
 * the scan box, a tappable text below that hint, and a flashlight button with an icon and a label
 * that starts invisible. Vertical positions come from the cover view's scannerTop and scannerH, so
 * the cover view has to be created first. Taps are passed to an EventDelegate. The host sets the
 * flashlight state through showFlashlightContainer and updateFlashlight.
 */
package org.welnovel.ui.components

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.qrcode.view.QRCoverView

@SuppressLint("ResourceType")
class QRCoverContainer(context: Context,attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private val qrCoverView: QRCoverView
    private val selfQRCodeView: TextView
    private val hintQRView: TextView
    private val flashlightContainer: LinearLayout
    private val flashlightView: ImageView
    private val hintflashlightView: TextView
    var left:Int? = 0
    var top:Int?= 0
    /**
     * Receives both tap callbacks; while it is null, taps on the text and on the flashlight
     * container do nothing.
     */
    var delegate:EventDelegate? = null

    /**
     * Created on the first show and then reused, so later shows restart the same animator.
     */
    private var animator:ObjectAnimator? = null
    /**
     * Every hide sets this and the next show clears it, so the container blinks only when it
     * reappears after a hide, never on the very first show.
     */
    private var isStartAnimator = false

    init {
        qrCoverView = QRCoverView(context, attrs)
        qrCoverView.setCoverViewCornerColor(R.color.colorPrimary)
        qrCoverView.setLaserColor(resources.getColor(R.color.colorPrimary))
        qrCoverView.setCoverViewConnerFace(false)
        qrCoverView.setCoverViewCorner(AndroidUtilities.dp(16f), AndroidUtilities.dp(3f))

        addView(qrCoverView, LayoutHelper.createRelative(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT,
            0, 0, 0, 0, RelativeLayout.CENTER_IN_PARENT))

        hintQRView = TextView(context)
        // Must stay 1 because selfQRCodeView is placed BELOW the view with id 1; changing it
        // breaks that placement.
        hintQRView.id = 1
        hintQRView.text =  LocaleController.getString("QrCodeInBox", R.string.QrCodeInBox)
        hintQRView.setBackgroundColor(Color.parseColor("#66000000"))
        hintQRView.setTextColor(resources.getColor(R.color.divider))
        // The top margin is the scan box's bottom edge in pixels divided by density, plus 16; for
        // example, scannerTop 300 and scannerH 600 at density 2 give 16 + 450 = 466.
        addView(hintQRView, LayoutHelper.createRelative(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT,
            0, (16 + (qrCoverView.scannerH + qrCoverView.scannerTop) / AndroidUtilities.density).toInt(), 0, 0, RelativeLayout.CENTER_HORIZONTAL))


        selfQRCodeView = TextView(context)
        selfQRCodeView.id = 2
        selfQRCodeView.text = LocaleController.getString("SelfQRCode", R.string.SelfQRCode)
        selfQRCodeView.textSize = 18f
        selfQRCodeView.setTextColor(resources.getColor(R.color.wave_color_2))
        addView(selfQRCodeView, LayoutHelper.createRelative(LayoutHelper.WRAP_CONTENT.toFloat(), LayoutHelper.WRAP_CONTENT.toFloat(),
            0, 16, 0, 0, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.BELOW, 1))
        selfQRCodeView.setOnClickListener { delegate?.selfQRCodeClick() }


        flashlightContainer = LinearLayout(context)
        flashlightContainer.visibility = View.INVISIBLE
        flashlightContainer.orientation = LinearLayout.VERTICAL
        flashlightContainer.gravity = Gravity.CENTER_HORIZONTAL
        flashlightContainer.id = 3
        // The top margin is 16 less than the scan box bottom (450 - 16 = 434 in the same example);
        // onLayout then lifts the container by its own height, so its bottom, not its top, sits on
        // that line.
        addView(flashlightContainer, LayoutHelper.createRelative(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT,
            (-qrCoverView.scannerLeft.toInt() / AndroidUtilities.density).toInt(), ((qrCoverView.scannerH + qrCoverView.scannerTop) / AndroidUtilities.density - 16).toInt(), 0, 0, RelativeLayout.CENTER_HORIZONTAL))
        flashlightContainer.setOnClickListener { delegate?.touchLightUp() }

        flashlightView = ImageView(context)
        flashlightView.background = null
        flashlightView.setImageResource(R.drawable.flash_off)
        flashlightContainer.addView(flashlightView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT))

        hintflashlightView = TextView(context)
        hintflashlightView.setTextColor(Color.WHITE)
        hintflashlightView.text = LocaleController.getString("TouchLightUp", R.string.TouchLightUp)
        flashlightContainer.addView(hintflashlightView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0f, 8f, 0f, 0f))

    }

    constructor(context: Context):this(context,null)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Shift the first visible LinearLayout child up by its own height
        (0 until childCount).map { getChildAt(it) }
            .firstOrNull { child ->
                if (child != null) {
                    child.visibility != View.GONE && child is LinearLayout
                } else {
                    false
                }
            }
            ?.let { child ->
                if (child is LinearLayout) {
                    child.layout(child.left, child.top - child.measuredHeight, child.right, child.bottom - child.measuredHeight)
                }
            }

    }

    fun getQRCoverView() =  qrCoverView

    fun showFlashlightContainer(show:Boolean){
        if(show){
            flashlightContainer.visibility = View.VISIBLE
            // A blink already in progress is left running; otherwise any earlier animator is
            // cancelled before a blink may start.
            if(animator == null || !(animator!!.isRunning)){
                animator?.cancel()
                if(animator == null){
                    // Alpha goes from 1 to 0 over 300 ms; the end listener sets alpha back to 1 so
                    // the button never stays faded.
                    animator = ObjectAnimator.ofFloat(flashlightContainer, "alpha", 1f, 0f).setDuration(300)
                    animator?.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            flashlightContainer.alpha = 1f
                        }
                    })}

                if(isStartAnimator){
                    isStartAnimator = false
                    // Repeat count 2 with REVERSE plays 1→0, 0→1, 1→0, three passes of 300 ms, so
                    // the button blinks for about 900 ms before the listener restores full alpha.
                    animator?.repeatCount = 2
                    animator?.repeatMode = ValueAnimator.REVERSE
                    animator?.start()}

            }
        } else {
            flashlightContainer.visibility = View.INVISIBLE
            // Stops a blink partway through and sets the next show to blink again.
            animator?.cancel()
            isStartAnimator = true
        }
    }

    /**
     * Only swaps the icon and the label to match the given state; it does not switch any light
     * itself.
     */
    fun updateFlashlight(turnOn:Boolean){
        when(turnOn){
            true -> {
                flashlightView.setImageResource(R.drawable.flash_on)
                hintflashlightView.text =  LocaleController.getString("TouchOff", R.string.TouchOff)
            }

            else ->{
                flashlightView.setImageResource(R.drawable.flash_off)
                hintflashlightView.text =  LocaleController.getString("TouchLightUp", R.string.TouchLightUp)
            }
        }
    }

    fun hideSelfQRCodeView(){
        selfQRCodeView.visibility = View.GONE
    }

    fun hintQRViewText(value:CharSequence){
        hintQRView.text = value
    }

    /**
     * The host implements this to handle the two taps; touchLightUp fires for taps on the
     * flashlight container.
     */
    interface EventDelegate{
        fun selfQRCodeClick()
        fun touchLightUp()
    }
}
