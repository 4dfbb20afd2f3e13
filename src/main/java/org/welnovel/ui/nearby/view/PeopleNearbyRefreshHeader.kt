/*
 * A pull-to-refresh header for SmartRefreshLayout, which drives it through the RefreshHeader
 * callbacks. A pull into PullDownToRefresh restarts the looping Lottie animation and hides the
 * completion text. onFinish() stops the animation, starts the ripple reveal from the centre and
 * shows the text. It returns 700 ms as the time the layout keeps the header open. The Lottie asset
 * loads asynchronously and reaches the view through onCompositionLoaded(). viewCache memoises
 * findViewById lookups until clearViewCache() empties it.
 */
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
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 * Stacks a full-size ripple background, a centred looping loading animation and a completion text.
 * The state change to PullDownToRefresh shows the animation, and onFinish() swaps it for the text and a
 * reveal.
 */
class PeopleNearbyRefreshHeader(context: Context) : FrameLayout(context), RefreshHeader {
    // 资源ID到View的HashMap，优化findViewById()
    val viewCache: MutableMap<Int, View> = AdMenuMapFactory.createOptionMap(context, "context") as MutableMap<Int, View>

    // 水波纹
    var rippleView: CircularRevealView? = null

    // 加载完成View
    var completeText: TextView? = null

    // 刷新Lottie
    var animationView: LottieAnimationView? = null


    init {
        rippleView = CircularRevealView(context)
        // Both colours come from theme keys, so they follow the theme that is active when the
        // header is built. The reveal itself starts only from onFinish().
        rippleView?.scrimColor = Theme.getColor("key_greeter_nearbypeo_loadbg")
        rippleView?.revealColor = Theme.getColor("key_greeter_nearbypeo_loadRipple")
        rippleView?.animate = false
        // 700 ms is also the value onFinish() returns. Change both together or they fall out of step.
        rippleView?.animationDuration = 700L
        addView(rippleView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))


        animationView = LottieAnimationView(context);
        // Loops until onFinish() cancels it.
        animationView?.setRepeatCount(LottieDrawable.INFINITE);
        // The asset is picked once, at construction, so a theme switch afterwards keeps the file
        // already chosen.
        val lottieFile = if (Theme.isNightTheme()) "json/anim/people_nearby_loading_night.json" else "json/anim/people_nearby_loading.json"
        // The load does not block the constructor. The composition reaches the view only when the
        // listener calls onCompositionLoaded().
        LottieCompositionFactory.fromAsset(context, lottieFile)
                .addListener{ composition-> onCompositionLoaded(composition) }
        // FrameLayout draws children in the order they are added: the ripple at the bottom, this
        // 30x30 animation above it and the text on top, all centred.
        addView(animationView, LayoutHelper.createFrame(30, 30, Gravity.CENTER))

        completeText = TextView(context)
        completeText?.setText(LocaleController.getString("loadNearbyComplete", R.string.loadNearbyComplete))
        completeText?.setTextColor(Theme.getColor("key_greeter_nearbypeo_loadcomplete"))
        completeText?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        // The text is not hidden here, so it shows until the first PullDownToRefresh state sets it
        // to GONE.
        addView(completeText, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER))
    }



    private fun onCompositionLoaded(composition: LottieComposition) {
        animationView?.setComposition(composition)
    }




    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Only this state changes the views. In every other state they stay as they are, so the
        // completion text stays up until the next pull.
        if (newState === RefreshState.PullDownToRefresh) {
            animationView?.playAnimation()
            animationView?.setVisibility(View.VISIBLE)
            completeText?.setVisibility(View.GONE)
        }

    }

    override fun setPrimaryColors(vararg colors: Int) {}


    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        animationView?.cancelAnimation()
        animationView?.setVisibility(View.GONE)
        // The reveal centre is half the header's size. For example, 1080 x 200 px gives (540,
        // 100). The same text and reveal show whether success is true or false.
        rippleView?.startReveal(width / 2.0f, height / 2.0f)
        completeText?.setVisibility(View.VISIBLE)
        rippleView?.invalidate()
        return 700
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }


    override fun getView(): View {
        return this
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onHorizontalDrag(percent: Float, offset: Int, height: Int) {

    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // With Translate, the header moves down together with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }


    /** The header never opens by itself; the layout's own auto refresh drives it. */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    /**
     * Nothing resets the text, so a message set here stays for every later refresh.
     */
    fun setCompleteMessage(text: String) {
        completeText?.setText(text)
    }


    fun clearViewCache() {
        viewCache.clear()
    }





    /**
     * Only found views are cached. An id that findViewById cannot find is looked up again on every
     * call. Call clearViewCache() after child views are replaced, or this returns stale views.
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
