/*
 * Shows a titled row with an icon and four thumbnail slots filled from album entries fetched
 * through MomentsProtoController. loadAlbum sets the title and icon, asks the controller for album
 * entries, then requests each entry's file. Each file callback decodes a bitmap into the slot at
 * its index and marks video slots with a shadow background and a visible overlay. The images,
 * frames and overlays lists are filled in the same order, so one index addresses one slot across
 * all three. The count field keeps the size of the previous result so that a smaller result can
 * clear stale slots.
 */
package org.welnovel.ui.Cells

import android.content.Context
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
import java.io.File
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.BitmapUtil
import org.welnovel.messenger.MomentsProtoController
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.databinding.AlbumRowBinding
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.BackupImageView
import srv.operating.Operating

class AlbumRowCell(context: Context) : FrameLayout(context) {
    /**
     * Decode size in pixels for each thumbnail; the 44dp value is passed as both target width and
     * height to BitmapUtil.getDrawableFromFile.
     */
    private val itemSize = AndroidUtilities.dp(44f)
    /**
     * These three lists run in parallel: index i in each refers to the same thumbnail slot, so an
     * entry's image, background frame and video overlay are updated together.
     */
    private val images: MutableList<BackupImageView?> = ArrayList<BackupImageView?>()
    private val overlays: MutableList<ImageView?> = ArrayList<ImageView?>()
    private val frames: MutableList<FrameLayout?> = ArrayList<FrameLayout?>()
    private var loading = false
    /**
     * Size of the last album result, starting at 0, so the first load never triggers the clear-all
     * step.
     */
    private var count = 0
    /**
     * Matches the four slots added in init and bounds the loop that clears them.
     */
    private val maxCount = 4
    /**
     * Inflated with attachToRoot false, so init must add the root with addView.
     */
    private val binding: AlbumRowBinding = AlbumRowBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
        binding.icon.colorFilter = PorterDuffColorFilter(Theme.getColor("key_global_light_color"), PorterDuff.Mode.SRC_IN)
        binding.title.setTextColor(Theme.getColor("key_global_general_text_color"))
        binding.title.gravity = Gravity.START
        // The add order fixes the mapping: image1, frame1 and overlay1 are index 0, up to index 3
        // for the fourth views.
        images.add(binding.image1)
        images.add(binding.image2)
        images.add(binding.image3)
        images.add(binding.image4)
        frames.add(binding.frame1)
        frames.add(binding.frame2)
        frames.add(binding.frame3)
        frames.add(binding.frame4)
        overlays.add(binding.overlay1)
        overlays.add(binding.overlay2)
        overlays.add(binding.overlay3)
        overlays.add(binding.overlay4)
    }

    /**
     * Returns a slot to empty: no drawable, transparent background (0) and hidden overlay. Any
     * exception, such as an index beyond the lists, is printed and swallowed.
     */
    private fun resetItem(which: Int) {
        try {
            images?.let { it.get(which)?.setImageDrawable(null) }
            frames?.let { it.get(which)?.setBackgroundColor(0) }
            overlays?.let { it.get(which)?.setVisibility(GONE) }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Title and icon are set before the count check, so a count of 0 still updates the text and
     * icon but leaves the thumbnails and the stored count as they were.
     */
    fun loadAlbum(title: String, icon: Drawable, count: Int, fetchVideo: Boolean) {
        binding.title.text = title
        binding.icon.setImageDrawable(icon)

        images?.let { images ->
            frames?.let { frames ->
                overlays?.let { overlays ->
                    if (count == 0) {
                        return
                    }
                    MomentsProtoController.getInstance(UserConfig.selectedAccount).getAlbumImages(fetchVideo, count,
                        object : MomentsProtoController.OnGetAlbumImage {
                            override fun onGetAlbumImages(albumImages: List<Operating.AlbumInfo>) {
                                // fewer images than last time: clear the leftover thumbnails
                                if (albumImages.size < this@AlbumRowCell.count) {
                                    // Example: the last load returned 4 entries and this one
                                    // returns 2. Because 2 < 4, all four slots are cleared, and
                                    // only slots 0 and 1 are refilled as their files arrive. When
                                    // the new size is equal or larger, nothing is cleared and
                                    // slots are overwritten one by one.
                                    for (a in 0 until maxCount) {
                                        resetItem(a)
                                    }
                                }
                                // Stored before any file arrives, so the next load compares
                                // against this result's size.
                                this@AlbumRowCell.count = albumImages.size
                                for (i in albumImages.indices) {
                                    // One file request per entry. The callback captures the index,
                                    // so files arriving in any order land in their own slot.
                                    MomentsProtoController.getInstance(UserConfig.selectedAccount).getAlbumFile(albumImages.get(i),
                                        AlbumFileCallback(this@AlbumRowCell, i),
                                        AlbumErrorCallback()
                                    )
                                }
                            }
                        },
                        object : MomentsProtoController.OnError {
                            override fun onError(throwable: Throwable) {
                                // A failed listing resets only the loading flag; the slots and the
                                // stored count keep their previous state.
                                loading = false
                            } },) } } }
    }

    /**
     * True shows the icon and sets the container's left margin to 20dp. False hides the icon and
     * sets the margin to 21dp.
     */
    fun setIconVisible(callback: Boolean) {
        binding?.run {
            val params = container.getLayoutParams() as LinearLayout.LayoutParams
            icon?.visibility = if (!callback) View.GONE else View.VISIBLE
            if (callback) {
                params.leftMargin = AndroidUtilities.dp(20f)
            }
            else {
                params.leftMargin = AndroidUtilities.dp(21f)
            }
        }
    }

    /**
     * The size is applied in dip units.
     */
    fun setTextSize(size: Int) {
        binding?.apply {
            title?.let { it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat()) }
        }
    }

    /**
     * Binds one decoded file to slot i of the given cell.
     */
    class AlbumFileCallback(val albumRow: AlbumRowCell, private val i: Int) : MomentsProtoController.OnGetFile {
        override fun onGetFile(file: File, fid: String, isVideo: Boolean) {
            albumRow.run {
                file.run {
                    // If decoding returns null, the slot keeps its previous drawable, but the
                    // video marking below is still updated.
                    val bm = BitmapUtil.getDrawableFromFile(this, itemSize, itemSize)
                    if (bm != null) {
                        images.get(i)?.setImageDrawable(bm)
                    }
                    // Both branches set the frame and overlay, so a slot that shows an image after
                    // having shown a video loses the shadow and the play overlay.
                    if (isVideo) {
                        frames.get(i)?.setBackgroundColor(Theme.getColor("key_video_shadowcolor"))
                        overlays.get(i)?.setVisibility(View.VISIBLE)
                    }
                    else {
                        frames.get(i)?.setBackgroundColor(0)
                        overlays.get(i)?.setVisibility(View.GONE)
                    }
                }
            }
        }
    }

    /**
     * Per-file failures are ignored, so a failed slot keeps whatever it showed before.
     */
    class AlbumErrorCallback : MomentsProtoController.OnError {
        override fun onError(throwable: Throwable) {
        }
    }
}
