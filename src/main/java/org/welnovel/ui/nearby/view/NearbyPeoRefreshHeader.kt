/*
 * A pull-to-refresh header for SmartRefreshLayout that stacks a circular reveal view, a looping
 * Lottie spinner and a completion label inside one FrameLayout. When the user starts pulling down,
 * the layout calls onStateChanged, which shows and plays the spinner and hides the label. When
 * loading ends, onFinish stops the spinner, starts a reveal from the centre and shows the label.
 * It returns 700 so the layout keeps the header open while the reveal runs. Colours come from
 * theme keys at construction, and setCompleteText can swap the label text at any time.
 */
package org.welnovel.ui.nearby.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory

import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.moment.view.CircularRevealView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class NearbyPeoRefreshHeader(context: Context) : FrameLayout(context), RefreshHeader {
    var waveView: CircularRevealView? = null
    var loadingAnimator: LottieAnimationView? = null
    var loadCompleteTv: TextView? = null

    init {
        // Added first, so in FrameLayout order it is drawn behind the spinner and the label.
        waveView = CircularRevealView(context).apply {
            scrimColor = Theme.getColor("key_greeter_nearbypeo_loadbg")
            revealColor = Theme.getColor("key_greeter_nearbypeo_loadRipple")
            animate = false
            animationDuration = 700
            addView(this, LayoutHelper.createFrame(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }

        loadingAnimator = LottieAnimationView(context).apply {
            repeatCount = ValueAnimator.INFINITE
            // The asset is chosen once, at construction, so a later theme switch keeps the old
            // animation.
            val name = if (Theme.isDarkTheme()) {
                "json/anim/people_nearby_loading_night.json"
            } else {
                "json/anim/people_nearby_loading.json"
            }
            // The composition is loaded asynchronously and applied once ready
            LottieCompositionFactory.fromAsset(context, name)
                    .addListener { composition -> loadingAnimator?.setComposition(composition) }
            addView(this, LayoutHelper.createFrame(30, 30, Gravity.CENTER))
        }
        // Added last, so it is drawn on top; it starts visible and stays so until the first pull
        // hides it.
        loadCompleteTv = TextView(context).apply {
            text = LocaleController.getString("loadNearbyComplete", R.string.loadNearbyComplete)
            setTextColor(Theme.getColor("key_greeter_nearbypeo_loadcomplete"))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
            addView(this, LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header move down together with the content rather than staying fixed
        // behind it.
        return SpinnerStyle.Translate
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        loadingAnimator?.cancelAnimation()
        loadingAnimator?.visibility = View.GONE
        // Precedence makes this width / 2f, so a 1080-pixel-wide header reveals from x = 540f, the
        // horizontal centre.
        waveView?.startReveal(width / 2.toFloat(), height / 2.toFloat())
        loadCompleteTv?.visibility = View.VISIBLE
        waveView?.invalidate()
        // Matches the wave animation duration
        return 700
    }

    /**
     * Left empty so the layout's primary colours never override the theme colours set in init.
     */
    override fun setPrimaryColors(vararg colors: Int) {

    }

    fun setCompleteText(s: String) {
        loadCompleteTv?.text = s
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    /** This component never opens itself; the layout's own auto refresh drives it. */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Only this state resets the views; every other transition leaves them as they are, so the
        // completion label stays shown after onFinish until the next pull.
        if (newState == RefreshState.PullDownToRefresh) {
            loadingAnimator?.playAnimation()
            loadingAnimator?.visibility = View.VISIBLE
            loadCompleteTv?.visibility = View.GONE
        }
    }
}
