/*
 * Drives a RecyclerView chat list in which every row is inflated from one layout and the bind step
 * hides all child views, then shows only those that fit the message's code and, for code 0, its
 * type: text bubble, image, audio clip, friend-request prompt or status hint. Messages are
 * appended through addMessage, which drops repeats of a few one-off kinds, stores each wrapper's
 * list index and indexes it by id in msgMap so updateMessageState can later flip its success flag
 * and rebind that row. Incoming images are fetched with SessionManager.downloadMedia, and the
 * view's string tag is compared in the callbacks so a recycled row ignores results meant for an
 * earlier message. Tapping an image opens the shared MomentMediaViewer over every image message
 * that is outgoing or already downloaded.
 */
package org.welnovel.ui.knockknock.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.Base64Utils
import java.io.File
import pelrovik.KnockMessageProto
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.CircleMediaController
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.gone
import org.welnovel.messenger.visible
import org.welnovel.ui.MomentMediaViewer
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.knockknock.MatchActivity
import org.welnovel.ui.knockknock.SessionManager
import org.welnovel.ui.moment.componets.spannable.SpanTouchMovement
import org.welnovel.ui.moment.componets.spannable.SpannableClickable
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM
import org.welnovel.ui.moment.messenger.MomentsUtils
import org.welnovel.ui.moment.ui.MomentAudioView
import org.welnovel.ui.moment.util.RxNetTool

