/*
 * Shows a dark rounded tooltip bubble with a small downward arrow above an anchor view, then fades
 * it in and out. show() stores the anchor and text and restarts the alpha animator. Once layout
 * measures the view, onMeasure sizes the background and calls updatePosition. updatePosition
 * shifts the view so the arrow tip lands on the anchor's top center, keeps it inside the parent,
 * then forgets the anchor. draw() paints the background, then the arrow, then the text.
 */
package org.welnovel.ui.myviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.JvmOverloads
import org.welnovel.messenger.AndroidUtilities

/**
 * Float TextView
 * Auto Follow the target view
 */
class TipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Height of the strip left below the background bounds, where the arrow is drawn.
     */
    private val arrowHeight = AndroidUtilities.dpf(6.0f)

    /**
     * Left corner of the arrow in this view's coordinates; set by updatePosition and read by draw.
     */
    private var arrowX = 0.0f

    private val arrowPath = Path()
    private val padding = AndroidUtilities.dp(7.0f)
    private val sidePadding = AndroidUtilities.dp(14.0f)
    private val arrowPaint = Paint()

    private var anchorView: View? = null

    init {
        // Downward-pointing triangle 8dp wide and 4dp tall, with its apex at (4dp, 4dp).
        arrowPath.moveTo(0f, 0f)
        arrowPath.lineTo(AndroidUtilities.dpf(4.0f).toFloat(), AndroidUtilities.dpf(4.0f).toFloat())
        arrowPath.lineTo(AndroidUtilities.dpf(8.0f).toFloat(), 0f)
        arrowPath.close()

        arrowPaint.color=0xff1c1c1c.toInt()

        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER_VERTICAL
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f)
        // The bottom gets the larger 14dp padding, so the text ends above the arrow strip.
        setPadding(sidePadding, padding, sidePadding, sidePadding)
        // Stays hidden until the animator's start listener makes it visible.
        visibility = View.INVISIBLE
    }

    /**
     * Screen point the arrow should touch, clamped to the parent's bounds.
     */
    val arrowPoint = PointF()

    /**
     * Adjust View for textView anchorView
     */
    private fun updatePosition() {
        // Returning here skips the reset at the end, so the anchor is kept for a later pass.
        val parentView = this.parent as View? ?: return

        anchorView?.let { anchorView ->
            anchorView.getLocationOnScreen(screenLocation)
            val targetX = screenLocation[0] + anchorView.measuredWidth / 2
            // the arrow points at the anchor's top edge
            val targetY = screenLocation[1]
            parentView.getLocationOnScreen(screenLocation)

            val parentViewX = screenLocation[0]
            val parentViewY = screenLocation[1]
            // Clamps x into the parent's screen span; with the parent at 0 and 1080 wide, an
            // anchor center at 1200 becomes 1080.
            if (targetX < parentViewX) {
                arrowPoint.x = parentViewX.toFloat()
            } else if (targetX > parentViewX+parentView.measuredWidth) {
                arrowPoint.x = (parentViewX + parentView.measuredWidth).toFloat()
            }else {
                arrowPoint.x = targetX.toFloat()
            }


            // Only the parent's bottom caps y; the other two branches keep the anchor's y as it
            // is.
            if(targetY>parentViewY+parentView.measuredHeight){
                arrowPoint.y = (parentViewY + parentView.measuredHeight).toFloat()
            }else if(targetY<parentViewY){
                arrowPoint.y = targetY.toFloat()
            }else{
                arrowPoint.y = targetY.toFloat()
            }

            if (targetX < parentViewX) {
                arrowPoint.x = parentViewX.toFloat()
            } else if (targetX > parentViewX+parentView.measuredWidth) {
                arrowPoint.x = (parentViewX + parentView.measuredWidth).toFloat()
            }else {
                arrowPoint.x = targetX.toFloat()
            }

            getLocationOnScreen(screenLocation)
            val curX = screenLocation[0]
            val curY = screenLocation[1]
            // Shift that centers the view on the arrow. The current position already includes
            // earlier translation. Example: curX 100, width 200, arrow 500 gives moveX 500-100-100
            // = 300, then the result is clamped to the parent.
            var moveX = arrowPoint.x - curX - measuredWidth / 2.toFloat()
            if(curX + moveX < parentViewX){
                moveX = (parentViewX-curX).toFloat()
            }else if ((curX+moveX)+measuredWidth > parentViewX+ parentView.measuredWidth){
                moveX = (parentViewX+ parentView.measuredWidth - (curX+measuredWidth)).toFloat()
            }

            // Shift that puts the view's bottom at the arrow's y, limited so the top stays between
            // the parent's top and bottom.
            var moveY = arrowPoint.y - curY - measuredHeight.toFloat()
            if(curY + moveY < parentViewY){
                moveY = (parentViewY-curY).toFloat()
            }else if ((curY+moveY)>parentViewY+ parentView.measuredHeight){
                moveY = (parentViewY+ parentView.measuredHeight - curY).toFloat()
            }

            // Added rather than assigned, because curX and curY already reflect the old
            // translation.
            translationX += moveX
            translationY += moveY

            // Re-reads the position after translating, so arrowX is relative to where the view now
            // is.
            getLocationOnScreen(screenLocation)
            // Subtracting half the arrow width (4dp) centers its apex on the target. The result is
            // limited to 0 through width minus 22dp.
            arrowX = arrowPoint.x - screenLocation[0] - AndroidUtilities.dpToPx(4.0f)
            if (arrowX < 0.0f) {
                arrowX = 0.0f
            } else if (arrowX > measuredWidth - AndroidUtilities.dpf(22.0f)) {
                arrowX = (measuredWidth - AndroidUtilities.dpf(22.0f)).toFloat()
            }
        }
        // Cleared so later measures do not move the view again.
        anchorView = null
    }

    private object BubbleBackground : Function0<ShapeDrawable>{
        /**
         * Lazy factory for a rect with 7dp corners, tinted with SRC_IN to the arrow's color.
         */
        override fun invoke(): ShapeDrawable {
            val radius = FloatArray(8) { AndroidUtilities.dpf(7.0f) }
            val roundRect = RoundRectShape(radius, null, null)
            return ShapeDrawable(roundRect).apply {
                colorFilter = PorterDuffColorFilter(0xff1c1c1c.toInt(), PorterDuff.Mode.SRC_IN)
            }
        }
    }

    private val backgroundDrawable by lazy(BubbleBackground)
    private fun getBackgroundDrawable(): Drawable {
        return backgroundDrawable
    }

    private fun restartAnimation(){
        // end() fires onAnimationEnd, which hides the view; start() then shows it and replays from
        // alpha 0.
        if(visibilityAnimator.isRunning){
            visibilityAnimator.end()
        }
        visibilityAnimator.start()
    }

    override fun draw(canvas: Canvas) {
        getBackgroundDrawable().draw(canvas)
        canvas.save()
        // Moves to arrowX and into the 6dp strip below the background.
        canvas.translate(arrowX, measuredHeight - AndroidUtilities.dpf(6.0f).toFloat())
        canvas.drawPath(arrowPath, arrowPaint)
        canvas.restore()
        super.draw(canvas)
    }

    /**
     * Does not position directly; positioning happens in onMeasure.
     */
    fun show(view: View?, msg: CharSequence) {
        anchorView = view
        text = msg
        restartAnimation()
    }

    fun isShowing():Boolean{
        return visibility == View.VISIBLE
    }

    fun showText(text:String){
        // Uses any pending anchor; after a show's layout the anchor is null, so only the text
        // changes.
        updatePosition()
        setText(text)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Insets the sides by the 7dp padding and leaves arrowHeight free at the bottom for the
        // arrow.
        getBackgroundDrawable().setBounds(padding, 0, measuredWidth - padding, measuredHeight-arrowHeight.toInt())
        updatePosition()
    }

    /**
     * Shared scratch buffer, overwritten by each getLocationOnScreen call.
     */
    private val screenLocation = IntArray(2) { 0 }
    private val visibilityAnimator = AnimatorSet().apply {
        // The 13 keyframes are evenly spaced over 3400ms. The view fades in during the first
        // twelfth (about 283ms), holds, then fades out during the last twelfth.
        playTogether(
            ObjectAnimator.ofFloat(  this@TipsView,
                "alpha", 0f,1f,1f,1f,1f,1f,1f,1f,1f,1f,1f,1f,0f)
        )
        duration = 3400
        addListener(object :AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                visibility = View.INVISIBLE
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                visibility = View.VISIBLE
            }
        })
    }
}
