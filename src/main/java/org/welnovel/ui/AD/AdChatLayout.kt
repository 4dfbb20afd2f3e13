/*
 * Shows a single ad strip above a chat, either as text or as an image loaded from a local file,
 * with hooks for closing it and opening the ad. Callers register callbacks with close and
 * redirectToAdPage, then call showTextAd or showImageAd. Each show method first moves the shared
 * ad mark into its layout for that mode, then swaps which child views are visible. showImageAd
 * changes nothing unless the activity is still alive and the file exists. Colors are given as
 * strings and parsed by Color.parseColor.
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
import org.welnovel.messenger.databinding.AdTextBinding

class AdChatLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    
    private var selfHeight = 0
    private val binding = AdTextBinding.inflate(LayoutInflater.from(context), this, true)
    private val adImageView = binding.adImageView
    private val adMarkView = binding.adMarkView
    private val adTextView = binding.adTextView
    private val chatContainerView = binding.chatContainerView
    private val closeView = binding.closeView

    init {
        AndroidUtilities.expandTouchArea(closeView, 30)
    }

    fun hide(){
        visibility = View.GONE
    }

    fun visible(){
        visibility = View.VISIBLE
    }

    fun close(callback:() -> Unit){
        // Each call replaces the earlier listener, so only the most recent callback runs.
        closeView.setOnClickListener {
            callback()
        }
    }

    fun redirectToAdPage(callback: () -> Unit){
        // The listener is on the whole layout, but taps on closeView are taken by its own click
        // listener and do not reach this one.
        setOnClickListener {
            callback()
        }
    }

    fun showTextAd(text:String){
        updateTextTypeAdMarkView()
        adTextView.text = text
        adImageView.visibility = View.GONE
        adTextView.visibility = View.VISIBLE
        adMarkView.visibility = View.VISIBLE
    }

    fun setAdTextColor(color:String){
        // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything else.
        adTextView.setTextColor(Color.parseColor(color))
    }

    fun setChatContainerColor(color:String){
        chatContainerView.setBackgroundColor(Color.parseColor(color))
    }

    fun showImageAd(image:File, activity: Activity?){
        try {
            // If the activity is null, finishing or destroyed, or the file is missing, the view is
            // left exactly as it was.
            if(activity != null && image.exists() && !isActivityDestory(activity)){
                updateImageTypeAdMarkView()
                adImageView.visibility = View.VISIBLE
                adMarkView.visibility = View.VISIBLE
                adTextView.visibility = View.GONE
                setBackgroundColor(Color.WHITE)
                // DiskCacheStrategy.NONE keeps Glide from writing its own disk copy of a file that
                // is already on disk.
                Glide.with(activity)
                    .load(image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(adImageView)
            }
        }catch (e:Exception){
            FileLog.e("load chat image ad error", e)
        }

    }

    private fun updateImageTypeAdMarkView(){
        adMarkView.setImageResource(R.drawable.icon_ad_28)
        // This cast assumes the mark's parent is a RelativeLayout.
        val params = adMarkView.layoutParams as RelativeLayout.LayoutParams
        // Drops the centering that text mode adds, so the mark sits in the top-start corner with
        // 4dp insets.
        params.removeRule(RelativeLayout.CENTER_VERTICAL)
        params.topMargin = AndroidUtilities.dp(4f)
        params.marginStart = AndroidUtilities.dp(4f)
        adMarkView.layoutParams = params

    }

    private fun updateTextTypeAdMarkView(){
        adMarkView.setImageResource(R.drawable.icon_ad_24)
        val params = adMarkView.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = 0
        params.marginStart = AndroidUtilities.dp(10f)
        // Centers the mark vertically beside the text, 10dp from the start edge.
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        adMarkView.layoutParams = params
    }

    private fun isActivityDestory(activity: Activity?): Boolean {
        // Returns true for a null activity and for one that is finishing or already destroyed.
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

}
