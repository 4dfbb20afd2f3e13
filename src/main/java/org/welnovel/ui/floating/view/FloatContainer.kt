/*
 * Manages three overlay windows added through WindowManager: a full-screen background layer, a
 * full-screen container whose root layout holds items placed by margins, and a delete area that
 * slides in from the bottom while dragging. show attaches the delete area (hidden) and the
 * container, hidden detaches only the container, and removeAllWindowView detaches all three.
 * ifShowDeleteArea posts a keyboard query on the global NotificationCenter and listens for the
 * reply in didReceivedNotification. The slide-in runs 100 ms later only if no keyboard was
 * reported and no hide came meanwhile, so deleteAreaShowing and keyBoardShowed are shared between
 * these paths.
 */
package org.welnovel.ui.floating.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.ui.components.Callback
import org.welnovel.ui.floating.FloatWindowUtils

class FloatContainer(context: Context) : RelativeLayout(context),NotificationCenter.NotificationCenterDelegate{

    val TAG="FloatContainer"
    /**
     * Inflated once in init and attached as its own window by addDeleteArea; its window y is
     * updated by startDeleteAreaAnimation.
     */
    private lateinit var deleteAreaView:View
    private lateinit var layoutDeleteButtonArea:RelativeLayout


    private lateinit var bgLayout:View
    private lateinit var container: View
    private lateinit var layoutRoot: RelativeLayout
    private lateinit var tvDelete: TextView
    /**
     * True from the moment a show is requested, before any animation runs; cleared by a hide,
     * hidden and removeAllWindowView. It blocks duplicate show requests and cancels a pending
     * slide-in.
     */
    private var deleteAreaShowing=false
    /**
     * Only the notification reply writes this, so it keeps the last reported value across later
     * show requests.
     */
    private var keyBoardShowed=false

    // declared before the init block so that init() is not overwritten by this initializer
    private var windowManager: WindowManager? = null

    init {
        init()
    }

    private var rootViewCallback: Callback? = null

    fun setRootViewCallback(callback: Callback) {
        rootViewCallback = callback
    }

    /**
     * The three layouts are inflated without a parent and get their layout params only when added
     * to WindowManager. A click on the root layout is ignored until setRootViewCallback has been
     * called.
     */
    private fun init() {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        bgLayout = View.inflate(context,R.layout.float_window_bg_in_pt,null)
        container = View.inflate(context, R.layout.float_window_subview_layout, null)
        deleteAreaView= View.inflate(context,R.layout.float_window_delete_area,null)
        tvDelete=deleteAreaView.findViewById<TextView>(R.id.tvDelete)
        layoutDeleteButtonArea=deleteAreaView.findViewById<RelativeLayout>(R.id.layoutDeleteArea)
        layoutRoot = container.findViewById(R.id.layout)
        layoutRoot.setOnClickListener {
            if (rootViewCallback != null) {
                rootViewCallback!!.callback()
            }
        }
    }


    /**
     * Overrides the index overload of ViewGroup.addView: the int is used as a left margin with top
     * margin 0, and the child goes into layoutRoot rather than into this layout.
     */
    override fun addView(child: View?, leftMargin: Int) {
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.leftMargin = leftMargin
        params.topMargin = 0
        child?.layoutParams = params
        layoutRoot.addView(child)
    }

    fun addViewWithXY(child: View?, leftMargin: Float, topMargin: Float) {
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Float positions are truncated toward zero, so 12.9 becomes a 12 px margin.
        params.leftMargin = leftMargin.toInt()
        params.topMargin = topMargin.toInt()
        child?.layoutParams = params
        layoutRoot.addView(child)
    }

    /**
     * Clears only the items inside layoutRoot; every window stays attached.
     */
    fun removeAllItem() {
        layoutRoot.removeAllViews()
    }

    /**
     * true switches the delete area to the release prompt and its color, false restores the drag
     * prompt; called repeatedly while a drag moves in and out of the area.
     */
    fun moveInDeleteArea(yes: Boolean) {
        layoutDeleteButtonArea.setBackgroundColor(if (yes) Color.parseColor("#FF3B30") else Color.parseColor("#FA5F4B"))
        tvDelete.text=LocaleController.getString(if(yes) "ReleaseToRemove" else "DragHereToRemove",if(yes) R.string.ReleaseToRemove else R.string.DragHereToRemove)
    }

