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
import ac.b_2
import ac.c_2
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.moment.view.RippleView
import zb.g_2
import zb.i_2
import zb.j_2

/**
 * Header that loops a Lottie animation while pulling, then hides it and shows a ripple and the
 * completion text.
 */
class NearbyRefreshHeader(context: Context): FrameLayout(context), g_2 {

    var ripple: RippleView?= null
    var animationView: LottieAnimationView?= null
    var textView: TextView?= null

    init {
        ripple= RippleView(context)
        ripple?.let {
            it.setRippleBackground(Theme.getColor("key_greeter_nearbypeo_loadbg"))
            it.setRippleColor(Theme.getColor("key_greeter_nearbypeo_loadRipple"))
            it.setRippleEnabled(false)
            it.setRippleDuration(700)
            addView(it, LayoutHelper.createFrame(-1, -1))
        }
        animationView= LottieAnimationView(context)
        animationView?.let {
            // The animation loops until e cancels it.
            it.setRepeatCount(LottieDrawable.INFINITE)
            // The asset is chosen once, by theme, at construction. A later theme switch keeps the
            // old animation.
            val name= if (Theme.isNightTheme()){
                "json/anim/people_nearby_loading_night.json"
            }else{
                "json/anim/people_nearby_loading.json"
            }
            // The composition loads asynchronously. The listener applies it when ready, so a
            // playAnimation call made earlier has nothing to show yet.
            LottieCompositionFactory
                .fromAsset(context, name)
                .addListener { result -> animationView?.setComposition(result) }
            addView(it, LayoutHelper.createFrame(30, 30, Gravity.CENTER))
        }
        textView= TextView(context)
        textView?.let {
            it.setText(LocaleController.getString("loadNearbyComplete", R.string.loadNearbyComplete))
            it.setTextColor(Theme.getColor("key_greeter_nearbypeo_loadcomplete"))
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            // The text and the animation share the centre. b and e toggle their visibility so that
            // one replaces the other.
            addView(it, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    /**
     * Replaces the completion text that e reveals.
     */
    fun setText(s: String) {
        textView?.setText(s)
    }

    /**
     * Only PullDownToRefresh starts the animation and hides the text. Other states leave both
     * views as they are.
     */
    override fun b(refreshLayout: j_2, oldState: b_2, newState: b_2) {
        if(newState== b_2.PullDownToRefresh){
            animationView?.playAnimation()
            animationView?.visibility= View.VISIBLE
            textView?.visibility= View.GONE
        }
    }

    override fun c(vararg colors: Int) {

    }

    override fun d(refreshLayout: j_2, height: Int, extendHeight: Int) {

    }

    /**
     * The returned 700 matches the ripple duration set in init.
     */
    override fun e(refreshLayout: j_2, success: Boolean): Int {
        animationView?.cancelAnimation()
        animationView?.visibility=View.GONE
        // height here is the view's own height, because e has no height parameter. For a 360×60
        // view the ripple starts at (180, 30).
        ripple?.startRipple(width/2f, height/2f)
        textView?.visibility=View.VISIBLE
        ripple?.invalidate()
        return  700
    }

    override fun f(fraction: Float, height: Int, extendHeight: Int) {

    }

    override fun g(): Boolean {
        return false
    }

    override fun getView(): View {
        return this
    }

    override fun h(kernel: i_2, height: Int, extendHeight: Int) {
    }

    override fun i(refreshLayout: j_2, height: Int, extendHeight: Int) {
    }

    override fun j(): c_2 {
        return c_2.Translate
    }

    override fun k(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        extendHeight: Int
    ) {
    }


}
