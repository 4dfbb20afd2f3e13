/*
 * A banner that shows either an image ad or a text ad, each with an ad icon, and passes close and
 * click taps to callbacks. The binding is inflated once in the constructor, and every later call
 * reaches the children through it. loadImage moves the icon to the top-left, shows the image,
 * hides the text, paints the view white and loads the file with Glide. showTextAd centres a
 * smaller icon and shows the text in place of the image. show and hide only change the visibility
 * of the whole banner.
 */
package org.welnovel.ui.AD

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.AdBannerBinding

class AdBannerView : RelativeLayout {

    private var binding: AdBannerBinding? = null

    private var styleMode = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = AdBannerBinding.inflate(LayoutInflater.from(context), this, true)
        // Enlarges the close button's touch area by 30, so it can be tapped outside its drawn
        // bounds.
        AndroidUtilities.expandTouchArea(binding?.adClose, 30)
    }

    fun setTitleColor(color: String) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; any other string throws
        // IllegalArgumentException, and nothing here catches it.
        binding?.adText?.setTextColor(Color.parseColor(color))
    }

    fun setBackgroundColorHex(color: String) {
        binding?.adBackground?.setBackgroundColor(Color.parseColor(color))
    }

    private fun isActivityGone(activity: Activity?) =
            activity == null || activity.isFinishing || activity.isDestroyed

    fun loadImage(image: File, activity: Activity?) {
        try {
            // Returns before any layout change, so a missing file or a finishing or destroyed
            // activity leaves the current mode as it is; Glide refuses to start a load for a
            // destroyed activity.
            if (activity == null || !image.exists() || isActivityGone(activity)) {
                return
            }

            applyLargeIconLayout()

            binding?.adImage?.visibility = View.VISIBLE
            binding?.adIcon?.visibility = View.VISIBLE
            binding?.adText?.visibility = View.GONE

            // Paints this root view, not adBackground, so a colour set through
            // setBackgroundColorHex stays on that child.
            setBackgroundColor(Color.WHITE)

            val builder = Glide.with(activity).load(image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            builder.into(binding!!.adImage)
        } catch (e: Exception) {
            FileLog.w("load chat image ad error", e)
        }
    }

    fun showTextAd(text: String) {
        applySmallIconLayout()
        binding?.adText?.text = text
        binding?.adImage?.visibility = View.GONE
        binding?.adText?.visibility = View.VISIBLE
        binding?.adIcon?.visibility = View.VISIBLE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    private fun applyLargeIconLayout() {
        binding?.adIcon?.setImageResource(R.drawable.icon_ad_28)

        // Resolves to RelativeLayout.LayoutParams; the cast succeeds only while adIcon is a direct
        // child of a RelativeLayout.
        val layoutParams = binding?.adIcon?.layoutParams as LayoutParams
        layoutParams.topMargin = AndroidUtilities.dp(4f)
        layoutParams.marginStart = AndroidUtilities.dp(4f)
        // Without this rule removed, vertical centring would override the 4dp top offset.
        layoutParams.removeRule(CENTER_VERTICAL)

        // Assigning the params back makes the icon lay out again with the new margins.
        binding?.adIcon?.layoutParams = layoutParams
    }

    private fun applySmallIconLayout() {
        binding?.adIcon?.setImageResource(R.drawable.icon_ad_24)

        val layoutParams = binding?.adIcon?.layoutParams as LayoutParams
        layoutParams.topMargin = 0
        layoutParams.marginStart = AndroidUtilities.dp(10f)
        // The top margin is reset to 0 so that it does not push the vertically centred icon off
        // centre after image mode.
        layoutParams.addRule(CENTER_VERTICAL)

        binding?.adIcon?.layoutParams = layoutParams
    }

    fun setCloseListener(callback: () -> Unit) {
        // Replaces any earlier close listener, so only the latest callback runs.
        binding?.adClose?.setOnClickListener { callback.invoke() }
    }

    fun setOnAdClick(callback: () -> Unit) {
        // Taps on the close button go to its own listener, not to this banner-wide one.
        setOnClickListener { callback() }
    }
}
