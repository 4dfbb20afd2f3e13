/*
 * Shows a profile row with a title, a fixed moments icon and five thumbnail slots filled from
 * album entries fetched through MomentsProtoController. loadAlbum requests the entries, then
 * requests one file per entry. Each file callback decodes a bitmap into the slot at its index and
 * marks videos with a shadow and an overlay. The images, frames and overlays lists are filled in
 * the same order, so one index addresses one slot in all three. The count field keeps the size of
 * the last non-empty result so that a smaller result clears stale slots, and steps are written to
 * FileLog.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import java.io.File
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.BitmapUtil
import org.welnovel.messenger.MomentsProtoController
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.databinding.ProfileAlbumRowBinding
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.BackupImageView
import srv.operating.Operating

class ProfileAlbumRowCell(context: Context) : FrameLayout(context) {
    /**
     * Matches the five slots added in init and bounds the clear-all loop.
     */
    private val maxCount = 5
    /**
     * Decode size in pixels (56dp), used as both target width and height for each thumbnail.
     */
    private val itemSize = AndroidUtilities.dp(56f)
    private val images: MutableList<BackupImageView> = ArrayList()
    private val overlays: MutableList<ImageView> = ArrayList()
    private val frames: MutableList<FrameLayout> = ArrayList()
    private var loading = false
    /**
     * Size of the last non-empty album result. It starts at 0, so the first load never clears.
     */
    private var count = 0
    /**
     * Inflated with attachToRoot false, so init adds the root with addView.
     */
    private val binding: ProfileAlbumRowBinding = ProfileAlbumRowBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
        binding.title.setTextColor(Theme.getColor("key_profile_label_text"))
        binding.icon.setImageResource(R.drawable.icon_info_moments)
        // The add order maps image1, frame1 and overlay1 to index 0, through index 4 for the fifth
        // views.
        images.add(binding.image1)
        images.add(binding.image2)
        images.add(binding.image3)
        images.add(binding.image4)
        images.add(binding.image5)
        frames.add(binding.frame1)
        frames.add(binding.frame2)
        frames.add(binding.frame3)
        frames.add(binding.frame4)
        frames.add(binding.frame5)
        overlays.add(binding.overlay1)
        overlays.add(binding.overlay2)
        overlays.add(binding.overlay3)
        overlays.add(binding.overlay4)
        overlays.add(binding.overlay5)
    }

    /**
     * Empties one slot. Any exception, such as an index beyond the lists, is printed and
     * swallowed.
     */
    private fun resetItem(which: Int) {
        try {
            images.get(which)!!.setImageDrawable(null)
            frames.get(which)!!.setBackgroundColor(0)
            overlays.get(which)!!.setVisibility(GONE)
        }
        catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun loadAlbum(title: String, count: Int, fetchVideo: Boolean) {
        binding.title.setText(title)
        // With count 0 only the title changes: there is no request and no log entry.
        if (count == 0) {
            return
        }
        FileLog.log("onGetAlbumImages  start")
        MomentsProtoController.getInstance(UserConfig.selectedAccount).getAlbumImages(fetchVideo, count,
            object : MomentsProtoController.OnGetAlbumImage {
                override fun onGetAlbumImages(albumImages: List<Operating.AlbumInfo>) {
                    FileLog.log("onGetAlbumImages  success")
                    // fewer images than last time: clear the leftover thumbnails
                    if (albumImages.size < this@ProfileAlbumRowCell.count) {
                        // Example: the last load returned 3 entries and this one returns 0.
                        // Because 0 < 3, all five slots are cleared. The empty check below then
                        // skips the rest, so count stays 3, and the next result smaller than 3
                        // clears again.
                        for (a in 0 until maxCount) {
                            resetItem(a)
                        }
                    }
                    // Only a non-empty result makes the container visible, and that change is
                    // posted through AndroidUtilities.runOnUIThread. The container is never hidden
                    // here.
                    if (!albumImages.isNullOrEmpty()) {
                        AndroidUtilities.runOnUIThread {
                            binding.container.visibility = VISIBLE
                        }
                        // Updated only for non-empty results, before any file arrives.
                        this@ProfileAlbumRowCell.count = albumImages.size
                        for (i in albumImages.indices) {
                            // The index is captured per callback, so files can arrive in any order
                            // and still fill their own slot.
                            MomentsProtoController.getInstance(UserConfig.selectedAccount).getAlbumFile(albumImages.get(i),
                                AlbumFileCallback(this@ProfileAlbumRowCell, i),
                                AlbumErrorCallback()
                            )
                        }
                    }
                }
            },
            object : MomentsProtoController.OnError {
                // A failed listing resets the flag and logs. The slots and the stored count are
                // left unchanged.
                override fun onError(throwable: Throwable) {
                    loading = false
                    FileLog.log("onGetAlbumImages  onError")
                }
            },)
    }

    /**
     * True shows the icon with a 20dp container left margin. False hides it and uses 21dp.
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

    fun setTextSize(size: Int) {
        binding?.apply {
            title?.let { it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat()) }
        }
    }

    /**
     * Writes the decoded file for entry i into slot i of the cell.
     */
    class AlbumFileCallback(val albumRow: ProfileAlbumRowCell, private val i: Int) : MomentsProtoController.OnGetFile {
        override fun onGetFile(file: File, fid: String, isVideo: Boolean) {
            albumRow.run {
                file.run {
                    // A null decode leaves the old drawable in place, but the video marking below
                    // is still set.
                    val bm = BitmapUtil.getDrawableFromFile(this, itemSize, itemSize)
                    if (bm != null) {
                        images.get(i)?.setImageDrawable(bm)
                    }
                    // Both branches set the frame and overlay, so a reused slot never keeps a
                    // stale video marking.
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
     * Per-file errors are ignored, so the slot keeps its prior content.
     */
    class AlbumErrorCallback : MomentsProtoController.OnError {
        override fun onError(throwable: Throwable) {
        }
    }
}
