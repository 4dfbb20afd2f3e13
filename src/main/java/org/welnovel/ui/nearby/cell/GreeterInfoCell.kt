/*
 * A nearby-user cell that shows one of four alternative rows (chat, album, mood or accept) beside
 * shared fields for avatar, name and distance. Only the accept row is built here; the other
 * container and view fields start null and take effect only if assigned from outside. Each setter
 * first calls setContainerVisiable so the chosen row is the only visible one, then fills its
 * content. Album thumbnails arrive asynchronously from MomentsProtoController in two stages, first
 * the album list and then each file, and are written into imageViews and playIcons by index.
 */
package org.welnovel.ui.nearby.cell

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import java.io.File
import org.welnovel.messenger.AndroidUtilities.dp
import org.welnovel.messenger.BitmapUtil
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MomentsProtoController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.LayoutHelper
import srv.operating.Operating

class GreeterInfoCell
(context: Context) : FrameLayout(context) {
    var acceptContainer: FrameLayout? = null
    var acceptTv: TextView? = null
    var albumContainer: FrameLayout? =
        null

    var avatarImage: BackupImageView? =
        null
    var sexIv: ImageView? = null

    var chatContainer: FrameLayout? =
        null
    var chatTv: TextView? = null
    var distanceTv: TextView? = null
    var delegate: CellDelegate? =
        null
    var currentPicCount: Int = 0

    // Slots follow the album list order: the entry at position i in albumImages lands in
    // imageViews[i] and playIcons[i].
    var imageViews: Array<BackupImageView?>? = null
    var playIcons: Array<ImageView?>? = null

    var moodContainer: FrameLayout? =
        null
    var userInfoContainer: FrameLayout? =
        null
    var nameTv: TextView? = null
    var replyTv: TextView? = null
    var signatureTv: TextView? = null

    // Builds the accept row hidden; it becomes visible only through setAction or
    // setContainerVisiable(acceptContainer).
    init {
        acceptContainer = FrameLayout(context)
        acceptContainer!!.setBackgroundColor(Theme.getColor("key_greeter_userinfo_chatbg"))
        acceptContainer!!.setVisibility(View.GONE)

        acceptTv = TextView(context)
        acceptTv!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        acceptTv!!.setTextColor(Theme.getColor("key_greeter_userinfo_reply"))
        acceptTv!!.setText(LocaleController.getString("Accept", R.string.Accept))
        acceptContainer!!.addView(
            acceptTv,
            LayoutHelper.createFrame(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )

        // 44 is the row height given to LayoutHelper.createFrame, with full parent width.
        addView(
            acceptContainer,
            LayoutHelper.createFrame(
                FrameLayout.LayoutParams.MATCH_PARENT, 44
            )
        )
    }

    // Shows the album row before any data arrives, so a null userId leaves the row visible with
    // whatever images it already holds and sends no request.
    fun setAlbum(userId: Int?, isLoaded: Boolean) {
        setContainerVisiable(albumContainer)
        userId?.let {
            MomentsProtoController.getInstance().getAlbumForContact(
                it,
                object : MomentsProtoController.OnGetAlbumImage {
                    override fun onGetAlbumImages(albumImages: List<Operating.AlbumInfo>) {
                        if (albumImages.size < currentPicCount) {
                            for (i in 0 until 4) {
                            }
                        }

                        var i = 0
                        while (i < albumImages.size) {
                            // Copies the loop position into a val so each asynchronous file
                            // callback writes to the slot of its own album entry rather than to a
                            // later value of i.
                            val index = i

                            // Load each album file and show it in the matching slot
                            MomentsProtoController.getInstance().getAlbumFile(
                                albumImages[index],
                                object : MomentsProtoController.OnGetFile {
                                    override fun onGetFile(
                                        file: File,
                                        fid: String,
                                        isVideo: Boolean
                                    ) {
                                        // Decodes the file scaled to 44dp square; a null result
                                        // keeps the slot's previous image while the play icon is
                                        // still updated below.
                                        val drawable = BitmapUtil.getDrawableFromFile(
                                            file,
                                            dp(44F),
                                            dp(44F)
                                        )
                                        if (drawable != null && imageViews != null)
                                            imageViews!![index]?.setImageDrawable(drawable)

                                        // Video entries show the play overlay and image entries
                                        // hide it, so a slot that earlier showed a video does not
                                        // keep its icon.
                                        if (isVideo)
                                            playIcons?.get(index)?.visibility = View.VISIBLE
                                        else
                                            playIcons?.get(index)?.visibility = View.GONE
                                    }
                                },
                                object : MomentsProtoController.OnError {
                                    override fun onError(throwable: Throwable) {

                                    }
                                })
                            i++
                        }
                    }
                },
                object : MomentsProtoController.OnError {
                    override fun onError(throwable: Throwable) {
                    }
                })
        }
    }

    // A null mood clears the signature text.
    fun setMood(mood: String?) {
        setContainerVisiable(moodContainer)
        signatureTv?.text = mood
    }

    fun setAction(content: String) {
        setContainerVisiable(acceptContainer)
        acceptTv?.text = content
    }

    interface CellDelegate {
        fun onReply(v: View)
    }

    // Uses == on views, which is identity, to make the passed container the only visible one of
    // the four; for example setMood leaves mood visible and chat, album and accept gone. Null
    // fields are skipped, and passing a null container hides every non-null one.
    fun setContainerVisiable(container: FrameLayout?) {
        chatContainer?.visibility = if (container == chatContainer) View.VISIBLE else View.GONE
        albumContainer?.visibility = if (container == albumContainer) View.VISIBLE else View.GONE
        moodContainer?.visibility = if (container == moodContainer) View.VISIBLE else View.GONE
        acceptContainer?.visibility = if (container == acceptContainer) View.VISIBLE else View.GONE
    }

}
