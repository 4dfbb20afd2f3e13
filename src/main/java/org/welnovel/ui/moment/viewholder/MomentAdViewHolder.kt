/*
 * Binds an ad entry in the moments list. The ad layout is inflated from a stub, then the nickname
 * and text are set directly. The avatar and first image are fetched asynchronously through
 * AdController. Each fetch callback checks `boundAd`, so a recycled holder never shows images from
 * an ad it no longer displays.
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

class MomentAdViewHolder(private val adContext: Context, itemView: View) : MomentViewHolder(itemView, 5) {
    private var adImageView: ImageView? = null
    // The ad last bound: a fetch made for an earlier ad finds it changed and writes nothing.
    private var boundAd: AdDetailInfo? = null

    /**
     * With a null stub, adImageView stays null and loadImage's callback returns early.
     */
    override fun inflateAdView(layoutResId: Int, viewStub: ViewStub?) {
        viewStub?.layoutResource = R.layout.viewstub_moment_ad
        adImageView = viewStub?.inflate()?.findViewById(R.id.adImageView)
    }

    private fun hideAdImage() {
        adImageView?.visibility = View.GONE
    }

    private fun bindText(text: String?) {
        if (text == null) contentView.visibility = View.GONE else {
            contentView.visibility = View.VISIBLE
            contentView.setContentText(text)
        }
    }

    private fun bindNickName(nickName: String) {
        // bindMoment passes "" for a missing nickname, so a null name hides the view as well.
        if (nickName.isNullOrEmpty()) nickNameView.visibility = View.GONE else {
            nickNameView.visibility = View.VISIBLE
            nickNameView.text = nickName
        }
    }

    private fun loadImage(adDetail: AdDetailInfo) {
        // A null or empty image list hides the image view.
        val size = adDetail.images?.size ?: 0
        if (size <= 0) {
            hideAdImage()
            return
        }
        // Only the first image is shown.
        val image = adDetail.images?.get(0)
        if (image?.imageUrl == null) {
            hideAdImage()
            return
        }
        // The callback can run after the holder is rebound to another ad; it is skipped then, and
        // if the stub was never inflated. A missing file leaves the view unchanged.
        adImageView?.visibility = View.VISIBLE
        AdController.getInstance(UserConfig.currentAccount)?.fetchAdImage(image.imageUrl) { file ->
            if (adImageView == null || boundAd != adDetail) return@fetchAdImage
            if (file.exists()) {
                // The file is already stored locally, so Glide keeps no disk cache copy of it.
                Glide.with(adContext).load(file).diskCacheStrategy(DiskCacheStrategy.NONE).into(adImageView!!)
            }
        }
    }

    private fun loadHeadImage(adDetail: AdDetailInfo) {
        // With no head URL, the avatar keeps whatever the previous bind set.
        if (adDetail.head.isNullOrEmpty()) return
        AdController.getInstance(UserConfig.currentAccount)?.fetchAdImage(adDetail.head) { file ->
            if (file.exists() && boundAd == adDetail) {
                // Decodes the whole file in memory, using its length converted to Int as the byte
                // count.
                headImageView.setAvatarBitmap(BitmapFactory.decodeByteArray(file.readBytes(), 0, file.length().toInt()))
            }
        }
    }

    override fun bindMoment(momentDM: MomentDM?) {
        // A null moment or an ad-less moment returns before boundAd changes, so fetches for the
        // previous ad can still write.
        val adDetail = momentDM?.adDetailInfo ?: return
        // Set before either fetch starts, so their callbacks compare against this ad.
        boundAd = adDetail
        bindNickName(adDetail.nickName ?: "")
        bindText(adDetail.text)
        loadHeadImage(adDetail)
        loadImage(adDetail)
    }
}