class KnockChatAdapter(
    val context: Activity,
    var data: ArrayList<MessageWrapper>
): RecyclerView.Adapter<KnockChatAdapter.ChatItemViewHolder>() {

    /**
     * Keyed by MessageWrapper.id and filled only by addMessage; read by updateMessageState and
     * isNeedToShowAddContact. A repeated id replaces the earlier map entry while data keeps both
     * wrappers.
     */
    private val msgMap: HashMap<String, MessageWrapper> = hashMapOf()

    /**
     * Empties only the id map: data and the visible rows stay as they are and nothing is notified.
     * Afterwards updateMessageState ignores earlier ids and isNeedToShowAddContact returns false
     * until new messages are added.
     */
    fun clear() {
        msgMap.clear()
    }

    /**
     * viewType is unused, so every row shares the same layout and onBindViewHolder alone decides
     * which children are visible.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatItemViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_knock_chat_recv, parent, false)
        return ChatItemViewHolder(v)
    }

    override fun getItemCount(): Int = data.size

    /**
     * Holders are recycled, so every child is first hidden and the images reset to the
     * placeholder; without this a previous row's bubble, image or error icon would remain on the
     * new row.
     */
    override fun onBindViewHolder(holder: ChatItemViewHolder, position: Int) {
        val msg = data[position]
        val holderDrawable = context.resources.getDrawable(R.drawable.shape_knock_image_holder)
        holder.progressIn.gone()
        holder.progressOut.gone()
        holder.hint.gone()
        holder.text.gone()
        holder.msgIn.gone()
        holder.msgOut.gone()
        holder.imageIn.gone()
        holder.imageOut.gone()
        holder.imageIn.setImageDrawable(holderDrawable)
        // Clearing the tag makes any download still running for the previous message fail the tag
        // check in download and leave this view alone. Only imageIn is passed to download, so only
        // it needs the reset.
        holder.imageIn.setStringTag("")
        holder.imageOut.setImageDrawable(holderDrawable)
        holder.audioIn.gone()
        holder.audioOut.gone()
        holder.inError.gone()
        holder.outError.gone()
        // Codes -2, -1 and 3 show just a localized hint line; any code not listed leaves the row
        // with everything hidden.
        when (msg.msg.code) {
            -2 -> {
                holder.hint.visible()
                holder.hint.text = LocaleController.getString("addFriend", R.string.knock_add_contact)
            }
            -1 -> {
                holder.hint.visible()
                holder.hint.text = LocaleController.getString("safeHouse", R.string.knock_enter_safehouse)
            }
            0 -> {
                // Failed messages get the error icon on their side, except types 11 and 12, which
                // render as hint text rather than a bubble.
                if (!msg.success && msg.msg.type != 11 && msg.msg.type != 12) {
                    val v = if (msg.out) holder.outError else holder.inError
                    v.visible()
                }
                when (msg.msg.type) {
                    0 -> {
                        val v = if (msg.out) holder.msgOut else holder.msgIn
                        v.visible()
                        v.text = msg.msg.text
                        v.requestLayout()
                    }
                    1 -> {
                        val v = if (msg.out) holder.imageOut else holder.imageIn
                        v.visible()
                        v.setRoundRadius(AndroidUtilities.dp(10.toFloat()))
                        // The viewer is a singleton, so each image bind points it at this activity
                        // and hides its action bar before any tap can open it.
                        MomentMediaViewer.getInstance().setParentActivity(context)
                        MomentMediaViewer.getInstance().actionBar.gone()
                        MomentMediaViewer.getInstance().actionBar.backButton?.visibility = View.VISIBLE
                        val momentFileDM = MomentFileDM()
                        momentFileDM.type = 1
                        // For outgoing images msg.text is a local file path, so the orientation
                        // can be read from it right away and passed to the sizing, which swaps
                        // width and height for rotated photos.
                        if (msg.out) {
                            momentFileDM.fileName = msg.msg.text
                            val orientation = MomentsUtils.getInstance().getOrientation(momentFileDM.fileName)
                            resetImageViewSize(v, msg.msg.mediaInfo, orientation)
                            v.setOrientation(orientation, true)
                            v.setImage(msg.msg.text, "200_200", null)
                            v.setOnClickListener { preViewImage(v, momentFileDM) }
                        } else {
                            resetImageViewSize(v, msg.msg.mediaInfo, 0)
                            v.setOnClickListener {
                                if (!SessionManager.instance.isDownloading(msg.msg.text)) {
                                    if (SessionManager.instance.isDownloaded(msg.msg.text, msg.msg.mediaInfo).isNotEmpty()) {
                                        preViewImage(v, momentFileDM)
                                    } else {
                                        download(msg.msg.text, msg.msg.mediaInfo, v, holder)
                                    }
                                }
                            }
                            download(msg.msg.text, msg.msg.mediaInfo, v, holder)
                        }
                    }
                    2 -> {
                        val v = if (msg.out) holder.audioOut else holder.audioIn
                        v.visible()
                        // The waveform is the url-safe, unpadded Base64 stored in mediaInfo.label,
                        // and the duration label is formatted from mediaInfo.duration as a string.
                        v.setWaveform(Base64Utils.decodeUrlSafeNoPadding(msg.msg.mediaInfo.label))
                        v.setDuration(MomentsUtils.formatAudioDuration(msg.msg.mediaInfo.duration.toString()))
                        v.setTouchParent(holder.itemView)
                        (if (msg.out) holder.audioOut else holder.audioIn).setOnClickListener {
                            if (msg.out) {
                                playAudioFromFile(File(msg.path), v, msg)
                            } else {
                                SessionManager.instance.downloadMedia(msg.msg.mediaInfo.title, msg.msg.mediaInfo,
                                    onSuccess = { file ->
                                        Log.i("knock", "Download Audio File Completed.")
                                        playAudioFromFile(file, v, msg)
                                    })
                            }
                        }
                    }
                    12 -> {
                        holder.hint.visible()
                        holder.hint.text = LocaleController.getString("becomeFriend", R.string.knock_become_friend)
                    }
                    11 -> {
                        // An outgoing request shows a plain hint; an incoming one uses the text
                        // view, whose SpanTouchMovement from the holder's init lets the quoted
                        // middle part take clicks.
                        val hint = if (msg.out) holder.hint else holder.text
                        hint.visible()
                        if (msg.out) {
                            hint.text = LocaleController.getString("requested", R.string.knock_friend_request_send)
                        } else {
                            val ssb = SpannableStringBuilder()
                            ssb.append(LocaleController.getString("part1", R.string.knock_friend_request_tip_1))
                            val tip2 = SpannableString("\"" + LocaleController.getString("part2", R.string.knock_friend_request_tip_2) + "\"")
                            val color = Color.parseColor("#babae2")
                            // The span covers all of tip2, quotes included. A click with no
                            // network shows a toast; otherwise it calls approveFriendRequest.
                            tip2.setSpan(object:SpannableClickable(color) {
                                override fun onClick(widget: View) {
                                    if (!RxNetTool.isConnected(ApplicationLoader.applicationContext)) {
                                        Toast.makeText(ApplicationLoader.applicationContext, LocaleController.getString("NetworkError", R.string.WalletNetError), Toast.LENGTH_SHORT).show()
                                    } else {
                                        SessionManager.instance.approveFriendRequest()
                                    }
                                }
                            }, 0, tip2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            ssb.append(tip2)
                            ssb.append(LocaleController.getString("part3", R.string.knock_friend_request_tip_3))
                            hint.text = ssb
                        }
                    }
                }
            }
            3 -> {
                holder.hint.visible()
                holder.hint.text = LocaleController.getString("peerLeave", R.string.knock_peer_leave)
            }
        }
    }

    /**
     * Both bounds come from screen width: a 2/5 floor and a 3/5 cap, and k is long side over short
     * side. Example with a 1080 px screen (floor 432, cap 648): a 1000x2000 image has k=2 and
     * height over 432, so height = min(2000, 648) = 648 and width = 324. A portrait image shorter
     * than 432 keeps height 432 and gets width 432/k, so small images are enlarged. A width of 0
     * with a positive height makes k infinite and the width 0.
     */
    fun resetImageViewSize(imageView: BackupImageView, mediaInfo: KnockMessageProto.VideoDetail, orientation: Int) {
        var maxWidth = AndroidUtilities.displayMetrics.widthPixels.toFloat() * 2 / 5
        var maxHeight = AndroidUtilities.displayMetrics.widthPixels.toFloat() * 2 / 5
        var width = AndroidUtilities.displayMetrics.widthPixels.toFloat() * 3 / 5
        var height = AndroidUtilities.displayMetrics.widthPixels.toFloat() * 3 / 5
        val realWidth = mediaInfo.width.toFloat()
        val realHeight = mediaInfo.height.toFloat()
        val k = if (realWidth > realHeight) {
            realWidth / realHeight
        } else if (realHeight > realWidth) {
            realHeight / realWidth
        } else {
            1f
        }
        if (realHeight > realWidth) {
            FileLog.d("width height: h>w, wh:$realWidth $realHeight")
            if (realHeight < maxHeight) {
                maxWidth = maxHeight / k
            } else {
                if (realHeight > height) {
                    maxHeight = height
                } else {
                    maxHeight = realHeight
                }
                maxWidth = maxHeight / k
            }
        } else if (realWidth > realHeight) {
            FileLog.d("width height: w>h, wh:$realWidth $realHeight")
            // Example: 4000x1000 gives k=4, width = min(4000, 648) = 648, and the height uses 16/9
            // instead of 4, so 648/1.7778 ≈ 364. Landscape widths under 432 stay at 432.
            if (!(realWidth < maxWidth)) {
                if (realWidth > width) {
                    maxWidth = width
                } else {
                    maxWidth = realWidth
                }
            }
            // wide images are capped at a 16:9 ratio
            if (k > 1.7777778f) {
                maxHeight = maxWidth / 1.7777778f
            } else {
                maxHeight = maxWidth / k
            }
        } else {
            // Equal sides are bounded independently; each stays at 432 when below it, otherwise
            // becomes min(side, 648). A 0x0 size lands here and yields 432x432.
            FileLog.d("width height: h=w, wh:$realWidth $realHeight")
            if (!(realWidth < maxWidth)) {
                if (realWidth > width) {
                    maxWidth = width
                } else {
                    maxWidth = realWidth
                }
            }

            if (!(realHeight < maxHeight)) {
                if (realHeight > height) {
                    maxHeight = height
                } else {
                    maxHeight = realHeight
                }
            }
        }
        // A 90 or 270 degree orientation swaps the computed sides, since the view shows the bitmap
        // rotated.
        if (orientation % 180 == 0) {
            imageView.layoutParams.width = maxWidth.toInt()
            imageView.layoutParams.height = maxHeight.toInt()
        } else {
            imageView.layoutParams.height = maxWidth.toInt()
            imageView.layoutParams.width = maxHeight.toInt()
        }
    }

    /**
     * The fid tag ties this view to the request; if the row is rebound to another message before a
     * callback arrives, the tag differs and the callback returns early. On success the view shows
     * the local file, is resized only when rotated (the unrotated size was already set at bind),
     * gets a preview tap handler and hides the progress bar.
     */
    fun download(fid: String, mediaInfo: KnockMessageProto.VideoDetail, imageView: BackupImageView, holder: ChatItemViewHolder) {
        imageView.setStringTag(fid)
        SessionManager.instance.downloadMedia(fid, mediaInfo,
            onSuccess = success@{ file ->
                if (imageView.stringTag != fid) {
                    Log.e("knock", "ImageView's tag dose not match, skip")
                    return@success
                }
                val momentFileDM = MomentFileDM()
                momentFileDM.type = 1
                momentFileDM.fileName = file.path
                val orientation = MomentsUtils.getInstance().getOrientation(file.path)
                if (orientation % 180 != 0) {
                    resetImageViewSize(imageView, mediaInfo, orientation)
                }
                imageView.requestLayout()
                imageView.setOrientation(orientation, true)
                imageView.setImage(file.path, "200_200", null)
                Log.i("knock", "download success:$fid")
                imageView.setOnClickListener{ preViewImage(imageView = imageView, momentFile = momentFileDM) }
                AndroidUtilities.runOnUIThread { holder.progressIn.gone() }
            }, onProgressUpdate = progress@{ progress ->
                if (imageView.stringTag != fid) {
                    Log.e("knock", "ImageView's tag dose not match, skip")
                    return@progress
                }
                AndroidUtilities.runOnUIThread {
                    holder.progressIn.visible()
                }
            })
    }

    /**
     * Builds the viewer's list from image messages that are outgoing or already downloaded, using
     * msg.text as the path for outgoing ones and the path returned by isDownloaded for incoming
     * ones. The start index is the entry whose path equals momentFile.fileName; if none matches it
     * stays 0.
     */
    fun preViewImage(imageView: BackupImageView, momentFile: MomentFileDM) {
        var currentIndex = 0
        val imagesList = arrayListOf<MomentFileDM>()
        val resultFileList = data.filter { it.msg.type == 1 && (it.out || SessionManager.instance.isDownloaded(it.msg.text, it.msg.mediaInfo).isNotEmpty()) }
        for (i in 0 until resultFileList.size) {
            val result = resultFileList[i]
            val momentFileDM = MomentFileDM()
            momentFileDM.type = 1
            momentFileDM.fileName = if (result.out) result.msg.text else SessionManager.instance.isDownloaded(result.msg.text, result.msg.mediaInfo)
            if (momentFileDM.fileName == momentFile.fileName) {
                currentIndex = i
            }
            imagesList.add(momentFileDM)
        }
        MomentMediaViewer.getInstance().openPhoto(imagesList, currentIndex, object : MomentMediaViewer.EmptyPhotoViewerProvider() {
            // Only the entry at currentIndex gets a place, so the viewer's open and close
            // animation anchors on the tapped view; other indices return null.
            override fun getPlaceForPhoto(index: Int): MomentMediaViewer.PlaceProviderObject? {
                val coords = IntArray(2)
                imageView.getLocationInWindow(coords)
                val provider = MomentMediaViewer.PlaceProviderObject()
                provider.viewX = coords[0]
                // Below API 21 the window y is reduced by the status bar height.
                provider.viewY = coords[1] - if (Build.VERSION.SDK_INT < 21) AndroidUtilities.statusBarHeight else 0
                provider.parentView = imageView
                provider.imageReceiver = imageView.imageReceiver
                provider.thumb = provider.imageReceiver.bitmap
                provider.size = -1
                provider.radius = imageView.roundRadius
                provider.scale = imageView.scaleX
                return if (index != currentIndex) {
                    null
                } else provider
            }

            // Only the tapped entry gets a thumbnail, taken from the bitmap the view is already
            // showing.
            override fun getThumbForPhoto(index: Int): Bitmap? {
                return if (index != currentIndex) {
                    null
                } else imageView.imageReceiver.bitmap
            }
        })
    }

    /**
     * Acts as a toggle: it starts playback when nothing is playing, another file is playing, or
     * playback is paused, and pauses when this same file is playing. Each start also passes false
     * to setVoiceEarPiece.
     */
    fun playAudioFromFile(file: File, audioView: MomentAudioView, msg: MessageWrapper) {
        val playingFile = CircleMediaController.getInstance().playingFile
        if (playingFile == null || playingFile.absolutePath != file.absolutePath || CircleMediaController.getInstance().isAudioPaused) {
            CircleMediaController.getInstance().playMomentAudio(UserConfig.selectedAccount, file, audioView,
                MomentsUtils.formatAudioDuration(msg.msg.mediaInfo.duration.toString()))
            CircleMediaController.getInstance().setVoiceEarPiece(false)
        } else {
            CircleMediaController.getInstance().pauseAudio(file)
        }
    }

    /**
     * Looks up every child once per holder. The init copies the bubble backgrounds from
     * MatchActivity.profile when the holder is created, so a later profile change does not reach
     * existing holders.
     */
    open class ChatItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val item = itemView
        val text = itemView.findViewById<TextView>(R.id.text)
        val msgIn = itemView.findViewById<TextView>(R.id.msg_in)
        val msgOut = itemView.findViewById<TextView>(R.id.msg_out)
        val hint = itemView.findViewById<TextView>(R.id.hint)
        val imageIn = itemView.findViewById<BackupImageView>(R.id.imageIn)
        val imageOut = itemView.findViewById<BackupImageView>(R.id.imageOut)
        val progressIn = itemView.findViewById<ProgressBar>(R.id.progressIn)
        val progressOut = itemView.findViewById<ProgressBar>(R.id.progressOut)
        val audioIn = itemView.findViewById<MomentAudioView>(R.id.audioIn)
        val audioOut = itemView.findViewById<MomentAudioView>(R.id.audioOut)
        val inError = itemView.findViewById<ImageView>(R.id.in_error)
        val outError = itemView.findViewById<ImageView>(R.id.out_error)

        init {
            msgIn.background = MatchActivity.profile.msgIn
            msgOut.background = MatchActivity.profile.msgOut
            text.movementMethod = SpanTouchMovement()
        }
    }

    /**
     * Type 12 and codes 3 and -2 are kept to one entry each by scanning data; a second one is
     * dropped before it reaches data or msgMap.
     */
    fun addMessage(msg: MessageWrapper) {
        if (msg.msg.type == 12) {
            if (data.any { it.msg.type == 12 }) {
                return
            }
        }
        if (msg.msg.code == 3) {
            if (data.any { it.msg.code == 3 }) {
                return
            }
        }
        if (msg.msg.code == -2) {
            if (data.any { it.msg.code == -2 }) {
                return
            }
        }
        // The stored position is the list index used later by notifyItemChanged, so it only stays
        // right while data is appended to and never reordered or shortened.
        msg.position = data.size
        data.add(msg)
        msgMap [msg.id] = msg
        notifyItemInserted(data.size - 1)
    }

    /**
     * True when msgMap holds at least one incoming message with code 0, which covers the image,
     * audio, text and request types.
     */
    fun isNeedToShowAddContact(): Boolean {
        return msgMap.filterValues { !it.out }.filterValues { it.msg.code == 0 }.isNotEmpty()
    }

    /**
     * An unknown id is ignored; a known one has its flag set and its row rebound so the error icon
     * appears or disappears.
     */
    fun updateMessageState(id: String, success: Boolean) {
        val msg = msgMap[id]
        msg?.let {
            it.success = success
            notifyItemChanged(it.position)
        }
    }

    /**
     * out selects the side and view set, path is the local audio file for outgoing clips, success
     * drives the error icon, and position is set by addMessage.
     */
    data class MessageWrapper(var id: String, var out: Boolean, var msg: KnockMessageProto.MediaMessage, var path: String = "", var success: Boolean = true, var position: Int = 0)
}
