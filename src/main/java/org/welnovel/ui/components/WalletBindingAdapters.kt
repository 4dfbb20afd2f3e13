/*
 * Provides Data Binding adapters that map custom layout attributes onto the views used by the
 * wallet screens. Each static method is registered for one attribute name, and the generated
 * binding code calls it when the bound value changes. Most methods just pass the value to a setter
 * on the view. A few add rules: empty image URLs and null adapters are ignored, existing compound
 * drawables are kept, and click callbacks are wrapped to feed a Consumer.
 */
package org.welnovel.ui.components

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.R
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.view.WalletChartView
import org.welnovel.ui.wallet.view.TextBannerView

object WalletBindingAdapters {

    @BindingAdapter("imgUrl")
    @JvmStatic
    fun bindImgUrl(backupImageView: BackupImageView, imgUrl: String) {
        // An empty URL leaves both the image and the corner radius as they were.
        if (imgUrl.isNotEmpty()) {
            backupImageView.setRoundRadius(AndroidUtilities.dp(6f))
            backupImageView.setImage(imgUrl, null, null)
        }
    }

    @BindingAdapter("adapter")
    @JvmStatic
    fun bindAdapter(view: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
        // A null adapter keeps the RecyclerView's current adapter rather than clearing it.
        adapter?.let {
            view.adapter = adapter
        }
    }

    @BindingAdapter("bgColor")
    @JvmStatic
    fun bindBgColor(view: View, bgColor: Int) {
        view.setBackgroundColor(bgColor)
    }

    @BindingAdapter("bgDrawable")
    @JvmStatic
    fun bindBgDrawable(imageView: View, res: Drawable) {
        imageView.background = res
    }

    @BindingAdapter("bgRes")
    @JvmStatic
    fun bindBgRes(imageView: View, res: Int) {
        imageView.setBackgroundResource(res)
    }

    @BindingAdapter("chartColor")
    @JvmStatic
    fun bindChartColor(view: WalletChartView, chartData: Int) {
        view.setColor(chartData)
    }

    @BindingAdapter("chartData")
    @JvmStatic
    fun bindChartData(view: WalletChartView, chartData: WalletMainInfo.CoinDetail) {
        view.setData(chartData)
    }

    @BindingAdapter("chartGradient")
    @JvmStatic
    fun bindChartGradient(view: WalletChartView, gradient: Int) {
        view.setBackgroundResource(gradient)
    }

    @BindingAdapter("drawableEnd")
    @JvmStatic
    fun bindDrawableEnd(view: TextView, res: Drawable?) {
        // The relative drawables are ordered start, top, end, bottom. Only the end slot is
        // replaced, so the others set elsewhere survive, and a null res removes the end drawable.
        val drawables = view.compoundDrawablesRelative
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], res, drawables[3])
    }

    @BindingAdapter("imageBitmap")
    @JvmStatic
    fun bindImageBitmap(imageView: ImageView, bitmap: Bitmap?) {
        imageView.setImageBitmap(bitmap)
    }

    @BindingAdapter("imageDrawable")
    @JvmStatic
    fun bindImageDrawable(imageView: ImageView, drawable: Drawable) {
        imageView.setImageDrawable(drawable)
    }

    @BindingAdapter("imageStroke")
    @JvmStatic
    fun bindImageStroke(imageView: BackupImageView, visible: Boolean) {
        imageView.setStroke(visible)
    }

    @BindingAdapter("imgClick")
    @JvmStatic
    fun bindImgClick(imageView: BackupImageView, consumer: Consumer<View>) {
        imageView.setOnClickListener {
            // The consumer receives the clicked image view itself.
            consumer.accept(imageView)
        }
    }

    @BindingAdapter("looperClick")
    @JvmStatic
    fun bindLooperClick(view: TextBannerView, consumer: Consumer<String>) {
        // Only the first callback argument, the String, reaches the consumer; the second is
        // ignored.
        view.setItemOnClickListener { s1, _ ->
            consumer.accept(s1)
        }
    }

    @BindingAdapter("looperInterval")
    @JvmStatic
    fun bindLooperInterval(view: TextBannerView, interval: Int) {
        view.setInterval(interval)
    }

    @BindingAdapter("looperRes")
    @JvmStatic
    @SuppressLint("RtlHardcoded")
    fun bindLooperRes(view: TextBannerView, res: ArrayList<WalletMainInfo.WalletBroadcast.WalletBroadcastInfo>) {
        // mutate gives this drawable its own state, so changes the banner makes to it do not
        // affect other drawables loaded from the same resource.
        view.context.resources.getDrawable(R.drawable.btn_dw_home_ad).mutate().let {
            view.setDatasWithDrawableIcon(res, it, 12, 3)
        }
    }

    @BindingAdapter("bgSelector")
    @JvmStatic
    fun bindBgSelector(view: View, selector: StateListDrawable) {
        view.setBackgroundDrawable(selector)
    }

}
