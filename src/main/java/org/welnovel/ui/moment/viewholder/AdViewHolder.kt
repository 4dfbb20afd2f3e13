/*
 * Binds an ad moment into the shared moment row: the name, the text, the header avatar and the
 * first ad image. Both images are fetched asynchronously by AdController for the selected account.
 * Each callback compares the ad it was started for with boundAd, so a recycled holder never shows
 * a stale ad. initSubView inflates the ad stub that provides adImageView, and every image step
 * tolerates that view being null.
 */
package org.welnovel.ui.moment.viewholder

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.ad.AdController
import org.welnovel.messenger.ad.AdDetailInfo
import org.welnovel.ui.moment.db.dbmodel.MomentDM

class AdViewHolder(
    private val context: Context,
    itemView: View
) : CircleViewHolder(itemView, 5) {

    private var adImageView: ImageView? = null
    // The ad last bound: a fetch made for an earlier ad finds it changed and writes nothing.
    private var boundAd: AdDetailInfo? = null

    /**
     * Binding happens only when the moment carries ad details; otherwise the views keep what they
     * last showed.
     */
    override fun setViewHolderData(momentDM: MomentDM?) {
        momentDM?.adDetailInfo?.let {
            boundAd = it
            // A null nickname becomes empty, which hides the name view.
            setName(it.nickName ?: "")
            setContent(it.text)
            showHeaderImage(it)
            showAdImage(it)
        }
    }

    private fun setName(t: String) {
        if (t.isEmpty()) {
            nameText.visibility = View.GONE
        } else {
            nameText.visibility = View.VISIBLE
            nameText?.text = t
        }
    }

    private fun setContent(value: String?) {
        // Only null hides the text; an empty string still leaves the view visible.
        if (value == null) {
            contentText.visibility = View.GONE
        } else {
            contentText.visibility = View.VISIBLE
            contentText.text = value
        }
    }

    private fun showAdImage(adDetailInfo: AdDetailInfo) {
        // A null or empty image list hides the ad image.
        if ((adDetailInfo.images?.size ?: 0) <= 0) {
            hideAdImage()
            return
        }

        // Only the first image is shown, and it needs a non-null URL.
        val image = adDetailInfo.images?.get(0)
        if (image?.imageUrl == null) {
            hideAdImage()
            return
        }

        adImageView?.visibility = View.VISIBLE
        AdController.getInstance(UserConfig.selectedAccount)?.getAdImage(image.imageUrl) {
            // Nothing is loaded if the stub was not inflated, the downloaded file is missing or
            // the holder was rebound to another ad; Glide skips its disk cache for this file.
            if (adImageView != null && it.exists() && boundAd == adDetailInfo) {
                Glide.with(context)
                    .load(it)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(adImageView!!)
            }
        }
    }

    private fun hideAdImage() {
        adImageView?.visibility = View.GONE
    }

    private fun showHeaderImage(adDetailInfo: AdDetailInfo) {
        // No fetch is made when the ad has no header URL.
        if(adDetailInfo.head.isNullOrEmpty()) return
        AdController.getInstance(UserConfig.selectedAccount)?.getAdImage(adDetailInfo.head) {
            if (it.exists() && boundAd == adDetailInfo) {
                // The whole downloaded file is read and decoded; its length is narrowed to Int for
                // the decode range.
                avatarIamge.setImageBitmap(BitmapFactory.decodeByteArray(it.readBytes(), 0, it.length().toInt()))
            }
        }
    }

    override fun initSubView(viewType: Int, viewStub: ViewStub?) {
        // The layout resource has to be set before inflate, which replaces the stub with that
        // layout.
        viewStub?.layoutResource = R.layout.viewstub_moment_ad
        val inflate = viewStub?.inflate()
        adImageView = inflate?.findViewById(R.id.image_ad)
    }
}
