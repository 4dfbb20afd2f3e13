package org.welnovel.ui.registeverify

import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.ImageView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.SliderData

/**
 * The root view of the verify screen.
 */
class RegisterVerifyLayout(context: Context) : FrameLayout(context)

/**
 * The background picture of the slider puzzle, with the gap the piece must fill.
 */
class SliderImageView(context: Context) : ImageView(context)

/**
 * Moves the piece with the seek bar; on release, sends the piece's position as the answer
 * through the step of the flow the screen was opened for (as refreshVerify asks for a new one).
 */
class SliderSlideListener(private val activity: RegisterVerifyActivity, private val view: RegisterVerifyActivity.SliderVerifyView) : RegisterVerifyActivity.OnSlideListener {

    override fun onSlide(progress: Float) {
        val range = (view.imageview?.measuredWidth ?: 0) - (view.sliderImage?.measuredWidth ?: 0)
        view.sliderImage?.x = view.leftMargin + progress * range
    }

    override fun compareResult(progress: Float) {
        activity.currentX = view.getSliderX()
        view.setLoading()
        if (activity.forThirdPartSignUp) {
            activity.checkVerifyResultForOtherPart(activity.currentX)
        } else if (activity.login_type == -1) {
            RegisterVerifyController.getInstance().sendVerifyReq(activity.currentAccount, activity.parentActivity, activity.account!!, activity.captcha_token, activity.currentX)
        } else if (activity.login_type == -2) {
            RegisterVerifyController.getInstance().sendVerifyEmailReq(activity.currentAccount, activity.account ?: "", activity.captcha_token ?: "", activity.currentX)
        } else {
            activity.signWithPassword(activity.currentX)
        }
    }
}

/**
 * Shows the loaded background and then loads the piece, scaled as the background was.
 */
class BitmapLoadDelegate(private val view: RegisterVerifyActivity.SliderVerifyView, private val sliderData: SliderData) : RegisterVerifyController.DownLoadDelegate {

    override fun onSuccess(bitmap: Bitmap) {
        view.imageview?.setImageBitmap(bitmap)
        val scaleX = (view.imageview?.measuredWidth ?: 0).toFloat() / bitmap.width
        val scaleY = AndroidUtilities.dp(153f).toFloat() / bitmap.height
        view.loadSliderImage(scaleX, scaleY, sliderData.y, sliderData.fg)
    }

    override fun onError() {
        view.setError()
    }
}

/**
 * Shows the loaded piece at its place; the puzzle can then be dragged.
 */
class SliderImageLoadDelegate(private val view: RegisterVerifyActivity.SliderVerifyView, private val scaleX: Float, private val scaleY: Float, private val y: Float) : RegisterVerifyController.DownLoadDelegate {

    override fun onSuccess(bitmap: Bitmap) {
        view.sliderImage?.setImageBitmap(bitmap)
        view.setSliderSizeAndLocation(scaleX, scaleY, y, bitmap)
        view.setLoadComplete()
    }

    override fun onError() {
        view.setError()
    }
}