    fun ifShowDeleteArea(show:Boolean) {
        // Does nothing until addDeleteArea or show has attached the delete area window.
        if(deleteAreaView.isAttachedToWindow){
            if(show){
                if (deleteAreaShowing) {
                    return;
                }
                // Registered before posting the query so that the reply can reach
                // didReceivedNotification.
                this.addObserver()
                NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.checkKeyboardIfShowed);
                // After 100 ms, skip the slide-in if the reply said the keyboard is showing, or
                // if a hide has come meanwhile (it clears deleteAreaShowing).
                AndroidUtilities.runOnUIThread({
                    if(keyBoardShowed || !deleteAreaShowing){
                        return@runOnUIThread
                    }
                    deleteAreaView.visibility = View.VISIBLE
                    startDeleteAreaAnimation(true)
                },100)

                // Set right after scheduling, so the flag is already true when the delayed block
                // checks it, and a second show within the 100 ms returns early.
                deleteAreaShowing=true
            }else{
                // A hide always unregisters and animates out, even when no show was pending.
                this.removeObserver()
                deleteAreaShowing=false
                startDeleteAreaAnimation(false);
            }
        }
    }

    /**
     * Open animates translationY from DELETE_AREA_HEIGHT down to 0 so the area slides up into
     * place; close runs 0 to DELETE_AREA_HEIGHT, both over 200 ms. With a height H, opening moves
     * H to 0, and on end the window y becomes H; closing ends with y 0 and the view GONE.
     */
    private fun startDeleteAreaAnimation(isOpen:Boolean){
        val animatorSet = AnimatorSet()
        val animators = ArrayList<Animator>()

        val startY = if(isOpen) FloatWindowUtils.DELETE_AREA_HEIGHT.toFloat() else 0f
        val endY = if(isOpen) 0f else FloatWindowUtils.DELETE_AREA_HEIGHT.toFloat()
        animators.add(ObjectAnimator.ofFloat(deleteAreaView, "translationY", startY, endY))
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                // The cast holds because addDeleteArea attaches this view with
                // WindowManager.LayoutParams.
                val lp = deleteAreaView.layoutParams as WindowManager.LayoutParams
                if (!isOpen) {
                    lp.y = 0
                    deleteAreaView.layoutParams = lp
                    deleteAreaView.visibility = View.GONE
                } else {
                    lp.y = FloatWindowUtils.DELETE_AREA_HEIGHT
                    deleteAreaView.layoutParams = lp
                }
            }

            // A cancelled animation leaves y and visibility as they were.
            override fun onAnimationCancel(animator: Animator) {

            }
        })
        animatorSet.playTogether(animators)
        animatorSet.duration =200
        animatorSet.start()
    }

    /**
     * Attaches the background as a translucent, non-focusable, full-screen overlay that lets
     * touches outside it pass through, starting hidden; show later makes it visible. The
     * isAttachedToWindow check keeps repeated calls from adding it twice, and any exception from
     * addView is printed and swallowed.
     */
    fun addBgArea(){
        val params = WindowManager.LayoutParams()
        params.format = PixelFormat.TRANSLUCENT
        params.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_FULLSCREEN
                or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        params.windowAnimations = 0
        params.x =0
        params.y = 0
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity =0
        // Overlay window type depends on the API level: TYPE_APPLICATION_OVERLAY from Android O,
        // TYPE_PHONE before.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else{
            params.type = WindowManager.LayoutParams.TYPE_PHONE
        }



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Lets the background extend into the display cutout area on Android P and later.
            params.layoutInDisplayCutoutMode =WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        try {
            bgLayout.visibility= View.GONE
            if(!bgLayout.isAttachedToWindow){
                windowManager?.addView(bgLayout, params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun addDeleteArea(){
        // Reset to GONE on every call, even when already attached, so the area only appears
        // through ifShowDeleteArea.
        deleteAreaView.visibility = View.GONE
        if(!deleteAreaView.isAttachedToWindow){
            val params = WindowManager.LayoutParams()
            params.format = PixelFormat.RGBA_8888
            params.flags = (WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            params.windowAnimations = 0
            params.x =0
            params.y = 0
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            params.gravity =0
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else{
                params.type = WindowManager.LayoutParams.TYPE_PHONE
            }
            try {
                windowManager?.addView(deleteAreaView, params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    fun removeDeleteArea(){
        if(windowManager !=null && deleteAreaView.isAttachedToWindow){
            windowManager!!.removeViewImmediate(deleteAreaView)
        }
    }

    /**
     * Makes the background visible, attaches the hidden delete area and then the container. Unlike
     * the other two, the container attach has no isAttachedToWindow check; any exception is caught
     * and printed.
     */
    fun show() {
        val params = WindowManager.LayoutParams()
        params.format = PixelFormat.TRANSLUCENT
        params.flags = (WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                or WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        params.windowAnimations = 0
        params.x =0
        params.y = 0
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity =0
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else{
            params.type = WindowManager.LayoutParams.TYPE_PHONE
        }

        try {

            bgLayout.visibility = View.VISIBLE
            addDeleteArea()
            windowManager?.addView(container, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Detaches only the container and hides the background; the delete area stays attached and is
     * not animated out, but the keyboard listener is dropped and a pending slide-in is cancelled.
     */
    fun hidden() {
        if (windowManager !=null && container.isAttachedToWindow) {
            windowManager!!.removeViewImmediate(container)
        }
        bgLayout.visibility = View.GONE
        this.removeObserver()
        deleteAreaShowing=false
    }

    /**
     * Full teardown: detaches every window that is still attached, stops listening and clears the
     * pending-show flag.
     */
    fun removeAllWindowView() {
        if (windowManager !=null && container.isAttachedToWindow) {
            windowManager!!.removeViewImmediate(container)

        }
        if (windowManager !=null && bgLayout.isAttachedToWindow) {
            windowManager!!.removeViewImmediate(bgLayout)
        }
        removeDeleteArea()
        this.removeObserver()
        deleteAreaShowing=false
    }

    private fun addObserver() {
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.getKeyboardIfShowed);
    }

    private fun removeObserver() {
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.getKeyboardIfShowed);
    }

    /**
     * Reads only the first argument, cast to Boolean; a reply with no arguments keeps the previous
     * keyboard state.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == (NotificationCenter.getKeyboardIfShowed)) {
            if(args.isNotEmpty()){
                keyBoardShowed=args[0] as Boolean
            }
        }
    }
}
