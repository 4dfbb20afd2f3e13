/*
 * Acts as the pull-to-refresh header. It plays a looping Lottie spinner while the user pulls. When
 * loading finishes, it hides the spinner, shows a completion label and starts a circular reveal
 * from the centre. The reveal view fills the whole header underneath the spinner and the label.
 * The layout starts the cycle through onStateChanged and ends it through onFinish, whose return
 * value keeps the header open while the reveal runs.
 */
package org.welnovel.ui.nearby.view

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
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

class NearbyRefreshHeader(context: Context): FrameLayout(context), RefreshHeader {

    var ripple: CircularRevealView?= null
    var animationView: LottieAnimationView?= null
    var textView: TextView?= null

    init {
        ripple= CircularRevealView(context)
        ripple?.let {
            it.scrimColor = Theme.getColor("key_greeter_nearbypeo_loadbg")
            it.revealColor = Theme.getColor("key_greeter_nearbypeo_loadRipple")
            it.animate = false
            // Matches the 700 that onFinish returns, so the header stays open for the length of
            // the reveal.
            it.animationDuration = 700
            addView(it, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
        }
        animationView= LottieAnimationView(context)
        animationView?.let {
            // The animation loops until onFinish cancels it.
            it.setRepeatCount(LottieDrawable.INFINITE)
            // The theme is checked only once, here. A later theme change keeps the file chosen at
            // construction.
            val name= if (Theme.isNightTheme()){
                "json/anim/people_nearby_loading_night.json"
            }else{
                "json/anim/people_nearby_loading.json"
            }
            // The composition loads asynchronously from assets and is attached in the listener
            // once it is ready.
            LottieCompositionFactory
                .fromAsset(context, name)
                .addListener { result -> animationView?.setComposition(result) }
            // A 30 by 30 square, passed to LayoutHelper and centred over the reveal view.
            addView(it, LayoutHelper.createFrame(30, 30, Gravity.CENTER))
        }
        textView= TextView(context)
        textView?.let {
            it.setText(LocaleController.getString("loadNearbyComplete", R.string.loadNearbyComplete))
            it.setTextColor(Theme.getColor("key_greeter_nearbypeo_loadcomplete"))
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            // The text and the animation share the centre. onStateChanged and onFinish toggle their visibility so that
            // one replaces the other.
            addView(it, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    /**
     * Replaces the completion text that onFinish reveals.
     */
    fun setText(s: String) {
        textView?.setText(s)
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Only the start of a pull reacts here. Later states leave the spinner running until
        // onFinish.
        if(newState== RefreshState.PullDownToRefresh){
            animationView?.playAnimation()
            animationView?.visibility= View.VISIBLE
            textView?.visibility= View.GONE
        }
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {

    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        animationView?.cancelAnimation()
        animationView?.visibility=View.GONE
        // height here is the view's own height, because onFinish has no height parameter. For a 360×60
        // view the ripple starts at (180, 30).
        ripple?.startReveal(width/2f, height/2f)
        textView?.visibility=View.VISIBLE
        ripple?.invalidate()
        // The layout waits this many milliseconds before closing the header. The value equals the
        // reveal duration set in init.
        return  700
    }

    override fun onHorizontalDrag(fraction: Float, height: Int, extendHeight: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun getView(): View {
        return this
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate moves the header with the content instead of keeping it fixed behind the
        // content.
        return SpinnerStyle.Translate
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        extendHeight: Int
    ) {
    }

    /** The header never opens by itself; the layout's own auto refresh drives it. */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false
}
