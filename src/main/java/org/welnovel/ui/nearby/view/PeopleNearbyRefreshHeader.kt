package org.welnovel.ui.nearby.view

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.AD.AdMenuMapFactory
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.moment.view.CircularRevealView
import s5.g_2
import s5.i_2
import s5.j_2
import t5.b_2
import t5.c_2

/**
 * Stacks a full-size ripple background, a centred looping loading animation and a completion text.
 * The state change to PullDownToRefresh shows the animation, and e() swaps it for the text and a
 * reveal.
 */
class PeopleNearbyRefreshHeader(context: Context) : FrameLayout(context), g_2 {
    // 资源ID到View的HashMap，优化findViewById()
    val viewCache: MutableMap<Int, View> = AdMenuMapFactory.createOptionMap(context, "context")

    // 水波纹
    var rippleView: CircularRevealView? = null

    // 加载完成View
    var completeText: TextView? = null

    // 刷新Lottie
    var animationView: LottieAnimationView? = null


    init {
        rippleView = CircularRevealView(context)
        rippleView?.setScrimColor(Theme.getColor("key_greeter_nearbypeo_loadbg"))
        rippleView?.setRevealColor(Theme.getColor("key_greeter_nearbypeo_loadRipple"))
        rippleView?.setAnimate(false)
        // 700 ms is also the value e() returns. Change both together or they fall out of step.
        rippleView?.setAnimationDuration(700L);
        addView(rippleView, LayoutHelper.createFrame(-1, -1))


        animationView = LottieAnimationView(context);
        // Loops until e() cancels it.
        animationView?.setRepeatCount(LottieDrawable.INFINITE);
        val lottieFile = if (Theme.isNightTheme()) "json/anim/people_nearby_loading_night.json" else "json/anim/people_nearby_loading.json"
        // The asset loads asynchronously, so the view stays empty until the listener sets the
        // composition.
        LottieCompositionFactory.fromAsset(context, lottieFile)
                .addListener{ composition-> onCompositionLoaded(composition) }
        addView(animationView, LayoutHelper.createFrame(30, 30, Gravity.CENTER))

        completeText = TextView(context)
        completeText?.setText(LocaleController.getString("loadNearbyComplete", R.string.loadNearbyComplete))
        completeText?.setTextColor(Theme.getColor("key_greeter_nearbypeo_loadcomplete"))
        completeText?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        addView(completeText, LayoutHelper.createFrame(-2, -2, Gravity.CENTER))
    }



    private fun onCompositionLoaded(composition: LottieComposition) {
        animationView?.setComposition(composition)
    }




    /**
     * Only a new state of PullDownToRefresh changes the views. Every other transition leaves them
     * as they were.
     */
    override fun a(refreshLayout: j_2, oldState: b_2, newState: b_2) {
        if (newState === b_2.PullDownToRefresh) {
            animationView?.playAnimation()
            animationView?.setVisibility(View.VISIBLE)
            completeText?.setVisibility(View.GONE)
        }

    }

    override fun d(vararg colors: Int) {}


    override fun e(refreshLayout: j_2, success: Boolean): Int {
        animationView?.cancelAnimation()
        animationView?.setVisibility(View.GONE)
        // The reveal starts from the header's centre using its current size. Before layout this is
        // 0,0.
        rippleView?.startReveal(width / 2.0f, height / 2.0f)
        completeText?.setVisibility(View.VISIBLE)
        rippleView?.invalidate()
        // Equals the reveal duration set on rippleView in init.
        return 700
    }

    override fun f(refreshLayout: j_2, height: Int, maxDragHeight: Int) {

    }


    override fun getView(): View {
        return this
    }

    override fun g(kernel: i_2, height: Int, maxDragHeight: Int) {

    }

    override fun h(refreshLayout: j_2, height: Int, maxDragHeight: Int) {
    }

    override fun i(percent: Float, offset: Int, height: Int) {

    }

    override fun m(): c_2 {
        return c_2.Translate;
    }

    override fun n(): Boolean {
        return false
    }

    override fun o(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }


    fun setCompleteMessage(text: String) {
        completeText?.setText(text)
    }


    fun clearViewCache() {
        viewCache.clear()
    }





    /**
     * Only found views are cached, so an id that is absent searches the tree on every call. Cached
     * views stay until clearViewCache(), even after they leave the hierarchy.
     */
    fun findCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
