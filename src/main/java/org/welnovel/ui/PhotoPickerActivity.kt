/*
 * Lists the device's gallery photos, and videos when allowVideo is set, in a three-column grid
 * with a gallery entry in front. onFragmentCreate registers for albumsDidLoaded and starts the
 * album load tagged with classGuid; didReceivedNotification refills photos from the loaded albums
 * and refreshes the adapter. Taps go to the delegate; with no delegate set, a tap only closes the
 * screen or leaves it open.
 */
package org.welnovel.ui

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MediaController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import java.io.File

/**
 * Grid of the device's photos (and videos when allowed). The first cell opens the system gallery;
 * a tap on a photo hands it to the delegate, and closes the screen when one photo is picked.
 */
class PhotoPickerActivity(
    private var singlePhoto: Boolean,
    private val allowVideo: Boolean,
    private val allowCaption: Boolean,
    private val chatActivity: BaseFragment?
) : BaseFragment(), NotificationCenter.NotificationCenterDelegate {

    interface PhotoPickerDelegate {
        fun onOpenSystemGallery()
        fun onPhotosSelected(photos: ArrayList<MediaController.PhotoEntry>)
    }

    private var delegate: PhotoPickerDelegate? = null
    /**
     * Filled only by didReceivedNotification; grid position p shows photos[p - 1], since position
     * 0 is the gallery entry.
     */
    private val photos = ArrayList<MediaController.PhotoEntry>()
    private var adapter: BaseAdapter? = null

    fun setDelegate(delegate: PhotoPickerDelegate?) {
        this.delegate = delegate
    }

    /** True closes the screen after the first photo picked; false keeps it open for more. */
    fun setSingleSelection(value: Boolean) {
        singlePhoto = value
    }

    override fun onFragmentCreate(): Boolean {
        // The observer is added before the load starts and removed in onFragmentDestroy, so the
        // two calls stay paired.
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.albumsDidLoaded)
        MediaController.loadGalleryPhotosAlbums(classGuid)
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.albumsDidLoaded)
        super.onFragmentDestroy()
    }

    override fun createView(context: Context): View {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setTitle(LocaleController.getString("AllPhotos", R.string.AllPhotos))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        val grid = GridView(context)
        grid.numColumns = 3
        grid.setBackgroundColor(Color.BLACK)
        // Each cell is a square a third of the screen width, 360 px on a 1080 px wide display.
        val size = AndroidUtilities.displaySize.x / 3
        val gridAdapter = object : BaseAdapter() {
            // One more than the photos, for the gallery entry; with nothing loaded the grid still
            // shows that one cell.
            override fun getCount() = photos.size + 1
            override fun getItem(position: Int): Any? = if (position == 0) null else photos[position - 1]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                if (position == 0) {
                    val gallery = TextView(context)
                    gallery.text = LocaleController.getString("Gallery", R.string.Gallery)
                    gallery.setTextColor(Color.WHITE)
                    gallery.gravity = Gravity.CENTER
                    gallery.layoutParams = ViewGroup.LayoutParams(size, size)
                    return gallery
                }
                // Two view types keep the gallery cell out of recycling, so a convertView handed
                // here is an earlier photo cell; the as? cast still builds a new one otherwise.
                val image = convertView as? ImageView ?: ImageView(context)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                image.layoutParams = ViewGroup.LayoutParams(size, size)
                image.setImageURI(Uri.fromFile(File(photos[position - 1].getThumbPath())))
                return image
            }
            override fun getViewTypeCount() = 2
            override fun getItemViewType(position: Int) = if (position == 0) 0 else 1
        }
        adapter = gridAdapter
        grid.adapter = gridAdapter
        grid.setOnItemClickListener { _, _, position, _ ->
            if (position == 0) {
                delegate?.onOpenSystemGallery()
            } else {
                // Each tap sends a one-item list; with singlePhoto false the screen stays open, so
                // several taps send several lists.
                delegate?.onPhotosSelected(arrayListOf(photos[position - 1]))
            }
            // The gallery entry always closes the screen after telling the delegate; a photo
            // closes it only in single mode.
            if (position == 0 || singlePhoto) {
                finishFragment()
            }
        }
        fragmentView = grid
        return grid
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        // Only the load this screen started, matched by classGuid in the first argument, refills
        // the list.
        if (id == NotificationCenter.albumsDidLoaded && args[0] as Int == classGuid) {
            photos.clear()
            // The list is cleared and rebuilt: all photos first, then all videos appended after
            // them, not merged with them.
            MediaController.allPhotosAlbumEntry?.let { photos.addAll(it.photos) }
            if (allowVideo) {
                MediaController.allVideosEntry?.let { photos.addAll(it.photos) }
            }
            adapter?.notifyDataSetChanged()
        }
    }
}
