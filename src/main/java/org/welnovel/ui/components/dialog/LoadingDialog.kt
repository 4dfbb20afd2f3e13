/*
 * Shows an 80dp square dialog that loops the loading part of a Lottie animation until success()
 * switches it to a one-shot success part. When that success part ends, the callback stored through
 * setOnAnimEnd runs and the dialog dismisses itself. The succeeded flag is the state shared
 * between doSuccess and the animator listener. success() has to come after onCreate: before that,
 * animView is uninitialized, the error is caught and logged, and nothing plays. Back presses close
 * the dialog only while cancelByBack is true.
 */
package org.welnovel.ui.components.dialog

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.R

class LoadingDialog(context: Context) : Dialog(context, R.style.loadingDialog) {

    /**
     * Defaults to a no-op, so the success end can dismiss even when no callback was set.
     */
    private var onAnimEnd: ()->Unit = {}

    private lateinit var animView: LottieAnimationView

    /**
     * When false, onBackPressed swallows the back key and the dialog stays open.
     */
    var cancelByBack: Boolean = true

    private var startTime = System.currentTimeMillis()

    /** Whether the success segment plays (doSuccess): its end, and no other, closes the dialog. */
    private var succeeded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = View.inflate(context, R.layout.dialog_loading, null)
        animView = view.findViewById<LottieAnimationView>(R.id.animationView)!!
        setContentView(view)
        val window = window!!
        window.attributes.let {
            it.gravity = Gravity.CENTER
            it.height = AndroidUtilities.dp(80f)
            it.width = AndroidUtilities.dp(80f)
            window.attributes = it
        }
        startTime = System.currentTimeMillis()
        try{
            // The composition loads synchronously on the calling thread. A failed load makes value
            // null, so the `!!` throws, the error is logged and the view keeps no composition.
            animView.setComposition(LottieCompositionFactory.fromAssetSync(context,"json/anim/loading.json").value!!)
        }catch (e:Exception){
            FileLog.e("Animation load failed")
        }
        // Plays frames 2.5 times faster than the file's own rate.
        animView.speed = 2.5f
        // loop the loading segment of the animation
        animView.setMinAndMaxFrame(118, 236)
        animView.repeatMode = LottieDrawable.RESTART
        animView.repeatCount = LottieDrawable.INFINITE
        animView.playAnimation()
        // The loading loop ends on its own too (at once where the system's animations are off), and
        // the dialog stays then: only the end of the success segment doSuccess plays runs the
        // callback, then dismisses. Ends reported as reversed are ignored.
        animView.addAnimatorListener(object: Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {

            }

            // Fires for forward ends only. The single-argument overload below applies the same
            // rule without the direction check.
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                if(!isReverse && succeeded){
                    onAnimEnd()
                    dismiss()
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                if (succeeded) {
                    onAnimEnd()
                    dismiss()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {

            }

        })
    }

    /**
     * Only one callback is kept, and each call replaces the previous one.
     */
    fun setOnAnimEnd(onAnimEndListener: ()->Unit){
        onAnimEnd = onAnimEndListener
    }

    /**
     * Resets to a no-op, so a later success end still dismisses but runs no earlier listener.
     */
    fun removeOnAnimEnd(){
        onAnimEnd = {}
    }

    fun success(){
        doSuccess()
    }

    private fun doSuccess(){
        try{
            // The running loop is stopped first. succeeded is still false here, so any end event
            // raised by this cancel or by the reload does not dismiss.
            if(animView.isAnimating){
                animView.cancelAnimation()
            }
            try{
                // Reloads the same asset the loading loop used, and handles failure the same way.
                animView.setComposition(LottieCompositionFactory.fromAssetSync(context,"json/anim/loading.json").value!!)
            }catch (e:Exception){
                FileLog.e("Animation load failed")
            }
            // play the success segment once
            animView.setMinAndMaxFrame(236, 400)
            // With no repeats the segment ends once, and that end reaches the listener with
            // succeeded true.
            animView.repeatCount = 0
            succeeded = true
            animView.playAnimation()
        }catch (e:Exception){
            FileLog.e(e)
        }
    }

    override fun onBackPressed() {
        if(this.cancelByBack){
            // The default back handling cancels the dialog.
            super.onBackPressed()
        }
    }
}
