/*
 * Shows a profile row with a label, a fixed moments icon and up to five album thumbnails for a
 * contact, and marks video items with a shadow and a play icon. The constructor inflates the
 * layout and gathers the thumbnail, frame and play-icon views into three parallel lists, one entry
 * per slot. setData fetches the contact's album list through MomentsProtoController and then
 * fetches each item's file, filling the matching slot as each file arrives. The album row becomes
 * visible only when the list has items. currentPicCount keeps the last non-empty count, so a
 * shorter list clears every slot before refilling.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import java.io.File
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.BitmapUtil
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.MomentsProtoController
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.BackupImageView
import srv.operating.Operating

class ProfileAlbumCellNew(context: Context) : FrameLayout(context) {

    /**
     * Item count of the last non-empty album list. It is not reset by an empty list.
     */
    private var currentPicCount: Int = 0
    private var isGetedAlbum: Boolean = false
    /**
     * Number of slots that can be filled or cleared, matching the five views added to each list in
     * init.
     */
    private val TOTAL_PICCOUNT: Int = 5
    /**
     * Decode size in pixels (56dp converted), used as both width and height for each album file.
     */
    val albumPhotoSize: Int = AndroidUtilities.dp(56f)
    val imageViews: ArrayList<BackupImageView> = ArrayList()
    val players: ArrayList<ImageView> = ArrayList()
    val frames: ArrayList<FrameLayout> = ArrayList()

    init {

        // The layout is inflated without attaching and then added explicitly as this FrameLayout's
        // child.
        LayoutInflater.from(context).inflate(R.layout.profile_album_cell_new, this, false)?.run {
            addView(this)
        }

        val leftTv = findViewById<TextView>(R.id.leftTextView)
        leftTv.setTextColor(Theme.getColor("key_profile_label_text"))

        val leftIv = findViewById<ImageFilterView>(R.id.leftImageView)
        leftIv.setImageResource(R.drawable.icon_info_moments)

        imageViews.add(findViewById(R.id.iv_photo1))
        imageViews.add(findViewById(R.id.iv_photo2))
        imageViews.add(findViewById(R.id.iv_photo3))
        imageViews.add(findViewById(R.id.iv_photo4))
        imageViews.add(findViewById(R.id.iv_photo5))

        frames.add(findViewById(R.id.fra_1))
        frames.add(findViewById(R.id.fra_2))
        frames.add(findViewById(R.id.fra_3))
        frames.add(findViewById(R.id.fra_4))
        frames.add(findViewById(R.id.fra_5))

        players.add(findViewById(R.id.iv_1))
        players.add(findViewById(R.id.iv_2))
        players.add(findViewById(R.id.iv_3))
        players.add(findViewById(R.id.iv_4))
        players.add(findViewById(R.id.iv_5))
    }

    /**
     * Only the label is set at once. A userId of 0 returns before any request, and the thumbnails
     * and row visibility stay unchanged.
     */
    fun setData(text: String, userId: Int, isLoaded: Boolean) {

        findViewById<TextView>(R.id.leftTextView).text = text

            if (userId == 0){return}
            FileLog.d("onGetAlbumImages  start")
            MomentsProtoController.getInstance(UserConfig.selectedAccount)
                    .getAlbumForContact(userId, object : MomentsProtoController.OnGetAlbumImage {
                        override fun onGetAlbumImages(albumImages: List<Operating.AlbumInfo>) {
                            FileLog.d("onGetAlbumImages  success")
                            //删除
                            val errCount: Int = albumImages.size
                            // Example: the previous count was 4 and the new list has 2, so all
                            // five slots are cleared and then slots 0 and 1 are refilled. An equal
                            // or longer list overwrites the slots in place.
                            if (errCount < currentPicCount) {
                                for (i in 0 until TOTAL_PICCOUNT) {
                                    clearImage(i)
                                }
                            }
                            // An empty list leaves the row's visibility as it was, although the
                            // slots may have been cleared above. The visibility change is posted
                            // through runOnUIThread so that it runs on the main thread.
                            if (albumImages!!.isNotEmpty()){
                                AndroidUtilities.runOnUIThread {
                                    findViewById<LinearLayout>(R.id.llay_album).visibility = View.VISIBLE
                                }
                                // This is updated only for non-empty lists. Example: counts 3,
                                // then 0, then 2 — the empty list clears the slots and the count
                                // stays 3, so the list of 2 clears them again.
                                currentPicCount = albumImages.size

                                // The loop is capped at the slot count. With 8 items only indices
                                // 0 to 4 are requested, while currentPicCount still records 8.
                                for (index in 0 until minOf(errCount, TOTAL_PICCOUNT)) {
                                    MomentsProtoController.getInstance(UserConfig.selectedAccount).getAlbumFile(albumImages[index],
                                            object : MomentsProtoController.OnGetFile {
                                                // Each callback captures its own index, so files
                                                // that arrive out of order still fill the slot for
                                                // their list position.
                                                override fun onGetFile(file: File, fid: String, isVideo: Boolean) {
                                                    // If decoding returns null, the slot keeps its old
                                                    // image, but the video or photo styling is still
                                                    // applied.
                                                    val draw = BitmapUtil.getDrawableFromFile(file, albumPhotoSize, albumPhotoSize)
                                                    if (null != draw){
                                                        imageViews[index].setImageDrawable(draw)
                                                    }
                                                    // Both branches reset the frame and the play icon,
                                                    // since the same slot may earlier have shown the
                                                    // other kind of item.
                                                    if (isVideo){
                                                        frames[index].setBackgroundColor(Theme.getColor("key_video_shadowcolor"))
                                                        players[index].setVisibility(View.VISIBLE)
                                                    }else{
                                                        frames[index].setBackgroundColor(Color.TRANSPARENT)
                                                        players[index].setVisibility(View.GONE)
                                                    }

                                                }
                                            }, object : MomentsProtoController.OnError {
                                        // A failed file download is ignored, and that slot keeps
                                        // its previous content.
                                        override fun onError(throwable: Throwable) {
                                        }
                                    })
                                }
                            }

                        }

                    }, object : MomentsProtoController.OnError {
                        // A failed list request only resets the flag and logs, so the visible
                        // thumbnails stay as they were.
                        override fun onError(throwable: Throwable) {
                            isGetedAlbum = false
                            FileLog.d("onGetAlbumImages  onError")
                        }
                    })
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
        // The album row's parent must be a LinearLayout, or this cast throws.
        var params : LinearLayout.LayoutParams = findViewById<LinearLayout>(R.id.llay_album).layoutParams as LinearLayout.LayoutParams
        if (vis){
            findViewById<ImageFilterView>(R.id.leftImageView).visibility = View.VISIBLE
            params.leftMargin = (AndroidUtilities.dp(20f))
        }else{
            findViewById<ImageFilterView>(R.id.leftImageView).visibility = View.GONE
            params.leftMargin = (AndroidUtilities.dp(21f))
        }
        // Assigning the params back through setLayoutParams makes the view request a layout, so
        // the new left margin takes effect.
        findViewById<LinearLayout>(R.id.llay_album).layoutParams = params
    }

    /**
     * Resets one slot to empty: no image, a transparent frame and a hidden play icon. An index
     * outside the lists throws, and the exception is caught and printed instead of reaching the
     * caller's loop.
     */
    private fun clearImage(i: Int){
        try {
                val iv = imageViews.get(i)
                iv.setImageDrawable(null)
                val fra = frames.get(i)
                fra.setBackgroundColor(Color.TRANSPARENT)
                val play = players.get(i)
                play.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
