/*
 * Fills an album cell's image slots with thumbnails from a list of album entries. It first empties
 * slots 0 to 3. It then asks the current account's MomentsProtoController for each entry's file.
 * Each file callback decodes a 44dp thumbnail and sets the play icon for the same index. Failures
 * to fetch a file are ignored.
 */
package org.welnovel.ui.nearby.ui

import android.view.View
import java.io.File
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.BitmapUtil
import org.welnovel.messenger.MomentsProtoController
import srv.operating.Operating

class AlbumImagesCallback(private val cell: GreeterInfoActivity.ListAdapter.AlbumCell,
                          private val activity: GreeterInfoActivity) :
        MomentsProtoController.OnGetAlbumImage {
    override fun onGetAlbumImages(albumImages: List<Operating.AlbumInfo>) {
        // 清空相册空间
        for(index in 0..3) {
            cell.clearImage(index)
        }
        // Each request captures its own index, so a file that arrives late still lands in the slot
        // matching its position in albumImages, whatever order the callbacks come in.
        for(index in 0 until albumImages.size) {
            MomentsProtoController.getInstance(activity.getCurrentAccount()).getAlbumFile(
                    albumImages[index],
                    object : MomentsProtoController.OnGetFile {
                        override fun onGetFile(file: File, fid: String, isVideo: Boolean) {
                            val drawable = BitmapUtil.getDrawableFromFile(
                                    file,
                                    AndroidUtilities.dp(44f),
                                    AndroidUtilities.dp(44f));
                            // A null drawable leaves the slot empty from the clearing above, but
                            // the play icon is still updated.
                            if (drawable != null) {
                                cell.imageViews?.get(index)?.setImageDrawable(drawable)
                            }
                            if(isVideo) {
                                cell.playIcons?.get(index)?.visibility = View.VISIBLE
                            } else {
                                cell.playIcons?.get(index)?.visibility = View.GONE
                            }
                        }
                    },
                    object : MomentsProtoController.OnError {
                        override fun onError(throwable: Throwable) {
                            // do nothing
                        }
                    })
        }
    }
}
