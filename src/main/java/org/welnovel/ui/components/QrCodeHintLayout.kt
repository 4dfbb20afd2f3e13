/*
 * Builds the overlay for a QR-scanning screen on top of a full-size QrCoverView. The overlay holds
 * a hint label under the cover box, a tappable self-QR label, and a flash toggle whose offsets
 * come from the cover's size, stroke and offset. Taps on the self label and the flash toggle go to
 * OnActionListener. The caller uses setFlashLayoutVisible to show or hide the flash toggle, which
 * blinks on the first show after each hide, and updateFlashState to swap its icon and text.
 * onLayout then lifts the flash toggle by its own height after the normal relative layout.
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
import org.welnovel.messenger.qrcode.view.QrCoverView

class QrCodeHintLayout @SuppressLint("ResourceType") @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    /**
     * Can be read from outside but is assigned only in init.
     */
    lateinit var qrCoverView: QrCoverView
        private set
    private lateinit var hintText: TextView
    private lateinit var selfQrText: TextView
    private lateinit var flashLayout: LinearLayout
    private lateinit var flashIcon: ImageView
    private lateinit var flashLabel: TextView
    var badgeCount: Int? = 0
    var badgeLimit: Int? = 0
    /**
     * Set on each hide and consumed by the next show, so the blink plays once per hide-then-show
     * cycle. It starts false, so a show with no earlier hide does not blink.
     */
    private var pendingAnimation = false
    var listener: OnActionListener? = null
    /**
     * Created on the first show and reused afterwards.
     */
    private var fadeAnimator: ObjectAnimator? = null

    init {
        qrCoverView = QrCoverView(context, attrs).apply {
            setCoverColorRes(R.color.colorPrimary)
            coverColor = resources.getColor(R.color.colorPrimary)
            setAnimated(false)
            setCornerSize(AndroidUtilities.dp(16f), AndroidUtilities.dp(3f))
        }
        // Fills the layout and is added first, so the other views are drawn on top of it.
        addView(qrCoverView, LayoutHelper.createRelative(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, 0, 0, 0, 0, RelativeLayout.CENTER_IN_PARENT))

        hintText = TextView(context).apply {
            id = 1
            text = LocaleController.getString("QrCodeInBox", R.string.QrCodeInBox)
            setBackgroundColor(Color.parseColor("#66000000"))
            setTextColor(resources.getColor(R.color.divider))
        }

        // The cover's pixel size plus stroke is divided by density to get dp, then 16 is added.
        // Example: coverSize 600, strokeWidth 12, density 3 gives 220.
        addView(hintText, LayoutHelper.createRelative(
                -2,
                -2,
                0,
                ((qrCoverView.coverSize + qrCoverView.strokeWidth) / AndroidUtilities.density + 16).toInt(),
                0,
                0,
                RelativeLayout.CENTER_HORIZONTAL
        ))

        selfQrText = TextView(context).apply {
            id = 2
            text = LocaleController.getString("SelfQRCode", R.string.SelfQRCode)
            textSize = 18f
            setTextColor(resources.getColor(R.color.wave_color_2))
        }
        addView(selfQrText, LayoutHelper.createRelative(-2f, -2f, 0, 16, 0, 0, RelativeLayout.CENTER_HORIZONTAL, 3, 1))
        selfQrText.setOnClickListener { listener?.onSelfTextClick() }

        flashLayout = LinearLayout(context).apply {
            visibility = View.INVISIBLE
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            id = 3
        }
        // Uses the same dp base as the hint, minus 16 instead of plus 16. onLayout then raises
        // this view by its own height, so it ends above that line while the hint starts below it.
        // The horizontal value is the negated cover offset in dp.
        addView(
                flashLayout,
                LayoutHelper.createRelative(
                        -2,
                        -2,
                        (-qrCoverView.coverOffset.toInt() / AndroidUtilities.density).toInt(),
                        ((qrCoverView.coverSize + qrCoverView.strokeWidth) / AndroidUtilities.density - 16).toInt(),
                        0,
                        0,
                        RelativeLayout.CENTER_HORIZONTAL
                )
        )
        // Clicks are forwarded only. This view does not switch any light itself, and
        // updateFlashState must be called to change the icon.
        flashLayout.setOnClickListener { listener?.onFlashClick() }

        flashIcon = ImageView(context).apply {
            background = null
            setImageResource(R.drawable.flash_off)
        }
        flashLayout.addView(flashIcon, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT))

        flashLabel = TextView(context).apply {
            setTextColor(Color.WHITE)
            text = LocaleController.getString("TouchLightUp", R.string.TouchLightUp)
        }
        flashLayout.addView(flashLabel, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0f, 8f, 0f, 0f))

    }

    fun hideSelfText() {
        selfQrText.visibility = View.GONE
    }

    fun setHintText(value: CharSequence) {
        hintText.text = value
    }

    fun setFlashLayoutVisible(visible: Boolean) {
        if (visible) {
            flashLayout.visibility = View.VISIBLE
            // A blink already in progress is left to finish instead of being restarted.
            if (fadeAnimator?.isRunning == true) return

            fadeAnimator?.cancel()
            if (fadeAnimator == null) {
                // The end listener resets alpha to 1, so the view is fully opaque after a blink
                // finishes or is cancelled (cancel also reports the end).
                fadeAnimator = ObjectAnimator.ofFloat(flashLayout, "alpha", 1f, 0f).setDuration(300)
                fadeAnimator?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        flashLayout.alpha = 1f
                    }
                })
            }
            if (pendingAnimation) {
                pendingAnimation = false
                fadeAnimator?.apply {
                    // With two reversing repeats, alpha goes 1→0→1→0 over three 300 ms runs, and
                    // the end listener then sets it back to 1.
                    repeatCount = 2
                    repeatMode = ValueAnimator.REVERSE
                    start()
                }
            }
        } else {
            flashLayout.visibility = View.INVISIBLE
            // Cancelling here also restores alpha to 1 through the end listener, so the next show
            // starts opaque.
            fadeAnimator?.cancel()
            pendingAnimation = true
        }

    }

    /**
     * Runs on every layout pass after RelativeLayout has placed the children afresh, so the shift
     * does not add up across passes.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Shift the first visible LinearLayout (the flash layout) up by its own height
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // An INVISIBLE flash layout is not GONE, so it is still moved while hidden.
            if (child is LinearLayout && child.visibility != View.GONE) {
                val top = child.top - child.measuredHeight
                // Both top and bottom move by the measured height, so the child keeps its size.
                child.layout(child.left, top, child.right, child.bottom - child.measuredHeight)
                break
            }
        }
    }

    fun updateFlashState(isOpen: Boolean) {
        if (!isOpen) {
            flashIcon.setImageResource(R.drawable.flash_off)
            flashLabel.text = LocaleController.getString("TouchLightUp", R.string.TouchLightUp)
        } else {
            flashIcon.setImageResource(R.drawable.flash_on)
            flashLabel.text = LocaleController.getString("TouchOff", R.string.TouchOff)
        }
    }

    /**
     * Both callbacks come from click listeners, so they run on the thread that handles clicks on
     * this view.
     */
    interface OnActionListener {

        fun onFlashClick()

        fun onSelfTextClick()
    }
}
