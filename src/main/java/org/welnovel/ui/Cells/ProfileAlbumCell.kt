/*
 * Shows a profile row with a label, an icon and up to four album thumbnails for a contact, and
 * marks video items with a shadow and a play icon. The constructor inflates the layout and
 * collects the thumbnail, frame and play-icon views into three parallel lists, one entry per slot.
 * setData asks MomentsProtoController for the contact's album list, then requests each item's file
 * and fills the matching slot when that file arrives. When an album comes back shorter than the
 * last one, every slot is cleared first so that old thumbnails don't remain; currentPicCount
 * carries the previous count between calls.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.io.File
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.BitmapUtil
import org.welnovel.messenger.MomentsProtoController
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.BackupImageView
import srv.operating.Operating

class ProfileAlbumCell(context: Context) : FrameLayout(context) {

    /**
     * Item count from the last successful list callback. Each new list is compared against it to
     * decide whether to wipe all slots.
     */
    private var currentPicCount: Int = 0
    private var isGetedAlbum: Boolean = false
    /**
     * Number of slots reset during a clear, matching the four views added to each list in init.
     */
    private val TOTAL_PICCOUNT: Int = 4
    /**
     * Decode size in pixels (44dp converted), used as both width and height for each album file.
     */
    val albumPhotoSize: Int = AndroidUtilities.dp(44f)
    /**
     * Index i in imageViews, players and frames always refers to the same on-screen slot, because
     * init adds them in the same order.
     */
    val imageViews: ArrayList<BackupImageView> = ArrayList()
    val players: ArrayList<ImageView> = ArrayList()
    val frames: ArrayList<FrameLayout> = ArrayList()

    init {

        // The layout is inflated with attachToRoot false and then added explicitly, so its root
        // becomes a child of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.profile_album_cell, this, false)?.run {
            addView(this)
        }

        val leftIv = findViewById<ImageView>(R.id.leftImageView)
        // SRC_IN paints every opaque pixel of the icon in the theme colour, so only the icon's
        // alpha shape is kept.
        leftIv.setColorFilter(PorterDuffColorFilter(Theme.getColor("key_global_light_color"), PorterDuff.Mode.SRC_IN))
        val leftTv = findViewById<TextView>(R.id.leftTextView)
        leftTv.setTextColor(Theme.getColor("key_global_general_text_color"))
        leftTv.gravity = Gravity.START

        imageViews.add(findViewById(R.id.iv_photo1))
        imageViews.add(findViewById(R.id.iv_photo2))
        imageViews.add(findViewById(R.id.iv_photo3))
        imageViews.add(findViewById(R.id.iv_photo4))

        frames.add(findViewById(R.id.fra_1))
        frames.add(findViewById(R.id.fra_2))
        frames.add(findViewById(R.id.fra_3))
        frames.add(findViewById(R.id.fra_4))

        players.add(findViewById(R.id.iv_1))
        players.add(findViewById(R.id.iv_2))
        players.add(findViewById(R.id.iv_3))
        players.add(findViewById(R.id.iv_4))

    }

    /**
     * The label and icon are set at once, and the album load follows. A userId of 0 skips the
     * load, and the slots keep whatever they showed before.
     */
    fun setData(text: String, leftDrawable: Drawable, userId: Int, isLoaded: Boolean) {

        findViewById<TextView>(R.id.leftTextView).text = text
        findViewById<ImageView>(R.id.leftImageView).setImageDrawable(leftDrawable)

            if (imageViews != null && frames != null && players != null && userId != 0) {
            MomentsProtoController.getInstance(UserConfig.selectedAccount)
                    .getAlbumForContact(userId, object : MomentsProtoController.OnGetAlbumImage {
                        override fun onGetAlbumImages(albumImages: List<Operating.AlbumInfo>) {
                            //删除
                             val errCount: Int = albumImages.size
                            // Example: the previous list had 3 items and the new one has 1, so all
                            // four slots are cleared and slot 0 is refilled when its file arrives.
                            // An equal or longer list overwrites the slots in place.
                            if (errCount < currentPicCount) {
                                for (i in 0 until TOTAL_PICCOUNT) {
                                    clearImage(i)
                                }
                            }
                            // This is set before any file arrives, so the next setData compares
                            // against this list's size even if its downloads are still pending.
                            currentPicCount = albumImages.size

                            // Each file request captures its own index, so a thumbnail lands in
                            // the slot for its list position whatever order the files return in.
                            for (index in 0 until errCount) {
                                MomentsProtoController.getInstance(UserConfig.selectedAccount).getAlbumFile(albumImages[index],
                                        object : MomentsProtoController.OnGetFile {
                                            override fun onGetFile(file: File, fid: String, isVideo: Boolean) {
                                                // If decoding returns null, the slot keeps its
                                                // previous image, but the video or photo styling
                                                // below is still applied.
                                                val draw = BitmapUtil.getDrawableFromFile(file, albumPhotoSize, albumPhotoSize)
                                                if (null != draw){
                                                    imageViews[index].setImageDrawable(draw)

                                                }
                                                // Both branches set the frame and the play icon
                                                // because a slot may have held a video before and
                                                // now hold a photo, or the other way round.
                                                if (isVideo){
                                                    frames[index].setBackgroundColor(Theme.getColor("key_video_shadowcolor"))
                                                    players[index].setVisibility(View.VISIBLE)
                                                }else{
                                                    frames[index].setBackgroundColor(Color.TRANSPARENT)
                                                    players[index].setVisibility(View.GONE)
                                                }

                                            }
                                        }, object : MomentsProtoController.OnError {
                                    // A failed file download is ignored, and that slot stays as it
                                    // was.
                                    override fun onError(throwable: Throwable) {
                                    }
                                })
                            }
                        }

                    }, object : MomentsProtoController.OnError {
                        override fun onError(throwable: Throwable) {
                            isGetedAlbum = false
                        }
                    })
        }
    }

    /**
     * The size is in dp, so it scales with screen density.
     */
    fun setLeftTextviewSize(sizeDp: Int){
        val tv = findViewById<TextView>(R.id.leftTextView)
        if (tv != null){
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp.toFloat())
        }
    }

    fun setLeftImageVis (vis:Boolean) {
        // The album row's params are cast to LinearLayout.LayoutParams, so its parent must be a
        // LinearLayout or the cast throws. The margin is changed on this params object in place.
        var params : LinearLayout.LayoutParams = findViewById<LinearLayout>(R.id.llay_album).layoutParams as LinearLayout.LayoutParams
        if (vis){
            findViewById<ImageView>(R.id.leftImageView).visibility = View.VISIBLE
            params.leftMargin = (AndroidUtilities.dp(20f))
        }else{
            findViewById<ImageView>(R.id.leftImageView).visibility = View.GONE
            params.leftMargin = (AndroidUtilities.dp(21f))
        }
    }

    /**
     * Resets one slot: no image, a transparent frame and a hidden play icon. Any exception, such
     * as an index outside the lists, is caught and printed, so the caller's clearing loop keeps
     * going.
     */
    private fun clearImage(i: Int){
        try {
            if (null != imageViews){
                val iv = imageViews.get(i)
                if (null != iv){
                    iv.setImageDrawable(null)
                }
            }
            if (null != frames){
                val fra = frames.get(i)
                if (null != fra){
                    fra.setBackgroundColor(Color.TRANSPARENT)
                }
            }
            if (null != players){
                val play = players.get(i)
                if (null != play){
                    play.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
