/*
 * Data Binding adapters that connect custom XML attributes to setters on chart, banner, image and
 * plain views and on RecyclerView. Each adapter is a top-level function that generated binding
 * code calls with the view and the value of the bound expression. Some call the view's own method
 * directly, and others hand the value to the BindingAdapters helpers.
 */
package org.welnovel.ui.components

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.util.Consumer
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import org.welnovel.messenger.R
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.view.TextBannerView
import org.welnovel.ui.wallet.view.WalletChartView

/**
 * The whole CoinDetail goes to the chart view. The parameter is non-null in Kotlin, so a null from
 * the binding expression fails the parameter check before setData is called.
 */
@BindingAdapter("chartData")
fun setChartData(view: WalletChartView, data: WalletMainInfo.CoinDetail) {
    view.setData(data)
}

@BindingAdapter("chartColor")
fun setChartColor(view: WalletChartView, color: Int) {
    view.setColor(color)
}

/**
 * Here the int is a drawable resource id, not a color, so it replaces the chart view's background
 * instead of changing chartColor.
 */
@BindingAdapter("chartGradient")
fun setChartGradient(view: WalletChartView, resId: Int) {
    view.setBackgroundResource(resId)
}

@BindingAdapter("bgColor")
fun setBgColor(view: View, color: Int) {
    BindingAdapters.setBackgroundColor(view, color)
}

@BindingAdapter("bgRes")
fun setBgRes(view: View, res: Int) {
    view.setBackgroundResource(res)
}

@BindingAdapter(value = ["looperRes"])
fun setLooperRes(view: TextBannerView, res: ArrayList<WalletMainInfo.WalletBroadcast.WalletBroadcastInfo>) {
    // mutate() gives this drawable its own state, so changes made to it by the banner do not
    // spread to other drawables loaded from the same resource.
    val drawable = view.context.resources.getDrawable(R.drawable.btn_dw_home_ad).mutate()
    view.setDatasWithDrawableIcon(res, drawable, 12, 3)
}

@BindingAdapter(value = ["looperInterval"])
fun setLooperRes(view: TextBannerView, res: Int) {
    view.setInterval(res)
}

@BindingAdapter("bgDrawable")
fun setBgDrawable(view: View, res: Drawable?) {
    BindingAdapters.setBackground(view, res)
}

@BindingAdapter("bgSelector")
fun setSelector(view: View, res: StateListDrawable?) {
    BindingAdapters.setSelectorBackground(view, res)
}

@BindingAdapter(value = ["looperClick"])
fun setLooperClick(view: TextBannerView, consumer: Consumer<String>) {
    // Only the message string reaches the consumer, and the second argument of the item click is
    // dropped.
    view.setItemOnClickListener { msg, _ ->
        consumer.accept(msg)
    }
}

@BindingAdapter("imgClick")
fun setImgOnClick(imageView: BackupImageView, click: Consumer<View>?) {
    BindingAdapters.setOnClick(imageView, click)
}

@BindingAdapter("imageDrawable")
fun setImageDrawable(imageView: ImageView, drawable: Drawable?) {
    BindingAdapters.setImageDrawable(imageView, drawable)
}

@BindingAdapter("imageStroke")
fun setImageStroke(imageView: BackupImageView, isSupport: Boolean) {
    imageView.setStroke(isSupport)
}

@BindingAdapter("imageBitmap")
fun setImageBitmap(imageView: ImageView, drawable: Bitmap?) {
    // A null bitmap clears the image, because ImageView.setImageBitmap accepts null.
    imageView.setImageBitmap(drawable)
}

@BindingAdapter(value = ["adapter"])
fun setAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
    // A null adapter keeps whatever adapter the RecyclerView already has, so binding null never
    // detaches the list.
    adapter?.let {
        recyclerView.adapter = it
    }
}

@BindingAdapter(value = ["imgUrl"])
fun loadImageFromUrl(imageView: BackupImageView, url: String?) {
    // An empty url clears the image, so a rebound row shows none of the previous item's picture.
    BindingAdapters.setImageUrl(imageView, url)
}

@BindingAdapter("drawableEnd")
fun setDrawableEnd(tv: TextView, drawable: Drawable?) {
    BindingAdapters.setDrawable(tv, drawable)
}
